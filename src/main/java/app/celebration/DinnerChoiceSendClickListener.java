package app.celebration;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.model.feedback.FeedbackForm;
import app.home.ui.BaseActivity;
import app.home.ui.OverlayMode;
import app.home.ui.util.MessageUtil;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * When the send button is tapped, the overtime fragment's text is sent as feedback of type 3 to
 * "Common/Feedback", after an Answers event is logged. UpdateSuccessCallback reports the outcome.
 * Blank input shows the empty-space message instead.
 */
class DinnerChoiceSendClickListener implements View.OnClickListener {

    final OvertimeFragment fragment;
    final SecureHomeActivity activity;

    DinnerChoiceSendClickListener(OvertimeFragment fragment, SecureHomeActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Only space characters are removed for this check, so "   " counts as empty, while text
        // made only of tabs or newlines is still sent.
        if (!fragment.feedbackText.getText().toString().replaceAll(" ", "").contentEquals("")) {

            Answers.getInstance().logCustom(new CustomEvent("Overtime Activity")
                    .putCustomAttribute("Button Pressed", "Dinner Option Sent"));

            FeedbackForm feedback = new FeedbackForm();

            feedback.setSubject("");
            // The text is sent as typed, with its spaces kept; the subject is always the empty
            // string.
            feedback.setContent(fragment.feedbackText.getText().toString());
            feedback.setFeedbackType(3);

            BaseActivity.RequestBuilder<Boolean> rb = activity.new RequestBuilder<>("Common/Feedback", Boolean.class);
            rb.setMode(OverlayMode.CONTENT);
            rb.setBody(feedback);
            // The callback receives this listener so it can reach the activity to show its
            // message.
            rb.setCallback(new UpdateSuccessCallback(this));
            rb.send();
        }
        else {
            MessageUtil.showMessage(activity, R.string.common_empty_space);
        }
    }
}
