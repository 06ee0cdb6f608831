/*
 * Robolectric test of the Biriz screen opened from the menu. Each of its three tabs shows only its
 * own box. Its five collapsible sections behave as an accordion: opening one closes the others,
 * and tapping the open one closes it. Each row of SECTIONS holds the closed box, open box and
 * arrow ids in that order, and the helpers read them as [0], [1] and [2].
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeTest;
import testsupport.MenuScreens;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class BirizFragmentTest extends HomeTest {

    private static final int[][] SECTIONS = {
            {R.id.biriz_idea_closed_box, R.id.biriz_idea_open_box, R.id.biriz_idea_arrow},
            {R.id.biriz_information_closed_box, R.id.biriz_information_open_box, R.id.biriz_information_arrow},
            {R.id.biriz_thanks_closed_box, R.id.biriz_thanks_open_box, R.id.biriz_thanks_arrow},
            {R.id.biriz_invitation_closed_box, R.id.biriz_invitation_open_box, R.id.biriz_invitation_arrow},
            {R.id.biriz_permission_closed_box, R.id.biriz_permission_open_box, R.id.biriz_permission_arrow}};
    private static final int[] BOXES = {R.id.biriz_manifest_box, R.id.biriz_language_box, R.id.biriz_gallery_box};
    private static final int[] TABS = {R.id.biriz_manifest_tab, R.id.biriz_language_tab, R.id.biriz_gallery_tab};

    @Before
    public void setUp() {
        MenuScreens.open(home, R.id.menu_biriz, BirizFragment.class);
    }

    /**
     * Asserts that only the view at index shown is displayed; with shown = -1 it asserts that none
     * is.
     */
    private void assertOnly(int[] views, int shown) {
        for (int i = 0; i < views.length; i++) assertEquals(i == shown, home.findViewById(views[i]).isShown());
    }

    /**
     * For every section, the open box is shown and the arrow is ic_arrow_up only at index open;
     * all others expect a hidden box and ic_arrow_right. Passing -1 expects all sections closed.
     */
    private void assertOpenSection(int open) {
        for (int i = 0; i < SECTIONS.length; i++) {
            assertEquals(i == open, home.findViewById(SECTIONS[i][1]).isShown());
            assertEquals(i == open ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_right,
                    shadowOf(((ImageView) home.findViewById(SECTIONS[i][2])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void eachTabShowsItsOwnBoxAndTheFiveSectionsOpenOneAtATime() {
        assertOnly(BOXES, 0);
        // Tabs are clicked from last to first (2, 1, 0), so each click moves away from the tab
        // shown before it.
        for (int tab = 2; tab >= 0; tab--) {
            home.findViewById(TABS[tab]).performClick();
            assertOnly(BOXES, tab);
        }
        // Switches to the second tab before the sections are checked; isShown is true only when
        // every ancestor view is visible.
        home.findViewById(TABS[1]).performClick();
        assertOpenSection(-1);
        for (int i = 0; i < SECTIONS.length; i++) {
            home.findViewById(SECTIONS[i][0]).performClick();
            assertOpenSection(i);
        }
        // A second tap on the header of section 4, which is open, closes it and leaves no section
        // open.
        home.findViewById(SECTIONS[4][0]).performClick();
        assertOpenSection(-1);
    }
}
