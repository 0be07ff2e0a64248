// Stand-in for Grantor (com.github.dfqin.grantor.PermissionsUtil): grants at once when held, else asks through PermissionActivity.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionsUtil {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_KEY = "key";

    private static final Map<String, PermissionListener> listeners = new HashMap<>();
    private static int nextKey;

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        if (all) {
            listener.permissionGranted(permissions);
            return;
        }
        String key;
        synchronized (listeners) {
            key = String.valueOf(nextKey++);
            listeners.put(key, listener);
        }
        context.startActivity(new Intent(context, PermissionActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_KEY, key));
    }

    static PermissionListener takeListener(String key) {
        synchronized (listeners) {
            return listeners.remove(key);
        }
    }
}
