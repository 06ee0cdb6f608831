/*
 * Error callback for a SignalR call: it writes one verbose log line and ignores the throwable it
 * receives.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.ErrorCallback;

final class SendToUserErrorCallback implements ErrorCallback {
    @Override
    public void onError(Throwable throwable) {
        Log.v("SignalR", "NO invoke sendMessage Succeed");
    }
}
