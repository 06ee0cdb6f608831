/*
 * Stores the article list from a response in UpdatesFragment and attaches a new UpdatesAdapter, so
 * the list view redraws from the new data.
 */
package app.home.fragment;

import app.cms.model.response.CmsArticleListResponse;
import app.home.ui.Callbacks.ResultCallback;

class UpdatesLoadListener implements ResultCallback<CmsArticleListResponse> {
    final UpdatesFragment fragment;

    UpdatesLoadListener(UpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CmsArticleListResponse response) {
        // If the response list is null, the new adapter reports zero rows and the empty view stays
        // visible.
        fragment.updates = response.getCmsResponseList();
        fragment.listView.setAdapter(fragment.new UpdatesAdapter());
    }
}
