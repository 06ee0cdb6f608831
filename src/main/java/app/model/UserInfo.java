/*
 * Gson model of a user: id, name parts, online state and photo URL.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("UserId")
    private int userId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Surname")
    private String surname;

    private String fullName;

    @SerializedName("IsOnline")
    private boolean isOnline;

    /**
     * Built on each call from name and surname joined by one space, e.g. Name "Sam" and Surname
     * "Stone" give "Sam Stone".
     */
    public String getFullName() {
        return name + " " + surname;
    }

    @SerializedName("PhotoUrl")
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getUserId() {
        return userId;
    }
}
