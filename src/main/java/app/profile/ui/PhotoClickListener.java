package app.profile.ui;

import android.view.View;
import android.widget.RelativeLayout;

class PhotoClickListener implements View.OnClickListener {

    final ProfileEditFragment owner;

    PhotoClickListener(ProfileEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Triggered when user clicks a picture edit area
     * to select the image source
     */
    @Override
    public void onClick(View view) {
        // The cast needs this listener on RelativeLayout views only; the view tells which area was
        // tapped.
        owner.showPhotoChooser(owner.activity, (RelativeLayout)view);
    }
}
