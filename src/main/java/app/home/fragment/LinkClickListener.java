/*
 * Opens a news link in whatever app handles ACTION_VIEW for its URI.
 */
package app.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

final class LinkClickListener implements View.OnClickListener
{
    final NewsDetailFragment fragment;
    final BaseTextView urlView;

    LinkClickListener(NewsDetailFragment fragment, BaseTextView urlView)
    {
        this.fragment = fragment;
        this.urlView = urlView;
    }

    public void onClick(View v)
    {
        // The URL is read from the text view at click time, so the tap opens whatever text that
        // view shows then, not a value captured when the listener was made.
        Uri uri = Uri.parse(urlView.getText().toString());
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        fragment.startActivity(intent);
    }
}
