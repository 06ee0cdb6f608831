/*
 * Shows career items fetched with a GET to "Carrier/GetRecommendationCarrierList", parsed as an
 * array of CompanyEvent. onCreateView inflates the layout and stores the ListView in careerList
 * before sending the request. CareerListCallback later builds a CareerAdapter over the returned
 * array and sets it on that list. Row views are reused, and each one keeps its child views in a
 * CareerCellHolder stored in the row's tag.
 */
package app.celebration;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.celebration.model.cms.CompanyEvent;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.DateFormatter;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Lists career items from the server. The list is filled by CareerListCallback when the request
 * returns, not in onCreateView.
 */
public class CareerFragment extends HomeFragment {

    /**
     * Package-private so CareerListCallback can assign it; it stays null until the request
     * returns.
     */
    CareerAdapter adapter;
    ListView careerList;

    public static CareerFragment newInstance() {
        CareerFragment careerFragment = new CareerFragment();
        return careerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final SecureHomeActivity activity = (SecureHomeActivity)getActivity();
        // With no attached activity, nothing is inflated and no request is sent; the base class
        // view is returned instead.
        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_career, container, false);

        careerList = (ListView) root.findViewById(R.id.celebration_message_list);

        final BaseActivity.RequestBuilder<CompanyEvent[]> builder = activity.new RequestBuilder<>("Carrier/GetRecommendationCarrierList", CompanyEvent[].class);
        builder.setMode(OverlayMode.CONTENT_NOT_READY);
        builder.setCallback(new CareerListCallback(this));
        builder.setContainer(root);
        builder.sendGet();

        showTab(HomeTab.PROFILE);

        return root;
    }

    /** A custom adapter to show career list items. */
    class CareerAdapter extends BaseAdapter {

        private CompanyEvent[] items;

        CareerAdapter(CompanyEvent[] careers) {

            items = careers;
        }

        @Override
        public int getCount() {

            // A null array counts as zero rows, so the list shows nothing instead of throwing.
            if (items == null)
                return 0;
            return items.length;
        }

        @Override
        public Object getItem(int position) {

            return items[position];
        }

        @Override
        public long getItemId(int position) {

            // Every row reports id 0, so these ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final CompanyEvent item = items[position];

            // A new row view is inflated and given a holder only here. A recycled convertView
            // already carries its holder in its tag, so the findViewById lookups run once per row
            // view, not once per bind.
            if (convertView == null) {

                final LayoutInflater vi = LayoutInflater.from(getActivity());
                convertView = vi.inflate(R.layout.view_career_list_cell, null);

                final CareerCellHolder h = new CareerCellHolder();

                h.titleView = (BaseTextView)convertView.findViewById(R.id.career_job_title);
                h.dateView = (BaseTextView)convertView.findViewById(R.id.career_expiration_date);
                h.clickableArea = (LinearLayout) convertView.findViewById(R.id.career_opportunity_clickable_area);

                convertView.setTag(h);
            }

            final CareerCellHolder h = (CareerCellHolder) convertView.getTag();

            // The title is parsed as HTML, so any markup in it is rendered rather than shown as
            // text.
            h.titleView.setText(Html.fromHtml(item.getTitle()));

            // The date shown is the item's CDate as formatted by DateFormatter.
            h.dateView.setText(DateFormatter.format(item.getCDate()));

            return convertView;
        }
    }

    /** A holder class to keep references to cell views. */
    private static class CareerCellHolder {

        BaseTextView titleView;
        BaseTextView dateView;
        LinearLayout clickableArea;
    }
}
