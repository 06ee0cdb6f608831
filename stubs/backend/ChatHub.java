// Stand-in for the app's SignalR hub "dMobileChatHub" (cannot be had): the chat, over the plain HTTP the stand-in SignalR client speaks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The hub dMobileChatHub under /signalr on the backend's server:
 * POST /signalr/connect → {"ConnectionId": id};
 * POST /signalr/invoke {hub, method, args, connectionId} → {} (errors: 4xx with {"Error": text});
 * GET /signalr/poll?connectionId=id → waits up to 25 s for events, then [{method, args}, ...] (404: connection gone);
 * POST /signalr/abort?connectionId=id → {}.
 * Method names match in any case; the first argument of every method is the session token.
 * Results go back as events to the calling connection; takePrivateMessage goes to every
 * connection logged in (loginSignalR) as the recipient.
 */
final class ChatHub {
    static final String PATH = "/signalr/";
    static final String HUB = "dMobileChatHub";
    private static final DateTimeFormatter PRESENT = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    /** One client connection: the user it logged in as (0 = none) and its events not yet polled. */
    private static final class Connection {
        volatile int userId;
        final LinkedBlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();
    }

    /** A refused request: HTTP status and message. */
    private static final class HubError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HubError(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private final StandInBackend backend;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    private ChatHub(StandInBackend backend) { this.backend = backend; }

    static void register(StandInBackend backend) { backend.server().createContext(PATH, new ChatHub(backend)::handle); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String action = ex.getRequestURI().getPath().substring(PATH.length()).toLowerCase(Locale.ROOT);
            String id = connectionId(ex);
            JsonElement answer = new JsonObject();
            switch (action) {
                case "connect":
                    id = UUID.randomUUID().toString();
                    connections.put(id, new Connection());
                    ((JsonObject) answer).addProperty("ConnectionId", id);
                    break;
                case "invoke":
                    invoke(JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                    break;
                case "poll":
                    String host = ex.getRequestHeaders().getFirst("Host");
                    answer = StandInBackend.absolute(poll(connection(id)), "http://" + (host == null ? "127.0.0.1:" + backend.port() : host));
                    break;
                case "abort":
                    if (id != null) connections.remove(id);
                    break;
                default:
                    throw new HubError(404, "No such hub action: " + action);
            }
            reply(ex, 200, answer);
        } catch (HubError e) {
            reply(ex, e.status, error(e.getMessage()));
        } catch (InterruptedException e) {
            // the backend is stopping: the long poll ends without an answer
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, error("Server error: " + e.getClass().getSimpleName()));
        } finally {
            ex.close();
        }
    }

    private void invoke(JsonObject body) {
        if (!body.has("hub") || !HUB.equalsIgnoreCase(body.get("hub").getAsString())) throw new HubError(404, "No such hub: " + body.get("hub"));
        Connection caller = connection(body.has("connectionId") && !body.get("connectionId").isJsonNull() ? body.get("connectionId").getAsString() : null);
        String method = body.get("method").getAsString();
        JsonArray args = body.has("args") ? body.getAsJsonArray("args") : new JsonArray();
        try {
            synchronized (backend) {
                call(caller, method.toLowerCase(Locale.ROOT), args);
            }
        } catch (IndexOutOfBoundsException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            throw new HubError(400, "Bad arguments for " + method + ": " + args);
        }
    }

