/*
 * Shows a user profile for editing. newInstance copies ProfileData into a UserProfile and stores
 * it in the arguments as JSON, onCreate restores it, and onCreateView binds it to the views.
 * onCreateView picks which sections show from null-or-empty checks and the profile's show flags,
 * then attaches one listener per edit button. A photo edit goes through showPhotoChooser, and the
 * captured or picked image comes back in onActivityResult, which displays it, encodes it as Base64
 * JPEG and uploads it with the activity's RequestBuilder. Most views and the callback fields are
 * package-visible, and each listener is built with a reference to this fragment.
 */
package app.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.flexbox.FlexboxLayout;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.ImageLoadTask;
import app.home.ui.OverlayMode;
import app.home.ui.util.BitmapLoader;
import app.home.ui.util.DateFormatter;
import app.home.ui.util.GsonProvider;
import app.home.ui.util.ImageSaver;
import app.home.ui.util.MessageUtil;
import app.profile.dialog.ProfileLabelEditDialog;
import app.profile.dialog.ProfileMultiInputDialog;
import app.profile.dialog.QuotationEditDialog;
import app.profile.dialog.ReadonlyProfileDialog;
import app.profile.model.UserProfile;
import app.profile.model.UserTag;
import app.profile.model.data.ProfileData;
import app.profile.model.request.ImageUploadBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class ProfileEditFragment extends HomeFragment {


    /**
     * Set by newInstance, then replaced in onCreate by the copy parsed from the arguments.
     * onCreateView reads only this field, so it relies on onCreate having run first.
     */
    UserProfile profile;

    private BaseTextView usernameView;
    private BaseTextView titleView;
    private BaseTextView departmentView;
    private RelativeLayout editButtonContainer;
    BaseTextView onMyMindView;
    BaseTextView aboutView;
    BaseTextView educationView;
    BaseTextView majorTitleView;
    BaseTextView experienceView;
    BaseTextView titleTitleView;
    BaseTextView personalPhoneView;
    BaseTextView personalEmailView;
    private BaseTextView startDateView;
    private BaseTextView departmentCodeView;
    private BaseTextView emailView;
    private BaseTextView cellPhoneView;
    private BaseTextView officePhoneView;
    BaseTextView majorYearView;
    BaseTextView titleYearView;

    private ImageView coverPicture;
    private RoundedImageView profilePicture;

    RelativeLayout pictureEdit;
    RelativeLayout coverPictureEdit;

    private LinearLayout personalInfoContainer;
    private LinearLayout tagsEditButton;
    FlexboxLayout labelContainer;

    private LinearLayout onMyMindEditButton;
    private LinearLayout aboutEditButton;
    private LinearLayout educationEditButton;
    private LinearLayout experienceEditButton;
    private LinearLayout personalEditButton;

    LinearLayout experienceEditContainer;
    LinearLayout aboutSection;
    LinearLayout educationSection;
    private LinearLayout multiHolder;
    private LinearLayout emailHolder;
    private LinearLayout officePhoneHolder;

    LinearLayout statusHolder;

    /**
     * Assigned in onCreateView from getActivity. onActivityResult uses it for photo paths, URI
     * lookup, messages and the upload request, so it must have been set by onCreateView before a
     * result arrives.
     */
    SecureHomeActivity activity;

    private LinearLayout aboutContainer;
    private LinearLayout educationContainer;
    private LinearLayout experienceContainer;
    LinearLayout personalContainer;

    /**
     * Callbacks for the profile dialogs. No code in this class assigns them; being
     * package-visible, they can be set and read by other classes in this package.
     */
    ProfileMultiInputDialog.MultiInputCallback personalInfoCallback;

    QuotationEditDialog.QuotationCallback quotationCallback;
    ReadonlyProfileDialog.ReadonlyCallback visibilityCallback;

    ProfileLabelEditDialog.ProfileLabelCallback tagsCallback;


    /**
     * Copies every shown field from ProfileData into a new UserProfile, which also goes into the
     * fragment arguments as JSON; onCreate reads it back, so a recreated fragment shows it as opened.
     */
    public static ProfileEditFragment newInstance(ProfileData profile) {
        ProfileEditFragment fragment = new ProfileEditFragment();
        fragment.profile = new UserProfile();
        fragment.profile.setName(profile.getName());
        fragment.profile.setSurname(profile.getSurname());
        fragment.profile.setCoverPhotoUrl(profile.getCoverPhotoUrl());
        fragment.profile.setPhotoUrl(profile.getPhotoUrl());
        fragment.profile.setTask(profile.getTask());
        fragment.profile.setDepartment(profile.getDepartment());
        fragment.profile.setPostStatusText(profile.getPostStatusText());
        fragment.profile.setRecruitmentDate(profile.getRecruitmentDate());
        fragment.profile.setDepartmentCode(profile.getDepartmentCode());
        fragment.profile.setEMail(profile.getEMail());
        fragment.profile.setMobilePhoneNumber(profile.getMobilePhoneNumber());
        fragment.profile.setInternalPhoneNumber(profile.getInternalPhoneNumber());
        fragment.profile.setAbout(profile.getAbout());
        fragment.profile.setUserEducations(profile.getUserEducations());
        fragment.profile.setInstitutionExperience(profile.getInstitutionExperience());
        fragment.profile.setPrivateMobilePhone(profile.getPrivateMobilePhone());
        fragment.profile.setPrivateEMailAddress(profile.getPrivateEMailAddress());
        fragment.profile.setUserTags(profile.getUserTags());
        fragment.profile.setExperienceTask(profile.getExperienceTask());
        // These five show flags later decide which of the education, experience and personal
        // sections onCreateView makes visible.
        fragment.profile.setShowWorkPlace(profile.isShowWorkPlace());
        fragment.profile.setShowSchoolName(profile.isShowSchoolName());
        fragment.profile.setShowPrivateMobilePhone(profile.isShowPrivateMobilePhone());
        fragment.profile.setShowEducationDepartmentName(profile.isShowEducationDepartmentName());
        fragment.profile.setShowPrivateEMailAddress(profile.isShowPrivateEMailAddress());
        Bundle arguments = new Bundle();
        arguments.putString("profile", GsonProvider.getGson().toJson(fragment.profile));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites any profile set by newInstance with the parsed copy. A fragment recreated by
        // the framework comes from the no-argument constructor, so this is its only source of a
        // profile. getArguments must be non-null, which newInstance guarantees.
        profile = GsonProvider.getGson().fromJson(getArguments().getString("profile"), UserProfile.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When there is no activity, nothing is inflated and the superclass view is returned.
        // Otherwise the superclass is still called, but its view is discarded and the inflated
        // layout is returned instead.
        activity = (SecureHomeActivity) getActivity();
        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
        }

        // attachToRoot is false because the framework adds the returned view to container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_profile_edit, container, false);

        coverPicture = root.findViewById(R.id.profile_coverpicture);
        profilePicture = root.findViewById(R.id.profile_profilepicture);
        usernameView = root.findViewById(R.id.profile_username);
        titleView = root.findViewById(R.id.profile_title);
        departmentView = root.findViewById(R.id.profile_department);
        editButtonContainer = root.findViewById(R.id.profile_edit_button_container);
        onMyMindView = root.findViewById(R.id.profile_onmymind);
        startDateView = root.findViewById(R.id.profile_startdate);
        departmentCodeView = root.findViewById(R.id.profile_departmentcode);
        emailView = root.findViewById(R.id.profile_email);
        cellPhoneView = root.findViewById(R.id.profile_cellPhone);
        officePhoneView = root.findViewById(R.id.profile_officePhone);
        aboutView = root.findViewById(R.id.profile_about);
        educationView = root.findViewById(R.id.profile_education);
        majorTitleView = root.findViewById(R.id.profile_major_title);
        majorYearView = root.findViewById(R.id.profile_major_year);
        experienceView = root.findViewById(R.id.profile_experience);
        titleTitleView = root.findViewById(R.id.profile_title_title);
        titleYearView = root.findViewById(R.id.profile_title_year);
        personalPhoneView = root.findViewById(R.id.profile_personalphonenumber);
        personalEmailView = root.findViewById(R.id.profile_personalemail);
        labelContainer = root.findViewById(R.id.profile_label_container);
        multiHolder = root.findViewById(R.id.profile_multiholder);
        emailHolder = root.findViewById(R.id.email_holder);
        officePhoneHolder = root.findViewById(R.id.office_phone_holder);
        onMyMindEditButton = root.findViewById(R.id.profile_onmymind_edit_button);
        aboutEditButton = root.findViewById(R.id.profile_about_edit_button);
        aboutSection = root.findViewById(R.id.profile_about_container);
        educationEditButton = root.findViewById(R.id.profile_education_edit_button);
        educationSection = root.findViewById(R.id.profile_education_container);
        experienceEditButton = root.findViewById(R.id.profile_experience_edit_button);
        experienceEditContainer = root.findViewById(R.id.profile_edit_experience_container);
        personalEditButton = root.findViewById(R.id.profile_personal_edit_button);
        personalInfoContainer = root.findViewById(R.id.profile_personalinformation_container);
        tagsEditButton = root.findViewById(R.id.profile_tags_edit_button);
        pictureEdit = root.findViewById(R.id.profile_picture_edit);
        coverPictureEdit = root.findViewById(R.id.profile_coverpicture_edit);
        statusHolder = root.findViewById(R.id.profile_edit_status_holder);

        // Each of these ids was already looked up above. So aboutContainer and aboutSection,
        // educationContainer and educationSection, experienceContainer and
        // experienceEditContainer, and personalContainer and personalInfoContainer each hold the
        // same view.
        aboutContainer = root.findViewById(R.id.profile_about_container);
        educationContainer = root.findViewById(R.id.profile_education_container);
        experienceContainer = root.findViewById(R.id.profile_edit_experience_container);
        personalContainer = root.findViewById(R.id.profile_personalinformation_container);

        // Logs an Answers custom event whose attribute value is the name and surname joined by a
        // space.
        Answers.getInstance().logCustom(new CustomEvent("Profile Activity").putCustomAttribute("Own Profile Update Visited", profile.getName() + " " + profile.getSurname()));

        usernameView.setText(profile.getName() + " " + profile.getSurname());
        titleView.setText(profile.getTask());
        departmentView.setText(profile.getDepartment());

        // A null or empty status hides the whole holder; otherwise the text goes into
        // onMyMindView.
        if (profile.getPostStatusText() == null || profile.getPostStatusText().contentEquals("")) {
            statusHolder.setVisibility(View.GONE);
        } else {
            statusHolder.setVisibility(View.VISIBLE);
            onMyMindView.setText(profile.getPostStatusText());
        }

        // The cover is requested only for a non-empty URL and is then stretched with FIT_XY;
        // otherwise coverPicture keeps its layout image. The profile picture below is requested
        // whatever its URL holds.
        if (profile.getCoverPhotoUrl() != null && !profile.getCoverPhotoUrl().contentEquals("")) {
            coverPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            new ImageLoadTask(coverPicture).execute(profile.getCoverPhotoUrl());
        }

        new ImageLoadTask(profilePicture).execute(profile.getPhotoUrl());

        // The holder hides only when both the recruitment date and the department code are null or
        // empty. If either is set, the holder shows: the date is formatted only when non-null, and
        // the code is set as it is, possibly null.
        if ((profile.getRecruitmentDate() == null || profile.getRecruitmentDate().contentEquals("")) && (profile.getDepartmentCode() == null || profile.getDepartmentCode().contentEquals(""))) {
            multiHolder.setVisibility(View.GONE);
        } else {
            multiHolder.setVisibility(View.VISIBLE);
            if (profile.getRecruitmentDate() != null) {
                startDateView.setText(DateFormatter.format(profile.getRecruitmentDate()));
            }
            departmentCodeView.setText(profile.getDepartmentCode());
        }

        if (profile.getEMail() == null || profile.getEMail().contentEquals("")) {
            emailHolder.setVisibility(View.GONE);
        } else {
            emailHolder.setVisibility(View.VISIBLE);
            emailView.setText(profile.getEMail());
        }

        // The mobile number is set with no empty check, and its row's visibility is never changed
        // here.
        cellPhoneView.setText(profile.getMobilePhoneNumber());

        if (profile.getInternalPhoneNumber() == null || profile.getInternalPhoneNumber().contentEquals("")) {
            officePhoneHolder.setVisibility(View.GONE);
        } else {
            officePhoneHolder.setVisibility(View.VISIBLE);
            officePhoneView.setText(profile.getInternalPhoneNumber());
        }

        if (profile.getAbout() == null || profile.getAbout().contentEquals("")) {
            aboutContainer.setVisibility(View.GONE);
        } else {
            aboutContainer.setVisibility(View.VISIBLE);
            aboutView.setText(profile.getAbout());
        }


        // getUserEducations must be non-null, and only its first entry is shown. With entries
        // present, the container is made visible only when both show flags are true; otherwise its
        // visibility is left unchanged while its texts are still filled. An empty list hides it.
        if (profile.getUserEducations().size() > 0) {
            if (profile.isShowEducationDepartmentName() && profile.isShowSchoolName()) {
                educationContainer.setVisibility(View.VISIBLE);
            }
            educationView.setText(profile.getUserEducations().get(0).getName());
            majorTitleView.setText(profile.getUserEducations().get(0).getDepartmentName());
            majorYearView.setText(profile.getUserEducations().get(0).getEndDate());
        } else
            educationContainer.setVisibility(View.GONE);


        // Experience texts are filled whatever isShowWorkPlace holds; the flag only decides the
        // container's visibility.
        experienceView.setText(profile.getInstitutionExperience());
        titleTitleView.setText(profile.getExperienceTask());

        if (profile.isShowWorkPlace()) {
            experienceContainer.setVisibility(View.VISIBLE);
        } else {
            experienceContainer.setVisibility(View.GONE);
        }


        // The personal section needs both the private e-mail and the private phone flags. With
        // either false, neither value is set and the section hides.
        if (profile.isShowPrivateEMailAddress() && profile.isShowPrivateMobilePhone()) {
            personalEmailView.setText(profile.getPrivateEMailAddress());
            personalPhoneView.setText(profile.getPrivateMobilePhone());
            personalContainer.setVisibility(View.VISIBLE);
        } else {
            personalContainer.setVisibility(View.GONE);
        }

        // A tag is blank when its toString with every space removed is empty: "  " is skipped,
        // while " a " is kept. Each kept tag gets a freshly inflated cell, created without a
        // parent, which is appended to labelContainer in list order.
        if (profile.getUserTags() != null && profile.getUserTags().size() > 0) {
            for (UserTag tag : profile.getUserTags()) {
                // skip tags that are blank
                if (!tag.toString().replaceAll(" ", "").isEmpty()) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.layout_component_profile_tag, null);
                    BaseTextView name = view.findViewById(R.id.profile_label_cell);
                    name.setText(tag.getTag());
                    labelContainer.addView(view);
                }
            }
        }

        // Each edit button gets its own listener, and every listener holds a reference to this
        // fragment.
        editButtonContainer.setOnClickListener(new UpdateProfileClickListener(this));
        onMyMindEditButton.setOnClickListener(new OnMyMindClickListener(this));
        aboutEditButton.setOnClickListener(new AboutEditClickListener(this));
        tagsEditButton.setOnClickListener(new TagsEditClickListener(this));
        educationEditButton.setOnClickListener(new EducationEditClickListener(this));
        experienceEditButton.setOnClickListener(new ExperienceEditClickListener(this));
        personalEditButton.setOnClickListener(new PersonalInfoEditClickListener(this));

        // A single PhotoClickListener instance serves both the profile picture and cover picture
        // edit layouts.
        PhotoClickListener clickListener = new PhotoClickListener(this);
        pictureEdit.setOnClickListener(clickListener);
        coverPictureEdit.setOnClickListener(clickListener);

        showTab(HomeTab.PROFILE);


        return root;
    }


    /**
     * Offers the camera on the positive button and the gallery on the negative one. The given
     * layout and activity, along with this fragment, are passed to whichever listener runs. The
     * title is a fixed string rather than a resource.
     */
    void showPhotoChooser(SecureHomeActivity activity, RelativeLayout layout) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Resim seçimi");
        alertDialog.setPositiveButton(R.string.profile_change_picture_from_camera, new PhotoCaptureListener(this, layout, activity));
        alertDialog.setNegativeButton(R.string.profile_change_picture_from_gallery, new PhotoPickListener(this, activity, layout));
        alertDialog.setIcon(R.drawable.ic_editphoto);
        alertDialog.show();

    }

    /**
     * Runs only on RESULT_OK. Codes 10 and 2 read camera files from activity.photoPath and
     * activity.coverPhotoPath. Codes 3 and 4 resolve the gallery URI and need non-null data. Image
     * type 1 goes with the profile picture (10, 3) and type 2 with the cover (2, 4). Any other
     * code leaves bao null, so nothing is sent; a file that cannot be read shows an error and
     * sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ImageUploadBody imageUploadBody = new ImageUploadBody();
            ByteArrayOutputStream bao = null;
            Bitmap bitmap = null;
            if (requestCode == 10) {
                imageUploadBody.setImageType(1);
                try {
                    // If the file cannot be read, an error message is shown and the method returns
                    // before any view change or upload.
                    bitmap = BitmapLoader.loadBitmap(activity.photoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    MessageUtil.showError(activity, "Hata! Fotoğraf okunamadı");
                    return;
                }
                bao = new ByteArrayOutputStream();
                // The JPEG at quality 50 goes into bao for the upload, while the view shows the
                // full decoded bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
                profilePicture.setImageBitmap(bitmap);
                // Only the profile-picture branches (10 and 3) save a local copy named
                // profilePicture.jpg and then reload the toolbar picture. The cover branches only
                // update coverPicture.
                ImageSaver.save(bitmap, getActivity().getApplicationContext(), "profilePicture.jpg");
                activity.loadProfilePicture((RoundedImageView) activity.findViewById(R.id.toolbar_profilepic));
                Answers.getInstance().logCustom(new CustomEvent("Profile Activity").putCustomAttribute("Profile Image Changed", "Camera"));
            } else if (requestCode == 2) {
                imageUploadBody.setImageType(2);
                try {
                    bitmap = BitmapLoader.loadBitmap(activity.coverPhotoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    MessageUtil.showError(activity, "Hata! Fotoğraf okunamadı");
                    return;
                }
                bao = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
                coverPicture.setImageBitmap(bitmap);
                Answers.getInstance().logCustom(new CustomEvent("Profile Activity").putCustomAttribute("Cover Image Changed", "Camera"));
            } else if (requestCode == 3 && data != null) {
                imageUploadBody.setImageType(1);
                Uri dataUri = data.getData();
                try {
                    // BitmapLoader receives the file path that getRealPathFromUri derives from the
                    // gallery URI.
                    bitmap = BitmapLoader.loadBitmap(activity.getRealPathFromUri(dataUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    MessageUtil.showError(activity, "Hata! Fotoğraf okunamadı");
                    return;
                }
                bao = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
                profilePicture.setImageBitmap(bitmap);
                ImageSaver.save(bitmap, getActivity().getApplicationContext(), "profilePicture.jpg");
                activity.loadProfilePicture((RoundedImageView) activity.findViewById(R.id.toolbar_profilepic));
                Answers.getInstance().logCustom(new CustomEvent("Profile Activity").putCustomAttribute("Profile Image Changed", "Gallery"));
            } else if (requestCode == 4 && data != null) {
                imageUploadBody.setImageType(2);
                Uri dataUri = data.getData();
                try {
                    bitmap = BitmapLoader.loadBitmap(activity.getRealPathFromUri(dataUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    MessageUtil.showError(activity, "Hata! Fotoğraf okunamadı");
                    return;
                }
                bao = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
                coverPicture.setImageBitmap(bitmap);
                Answers.getInstance().logCustom(new CustomEvent("Profile Activity").putCustomAttribute("Cover Image Changed", "Gallery"));

            }
            // bao is non-null only when one of the four branches ran. Base64.DEFAULT inserts line
            // breaks in the encoded text. The request expects a Boolean, shows the content
            // overlay, and hands the reply to ImageUploadCallback.
            if (bao != null) {
                String base64 = Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
                imageUploadBody.setImageData(base64);
                // RequestBuilder is a non-static inner class of BaseActivity, so an instance has
                // to be created through activity with activity.new.
                BaseActivity.RequestBuilder<Boolean> reqBuilder = activity.new RequestBuilder<>("UserProfile/UploadUserImage", Boolean.class);
                reqBuilder.setMode(OverlayMode.CONTENT);
                reqBuilder.setBody(imageUploadBody);
                reqBuilder.setCallback(new ImageUploadCallback(this));
                reqBuilder.send();
            }

        }

    }
}
