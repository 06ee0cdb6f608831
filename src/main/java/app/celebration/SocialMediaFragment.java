/*
 * Shows the social media links and a back button. onCreateView cancels the host's pending
 * requests, inflates the layout and attaches one listener to each button. The link listeners use
 * the fragment to log and start activities. The back listener also reads fromHome and the activity
 * stored by newInstance.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class SocialMediaFragment extends HomeFragment {

	private LinearLayout twitterButton;
	private LinearLayout facebookButton;
	private LinearLayout instagramButton;
	private RelativeLayout backButton;
	/**
	 * Chooses where back leads. It is set only by newInstance, so a fragment recreated by the
	 * system gets false.
	 */
	boolean fromHome;
	/**
	 * Set by newInstance for the back listener. onCreateView uses its own local activity from
	 * getActivity() instead.
	 */
	BaseActivity activity;

	public static SocialMediaFragment newInstance(BaseActivity activity, boolean fromHome) {
		SocialMediaFragment fragment = new SocialMediaFragment();
		fragment.fromHome = fromHome;
		fragment.activity = activity;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final BaseActivity activity = (SecureHomeActivity) getActivity();
		if (activity == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		super.onCreateView(inflater, container, savedInstanceState);

		final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_socialmedia_channels, container, false);

		HomeFragment.showTab(HomeTab.PROFILE);
		// Any requests still pending on the host are cancelled before the buttons are wired.
		activity.cancelRequests();

		twitterButton = (LinearLayout) root.findViewById(R.id.socialmedia_button_twitter);
		facebookButton = (LinearLayout) root.findViewById(R.id.socialmedia_button_facebook);
		instagramButton = (LinearLayout) root.findViewById(R.id.socialmedia_button_instagram);
		backButton = (RelativeLayout) root.findViewById(R.id.socialmedia_button_back);

		// The view found as the twitter button opens LinkedIn here.
		twitterButton.setOnClickListener(new LinkedinClickListener(this));

		facebookButton.setOnClickListener(new FacebookClickListener(this));

		instagramButton.setOnClickListener(new InstagramClickListener(this));

		backButton.setOnClickListener(new SocialMediaBackClickListener(this));
		return root;
	}

}
