/*
 * Click handler for the news detail back button. Each click calls the host activity's
 * onBackPressed, the same method the device back key reaches, so it returns the way that key does.
 */
package app.home.fragment;

import android.view.View;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

final class BackClickListener implements View.OnClickListener
{
    final NewsDetailFragment fragment;
    final SecureHomeActivity activity;

    BackClickListener(NewsDetailFragment fragment, SecureHomeActivity activity)
    {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
