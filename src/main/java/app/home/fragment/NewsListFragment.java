/*
 * News list screen. Each view build sends a GET to "News/GetAllActiveNews", and NewsListCallback
 * stores the result in news and attaches NewsAdapter. The adapter reads news and the stored
 * activity, and taps go to NewsItemClickListener, which reads rows back through listView. Until a
 * result arrives the list has no adapter, so it shows the empty view.
 */
package app.home.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.cms.model.response.NewsItem;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;

import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class NewsListFragment extends HomeFragment
{
    /**
     * Null until the first result; written by NewsListCallback.
     */
    List<NewsItem> news;
    /**
     * Kept as a field because NewsAdapter inflates its rows from it.
     */
    private SecureHomeActivity activity;

    ListView listView;

    public static NewsListFragment newInstance()
    {
        return new NewsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        activity = (SecureHomeActivity) getActivity();
        if (activity == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(
            R.layout.layout_fragment_news, container, false
        );

        listView = (ListView) root.findViewById(R.id.mainflow_news_list_view);

        BaseActivity.RequestBuilder<NewsItem[]> builder = activity.new RequestBuilder<>(
            "News/GetAllActiveNews", NewsItem[].class
        );
        builder.setMode(OverlayMode.CONTENT_NOT_READY);
        builder.setCallback(new NewsListCallback(this));
        builder.setContainer(root);
        builder.sendGet();

        listView.setEmptyView(root.findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new NewsItemClickListener(this));

        return root;
    }

    class NewsAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Null gives 0, so the list shows no rows before data arrives.
            return (news == null) ? 0 : news.size();
        }

        @Override
        public Object getItem(int position)
        {
            return news.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0, so the id given to item clicks carries nothing; the click
            // listener goes by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            NewsItem newsItem = news.get(position);

            // Rows are recycled: a new view is inflated only when none is given, and its two text
            // views are cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.view_mainflow_list_cell, null, false);
                ViewHolder holder = new ViewHolder();
                holder.titleView = (BaseTextView) convertView.findViewById(R.id.mainflow_news_item_title);
                holder.descriptionView = (BaseTextView) convertView.findViewById(R.id.mainflow_news_item_description);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            // Reset to visible first, because a recycled row may have been hidden for an earlier
            // item.
            holder.descriptionView.setVisibility(View.VISIBLE);
            // trim strips leading and trailing whitespace and control characters; content is shown
            // as plain text, while only the title is parsed as HTML.
            holder.descriptionView.setText(org.apache.commons.lang3.StringUtils.trim(newsItem.getContent()));
            holder.titleView.setText(Html.fromHtml(newsItem.getTitle()));


            // Only space characters are removed for this check, so content "   " becomes "" and
            // the description is hidden.
            if(newsItem.getContent().replaceAll(" ","").contentEquals("")) {
                holder.descriptionView.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder
        {
            BaseTextView titleView;
            BaseTextView descriptionView;
        }
    }
}
