/*
 * Opens the application form for the posting on the detail screen: each click builds a
 * CareerApplicationFragment from the posting title and adds it to the home fragment container.
 */
package app.celebration;

import android.view.View;

import tr.com.dteknoloji.www.dmobiledaily.R;

class CareerApplyClickListener implements View.OnClickListener {

    final CareerDetailFragment fragment;

    CareerApplyClickListener(CareerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.addFragment(CareerApplicationFragment.newInstance(fragment.career.getTitle()), R.id.home_fragment_container);
    }
}
