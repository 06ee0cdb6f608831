package app.celebration;

import app.celebration.model.cms.CompanyEvent;
import app.home.ui.Callbacks.ResultCallback;
import app.home.ui.HomeFragment;

/**
 * Receives the career array, wraps it in a new CareerAdapter held by the fragment, sets that on
 * the list, sizes the list from its rows and registers a click listener that gets the same array.
 */
class CareerListCallback implements ResultCallback<CompanyEvent[]>  {

    final CareerFragment fragment;

    CareerListCallback(CareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CompanyEvent[] careerList) {

        fragment.adapter = fragment.new CareerAdapter(careerList);
        fragment.careerList.setAdapter(fragment.adapter);
        // Called after setAdapter, so the new adapter is in place when the list height is set from
        // its children.
        HomeFragment.setListViewHeightBasedOnChildren(fragment.careerList);

        // Register an onclick listener to react to user clicks.
        fragment.careerList.setOnItemClickListener(new CareerItemClickListener(this, careerList));
    }
}
