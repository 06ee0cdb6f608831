/*
 * Response model carrying a single name string with a getter.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class NamedEntry extends BaseResponse {

    private String name;


    public String getName() {
        return name;
    }
}
