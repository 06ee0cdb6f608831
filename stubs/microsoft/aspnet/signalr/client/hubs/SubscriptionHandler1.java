// Stand-in for microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1 of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.hubs;

/** A hub event with one argument; runs on the client's polling thread. */
public interface SubscriptionHandler1<E1> {
    void run(E1 p1);
}
