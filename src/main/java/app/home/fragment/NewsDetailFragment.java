/*
 * Detail screen for one news item. onCreateView restores the item from its JSON argument, fills
 * title and body, and adds one link row per attached media entry to a flexbox holder. Each row's
 * title opens its own URL through LinkClickListener, and the back button goes through
 * BackClickListener to the activity's back handling. With no attached activity nothing is bound
 * and the base view is returned.
 */
package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import app.cms.model.CmsMedia;
import app.cms.model.response.NewsItem;
import app.home.ui.HomeFragment;
import app.home.ui.util.GsonProvider;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Shows one news item passed in through newInstance, which keeps it in the arguments; title and
 * content are set as plain text, not parsed as HTML.
 */
public class NewsDetailFragment extends HomeFragment
{
    private BaseTextView titleText;
    private BaseTextView bodyText;
    private BaseButton backButton;
    private FlexboxLayout linkHolder;
    private NewsItem newsItem;

    public static NewsDetailFragment newInstance(NewsItem newsItem)
    {
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.newsItem = newsItem;
        // Kept in the arguments too, for a fragment that the system makes again.
        Bundle arguments = new Bundle();
        arguments.putString("newsItem", GsonProvider.getGson().toJson(newsItem));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();
        if (activity == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(
            R.layout.layout_fragment_news_detail, container, false
        );

        titleText = (BaseTextView) root.findViewById(R.id.news_detail_title_text);
        bodyText = (BaseTextView) root.findViewById(R.id.news_detail_text);
        backButton = (BaseButton) root.findViewById(R.id.career_button_send);
        linkHolder = (FlexboxLayout) root.findViewById(R.id.news_detail_link_holder);

        // Read back from the arguments on every view build, replacing what newInstance stored in
        // the field.
        newsItem = GsonProvider.getGson().fromJson(getArguments().getString("newsItem"), NewsItem.class);
        //Populates the Layouts with data
        titleText.setText(newsItem.getTitle());
        bodyText.setText(newsItem.getContent());


        // getNewsMedia() must return a list, empty for an item with no links, since its size is
        // read directly.
        if(newsItem.getNewsMedia().size() > 0) {
            // siralamaSay starts at 1 and is increased before the check, so it then equals the
            // link's position plus one; with three links it becomes 2, 3, 4, and only the third
            // gives 4 - 1 == 3.
            int siralamaSay = 1;
            for ( CmsMedia link : newsItem.getNewsMedia()) {
                // Inflated with no parent, so layout attributes on the row's root element are
                // ignored and the row gets default layout params when addView puts it in
                // linkHolder.
                View v = activity.getLayoutInflater().inflate(R.layout.view_news_detail_link, null);
                TextView linkTitleBox = (BaseTextView) v.findViewById(R.id.news_detail_link_title);
                BaseTextView linkUrlBox = (BaseTextView) v.findViewById(R.id.news_detail_link_url);
                BaseTextView seperator = (BaseTextView) v.findViewById(R.id.news_detail_link_seperator);
                siralamaSay++;
                // the last link gets no separator
                if(siralamaSay - 1 == newsItem.getNewsMedia().size()){
                    // Clearing the text keeps the separator view in the row but leaves it empty.
                    seperator.setText("");
                }

                linkTitleBox.setText(link.getMediaName());
                linkUrlBox.setText(link.getInterWebLink());
                linkHolder.addView(v);
                // Each listener gets this row's URL view, so each title opens its own link.
                linkTitleBox.setOnClickListener(new LinkClickListener(this, linkUrlBox));
            }
        }

        backButton.setOnClickListener(new BackClickListener(this, activity));

        return root;
    }

}
