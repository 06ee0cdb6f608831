/*
 * Payload pairing a mobile phone number with an SMS code, both set through setters and with no
 * getters.
 */
package app.user.request;

import app.network.model.RequestPayload;

public class SmsCodeRequest extends RequestPayload {

    private String mobilePhoneNumber;
    private String smsCode;

    public void setMobilePhoneNumber(String mobilePhoneNumber) { this.mobilePhoneNumber = mobilePhoneNumber; }

    public void setSmsCode(String smsCode) { this.smsCode = smsCode; }

}
