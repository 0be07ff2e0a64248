// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib.tools.ToastUtils): a short toast.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void s(Context context, String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
