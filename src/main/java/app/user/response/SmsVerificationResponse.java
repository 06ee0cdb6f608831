/*
 * Result of an SMS code check: a numeric result with its message, an authorization token and the
 * user's profile, all read-only.
 */
package app.user.response;

import app.network.model.BaseResponse;
import app.user.model.UserProfile;

public class SmsVerificationResponse extends BaseResponse {
    private String authorizationToken;
    private String checkVerificationSmsCodeMessage;
    /**
     * A primitive int, so a result missing from the response reads as 0.
     */
    private int checkVerificationSmsCodeResult;
    private UserProfile currentUser;

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public String getCheckVerificationSmsCodeMessage() {
        return checkVerificationSmsCodeMessage;
    }

    public int getCheckVerificationSmsCodeResult() {
        return checkVerificationSmsCodeResult;
    }

    public UserProfile getCurrentUser() {
        return currentUser;
    }
}
