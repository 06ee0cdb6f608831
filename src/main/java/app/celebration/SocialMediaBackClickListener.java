package app.celebration;

import android.view.View;

import tr.com.dteknoloji.www.dmobiledaily.R;
import app.home.fragment.MenuFragment;

class SocialMediaBackClickListener implements View.OnClickListener {

	final SocialMediaFragment fragment;

	SocialMediaBackClickListener(SocialMediaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Goes back to the menu when opened from home, otherwise to SocialMediaMentionsFragment;
		// both use the activity stored at creation.
		if (fragment.fromHome) {
			fragment.addFragment(MenuFragment.newInstance(fragment.activity), R.id.home_fragment_container);
		} else {
			fragment.addFragment(SocialMediaMentionsFragment.newInstance(fragment.activity), R.id.home_fragment_container);
		}
	}
}
