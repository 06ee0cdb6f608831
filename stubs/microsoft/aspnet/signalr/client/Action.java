// Stand-in for microsoft.aspnet.signalr.client.Action of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client;

/** Run with the result of a {@link SignalRFuture}. */
public interface Action<E> {
    void run(E obj) throws Exception;
}
