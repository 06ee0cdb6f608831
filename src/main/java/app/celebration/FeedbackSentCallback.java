package app.celebration;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;

import tr.com.dteknoloji.www.dmobiledaily.R;

class FeedbackSentCallback implements Callbacks.ResultCallback<Boolean> {

	final FeedbackSendClickListener fragment;

	FeedbackSentCallback(FeedbackSendClickListener fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Boolean result) {
		// Unboxes result, so a null result throws. On true it shows success and clears the
		// feedback text.
		if (result) {
			MessageUtil.showSuccess(fragment.activity, R.string.common_button_success);
			fragment.fragment.feedbackText.setText("");
		}
	}
}
