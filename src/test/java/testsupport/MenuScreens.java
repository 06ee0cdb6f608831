/*
 * Helpers that open screens through the More tab and read message dialogs. Each helper clicks a
 * view and then runs the main looper through TestApp.waitUntil. It returns only once the target
 * fragment has a view or the dialog is showing.
 */
package testsupport;

import static testsupport.TestApp.shown;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import app.home.fragment.MenuFragment;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/** Opens screens from the More tab's menu, and reads the message dialogs that screens show. */
public final class MenuScreens {

    private MenuScreens() {
    }

    public static void menu(SecureHomeActivity home) {
        home.findViewById(R.id.tab_bottom_more).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof MenuFragment && shown(home).getView() != null);
    }

    /**
     * The menu is opened first because entry is a view id inside the menu fragment's view. The
     * result is the fragment then found in the home container, cast to screen.
     */
    public static <T extends Fragment> T open(SecureHomeActivity home, int entry, Class<T> screen) {
        menu(home);
        home.findViewById(entry).performClick();
        TestApp.waitUntil(() -> screen.isInstance(shown(home)) && shown(home).getView() != null);
        return screen.cast(shown(home));
    }

    /** Waits for a dialog, closes it and returns its message. */
    public static String dialog() {
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing means a later call waits for a new dialog instead of returning this message
        // again.
        dialog.dismiss();
        return message;
    }
}
