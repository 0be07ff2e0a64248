/*
 * Returns the default display's height in pixels, read through the activity's window manager and
 * measured again on each call.
 */
package com.priralix.teacher.widget.wheelview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class ScreenInfo {
    private Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    /**
     * 屏幕高度 (px)
     */
    public int getHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
