package app.celebration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadReceiver extends BroadcastReceiver {
    final /* synthetic */ ReportFragment owner;

    DownloadReceiver(ReportFragment owner
    ) {
        this.owner = owner;
    }

    /**
     * Shows the same toast for every broadcast, whatever the intent holds. A duration of 1 equals
     * Toast.LENGTH_LONG.
     */
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(this.owner.getContext(), "İndirme Tamamlandı!", 1).show();
    }
}
