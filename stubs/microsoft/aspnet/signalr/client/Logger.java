// Stand-in for microsoft.aspnet.signalr.client.Logger of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client;

/** Where the client writes what goes wrong on its background threads. */
public interface Logger {
    void log(String message);
}
