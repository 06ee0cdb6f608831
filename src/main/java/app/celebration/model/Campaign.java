/*
 * Holds one campaign record with dates, brand and title as strings; state, location and
 * description have no getters here.
 */
package app.celebration.model;

public class Campaign {

    private String startDate;
    private String endDate;
    private String brand;
    private String state;
    private String location;
    private String description;
    private String title;


    public String getBrand() {
        return brand;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }
}
