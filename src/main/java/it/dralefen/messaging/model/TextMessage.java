/*
 * Holds the body text that the adapter writes into each bubble's text view.
 */
package it.dralefen.messaging.model;

/**
 * A text message bubble.
 */
public class TextMessage extends ChatMessage {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
