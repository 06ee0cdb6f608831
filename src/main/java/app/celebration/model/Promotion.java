/*
 * Promotion entry that extends Employee and also carries a separate nested Employee exposed by
 * getUserInformation.
 */
package app.celebration.model;

public class Promotion extends Employee
{
    private String perNo;
    private String newTitle;

    private Employee userInformation;

    public Employee getUserInformation()
    {
        return userInformation;
    }

}
