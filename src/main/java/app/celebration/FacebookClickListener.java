/*
 * Logs a button-press event, then tries to open the page in the Facebook app through its fb
 * scheme. If starting that intent throws any exception, for example when no app handles the
 * scheme, it opens the web page instead.
 */
package app.celebration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class FacebookClickListener implements View.OnClickListener {

	final SocialMediaFragment fragment;

	FacebookClickListener(SocialMediaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		Answers.getInstance().logCustom(new CustomEvent("Social Media Channels Activity")
				.putCustomAttribute("Button Pressed", "Facebook"));

		Intent intent;
		try {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345"));
			fragment.startActivity(intent);
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplecorp"));
			fragment.startActivity(intent);
		}
	}
}
