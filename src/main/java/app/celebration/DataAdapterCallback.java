package app.celebration;

import app.celebration.model.cms.FileListResponse;
import app.home.ui.Callbacks.ResultCallback;

/**
 * Builds a ReportAdapter over the returned file list and sets it on the report fragment's content
 * list.
 */
class DataAdapterCallback implements ResultCallback<FileListResponse> {

    final ReportFragment fragment;

    DataAdapterCallback(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(FileListResponse fileList) {
        // A null response or an empty file list leaves the fragment's current adapter and list
        // unchanged.
        if (fileList != null && fileList.getGeneralComponentFileObjList().size() > 0) {
            fragment.adapter = fragment.new ReportAdapter(fileList.getGeneralComponentFileObjList());
            fragment.contentList.setAdapter(fragment.adapter);
        }
    }
}
