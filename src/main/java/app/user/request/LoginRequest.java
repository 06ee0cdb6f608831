/*
 * Login request payload with phone number, push registration id and channel type; only the phone
 * number can be read back.
 */
package app.user.request;

import app.network.model.RequestPayload;

public class LoginRequest extends RequestPayload {

    /**
     * A primitive int, so it is 0 until setChannelType is called.
     */
    private int channelType;
    private String mobilePhoneNumber;
    private String registerPushId;

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setRegisterPushId(String registerPushId) {
        this.registerPushId = registerPushId;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
