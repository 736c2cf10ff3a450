package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API server (it cannot be reached here). It listens on 127.0.0.1 and is
 * used as the HTTP proxy of the app's process (http.proxyHost/http.proxyPort, see README), so the
 * app's own base URLs reach it unchanged. Paths under /qgos-api/ are answered from the seed data
 * (stubserver/seed.json) and what the app posts, as are the other paths that a part registers
 * (WeChat's sign-in paths); any other path that names an image gets a generated solid PNG. It is
 * the https proxy too: tunnels end at its own https side, with a certificate made at start.
 */
public class StubServer {

    private static final String API_PREFIX = "/qgos-api/";
    /** The https hosts that this server stands in for (keytool's SAN list). */
    private static final String HTTPS_HOSTS = "dns:api.weixin.qq.com";

    private static final String STORE_PASSWORD = "stand-in";

    private final ServerSocket front;
    private final HttpServer server;
    private final HttpsServer secureServer;
    private final Path keyStore;
    private final ExecutorService relays = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-proxy");
        thread.setDaemon(true);
        return thread;
    });
    private final JsonObject data;
    private final Map<String, Function<Call, JsonElement>> routes = new HashMap<>();

    /** One request: its path under /qgos-api/, its query and form fields, and its token and userId headers. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final String token;
        public final String userId;

        Call(String path, Map<String, String> params, String token, String userId) {
            this.path = path;
            this.params = params;
            this.token = token == null ? "" : token;
            this.userId = userId == null ? "" : userId;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The page asked for, from 1. */
        public int page() {
            return Math.max(1, Integer.parseInt(param("page", "1")));
        }

        /** The rows per page asked for, else fallback. */
        public int rows(int fallback) {
            return Math.max(1, Integer.parseInt(param("rows", String.valueOf(fallback))));
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** Starts the server on the port given (default 8089) and keeps it running. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on 127.0.0.1:" + server.port());
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes.put("first/page", this::startPage);
        routes.put("related/version", this::version);
        routes.put("appOptions/getAppOptions", this::appOptions);
        routes.put("file/upload", this::upload);
        HomeApi.register(this);
        NewsApi.register(this);
        TopicApi.register(this);
        VideoApi.register(this);
        UserApi.register(this);
        CommunityApi.register(this);
        ServicePathsApi.register(this);
        ReceiptApi.register(this);
        MapApi.register(this);
        MineCollectApi.register(this);
        PointsApi.register(this);
        BrokeApi.register(this);
        ProfileApi.register(this);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        keyStore = makeKeyStore();
        secureServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        secureServer.createContext("/", this::handle);
        secureServer.setExecutor(Executors.newFixedThreadPool(2));
        secureServer.start();
        front = new ServerSocket(port, 50, loopback);
        relays.execute(this::accept);
    }

    /** Answers path (under /qgos-api/, or a whole path starting with '/') with the handler. */
    void route(String path, Function<Call, JsonElement> handler) {
        routes.put(path, handler);
    }

    /** The seed user whose token and id the request carries, or null when it carries none that match. */
    JsonObject user(Call call) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!call.token.isEmpty() && call.token.equals(user.get("token").getAsString())
                    && call.userId.equals(user.get("id").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public String smsCode(String phone) {
        synchronized (data) {
            JsonElement code = data.getAsJsonObject("smsCodes").get(phone);
            return code == null ? null : code.getAsString();
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    /** Points this process's HTTP traffic at the server, as the README's setting does. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        // https goes here too, so that no request leaves this machine: each tunnel ends at this
        // server's own https side, whose certificate (for the hosts in HTTPS_HOSTS) is trusted.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public void stop() throws IOException {
        front.close();
        server.stop(0);
        secureServer.stop(0);
    }

    // ---- the proxy: plain requests go to the http side, CONNECT tunnels to the https side ----

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                relays.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket from = client) {
            InputStream in = from.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            boolean tunnel = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            HttpServer side = tunnel ? secureServer : server;
            try (Socket to = new Socket(InetAddress.getLoopbackAddress(), side.getAddress().getPort())) {
                if (tunnel) {
                    from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    to.getOutputStream().write(head.toByteArray());
                }
                Future<?> back = relays.submit(() -> copy(to, from));
                copy(from, to);
                back.get();
            }
        } catch (IOException | InterruptedException | ExecutionException e) {
            // the connection ended
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    /** A key store with a new self-signed certificate for HTTPS_HOSTS, made by the JDK's keytool. */
    private static Path makeKeyStore() throws IOException {
        Path store = Files.createTempDirectory("stub-server").resolve("stand-in.p12");
        store.toFile().deleteOnExit();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=stand-in", "-ext", "SAN=" + HTTPS_HOSTS, "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .redirectErrorStream(true).start();
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return store;
    }

    private static SSLContext sslContext(Path store) throws IOException {
        try (InputStream in = Files.newInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The seed data and everything stored since, by collection name. */
    public JsonObject data() {
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int api = path.indexOf(API_PREFIX);
            String route = api >= 0 ? path.substring(api + API_PREFIX.length()) : path;
            Function<Call, JsonElement> handler = routes.get(route);
            if (api >= 0 || handler != null) {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                byte[] body = readAll(exchange.getRequestBody());
                if (contentType.startsWith("multipart/form-data")) {
                    params.put("files", String.join(";", fileNames(new String(body, StandardCharsets.ISO_8859_1))));
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                if (handler == null) {
                    send(exchange, 404, "application/json", json(answer(404, "no such path: " + route, null)));
                } else {
                    JsonElement answer;
                    synchronized (data) {
                        answer = handler.apply(new Call(route, params,
                                exchange.getRequestHeaders().getFirst("token"), exchange.getRequestHeaders().getFirst("userId")));
                    }
                    send(exchange, 200, "application/json;charset=utf-8", json(answer));
                }
            } else if (release(path) != null) {
                send(exchange, 200, "application/vnd.android.package-archive", release(path));
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                send(exchange, 200, "image/png", png(path));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", json(answer(500, String.valueOf(e), null)));
        }
    }

    // ---- answers ----

    /**
     * The answer envelope. The app reads two shapes, {success, code, message, result} and
     * {code, msg, status, data} (some paths in both), so every answer carries both.
     */
    static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", code == 200);
        body.addProperty("status", code == 200);
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("msg", message);
        body.add("result", data);
        body.add("data", data);
        return body;
    }

    /** The number for a new item's id: one past the highest of the items' ids (a letter, then a number). */
    static int nextNumber(JsonArray items) {
        int next = 1;
        for (JsonElement item : items) {
            next = Math.max(next, Integer.parseInt(item.getAsJsonObject().get("id").getAsString().substring(1)) + 1);
        }
        return next;
    }

    /** The item of the collection with this id, or null. */
    static JsonObject byId(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items on one page (page from 1, rows per page). */
    static <T> List<T> page(List<T> items, int page, int rows) {
        int from = (int) Math.min(items.size(), (page - 1L) * rows);
        return items.subList(from, Math.min(items.size(), from + rows));
    }

    static JsonObject ok(JsonElement data) {
        return answer(200, "成功", data);
    }

    static JsonObject domain(JsonElement value) {
        JsonObject result = new JsonObject();
        result.add("domain", value);
        return result;
    }

    /** The first enabled splash ad, or no domain when none is enabled. */
    private JsonElement startPage(Call call) {
        for (JsonElement ad : data.getAsJsonArray("ads")) {
            if (ad.getAsJsonObject().get("enabled").getAsBoolean()) {
                return ok(domain(ad));
            }
        }
        return ok(new JsonObject());
    }

    /** The newest release for the appType asked for. */
    private JsonElement version(Call call) {
        String appType = call.param("appType", "1");
        JsonObject newest = null;
        for (JsonElement element : data.getAsJsonArray("versions")) {
            JsonObject release = element.getAsJsonObject();
            if (appType.equals(release.get("appType").getAsString())
                    && (newest == null || compareVersions(release.get("appVersion").getAsString(),
                    newest.get("appVersion").getAsString()) > 0)) {
                newest = release;
            }
        }
        return newest == null ? answer(400, "no release for appType " + appType, null) : ok(domain(newest));
    }

    private JsonElement appOptions(Call call) {
        JsonObject result = new JsonObject();
        result.add("appOptions", data.getAsJsonObject("appOptions"));
        JsonObject tabBar = new JsonObject();
        tabBar.add("tabBarItemsArray", data.getAsJsonArray("tabBarItems"));
        result.add("tabBarOptions", tabBar);
        return ok(result);
    }

    /** Keeps the uploaded files' names and answers their addresses, joined by ';'. */
    private JsonElement upload(Call call) {
        if (user(call) == null) {
            return answer(500404, "请先登录", null);
        }
        JsonArray uploads = data.getAsJsonArray("uploads");
        List<String> urls = new ArrayList<>();
        for (String name : call.param("files", "").split(";")) {
            if (!name.isEmpty()) {
                uploads.add(name);
                urls.add("http://static.media.example/upload/" + uploads.size() + "-" + name);
            }
        }
        if (urls.isEmpty()) {
            return answer(400, "没有文件", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", String.join(";", urls));
        return ok(result);
    }

    /**
     * The release file of the seeded version (of this app, appType 1, or another app the service tab
     * offers) whose download address has this path: the stand-in's own bytes (64 KiB naming the
     * version), as no real package exists here.
     */
    public byte[] release(String path) {
        for (JsonElement element : data.getAsJsonArray("versions")) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("appDownloadAdress").getAsString().endsWith(path)) {
                byte[] name = ("release " + release.get("appName").getAsString() + " "
                        + release.get("appVersion").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
                byte[] file = new byte[64 * 1024];
                for (int i = 0; i < file.length; i++) {
                    file[i] = name[i % name.length];
                }
                return file;
            }
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- plumbing ----

    private static byte[] json(JsonElement element) {
        return new Gson().toJson(element).getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The file names of a multipart body's parts, in order. */
    private static List<String> fileNames(String body) {
        List<String> names = new ArrayList<>();
        Matcher matcher = Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
        while (matcher.find()) {
            names.add(new String(matcher.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return names;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A 64x64 PNG of one colour taken from the file name, so that different images look different:
     * names with "selected" are drawn in the theme red.
     */
    static byte[] png(String name) throws IOException {
        int rgb = name.contains("selected") ? 0xD81E06 : (name.hashCode() & 0x7F7F7F) | 0x404040;
        int size = 64;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
