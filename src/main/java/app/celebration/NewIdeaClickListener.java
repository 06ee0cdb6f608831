/*
 * Each click pushes a new IdeaFragment onto the home fragment container through the intro
 * fragment's addFragment.
 */
package app.celebration;

import android.view.View;

import tr.com.dteknoloji.www.dmobiledaily.R;

class NewIdeaClickListener implements View.OnClickListener {

    final HaveAnIdeaIntroFragment fragment;

    NewIdeaClickListener(HaveAnIdeaIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.addFragment(IdeaFragment.newInstance(), R.id.home_fragment_container);
    }
}
