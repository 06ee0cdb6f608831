/*
 * Clears the activity's exitPending flag when run, which ends the double-press window that
 * onBackPressed opened.
 */
package app.home.ui;

class ExitFlagReset implements Runnable
{
    final BaseActivity activity;

    ExitFlagReset(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void run()
    {
        activity.exitPending = false;
    }
}
