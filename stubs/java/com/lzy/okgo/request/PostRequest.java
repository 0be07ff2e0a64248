// Stand-in for OkGo 2.x (com.lzy.okgo.request.PostRequest): a form POST, multipart when a file is among the params.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    /** transient: Gson cannot reflect into java.io.File on JDK 17. */
    private final transient LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** A key given again replaces the earlier value; a null value is skipped. */
    public PostRequest params(String key, String value) {
        if (value != null) {
            files.remove(key);
            params.put(key, value);
        }
        return this;
    }

    /** A key given again replaces the earlier value; a null file is skipped. */
    public PostRequest params(String key, File file) {
        if (file != null) {
            params.remove(key);
            files.put(key, file);
        }
        return this;
    }

    @Override
    protected Request build(Request.Builder builder) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            body = multipart.build();
        }
        return builder.post(body).build();
    }
}
