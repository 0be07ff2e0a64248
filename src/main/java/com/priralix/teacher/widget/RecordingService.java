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
 * file goes to <app external files>/SoundRecorder/. When it stops, the file's path and length in
 * seconds are stored in SharedPreferences "sp_name_audio" under "audio_path" and "audio_length"
 * (a long).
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
        getSharedPreferences("sp_name_audio", MODE_PRIVATE).edit()
                .putString("audio_path", mFilePath)
                .putLong("audio_length", lengthSeconds)
                .apply();
    }
}
