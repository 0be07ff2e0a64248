package com.priralix.teacher;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import es.dmoral.prefs.Prefs;

/**
 * Sets up OkGo and, when a teacher is signed in, sends the stored token with every request.
 */
public class TeacherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.init(this);
        String token = Prefs.with(this).read("token");
        if (!TextUtils.isEmpty(token)) {
            OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", token));
        }
    }
}
