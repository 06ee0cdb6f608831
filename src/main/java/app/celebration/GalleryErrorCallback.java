/*
 * Shows a failed gallery request's first server error on the stored activity through
 * MessageUtil.showError, unlike most error callbacks in this package, which use showMessage.
 */
package app.celebration;

import java.util.List;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;
import app.network.model.ApiError;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class GalleryErrorCallback implements Callbacks.ErrorCallback2 {

	final GalleryFragment fragment;
	/**
	 * The activity the error message is shown on.
	 */
	final SecureHomeActivity activity;

	GalleryErrorCallback(GalleryFragment fragment, SecureHomeActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onResult(List<ApiError> error) {
		// Only the first server error is shown. An empty list throws IndexOutOfBoundsException.
		MessageUtil.showError(activity, error.get(0).getMessage());
	}
}
