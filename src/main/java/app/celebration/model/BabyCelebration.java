/*
 * Holds one baby celebration entry; only the linked employee information is exposed.
 */
package app.celebration.model;

public class BabyCelebration {

    private String perNo;
    private String babyName;
    private String gender;

    private Employee userInformation;

    public Employee getUserInformation() {
        return userInformation;
    }
}
