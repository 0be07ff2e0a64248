// Stand-in for OkGo 2.x (com.lzy.okgo.convert.Converter): turns an OkHttp response into a result.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
