/*
 * Screen that asks DailyCMS/GetCorporateDocument for one corporate document by GET and lets
 * DocumentCallback open it, while BusScheduleCallback toasts the first error. The layout is
 * returned at once, serving as the request's container, and the home screen's profile tab is
 * marked current.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.celebration.model.cms.FileListResponse;

import java.util.HashMap;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class BusScheduleFragment extends HomeFragment {

    public static BusScheduleFragment newInstance() {
        return new BusScheduleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SecureHomeActivity home = (SecureHomeActivity) getActivity();
        // With no host activity no request can be built, so the base view is returned instead.
        if (home == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_busschedule, container, false);

        HashMap<String, String> payload = new HashMap<>();
        // The document is picked by a fixed value sent as a request header, not as a query
        // parameter.
        payload.put("value", "81671");

        BaseActivity.RequestBuilder<FileListResponse> builder = home.new RequestBuilder<>("DailyCMS/GetCorporateDocument", FileListResponse.class);
        // DocumentCallback hides the overlay on this same root once the file has been opened.
        builder.setMode(OverlayMode.CONTENT_NOT_READY);
        builder.setHeaders(payload);
        builder.setCallback(new DocumentCallback(this));
        // Failures go to BusScheduleCallback, which needs the activity to show its toast.
        builder.setErrorCallback(new BusScheduleCallback(this, home));
        builder.setContainer(root);
        builder.sendGet();

        HomeFragment.showTab(HomeFragment.HomeTab.PROFILE);
        return root;
    }
}
