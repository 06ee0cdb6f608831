// Stand-in for microsoft.aspnet.signalr.client.hubs.HubConnection of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

/**
 * A connection to the hubs at one URL, over plain HTTP (whatever transport is asked for):
 * POST url/connect → {"ConnectionId"}; POST url/invoke {hub, method, args, connectionId};
 * GET url/poll?connectionId= (long poll) → [{method, args}]; POST url/abort?connectionId=.
 * The system property {@code signalr.hub.url}, when set, replaces the URL the app names; the URL is
 * used as given (nothing is appended). Invokes are sent in order on one background thread; hub
 * events and the connected/closed runnables run on the polling thread.
 */
public class HubConnection {
    static final Gson GSON = new Gson();
    private final String url;
    private final List<HubProxy> proxies = new ArrayList<>();
    private final Logger logger = new Logger() {
        @Override
        public void log(String message) {
            System.out.println("[SignalR] " + message);
        }
    };
    private Runnable onConnected;
    private Runnable onClosed;
    private SignalRFuture<Void> starting;
    private volatile String connectionId;
    private ExecutorService sender;

    public HubConnection(String url) {
        // Unlike the real client, which reads no such property and by default appends its own path
        // to the URL, the address here can be redirected by the property and is used as given
        // apart from a trailing slash.
        String address = System.getProperty("signalr.hub.url", url);
        this.url = address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    }

    public HubProxy createHubProxy(String hubName) {
        HubProxy proxy = new HubProxy(this, hubName);
        synchronized (proxies) { proxies.add(proxy); }
        return proxy;
    }

    public void connected(Runnable handler) { onConnected = handler; }

    public void closed(Runnable handler) { onClosed = handler; }

    public Logger getLogger() { return logger; }

    public String getConnectionId() { return connectionId; }

    /** Connects on a background thread; while started (or starting) it returns the same future. */
    public synchronized SignalRFuture<Void> start(ClientTransport transport) {
        // The transport argument is never read, so every transport gives the same HTTP long
        // polling, whereas the real client negotiates with the server and uses the transport it is
        // handed.
        if (starting != null) return starting;
        final SignalRFuture<Void> future = starting = new SignalRFuture<>();
        final ExecutorService queue = sender = Executors.newSingleThreadExecutor(r -> daemon(r, "signalr-send"));
        daemon(() -> {
            String id;
            try {
                id = GSON.fromJson(http("POST", url + "/connect", ""), JsonObject.class).get("ConnectionId").getAsString();
            } catch (Exception e) {
                logger.log("connect failed: " + e);
                synchronized (HubConnection.this) { if (starting == future) { starting = null; sender = null; } }
                queue.shutdown();
                future.setError(e);
                return;
            }
            boolean current;
            synchronized (HubConnection.this) {
                current = starting == future;
                if (current) connectionId = id;
            }
            if (!current) { future.setError(new IllegalStateException("Stopped while starting")); return; }
            if (onConnected != null) onConnected.run();
            future.setResult(null);
            poll(id, future);
        }, "signalr-poll").start();
        return starting;
    }

    /** Tells the hub the connection is gone (after the invokes already sent), then runs closed. */
    public void stop() {
        final String id;
        final ExecutorService queue;
        synchronized (this) {
            if (starting == null) return;
            id = connectionId;
            queue = sender;
            starting = null;
            connectionId = null;
            sender = null;
        }
        queue.execute(() -> {
            try {
                if (id != null) http("POST", url + "/abort?connectionId=" + enc(id), "");
            } catch (IOException e) {
                logger.log("abort failed: " + e);
            }
            if (onClosed != null) onClosed.run();
        });
        queue.shutdown();
    }

    SignalRFuture<Void> invoke(String hub, String method, Object[] args) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        final JsonObject body = new JsonObject();
        body.addProperty("hub", hub);
        body.addProperty("method", method);
        body.add("args", GSON.toJsonTree(args == null ? new Object[0] : args));
        synchronized (this) {
            body.addProperty("connectionId", connectionId);
            if (sender == null) { future.setError(new IllegalStateException("The connection is not started")); return future; }
            sender.execute(() -> {
                try {
                    http("POST", url + "/invoke", GSON.toJson(body));
                    future.setResult(null);
                } catch (Exception e) {
                    future.setError(e);
                }
            });
        }
        return future;
    }

    private void poll(String id, SignalRFuture<Void> started) {
        while (id.equals(connectionId)) {
            JsonArray events;
            try {
                events = GSON.fromJson(http("GET", url + "/poll?connectionId=" + enc(id), null), JsonArray.class);
            } catch (Exception e) {
                if (!id.equals(connectionId)) return;
                logger.log("connection lost: " + e);
                ExecutorService queue;
                synchronized (this) {
                    if (starting != started) return;
                    queue = sender;
                    starting = null;
                    connectionId = null;
                    sender = null;
                }
                queue.shutdown();
                // A failed poll closes the connection at once with no attempt to reconnect, unlike
                // the real client, which tries to reconnect before it reports the connection
                // closed.
                if (onClosed != null) onClosed.run();
                return;
            }
            for (JsonElement e : events) {
                if (!id.equals(connectionId)) return;
                JsonObject event = e.getAsJsonObject();
                List<HubProxy> all;
                synchronized (proxies) { all = new ArrayList<>(proxies); }
                for (HubProxy proxy : all) {
                    try {
                        proxy.dispatch(event.get("method").getAsString(), event.getAsJsonArray("args"));
                    } catch (RuntimeException ex) {
                        logger.log("handler of " + event.get("method") + " failed: " + ex);
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /** One request; the body of a 2xx answer, else an IOException with the status and body. */
    private static String http(String method, String address, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(90000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) try (InputStream i = in) {
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        if (status / 100 != 2) throw new IOException("HTTP " + status + " from " + address + ": " + text);
        return text;
    }

    private static String enc(String s) throws IOException { return URLEncoder.encode(s, "UTF-8"); }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
