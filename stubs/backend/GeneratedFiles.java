// Stand-in for the app's backend server (cannot be had): the files behind its /files/ URLs, made up here (pictures, or a line of text).
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Makes the body of /files/&lt;name&gt; from the name alone: a coloured picture or a text. */
final class GeneratedFiles {
    private GeneratedFiles() { }

    static String type(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "text/plain; charset=utf-8";
    }

    static byte[] make(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return picture(name, "png");
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return picture(name, "jpg");
        return ("Stand-in file: " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Wide pictures for banners and covers, square ones otherwise; the colour comes from the name. */
    static byte[] picture(String name, String format) {
        boolean wide = name.contains("banner") || name.contains("cover") || name.contains("gallery");
        int w = wide ? 480 : 96, h = wide ? 200 : 96;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 2 - h / 4, h / 4, h / 2, h / 2);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
