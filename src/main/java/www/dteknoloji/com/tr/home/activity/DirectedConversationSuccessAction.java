/*
 * On success, writes a fixed verbose line tagged SignalR; the Void result carries nothing to log.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.Action;

final class DirectedConversationSuccessAction implements Action<Void> {
    @Override
    public void run(Void aVoid) {
        Log.v("SignalR", "invoke all messages with a specific person succeed");
    }
}
