/*
 * Reads the response body as a character stream through a JsonReader. The target type comes from
 * setType, or else from a subclass's generic argument. The type's raw class and first argument
 * then decide how Convert parses the body.
 */
package com.priralix.teacher.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns a response body into an LzyResponse. The raw type must be LzyResponse; LzyResponse<Void>
 * is read as a SimpleResponse, anything else throws.
 */
public class JsonConvert<T> implements Converter<T> {
    /**
     * Set by JsonCallback before each conversion; when null, convertSuccess derives it once and
     * caches it here.
     */
    private Type type;

    public void setType(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertSuccess(Response response) throws Exception {
        // The reader wraps the body before the type checks, so the stream is opened even when
        // conversion then throws.
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        if (type == null) {
            // This fallback needs a subclass of JsonConvert that declares its type argument,
            // because the generic superclass must be a ParameterizedType.
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        // For LzyResponse<List<Student>>, rawType is LzyResponse and typeArgument is
        // List<Student>. That argument is not Void.class, so the full-type branch below handles
        // it.
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (rawType == LzyResponse.class && typeArgument == Void.class) {
            // 无 data 的响应按 SimpleResponse 解析
            SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            return (T) simpleResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class) {
            // Parses against the full parameterized type so Gson can fill data with the right
            // generic type; status and msg come back unchecked.
            LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
            int code = lzyResponse.status;
            return (T) lzyResponse;
        } else {
            throw new IllegalStateException("基类错误无法解析!");
        }
    }
}
