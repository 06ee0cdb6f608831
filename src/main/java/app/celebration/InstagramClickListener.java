/*
 * Logs the press, then opens the profile through an intent restricted to the Instagram app
 * package. When no activity in that package can take it, startActivity throws
 * ActivityNotFoundException and the web profile opens in whichever app handles it.
 */
package app.celebration;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class InstagramClickListener implements View.OnClickListener {

	final SocialMediaFragment fragment;

	InstagramClickListener(SocialMediaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		Answers.getInstance().logCustom(new CustomEvent("Social Media Channels Activity")
				.putCustomAttribute("Button Pressed", "Instagram"));

		final Uri uri = Uri.parse("http://instagram.com/_u/examplecorp");
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// setPackage limits resolution to the app, so without the app installed the first start
		// fails and the catch runs.
		intent.setPackage("com.instagram.android");
		try {
			fragment.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/examplecorp")));
		}
	}
}
