package www.dteknoloji.com.tr.home.activity;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs when the hub connection closes. A close the activity did not ask for (connected is still
 * true) starts the connection again; its login then reloads the count and the open chat screen.
 */
class PendingRefreshRunnable implements Runnable {
    final SecureHomeActivity activity;

    PendingRefreshRunnable(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.v("SIGNALR", "Connection closed");
        if (activity.connected) {
            AsyncTask.execute(new ConnectTask(activity));
        }
    }
}
