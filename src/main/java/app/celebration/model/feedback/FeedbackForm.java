/*
 * Request payload for a feedback submission with content, subject and an int feedback type; these
 * values can only be set, not read back, through this class.
 */
package app.celebration.model.feedback;

import app.network.model.RequestPayload;

public class FeedbackForm extends RequestPayload {

    private String content;
    private String subject;
    private int feedbackType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}
