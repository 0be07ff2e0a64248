// Stand-in for Grantor (com.github.dfqin.grantor.PermissionActivity): asks for the permissions, reports the answer, finishes.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionActivity extends Activity {

    private static final int REQUEST_CODE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this,
                    getIntent().getStringArrayExtra(PermissionsUtil.EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        String[] asked = getIntent().getStringArrayExtra(PermissionsUtil.EXTRA_PERMISSIONS);
        List<String> answered = Arrays.asList(permissions);
        List<String> denied = new ArrayList<>();
        for (String permission : asked) { // a permission missing from the answer (interrupted request) counts as denied
            int i = answered.indexOf(permission);
            if (i < 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        }
        PermissionListener listener = PermissionsUtil.takeListener(getIntent().getStringExtra(PermissionsUtil.EXTRA_KEY));
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.permissionGranted(asked);
            } else {
                // A denial is passed straight to permissionDenied. Grantor's default, by contrast,
                // first shows a tip dialog offering the app settings page.
                listener.permissionDenied(denied.toArray(new String[0]));
            }
        }
        finish();
    }
}
