/*
 * Opens the profile of the user shown in the conversation when the header photo is clicked,
 * placing it in the home fragment container.
 */
package app.chat;

import android.view.View;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.profile.ui.OtherProfileFragment;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class HeaderClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    HeaderClickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The user id is read from the activity's static selectedUserId at click time and passed
        // as a string.
        fragment.addFragment(OtherProfileFragment.newInstance(
                Integer.toString(SecureHomeActivity.selectedUserId)), R.id.home_fragment_container);
    }
}
