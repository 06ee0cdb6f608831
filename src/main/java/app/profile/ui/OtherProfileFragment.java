/*
 * Shows another user's profile. onCreateView inflates the others-profile layout, binds its views
 * into package-visible fields, and sends a GET to UserProfile/GetUserProfileDetail with the user
 * id as a header. The reply goes to a ProfileViewBinder and failures go to an
 * OtherProfileErrorCallback, both given this fragment, so the fields are all bound before the
 * request is sent. The logout, call and email buttons get listeners that also hold this fragment,
 * and the profile tab is marked as shown. The user id travels through the fragment arguments that
 * newInstance sets.
 */
package app.profile.ui;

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

import java.util.HashMap;

import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class OtherProfileFragment extends HomeFragment {
    ImageView coverPicture;
    RoundedImageView profilePicture;
    BaseTextView username;
    BaseTextView title;
    BaseTextView department;
    /**
     * Bound to the layout's profile_edit_button_container view; this class sets no listener on it.
     */
    RelativeLayout messageButtonContainer;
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

    LinearLayout multiHolder;
    LinearLayout emailHolder;
    LinearLayout cellPhoneHolder;
    LinearLayout officePhoneHolder;
    LinearLayout statusHolder;
    LinearLayout educationHolder;
    LinearLayout experienceHolder;
    LinearLayout personalInformationHolder;
    BaseTextView aboutTitle;
    LinearLayout aboutHolder;
    BaseTextView tagsTitle;

    /**
     * These five icons each get their own call or email listener in onCreateView, and each
     * listener holds this fragment.
     */
    private ImageView sendPersonalEmail;
    private ImageView callPersonalCellPhone;
    ImageView sendEmail;
    ImageView callCorporateCellPhone;
    ImageView callCorporateOfficePhone;

    /**
     * Id of the profile being shown; onCreateView reads it back from the arguments on every view
     * creation.
     */
    String userId;
    BaseTextView statusTitle;

    /**
     * userId is kept in this field and in the fragment arguments, from which a fragment recreated
     * through the default constructor reads it back in onCreateView.
     */
    public static OtherProfileFragment newInstance(String userId) {
        OtherProfileFragment fragment = new OtherProfileFragment();
        fragment.userId = userId;
        Bundle arguments = new Bundle();
        // The key "userId" must match the one read in onCreateView.
        arguments.putString("userId", userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A host that is not a SecureHomeActivity makes this cast throw ClassCastException; a
        // detached fragment yields null, which is handled below.
        SecureHomeActivity activity = (SecureHomeActivity)getActivity();
        // This runs before the null check. Without arguments from newInstance, getArguments()
        // returns null and this line throws.
        userId = getArguments().getString("userId");

        // With no host there is nothing to send the request through, so the base class's view is
        // returned and no request or listener is set up.
        if(activity == null) { return super.onCreateView(inflater, container, savedInstanceState); }

        // The base class's onCreateView still runs, but its returned view is discarded in favour
        // of the layout inflated below.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup viewGroup = (ViewGroup)inflater.inflate(R.layout.layout_fragment_profile_others, container, false);

        coverPicture = (ImageView)viewGroup.findViewById(R.id.profile_coverpicture);
        profilePicture = (RoundedImageView)viewGroup.findViewById(R.id.profile_profilepicture);
        username = (BaseTextView)viewGroup.findViewById(R.id.profile_username);
        title = (BaseTextView)viewGroup.findViewById(R.id.profile_title);
        department = (BaseTextView)viewGroup.findViewById(R.id.profile_department);
        messageButtonContainer = (RelativeLayout)viewGroup.findViewById(R.id.profile_edit_button_container);
        logoutButtonContainer = (RelativeLayout)viewGroup.findViewById(R.id.profile_logout_button_container);

        onMyMind = (BaseTextView)viewGroup.findViewById(R.id.profile_onmymind);
        startDate = (BaseTextView)viewGroup.findViewById(R.id.profile_startdate);
        departmentCode = (BaseTextView)viewGroup.findViewById(R.id.profile_departmentcode);
        email = (BaseTextView)viewGroup.findViewById(R.id.profile_email);
        emailHolder = (LinearLayout)viewGroup.findViewById(R.id.email_holder);
        cellPhoneHolder = (LinearLayout)viewGroup.findViewById(R.id.cellphone_holder);
        cellPhone = (BaseTextView)viewGroup.findViewById(R.id.profile_cellPhone);
        officePhoneHolder = (LinearLayout)viewGroup.findViewById(R.id.office_phone_holder);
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
        sendEmail = (ImageView)viewGroup.findViewById(R.id.person_send_email);
        callCorporateCellPhone = (ImageView)viewGroup.findViewById(R.id.person_call_corporate_cell_phone);
        sendPersonalEmail = (ImageView)viewGroup.findViewById(R.id.person_send_personal_email);
        callPersonalCellPhone = (ImageView)viewGroup.findViewById(R.id.person_call_personal_cell_phone);
        callCorporateOfficePhone = (ImageView)viewGroup.findViewById(R.id.person_call_corporate_office_phone);

        multiHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_multiholder);
        statusTitle = (BaseTextView)viewGroup.findViewById(R.id.status_title);
        statusHolder = (LinearLayout)viewGroup.findViewById(R.id.status_holder);

        aboutTitle = (BaseTextView)viewGroup.findViewById(R.id.profile_about_title);
        aboutHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_about_holder);

        personalInformationHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_personal_info_holder);

        tagsTitle = (BaseTextView)viewGroup.findViewById(R.id.profile_tags_title);

        educationHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_education_holder);
        experienceHolder = (LinearLayout)viewGroup.findViewById(R.id.profile_experience_holder);


        // The id goes out as a request header named userId rather than in the path; HashMap
        // accepts a null value, so a null id is put in as is.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("userId", userId);

        // Called before the new request is built, so it cannot cancel that request.
        activity.cancelRequests();

        // RequestBuilder is an inner class of BaseActivity, so it has to be created on the
        // activity instance with activity.new.
        BaseActivity.RequestBuilder<ProfileData> profileRequestBuilder = activity.new RequestBuilder<>("UserProfile/GetUserProfileDetail", ProfileData.class);
        profileRequestBuilder.setMode(OverlayMode.CONTENT_NOT_READY);
        profileRequestBuilder.setHeaders(headers);
        // Both callbacks receive this fragment, whose view fields are all bound by this point.
        profileRequestBuilder.setCallback(new ProfileViewBinder(this));
        profileRequestBuilder.setErrorCallback(new OtherProfileErrorCallback(this, activity));
        // The container is the same inflated layout that this method returns.
        profileRequestBuilder.setContainer(viewGroup);
        profileRequestBuilder.sendGet();

        // Unlike ProfileFragment, the logout button here uses OtherLogoutClickListener.
        logoutButtonContainer.setOnClickListener(new OtherLogoutClickListener(this));

        // Each listener receives this fragment, not a number or address.
        callPersonalCellPhone.setOnClickListener(new CallPersonalCellPhoneListener(this));
        callCorporateCellPhone.setOnClickListener(new CallCorporateCellPhoneListener(this));
        callCorporateOfficePhone.setOnClickListener(new CallCorporateOfficePhoneListener(this));

        sendPersonalEmail.setOnClickListener(new SendPersonalEmailListener(this));
        sendEmail.setOnClickListener(new SendEmailListener(this));

        // showTab is static on HomeFragment, so it marks the profile tab without going through
        // this instance.
        HomeFragment.showTab(HomeFragment.HomeTab.PROFILE);

        return viewGroup;
    }
}
