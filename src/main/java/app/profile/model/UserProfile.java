/*
 * Mutable bean for one user's profile: text fields, five show flags, and lists of education
 * entries and tags. The UI listeners change it in place, for example the about and status text.
 * UpdateProfileClickListener later reads the private contacts, show flags, status, about and tags
 * from this same object to build the update request. Edits made before the save click are
 * therefore what gets sent.
 */
package app.profile.model;

import java.util.List;

public class UserProfile {
    private String birthDate;
    private String photoUrl;
    private String about;
    private String privateEMailAddress;
    private String workPlace;
    private String workPlaceCode;
    private String task;
    private String recruitmentDate;
    private String postStatusText;
    private String institutionExperience;
    private String coverPhotoUrl;
    private String department;
    private String departmentCode;
    private String experienceTask;
    private String mobilePhoneNumber;
    private String internalPhoneNumber;
    private String eMail;
    private String name;
    private String privateMobilePhone;
    private String surname;
    private String personalNo;
    /**
     * Each of these five flags says whether one detail is shown, and each is false until set.
     * UpdateProfileClickListener copies all five into the update request.
     */
    private boolean isShowWorkPlace;
    private boolean isShowSchoolName;
    private boolean isShowEducationDepartmentName;
    private boolean isShowPrivateMobilePhone;
    private boolean isShowPrivateEMailAddress;
    /**
     * Either list stays null until it is set. UpdateProfileClickListener sends an empty tag list
     * when userTags is null.
     */
    private List<UserEducation> userEducations;
    private List<UserTag> userTags;

    public String getAbout() {
        return about;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    public String getDepartment() {
        return department;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getExperienceTask() {
        return experienceTask;
    }

    /**
     * Joins name and surname with one space: name X and surname Y give "X Y". A null part appears
     * as the text null, because string concatenation prints null that way. The save click logs
     * this value in its analytics event.
     */
    public String getFullName() {
        return name + " " + surname;
    }

    public void setInternalPhoneNumber(String internalPhoneNumber) {
        this.internalPhoneNumber = internalPhoneNumber;
    }

    public String getInternalPhoneNumber() {
        return internalPhoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * The private e-mail and private phone may stay null. UpdateProfileClickListener sends an
     * empty string in their place.
     */
    public void setPrivateEMailAddress(String privateEMailAddress) {
        this.privateEMailAddress = privateEMailAddress;
    }

    public void setPrivateMobilePhone(String privateMobilePhone) {
        this.privateMobilePhone = privateMobilePhone;
    }

    public void setRecruitmentDate(String recruitmentDate) {
        this.recruitmentDate = recruitmentDate;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSurname() {
        return surname;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * profile.
     */
    public List<UserEducation> getUserEducations() {
        return userEducations;
    }

    public List<UserTag> getUserTags() {
        return userTags;
    }

    public String getEMail() {
        return eMail;
    }

    public boolean isShowEducationDepartmentName() {
        return isShowEducationDepartmentName;
    }

    public boolean isShowPrivateEMailAddress() {
        return isShowPrivateEMailAddress;
    }

    public boolean isShowPrivateMobilePhone() {
        return isShowPrivateMobilePhone;
    }

    public boolean isShowSchoolName() {
        return isShowSchoolName;
    }

    public boolean isShowWorkPlace() {
        return isShowWorkPlace;
    }

    /**
     * AboutResultListener sets this to the entered text when it is non-empty, or to an empty
     * string when that dialog reports false.
     */
    public void setAbout(String about) {
        this.about = about;
    }

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setExperienceTask(String experienceTask) {
        this.experienceTask = experienceTask;
    }

    public void setInstitutionExperience(String institutionExperience) {
        this.institutionExperience = institutionExperience;
    }

    public String getInstitutionExperience() {
        return institutionExperience;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * OnMyMindResultListener sets this to the dialog text, or to an empty string when that dialog
     * reports false.
     */
    public void setPostStatusText(String postStatusText) {
        this.postStatusText = postStatusText;
    }

    public String getPostStatusText() {
        return postStatusText;
    }

    public String getPrivateEMailAddress() {
        return privateEMailAddress;
    }

    public String getPrivateMobilePhone() {
        return privateMobilePhone;
    }

    public String getRecruitmentDate() {
        return recruitmentDate;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getTask() {
        return task;
    }

    /**
     * Keeps the given list reference as it is, without copying it.
     */
    public void setUserEducations(List<UserEducation> userEducations) {
        this.userEducations = userEducations;
    }

    public void setUserTags(List<UserTag> userTags) {
        this.userTags = userTags;
    }

    /**
     * The show setters drop the is prefix of their fields, but they write the same flags that the
     * isShow getters read.
     */
    public void setShowPrivateMobilePhone(boolean showPrivateMobilePhone) {
        isShowPrivateMobilePhone = showPrivateMobilePhone;
    }

    public void setShowSchoolName(boolean showSchoolName) {
        isShowSchoolName = showSchoolName;
    }

    public void setShowWorkPlace(boolean showWorkPlace) {
        isShowWorkPlace = showWorkPlace;
    }

    public void setShowEducationDepartmentName(boolean showEducationDepartmentName) {
        isShowEducationDepartmentName = showEducationDepartmentName;
    }

    public void setShowPrivateEMailAddress(boolean showPrivateEMailAddress) {
        isShowPrivateEMailAddress = showPrivateEMailAddress;
    }
}
