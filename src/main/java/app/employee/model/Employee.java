/*
 * Holds one employee record read from a server response; only the id, department, name, surname,
 * photo URL and task are exposed through getters, and getFullName builds a display name from two
 * of them.
 */
package app.employee.model;

import app.network.model.BaseResponse;

public class Employee extends BaseResponse
{
    private String address;
    private String birthPlace;
    private String country;
    private String coverPhotoUrl;
    private String department;
    private String eMail;
    private int id;
    private String internalPhoneNumber;
    private String name;
    private String personalNo;
    private String photoUrl;
    private String surname;
    private String task;
    private String town;

    public String getDepartment()
    {
        return department;
    }

    public String getFullName()
    {
        // Joins name and surname with a single space, so name X and surname Y give "X Y"; a null
        // part appears as the text null through string concatenation.
        return name + " " + getSurname();
    }

    /**
     * HomeFragment.excludeCurrentUser compares this with SecureHomeActivity.currentUserId to
     * find the signed-in user.
     */
    public int getId()
    {
        return id;
    }

    public String getPhotoUrl()
    {
        return photoUrl;
    }

    public String getSurname()
    {
        return surname;
    }

    public String getTask()
    {
        return task;
    }
}
