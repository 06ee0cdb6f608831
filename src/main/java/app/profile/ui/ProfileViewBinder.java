/*
 * Receives the ProfileData result for OtherProfileFragment and fills its views. onResult logs an
 * Answers visit event and writes the name, task and department. It then shows or hides each
 * section from null-or-empty checks and the data's show flags, adds a cell per non-blank tag, and
 * finally attaches the message button listener. Every view is reached through the fragment's
 * package-visible fields, so they must already be bound when the callback runs.
 */
package app.profile.ui;

import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.Callbacks;
import app.home.ui.ImageLoadTask;
import app.home.ui.util.DateFormatter;
import app.profile.model.UserTag;
import app.profile.model.data.ProfileData;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

class ProfileViewBinder implements Callbacks.ResultCallback<ProfileData> {
    final OtherProfileFragment fragment;

    ProfileViewBinder(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ProfileData profileData) {
        Answers.getInstance().logCustom(
                new CustomEvent("Profile Activity")
                        .putCustomAttribute("Profile Visited", profileData.getName() + " " + profileData.getSurname()));

        fragment.username.setText(profileData.getName() + " " + profileData.getSurname());
        fragment.title.setText(profileData.getTask());
        fragment.department.setText(profileData.getDepartment());

        // A surname equal to the literal "Yol Yardım" hides the message button. getSurname
        // must be non-null here.
        if (profileData.getSurname().contentEquals("Yol Yardım")) {
            fragment.messageButtonContainer.setVisibility(View.GONE);
        }

        if (profileData.getPostStatusText() == null || profileData.getPostStatusText().contentEquals("")) {

            fragment.statusHolder.setVisibility(View.GONE);
            fragment.statusTitle.setVisibility(View.GONE);

        } else {

            fragment.statusHolder.setVisibility(View.VISIBLE);
            fragment.statusTitle.setVisibility(View.VISIBLE);
            fragment.onMyMind.setText(profileData.getPostStatusText());
        }

        if (profileData.getCoverPhotoUrl() != null && !profileData.getCoverPhotoUrl().contentEquals("")) {

            fragment.coverPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            new ImageLoadTask(fragment.coverPicture).execute(profileData.getCoverPhotoUrl());
        }

        // The profile picture is requested even when its URL is null or empty; only the cover
        // request is guarded.
        new ImageLoadTask(fragment.profilePicture).execute(profileData.getPhotoUrl());

        // Hidden only when both values are null or empty. A null date leaves startDate untouched,
        // while departmentCode is set as it is.
        if ((profileData.getRecruitmentDate() == null || profileData.getRecruitmentDate().contentEquals(""))
                && (profileData.getDepartmentCode() == null || profileData.getDepartmentCode().contentEquals(""))) {
            fragment.multiHolder.setVisibility(View.GONE);
        } else {
            fragment.multiHolder.setVisibility(View.VISIBLE);
            if (profileData.getRecruitmentDate() != null) {
                fragment.startDate.setText(DateFormatter.format(profileData.getRecruitmentDate()));
            }
            fragment.departmentCode.setText(profileData.getDepartmentCode());
        }
        // Each contact block hides its holder, text and action button together when the value is
        // empty. On the visible path the action button (sendEmail or the call buttons) is not
        // touched, so it keeps its current visibility.
        if (profileData.getEMail() == null || profileData.getEMail().contentEquals("")) {
            fragment.emailHolder.setVisibility(View.GONE);
            fragment.email.setVisibility(View.GONE);
            fragment.sendEmail.setVisibility(View.GONE);
        } else {
            fragment.emailHolder.setVisibility(View.VISIBLE);
            fragment.email.setVisibility(View.VISIBLE);
            fragment.email.setText(profileData.getEMail());
        }
        if (profileData.getMobilePhoneNumber() == null || profileData.getMobilePhoneNumber().contentEquals("")) {
            fragment.cellPhoneHolder.setVisibility(View.GONE);
            fragment.cellPhone.setVisibility(View.GONE);
            fragment.callCorporateCellPhone.setVisibility(View.GONE);
        } else {
            fragment.cellPhoneHolder.setVisibility(View.VISIBLE);
            fragment.cellPhone.setVisibility(View.VISIBLE);
            fragment.cellPhone.setText(profileData.getMobilePhoneNumber());
        }
        if (profileData.getInternalPhoneNumber() == null || profileData.getInternalPhoneNumber().contentEquals("")) {
            fragment.officePhoneHolder.setVisibility(View.GONE);
            fragment.officePhone.setVisibility(View.GONE);
            fragment.callCorporateOfficePhone.setVisibility(View.GONE);
        } else {
            fragment.officePhoneHolder.setVisibility(View.VISIBLE);
            fragment.officePhone.setVisibility(View.VISIBLE);
            fragment.officePhone.setText(profileData.getInternalPhoneNumber());
        }
        if (profileData.getAbout() == null || profileData.getAbout().contentEquals("")) {
            fragment.aboutHolder.setVisibility(View.GONE);
            fragment.aboutTitle.setVisibility(View.GONE);
        } else {
            fragment.aboutHolder.setVisibility(View.VISIBLE);
            fragment.aboutTitle.setVisibility(View.VISIBLE);
            fragment.about.setText(profileData.getAbout());
        }

        // Education shows only when there is at least one entry and both show flags are true, and
        // only the first entry is used. getUserEducations must be non-null.
        if (profileData.getUserEducations().size() > 0 && profileData.isShowEducationDepartmentName() && profileData.isShowSchoolName()) {
            fragment.educationHolder.setVisibility(View.VISIBLE);
            fragment.education.setText(profileData.getUserEducations().get(0).getName());
            fragment.majorTitle.setText(profileData.getUserEducations().get(0).getDepartmentName());
            fragment.majorYear.setText(profileData.getUserEducations().get(0).getEndDate());
        } else
            fragment.educationHolder.setVisibility(View.GONE);
        // Experience texts are set only when the section is shown.
        if (profileData.isShowWorkPlace()) {
            fragment.experienceHolder.setVisibility(View.VISIBLE);
            fragment.experience.setText(profileData.getInstitutionExperience());
            fragment.titleTitle.setText(profileData.getExperienceTask());
        } else {
            fragment.experienceHolder.setVisibility(View.GONE);
        }

        // Both private flags must be true; otherwise neither value is set and the holder hides.
        if (profileData.isShowPrivateEMailAddress() && profileData.isShowPrivateMobilePhone()) {
            fragment.personalEmail.setText(profileData.getPrivateEMailAddress());
            fragment.personalPhoneNumber.setText(profileData.getPrivateMobilePhone());
            fragment.personalInformationHolder.setVisibility(View.VISIBLE);
        } else {
            fragment.personalInformationHolder.setVisibility(View.GONE);
        }
        // getUserTags must be non-null. tagsTitle becomes visible at the first non-blank tag. So a
        // list holding only blank tags, such as one whose toString is "   ", adds no cells and
        // leaves the title at its current visibility.
        if (profileData.getUserTags().size() > 0) {
            for (UserTag tag : profileData.getUserTags()) {
                // skip tags that are blank
                if (!tag.toString().replaceAll(" ", "").isEmpty()) {
                    fragment.tagsTitle.setVisibility(View.VISIBLE);
                    View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_component_profile_tag, null);
                    BaseTextView name = view.findViewById(R.id.profile_label_cell);
                    name.setText(tag.getTag());
                    fragment.labelContainer.addView(view);
                }
            }
        } else {
            fragment.tagsTitle.setVisibility(View.GONE);
        }
        // Attached last, after any hiding above. The listener gets this binder, through which it
        // reaches fragment.userId, and the data for the photo and the name.
        fragment.messageButtonContainer.setOnClickListener(new SendMessageClickListener(this, profileData));

    }
}
