/*
 * Error handler for the bulletin request, showing one message on the host activity.
 */
package app.home.fragment;

import java.util.List;

import app.home.ui.Callbacks;
import app.network.model.ApiError;
import app.home.ui.util.MessageUtil;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

final class BulletinErrorCallback implements Callbacks.ErrorCallback2
{
    final BulletinFragment bulletinFragment;
    final SecureHomeActivity  activity;

    BulletinErrorCallback(BulletinFragment bulletinFragment, SecureHomeActivity activity)
    {
        this.bulletinFragment = bulletinFragment;
        this.activity = activity;
    }

    public void onResult(List<ApiError> errors)
    {
        // Expects the list to hold at least one error; only the first error's message is shown and
        // any others are dropped.
        MessageUtil.showMessage( activity, errors.get(0).getMessage());
    }

}
