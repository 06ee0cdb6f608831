/*
 * After the hub marks the current conversation read, this logs it and asks the hub for a fresh
 * unread count.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.Action;

final class DecreaseUnreadSuccessAction implements Action<Void> {
    @Override
    public void run(Void aVoid) {
        Log.v("SIGNALR", "Call decrease unread message count Succeed");
        SecureHomeActivity.loadUnreadCount(SecureHomeActivity.token);

    }
}
