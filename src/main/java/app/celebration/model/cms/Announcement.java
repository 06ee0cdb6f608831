/*
 * Response model carrying an announcement; only its description is exposed, the date has no
 * getter.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class Announcement extends BaseResponse {
    private String date;
    private String description;

    public String getDescription() {
        return description;
    }
}
