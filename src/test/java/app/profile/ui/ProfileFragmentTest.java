/*
 * Checks the own-profile screen end to end: each test gets a fresh backend from BackendTest, opens
 * the secure home as a seeded user and taps the toolbar avatar. The first test waits until a
 * ProfileFragment fills the home container and its username is bound. It then checks the bound
 * fields, which optional blocks are visible, the tag cells and both images against the server's
 * data. The second test empties the backend's token table, so the profile request fails, and reads
 * the dialog that failure produces.
 */
package app.profile.ui;

import static org.junit.Assert.assertEquals;
import static testsupport.TestApp.text;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends BackendTest {

    /**
     * True only when the view itself is VISIBLE; an id absent from root makes findViewById return
     * null and the call throws instead of giving false.
     */
    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the toolbar avatar and waits until the own profile has been bound. */
    static View openOwnProfile(SecureHomeActivity home) {
        home.findViewById(R.id.toolbar_profilepic).performClick();
        // The fragment swap does not happen on the click itself, so the main looper runs until the
        // container holds a ProfileFragment; reading getView earlier would give the previous
        // screen.
        TestApp.waitUntil(() -> TestApp.shown(home) instanceof ProfileFragment);
        View root = TestApp.shown(home).getView();
        // The view exists before the server answers, so a non-empty username is what marks the
        // response as bound and lets callers read every field at once.
        TestApp.waitUntil(() -> !text(root, R.id.profile_username).isEmpty());
        return root;
    }

    @Test
    public void toolbarAvatarOpensOwnProfileFilledFromServer() {
        // User 1 is the seeded record whose values the assertions below expect.
        View root = openOwnProfile(TestApp.home(backend, 1, new Intent()));
        assertEquals("Ayşe Yılmaz", text(root, R.id.profile_username));
        assertEquals("Kıdemli Yazılım Uzmanı", text(root, R.id.profile_title));
        assertEquals("Bilgi Teknolojileri", text(root, R.id.profile_department));
        assertEquals("Yeni sürüm yolda!", text(root, R.id.profile_onmymind));
        assertEquals("01/09/2014", text(root, R.id.profile_startdate));
        assertEquals("BT-01", text(root, R.id.profile_departmentcode));
        assertEquals("ayse.yilmaz@example.com", text(root, R.id.profile_email));
        assertEquals("+905551112233", text(root, R.id.profile_cellPhone));
        assertEquals("4101", text(root, R.id.profile_officePhone));
        assertEquals("Mobil uygulamalar ve kahve tutkunu.", text(root, R.id.profile_about));
        assertEquals("Ege Üniversitesi", text(root, R.id.profile_education));
        assertEquals("Bilgisayar Mühendisliği", text(root, R.id.profile_major_title));
        assertEquals("Mobil Takım Lideri", text(root, R.id.profile_title_title));
        assertEquals(true, shown(root, R.id.profile_education_holder) && shown(root, R.id.profile_experience_holder));
        // Only the e-mail may be shown, and the block needs both: it stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.profile_personal_information_holder).getVisibility());
        ViewGroup tags = root.findViewById(R.id.profile_label_container);
        // Exactly three tag cells are expected, and index 2 is the third and last of them.
        assertEquals(3, tags.getChildCount());
        assertEquals("Kahve", text(tags.getChildAt(2), R.id.profile_label_cell));
        // The pictures arrive after the text, so the test waits until both ImageViews hold a
        // drawable instead of asserting at once.
        TestApp.waitUntil(() -> ((ImageView) root.findViewById(R.id.profile_coverpicture)).getDrawable() != null
                && ((ImageView) root.findViewById(R.id.profile_profilepicture)).getDrawable() != null);
    }

    @Test
    public void serverErrorShowsItsMessage() {
        SecureHomeActivity home = TestApp.home(backend, 3, new Intent());
        // The home tab's own requests end first, so only the profile's request meets the lost session.
        TestApp.waitUntil(() -> home.findViewById(R.id.content_layout).findViewWithTag("PROCESS_OVERLAY") == null);
        // Clearing every entry of the backend's tokens object makes the token issued for user 3
        // unknown to the server, while the device still holds it.
        backend.data().getAsJsonObject("tokens").entrySet().clear();
        home.findViewById(R.id.toolbar_profilepic).performClick();
        // MenuScreens.dialog waits for the dialog to show, dismisses it and returns its message.
        assertEquals("Oturum süreniz doldu. Lütfen tekrar giriş yapın.", MenuScreens.dialog());
    }
}
