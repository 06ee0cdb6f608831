package app.chat;

import app.home.ui.Callbacks;

import app.model.Inbox;

import java.util.ArrayList;
import java.util.Arrays;

class ChatUsersCallback implements Callbacks.ResultCallback<Inbox[]> {

	final ChatListFragment fragment;

	ChatUsersCallback(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Inbox[] result) {
		// A null result leaves the previous chats and view unchanged; an empty one shows the empty text.
		if (result != null) {
			// Copied into an ArrayList, since the list from Arrays.asList cannot grow.
			fragment.chats = new ArrayList<>(Arrays.asList(result));
			fragment.showChats(fragment.chats);
		}
	}
}
