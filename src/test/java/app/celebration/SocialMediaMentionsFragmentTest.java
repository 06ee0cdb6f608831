/*
 * Tests social media mentions, opened from the More tab's menu, for two users. For user 1, three
 * mention rows expand on a tap and collapse on a second tap, and each row's detail opens its own
 * link; expanding a second row leaves the first collapsed. The channels button opens the channels
 * screen, and its back button returns to the mentions. User 2 lands directly on the channels
 * screen, whose buttons start app or page intents, and both back paths return to the menu.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.home.fragment.MenuFragment;
import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SocialMediaMentionsFragmentTest extends BackendTest {

    /**
     * Assigned by open, because each test builds its own home activity for the chosen user.
     */
    private SecureHomeActivity home;

    /** Opens social media from the More tab's menu as the user with this id. */
    private void open(int userId) {
        // Builds the activity against the fake backend for this user id. The menu entry is awaited
        // because it appears only after the More tab's content loads.
        home = TestApp.home(backend, userId, new Intent());
        home.findViewById(R.id.tab_bottom_more).performClick();
        TestApp.waitUntil(() -> home.findViewById(R.id.menu_socialmedia) != null);
        home.findViewById(R.id.menu_socialmedia).performClick();
    }

    /**
     * A row counts as expanded only when its content holder shows and its title holder is hidden.
     * A row caught halfway therefore reads as not expanded.
     */
    private boolean expanded(View row) {
        return row.findViewById(R.id.social_media_cell_content_holder).isShown() && !row.findViewById(R.id.social_media_cell_title_holder).isShown();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void mentionsExpandOnTapAndEachDetailOpensItsOwnLink() {
        open(1);
        TestApp.waitUntil(() -> home.findViewById(R.id.socialmedia_content_list) != null);
        ListView list = home.findViewById(R.id.socialmedia_content_list);
        TestApp.waitUntil(() -> list.getChildCount() == 3);
        assertTrue(home.findViewById(R.id.socialmedia_accounts_button).isShown());
        assertEquals("Twitter/Twitter", text(list.getChildAt(0), R.id.socialmedia_item_source));
        assertEquals("Negatif", text(list.getChildAt(1), R.id.socialmedia_item_semantic));

        // performItemClick with the row view and its position goes through the list's item click
        // listener, the same path a real tap takes.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestApp.waitUntil(() -> expanded(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.socialmedia_buttom_view_detail).performClick();
        assertEquals("http://twitter.com/dmobile/status/1001", shadowOf(home).getNextStartedActivity().getDataString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestApp.waitUntil(() -> !expanded(list.getChildAt(0)));

        list.performItemClick(list.getChildAt(1), 1, 0);
        // Both conditions are awaited together, which shows that expanding the second row leaves
        // the first collapsed.
        TestApp.waitUntil(() -> expanded(list.getChildAt(1)) && !expanded(list.getChildAt(0)));
        list.getChildAt(1).findViewById(R.id.socialmedia_buttom_view_detail).performClick();
        assertEquals("http://www.facebook.com/dmobile/posts/2002", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void channelsButtonOpensChannelsAndItsBackReturnsToMentions() {
        open(1);
        TestApp.waitUntil(() -> home.findViewById(R.id.socialmedia_accounts_button) != null && home.findViewById(R.id.socialmedia_accounts_button).isShown());
        home.findViewById(R.id.socialmedia_accounts_button).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof SocialMediaFragment);
        home.findViewById(R.id.socialmedia_button_back).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof SocialMediaMentionsFragment);
        TestApp.waitUntil(() -> ((ListView) home.findViewById(R.id.socialmedia_content_list)).getChildCount() == 3);
    }

    @Test
    public void noMentionsOpensChannelsWhoseButtonsOpenAppsOrPagesAndBackReturnsToMenu() {
        open(2);
        TestApp.waitUntil(() -> shown(home) instanceof SocialMediaFragment);

        home.findViewById(R.id.socialmedia_button_twitter).performClick();
        // Each channel button starts one activity, and each is read right after its click, so the
        // results follow click order.
        assertEquals("https://tr.linkedin.com/company/example-corp", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.socialmedia_button_facebook).performClick();
        assertEquals("fb://page/123456789012345", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.socialmedia_button_instagram).performClick();
        // This button's intent is checked by its target package rather than by a data string.
        assertEquals("com.instagram.android", shadowOf(home).getNextStartedActivity().getPackage());

        // The system back key goes where the screen's own back button goes: to the menu, which opens it again.
        for (Runnable back : new Runnable[] {home::onBackPressed, () -> home.findViewById(R.id.socialmedia_button_back).performClick()}) {
            back.run();
            TestApp.waitUntil(() -> shown(home) instanceof MenuFragment);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            home.findViewById(R.id.menu_socialmedia).performClick();
            TestApp.waitUntil(() -> shown(home) instanceof SocialMediaFragment);
        }
    }
}
