package it.dralefen.messaging.b;

/**
 * One message bubble: its side and the time text shown under it.
 */
public abstract class b_2 {
    private c_2 side;
    private String date;

    public void a(c_2 side) {
        this.side = side;
    }

    public void a(String date) {
        this.date = date;
    }

    public c_2 getSide() {
        return side;
    }

    public String getDate() {
        return date;
    }

    public abstract String getText();
}
