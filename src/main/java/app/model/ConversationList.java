/*
 * Gson model of a response carrying a list of conversation messages under the ConversationInfos
 * key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationList {

    @SerializedName("ConversationInfos")
    private List<Message> conversationInfos;

    public List<Message> getConversationInfos() {
        return conversationInfos;
    }
}
