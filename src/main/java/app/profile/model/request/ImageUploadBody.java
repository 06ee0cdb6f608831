package app.profile.model.request;

import app.network.model.RequestPayload;

/**
 * Body of UserProfile/UploadUserImage: imageType 1 is the profile picture, 2 the cover; imageData
 * is the Base64 JPEG.
 */
public class ImageUploadBody extends RequestPayload {
    private int imageType;
    private String imageData;

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }
}
