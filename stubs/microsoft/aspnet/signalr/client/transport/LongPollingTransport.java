// Stand-in for microsoft.aspnet.signalr.client.transport.LongPollingTransport of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class LongPollingTransport implements ClientTransport {
    public LongPollingTransport(Logger logger) {
    }
}
