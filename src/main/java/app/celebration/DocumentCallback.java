package app.celebration;

import android.view.ViewGroup;

import app.celebration.model.FileItem;
import app.celebration.model.cms.FileListResponse;

import app.home.ui.BaseActivity;
import app.home.ui.util.BitmapLoader;
import app.home.ui.Callbacks.ResultCallback;

/**
 * The response must list at least one file, and only the first is opened. The progress overlay
 * in the fragment's view is hidden afterwards.
 */
class DocumentCallback implements ResultCallback<FileListResponse> {

    final BusScheduleFragment owner;

    DocumentCallback(BusScheduleFragment boundFragment) {
        owner = boundFragment;
    }

    @Override
    public void onResult(FileListResponse document) {

        FileItem item = document.getGeneralComponentFileObjList().get(0);
        String location = item.getPath().toString();

        BitmapLoader.openDocument(owner.getContext(), location);
        ((BaseActivity) owner.getActivity()).hideOverlay((ViewGroup) owner.getView());
    }
}
