/*
 * Provides static JSON parse and serialize helpers that all delegate to one shared Gson instance.
 * Callers use the static methods directly, and each call goes through create() to reach the same
 * Gson object. JsonConvert uses the JsonReader overload to turn response bodies into typed
 * objects.
 */
package com.priralix.teacher.callback;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    public Convert() {
    }

    /**
     * Every public method goes through here, so all conversions share the one Gson held by
     * GsonHolder.
     */
    private static Gson create() {
        return Convert.GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * Delegates to Gson like the other overloads; this one just has no declared throws clause.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader reader, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(reader, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * The holder idiom: the JVM initializes this nested class on the first read of gson, so the
     * Gson is built lazily, once, without explicit locking.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
