/*
 * Read-only education entry for a user: only the department name, end date and name have getters,
 * and no setter is declared.
 */
package app.profile.model;

public class UserEducation {
    private String userId;
    private String name;
    private String level;
    private String departmentName;
    private String endDate;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }
}
