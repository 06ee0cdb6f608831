/*
 * Opens a direct conversation with the viewed user on click. It passes the fragment's userId
 * parsed as an int (a non-numeric id throws NumberFormatException), the photo URL, and the name
 * and surname joined by a space.
 */
package app.profile.ui;

import android.view.View;

import app.profile.model.data.ProfileData;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class SendMessageClickListener implements View.OnClickListener {
    final ProfileViewBinder binder;
    final ProfileData profileData;

    SendMessageClickListener(ProfileViewBinder binder, ProfileData profileData) {
        this.binder = binder;
        this.profileData = profileData;
    }

    @Override
    public void onClick(View view) {
        SecureHomeActivity.openDirectedConversation(
                Integer.parseInt(binder.fragment.userId),
                profileData.getPhotoUrl(),
                profileData.getName() + " " + profileData.getSurname()
        );
    }
}
