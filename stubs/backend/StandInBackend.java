// Stand-in for the app's backend server (cannot be had): the HTTP server, the answer envelope, tokens, SMS outbox and data helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One in-process HTTP server on 127.0.0.1: REST under /api/ (see {@link Endpoints}) and files under
 * /files/. Every /api/ answer is HTTP 200 with {responseState, message, modelStateList, data}.
 * Handlers run one at a time under {@code synchronized (backend)}; the chat hub, added with
 * {@link #server()}{@code .createContext(...)}, locks the same way when it touches {@link #data()}.
 */
public class StandInBackend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String LOGIN_REQUIRED = "Oturum süreniz doldu. Lütfen tekrar giriş yapın.";

    /** One endpoint: returns the payload that goes into "data", or throws {@link Fail}. */
    interface Handler { JsonElement handle(Call c) throws Exception; }

    private record Route(boolean needsUser, Handler handler) { }

    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    final AtomicInteger counter = new AtomicInteger();

    private StandInBackend(int port) throws IOException {
        try (InputStream in = StandInBackend.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String key : new String[] {"tokens", "logins"}) if (!data.has(key)) data.add(key, new JsonObject());
        Endpoints.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/api/", this::handleApi);
        server.createContext("/files/", this::handleFile);
    }

    // ---- public API ----

    /** Binds 127.0.0.1:port (0 = a free port) over a fresh copy of the seed and starts serving. */
    public static StandInBackend start(int port) {
        try {
            StandInBackend b = new StandInBackend(port);
            ChatHub.register(b);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend could not start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The server, so that more contexts (the chat hub) can be added on the same port. */
    public HttpServer server() { return server; }

    /** The live data. Lock on this backend while reading it from another thread. */
    public JsonObject data() { return data; }

    /** Every SMS "sent", e.g. "+905551112233: 123456", oldest first. */
    public List<String> smsOutbox() { synchronized (outbox) { return new ArrayList<>(outbox); } }

    /** The code of the last SMS sent to that phone (any notation of the same number), or null. */
    public String lastSmsCode(String phone) {
        List<String> all = smsOutbox();
        for (int i = all.size() - 1; i >= 0; i--) {
            int at = all.get(i).lastIndexOf(": ");
            if (normalPhone(all.get(i).substring(0, at)).equals(normalPhone(phone))) return all.get(i).substring(at + 2);
        }
        return null;
    }

    /** Signs the user in without an SMS (for tests): a new token for that user id. */
    public synchronized String issueToken(int userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        data.getAsJsonObject("tokens").addProperty(sb.toString(), userId);
        return sb.toString();
    }

    /** The bytes served at /files/&lt;name&gt; (uploaded ones, or made up on first use). */
    public byte[] file(String name) { return files.computeIfAbsent(name, GeneratedFiles::make); }

    // ---- request handling ----

    void route(String path, boolean needsUser, Handler h) { routes.put(path.toLowerCase(Locale.ROOT), new Route(needsUser, h)); }

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            Route r = routes.get(path.toLowerCase(Locale.ROOT));
            if (r == null) { send(ex, 404, "text/plain; charset=utf-8", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8)); return; }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer(ex, r)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("Server error: " + e.getClass().getSimpleName()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(HttpExchange ex, Route r) throws Exception {
        try {
            Call c = new Call(ex);
            synchronized (this) {
                JsonObject update = forceUpdate(c);
                if (update != null) return envelope(100, "", null, null, update);
                if (r.needsUser) {
                    c.user = userByToken(c.header("Authorization"));
                    if (c.user == null) throw new Fail(0, LOGIN_REQUIRED, null, null);
                }
                return envelope(1, "", null, null, absolute(r.handler.handle(c), c.base));
            }
        } catch (Fail f) {
            return envelope(f.state, f.getMessage(), f.field, f.text, null);
        }
    }

    /** AppUpdateInfo when headers channelType and currenVersion (sic) name a version below the seed's minimum. */
    private JsonObject forceUpdate(Call c) {
        String channel = c.param("channelType"), version = c.param("currenVersion");
        JsonObject min = data.getAsJsonObject("minimumVersion");
        if (channel == null || version == null || min == null || !min.has(channel.trim())) return null;
        String least = min.get(channel.trim()).getAsString();
        if (compareVersions(version, least) >= 0) return null;
        JsonObject u = data.getAsJsonObject("update").deepCopy();
        u.addProperty("channelType", Endpoints.toInt(channel.trim(), 0));
        u.addProperty("isForce", true);
        u.addProperty("version", least);
        return u;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Endpoints.toInt(x[i].replaceAll("\\D", ""), 0) : 0,
                    i < y.length ? Endpoints.toInt(y[i].replaceAll("\\D", ""), 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static JsonObject envelope(int state, String message, String field, String text, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("responseState", state);
        o.addProperty("message", message == null ? "" : message);
        JsonArray states = new JsonArray();
        if (field != null) {
            JsonObject ms = new JsonObject();
            ms.addProperty("code", field);
            JsonArray list = new JsonArray();
            list.add(text);
            ms.add("messageList", list);
            states.add(ms);
        }
        o.add("modelStateList", states);
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return o;
    }

    /** A deep copy in which every string starting with /files/ becomes an absolute URL of this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().startsWith("/files/") ? new JsonPrimitive(base + p.getAsString()) : p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), absolute(en.getValue(), base));
        return o;
    }

    private void handleFile(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/files/".length());
            send(ex, 200, GeneratedFiles.type(name), file(name));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", ("Server error: " + e.getClass().getSimpleName()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A failed request: responseState 0 (login), 2 (business) ; with field set, a GeneralError.InvalidModel. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int state;
        final String field, text;

        Fail(int state, String message, String field, String text) {
            super(message, null, false, false);
            this.state = state;
            this.field = field;
            this.text = text;
        }

        static Fail business(String message) { return new Fail(2, message, null, null); }

        static Fail invalid(String field, String text) { return new Fail(2, "GeneralError.InvalidModel", field, text); }
    }

    /** One request: the JSON body, parameters (headers first, then the query string), the signed-in user. */
    final class Call {
        final HttpExchange ex;
        final JsonObject body;
        final String base;
        JsonObject user;
        private final Map<String, String> query = new HashMap<>();

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed;
            try {
                parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw Fail.invalid("body", "İstek gövdesi okunamadı.");
            }
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        /** A header, re-read as UTF-8 when the client sent UTF-8 bytes (the JDK reads headers as Latin-1). */
        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            if (v == null) return null;
            String utf8 = new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            return utf8.contains("\uFFFD") ? v : utf8;
        }

        String param(String name) {
            String v = header(name);
            return v != null ? v : query.get(name.toLowerCase(Locale.ROOT));
        }

        int intParam(String name, String text) {
            String v = param(name);
            if (v == null || v.isBlank()) throw Fail.invalid(name, text);
            try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw Fail.invalid(name, text); }
        }

        String str(String field) {
            JsonElement e = body.get(field);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String required(String field, String text) {
            String v = str(field);
            if (v == null || v.isBlank()) throw Fail.invalid(field, text);
            return v.trim();
        }

        int num(String field, String text) {
            try { return body.get(field).getAsInt(); } catch (RuntimeException e) { throw Fail.invalid(field, text); }
        }
    }

    // ---- data helpers (also for the chat hub) ----

    static String now() { return LocalDateTime.now().format(DATE); }

    static String normalPhone(String p) {
        String d = p == null ? "" : p.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    JsonObject user(int id) {
        for (JsonElement e : list("users")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    JsonObject userByPhone(String phone) {
        String n = normalPhone(phone);
        if (n.isEmpty()) return null;
        for (JsonElement e : list("users")) if (normalPhone(Endpoints.string(e.getAsJsonObject(), "mobilePhoneNumber")).equals(n)) return e.getAsJsonObject();
        return null;
    }

    synchronized JsonObject userByToken(String token) {
        if (token == null) return null;
        JsonElement id = data.getAsJsonObject("tokens").get(token.trim());
        return id == null ? null : user(id.getAsInt());
    }

    /** "Sends" an SMS: into the outbox and onto stdout. */
    void sms(String phone, String text) {
        String entry = phone + ": " + text;
        outbox.add(entry);
        System.out.println("[stand-in SMS] " + entry);
    }

    void storeFile(String name, byte[] bytes) { files.put(name, bytes); }

    /** UserInfo of the chat models: UserId, Name, Surname, IsOnline, PhotoUrl (PhotoUrl still relative). */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", u.get("id").getAsInt());
        o.addProperty("Name", Endpoints.string(u, "name"));
        o.addProperty("Surname", Endpoints.string(u, "surname"));
        o.addProperty("IsOnline", u.has("isOnline") && u.get("isOnline").getAsBoolean());
        o.addProperty("PhotoUrl", Endpoints.string(u, "photoUrl"));
        return o;
    }

    /** Stores a chat message as unread and returns it. */
    synchronized JsonObject addChatMessage(int from, int to, String text) {
        int id = 0;
        for (JsonElement e : list("messages")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("fromUserId", from);
        m.addProperty("toUserId", to);
        m.addProperty("message", text);
        m.addProperty("createDate", now());
        m.addProperty("isRead", false);
        list("messages").add(m);
        return m;
    }

    synchronized int unreadCount(int userId) {
        int n = 0;
        for (JsonElement e : list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("toUserId").getAsInt() == userId && !m.get("isRead").getAsBoolean()) n++;
        }
        return n;
    }

    synchronized void markRead(int userId, int fromUserId) {
        for (JsonElement e : list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("toUserId").getAsInt() == userId && m.get("fromUserId").getAsInt() == fromUserId) m.addProperty("isRead", true);
        }
    }

    /** Inbox[]: per partner the last message (MessageType 1 = sent by userId, 2 = received) and the unread count; newest first. */
    synchronized JsonArray inbox(int userId) {
        Map<Integer, JsonObject> last = new HashMap<>();
        Map<Integer, Integer> unread = new HashMap<>();
        for (JsonElement e : list("messages")) {
            JsonObject m = e.getAsJsonObject();
            int from = m.get("fromUserId").getAsInt(), to = m.get("toUserId").getAsInt();
            if (from != userId && to != userId) continue;
            int other = from == userId ? to : from;
            JsonObject prev = last.get(other);
            if (prev == null || (prev.get("createDate").getAsString() + prev.get("id")).compareTo(m.get("createDate").getAsString() + m.get("id")) < 0) last.put(other, m);
            if (to == userId && !m.get("isRead").getAsBoolean()) unread.merge(other, 1, Integer::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> en : last.entrySet()) {
            JsonObject partner = user(en.getKey());
            if (partner == null) continue;
            JsonObject m = en.getValue(), conv = new JsonObject(), row = new JsonObject();
            conv.addProperty("Message", m.get("message").getAsString());
            conv.addProperty("MessageType", m.get("fromUserId").getAsInt() == userId ? 1 : 2);
            conv.addProperty("CreateDate", m.get("createDate").getAsString());
            row.add("User", userInfo(partner));
            row.addProperty("Count", unread.getOrDefault(en.getKey(), 0));
            row.add("MessagePrivateConversation", conv);
            rows.add(row);
        }
        rows.sort((a, b) -> b.getAsJsonObject("MessagePrivateConversation").get("CreateDate").getAsString()
                .compareTo(a.getAsJsonObject("MessagePrivateConversation").get("CreateDate").getAsString()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
