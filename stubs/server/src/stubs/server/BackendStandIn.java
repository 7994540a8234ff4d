// Stand-in for the app's backend: a local HTTP server for the endpoints the app calls (see the class comment).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's backend (Retrofit base URL https://backend.example/), which is not
 * available here. Serves the six POST endpoints the app calls, each answering
 * {code, memo, data} like BaseResponse:
 * api/base/init, api/chat/topic/list, api/chat/topic/directions, api/chat/reply/directions,
 * api/chat/reply/responses, api/chat/male-expert.
 * Every POST /api/ call must carry the X-App-Id / X-Timestamp / X-Nonce / X-Signature headers of
 * SignatureInterceptor, signed with network_key of the key file shared with the native-lib-keys
 * stand-in; a call with a wrong app id or signature, or (except api/base/init) a timestamp more
 * than five minutes off this server's clock, is refused by closing the exchange unanswered.
 * Other paths get {code:"404"}. Every answer carries this server's clock in X-Server-Time.
 * There is no AI here: directions and replies are built from the words of the request, and the
 * topic groups come from stubs/server/topics.json.
 *
 * Start: mvn -B -o -q test-compile exec:java -Dexec.classpathScope=test
 *        -Dexec.mainClass=stubs.server.BackendStandIn -Dexec.args="8080 [clockOffsetMs]"
 */
public final class BackendStandIn {
    private static final long MAX_SKEW_MS = 5 * 60 * 1000;
    private static final String[][] STYLES = {
            {"温柔关心", "体贴地回应", "要照顾好自己哦。"},
            {"幽默调侃", "轻松地接住", "这我可太有发言权了哈哈。"},
            {"真诚提问", "顺着追问", "能多跟我说说吗？"},
    };

    private final Gson gson = new Gson();
    private final String appId;
    private final byte[] networkKey;
    private final long clockOffsetMs;
    private final String topicsFile;
    private final Map<String, String> messages = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final HttpServer server;

    private BackendStandIn(int port, String appId, String networkKeyBase64, long clockOffsetMs, String topicsFile) throws IOException {
        this.appId = appId;
        this.networkKey = Base64.getDecoder().decode(networkKeyBase64);
        this.clockOffsetMs = clockOffsetMs;
        this.topicsFile = topicsFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the shared key file's app id and key. */
    public static BackendStandIn start(int port, long clockOffsetMs) throws IOException {
        Properties keys = loadKeys();
        return start(port, clockOffsetMs, keys.getProperty("network_key"));
    }

    /** Same, but checking signatures with the given Base64 network key. */
    public static BackendStandIn start(int port, long clockOffsetMs, String networkKeyBase64) throws IOException {
        String topics = System.getProperty("sx.server.topics", "stubs/server/topics.json");
        return new BackendStandIn(port, loadKeys().getProperty("app_id"), networkKeyBase64, clockOffsetMs, topics);
    }

    /** The key file of the native-lib-keys stand-in: sx.keys.file, SX_KEYS_FILE, stubs/keys.properties. */
    static Properties loadKeys() throws IOException {
        String path = System.getProperty("sx.keys.file", System.getenv().getOrDefault("SX_KEYS_FILE", "stubs/keys.properties"));
        Properties keys = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            keys.load(in);
        }
        return keys;
    }

