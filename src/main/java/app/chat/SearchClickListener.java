/*
 * Opens the directory's search field when the search view is clicked, by turning off its iconified
 * state.
 */
package app.chat;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final ChatDirectoryFragment fragment;

	SearchClickListener(ChatDirectoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchView.setIconified(false);
	}
}
