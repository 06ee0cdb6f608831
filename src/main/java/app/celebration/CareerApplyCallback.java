/*
 * Result handler for the job application: on true it toasts success and places a fresh
 * CareerFragment in the home container.
 */
package app.celebration;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.util.MessageUtil;
import app.home.ui.Callbacks.ResultCallback;

class CareerApplyCallback implements ResultCallback<Boolean> {

    final ApplyJobClickListener owner;

    CareerApplyCallback(ApplyJobClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onResult(Boolean result) {

        // A null result would throw on unboxing; false does nothing.
        if (result) {
            MessageUtil.showToast(owner.activity, R.string.common_button_success);
            owner.parent.addFragment(CareerFragment.newInstance(), R.id.home_fragment_container);
        }
    }
}
