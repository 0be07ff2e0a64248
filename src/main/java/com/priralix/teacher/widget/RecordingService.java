package com.priralix.teacher.widget;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records from the microphone while it runs: started by startService, stopped by stopService. The
 * file goes to <app external files>/SoundRecorder/. Its path is stored in SharedPreferences
 * "sp_name_audio" under "audio_path" when it starts, so the screen has it as soon as the button is
 * released, and its length in seconds under "audio_length" (a long) when it stops.
 */
public class RecordingService extends Service {
    private static final String TAG = "RecordingService";

    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartingTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startRecording();
        // Not restarted by the system: a recording is only made while the user holds the button.
        return START_NOT_STICKY;
    }

    private void startRecording() {
        File folder = new File(getExternalFilesDir(null), "SoundRecorder");
        folder.mkdirs();
        mFilePath = new File(folder, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        getSharedPreferences("sp_name_audio", MODE_PRIVATE).edit().putString("audio_path", mFilePath).apply();

        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
            mStartingTime = SystemClock.elapsedRealtime();
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed", e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    private void stopRecording() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder throws here when nothing was recorded yet (a very short press).
            Log.e(TAG, "stop() failed", e);
        }
        mRecorder.release();
        mRecorder = null;
        long lengthSeconds = (SystemClock.elapsedRealtime() - mStartingTime) / 1000;
        getSharedPreferences("sp_name_audio", MODE_PRIVATE).edit().putLong("audio_length", lengthSeconds).apply();
    }
}