    /** The hub methods, under lock of the backend. */
    private void call(Connection caller, String method, JsonArray args) {
        JsonObject me = backend.userByToken(args.size() > 0 && !args.get(0).isJsonNull() ? args.get(0).getAsString() : null);
        if (me == null) throw new HubError(401, StandInBackend.LOGIN_REQUIRED);
        int myId = me.get("id").getAsInt();
        switch (method) {
            case "loginsignalr":
                caller.userId = myId;
                break;
            case "logoutsignalr":
                caller.userId = 0;
                break;
            case "call_getunreadusermessagecount":
                push(caller, "getUnReadUserMessageCount", new JsonPrimitive(backend.unreadCount(myId)));
                break;
            case "call_oldmessaginguserlist":
                push(caller, "getOldMessagingUserList", backend.inbox(myId));
                break;
            case "call_getlastusermessageconversations":
                push(caller, "getLastUserMessageConversations", conversation(myId, args.get(1).getAsInt()));
                break;
            case "call_sendprivatemessage":
                int to = args.get(1).getAsInt();
                JsonObject other = backend.user(to);
                if (other == null) throw new HubError(400, "No such user: " + to);
                String text = args.get(2).getAsString();
                JsonObject m = backend.addChatMessage(myId, to, text);
                for (Connection c : connections.values()) {
                    if (c.userId == to) push(c, "takePrivateMessage", backend.userInfo(me), backend.userInfo(other), new JsonPrimitive(text), m.get("createDate"));
                }
                break;
            case "call_setreadcurrentcontentuser":
                backend.markRead(myId, args.get(1).getAsInt());
                break;
            default:
                throw new HubError(400, "No such hub method: " + method);
        }
    }

    /** ConversationList: the messages between the two users, oldest first; MessageType 1 = sent by me, 2 = received. */
    private JsonObject conversation(int me, int other) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            int from = m.get("fromUserId").getAsInt(), to = m.get("toUserId").getAsInt();
            if (from == me && to == other || from == other && to == me) found.add(m);
        }
        found.sort((a, b) -> (a.get("createDate").getAsString() + String.format("%09d", a.get("id").getAsInt()))
                .compareTo(b.get("createDate").getAsString() + String.format("%09d", b.get("id").getAsInt())));
        JsonArray infos = new JsonArray();
        for (JsonObject m : found) {
            JsonObject o = new JsonObject();
            String date = m.get("createDate").getAsString();
            o.addProperty("Message", m.get("message").getAsString());
            o.addProperty("MessageType", m.get("fromUserId").getAsInt() == me ? 1 : 2);
            o.addProperty("CreateDate", date);
            o.addProperty("CreateDatePresent", LocalDateTime.parse(date, StandInBackend.DATE).format(PRESENT));
            o.add("FromUser", participant(m.get("fromUserId").getAsInt()));
            o.add("ToUser", participant(m.get("toUserId").getAsInt()));
            infos.add(o);
        }
        JsonObject list = new JsonObject();
        list.add("ConversationInfos", infos);
        return list;
    }

    private JsonElement participant(int id) {
        JsonObject u = backend.user(id);
        if (u == null) return JsonNull.INSTANCE;
        JsonObject p = new JsonObject();
        p.addProperty("UserId", id);
        p.addProperty("Name", Endpoints.string(u, "name"));
        p.addProperty("Surname", Endpoints.string(u, "surname"));
        p.addProperty("MobilePhoneNumber", Endpoints.string(u, "mobilePhoneNumber"));
        return p;
    }

    private static void push(Connection c, String method, JsonElement... args) {
        JsonObject event = new JsonObject();
        event.addProperty("method", method);
        JsonArray a = new JsonArray();
        for (JsonElement x : args) a.add(x.deepCopy());
        event.add("args", a);
        c.events.add(event);
    }

    /** Waits up to 25 s for the first event, then takes all that are there. */
    private static JsonArray poll(Connection c) throws InterruptedException {
        JsonArray out = new JsonArray();
        JsonObject first = c.events.poll(25, TimeUnit.SECONDS);
        if (first == null) return out;
        List<JsonObject> rest = new ArrayList<>();
        c.events.drainTo(rest);
        out.add(first);
        rest.forEach(out::add);
        return out;
    }

    private Connection connection(String id) {
        Connection c = id == null ? null : connections.get(id);
        if (c == null) throw new HubError(404, "Unknown connection: " + id);
        return c;
    }

    private static String connectionId(HttpExchange ex) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase("connectionId")) return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Error", message);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] body = StandInBackend.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
