/*
 * Starts the backend through TestApp, builds the launcher activity and follows the chain of
 * started activities one hop at a time. Each hop builds the class named in the started intent,
 * with that intent. It then dumps the visible texts of the last screen reached to standard output
 * and stops the backend.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import testsupport.TestApp;
import www.dteknoloji.com.tr.home.activity.NonSecureHomeActivity;

/**
 * The start (README): runs the launcher under Robolectric against the stand-in backend and hub,
 * follows the screens it opens and prints the one it reaches. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBackend backend = TestApp.start();
        Activity screen = Robolectric.buildActivity(NonSecureHomeActivity.class).setup().get();
        // At most five hops are followed, so a screen that keeps starting others still ends the
        // run.
        for (int step = 0; step < 5; step++) {
            // The real sleep gives background requests time to answer before the next started
            // activity is read.
            Thread.sleep(500);
            TestApp.waitUntil(() -> true);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A null intent means the screen started nothing. An intent without a component cannot
            // name an activity class, so the walk also stops there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The intent is passed to the new activity so it gets the same action, data and extras
            // it would get on a device.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        backend.stop();
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
