/*
 * Shows a long toast through the fragment's context for every broadcast it receives. It does not
 * read the intent or its extras, so whichever filter it is registered with decides when the
 * message appears.
 */
package app.celebration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final InformationCenterFragment fragment;

    DownloadCompleteReceiver(InformationCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(fragment.getContext(), "İndirme Tamamlandı!", Toast.LENGTH_LONG).show();
    }
}
