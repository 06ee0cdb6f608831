/*
 * On click, hands the host activity and a fixed package name to HaveAnIdeaIntroFragment.openApp,
 * which starts that app or falls back to the web portal.
 */
package app.celebration;

import android.view.View;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class EvaluateClickListener implements View.OnClickListener {

    final HaveAnIdeaIntroFragment fragment;
    final SecureHomeActivity activity;

    EvaluateClickListener(HaveAnIdeaIntroFragment fragment, SecureHomeActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HaveAnIdeaIntroFragment.openApp(activity, "tr.com.dteknoloji.suggestionsystem");
    }
}
