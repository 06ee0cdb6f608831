/*
 * Shows a success message and empties the feedback field when the server answers true; a false
 * reply changes nothing. It reaches the activity and fragment through the listener that sent the
 * request.
 */
package app.celebration;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;

import tr.com.dteknoloji.www.dmobiledaily.R;

class FeedbackSentCallback implements Callbacks.ResultCallback<Boolean> {

	final FeedbackSendClickListener listener;

	FeedbackSentCallback(FeedbackSendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(Boolean result) {
		if (result) {
			MessageUtil.showSuccess(listener.activity, R.string.common_button_success);
			listener.fragment.feedbackText.setText("");
		}
	}
}
