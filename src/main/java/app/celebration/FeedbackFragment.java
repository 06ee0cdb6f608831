/*
 * Shows a feedback form. onCreateView inflates the layout and keeps the text field in a
 * package-visible field, where FeedbackSendClickListener and its callback read and clear it. It
 * then wires the send button to that listener together with the host activity and switches the tab
 * bar to the profile tab.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

import app.home.ui.HomeFragment;

public class FeedbackFragment extends HomeFragment {

	private BaseButton sendButton;
	BaseEditText feedbackText;

	public static FeedbackFragment newInstance() {
		return new FeedbackFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final SecureHomeActivity activity = (SecureHomeActivity) getActivity();
		// With no host activity the base view is returned and no listener is attached, because the
		// listener needs the activity to send requests and show messages.
		if (activity == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		super.onCreateView(inflater, container, savedInstanceState);

		final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_feeedback, container, false);

		sendButton = (BaseButton) root.findViewById(R.id.feedback_button_send);
		feedbackText = (BaseEditText) root.findViewById(R.id.feedback_text_send);

		sendButton.setOnClickListener(new FeedbackSendClickListener(this, activity));

		HomeFragment.showTab(HomeTab.PROFILE);
		return root;
	}

}
