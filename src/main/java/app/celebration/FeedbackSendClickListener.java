/*
 * Sends the feedback text when the send button is tapped. An empty field shows an error and sends
 * nothing. Otherwise a form with an empty subject, the field's text and feedback type 1 is posted,
 * and FeedbackSentCallback handles the Boolean reply.
 */
package app.celebration;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.BaseActivity;
import app.home.ui.OverlayMode;
import app.home.ui.util.MessageUtil;
import app.celebration.model.feedback.FeedbackForm;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class FeedbackSendClickListener implements View.OnClickListener {

	final FeedbackFragment fragment;
	final SecureHomeActivity activity;

	FeedbackSendClickListener(FeedbackFragment fragment, SecureHomeActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final FeedbackForm form = new FeedbackForm();
		// Only an exactly empty string is rejected; a field holding only spaces passes and is
		// sent.
		if (fragment.feedbackText.getText().toString().contentEquals("")) {
			MessageUtil.showError(activity, R.string.common_empty_space);
		} else {
			form.setSubject("");
			form.setContent(fragment.feedbackText.getText().toString());
			form.setFeedbackType(1);
			Answers.getInstance().logCustom(new CustomEvent("Feedback Activity")
					.putCustomAttribute("Button Pressed", "Feedback Sent"));

			// The reply is read as a Boolean. No error callback is set on this request.
			final BaseActivity.RequestBuilder<Boolean> requestBuilder = activity.new RequestBuilder<>("Common/Feedback", Boolean.class);
			requestBuilder.setMode(OverlayMode.CONTENT);
			requestBuilder.setBody(form);
			requestBuilder.setCallback(new FeedbackSentCallback(this));
			requestBuilder.send();
		}

	}
}
