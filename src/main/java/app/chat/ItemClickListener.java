/*
 * Starts a conversation with the directory entry that was tapped. The employee id, photo URL and
 * full name come from the text views that DirectoryAdapter.onBindViewHolder filled in the row, so
 * the row's views, not the position, identify the user.
 */
package app.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.client.mobile.core.base.RecyclerItemClicks;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class ItemClickListener implements RecyclerItemClicks.OnItemClickListener {

	final ChatDirectoryFragment fragment;

	ItemClickListener(ChatDirectoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(RecyclerView recyclerView, int position, View v) {
		BaseTextView directoryEmployeeId = (BaseTextView) v.findViewById(R.id.directory_id);
		BaseTextView directoryProfilePicUrl = (BaseTextView) v.findViewById(R.id.directory_profile_url);
		BaseTextView directoryFullName = (BaseTextView) v.findViewById(R.id.directory_fullname);

		// The id was written with String.valueOf; text that is empty or not a number makes
		// parseInt throw.
		int id = Integer.parseInt(directoryEmployeeId.getText().toString());
		String url = directoryProfilePicUrl.getText().toString();
		String fullName = directoryFullName.getText().toString();

		SecureHomeActivity.openDirectedConversation(id, url, fullName);
	}
}
