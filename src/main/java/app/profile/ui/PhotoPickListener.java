/*
 * Handles the choice made in the photo-source dialog for whichever edit area was tapped. The
 * request code passed to startActivityForResult tells the two areas apart: 3 for pictureEdit and 4
 * for coverPictureEdit.
 */
package app.profile.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Opens the gallery to pick a new profile or cover photo, asking for the storage permission first.
 */
class PhotoPickListener implements DialogInterface.OnClickListener {

    final ProfileEditFragment owner;
    final RelativeLayout      layout;
    final SecureHomeActivity  activity;

    PhotoPickListener(ProfileEditFragment owner, SecureHomeActivity activity,
                      RelativeLayout layout) {
        this.owner = owner;
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Callback function of dialog button click
     *
     * @param dialogInterface DialogInterface Object
     * @param i indicator of button click
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Without the read-storage permission, this click only requests it, with request code 12,
        // and does not open the gallery in this call.
        if(android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            owner.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
        }else {
            // The layout is compared by reference against the fragment's two edit areas. Any other
            // layout starts no picker.
            if(layout == owner.pictureEdit) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                owner.startActivityForResult(pickIntent, 3);
            }else if(layout == owner.coverPictureEdit) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                owner.startActivityForResult(pickIntent, 4);
            }
        }
    }
}
