/*
 * Receives the event list response and installs a new ActivityAdapter, built from
 * getCmsResponseList(), into the fragment's list, replacing any earlier adapter.
 */
package app.celebration;

import app.home.ui.Callbacks;
import app.celebration.model.cms.CmsListResponse;

class ActivityEventsCallback implements Callbacks.ResultCallback<CmsListResponse> {

    final YearlyActivityFragment fragment;

    ActivityEventsCallback(YearlyActivityFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(CmsListResponse response){
        fragment.adapter = fragment.new ActivityAdapter(response.getCmsResponseList());
        fragment.list.setAdapter(fragment.adapter);
    }
}
