/*
 * Response model for one company event, holding ten string fields including pDate, cDate, location
 * and description. Getters exist for eight of them; pNumber and reference cannot be read through
 * this class.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class CompanyEvent extends BaseResponse {

    private String title;
    private String company;
    private String pDate;
    private String cDate;
    private String location;
    private String pNumber;
    private String pCount;
    private String sName;
    private String reference;
    private String description;


    public String getCompany() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Getter names capitalise the first letter after get, so getCDate returns cDate.
     */
    public String getCDate() {
        return cDate;
    }

    public String getPCount() {
        return pCount;
    }

    public String getPDate() {
        return pDate;
    }

    public String getSName() {
        return sName;
    }
}
