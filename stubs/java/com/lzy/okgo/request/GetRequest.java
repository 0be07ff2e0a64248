// Stand-in for OkGo 2.x (com.lzy.okgo.request.GetRequest): a GET of the URL.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    /** The tag is attached to the OkHttp request. */
    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    protected Request build(Request.Builder builder) {
        return builder.get().build();
    }
}
