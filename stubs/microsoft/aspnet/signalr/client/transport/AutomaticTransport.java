// Stand-in for microsoft.aspnet.signalr.client.transport.AutomaticTransport of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

/** Would pick the best transport; the stand-in always long-polls. */
public class AutomaticTransport implements ClientTransport {
    public AutomaticTransport(Logger logger) {
    }
}
