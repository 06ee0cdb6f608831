/*
 * Fills the bulletin screen once the bulletin request returns an article, writing straight into
 * the fragment's package-visible text views.
 */
package app.home.fragment;

import android.text.Html;

import app.cms.model.CmsArticle;
import app.home.ui.Callbacks;
import app.home.ui.util.DateFormatter;

final class BulletinCallback implements Callbacks.ResultCallback<CmsArticle>
{
    final BulletinFragment bulletinFragment;

    BulletinCallback(BulletinFragment bulletinFragment)
    {
        this.bulletinFragment = bulletinFragment;
    }

    public void onResult(CmsArticle result)
    {
        // Title, description and formatted creation date are each parsed as HTML; the three views
        // must already be bound by onCreateView, since they are read from the fragment's fields.
        bulletinFragment.titleView.setText(Html.fromHtml(result.getTitle()));
        bulletinFragment.textView.setText(Html.fromHtml(result.getDescription()));
        bulletinFragment.dateView.setText(Html.fromHtml(DateFormatter.format(result.getCreateDate())));
    }

}
