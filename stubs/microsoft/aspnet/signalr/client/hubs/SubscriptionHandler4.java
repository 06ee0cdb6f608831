// Stand-in for microsoft.aspnet.signalr.client.hubs.SubscriptionHandler4 of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.hubs;

/** A hub event with four arguments; runs on the client's polling thread. */
public interface SubscriptionHandler4<E1, E2, E3, E4> {
    void run(E1 p1, E2 p2, E3 p3, E4 p4);
}
