/*
 * Tests the Biriz gallery path. The gallery tab lists two folders, and the first folder opens a
 * grid of its three images. Tapping the second image opens a pager positioned at it. After
 * recreation the pager still has its three pages, and back returns to the grid with the folder's
 * title.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static testsupport.TestApp.text;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest extends HomeTest {

    @Test
    public void birizFolderOpensItsImagesAndAnImageOpensThePagerAtIt() {
        home.addFragment(BirizFragment.newInstance(), R.id.home_fragment_container);
        TestApp.waitUntil(() -> home.findViewById(R.id.biriz_gallery_tab) != null);
        home.findViewById(R.id.biriz_gallery_tab).performClick();
        ListView folders = home.findViewById(R.id.biriz_gallery_folder_list);
        TestApp.waitUntil(() -> folders.getChildCount() == 2);
        folders.getChildAt(0).findViewById(R.id.biriz_gallery_clickable_area).performClick();

        TestApp.waitUntil(() -> home.findViewById(R.id.gridview) != null);
        assertEquals("Bahar Senligi 2024", text(home, R.id.gallery_title));
        GridView grid = home.findViewById(R.id.gridview);
        TestApp.waitUntil(() -> grid.getChildCount() == 3);
        // Waits for the first cell's progress view to become GONE before any image is tapped.
        TestApp.waitUntil(() -> grid.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE);

        // Position 1 with id 1 selects the second image, senlik2.png.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        TestApp.waitUntil(() -> home.findViewById(R.id.pager) != null);
        ViewPager pager = home.findViewById(R.id.pager);
        TestApp.waitUntil(() -> pager.getChildCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        // The pager also keeps neighbouring pages as children, so the page on screen is the child
        // whose left edge equals the current scroll offset.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        assertEquals("senlik2.png", text(page, R.id.image_name));
        View image = page.findViewById(R.id.timage);
        // Waits until the page's image view is made visible.
        TestApp.waitUntil(() -> image.getVisibility() == View.VISIBLE);

        // Rotated, the pager keeps its images and the grid behind it its folder.
        app.recreate();
        home = app.get();
        TestApp.waitUntil(() -> home.findViewById(R.id.pager) != null && ((ViewPager) home.findViewById(R.id.pager)).getChildCount() == 3);
        // Back leaves the pager for the grid, whose title must still name the same folder after
        // recreation.
        home.onBackPressed();
        TestApp.waitUntil(() -> home.findViewById(R.id.gallery_title) != null);
        assertEquals("Bahar Senligi 2024", text(home, R.id.gallery_title));
    }
}
