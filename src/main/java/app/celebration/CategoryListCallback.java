/*
 * Receives the gallery document list and fills the fragment's grid. The adapter and the click
 * listener get the same array, so a tapped position maps to the document shown there.
 */
package app.celebration;

import app.home.ui.Callbacks;
import app.celebration.model.cms.FileDocument;

class CategoryListCallback implements Callbacks.ResultCallback<FileDocument[]> {

	final GalleryFragment fragment;

	CategoryListCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(FileDocument[] documents) {
		fragment.gridView.setAdapter(new GalleryFragment.GalleryAdapter(fragment.getContext(), documents));
		fragment.gridView.setOnItemClickListener(new CategoryItemClickListener(this, documents));
	}
}
