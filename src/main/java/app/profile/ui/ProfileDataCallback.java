/*
 * Fills ProfileFragment's bound views from a loaded ProfileData. Most optional sections are set
 * VISIBLE with their text when the value is non-null and non-empty, and GONE otherwise; education,
 * experience and personal info follow the result's show flags instead. Images load through
 * ImageLoadTask, tags are inflated into the flex container, and the edit button gets a listener
 * that carries this result. An analytics event is logged first. The method relies on the
 * fragment's views having been bound in onCreateView before the reply arrives.
 */
package app.profile.ui;

import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.Callbacks.ResultCallback;
import app.home.ui.util.DateFormatter;
import app.profile.model.UserTag;
import app.profile.model.data.ProfileData;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

class ProfileDataCallback implements ResultCallback<ProfileData> {
    final ProfileFragment fragment;

    ProfileDataCallback(ProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResult(ProfileData result) {
        // Logs an Answers custom event with the full name as its attribute. result must be
        // non-null, since its getters are called straight away.
        Answers.getInstance().logCustom(new CustomEvent("Profile Activity")
                .putCustomAttribute("Own Profile Visited", result.getName() + " " + result.getSurname()));

        // Name and surname are joined with one space; a null part is printed as the text "null" by
        // string concatenation.
        fragment.username.setText(result.getName() + " " + result.getSurname());
        fragment.title.setText(result.getTask());
        fragment.department.setText(result.getDepartment());
        // contentEquals("") is the empty-string test; the null check must come first because
        // contentEquals is called on the value itself.
        if(result.getPostStatusText() != null && !result.getPostStatusText().contentEquals("")) {
            fragment.statusHolder.setVisibility(View.VISIBLE);
            fragment.onMyMind.setText(result.getPostStatusText());
        } else { fragment.statusHolder.setVisibility(View.GONE); }

        if(result.getCoverPhotoUrl() != null && !result.getCoverPhotoUrl().contentEquals("")) {
            // FIT_XY stretches the cover to fill the view regardless of aspect ratio, and it is
            // only set when there is a URL to load.
            fragment.coverPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            app.home.ui.ImageLoadTask imageLoadTask = new app.home.ui.ImageLoadTask(fragment.coverPicture);
            imageLoadTask.execute(result.getCoverPhotoUrl());
        }

        app.home.ui.ImageLoadTask imageLoadTask = new app.home.ui.ImageLoadTask(fragment.profilePicture);
        imageLoadTask.execute(result.getPhotoUrl());

        // The row is shown when either the recruitment date or the department code is non-empty.
        // The date is formatted whenever it is non-null, and the code is set as is.
        if((result.getRecruitmentDate() != null && !result.getRecruitmentDate().contentEquals("")) || (result.getDepartmentCode() != null && !result.getDepartmentCode().contentEquals(""))) {
            fragment.multiHolder.setVisibility(View.VISIBLE);
            if(result.getRecruitmentDate() != null) { fragment.startDate.setText(DateFormatter.formatDate(result.getRecruitmentDate())); }
            fragment.departmentCode.setText(result.getDepartmentCode());
        } else { fragment.multiHolder.setVisibility(View.GONE); }

        if((result.getRecruitmentDate() != null && !result.getRecruitmentDate().contentEquals("")) || (result.getDepartmentCode() != null && !result.getDepartmentCode().contentEquals(""))) {
            fragment.multiHolder.setVisibility(View.VISIBLE);
            if(result.getRecruitmentDate() != null) { fragment.startDate.setText(DateFormatter.formatDate(result.getRecruitmentDate())); }
            fragment.departmentCode.setText(result.getDepartmentCode());
        } else { fragment.multiHolder.setVisibility(View.GONE); }

        if(result.getEMail() != null && !result.getEMail().contentEquals("")) {
            fragment.emailHolder.setVisibility(View.VISIBLE);
            fragment.email.setText(result.getEMail());
        } else { fragment.emailHolder.setVisibility(View.GONE); }

        // Set unconditionally; the fragment has no holder field for the mobile number.
        fragment.cellPhone.setText(result.getMobilePhoneNumber());

        if(result.getInternalPhoneNumber() != null && !result.getInternalPhoneNumber().contentEquals("")) {
            fragment.officePhoneHolder.setVisibility(View.VISIBLE);
            fragment.officePhone.setText(result.getInternalPhoneNumber());
        } else { fragment.officePhoneHolder.setVisibility(View.GONE); }

        if(result.getAbout() != null && !result.getAbout().contentEquals("")) {
            fragment.aboutHolder.setVisibility(View.VISIBLE);
            fragment.about.setText(result.getAbout());
        } else { fragment.aboutHolder.setVisibility(View.GONE); }

        // getUserEducations() must not be null. Only the first entry is displayed.
        if(result.getUserEducations().size() > 0) {

            // The holder is made visible only when both show flags are true; the three texts are
            // filled from the first entry in either case.
            if(result.isShowEducationDepartmentName() && result.isShowSchoolName()) {fragment.educationHolder.setVisibility(View.VISIBLE); }
            fragment.education.setText(result.getUserEducations().get(0).getName());
            fragment.majorTitle.setText(result.getUserEducations().get(0).getDepartmentName());
            fragment.majorYear.setText(result.getUserEducations().get(0).getEndDate());
        } else { fragment.educationHolder.setVisibility(View.GONE); }

        // Driven only by the show flag, not by whether the experience texts are empty.
        if(result.isShowWorkPlace()) {
            fragment.experienceHolder.setVisibility(View.VISIBLE);
            fragment.experience.setText(result.getInstitutionExperience());
            fragment.titleTitle.setText(result.getExperienceTask());
        } else { fragment.experienceHolder.setVisibility(View.GONE); }

        // Personal email and phone appear together, and only when both show flags are true; either
        // flag alone being false hides both.
        if(result.isShowPrivateEMailAddress() && result.isShowPrivateMobilePhone()) {
            fragment.personalEmail.setText(result.getPrivateEMailAddress());
            fragment.personalPhoneNumber.setText(result.getPrivateMobilePhone());
            fragment.personalInformationHolder.setVisibility(View.VISIBLE);
        } else { fragment.personalInformationHolder.setVisibility(View.GONE); }

        // getUserTags() must be non-null; an empty list adds no cells.
        if(result.getUserTags().size() > 0) {
            for (UserTag userTag : result.getUserTags()) {
                // A tag whose toString() is only spaces, such as "  ", becomes "" after the spaces
                // are removed and is skipped. The text shown comes from getTag(), not from
                // toString().
                if(!userTag.toString().replaceAll(" ", "").isEmpty()) {
                    // The cell is inflated with a null parent, so its root layout params only take
                    // effect once addView places it. getActivity() must be non-null here.
                    View rightView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_component_profile_tag, null);
                    BaseTextView textView = rightView.findViewById(R.id.profile_label_cell);
                    textView.setText(userTag.getTag());

                    // Cells are appended to whatever the container already holds.
                    fragment.labelContainer.addView(rightView);
                }
            }
        }

        // The listener keeps this callback and the result, so a tap on edit passes exactly this
        // loaded ProfileData to the host.
        fragment.editButtonContainer.setOnClickListener(new ProfileDetailClickListener(this, result));
    }
}
