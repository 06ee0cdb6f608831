/*
 * Expands the chat list's search view when it is clicked, by setting it to non-iconified.
 */
package app.chat;

import android.view.View;

class ChatSearchClickListener implements View.OnClickListener {

	final ChatListFragment fragment;

	ChatSearchClickListener(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchView.setIconified(false);
	}
}
