/*
 * Forwards a tap on the edit button to the host activity through the fragment's
 * ProfileFragmentListener, passing the profile it was built with.
 */
package app.profile.ui;

import android.view.View;

import app.profile.model.data.ProfileData;

class ProfileDetailClickListener implements View.OnClickListener {
    final ProfileDataCallback parent;
    final ProfileData profile;

    ProfileDetailClickListener(ProfileDataCallback parent, ProfileData profile) {
        this.parent = parent;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.listener.onProfileLoaded(profile);
    }
}
