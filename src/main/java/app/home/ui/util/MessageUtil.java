/*
 * Every dialog goes through the four-argument showMessage, and each overload that takes a resource
 * id looks up its text on the context before delegating. The context must therefore be one that
 * can host a dialog, such as an Activity.
 */
package app.home.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * Shows texts to the user: dialogs for messages, errors and successes, toasts for short notes.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    public static void showMessage(Context context, String message) {
        showMessage(context, null, message, null);
    }

    public static void showMessage(Context context, int messageRes) {
        showMessage(context, context.getString(messageRes));
    }

    /**
     * A null title gives a dialog without a title, and a null listener leaves the OK button only
     * closing the dialog.
     */
    public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_ok, listener)
                .show();
    }

    /**
     * Errors differ from plain messages only by the common error title.
     */
    public static void showError(Context context, String message) {
        showMessage(context, context.getString(R.string.common_error_title), message, null);
    }

    public static void showError(Context context, int messageRes) {
        showError(context, context.getString(messageRes));
    }

    public static void showSuccess(Context context, int messageRes) {
        showMessage(context, context.getString(R.string.common_success_title), context.getString(messageRes), null);
    }

    public static void showToast(Context context, String message) {
        // Toasts need no dialog-capable context and stay on screen for the long duration.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int messageRes) {
        showToast(context, context.getString(messageRes));
    }
}
