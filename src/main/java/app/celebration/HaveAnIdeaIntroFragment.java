/*
 * Builds an intro screen with three tappable panels. The first pushes an IdeaFragment onto the
 * home container, and the other two launch the suggestion-system app through openApp, which opens
 * a web portal when the app cannot be launched. openApp is static so the click listeners can call
 * it with the host activity instead of the fragment. The panels get their listeners in
 * onCreateView, which needs a SecureHomeActivity host.
 */
package app.celebration;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.home.ui.HomeFragment;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class HaveAnIdeaIntroFragment extends HomeFragment {

    private RelativeLayout newIdeaView;
    private RelativeLayout searchView;
    private RelativeLayout evaluateView;

    // Launches the installed app for the package, or opens the web portal when it is not installed.
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // entry, and that case alone selects the browser fallback.
            if (i == null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example")));
                // false tells the caller the app did not open, even though a browser page may have
                // been started.
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static HaveAnIdeaIntroFragment newInstance() {
        return new HaveAnIdeaIntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();
        // With no host activity, only the base view is returned and none of the panels or
        // listeners are set up.
        if (null == activity)
            return super.onCreateView(inflater, container, savedInstanceState);

        // The base view is built for its side effects only; the inflated intro layout is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup rootView = (ViewGroup) inflater.
                inflate(R.layout.layout_fragment_haveanidea_intro, container, false);

        this.newIdeaView = (RelativeLayout) rootView.findViewById(R.id.new_idea);
        this.searchView = (RelativeLayout) rootView.findViewById(R.id.search);
        this.evaluateView = (RelativeLayout) rootView.findViewById(R.id.evaluate);

        this.newIdeaView.setOnClickListener(new NewIdeaClickListener(this));
        this.searchView.setOnClickListener(new SearchClickListener(this, activity));
        this.evaluateView.setOnClickListener(new EvaluateClickListener(this, activity));

        // Selects HomeTab.PROFILE through HomeFragment's static showTab each time the view is
        // built.
        HomeFragment.showTab(HomeTab.PROFILE);

        return rootView;
    }
}
