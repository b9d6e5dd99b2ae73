package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's own backend (BuildConfig.API_HOST), which can't be had here: a small
 * server on the JDK's HTTP server that answers every ApiService method by the last segment of the
 * URL with the {code, message, customData, total, count} envelope, keeps what the app sends in
 * memory and in {@code <data>/db.json}, and serves uploads at {@code /files/<name>} (kept in
 * {@code <data>/files}) and the seed agreements at {@code /docs/<agreementId>}.
 *
 * Start: {@code java backend.Server <port> <dataDir>} (port 0 picks one), or
 * {@code Server.start(port, dataDir)} from a test.
 *
 * Test-only hooks, called in-process by a test's own code (the app never calls them, and no HTTP
 * route reaches them): {@link #lastCode(String)} and {@link #markPaid(String)}. Verification codes
 * are never returned to the app.
 */
public class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final HttpServer http;
    final Path dir;
    final Api api;

    private Server(int port, Path dataDir) throws IOException {
        dir = dataDir;
        Files.createDirectories(dir.resolve("files"));
        api = new Api(this, loadSeed(), load(dir.resolve("db.json")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static Server start(int port, Path dataDir) throws IOException {
        return new Server(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: the last verification code sent to a phone (mobileCode + phone) or a mail. */
    public String lastCode(String to) {
        synchronized (api) {
            return api.lastCode(to);
        }
    }

    /** Test-only: what a payment gateway would confirm. Applies the order's effect. */
    public boolean markPaid(String outTradeNo) {
        synchronized (api) {
            boolean done = api.markPaid(outTradeNo);
            save();
            return done;
        }
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, Paths.get(args.length > 1 ? args[1] : "backend-data"));
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + "/");
    }

    static JsonObject loadSeed() throws IOException {
        String p = System.getProperty("backend.seed");
        InputStream in = p != null ? Files.newInputStream(Paths.get(p)) : Server.class.getResourceAsStream("/seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backend/src/main/resources/seed.json"));
        try (InputStream s = in) {
            return JsonParser.parseString(new String(s.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static JsonObject load(Path f) throws IOException {
        return Files.exists(f) ? JsonParser.parseString(Files.readString(f)).getAsJsonObject() : new JsonObject();
    }

    void save() {
        try {
            Path tmp = dir.resolve("db.json.tmp");
            Files.writeString(tmp, GSON.toJson(api.db));
            Files.move(tmp, dir.resolve("db.json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A failed call: its code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call as the handlers see it: the JSON body (or the multipart fields) and its files. */
    static class Req {
        String method, token, host, plant, area;
        JsonObject b = new JsonObject();
        List<String[]> files = new ArrayList<>(); // {field, stored name, original name}
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path f = dir.resolve("files").resolve(Paths.get(path.substring(7)).getFileName().toString());
                if (!Files.exists(f)) {
                    send(ex, 404, "not found".getBytes(), "text/plain");
                    return;
                }
                send(ex, 200, Files.readAllBytes(f), "application/octet-stream");
                return;
            }
            if (path.startsWith("/docs/")) {
                JsonObject a = api.seedRow("agreements", "agreementId", path.substring(6));
                String html = a == null ? "" : "<html><body><h3>" + a.get("title").getAsString() + "</h3><p>" + a.get("content").getAsString() + "</p></body></html>";
                send(ex, a == null ? 404 : 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            Req r = new Req();
            r.method = path.substring(path.lastIndexOf('/') + 1);
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.plant = String.valueOf(ex.getRequestHeaders().getFirst("accessSysCode"));
            r.area = ex.getRequestHeaders().getFirst("areaId");
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(r, body, type);
            else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.b = e.getAsJsonObject();
            }
            JsonObject env;
            synchronized (api) {
                try {
                    Object data = api.call(r);
                    env = data instanceof Api.Raw ? ((Api.Raw) data).body : data instanceof Api.Msg
                            ? envelope("200", ((Api.Msg) data).text, ((Api.Msg) data).data) : envelope("200", "success", GSON.toJsonTree(data));
                } catch (Fail f) {
                    env = envelope(f.code, f.getMessage(), null);
                }
                save();
            }
            send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, GSON.toJson(envelope("500", String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("customData", data == null ? JsonNull.INSTANCE : data);
        int n = data instanceof JsonArray ? ((JsonArray) data).size() : 0;
        env.addProperty("total", n);
        env.addProperty("count", n);
        return env;
    }

    private static void send(HttpExchange ex, int status, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** multipart/form-data: text fields go into the body, files into the data folder. */
    private void multipart(Req r, byte[] body, String type) throws IOException {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) r.b.addProperty(name, new String(content, StandardCharsets.UTF_8));
            else {
                String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : "";
                String stored = api.nextId() + ext.replaceAll("[^A-Za-z0-9.]", "");
                Files.write(dir.resolve("files").resolve(stored), content);
                r.files.add(new String[]{name, stored, file});
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
