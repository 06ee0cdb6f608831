/*
 * Opens the profile of a tapped directory row. The user id comes from the row's id text, which
 * DirectoryAdapter fills when binding, and the profile fragment is added to the home fragment
 * container.
 */
package app.directory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.client.mobile.core.base.RecyclerItemClicks;
import app.profile.ui.OtherProfileFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

class ItemClickListener implements RecyclerItemClicks.OnItemClickListener {


    final DirectoryFragment fragment;

    ItemClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        final TextView idView = (BaseTextView) v.findViewById(R.id.directory_id);
        fragment.addFragment(OtherProfileFragment.newInstance(idView.getText().toString()),
                R.id.home_fragment_container);
    }
}
