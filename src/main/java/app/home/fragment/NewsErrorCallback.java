package app.home.fragment;

import java.util.List;

import app.home.ui.Callbacks;
import app.network.model.ServerError;
import app.mobile.client.core.ui.util.MessageUtil;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

final class NewsErrorCallback implements Callbacks.ErrorCallback
{
    final BulletinFragment listFragment;
    final SecureHomeActivity  activity;

    NewsErrorCallback(BulletinFragment listFragment, SecureHomeActivity activity)
    {
        this.listFragment = listFragment;
        this.activity = activity;
    }

    /**
     * Only the first server error's message is shown; an empty list would make get(0) throw.
     */
    public void onError(List<ServerError> errors)
    {
        MessageUtil.showMessage( activity, errors.get(0).getMessage());
    }

}
