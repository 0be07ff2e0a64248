package com.priralix.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.priralix.teacher.dialog.LoadingDialog;
import com.priralix.teacher.mode.UserResponse;
import com.priralix.teacher.utils.Url;

import es.dmoral.prefs.Prefs;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.TeacherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the server replacement on a free local port (the address
 * that Url takes from its setting), the permissions the app asks for, and waiting for replies.
 */
public class AppTestSupport {

    private static TeacherServer server;
    /** The client OkGo was made with, once a test has put another in its place. */
    private static OkHttpClient plainClient;

    /** Starts the server once for this class loader and points Url at it; later calls reset its state. */
    public static TeacherServer startServer() {
        // ButterKnife re-enables clicks from a main-looper task that Robolectric drops between tests.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (plainClient != null) {
            useClient(plainClient);
        }
        if (server == null) {
            server = TeacherServer.start(0);
            System.setProperty("teacher.server", server.baseUrl());
        } else {
            server.reset();
        }
        return server;
    }

    /** Signs in on the server as LoginActivity does and keeps the teacher and token as it keeps them. */
    public static UserResponse.UserBean signIn(String mobile, String password) throws IOException {
        Request request = new Request.Builder().url(Url.LOGIN)
                .post(new FormBody.Builder().add("mobile", mobile).add("password", password).build()).build();
        UserResponse user = new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), UserResponse.class);
        Prefs.with(RuntimeEnvironment.getApplication()).write("teacherId", user.data.id + "");
        Prefs.with(RuntimeEnvironment.getApplication()).write("token", user.data.token);
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", user.data.token));
        return user.data;
    }

    /**
     * Until the next startServer(), each request of the app meets the interceptor first; one that throws an
     * IOException is a request that never reaches the server.
     */
    public static void intercept(Interceptor interceptor) {
        useClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(interceptor).build());
    }

    /** Until the next startServer(), requests to an address that contains one of these fail as with no network. */
    public static void offline(String... addresses) {
        intercept(chain -> {
            for (String address : addresses) {
                if (chain.request().url().toString().contains(address)) throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        });
    }

    private static void useClient(OkHttpClient client) {
        try {
            java.lang.reflect.Field field = OkGo.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            if (plainClient == null) plainClient = OkGo.getInstance().getOkHttpClient();
            field.set(OkGo.getInstance(), client);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether a loading dialog (加载中) still covers the screen. */
    public static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) return true;
        }
        return false;
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * Lets replies arrive and the main thread run what they post: half a second of the main looper's clock,
     * and on until no request is in flight (five seconds at most).
     */
    public static void settle() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && (i < 10 || calls.runningCallsCount() + calls.queuedCallsCount() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) out.get(i);
                for (int c = 0; c < group.getChildCount(); c++) out.add(group.getChildAt(c));
            }
        }
        return out;
    }

    public static void clickText(Activity activity, String text) {
        for (View v : views(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
