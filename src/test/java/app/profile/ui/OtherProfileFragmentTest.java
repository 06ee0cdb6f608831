/*
 * Robolectric tests of another user's profile. It is reached from the directory row whose hidden
 * id field matches a user id, or added directly with an id. The tests check which sections are
 * shown and that each contact icon starts the matching dial or mail intent. They also check that
 * the profile survives activity recreation and that an unknown id shows the server's message. Two
 * static `shown` helpers are imported: one takes the activity and returns the visible fragment,
 * the other checks whether a view inside a root is shown.
 */
package app.profile.ui;

import static app.profile.ui.ProfileFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.directory.DirectoryFragment;
import testsupport.HomeTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class OtherProfileFragmentTest extends HomeTest {

    /** Waits until another user's profile has been bound and returns its view. */
    private View shownProfile(String name) {
        // Both the fragment and its bound name are awaited, since the fragment appears before its
        // data arrives.
        TestApp.waitUntil(() -> shown(home) instanceof OtherProfileFragment && text(shown(home).getView(), R.id.profile_username).equals(name));
        return shown(home).getView();
    }

    /** Contacts tab, then the directory row of that user. */
    private View openFromDirectory(int userId) {
        home.findViewById(R.id.tab_bottom_contacts).performClick();
        // The directory rows load asynchronously, so the test waits for at least one laid-out row
        // before scanning them.
        TestApp.waitUntil(() -> shown(home) instanceof DirectoryFragment && shown(home).getView() != null
                && ((RecyclerView) shown(home).getView().findViewById(R.id.layout_directory_employee_recyclerview)).getChildCount() > 0);
        RecyclerView list = shown(home).getView().findViewById(R.id.layout_directory_employee_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row is matched by the user id in its directory_id field, not by its position.
            if (text(list.getChildAt(i), R.id.directory_id).equals(String.valueOf(userId))) {
                list.getChildAt(i).performClick();
            }
        }
        return shownProfile("Mehmet Demir");
    }

    private Intent tap(View root, int icon) {
        root.findViewById(icon).performClick();
        // Each tap is expected to start an activity, and the next started intent is returned for
        // checking.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void directoryRowShowsThatUserAndIconsOpenDialerAndMail() {
        // The second fixture user is changed before the profile loads so the private e-mail is
        // shown and its icon can be tapped.
        JsonObject mehmet = backend.data().getAsJsonArray("users").get(1).getAsJsonObject();
        mehmet.addProperty("isShowPrivateEMailAddress", true);
        View root = openFromDirectory(2);
        assertEquals("İnsan Kaynakları Müdürü", text(root, R.id.profile_title));
        // The status block is hidden for this user.
        assertFalse(shown(root, R.id.status_holder));
        // Education is shown only when both of its flags are set.
        assertFalse(shown(root, R.id.profile_education_holder));
        assertEquals("İşe Alım Birimi", text(root, R.id.profile_experience));

        Intent mail = tap(root, R.id.person_send_email);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:mehmet.demir@example.com", mail.getDataString());
        // The corporate phones dial the numbers as stored, and the private phone icon starts a
        // dial intent.
        assertEquals("tel:+905552223344", tap(root, R.id.person_call_corporate_cell_phone).getDataString());
        assertEquals("tel:4202", tap(root, R.id.person_call_corporate_office_phone).getDataString());
        assertEquals(Intent.ACTION_DIAL, tap(root, R.id.person_call_personal_cell_phone).getAction());
        assertEquals("mailto:mdemir@mail.example", tap(root, R.id.person_send_personal_email).getDataString());
    }

    @Test
    public void recreatedScreenKeepsItsUser() {
        openFromDirectory(2);
        home = app.recreate().get();
        shownProfile("Mehmet Demir");
    }

    @Test
    public void unknownUserShowsServerMessage() {
        // Id "99" matches no user, and the backend's message is shown in a dialog.
        home.addFragment(OtherProfileFragment.newInstance("99"), R.id.home_fragment_container);
        assertEquals("Kullanıcı bulunamadı.", MenuScreens.dialog());
    }
}
