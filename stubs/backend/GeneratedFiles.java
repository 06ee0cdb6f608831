// Stand-in for the app's backend server (cannot be had): the files behind its /files/ URLs, made up here (pictures, PDF documents).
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

/** Makes the body of /files/&lt;name&gt; from the name alone: a coloured picture, a one-page PDF or a text. */
final class GeneratedFiles {
    private GeneratedFiles() { }

    static String type(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "text/plain; charset=utf-8";
    }

    static byte[] make(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return picture(name, "png");
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return picture(name, "jpg");
        if (n.endsWith(".pdf")) return pdf(name);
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

    /** A valid one-page PDF that shows the file name. */
    static byte[] pdf(String name) {
        String text = "Stand-in document: " + name.replaceAll("[^A-Za-z0-9 ._/-]", "_");
        String stream = "BT /F1 16 Tf 60 780 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
