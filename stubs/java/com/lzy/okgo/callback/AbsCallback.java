// Stand-in for OkGo 2.x (com.lzy.okgo.callback.AbsCallback): convertSuccess runs off the main thread, onSuccess/onError on it.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    @Override
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer arrived. */
    public void onError(Call call, Response response, Exception e) {
    }
}
