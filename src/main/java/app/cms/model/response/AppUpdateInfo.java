/*
 * A BaseResponse describing an app update; callers can read its download URL and message, while
 * the other fields have no accessors.
 */
package app.cms.model.response;

import app.network.model.BaseResponse;

public class AppUpdateInfo extends BaseResponse {

    private String applicationUrl;
    private int channelType;
    private boolean isForce;
    private String updateMessage;
    private String version;

    public String getApplicationUrl() {
        return applicationUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }
}
