// Stand-in for microsoft.aspnet.signalr.client.Platform of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

/** The stand-in talks plain HTTP on every platform, so the component is only kept. */
public class Platform {
    private static AndroidPlatformComponent component;

    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
        component = platformComponent;
    }
}
