/*
 * Only logs clicks, but attaching it makes the overlay clickable, so taps on it do not reach the
 * views underneath.
 */
package app.home.ui;

import android.util.Log;
import android.view.View;

class OverlayClickListener
    implements android.view.View.OnClickListener
{

    final DelayedProgressOverlay overlay;

    OverlayClickListener(DelayedProgressOverlay delayedprogressoverlay)
    {
        overlay = delayedprogressoverlay;
    }

    public void onClick(View view)
    {
        Log.d("DelayedProgressOverlay", "OnClick!");
    }
}
