/*
 * Error callback for the chat list fragment's request; it holds the fragment it was created for.
 */
package app.chat;

import app.home.ui.Callbacks;
import app.network.model.ApiError;

import java.util.List;

class ChatListErrorCallback implements Callbacks.ErrorCallback2 {
	final ChatListFragment fragment;

	ChatListErrorCallback(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<ApiError> errors) {

	}
}
