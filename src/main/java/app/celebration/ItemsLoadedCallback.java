/*
 * When the folder entries arrive, builds a new GalleryAdapter over them, stores it on the
 * fragment, and attaches it to folderList, replacing any earlier adapter.
 */
package app.celebration;

import app.home.ui.Callbacks;
import app.celebration.model.cms.NamedEntry;

class ItemsLoadedCallback implements Callbacks.ResultCallback<NamedEntry[]> {

    final BirizFragment fragment;

    ItemsLoadedCallback(BirizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NamedEntry[] folders) {
        this.fragment.adapter = this.fragment.new GalleryAdapter(folders);
        this.fragment.folderList.setAdapter(this.fragment.adapter);
    }
}
