/*
 * Tests the report screen, which has a strip of year cells and a list of files, both filled from
 * the fake backend for each report type tab. setUp adds the fragment and waits for the default
 * type's three years and its first-year file. The shown helper compares the comma-joined texts of
 * both views in a single wait. assertBold checks that only the selected year cell uses the bold
 * typeface. Other tests switch tabs, survive an activity recreate, pick a year, and either
 * download a backend file or open an outside link.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.text;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import app.home.ui.util.FontType;
import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest extends HomeTest {

    /**
     * Container of the year cells. Each child holds a year_selection_cell text view.
     */
    private ViewGroup years;
    private ListView files;

    @Before
    public void setUp() {
        home.addFragment(ReportFragment.newInstance(home), R.id.home_fragment_container);
        TestApp.waitUntil(() -> home.findViewById(R.id.report_content_list) != null);
        years = home.findViewById(R.id.year_container);
        files = home.findViewById(R.id.report_content_list);
        shown("2024,2023,2022", "Faaliyet Raporu 2024 Q1");
    }

    /** Waits until the year strip and the file list show these texts. */
    private void shown(String yearTexts, String fileTitles) {
        // Joins the year cells and file titles with commas, so three cells give 2024,2023,2022.
        // The wait continues until both strings equal the expected ones, so a screen that is only
        // partly refreshed keeps the wait going.
        TestApp.waitUntil(() -> {
            StringBuilder y = new StringBuilder(), f = new StringBuilder();
            for (int i = 0; i < years.getChildCount(); i++) y.append(i > 0 ? "," : "").append(text(years.getChildAt(i), R.id.year_selection_cell));
            for (int i = 0; i < files.getChildCount(); i++) f.append(i > 0 ? "," : "").append(text(files.getChildAt(i), R.id.report_name_title));
            return y.toString().equals(yearTexts) && f.toString().equals(fileTitles);
        });
    }

    private void assertBold(int yearIndex) {
        for (int i = 0; i < years.getChildCount(); i++) {
            TextView cell = years.getChildAt(i).findViewById(R.id.year_selection_cell);
            // The selected index must use the bold typeface instance, and every other cell must
            // use a different one.
            if (i == yearIndex) assertSame(FontType.OpensansBold.getTypeface(home), cell.getTypeface());
            else assertNotSame(FontType.OpensansBold.getTypeface(home), cell.getTypeface());
        }
    }

    @Test
    public void typeTabsLoadTheirYearsAndTheFirstYearsFiles() {
        assertBold(0);
        home.findViewById(R.id.report_sector_tab).performClick();
        // Each tab replaces both views and selects its first year. The sector tab shows two years,
        // with the 2023 file listed.
        shown("2023,2022", "Sektör Raporu 2023");
        home.findViewById(R.id.report_sustainability_tab).performClick();
        shown("2023,2021", "Sürdürülebilirlik Raporu 2023");
        assertBold(0);
    }

    @Test
    public void typeTabsStillLoadAfterRotation() {
        // recreate builds a new activity. home and the cached views must therefore be looked up
        // again, because the old references belong to the destroyed instance.
        app.recreate();
        home = app.get();
        years = home.findViewById(R.id.year_container);
        files = home.findViewById(R.id.report_content_list);
        home.findViewById(R.id.report_sector_tab).performClick();
        shown("2023,2022", "Sektör Raporu 2023");
    }

    @Test
    public void tappingAYearSelectsItAndListsItsFiles() {
        // Index 2 is 2022. Its file replaces the list while the year strip stays the same, and the
        // bold moves to that cell.
        years.getChildAt(2).performClick();
        shown("2024,2023,2022", "Faaliyet Raporu 2022");
        assertBold(2);
    }

    @Test
    public void reportFileDownloadsFromBackendOrOpensItsLink() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted up front, so the first tap goes straight to a download
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        files.getChildAt(0).performClick();
        assertEquals(1, downloads.getRequestCount());
        assertEquals(backend.baseUrl().replace("/api/", "") + "/files/CmsFileHandler/faaliyet-2024-q1.pdf",
                shadowOf(downloads.getRequest(0)).getUri().toString());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("İndirme Tamamlandı!", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.report_sector_tab).performClick();
        shown("2023,2022", "Sektör Raporu 2023");
        // The 2022 sector file opens a link rather than downloading, so the download count stays
        // at one.
        years.getChildAt(1).performClick();
        shown("2023,2022", "Sektör Görünümü 2022");
        files.getChildAt(0).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/sektor-gorunumu-2022", browser.getDataString());
        assertEquals(1, downloads.getRequestCount());
    }
}
