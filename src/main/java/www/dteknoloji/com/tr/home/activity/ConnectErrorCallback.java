/*
 * Failure handler for the login call that ConnectRunnable makes once the hub connects; it only
 * writes a verbose log line.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.ErrorCallback;

class ConnectErrorCallback implements ErrorCallback {
    final ConnectRunnable connectRunnable;
    ConnectErrorCallback(ConnectRunnable connectRunnable) {
        this.connectRunnable = connectRunnable;
    }

    @Override
    public void onError(Throwable throwable) {
        Log.v("SignalR", "Can not connect to chat hub");
    }

}
