/*
 * Filters the directory on each change of search text. Until the user list arrives the adapter is
 * null, so the text is ignored. Returning false keeps the SearchView's default handling.
 */
package app.chat;

import android.support.v7.widget.SearchView;

class DirectorySearchListener implements SearchView.OnQueryTextListener {

	final ChatDirectoryFragment fragment;

	DirectorySearchListener(ChatDirectoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		if (fragment.adapter != null) {
			fragment.adapter.filter(newText);
			fragment.employeeList.setAdapter(fragment.adapter);
		}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
}
