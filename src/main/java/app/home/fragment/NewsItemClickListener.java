/*
 * Opens the detail screen for a tapped news row, but only when that item has content, logging a
 * custom analytics event with the item's title first.
 */
package app.home.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.cms.model.response.NewsItem;
import tr.com.dteknoloji.www.dmobiledaily.R;

final class NewsItemClickListener implements AdapterView.OnItemClickListener
{
    final NewsListFragment listFragment;

    NewsItemClickListener(NewsListFragment listFragment)
    {
        this.listFragment = listFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the adapter that NewsListCallback sets on listView, which holds
        // NewsItem objects.
        NewsItem newsItem = (NewsItem) listFragment.listView.getItemAtPosition(position);

        //if  there is  data to be  shown
        if(!newsItem.getContent().contentEquals(""))
        {
            Answers.getInstance().logCustom(new CustomEvent("News Activity")
                    .putCustomAttribute("News Details Viewed",newsItem.getTitle()));

            // The detail fragment replaces the current one in home_fragment_container.
            listFragment.replaceFragment(
                    NewsDetailFragment.newInstance(newsItem),
                    R.id.home_fragment_container
            );
        }
    }
}
