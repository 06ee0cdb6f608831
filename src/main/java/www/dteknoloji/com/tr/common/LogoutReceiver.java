package www.dteknoloji.com.tr.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local "logout" broadcast of the profile screens and clears the stored token, so the
 * next start asks for a login again.
 */
class LogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SessionStore.getInstance(context).clearToken();
    }
}