    /** Base URL for the app's setting sx.api.base.url, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            // SignatureInterceptor signs POST /api/*; anything else here is no endpoint (404 below)
            if (path.startsWith("/api/") && (!"POST".equals(exchange.getRequestMethod()) || !accepted(exchange, path, body))) {
                System.out.println("backend stand-in: " + exchange.getRequestMethod() + " " + path + " refused");
                return; // refused: closed without an answer
            }
            System.out.println("backend stand-in: " + exchange.getRequestMethod() + " " + path + " " + body);
            JsonElement parsed = body.isEmpty() ? null : JsonParser.parseString(body);
            JsonObject request = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.addProperty("memo", "success");
            switch (path) {
                case "/api/base/init": {
                    JsonObject data = new JsonObject();
                    data.addProperty("serverTimestamp", now());
                    response.add("data", data);
                    break;
                }
                case "/api/chat/topic/list": {
                    JsonObject data = new JsonObject();
                    data.add("groups", JsonParser.parseString(Files.readString(Paths.get(topicsFile))));
                    response.add("data", data);
                    break;
                }
                case "/api/chat/topic/directions":
                    response.add("data", directions(text(request, "title")));
                    break;
                case "/api/chat/reply/directions":
                    response.add("data", directions(text(request, "message")));
                    break;
                case "/api/chat/reply/responses": {
                    String message = messages.get(text(request, "messageId"));
                    if (message == null) {
                        response.addProperty("code", "404");
                        response.addProperty("memo", "unknown messageId");
                        response.add("data", null);
                    } else {
                        response.add("data", replies(text(request, "direction"), message));
                    }
                    break;
                }
                case "/api/chat/male-expert": {
                    String message = text(request, "message");
                    JsonObject data = new JsonObject();
                    data.addProperty("response", "你说的是「" + message + "」。关于「" + keyword(message) + "」，先说说你最在意的是什么？");
                    response.add("data", data);
                    break;
                }
                default:
                    response.addProperty("code", "404");
                    response.addProperty("memo", "no such endpoint " + path);
                    response.add("data", null);
            }
            byte[] out = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("X-Server-Time", Long.toString(now()));
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /** Rebuilds SignatureInterceptor's string to sign and compares its HMAC-SHA256. */
    private boolean accepted(HttpExchange exchange, String path, String body) {
        String id = exchange.getRequestHeaders().getFirst("X-App-Id");
        String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
        String nonce = exchange.getRequestHeaders().getFirst("X-Nonce");
        String signature = exchange.getRequestHeaders().getFirst("X-Signature");
        if (!appId.equals(id) || timestamp == null || nonce == null || signature == null) return false;
        try {
            if (!path.equals("/api/base/init") && Math.abs(Long.parseLong(timestamp) - now()) > MAX_SKEW_MS) return false;
            String sortedBody = body.isEmpty() ? "" : gson.toJson(sortKeys(JsonParser.parseString(body)));
            String bodyHex = hex(MessageDigest.getInstance("MD5").digest(sortedBody.getBytes(StandardCharsets.UTF_8)));
            String toSign = "POST\n" + path + "\n" + timestamp + "\n" + nonce + "\n\n" + bodyHex;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(networkKey, "HmacSHA256"));
            return MessageDigest.isEqual(hex(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8),
                    signature.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonElement sortKeys(JsonElement element) {
        if (element.isJsonObject()) {
            TreeMap<String, JsonElement> sorted = new TreeMap<>();
            element.getAsJsonObject().entrySet().forEach(e -> sorted.put(e.getKey(), sortKeys(e.getValue())));
            JsonObject out = new JsonObject();
            sorted.forEach(out::add);
            return out;
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            element.getAsJsonArray().forEach(e -> out.add(sortKeys(e)));
            return out;
        }
        return element;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static String text(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.split("[\\s\\p{Punct}，。！？、；：“”‘’（）…]+")) {
            if (!w.isEmpty() && !words.contains(w)) words.add(w);
        }
        words.sort(Comparator.comparingInt(String::length).reversed());
        return words;
    }

    static String keyword(String text) {
        List<String> words = words(text);
        return words.isEmpty() ? text : words.get(0);
    }

    /** One direction per style, described with the request's main word; stars fall by rank. */
    private JsonObject directions(String text) {
        String messageId = "m" + ids.incrementAndGet();
        messages.put(messageId, text);
        String keyword = keyword(text);
        JsonArray list = new JsonArray();
        for (int i = 0; i < STYLES.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("direction", STYLES[i][0]);
            d.addProperty("directionDesc", STYLES[i][1] + "「" + keyword + "」");
            d.addProperty("directionStarCnt", Math.max(1, Math.min(5, words(text).size() + 2) - i));
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("directions", list);
        data.addProperty("messageId", messageId);
        return data;
    }

    /** A reply per word of the stored message (at most three), in the tone of the direction. */
    private JsonObject replies(String direction, String message) {
        String tail = "我也这么想。";
        for (String[] style : STYLES) if (style[0].equals(direction)) tail = style[2];
        List<String> words = words(message);
        if (words.isEmpty()) words.add(message);
        JsonArray list = new JsonArray();
        for (String w : words.subList(0, Math.min(3, words.size()))) list.add("说到「" + w + "」，" + tail);
        JsonObject data = new JsonObject();
        data.add("responses", list);
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        long offset = args.length > 1 ? Long.parseLong(args[1]) : 0;
        BackendStandIn server = start(port, offset);
        System.out.println("backend stand-in on " + server.baseUrl() + " (set -Dsx.api.base.url=" + server.baseUrl() + ")");
    }
}
