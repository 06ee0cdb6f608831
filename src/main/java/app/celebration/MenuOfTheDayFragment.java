/*
 * Shows the daily menu. onCreateView inflates the layout and looks up six holder layouts and six
 * text views by id. It then sends a GET to "DailyCMS/GetDailyMenu" whose result is parsed as one
 * Announcement. Filling the views is left to DailyMenuCallback, while failures go to
 * DailyMenuErrorCallback; both receive this fragment. All view references are assigned before the
 * request is sent.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.celebration.model.cms.Announcement;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class MenuOfTheDayFragment extends HomeFragment {

    /**
     * The first four holders are private. Holders 31 and 32 and all six text views are
     * package-private, so only those can be reached by other classes in this package.
     */
    private RelativeLayout menuHolder11;
    private RelativeLayout menuHolder12;
    private RelativeLayout menuHolder21;
    private RelativeLayout menuHolder22;
    RelativeLayout menuHolder31;
    RelativeLayout menuHolder32;

    BaseTextView menuText11;
    BaseTextView menuText12;
    BaseTextView menuText21;
    BaseTextView menuText22;
    BaseTextView menuText31;
    BaseTextView menuText32;

    public static MenuOfTheDayFragment newInstance() {
        MenuOfTheDayFragment menuOfTheDayFragment = new MenuOfTheDayFragment();
        return menuOfTheDayFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SecureHomeActivity activity = (SecureHomeActivity)getActivity();
        // With no attached activity, the base view is returned and no request is made.
        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_menuoftheday, container, false);

        menuHolder11 = (RelativeLayout) root.findViewById(R.id.menu_holder_11);
        menuHolder12 = (RelativeLayout) root.findViewById(R.id.menu_holder_12);
        menuHolder21 = (RelativeLayout) root.findViewById(R.id.menu_holder_21);
        menuHolder22 = (RelativeLayout) root.findViewById(R.id.menu_holder_22);
        menuHolder31 = (RelativeLayout) root.findViewById(R.id.menu_holder_31);
        menuHolder32 = (RelativeLayout) root.findViewById(R.id.menu_holder_32);

        menuText11 = (BaseTextView) root.findViewById(R.id.menu_text_11);
        menuText12 = (BaseTextView) root.findViewById(R.id.menu_text_12);
        menuText21 = (BaseTextView) root.findViewById(R.id.menu_text_21);
        menuText22 = (BaseTextView) root.findViewById(R.id.menu_text_22);
        menuText31 = (BaseTextView) root.findViewById(R.id.menu_text_31);
        menuText32 = (BaseTextView) root.findViewById(R.id.menu_text_32);

        // The response is parsed as a single Announcement. Success goes to DailyMenuCallback
        // and failure to DailyMenuErrorCallback, both bound to this fragment.
        BaseActivity.RequestBuilder<Announcement> builder = activity.new RequestBuilder<>("DailyCMS/GetDailyMenu", Announcement.class);
        builder.setMode(OverlayMode.CONTENT);
        builder.setCallback(new DailyMenuCallback(this));
        builder.setErrorCallback(new DailyMenuErrorCallback(this, activity));
        builder.setContainer(root);
        builder.sendGet();

        // Selects the profile tab, as the other fragments in this package also do.
        showTab(HomeTab.PROFILE);

        return root;
    }
}
