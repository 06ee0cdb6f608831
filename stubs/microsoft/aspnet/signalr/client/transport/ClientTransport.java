// Stand-in for microsoft.aspnet.signalr.client.transport.ClientTransport of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.transport;

/** A way to reach the hub. Every stand-in transport is the same HTTP long polling (see HubConnection). */
public interface ClientTransport {
}
