/*
 * Opens the detail screen for a tapped career row. The row position indexes straight into careers,
 * so the array must list postings in the same order as the rows. The detail fragment is added into
 * the home container through the owner's fragment field.
 */
package app.celebration;

import android.view.View;
import android.widget.AdapterView;

import app.celebration.model.cms.CompanyEvent;
import tr.com.dteknoloji.www.dmobiledaily.R;

class CareerItemClickListener implements AdapterView.OnItemClickListener {

    final CareerListCallback owner;
    final CompanyEvent[] careers;

    CareerItemClickListener(CareerListCallback callback, CompanyEvent[] events) {
        this.owner = callback;
        this.careers = events;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CompanyEvent event = careers[i];
        owner.fragment.addFragment(CareerDetailFragment.newInstance(event), R.id.home_fragment_container);
    }
}
