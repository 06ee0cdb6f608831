/*
 * Click handler for the bulletin screen's back button. Each click calls the host activity's
 * onBackPressed, so the button behaves like the device back key; both fields are set once at
 * construction.
 */
package app.home.fragment;

import android.view.View;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

final class BulletinBackListener implements View.OnClickListener
{
    final BulletinFragment bulletinFragment;
    final SecureHomeActivity activity;

    BulletinBackListener(BulletinFragment bulletinFragment, SecureHomeActivity activity)
    {
        this.bulletinFragment = bulletinFragment;
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
