package www.dteknoloji.com.tr.home.activity;

import android.util.Log;

import microsoft.aspnet.signalr.client.ErrorCallback;

class ConnectErrorCallback implements ErrorCallback {
    final ConnectRunnable activity;
    ConnectErrorCallback(ConnectRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        Log.v("SignalR", "Can not connect to chat hub");
    }

}
