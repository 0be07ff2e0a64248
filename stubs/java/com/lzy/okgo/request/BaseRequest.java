// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseRequest): sends one request through OkHttp and routes the answer to the callback.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    protected final String url;
    /** transient: requests are logged with Gson, and a tag may be an Activity. */
    protected transient Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** Adds the method and body to a builder that already has the URL, the headers and the tag. */
    protected abstract Request build(Request.Builder builder);

    /**
     * Unlike OkGo 2.x, which calls the callback's onBefore before sending and onAfter after
     * onSuccess or onError, this stub never calls either: it calls only convertSuccess, then
     * onSuccess or onError on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Call call;
        try {
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(build(builder));
        } catch (IllegalArgumentException e) { // malformed URL
            postError(callback, null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    postError(callback, call, response, new IllegalStateException("服务器数据异常 (HTTP " + code + ")"));
                    return;
                }
                final T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    postError(callback, call, response, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result, call, response);
                    }
                });
            }
        });
    }

    private static void postError(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
