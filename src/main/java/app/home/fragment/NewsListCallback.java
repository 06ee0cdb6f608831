/*
 * Receives the news array from the list request, keeps it on the fragment as a mutable list and
 * attaches a fresh NewsAdapter, which reads that list.
 */
package app.home.fragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.cms.model.response.NewsItem;
import app.home.ui.Callbacks;

final class NewsListCallback implements Callbacks.ResultCallback<NewsItem[]>
{
    final NewsListFragment listFragment;

    NewsListCallback(NewsListFragment listFragment)
    {
        this.listFragment = listFragment;
    }

    public void onResult(NewsItem[] result)
    {
        // Must be set before the adapter is attached, since the adapter's count and rows read
        // news.
        listFragment.news = new ArrayList<>(Arrays.asList(result));
        listFragment.listView.setAdapter(listFragment.new NewsAdapter());
    }
}
