/*
 * One model state entry from a business error: a code and its messages.
 */
package app.network.model;

import java.util.List;

public class ModelState {
    private String code;
    private List<String> messageList;

    public String getCode() {
        return this.code;
    }

    public List<String> getMessageList() {
        return messageList;
    }
}
