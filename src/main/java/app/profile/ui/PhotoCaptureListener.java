/*
 * Handles a dialog choice to take a new photo with the camera for the edit layout given at
 * construction. When a camera app exists, it asks the activity for an image file and checks the
 * camera permission. It then starts the capture with a FileProvider URI, so the camera writes into
 * that file. The profile and cover layouts run the same steps with a different createImageFile
 * flag and request code.
 */
package app.profile.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;

import app.home.ui.util.MessageUtil;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Opens the camera to take a new profile or cover photo, asking for the camera permission first.
 */
class PhotoCaptureListener implements DialogInterface.OnClickListener {
    final ProfileEditFragment fragment;
    /**
     * Compared by identity with the fragment's pictureEdit and coverPictureEdit. Any other layout
     * makes onClick do nothing.
     */
    final RelativeLayout layout;
    final SecureHomeActivity activity;

    PhotoCaptureListener(ProfileEditFragment fragment,
                         RelativeLayout layout,
                         SecureHomeActivity activity) {
        this.fragment = fragment;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity can handle the capture intent, the click does nothing.
        if (takePictureIntent.resolveActivity(this.fragment.getActivity().getPackageManager()) != null) {

            Uri photoUri = null;
            File photoFile = null;

            if (layout == fragment.pictureEdit) {
                try {
                    // Passes true here and false in the cover branch.
                    photoFile = this.activity.createImageFile(true);
                } catch (IOException ex) {
                    // On failure an error message is shown and photoFile stays null, so the
                    // capture is skipped.
                    MessageUtil.showError(
                            this.fragment.getActivity(),
                            "Hata! Fotoğraf kaydedilemedi"
                    );
                }

                if (photoFile != null) {
                    // Without the camera permission, it only requests the permission with code 11
                    // and returns. The image file already exists, but this call does not start the
                    // camera.
                    if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        fragment.requestPermissions(
                                new String[]{Manifest.permission.CAMERA},
                                11
                        );
                        return;
                    }

                    // The authority is the app's package name, so it must match the FileProvider
                    // declared for the app. EXTRA_OUTPUT tells the camera to save the full image
                    // at this URI.
                    photoUri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    // Request code 10 tells this capture apart from the cover capture, which uses
                    // 2.
                    this.fragment.startActivityForResult(takePictureIntent, 10);
                }
            } else if (layout == fragment.coverPictureEdit) {
                try {
                    photoFile = this.activity.createImageFile(false);
                } catch (IOException ex) {
                    MessageUtil.showError(
                            this.fragment.getActivity(),
                            "Hata! Fotoğraf kaydedilemedi"
                    );
                }

                if (photoFile != null) {
                    if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        fragment.requestPermissions(
                                new String[]{Manifest.permission.CAMERA},
                                11
                        );
                        return;
                    }

                    photoUri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    this.fragment.startActivityForResult(takePictureIntent, 2);
                }
            }
        }
    }
}
