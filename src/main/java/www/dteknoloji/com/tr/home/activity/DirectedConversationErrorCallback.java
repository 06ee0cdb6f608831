/*
 * On error, writes only a fixed verbose line tagged SignalR; the Throwable is ignored, so no cause
 * is logged.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.ErrorCallback;

final class DirectedConversationErrorCallback implements ErrorCallback {
    @Override
    public void onError(Throwable throwable) {
        Log.v("SignalR", "NO invoke all messages with a specific person");
    }
}
