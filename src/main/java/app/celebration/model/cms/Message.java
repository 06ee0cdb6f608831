/*
 * Response model carrying one message string with a getter.
 */
package app.celebration.model.cms;

import app.network.model.BaseResponse;

public class Message extends BaseResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
