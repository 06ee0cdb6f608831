/*
 * Runs after the overlay's delay to show the spinner without changing the background.
 */
package app.home.ui;

class OverlayShowTask
    implements Runnable
{

    final DelayedProgressOverlay overlay;

    OverlayShowTask(DelayedProgressOverlay delayedprogressoverlay)
    {
        overlay = delayedprogressoverlay;
    }

    public void run()
    {
        overlay.showProgress();
    }
}
