/*
 * Handles the save reply: only a result of 1 shows a success message on the sender's activity; any
 * other value shows nothing.
 */
package app.celebration;

import app.home.ui.Callbacks;
import app.home.ui.util.MessageUtil;

import tr.com.dteknoloji.www.dmobiledaily.R;

class IdeaSaveCallback implements Callbacks.ResultCallback<Integer> {

    final IdeaSendClick owner;

    IdeaSaveCallback(IdeaSendClick owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Integer response){
        int r = response.intValue();
        if(r == 1){
            MessageUtil.showSuccess(owner.activity, R.string.page_overtime_success);
        }
    }
}
