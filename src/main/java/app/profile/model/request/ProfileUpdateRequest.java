/*
 * Holds what the edit screen saves: the about text, a private phone and e-mail, visibility flags
 * for each detail, a post status text, tags and education entries. Each setter only stores its
 * argument.
 */
package app.profile.model.request;

import java.util.ArrayList;

import app.network.model.RequestPayload;

/**
 * Body of UserProfile/UpdateUserProfile. Write-only: the fields are set and sent, never read.
 */
public class ProfileUpdateRequest extends RequestPayload {
    private String about;
    private String privateMobilePhone;
    private String privateEMailAddress;
    /**
     * The setters drop the is prefix of these flags, but Gson, which BaseRequest runs on the
     * payload, reads fields and not setters, so renaming a field changes the JSON even when its
     * setter stays.
     */
    private boolean isShowWorkPlace;
    private boolean isShowSchoolName;
    private boolean isShowEducationDepartmentName;
    private boolean isShowPrivateEMailAddress;
    private boolean isShowPrivateMobilePhone;
    private String postStatusText;
    /**
     * Both lists are kept by reference, so changes the caller makes to them before sending show up
     * in the body.
     */
    private ArrayList<String> userTags;
    private ArrayList<Integer> userEducations;

    public void setAbout(String about) {
        this.about = about;
    }

    public void setPrivateMobilePhone(String privateMobilePhone) {
        this.privateMobilePhone = privateMobilePhone;
    }

    public void setPrivateEMailAddress(String privateEMailAddress) {
        this.privateEMailAddress = privateEMailAddress;
    }

    public void setShowWorkPlace(boolean showWorkPlace) {
        isShowWorkPlace = showWorkPlace;
    }

    public void setShowSchoolName(boolean showSchoolName) {
        isShowSchoolName = showSchoolName;
    }

    public void setShowEducationDepartmentName(boolean showEducationDepartmentName) {
        isShowEducationDepartmentName = showEducationDepartmentName;
    }

    public void setShowPrivateEMailAddress(boolean showPrivateEMailAddress) {
        isShowPrivateEMailAddress = showPrivateEMailAddress;
    }

    public void setShowPrivateMobilePhone(boolean showPrivateMobilePhone) {
        isShowPrivateMobilePhone = showPrivateMobilePhone;
    }

    public void setPostStatusText(String postStatusText) {
        this.postStatusText = postStatusText;
    }

    public void setUserTags(ArrayList<String> userTags) {
        this.userTags = userTags;
    }

    public void setUserEducations(ArrayList<Integer> userEducations) {
        this.userEducations = userEducations;
    }
}
