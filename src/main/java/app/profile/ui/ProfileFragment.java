/*
 * Shows the signed-in user's own profile. onAttach keeps the host activity as a
 * ProfileFragmentListener. onCreateView inflates the layout, binds its views into package-visible
 * fields and sends an uncached GET to UserProfile/GetUserProfile. ProfileDataCallback then fills
 * those fields from the reply and wires the edit button to ProfileDetailClickListener, which hands
 * the loaded data to the listener; errors go to ProfileErrorCallback. The logout button opens a
 * confirmation dialog through LogoutClickListener.
 */
package app.profile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.profile.model.data.ProfileData;

import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class ProfileFragment extends HomeFragment {


    /**
     * The host activity implements this; onProfileLoaded receives the ProfileData loaded for this
     * screen when the edit button is tapped.
     */
    public interface ProfileFragmentListener {
        void onProfileLoaded(ProfileData profileData);
    }

    /**
     * Holds the attached activity itself.
     */
    ProfileFragmentListener listener;

    ImageView coverPicture;
    RoundedImageView profilePicture;
    BaseTextView username;
    BaseTextView title;
    BaseTextView department;
    /**
     * No listener is set on this in this class; ProfileDataCallback sets one once the profile has
     * loaded.
     */
    RelativeLayout editButtonContainer;
    private RelativeLayout logoutButtonContainer;
    BaseTextView onMyMind;
    BaseTextView startDate;
    BaseTextView departmentCode;
    BaseTextView email;
    BaseTextView cellPhone;
    BaseTextView officePhone;
    BaseTextView about;
    BaseTextView education;
    BaseTextView majorTitle;
    BaseTextView majorYear;
    BaseTextView experience;
    BaseTextView titleTitle;
    private BaseTextView titleYear;
    BaseTextView personalPhoneNumber;
    BaseTextView personalEmail;
    FlexboxLayout labelContainer;

    /**
     * Each holder wraps an optional section that ProfileDataCallback switches between VISIBLE and
     * GONE.
     */
    LinearLayout multiHolder;
    LinearLayout emailHolder;
    LinearLayout officePhoneHolder;
    LinearLayout statusHolder;
    LinearLayout aboutHolder;
    LinearLayout educationHolder;
    LinearLayout experienceHolder;
    LinearLayout personalInformationHolder;

    /**
     * No arguments are needed, because the request below carries no id or headers.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement the interface fails at attach time rather than at the
            // first edit tap.
            listener = (ProfileFragmentListener)activity;
        } catch (ClassCastException e) {
            // The hosting activity has not implemented our fragment's callback interface.
            // We throw an exception that any programmer will recognize.
            throw new ClassCastException(activity.toString() + " must implement ProfileFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A host that is not a SecureHomeActivity makes this cast throw.
        SecureHomeActivity activity = (SecureHomeActivity)getActivity();

        // Without a host no request can be made, so the base view is returned and nothing below
        // runs.
        if(activity == null) { return super.onCreateView(inflater, container, savedInstanceState); }

        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup viewGroup = (ViewGroup)inflater.inflate(R.layout.layout_fragment_profile, container, false);

        coverPicture = (ImageView)viewGroup.findViewById(R.id.profile_coverpicture);
        profilePicture = (RoundedImageView)viewGroup.findViewById(R.id.profile_profilepicture);
        username = (BaseTextView)viewGroup.findViewById(R.id.profile_username);
        title = (BaseTextView)viewGroup.findViewById(R.id.profile_title);
        department = (BaseTextView)viewGroup.findViewById(R.id.profile_department);
        editButtonContainer = (RelativeLayout)viewGroup.findViewById(R.id.profile_edit_button_container);
        logoutButtonContainer = (RelativeLayout)viewGroup.findViewById(R.id.profile_logout_button_container);

        onMyMind = (BaseTextView)viewGroup.findViewById(R.id.profile_onmymind);
        startDate = (BaseTextView)viewGroup.findViewById(R.id.profile_startdate);
        departmentCode = (BaseTextView)viewGroup.findViewById(R.id.profile_departmentcode);
        email = (BaseTextView)viewGroup.findViewById(R.id.profile_email);
        cellPhone = (BaseTextView)viewGroup.findViewById(R.id.profile_cellPhone);
        officePhone = (BaseTextView)viewGroup.findViewById(R.id.profile_officePhone);
        about = (BaseTextView)viewGroup.findViewById(R.id.profile_about);
        education = (BaseTextView)viewGroup.findViewById(R.id.profile_education);
        majorTitle = (BaseTextView)viewGroup.findViewById(R.id.profile_major_title);
        majorYear = (BaseTextView)viewGroup.findViewById(R.id.profile_major_year);
        experience = (BaseTextView)viewGroup.findViewById(R.id.profile_experience);
        titleTitle = (BaseTextView)viewGroup.findViewById(R.id.profile_title_title);
        titleYear = (BaseTextView)viewGroup.findViewById(R.id.profile_title_year);
        personalPhoneNumber = (BaseTextView)viewGroup.findViewById(R.id.profile_personalphonenumber);
        personalEmail = (BaseTextView)viewGroup.findViewById(R.id.profile_personalemail);
        labelContainer = (FlexboxLayout)viewGroup.findViewById(R.id.profile_label_container);

        multiHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_multiholder);
        emailHolder = (LinearLayout)viewGroup.findViewById(R.id.email_holder);
        officePhoneHolder = (LinearLayout)viewGroup.findViewById(R.id.office_phone_holder);
        // The status holder and personal information holder ids here differ from those
        // OtherProfileFragment uses (status_holder, profile_personal_info_holder).
        statusHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_status_holder);
        aboutHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_about_holder);
        educationHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_education_holder);
        experienceHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_experience_holder);
        personalInformationHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_personal_information_holder);



        // Called before the new request exists, so it cannot cancel that request.
        activity.cancelRequests();

        // Built through activity.new as in OtherProfileFragment, but with no headers.
        BaseActivity.RequestBuilder<ProfileData> profileRequestBuilder = activity.new RequestBuilder<>("UserProfile/GetUserProfile", ProfileData.class);
        profileRequestBuilder.setMode(OverlayMode.CONTENT_NOT_READY);
        // Not from the cache: after a save this screen is shown again and must show the saved values.
        profileRequestBuilder.setCacheEnabled(false);
        // The success callback writes into the fields bound above, so every findViewById call must
        // stay before this request.
        profileRequestBuilder.setCallback(new ProfileDataCallback(this));
        profileRequestBuilder.setErrorCallback(new ProfileErrorCallback(this, activity));
        profileRequestBuilder.setContainer(viewGroup);
        profileRequestBuilder.sendGet();

        // LogoutClickListener reads the fragment's activity when the button is tapped, not now.
        logoutButtonContainer.setOnClickListener(new LogoutClickListener(this));

        return viewGroup;
    }
}
