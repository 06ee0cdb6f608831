/*
 * Logs a verbose SignalR line when the hub call for the old messaging user list succeeds.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.Action;

final class AllMessagesSuccessAction implements Action<Void> {
    @Override
    public void run(Void aVoid) {
        Log.v("SignalR", "Get All Message Call SUCCEED");
    }
}
