/*
 * Filters the chat list through its adapter on each change of search text, once the adapter
 * exists. Returning false leaves the SearchView's default handling in place.
 */
package app.chat;

import android.support.v7.widget.SearchView;

class ChatSearchListener implements SearchView.OnQueryTextListener {

	final ChatListFragment fragment;

	ChatSearchListener(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		if (fragment.adapter != null) {
			fragment.adapter.filter(newText);
			fragment.recyclerView.setAdapter(fragment.adapter);
		}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
}
