// Stand-in for the vendor's backend server, which cannot be had: a small HTTP server (JDK
// com.sun.net.httpserver plus gson) answering every path the app calls, each answer computed from the
// request and the data beside this file (data.json, private_key.txt), plus a tunnel TCP port that the
// node configs' "remote" line points at and that streams bytes to whoever connects.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves each request on one handler that parses the body (RSA-decrypted for the token path, else
 * the JSON body or the query parameters), records it in received, checks the Authorization token
 * and the app key, then builds the answer from data.json. Tokens are a Base64 payload plus an
 * HMAC-SHA256 signature keyed by the SHA-256 of the private key's bytes, so only tokens issued by
 * the same key file pass checkToken. Failures answer as status/message JSON. Each tunnel client
 * gets two pooled tasks, one counting the bytes it sends and one writing random chunks to it,
 * until either closes the socket.
 */
public final class Backend {

    public static final String TOKEN = "/system/terrace/appliance/v1/accesskey";
    public static final String APP_CONFIG = "/central/openplatform/software/release1/appconfig";
    public static final String NODE_LIST = "/internet/paas/software/versions1/nodelist/getlistview";
    public static final String NODE_CONFIG = "/middleoffice/opensite/mobile/v1.0/apache/information";
    public static final String AD_CONFIG = "/middle/platform/software/versions1/advertisement";
    public static final String FEEDBACK = "/center/platform/mobilephone/v1/hoster/words";
    public static final String EVENT_LOG = "/internet/platform/app/v1/multiuse/takeNotes";
    public static final String INSTALL_LOG = "/software/dotcloud/app/versions1/clients/setupinfo";
    public static final String PRICE_LOG = "/system/paas/mobile/versions1/ipaddressing/beworth";
    public static final String GEO = "/system/terrace/application/versions1.0/getIp/information";

    /** The parameter that carries the app key on each path that sends one. */
    private static final Map<String, String> APP_KEY_PARAM = Map.of(
            APP_CONFIG, "applicationKey", NODE_LIST, "mobileId", NODE_CONFIG, "softwareKey",
            AD_CONFIG, "applianceId", FEEDBACK, "utilityNum", EVENT_LOG, "mobilephoneNum",
            INSTALL_LOG, "applyKey", PRICE_LOG, "softwareKey");
    private static final Set<String> LOGS = Set.of(FEEDBACK, EVENT_LOG, INSTALL_LOG, PRICE_LOG);
    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    /** One request as the server read it: GET query parameters or the POST body (token: decrypted). */
    public static final class Received {
        public final String method;
        public final String path;
        public final JsonObject json;

