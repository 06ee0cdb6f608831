/*
 * Opens a direct conversation when a row of the chat list is tapped. The sender id, photo URL and
 * full name are read back from text views inside the tapped row, not looked up by position, and
 * passed to SecureHomeActivity.openDirectedConversation.
 */
package app.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.client.mobile.core.base.RecyclerItemClicks;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class ChatItemClickListener implements RecyclerItemClicks.OnItemClickListener {

	final ChatListFragment fragment;

	ChatItemClickListener(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(RecyclerView recyclerView, int position, View v) {
		BaseTextView chatSenderId = (BaseTextView) v.findViewById(R.id.chat_sender_id);
		BaseTextView chatProfilePictureURL = (BaseTextView) v.findViewById(R.id.chat_profile_url);
		BaseTextView chatSenderFullName = (BaseTextView) v.findViewById(R.id.chat_fullname);

		String id = chatSenderId.getText().toString();
		String url = chatProfilePictureURL.getText().toString();
		String fullName = chatSenderFullName.getText().toString();

		// Integer.parseInt throws NumberFormatException if the row's id text is empty or not a
		// number.
		SecureHomeActivity.openDirectedConversation(Integer.parseInt(id), url, fullName);
	}
}
