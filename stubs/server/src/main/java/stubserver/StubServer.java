// Stand-in for the app's backend (REST under /api/…, the raw login and token URLs), its IM relay, its OSS file store and the CDN pictures.
// Runs on this machine only: HTTPS on 443 and HTTP on 80 of 127.0.0.1; the JVM hosts file stubs/server/hosts points the
// app's host names here. Usage: java -cp <classes>:<gson.jar> stubserver.StubServer <keystore.jks> <seed.json> [dataDir]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final Gson GSON = new Gson();

    /** One request, parsed: method, path, query, form or JSON body, bearer account. */
    static class Req {
        String method;
        String path;
        String host;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        byte[] body = new byte[0];
        String accountId;
        String range;
        /** The address the request came from. */
        String remote;
        String header(HttpExchange ex, String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
        String q(String key) {
            String v = query.get(key);
            if (v == null) v = form.get(key);
            if (v == null && json.has(key) && json.get(key).isJsonPrimitive()) v = json.get(key).getAsString();
            return v;
        }
    }

    /** What a handler answers: a status, a content type and the bytes. */
    static class Res {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();
        static Res json(Object o) {
            Res r = new Res();
            r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    static Map<String, Object> ok(Object data) {
        return envelope("M0000", "成功", data);
    }

    static Map<String, Object> fail(String code, String msg) {
        return envelope(code, msg, null);
    }

    static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("ctime", System.currentTimeMillis());
        return m;
    }

    final Store store;
    final Api api;
    final ImRelay relay;
    final ObjectStore objects;

    StubServer(Store store, Path dataDir) {
        this.store = store;
        this.relay = new ImRelay(store);
        this.api = new Api(store, relay, dataDir.resolve("objects"));
        this.objects = new ObjectStore(dataDir.resolve("objects"));
    }

    void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = parse(ex);
            String bucketHost = req.host == null ? "" : req.host;
            if (bucketHost.endsWith(".aliyuncs.com") && !bucketHost.startsWith("oss-cn")) {
                res = objects.handle(req, bucketHost.substring(0, bucketHost.indexOf('.')));
            } else if ("oss-bucket.example".equals(bucketHost)) {
                res = objects.handle(req, "public");
            } else if ("cdn.example".equals(bucketHost)) {
                res = staticImage(req.path);
            } else if (req.path.startsWith("/im/")) {
                res = relay.handle(req);
            } else {
                res = api.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(fail("E0001", "服务器错误: " + e));
        }
        if (res == null) {
            res = Res.json(fail("M0404", "接口不存在"));
            res.status = 404;
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", res.type);
        byte[] body = res.body == null ? new byte[0] : res.body;
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** cdn.example's /image/<name>: the placeholder pictures under stubs/server/image, copied beside the classes; else none. */
    static Res staticImage(String path) throws IOException {
        String name = path.startsWith("/image/") ? path.substring("/image/".length()) : "";
        try (InputStream in = name.matches("[\\w.]+") ? StubServer.class.getResourceAsStream("/image/" + name) : null) {
            if (in == null) return null;
            Res res = new Res();
            res.type = name.endsWith(".gif") ? "image/gif" : "image/png";
            res.body = in.readAllBytes();
            return res;
        }
    }

    Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? null : host.replaceAll(":\\d+$", "");
        parsePairs(ex.getRequestURI().getRawQuery(), r.query);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            in.transferTo(bos);
            r.body = bos.toByteArray();
        }
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (text.startsWith("{")) {
            r.json = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty() && String.valueOf(type).startsWith("application/x-www-form-urlencoded")) {
            // only a form is decoded: an object upload (any other type) stays as raw bytes in r.body
            parsePairs(text, r.form);
        }
        r.range = ex.getRequestHeaders().getFirst("Range");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.accountId = store.accountForAccessToken(auth.substring(7).trim());
        }
        return r;
    }

    static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        Path keystore = Path.of(args[0]);
        Path seed = Path.of(args[1]);
        Path dataDir = Path.of(args.length > 2 ? args[2] : "target/stub-server-data");
        int httpsPort = Integer.getInteger("stub.httpsPort", 443);
        int httpPort = Integer.getInteger("stub.httpPort", 80);
        Files.createDirectories(dataDir);
        Store store = Store.load(seed, dataDir.resolve("store.json"));
        StubServer server = new StubServer(store, dataDir);

        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", server::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 64);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("stub server ready: https 127.0.0.1:" + httpsPort + ", http 127.0.0.1:" + httpPort
                + "; seeded accounts: " + store.describeAccounts());
        System.out.flush();
    }
}
