/*
 * Shows the yearly event list. onCreateView GETs DailyCMS/GetEventList and passes
 * ActivityEventsCallback, which builds an ActivityAdapter from the response's Campaign list and
 * sets it on the fragment's list. The adapter renders brand, title and formatted start and end
 * dates through Html.fromHtml.
 */
package app.celebration;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.DateFormatter;
import app.celebration.model.Campaign;
import app.celebration.model.cms.CmsListResponse;

import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class YearlyActivityFragment extends HomeFragment {

    /**
     * Package-visible: ActivityEventsCallback reads list and assigns adapter.
     */
    ListView list;
    ActivityAdapter adapter;
    public static YearlyActivityFragment newInstance() {
        return new YearlyActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();

        // With no attached activity the base view comes back and no request is sent.
        if(activity == null)return super.onCreateView( inflater, container,savedInstanceState );
        super.onCreateView( inflater, container,savedInstanceState );
        ViewGroup view = (ViewGroup) inflater.inflate( R.layout.layout_fragment_yearly_activity, container, false);
        list = (ListView) view.findViewById(R.id.yearly_activity_message_list);
        // The callback receives this fragment and assigns a new adapter on every result it gets.
        BaseActivity.RequestBuilder<CmsListResponse> b = activity.new RequestBuilder<>( "DailyCMS/GetEventList", CmsListResponse.class );
        b.setMode( OverlayMode.CONTENT_NOT_READY );
        b.setCallback( new ActivityEventsCallback(this) );
        b.setContainer( view );

        b.sendGet();

        showTab( HomeTab.PROFILE );

        return view;
    }

    // Sub-Classes
    class ActivityAdapter extends BaseAdapter {
        /**
         * Campaign items from the event response; a null list gives zero rows, and every row
         * reports id 0.
         */
        private List<Campaign> items;

        ActivityAdapter(List<Campaign> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The item is taken first, so every bind, new or recycled, sets all four text views
            // from it.
            Campaign item = items.get(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_yearly_activity_list_cell, null);

                ActivityViewHolder holder = new ActivityViewHolder();
                holder.brand = (BaseTextView) convertView.findViewById(R.id.page_activity_brand_text);
                holder.topic = (BaseTextView) convertView.findViewById(R.id.page_activity_topic_text);
                holder.startDate = (BaseTextView) convertView.findViewById(R.id.activity_start_date);
                holder.endDate = (BaseTextView) convertView.findViewById(R.id.activity_end_date);

                convertView.setTag(holder);
            }

            ActivityViewHolder viewHolder = (ActivityViewHolder) convertView.getTag();

            // Markup in the fields is rendered as styled text; the dates are formatted by
            // DateFormatter first, then passed through the same call.
            viewHolder.brand.setText(Html.fromHtml(item.getBrand()));
            viewHolder.startDate.setText(Html.fromHtml(DateFormatter.format(item.getStartDate())));
            viewHolder.endDate.setText(Html.fromHtml(DateFormatter.format(item.getEndDate())));
            viewHolder.topic.setText(Html.fromHtml(item.getTitle()));

            // Each date view is made visible only when its raw date string is non-empty; an empty
            // date leaves the view's visibility unchanged.
            if(!item.getStartDate().contentEquals(""))
                viewHolder.startDate.setVisibility(View.VISIBLE);
            if(!item.getEndDate().contentEquals(""))
                viewHolder.endDate.setVisibility(View.VISIBLE);
            return convertView;
        }
    }

    /**
     * Holds a cell's four text views, stored in the cell's tag.
     */
    private static class ActivityViewHolder {
        BaseTextView brand;
        BaseTextView topic;
        BaseTextView startDate;
        BaseTextView endDate;
    }
}
