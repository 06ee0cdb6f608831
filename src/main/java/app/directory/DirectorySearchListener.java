/*
 * Filters the directory as the search text changes. Each change starts the adapter's asynchronous
 * filter and reattaches the adapter to the list. Nothing happens until a user list has loaded.
 */
package app.directory;

import android.support.v7.widget.SearchView;

class DirectorySearchListener implements SearchView.OnQueryTextListener {

    final DirectoryFragment fragment;

    DirectorySearchListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (fragment.adapter != null) {
            fragment.adapter.filterUsers(s);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
}
