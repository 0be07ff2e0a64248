package com.priralix.teacher.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow over the given content view, with a transparent background (so the content's own
 * background shows, and a touch outside can close it on every Android version). The context is
 * part of the callers' signature; the window needs only the view.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(Context context, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Closes the window if it is open; called when its activity is destroyed.
     */
    public void closePopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }
}
