/*
 * Taps each bottom tab in turn on the home that HomeTest opens. After each tap it checks that the
 * container switches to that tab's fragment and that the tab's icon becomes its selected drawable.
 * Spot checks confirm that a tab left behind goes back to its plain icon.
 */
package www.dteknoloji.com.tr.components.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.ChatListFragment;
import app.directory.DirectoryFragment;
import app.home.fragment.HomePageFragment;
import app.home.fragment.MenuFragment;
import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationTest extends HomeTest {

    /**
     * Waits for the fragment before reading the icon. It then compares the resource id the
     * drawable was created from, read through its shadow, with the expected selected drawable.
     */
    private void tap(int tab, Class<? extends Fragment> screen, int icon, int selectedIcon) {
        home.findViewById(tab).performClick();
        TestApp.waitUntil(() -> screen.isInstance(TestApp.shown(home)));
        assertEquals(selectedIcon, shadowOf(((ImageView) home.findViewById(icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachTabShowsItsScreenAndMarksItsIcon() {
        tap(R.id.tab_bottom_chat, ChatListFragment.class, R.id.tab_bottom_chat_image, R.drawable.ic_bottom_bar_chat_selected);
        // Leaving the home tab must return its icon to the unselected drawable.
        assertEquals(R.drawable.ic_bottom_bar_homepage, shadowOf(((ImageView) home.findViewById(R.id.tab_bottom_homepage_image)).getDrawable()).getCreatedFromResId());
        tap(R.id.tab_bottom_contacts, DirectoryFragment.class, R.id.tab_bottom_contacts_image, R.drawable.ic_bottom_bar_contacts_selected);
        tap(R.id.tab_bottom_more, MenuFragment.class, R.id.tab_bottom_more_image, R.drawable.ic_bottom_bar_more_selected);
        tap(R.id.tab_bottom_homepage, HomePageFragment.class, R.id.tab_bottom_homepage_image, R.drawable.ic_bottom_bar_homepage_selected);
        // Returning to home must unselect the More icon, the tab tapped just before.
        assertEquals(R.drawable.ic_bottom_bar_more, shadowOf(((ImageView) home.findViewById(R.id.tab_bottom_more_image)).getDrawable()).getCreatedFromResId());
    }
}
