/*
 * Handles a tap on an updates row. It reads the CmsArticle at the tapped position from the
 * fragment's list view and logs an "Updates Activity" event carrying the article title. It then
 * replaces the content of the home fragment container with a BulletinFragment built from that
 * article and an empty string.
 */
package app.home.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.cms.model.CmsArticle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import tr.com.dteknoloji.www.dmobiledaily.R;

class UpdatesItemClickListener implements AdapterView.OnItemClickListener {
    final UpdatesFragment fragment;

    UpdatesItemClickListener(UpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition delegates to the adapter's getItem, so this is the article at the same
        // index in the fragment's updates list.
        CmsArticle item = (CmsArticle) fragment.listView.getItemAtPosition(position);
        Answers.getInstance().logCustom(new CustomEvent("Updates Activity")
                .putCustomAttribute("Update Details Viewed", item.getTitle()));
        fragment.replaceFragment(BulletinFragment.newInstance(item, ""), R.id.home_fragment_container);
    }
}
