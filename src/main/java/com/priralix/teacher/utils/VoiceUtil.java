package com.priralix.teacher.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * One recorder and one player shared by the review screens. The listener is told when a
 * recording has started and when playback has finished.
 */
public class VoiceUtil {

    private static VoiceUtil instance;

    /**
     * The file of the last startRecord.
     */
    public File file;

    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * Source of mediaPlayer, and whether it is prepared, so a paused clip resumes where it stopped.
     */
    private String playPath;
    private boolean prepared;
    private PlayCompleteListener listener;

    public static synchronized VoiceUtil getInstance() {
        if (instance == null) {
            instance = new VoiceUtil();
        }
        return instance;
    }

    public void setListener(PlayCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Records from the microphone into file, replacing what it held. Playback is stopped first,
     * because a prepared player may still hold the previous recording.
     */
    public void startRecord(File file) {
        stopVoice();
        this.file = file;
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        listener.successRecord();
    }

    /**
     * Ends the recording, if one is running.
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet, e.g. right after start
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * Plays a local path or a URL. The clip that was paused resumes; any other source starts from
     * the beginning.
     */
    public void playVoice(String path) {
        if (mediaPlayer != null && prepared && playPath.equals(path)) {
            mediaPlayer.start();
            return;
        }
        stopVoice();
        playPath = path;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.playComplete();
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stopVoice();
        }
    }

    public void pauseVoice() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops playback and frees the player.
     */
    public void stopVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playPath = null;
        prepared = false;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public interface PlayCompleteListener {
        /**
         * The recording has started.
         */
        void successRecord();

        /**
         * A clip has played to its end.
         */
        void playComplete();
    }
}
