package it.dralefen.messaging.b;

/**
 * A text message bubble.
 */
public class d_2 extends b_2 {
    private String text;

    public void d(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
