/*
 * Click handler for the toolbar's new-chat button: it adds a fresh ChatDirectoryFragment to the
 * home fragment container of the activity it holds.
 */
package www.dteknoloji.com.tr.home.activity;

import android.view.View;

import app.chat.ChatDirectoryFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

class NewChatClickListener implements View.OnClickListener {
    final SecureHomeActivity activity;

    NewChatClickListener(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addFragment(ChatDirectoryFragment.newInstance(), R.id.home_fragment_container);
    }
}
