// Stand-in for microsoft.aspnet.signalr.client.hubs.HubProxy of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonArray;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import microsoft.aspnet.signalr.client.SignalRFuture;

/** One hub on a {@link HubConnection}: calls its methods and receives its events (names match in any case). */
public class HubProxy {
    private interface Listener { void run(JsonArray args); }

    private final HubConnection connection;
    private final String hubName;
    private final Map<String, Listener> listeners = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    /** Calls a hub method; the future completes when the hub has run it (its results come as events). */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        return connection.invoke(hubName, method, args);
    }

    public <E1> void on(String eventName, final SubscriptionHandler1<E1> handler, final Class<E1> type1) {
        listeners.put(eventName.toLowerCase(Locale.ROOT), args -> handler.run(arg(args, 0, type1)));
    }

    public <E1, E2, E3, E4> void on(String eventName, final SubscriptionHandler4<E1, E2, E3, E4> handler,
                                    final Class<E1> type1, final Class<E2> type2, final Class<E3> type3, final Class<E4> type4) {
        listeners.put(eventName.toLowerCase(Locale.ROOT),
                args -> handler.run(arg(args, 0, type1), arg(args, 1, type2), arg(args, 2, type3), arg(args, 3, type4)));
    }

    void dispatch(String eventName, JsonArray args) {
        Listener listener = listeners.get(eventName.toLowerCase(Locale.ROOT));
        if (listener != null) listener.run(args == null ? new JsonArray() : args);
    }

    private static <T> T arg(JsonArray args, int index, Class<T> type) {
        return index < args.size() ? HubConnection.GSON.fromJson(args.get(index), type) : null;
    }
}