        Received(String method, String path, JsonObject json) {
            this.method = method;
            this.path = path;
            this.json = json;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + json;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final PrivateKey privateKey;
    private final Mac tokenMac;
    private final HttpServer http;
    private final ServerSocket tunnel;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Set<Socket> tunnelSockets = ConcurrentHashMap.newKeySet();
    private final AtomicLong tunnelSent = new AtomicLong();
    private final AtomicLong tunnelRead = new AtomicLong();

    private Backend(int port, int tunnelPort, Path dir) throws Exception {
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        String pem = Files.readAllLines(dir.resolve("private_key.txt")).stream()
                .filter(l -> !l.startsWith("#")).collect(Collectors.joining()).trim();
        byte[] der = Base64.getDecoder().decode(pem);
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        tokenMac = Mac.getInstance("HmacSHA256");
        tokenMac.init(new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(der), "HmacSHA256"));
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // The tunnel listens on 127.0.0.1 only, so the other loopback addresses refuse its port.
        tunnel = new ServerSocket(tunnelPort, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        pool.execute(this::acceptTunnel);
    }

    /** Starts on 127.0.0.1:port (0 = any free port); the tunnel takes port+1 (or backend.tunnelPort). */
    public static Backend start(int port) {
        int tunnelPort = Integer.getInteger("backend.tunnelPort", port == 0 ? 0 : port + 1);
        try {
            return new Backend(port, tunnelPort, Path.of(System.getProperty("backend.dir", "stubs/backend")));
        } catch (Exception e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    /** Starts on the port of system property backend.port (default 8765, the app's api_base_url). */
    public static Backend start() {
        return start(Integer.getInteger("backend.port", 8765));
    }

    public void stop() {
        http.stop(0);
        try {
            tunnel.close();
            for (Socket s : tunnelSockets) s.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The requests received so far on one path (one of the constants above). */
    public List<Received> received(String path) {
        return received.stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    /** Bytes the tunnel has written to and read from its clients. */
    public long tunnelBytesSent() {
        return tunnelSent.get();
    }

    public long tunnelBytesRead() {
        return tunnelRead.get();
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start();
        System.out.println("[backend] listening on http://127.0.0.1:" + backend.port()
                + "/, tunnel on 127.0.0.1:" + backend.tunnelPort());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String answer;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            JsonObject json = path.equals(TOKEN) ? JsonParser.parseString(decrypt(body)).getAsJsonObject()
                    : body.isEmpty() ? gson.toJsonTree(query).getAsJsonObject()
                    : JsonParser.parseString(body).getAsJsonObject();
            received.add(new Received(method, path, json));
            System.out.println("[backend] " + method + " " + path + " " + json);

            String authError = path.equals(TOKEN) ? null : checkToken(ex.getRequestHeaders().getFirst("Authorization"));
            String keyParam = APP_KEY_PARAM.get(path);
            if (authError != null) {
                code = 401;
                answer = error(401, authError);
            } else if (keyParam != null && !app("appKey").equals(string(json, keyParam))) {
                code = 400;
                answer = error(40003, "unknown app key");
            } else if (path.equals(TOKEN)) {
                answer = token(json);
            } else if (path.equals(APP_CONFIG)) {
                answer = appConfig();
            } else if (path.equals(NODE_LIST)) {
                answer = nodeList();
            } else if (path.equals(NODE_CONFIG)) {
                JsonObject node = node(string(json, "hybridNum"));
                String state = node == null ? null : string(node, "state");
                if (node == null) {
                    code = 400;
                    answer = error(40004, "no such node");
                } else if (state.equals("busy")) {
                    code = 400;
                    answer = error(40016, "server busy");
                } else {
                    answer = nodeConfig(node, state, string(json, "pactType"));
                }
            } else if (path.equals(AD_CONFIG)) {
                answer = adConfig(string(json, "unitNum"), string(json, "applianceId"));
            } else if (path.equals(GEO)) {
                String ip = string(json, "ipNumer");
                JsonObject geo = geo(ip.isEmpty() ? ex.getRemoteAddress().getAddress().getHostAddress() : ip);
                if (geo == null) {
                    code = 400;
                    answer = error(40005, "ip not found");
                } else {
                    answer = geo.toString();
                }
            } else if (LOGS.contains(path)) {
                // The record's number among the requests received on this path.
                answer = gson.toJson(String.valueOf(received(path).size()));
            } else {
                code = 404;
                answer = error(404, "no such path");
            }
        } catch (Exception e) {
            code = 400;
            answer = error(40000, "bad request: " + e.getMessage());
        }
        byte[] bytes = answer.getBytes(UTF_8);
        ex.getResponseHeaders().set("Date", HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** RSA/ECB/PKCS1Padding over 256-byte blocks of the Base64 body (the app encrypts 245-byte blocks). */
    private String decrypt(String base64) throws Exception {
        byte[] in = Base64.getDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += 256) {
            out.write(cipher.doFinal(in, i, Math.min(256, in.length - i)));
        }
        return out.toString(UTF_8);
    }

    /** Token answer in the TokenResponse envelope; a token is "payload.signature", checked by checkToken. */
    private String token(JsonObject ds) {
        JsonObject envelope = new JsonObject();
        if (!app("appId").equals(string(ds, "appId")) || !app("packageName").equals(string(ds, "packageName"))) {
            envelope.addProperty("turnBack", 40001);
            envelope.addProperty("notes", "unknown app");
            return envelope.toString();
        }
        if (string(ds, "deviceId").isEmpty()) {
            envelope.addProperty("turnBack", 40002);
            envelope.addProperty("notes", "no device id");
            return envelope.toString();
        }
        long expires = System.currentTimeMillis() + data.getAsJsonObject("app").get("tokenMinutes").getAsLong() * 60_000;
        JsonObject claims = new JsonObject();
        claims.addProperty("packageName", string(ds, "packageName"));
        claims.addProperty("deviceId", string(ds, "deviceId"));
        claims.addProperty("expires", expires);
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toString().getBytes(UTF_8));
        JsonObject gen = new JsonObject();
        gen.addProperty("tokenValue", payload + "." + sign(payload));
        gen.addProperty("loseEfficacyTime", expires);
        envelope.addProperty("turnBack", 200);
        envelope.addProperty("notes", "success");
        envelope.add("gen", gen);
        return envelope.toString();
    }

    private synchronized String sign(String payload) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(tokenMac.doFinal(payload.getBytes(UTF_8)));
    }

    /** Null when the token is one this server signed and it has not expired, else the reason. */
    private String checkToken(String token) {
        if (token == null || token.isEmpty()) return "no token";
        int dot = token.indexOf('.');
        if (dot < 0 || !sign(token.substring(0, dot)).equals(token.substring(dot + 1))) return "token invalid";
        JsonObject claims = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), UTF_8)).getAsJsonObject();
        return claims.get("expires").getAsLong() < System.currentTimeMillis() ? "token expired" : null;
    }

    /** StileAppConfig. */
    private String appConfig() {
        JsonObject c = data.getAsJsonObject("appConfig");
        JsonObject out = new JsonObject();
        out.add("autoDismemberMinute", c.get("autoDisconnectMinute"));
        out.add("placardReinvigorateTime", c.get("bannerRefreshTime"));
        out.add("contraptionAllowList", c.get("deviceWhiteList"));
        out.add("enfeebleCommonwealth", c.get("disableCountries"));
        out.add("localAssignee", c.get("localProxy"));
        out.add("userDailyLargestAdsTickData", c.get("userDailyMaxAdsClickNum"));
        out.add("userQuotidianGreatestAdsDisplayFigure", c.get("userDailyMaxAdsShowNum"));
        return out.toString();
    }

    /** List of SServiceInfo<SNames>. */
    private String nodeList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("bearOut", n.get("id"));
            o.add("likelyNameEn", n.get("country"));
            o.add("zoneAddress", n.get("ip"));
            o.add("nodeNames", n.get("names"));
            out.add(o);
        }
        return out.toString();
    }

