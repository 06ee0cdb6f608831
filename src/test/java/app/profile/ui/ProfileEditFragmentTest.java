/*
 * Robolectric tests of editing one's own profile against the test backend. `openEditor` builds a
 * home screen signed in as a given user, opens that user's profile and taps its edit button. Each
 * section's edit button opens a dialog whose fields, OK button and show/hide toggle change the
 * editor at once. Saving then sends all edits to the backend and returns to the profile. Picture
 * edits go through a source dialog whose positive button uses the camera and whose negative button
 * uses the gallery. The `Gallery` provider stands for the media store there, and each upload ends
 * in a success dialog.
 */
package app.profile.ui;

import static app.profile.ui.ProfileFragmentTest.openOwnProfile;
import static app.profile.ui.ProfileFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.shown;
import static testsupport.TestApp.text;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.home.ui.util.GsonProvider;
import app.user.model.UserProfile;
import testsupport.BackendTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest extends BackendTest {

    /**
     * These are set by each openEditor call, since this class builds its own home screen instead
     * of inheriting one.
     */
    private ActivityController<SecureHomeActivity> app;
    private SecureHomeActivity home;

    private View openEditor(int userId) {
        app = TestApp.homeController(backend, userId, new Intent());
        home = app.get();
        openOwnProfile(home).findViewById(R.id.profile_edit_button_container).performClick();
        TestApp.waitUntil(() -> shown(home) instanceof ProfileEditFragment);
        return shown(home).getView();
    }

    /** Taps a section's edit button and returns the dialog it opens. */
    private static Dialog dialogOf(View root, int editButton) {
        root.findViewById(editButton).performClick();
        // The dialog opened by the tap is the latest one Robolectric has recorded.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int field, String value) {
        ((EditText) dialog.findViewById(field)).setText(value);
    }

    @Test
    public void statusAndAboutDialogsShowHideOrChangeTheirText() {
        View root = openEditor(2);
        // The status is empty, so its dialog offers to show it, and a new text shows at once.
        Dialog status = dialogOf(root, R.id.profile_onmymind_edit_button);
        // The toggle's label shows the action it will perform: "Göster" when the section is hidden
        // and "Gizle" when it is shown.
        assertEquals("Göster", text(status.getWindow().getDecorView(), R.id.dialog_profile_hide_button));
        type(status, R.id.dialog_edittext_1, "Toplantıdayım");
        status.findViewById(R.id.dialog_profile_ok_button).performClick();
        // Confirming the dialog updates the editor's view immediately; nothing is sent until save.
        assertEquals("Toplantıdayım", text(root, R.id.profile_onmymind));
        assertTrue(shown(root, R.id.profile_edit_status_holder));

        Dialog about = dialogOf(root, R.id.profile_about_edit_button);
        assertEquals("Gizle", text(about.getWindow().getDecorView(), R.id.dialog_profile_hide_button));
        // Tapping the hide toggle on a shown section hides it in the editor.
        about.findViewById(R.id.dialog_profile_hide_button).performClick();
        assertFalse(shown(root, R.id.profile_about_container));
    }

    @Test
    public void tagsReadonlyAndPersonalDialogsChangeTheirParts() {
        View root = openEditor(1);
        Dialog tags = dialogOf(root, R.id.profile_tags_edit_button);
        // Tags are prefilled as one text, each followed by a comma.
        assertEquals("Android,Java,Kahve,", text(tags.getWindow().getDecorView(), R.id.profile_dialog_field1));
        // The text is split on commas, each part is trimmed and the empty part after the last
        // comma is dropped. So "Kotlin , Go," yields the two chips "Kotlin" and "Go".
        type(tags, R.id.profile_dialog_field1, "Kotlin , Go,");
        tags.findViewById(R.id.dialog_profile_ok_button).performClick();
        ViewGroup chips = root.findViewById(R.id.profile_label_container);
        assertEquals(2, chips.getChildCount());
        assertEquals("Go", text(chips.getChildAt(1), R.id.profile_label_cell));

        Dialog education = dialogOf(root, R.id.profile_education_edit_button);
        // The education dialog is prefilled with the stored school before its toggle hides the
        // section.
        assertEquals("Ege Üniversitesi", text(education.getWindow().getDecorView(), R.id.profile_dialog_field1));
        education.findViewById(R.id.dialog_profile_hide_button).performClick();
        assertFalse(shown(root, R.id.profile_education_container));
        dialogOf(root, R.id.profile_experience_edit_button).findViewById(R.id.dialog_profile_hide_button).performClick();
        assertFalse(shown(root, R.id.profile_edit_experience_container));

        // The private phone is not to be shown (only the e-mail is), so the block starts hidden.
        assertFalse(shown(root, R.id.profile_personalinformation_container));
        Dialog personal = dialogOf(root, R.id.profile_personal_edit_button);
        assertEquals("Göster", text(personal.getWindow().getDecorView(), R.id.dialog_profile_hide_button));
        type(personal, R.id.profile_dialog_field1, "+905320001122");
        type(personal, R.id.profile_dialog_field2, "ayse@home.example");
        // A keyboard types only into a field with an input class.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) personal.findViewById(R.id.profile_dialog_field2)).getInputType() & InputType.TYPE_MASK_CLASS);
        personal.findViewById(R.id.dialog_profile_ok_button).performClick();
        // The private e-mail typed into the dialog is shown in the editor once confirmed.
        assertEquals("ayse@home.example", text(root, R.id.profile_personalemail));
        // The toggle, labelled to show when the block is hidden, makes the private block visible.
        dialogOf(root, R.id.profile_personal_edit_button).findViewById(R.id.dialog_profile_hide_button).performClick();
        assertTrue(shown(root, R.id.profile_personalinformation_container));
    }

    @Test
    public void recreatedEditorStillShowsTheProfile() {
        openEditor(1);
        app.recreate();
        home = app.get();
        TestApp.waitUntil(() -> {
            // After recreation the editor is found by its class name tag and must rebind the
            // user's name into its restored view.
            Fragment restored = home.getSupportFragmentManager().findFragmentByTag(ProfileEditFragment.class.getName());
            return restored.getView() != null && text(restored.getView(), R.id.profile_username).equals("Ayşe Yılmaz");
        });
    }

    @Test
    public void saveSendsEditsAndProfileShowsSavedValues() {
        View root = openEditor(1);
        Dialog status = dialogOf(root, R.id.profile_onmymind_edit_button);
        type(status, R.id.dialog_edittext_1, "Tatildeyim");
        status.findViewById(R.id.dialog_profile_ok_button).performClick();
        Dialog personal = dialogOf(root, R.id.profile_personal_edit_button);
        type(personal, R.id.profile_dialog_field1, "+905320001122");
        type(personal, R.id.profile_dialog_field2, "ayse@home.example");
        personal.findViewById(R.id.dialog_profile_ok_button).performClick();
        // Tapping the toggle makes the private information visible, which the stored
        // isShowPrivateMobilePhone flag must reflect after save.
        dialogOf(root, R.id.profile_personal_edit_button).findViewById(R.id.dialog_profile_hide_button).performClick();

        root.findViewById(R.id.profile_edit_button_container).performClick();
        // Text edits confirm their save with a toast, unlike picture uploads, which use a dialog.
        TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Profil bilgileriniz güncellendi", ShadowToast.getTextOfLatestToast());
        // The first fixture user is user 1. Their stored record must hold the new status and the
        // show flag turned on.
        JsonObject stored = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("Tatildeyim", stored.get("postStatusText").getAsString());
        assertTrue(stored.get("isShowPrivateMobilePhone").getAsBoolean());

        TestApp.waitUntil(() -> shown(home) instanceof ProfileFragment);
        View profile = shown(home).getView();
        TestApp.waitUntil(() -> text(profile, R.id.profile_onmymind).equals("Tatildeyim"));
        assertTrue(shown(profile, R.id.profile_personal_information_holder));
        assertEquals("+905320001122", text(profile, R.id.profile_personalphonenumber));
        assertEquals("ayse@home.example", text(profile, R.id.profile_personalemail));
        // Education was not edited, so the profile still shows the stored school next to the saved
        // values.
        assertEquals("Ege Üniversitesi", text(profile, R.id.profile_education));
    }

    @Test
    public void refusedSaveShowsServerMessageAndKeepsEditor() {
        View root = openEditor(1);
        Dialog personal = dialogOf(root, R.id.profile_personal_edit_button);
        type(personal, R.id.profile_dialog_field2, "not-a-mail");
        personal.findViewById(R.id.dialog_profile_ok_button).performClick();
        root.findViewById(R.id.profile_edit_button_container).performClick();
        // The backend refuses the malformed e-mail, and its message is shown in a dialog.
        assertEquals("Geçerli bir e-posta adresi giriniz.", MenuScreens.dialog());
        // No success toast appears, and the editor stays open so the edit can be corrected.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof ProfileEditFragment);
    }

    /** The gallery's media store: every picked image is the file at {@link #path}. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by each test before registration. When it is null, the single row returned holds a
         * null path.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query, whatever its URI or projection, returns a single row with only the DATA
            // column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps a picture's edit area and one of the source dialog's buttons. */
    private void pick(View root, int area, int button) {
        root.findViewById(area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work posted to the main thread by the button tap, so the started intent or
        // permission request can be inspected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitSuccessMessage() {
        TestApp.waitUntil(() -> {
            // The message view is looked up in the latest dialog, which may not be the success
            // dialog yet, so null is allowed.
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && message.getText().toString().equals("Profil bilgileriniz güncellendi");
        });
    }

    @Test
    public void cameraProfilePhotoShowsUploadsAndReachesToolbar() throws Exception {
        View root = openEditor(1);
        // A camera activity answering image capture with the default category is registered, so
        // the editor finds something to start.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, filter);
        // Without the camera permission the tap only asks for it.
        pick(root, R.id.profile_picture_edit, DialogInterface.BUTTON_POSITIVE);
        // Without the permission, whatever activity was started is not the capture intent, and the
        // camera permission is requested instead.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(root, R.id.profile_picture_edit, DialogInterface.BUTTON_POSITIVE);
        // With the permission granted, the same tap starts the capture for a result, with an
        // output location in the intent.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera's output is simulated by writing the fixture image to the path the activity
        // chose for the photo.
        Files.write(new File(home.photoPath).toPath(), backend.file("taken.png"));
        // The result comes with no data intent because the picture is read from the output file.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);

        awaitSuccessMessage();
        assertEquals(96, ((BitmapDrawable) ((ImageView) root.findViewById(R.id.profile_profilepicture)).getDrawable()).getBitmap().getWidth());
        String photoUrl = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("photoUrl").getAsString();
        // The upload stores the photo under "/files/u1-photo-" plus digits and ".jpg". Cutting the
        // seven characters of "/files/" gives the file name the backend serves.
        assertTrue(photoUrl.matches("/files/u1-photo-\\d+\\.jpg"));
        assertTrue(backend.file(photoUrl.substring(7)).length > 0);
        // The toolbar avatar shows the picture saved where the stored user's photo now points.
        String directory = GsonProvider.getGson().fromJson(SessionStore.getInstance(home).getUser(), UserProfile.class).getPhoto();
        ImageView avatar = home.findViewById(R.id.toolbar_profilepic);
        assertTrue(((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(directory + "/profilePicture.jpg")));
    }

    @Test
    public void galleryCoverShowsAndUploads() throws Exception {
        View root = openEditor(2);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(home.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), backend.file("cover-picked.png"));
        Gallery.path = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        // The negative button of the source dialog chooses the gallery, which starts a pick intent
        // for a result.
        pick(root, R.id.profile_coverpicture_edit, DialogInterface.BUTTON_NEGATIVE);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, intent.getAction());
        // The returned URI goes through the Gallery provider to the picked file.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        awaitSuccessMessage();
        assertEquals(480, ((BitmapDrawable) ((ImageView) root.findViewById(R.id.profile_coverpicture)).getDrawable()).getBitmap().getWidth());
        // After the upload, the stored cover no longer points to the fixture's original cover
        // file.
        assertNotEquals("/files/cover2.png", backend.data().getAsJsonArray("users").get(1).getAsJsonObject().get("coverPhotoUrl").getAsString());
    }

    @Test
    public void unreadablePhotoShowsErrorAndUploadsNothing() {
        openEditor(1);
        ProfileEditFragment editor = (ProfileEditFragment) shown(home);
        // Both camera paths point to a file that does not exist, and the gallery provider returns
        // a null path.
        home.photoPath = home.coverPhotoPath = new File(home.getCacheDir(), "missing.png").getPath();
        Gallery.path = null;
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The camera's (10 profile, 2 cover) results, their file gone, and the gallery's (3, 4), with no file.
        for (int request : new int[] {10, 2, 3, 4}) {
            // Results are delivered to the fragment directly, and the error dialog is checked
            // after each one so every request code shows it on its own.
            editor.onActivityResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            assertEquals("Hata! Fotoğraf okunamadı", MenuScreens.dialog());
        }
        JsonObject stored = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // Neither picture in the stored record changed, so nothing was uploaded.
        assertEquals("/files/user1.png", stored.get("photoUrl").getAsString());
        assertEquals("/files/cover1.png", stored.get("coverPhotoUrl").getAsString());
    }
}
