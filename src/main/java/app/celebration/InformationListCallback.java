/*
 * Result handler that wraps the received procedures in a new ProcedureListAdapter on the fragment
 * and attaches it to procedureListView.
 */
package app.celebration;

import java.util.Arrays;

import app.celebration.model.cms.DocumentItem;

import app.home.ui.Callbacks.ResultCallback;

class InformationListCallback implements ResultCallback<DocumentItem[]> {

    final InformationCenterFragment owner;

    InformationListCallback(InformationCenterFragment caller) {
        owner = caller;
    }

    @Override
    public void onResult(DocumentItem[] procedures) {
        // A null or empty result leaves any earlier adapter in place, so FilterClickListener keeps
        // seeing the old one or none.
        if(procedures != null && procedures.length > 0) {
            owner.procedureAdapter = owner.new ProcedureListAdapter(Arrays.asList(procedures));
            owner.procedureListView.setAdapter(owner.procedureAdapter);
            owner.procedureAdapter.notifyDataSetChanged();
        }
    }
}
