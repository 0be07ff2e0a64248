/*
 * Opens the app by making the status bar transparent, reading the stored teacherId, and requesting
 * storage and audio permissions. Once they are granted, it waits 100 ms and then starts the login
 * screen if no teacherId is stored, or the home screen otherwise, and closes itself.
 */
package com.priralix.teacher.activity.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity;
import com.priralix.teacher.activity.HomeActivity;
import com.priralix.teacher.activity.login.LoginActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.barlibrary.ImmersionBar;

import es.dmoral.prefs.Prefs;

public class SplashActivity extends BaseActivity {


    @Override
    protected void initData() {
        initTransparentBar();
        // Read once, before the permission request; the callback captures this value, and a null
        // or empty result sends the user to login.
        String teacherId = Prefs.with(this).read("teacherId");
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // A Handler built with no argument posts to the looper of the current
                        // thread, and the runnable runs after 100 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(teacherId)){
                                    startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                                } else {
                                    startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                                }
                                // Finishing removes the splash from the back stack, so Back from
                                // the next screen does not return here.
                                finish();

                            }

                        },100);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);

    }

    public  void initTransparentBar(){
        // Gives light status bar icons over a transparent bar, with content drawn under it because
        // fitsSystemWindows is false.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();  //必须调用方可应用以上所配置的参数
    }
    @Override
    protected int setContent() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setListener() {


    }
}
