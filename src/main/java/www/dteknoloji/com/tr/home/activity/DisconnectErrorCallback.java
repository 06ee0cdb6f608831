/*
 * Failure handler for the LogOutSignalR hub call made by logOutSignalR; it keeps the activity
 * passed in but only logs.
 */
package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.ErrorCallback;

class DisconnectErrorCallback implements ErrorCallback {
    final SecureHomeActivity activity;
    DisconnectErrorCallback(SecureHomeActivity activity){this.activity=activity;}
    @Override
    public void onError(Throwable error) {
        Log.v("SIGNALR", "Call disconnected Failed");
    }
}
