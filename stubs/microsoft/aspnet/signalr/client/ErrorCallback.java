// Stand-in for microsoft.aspnet.signalr.client.ErrorCallback of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client;

/** Run with the error of a {@link SignalRFuture}. */
public interface ErrorCallback {
    void onError(Throwable error);
}
