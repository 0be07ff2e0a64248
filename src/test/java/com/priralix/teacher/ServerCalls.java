/*
 * Helpers that call the test server directly with a form POST, carrying the token that sign-in
 * saved in prefs, and return the parsed JSON reply.
 */
package com.priralix.teacher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import es.dmoral.prefs.Prefs;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Reads and changes the server's state over HTTP, as the signed-in teacher. */
class ServerCalls {

    static JsonObject post(String url, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are read as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        String token = Prefs.with(RuntimeEnvironment.getApplication()).read("token");
        // A missing token is sent as an empty header instead of being left out.
        Request request = new Request.Builder().url(url).header("token", token == null ? "" : token)
                .post(form.build()).build();
        // The call blocks the current thread, and a reply that is not a JSON object throws.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    static JsonObject data(String url, String... keyValues) throws Exception {
        // Returns null when the reply has no data member.
        return post(url, keyValues).getAsJsonObject("data");
    }
}
