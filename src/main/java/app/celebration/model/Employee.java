/*
 * Holds one employee record; getFullName joins name and surname with a single space.
 */
package app.celebration.model;

public class Employee
{
    private int id;
    private String name;
    private String surname;
    private String photoUrl;
    private String birthDate;
    private String anniversaryYear;

    /**
     * A missing part prints as null, e.g. a null surname yields the name followed by " null".
     */
    public String getFullName()
    {
        return this.name + " " + this.surname;
    }

    public int getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