    private JsonObject node(String id) {
        for (JsonElement e : data.getAsJsonArray("nodes")) {
            if (string(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** NodeSetConfigure: an OpenVPN client config whose remote is this server's tunnel port. */
    private String nodeConfig(JsonObject node, String state, String protocol) {
        // A "down" node's remote is its own address, where nothing listens on the tunnel port.
        String host = state.equals("down") ? string(node, "ip") : "127.0.0.1";
        String config = state.equals("empty") ? "" : "client\n"
                + "dev tun\n"
                + "proto tcp\n"
                + "remote " + host + " " + tunnelPort() + "\n"
                + "resolv-retry infinite\n"
                + "nobind\n"
                + "persist-key\n"
                + "persist-tun\n"
                + "cipher AES-256-GCM\n"
                + "verb 3\n";
        JsonObject out = new JsonObject();
        out.addProperty("newsInfo", config);
        out.addProperty("agreement", protocol.isEmpty() ? 0 : Integer.parseInt(protocol));
        out.addProperty("hardwareNum", "srv-" + string(node, "id"));
        out.add("netUsage", node.get("load"));
        return out.toString();
    }

    /** List of SAdConfig; unitNum -1 asks for every position, else for that position. */
    private String adConfig(String unitNum, String appKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            if (!unitNum.isEmpty() && !unitNum.equals("-1") && !string(a, "position").equals(unitNum)) continue;
            JsonObject o = new JsonObject();
            o.add("id", a.get("position"));
            o.add("advId", a.get("unitId"));
            o.add("adsense", a.get("position"));
            o.add("advLocationName", a.get("positionName"));
            o.addProperty("platform", "admob");
            o.add("genre", a.get("type"));
            o.addProperty("advMoldName", a.get("type").getAsInt() == 3 ? "interstitial" : "native");
            o.add("isOpen", a.get("open"));
            o.add("adKeyState", a.get("buttonStatus"));
            o.add("totalRevealCount", a.get("maxShow"));
            o.add("clickNumber", a.get("maxClick"));
            o.addProperty("applianceId", appKey);
            out.add(o);
        }
        return out.toString();
    }

    /** SLocal for the ip, or null when the data holds none. */
    private JsonObject geo(String ip) {
        for (JsonElement e : data.getAsJsonArray("geo")) {
            JsonObject g = e.getAsJsonObject();
            if (!string(g, "ip").equals(ip)) continue;
            JsonObject o = new JsonObject();
            o.add("ipNumer", g.get("ip"));
            o.add("state", g.get("country"));
            o.add("nationalityCode", g.get("countryCode"));
            o.add("abad", g.get("city"));
            o.add("earthCode", g.get("region"));
            o.add("altitude", g.get("latitude"));
            o.add("longitude", g.get("longitude"));
            o.add("times", g.get("timezone"));
            o.add("criterion", g.get("isp"));
            o.add("postalCode", g.get("postalCode"));
            return o;
        }
        return null;
    }

    private String app(String name) {
        return string(data.getAsJsonObject("app"), name);
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(name, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return map;
    }

    // ---- tunnel ----

    private void acceptTunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket s = tunnel.accept();
                tunnelSockets.add(s);
                pool.execute(() -> readTunnel(s));
                pool.execute(() -> feedTunnel(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads and counts whatever the client sends until it closes. */
    private void readTunnel(Socket s) {
        byte[] buf = new byte[8192];
        try (InputStream in = s.getInputStream()) {
            for (int n; (n = in.read(buf)) >= 0; ) tunnelRead.addAndGet(n);
        } catch (IOException ignored) {
        } finally {
            close(s);
        }
    }

    /** Streams 16 KiB of random bytes every 250 ms until the client goes away. */
    private void feedTunnel(Socket s) {
        byte[] chunk = new byte[16 * 1024];
        SecureRandom random = new SecureRandom();
        try {
            OutputStream out = s.getOutputStream();
            while (!s.isClosed()) {
                random.nextBytes(chunk);
                out.write(chunk);
                out.flush();
                tunnelSent.addAndGet(chunk.length);
                Thread.sleep(250);
            }
        } catch (IOException | InterruptedException ignored) {
        } finally {
            close(s);
        }
    }

    private void close(Socket s) {
        tunnelSockets.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
