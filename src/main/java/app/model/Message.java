/*
 * Gson model of one message with its date fields, type, text, and the sending and receiving
 * participants.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("CreateDatePresent")
    private String createDatePresent;

    @SerializedName("CreateDate")
    private String createDate;

    @SerializedName("MessageType")
    private int messageType;

    public int getMessageType() {
        return messageType;
    }

    public String getCreateDate() {
        return createDate;
    }

    @SerializedName("Message")
    private String message;

    @SerializedName("ToUser")
    private Participant toUser;

    @SerializedName("FromUser")
    private Participant fromUser;

    /**
     * Gson fills these fields by reflection from the nested ToUser and FromUser objects, so they
     * need no setters or constructor.
     */
    private class Participant {

        @SerializedName("UserId")
        private int userId;

        @SerializedName("Name")
        private String name;

        @SerializedName("Surname")
        private String surname;

        @SerializedName("MobilePhoneNumber")
        private String mobilePhoneNumber;

    }

    public String getMessage() {
        return message;
    }
}
