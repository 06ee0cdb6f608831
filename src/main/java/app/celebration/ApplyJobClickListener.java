/*
 * Click handler that builds a JobApplication from the career fragment's apply text and
 * careerTitle, logs an Answers event and posts the application to Carrier/ApplyCarrier.
 * CareerApplyCallback receives the Boolean reply and reaches back through this listener's parent
 * and activity fields.
 */
package app.celebration;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.model.feedback.JobApplication;
import app.home.ui.BaseActivity;
import app.home.ui.OverlayMode;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class ApplyJobClickListener implements View.OnClickListener {

    final CareerApplicationFragment parent;
    final SecureHomeActivity activity;

    ApplyJobClickListener(CareerApplicationFragment owner, SecureHomeActivity home) {
        parent = owner;
        activity = home;
    }

    @Override
    public void onClick(View view) {

        JobApplication application = new JobApplication();
        application.setApplyDescription(parent.applyText.getText().toString());
        application.setApplyJobTitle(parent.careerTitle);
        Answers.getInstance().logCustom(new CustomEvent("Career Activity").putCustomAttribute("Button Pressed", "Applied To Job"));

        // RequestBuilder is an inner class of the activity, hence the activity.new form; CONTENT
        // overlay mode and the application body are set before send.
        BaseActivity.RequestBuilder<Boolean> builder = activity.new RequestBuilder<>("Carrier/ApplyCarrier", Boolean.class);
        builder.setMode(OverlayMode.CONTENT);
        builder.setBody(application);
        builder.setCallback(new CareerApplyCallback(this));
        builder.send();
    }
}
