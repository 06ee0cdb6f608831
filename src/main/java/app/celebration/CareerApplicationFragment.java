/*
 * Builds the form screen for applying to one career posting. newInstance stores the posting title
 * on a new fragment. onCreateView inflates the form, gives the apply button an
 * ApplyJobClickListener that holds this fragment and the host activity, and switches the home tab
 * bar to the profile tab.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.home.ui.HomeFragment;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class CareerApplicationFragment extends HomeFragment {

    String careerTitle;
    BaseEditText applyText;
    private BaseButton applyButton;

    public static CareerApplicationFragment newInstance(String cTitle) {
        CareerApplicationFragment fragment = new CareerApplicationFragment();
        fragment.careerTitle = cTitle;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecureHomeActivity home = (SecureHomeActivity) getActivity();
        // With no host activity, the base view is returned and no field or listener is set.
        if (home == null)
            return super.onCreateView(inflater, container, savedInstanceState);

        // The base onCreateView still runs, but its returned view is dropped and the inflated form
        // is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.layout_fragment_career_application, container, false);

        applyButton = (BaseButton) group.findViewById(R.id.career_apply_button);
        applyText = (BaseEditText) group.findViewById(R.id.career_text_apply);

        applyButton.setOnClickListener(new ApplyJobClickListener(this, home));

        HomeFragment.showTab(HomeTab.PROFILE);
        return group;
    }

}
