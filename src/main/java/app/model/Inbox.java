/*
 * Gson model of one inbox entry: the other user, a count and the latest private message, each read
 * from the JSON key named on its field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Inbox {

    /**
     * Filled from the nested MessagePrivateConversation object; of its fields only the text and
     * creation date have getters.
     */
    public class PrivateConversation {

        @SerializedName("Message")
        private String message;

        @SerializedName("MessageType")
        private int messageType;

        @SerializedName("CreateDate")
        private String createDate;

        public String getMessage() {
            return message;
        }

        public String getCreateDate() {
            return createDate;
        }
    }

    @SerializedName("User")
    private UserInfo user;

    @SerializedName("Count")
    private int count;

    @SerializedName("MessagePrivateConversation")
    private PrivateConversation messagePrivateConversation;

    public int getCount() {
        return count;
    }

    public PrivateConversation getMessagePrivateConversation() {
        return messagePrivateConversation;
    }

    public UserInfo getUser() {
        return user;
    }
}
