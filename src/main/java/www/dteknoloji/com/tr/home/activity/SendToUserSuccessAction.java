/*
 * Success action for a SignalR call: it writes one verbose log line and ignores its Void result.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.Action;

final class SendToUserSuccessAction implements Action<Void> {
    @Override
    public void run(Void aVoid) {
        Log.v("SignalR", "invoke sendMessage Succeed");
    }
}
