/*
 * A mutable user record with accessors for identity, department, contact and photo details;
 * SmsVerificationResponse hands one out as the current user.
 */
package app.user.model;

public class UserProfile {

    /**
     * Write-only here: setAuthenticationPhoneNumber stores it, and no method in the class returns
     * it.
     */
    private String authenticationPhoneNumber;
    private String department;
    /**
     * A primitive int, so an id that is never set reads as 0 rather than null.
     */
    private int id;

    private String birthPlace;
    private String internalPhoneNumber;
    private String name;
    private String personalNo;
    private String photo;
    private String surname;

    /**
     * Reached through getEMail and setEMail.
     */
    private String eMail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getInternalPhoneNumber() {
        return internalPhoneNumber;
    }

    public void setInternalPhoneNumber(String internalPhoneNumber) {
        this.internalPhoneNumber = internalPhoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonalNo() {
        return personalNo;
    }

    public void setPersonalNo(String personalNo) {
        this.personalNo = personalNo;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The only accessor for authenticationPhoneNumber; the class does no checking on this or any
     * other value it stores.
     */
    public void setAuthenticationPhoneNumber(String authenticationPhoneNumber) { this.authenticationPhoneNumber = authenticationPhoneNumber; }
}
