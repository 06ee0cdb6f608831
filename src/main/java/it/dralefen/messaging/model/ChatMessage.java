package it.dralefen.messaging.model;

/**
 * One message bubble: its side and the time text shown under it.
 */
public abstract class ChatMessage {
    private MessageSide side;
    private String date;

    public void setSide(MessageSide side) {
        this.side = side;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MessageSide getSide() {
        return side;
    }

    public String getDate() {
        return date;
    }

    public abstract String getText();
}
