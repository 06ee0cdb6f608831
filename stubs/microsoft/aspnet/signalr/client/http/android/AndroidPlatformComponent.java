// Stand-in for microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent of the SignalR Java client (not available here).
package microsoft.aspnet.signalr.client.http.android;

/** Marks the Android platform; the stand-in needs nothing from it. */
public class AndroidPlatformComponent {
}
