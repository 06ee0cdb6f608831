/*
 * Robolectric tests of the home page against the test backend. They cover the banner slider, the
 * news list with its detail screen and outgoing links, and the updates list with its bulletin
 * screen. Each detail test ends by recreating the activity, then checks that the detail fragment
 * comes back from saved state with the same content.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest extends HomeTest {

    @Test
    public void bannerSliderShowsTheServersBanners() {
        ViewPager slider = home.findViewById(R.id.homepage_image_slider);
        TestApp.waitUntil(() -> slider.getAdapter() != null);
        // The expected count comes from the backend's banner data, so the test follows the fixture
        // instead of a fixed number.
        assertEquals(backend.data().getAsJsonArray("banners").size(), slider.getAdapter().getCount());
    }

    @Test
    public void newsRowOpensDetailWithLinksAndLinkOpensBrowserButRowWithoutContentStays() {
        ListView list = home.findViewById(R.id.mainflow_news_list_view);
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The third news row has no content, and its description view is hidden.
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.mainflow_news_item_description).getVisibility());
        list.performItemClick(null, 2, 0);
        // The condition is true at once, so this only lets pending work run before the check that
        // no detail screen opened.
        TestApp.waitUntil(() -> true);
        assertTrue(shown(home) instanceof HomePageFragment);

        list.performItemClick(null, 0, 0);
        TestApp.waitUntil(() -> shown(home) instanceof NewsDetailFragment);
        assertTrue(text(home, R.id.news_detail_title_text).contains("ödülleri verildi"));
        assertTrue(text(home, R.id.news_detail_text).startsWith("Bu yılın ödül töreni"));
        ViewGroup links = home.findViewById(R.id.news_detail_link_holder);
        assertEquals(2, links.getChildCount());
        // Tapping a link title must start a browser view intent for that link's address.
        links.getChildAt(0).findViewById(R.id.news_detail_link_title).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/haber/odul-toreni", browser.getDataString());

        // a turn of the device makes the screen again from its saved state
        home = app.recreate().get();
        // After recreation the fragment is restored before its view exists, so both are awaited
        // before reading text.
        TestApp.waitUntil(() -> shown(home) instanceof NewsDetailFragment && shown(home).getView() != null);
        assertTrue(text(home, R.id.news_detail_title_text).contains("ödülleri verildi"));
    }

    @Test
    public void updatesRowShowsDateAndOpensBulletin() {
        ListView list = home.findViewById(R.id.mainflow_list_view);
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The list row shows the date with slashes, while the bulletin screen shows the same date
        // with dots.
        assertEquals("03/05/2024", text(list.getAdapter().getView(0, null, list), R.id.mainflow_news_date));
        list.performItemClick(null, 0, 0);
        TestApp.waitUntil(() -> shown(home) instanceof BulletinFragment);
        assertEquals("Gebelik Bülteni: İlk Üç Ay", text(home, R.id.news_detail_title_text));
        // The body is trimmed because only its text content is compared, not surrounding
        // whitespace.
        assertEquals("Düzenli kontroller ve dengeli beslenme çok önemli.", text(home, R.id.news_detail_text).trim());
        assertEquals("03.05.2024", text(home, R.id.news_detail_date));

        home = app.recreate().get();
        TestApp.waitUntil(() -> shown(home) instanceof BulletinFragment && shown(home).getView() != null);
        assertEquals("Gebelik Bülteni: İlk Üç Ay", text(home, R.id.news_detail_title_text));
    }
}
