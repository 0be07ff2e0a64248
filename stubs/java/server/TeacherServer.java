// Local replacement of the app's server: answers every Url address under /api/ and serves /files/.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call is a POST to /api/&lt;lower-case Url constant&gt; answered with {"status","msg","data"} (HTTP 200).
 * The teacher of a call comes from the "token" header given out by login. Files (seeded media and uploads)
 * are served with GET at /files/&lt;name&gt;.
 */
public class TeacherServer {

    /** Same rule as the app's SignUtil: MD5 of the params sorted by key as k=v joined by &, then &key=KEY. */
    static final String SIGN_KEY = "priralix-teacher";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** token → teacher id; sessions outlive reset() (the seed's teacher ids do not change). */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** uploaded files by name */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int uploadCount;
    private Api api;

    private TeacherServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        reset();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static TeacherServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4);
        TeacherServer server = new TeacherServer(http, executor);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Reloads the seed data and drops the uploaded files. */
    public synchronized void reset() {
        uploads.clear();
        uploadCount = 0;
        api = new Api(this, Data.load());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/api/")) {
                Request request = Request.read(ex);
                Map<String, Object> reply;
                synchronized (this) {
                    reply = call(path.substring("/api/".length()), request);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            String json = gson.toJson(Api.fail("服务器错误：" + e));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Checks the token (and teacher_id, and sign where the contract asks for one), then runs the endpoint. */
    private Map<String, Object> call(String name, Request r) {
        boolean open = name.equals("login") || name.equals("agreement") || name.equals("check_update");
        Data.Teacher teacher = null;
        if (!open) {
            Integer id = r.token == null ? null : tokens.get(r.token);
            teacher = id == null ? null : api.teacher(id);
            if (teacher == null) {
                return Api.fail("请先登录");
            }
            if (r.get("teacher_id") != null && !r.get("teacher_id").equals(String.valueOf(teacher.id))) {
                return Api.fail("账号信息不符，请重新登录");
            }
        }
        boolean signed = name.equals("teacher_add_chapter") || name.equals("teacher_delete_sections")
                || name.equals("teacher_query_teacherlist") || (name.equals("yj_submit") && r.get("sign") != null);
        if (signed && !sign(r.params).equals(r.str("sign"))) {
            return Api.fail("签名错误");
        }
        return api.call(name, r, teacher);
    }

    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append("&key=").append(SIGN_KEY);
        return md5(sb.toString());
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- sessions and files, used by Api ----

    String newToken(int teacherId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, teacherId);
        return token;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    /** Absolute URL of a stored or seeded file name; URLs stay as they are, null/"" gives "". */
    String url(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        return baseUrl() + "files/" + name;
    }

    /** Keeps an uploaded file and returns its name (extension from the content, else the given one). */
    String store(byte[] bytes, String fallbackExt) {
        String ext = fallbackExt;
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            ext = "png";
        } else if (bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8) {
            ext = "jpg";
        }
        String name = "upload_" + (++uploadCount) + "." + ext;
        uploads.put(name, bytes);
        return name;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(name);
        }
        if (bytes == null && !name.contains("/") && !name.contains("..") && !name.isEmpty()) {
            InputStream in = TeacherServer.class.getResourceAsStream("/server/media/" + name);
            if (in != null) {
                try (InputStream s = in) {
                    bytes = Request.readAll(s);
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(name), bytes);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".m4a")) return "audio/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
