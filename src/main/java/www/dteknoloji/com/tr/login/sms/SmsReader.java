/*
 * Declares SmsReader, whose only member is a nested checked exception.
 */
package www.dteknoloji.com.tr.login.sms;

public class SmsReader {
    /**
     * Checked, so callers must catch or declare it; it has no message constructor.
     */
    public static class SmsNotFoundException extends Exception {}
}
