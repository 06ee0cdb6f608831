/*
 * Opens the image pager when a gallery grid cell is tapped. The pager gets the tapped position and
 * the same document array the grid adapter was built from, so the position picks the document
 * shown in that cell.
 */
package app.celebration;

import android.view.View;
import android.widget.AdapterView;

import app.celebration.model.cms.FileDocument;

import tr.com.dteknoloji.www.dmobiledaily.R;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryListCallback outer;
	final FileDocument[] categories;

	CategoryItemClickListener(CategoryListCallback outer, FileDocument[] categories) {
		this.outer = outer;
		this.categories = categories;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		outer.fragment.addFragment(ImagePagerFragment.newInstance(position, categories), R.id.home_fragment_container);
	}
}
