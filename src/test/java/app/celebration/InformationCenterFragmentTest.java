/*
 * Exercises the information center screen against the fake backend. The address box shows first,
 * and the procedure tab swaps it for a list of three server documents. Filtering combines a
 * case-insensitive keyword with start and end dates picked in date dialogs, and cancelling a
 * picker clears its date. Tapping a document first asks for storage permission, then queues a
 * download from the backend; a row with an outside link opens the browser instead. Every test
 * starts from setUp, which adds the fragment and waits until the list has an adapter.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.text;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class InformationCenterFragmentTest extends HomeTest {

    /**
     * The procedure list, looked up once in setUp and used by every helper. Rows are read as its
     * child views, so row counts rely on all rows being laid out.
     */
    private ListView list;

    @Before
    public void setUp() {
        // The fragment is added directly rather than through the menu, and its views appear
        // asynchronously. That is why the list and then its adapter are each awaited.
        home.addFragment(InformationCenterFragment.newInstance(), R.id.home_fragment_container);
        TestApp.waitUntil(() -> home.findViewById(R.id.procedure_content_list) != null);
        list = home.findViewById(R.id.procedure_content_list);
        TestApp.waitUntil(() -> list.getAdapter() != null);
    }

    private void openProcedures() {
        home.findViewById(R.id.information_center_procedure_tab).performClick();
        // Three rows is the whole unfiltered server list, so this wait also covers the load.
        TestApp.waitUntil(() -> list.getChildCount() == 3);
    }

    private String document(int row) {
        return text(list.getChildAt(row), R.id.procedure_list_item_document);
    }

    /**
     * Clicks a date button, sets the newest dialog to the given date and confirms it. The month is
     * zero-based as in DatePickerDialog, so 0 is January. Idling the main looper lets the date
     * listener update the screen before the next step.
     */
    private void pick(int button, int year, int month, int day) {
        home.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Filters by the keyword and waits until the list shows just this document. */
    private void filter(String keyword, String document) {
        ((TextView) home.findViewById(R.id.procedure_search_keyword_text)).setText(keyword);
        // The wait checks both the count and the document name, because a list left over from the
        // previous filter may also have exactly one row.
        home.findViewById(R.id.procedure_button_list).performClick();
        TestApp.waitUntil(() -> list.getChildCount() == 1 && document(0).equals(document));
    }

    @Test
    public void addressTabFirstThenProcedureTabListsServerDocuments() {
        assertTrue(home.findViewById(R.id.information_center_address_box).isShown());
        assertTrue(!list.isShown());
        openProcedures();
        assertTrue(list.isShown());
        assertTrue(!home.findViewById(R.id.information_center_address_box).isShown());
        assertEquals("İzin Prosedürü", document(0));
        assertEquals("10/01/2024", text(list.getChildAt(0), R.id.procedure_list_item_date));
    }

    @Test
    public void keywordIgnoresCaseAndPickedDatesNarrowTheList() {
        openProcedures();
        // An upper-case keyword still finds the document, which shows that matching ignores case.
        filter("MASRAF", "Masraf Yönetmeliği");

        // Picks 1 to 31 January 2024. The start text then reads 01/01/2024, day first, and the
        // first document, dated 10/01/2024, falls inside the range.
        pick(R.id.procedure_start_date_button, 2024, 0, 1);
        pick(R.id.procedure_end_date_button, 2024, 0, 31);
        assertEquals("01/01/2024", text(home, R.id.procedure_start_date_text));
        filter("i", "İzin Prosedürü");
        // An empty keyword still leaves a single row, so the two dates alone narrow the list.
        filter("", "İzin Prosedürü");

        // Tapping a date button and leaving its picker clears that date; with no keyword the list is whole again.
        for (int button : new int[] {R.id.procedure_start_date_button, R.id.procedure_end_date_button}) {
            home.findViewById(button).performClick();
            ShadowDialog.getLatestDialog().cancel();
        }
        // Listing again applies the cleared dates. Three rows means no filter is left.
        home.findViewById(R.id.procedure_button_list).performClick();
        TestApp.waitUntil(() -> list.getChildCount() == 3);
    }

    @Test
    public void procedureDownloadsBackendFileAfterPermissionAndOtherLinkOpensBrowser() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        openProcedures();
        list.getChildAt(0).performClick();
        // Without the permission, the tap queues nothing and starts the system permission request
        // activity instead.
        assertEquals(0, downloads.getRequestCount());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());

        // Once the permission is granted, the same tap queues exactly one download. Its URL is the
        // backend base with /api/ removed, followed by the file path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getChildAt(0).performClick();
        assertEquals(1, downloads.getRequestCount());
        String url = shadowOf(downloads.getRequest(0)).getUri().toString();
        assertEquals(backend.baseUrl().replace("/api/", "") + "/files/CmsFileHandler/izin-proseduru.pdf", url);
        // Sending the completion broadcast and idling the looper lets the screen's receiver show
        // its toast.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("İndirme Tamamlandı!", ShadowToast.getTextOfLatestToast());

        // Reading null here proves nothing else is pending, so the next started activity comes
        // from the third row. That row opens a link and leaves the download count at one.
        assertNull(shadowOf(home).getNextStartedActivity());
        list.getChildAt(2).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/bilgi-guvenligi", browser.getDataString());
        assertEquals(1, downloads.getRequestCount());
    }
}
