/*
 * Expands the search field when the search view itself is tapped, so a tap anywhere on it opens
 * text entry.
 */
package app.directory;

import android.view.View;

class SearchIconClickListener implements View.OnClickListener {

    final DirectoryFragment fragment;

    SearchIconClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchView.setIconified(false);
    }
}
