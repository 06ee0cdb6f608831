/*
 * Request payload for a job application holding a job title and description, both settable but not
 * readable through this class.
 */
package app.celebration.model.feedback;

import app.network.model.RequestPayload;

public class JobApplication extends RequestPayload {

    private String applyJobTitle;
    private String applyDescription;

    public void setApplyDescription(String applyDescription) {
        this.applyDescription = applyDescription;
    }

    public void setApplyJobTitle(String applyJobTitle) {
        this.applyJobTitle = applyJobTitle;
    }
}
