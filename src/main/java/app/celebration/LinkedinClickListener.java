/*
 * Logs the press and opens the company page, preferring the LinkedIn app. It asks the package
 * manager whether any activity accepts the linkedin scheme intent and switches to the web page
 * when none does. A start that still throws is caught and retried with the web page.
 */
package app.celebration;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class LinkedinClickListener implements View.OnClickListener {

	final SocialMediaFragment fragment;

	LinkedinClickListener(SocialMediaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		Answers.getInstance().logCustom(new CustomEvent("Social Media Channels Activity")
				.putCustomAttribute("Button Pressed", "Linkedin"));

		Intent intent;

		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://company/example-corp"));
		// MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is how
		// startActivity resolves an implicit intent.
		if (fragment.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tr.linkedin.com/company/example-corp"));
		}
		try {
			fragment.startActivity(intent);
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tr.linkedin.com/company/example-corp"));
			fragment.startActivity(intent);
		}
	}
}
