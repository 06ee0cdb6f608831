package app.home.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's dates ("2018-03-01T09:30:00", with or without the time) and the dates typed
 * in the app ("01/03/2018") into display texts, and compares them.
 */
public final class DateFormatter {

    private static final Locale TR = new Locale("tr", "TR");
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy", "dd.MM.yyyy"};

    private DateFormatter() {
    }

    /**
     * @return the date, or null for a text in none of the known forms.
     */
    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, TR).parse(text.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /** A text that is not a date is shown as it is. */
    private static String display(String text, String pattern) {
        Date date = parse(text);
        return date == null ? (text == null ? "" : text) : new SimpleDateFormat(pattern, TR).format(date);
    }

    /** "01.03.2018" */
    public static String format(String text) {
        return display(text, "dd.MM.yyyy");
    }

    /** "01/03/2018" */
    public static String formatDate(String text) {
        return display(text, "dd/MM/yyyy");
    }

    /** "01.03.2018 09:30" */
    public static String formatDateTime(String text) {
        return display(text, "dd.MM.yyyy HH:mm");
    }

    /** "1 Mart 2018" */
    public static String toDisplayDate(String text) {
        return display(text, "d MMMM yyyy");
    }

    /** Whether the first date is on or after the second; false when either is not a date. */
    public static boolean isAfter(String date, String other) {
        Date first = parse(date);
        Date second = parse(other);
        return first != null && second != null && !first.before(second);
    }

    /** Whether the first date is on or before the second day (the whole day counts). */
    public static boolean isBefore(String date, String other) {
        Date first = parse(date);
        Date second = parse(other);
        return first != null && second != null && first.before(new Date(second.getTime() + 24L * 60 * 60 * 1000));
    }
}
