/*
 * Click handler that opens the activity's update URL with an ACTION_VIEW intent.
 */
package www.dteknoloji.com.tr.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ForceUpdateClickListener implements View.OnClickListener {

    final ForceUpdateActivity activity;
    ForceUpdateClickListener(ForceUpdateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is read at click time, so it depends on onCreate having set updateResponse.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( this.activity.updateResponse.getApplicationUrl()));
        this.activity.startActivity(browserIntent);
    }
}
