package app.celebration;

import android.view.View;

import tr.com.dteknoloji.www.dmobiledaily.R;

class CategoryClickListener implements View.OnClickListener {

    final BirizFragment.GalleryAdapter owner;
    final String text;

    CategoryClickListener(BirizFragment.GalleryAdapter owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Each click pushes a new GalleryFragment for this entry's text onto the home container.
        this.owner.fragment.addFragment(GalleryFragment.newInstance(this.text.toString()), R.id.home_fragment_container);
    }
}
