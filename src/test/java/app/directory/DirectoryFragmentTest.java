package app.directory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.profile.ui.OtherProfileFragment;
import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class DirectoryFragmentTest extends BackendTest {

    private static Fragment shown(SecureHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void contactsTabListsColleaguesSearchableAndOpensTheirProfile() {
        SecureHomeActivity home = TestApp.home(backend, 1, new Intent());
        home.findViewById(R.id.tab_bottom_contacts).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof DirectoryFragment);
        RecyclerView rows = shown(home).getView().findViewById(R.id.layout_directory_employee_recyclerview);
        TestApp.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals("Mehmet Demir", text(first, R.id.directory_fullname));
        assertEquals("İnsan Kaynakları", text(first, R.id.directory_department));
        assertEquals("İnsan Kaynakları Müdürü", text(first, R.id.directory_title));

        ((SearchView) shown(home).getView().findViewById(R.id.directory_search)).setQuery("Can", false);
        TestApp.waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof OtherProfileFragment
                && "Can Öztürk".equals(text(shown(home).getView(), R.id.profile_username)));
    }
}
