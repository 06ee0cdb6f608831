/*
 * On the save click, copies the editable parts of the fragment's in-memory profile into a
 * ProfileUpdateRequest and logs an analytics event. It then sends the request to
 * UserProfile/UpdateUserProfile through the activity's RequestBuilder. ProfileUpdateCallback
 * receives the Boolean reply.
 */
package app.profile.ui;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.BaseActivity;
import app.home.ui.OverlayMode;
import app.profile.model.UserTag;
import app.profile.model.request.ProfileUpdateRequest;

import java.util.ArrayList;

class UpdateProfileClickListener implements View.OnClickListener {
    final ProfileEditFragment fragment;

    UpdateProfileClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfileUpdateRequest updatedProfile = new ProfileUpdateRequest();

        updatedProfile.setAbout(this.fragment.profile.getAbout());

        // Logs an Answers custom event whose attribute carries the full name, for example "Profile
        // Update X Y".
        Answers.getInstance().logCustom(
                new CustomEvent("Profile Activity").putCustomAttribute(
                        "Button Pressed",
                        "Profile Update " + this.fragment.profile.getFullName()
                )
        );

        // A null private phone or e-mail is sent as an empty string. About and post status text
        // are passed as they are, null included.
        if (this.fragment.profile.getPrivateMobilePhone() != null)
            updatedProfile.setPrivateMobilePhone(this.fragment.profile.getPrivateMobilePhone());
        else updatedProfile.setPrivateMobilePhone("");

        if (this.fragment.profile.getPrivateEMailAddress() != null)
            updatedProfile.setPrivateEMailAddress(this.fragment.profile.getPrivateEMailAddress());
        else updatedProfile.setPrivateEMailAddress("");

        updatedProfile.setShowWorkPlace(this.fragment.profile.isShowWorkPlace());
        updatedProfile.setShowSchoolName(this.fragment.profile.isShowSchoolName());
        updatedProfile.setShowEducationDepartmentName(this.fragment.profile.isShowEducationDepartmentName());
        updatedProfile.setShowPrivateEMailAddress(this.fragment.profile.isShowPrivateEMailAddress());
        updatedProfile.setShowPrivateMobilePhone(this.fragment.profile.isShowPrivateMobilePhone());
        updatedProfile.setPostStatusText(this.fragment.profile.getPostStatusText());

        // Only the tag strings are sent. A null tag list becomes an empty list, so the request
        // always gets a list.
        if (this.fragment.profile.getUserTags() != null) {
            ArrayList<String> tags = new ArrayList<>();
            for (UserTag userTag : this.fragment.profile.getUserTags())
                tags.add(userTag.getTag());

            updatedProfile.setUserTags(tags);
        } else updatedProfile.setUserTags(new ArrayList<String>());

        ArrayList<Integer> sampleEducations = new ArrayList<>();
        sampleEducations.add(1);
        sampleEducations.add(2);
        sampleEducations.add(3);
        sampleEducations.add(4);
        sampleEducations.add(5);
        updatedProfile.setUserEducations(sampleEducations);

        // RequestBuilder is an inner class of the activity, so it is created through the
        // fragment's activity instance, with Boolean as the reply type.
        BaseActivity.RequestBuilder<Boolean> request = this.fragment.activity.new RequestBuilder<>(
                "UserProfile/UpdateUserProfile",
                Boolean.class
        );
        // Mode, body and callback are all set before send is called.
        request.setMode(OverlayMode.CONTENT);
        request.setBody(updatedProfile);
        request.setCallback(new ProfileUpdateCallback(this));
        request.send();
    }
}
