/*
 * Gives voice recordings one shared clock: startRecording stores an elapsed-realtime mark and
 * stopRecording returns the seconds since that mark, so the two calls must come in that order.
 */
package com.priralix.teacher.utils;

import android.os.SystemClock;

/**
 * Times a voice recording: the whole seconds between startRecording and stopRecording.
 */
public class TimeUtil {

    private static TimeUtil instance;

    private long startTime;

    public static synchronized TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    public void startRecording() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Truncates, so 2.9 s gives 2.
     */
    public int stopRecording() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }
}
