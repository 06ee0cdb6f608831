/*
 * Success handler for the LogOutSignalR hub call made by logOutSignalR while pausing; it writes
 * one verbose log line.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.Action;

class DisconnectSuccessAction implements Action<Void> {
    final SecureHomeActivity activity;

    DisconnectSuccessAction(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(final Void next) {
        Log.v("SIGNALR", "Call disconnected Succeed");
    }
}
