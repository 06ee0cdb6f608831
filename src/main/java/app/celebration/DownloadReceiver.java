package app.celebration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadReceiver extends BroadcastReceiver {
    final ReportFragment owner;

    DownloadReceiver(ReportFragment owner
    ) {
        this.owner = owner;
    }

    /**
     * Shows the same toast for every broadcast, whatever the intent holds.
     */
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(this.owner.getContext(), "İndirme Tamamlandı!", Toast.LENGTH_LONG).show();
    }
}
