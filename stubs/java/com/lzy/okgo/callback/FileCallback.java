// Stand-in for OkGo 2.x (com.lzy.okgo.callback.FileCallback): saves the body in the app's cache dir, one file per URL.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This stub has no constructor for a target folder or file name and always writes to the cache
 * folder under an MD5 name. OkGo's FileCallback, in contrast, accepts both. When they are left
 * out, it saves to a download folder on external storage and takes the name from the response or
 * the URL.
 */
public abstract class FileCallback extends AbsCallback<File> {

    /** Called on the main thread while the body is written; progress runs from 0 to 1, speed in bytes/s. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File file = targetFile(response.request().url());
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long start = System.nanoTime();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.nanoTime();
                if (now - lastReport >= 200_000_000L) {
                    lastReport = now;
                    report(current, total, start, now);
                }
            }
        }
        response.close();
        report(current, total > 0 ? total : current, start, System.nanoTime());
        return file;
    }

    private void report(final long current, final long total, long start, long now) {
        final float progress = total > 0 ? (float) current / total : 0f;
        long elapsed = Math.max(now - start, 1L);
        final long speed = current * 1_000_000_000L / elapsed;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    /** <cache dir>/okgo/<md5 of the URL>[.<extension of its last path segment>] */
    private static File targetFile(HttpUrl url) throws Exception {
        File dir = new File(OkGo.getInstance().getContext().getCacheDir(), "okgo");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.toString().getBytes("UTF-8"));
        String name = String.format("%032x", new BigInteger(1, digest));
        List<String> segments = url.pathSegments();
        String last = segments.get(segments.size() - 1);
        int dot = last.lastIndexOf('.');
        if (dot >= 0 && last.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) name += last.substring(dot);
        return new File(dir, name);
    }
}
