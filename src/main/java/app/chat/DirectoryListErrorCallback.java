/*
 * Shows the first error of a failed chat directory request as a dialog on the activity passed in,
 * with no title and only an OK button, through MessageUtil.showMessage.
 */
package app.chat;

import app.home.ui.Callbacks;
import app.network.model.ApiError;
import app.home.ui.util.MessageUtil;

import java.util.List;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class DirectoryListErrorCallback implements Callbacks.ErrorCallback2 {

	final ChatDirectoryFragment fragment;
	final SecureHomeActivity activity;

	DirectoryListErrorCallback(ChatDirectoryFragment fragment, SecureHomeActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onResult(List<ApiError> errors) {
		// Only the first error is shown, and an empty list throws IndexOutOfBoundsException.
		MessageUtil.showMessage(activity, errors.get(0).getMessage());
	}
}
