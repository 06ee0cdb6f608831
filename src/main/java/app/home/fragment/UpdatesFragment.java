/*
 * Shows a list of CMS articles. On view creation it sends a GET request for the articles.
 * UpdatesLoadListener later stores the response list in the package-visible updates field and
 * attaches a new UpdatesAdapter to listView. The adapter renders each article's title, plain-text
 * description and formatted creation date into a recycled cell, and UpdatesItemClickListener opens
 * the tapped article.
 */
package app.home.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.cms.model.CmsArticle;
import app.cms.model.response.CmsArticleListResponse;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.DateFormatter;

import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class UpdatesFragment extends HomeFragment {
    /**
     * Package-visible so UpdatesLoadListener can store the loaded list and the adapter can read
     * it; null until the first response arrives.
     */
    List<CmsArticle> updates;
    /**
     * Read by UpdatesItemClickListener to fetch the clicked article and by UpdatesLoadListener to
     * attach the adapter.
     */
    ListView listView;

    public static UpdatesFragment newInstance() {
        return new UpdatesFragment();
    }

    /**
     * Set in onCreateView and used by the adapter as the context for inflating list cells.
     */
    private SecureHomeActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (SecureHomeActivity) getActivity();
        // Without an attached activity no request can be sent, so the base view is returned and
        // the list is never set up.
        if (activity == null)
            return super.onCreateView(inflater, container, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.layout_fragment_updates, container, false);
        // Assigned before the request is sent because the load callback attaches its adapter to
        // this field.
        listView = (ListView) rootView.findViewById(R.id.mainflow_list_view);

        BaseActivity.RequestBuilder<CmsArticleListResponse> requestBuilder = activity.new RequestBuilder<>("Pregancy/GetNewsListAndPregancyBulletin", CmsArticleListResponse.class);
        requestBuilder.setMode(OverlayMode.CONTENT_NOT_READY);
        requestBuilder.setCallback(new UpdatesLoadListener(this));
        requestBuilder.setContainer(rootView);
        requestBuilder.sendGet();

        // The empty view is shown while the list has no adapter or the adapter reports zero rows,
        // which covers both the wait for the response and an empty result.
        listView.setEmptyView(rootView.findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new UpdatesItemClickListener(this));


        return rootView;
    }

    /**
     * Inner class that reads the enclosing fragment's updates and activity fields on every call,
     * so it reflects whatever list is stored in the fragment.
     */
    class UpdatesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view shows its empty view and never
            // calls getItem or getView.
            if (updates == null)
                return 0;

            return updates.size();
        }

        @Override
        public Object getItem(int position) {
            return updates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CmsArticle item = updates.get(position);
            // A cell is inflated and its three text views cached in a holder in the view's tag
            // only when no recycled view is passed; recycled cells reuse the holder already in
            // their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.view_mainflow_list_cell, null, false);
                UpdateViewHolder viewHolder = new UpdateViewHolder();
                viewHolder.titleView = (BaseTextView) convertView.findViewById(R.id.mainflow_news_item_title);
                viewHolder.descriptionView = (BaseTextView) convertView.findViewById(R.id.mainflow_news_item_description);
                viewHolder.dateView = (BaseTextView) convertView.findViewById(R.id.mainflow_news_date);
                convertView.setTag(viewHolder);
            }

            UpdateViewHolder viewHolder = (UpdateViewHolder) convertView.getTag();

            // HTML in the description is converted to styled text and then to a plain String,
            // dropping the markup; StringUtils.trim then strips leading and trailing whitespace
            // and control characters.
            String innerDesc = (Html.fromHtml(item.getDescription())).toString();
            viewHolder.descriptionView.setText(org.apache.commons.lang3.StringUtils.trim(innerDesc));

            // The title keeps its HTML styling as spans, unlike the description, which is
            // flattened to plain text.
            viewHolder.titleView.setText(Html.fromHtml(item.getTitle()));
            // The creation date is formatted by DateFormatter and the result is also parsed as
            // HTML.
            viewHolder.dateView.setText(Html.fromHtml(DateFormatter.formatDate(item.getCreateDate())));

            return convertView;
        }

        private class UpdateViewHolder {
            BaseTextView titleView;
            BaseTextView descriptionView;
            BaseTextView dateView;
        }
    }
}
