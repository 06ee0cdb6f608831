/*
 * Runs after the overlay's delay to start the dimming fade and show the spinner.
 */
package app.home.ui;

class OverlayFadeTask
    implements Runnable
{

    final DelayedProgressOverlay overlay;

    OverlayFadeTask(DelayedProgressOverlay delayedprogressoverlay)
    {
        overlay = delayedprogressoverlay;
    }

    public void run()
    {
        overlay.fadeInBackground();
    }
}
