/*
 * Logs a verbose line when the hub call that marks the current conversation read fails.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.ErrorCallback;

final class DecreaseUnreadErrorCallback implements ErrorCallback {
    @Override
    public void onError(Throwable throwable) {
        Log.v("SIGNALR", "Call decrease unread message count Failed");
    }
}
