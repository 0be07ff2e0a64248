// Stand-in for OkGo 2.x (com.lzy.okgo): entry point; holds the OkHttp client, the app context and the common headers.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final LinkedHashMap<String, String> commonHeaders = new LinkedHashMap<>();
    private Context context;

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    /** Binds the application; a new application starts without common headers. */
    public static void init(Application app) {
        OkGo okGo = getInstance();
        synchronized (okGo.commonHeaders) {
            okGo.commonHeaders.clear();
        }
        okGo.context = app;
    }

    /** Java `OkGo.post(url)` / `OkGo.<T>post(url)` and Kotlin `OkGo.post(url)` bind here. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Only Kotlin's `OkGo.post<T>(url)` binds here (T is not used). */
    public static <T> PostRequest post(CharSequence url) {
        return new PostRequest(url.toString());
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** Headers sent with every later request; a key given again replaces its value. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.putAll(headers.headersMap);
        }
        return this;
    }

    public LinkedHashMap<String, String> getCommonHeaders() {
        synchronized (commonHeaders) {
            return new LinkedHashMap<>(commonHeaders);
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Context getContext() {
        return context;
    }
}
