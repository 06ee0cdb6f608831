/*
 * Sends the text typed in a celebration form to the currently selected employee, logs an analytics
 * event, confirms with a dialog and clears the input.
 */
package app.celebration;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.util.MessageUtil;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class MessageSendClickListener implements View.OnClickListener {

    final CelebrationFragment owner;
    final CelebrationFragment.CelebrationViewHolder form;

    MessageSendClickListener(CelebrationFragment celebrationFragment, CelebrationFragment.CelebrationViewHolder formGroup)
    {
        this.owner = celebrationFragment;
        this.form = formGroup;
    }

    public void onClick(View view)
    {
        String message = this.form.messageInput.getText().toString();
        // Empty input skips the event, the send and the confirmation.
        if (message != null && !message.contentEquals("")) {




            // Both the event and the send read the first key of selectedMessages, so at least one
            // employee must be selected; with none, the index 0 lookup throws.
            Answers.getInstance().logCustom(new CustomEvent("Celebration Message Activity")
                    .putCustomAttribute("Celebration Type " + Integer.toString(owner.celebrationType),
                            owner.selectedMessages.keySet().toArray()[0] + " Received"));

            SecureHomeActivity.sendMessageToUser(message, (Integer) this.owner.selectedMessages.keySet().toArray()[0]);
            MessageUtil.showMessage(this.owner.getContext(), "Kutlama", "Mesajınız iletilmiştir!", null);

            // Cleared only after the send call returns, so an exception from it leaves the typed
            // text in place.
            this.form.messageInput.setText("");
        }
    }
}
