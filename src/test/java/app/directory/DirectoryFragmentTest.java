/*
 * Robolectric test of the contacts tab. It waits for the directory list to fill from the test
 * backend and reads the first row's name, department and title. It then filters the list through
 * its search view and opens a colleague's profile from a result row. DeviceFilter is installed as
 * a shadow for the run.
 */
package app.directory;

import static org.junit.Assert.assertEquals;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.profile.ui.OtherProfileFragment;
import testsupport.DeviceFilter;
import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceFilter.class)
public class DirectoryFragmentTest extends HomeTest {

    @Test
    public void contactsTabListsColleaguesSearchableAndOpensTheirProfile() {
        home.findViewById(R.id.tab_bottom_contacts).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof DirectoryFragment);
        RecyclerView rows = shown(home).getView().findViewById(R.id.layout_directory_employee_recyclerview);
        // The adapter is set asynchronously. The test waits for it, for all four colleagues and
        // for at least one laid-out row before reading the first child.
        TestApp.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals("Mehmet Demir", text(first, R.id.directory_fullname));
        assertEquals("İnsan Kaynakları", text(first, R.id.directory_department));
        assertEquals("İnsan Kaynakları Müdürü", text(first, R.id.directory_title));

        SearchView search = shown(home).getView().findViewById(R.id.directory_search);
        // The query is set without submitting, so filtering happens as text is typed; "e" matches
        // three of the four colleagues.
        search.setQuery("e", false);
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The query is narrowed to "Can", which must leave exactly one row, and that row is then
        // tapped.
        TestApp.searchAgain(search, rows, "Can", 1);
        rows.getChildAt(0).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof OtherProfileFragment
                && "Can Öztürk".equals(text(shown(home).getView(), R.id.profile_username)));
    }
}
