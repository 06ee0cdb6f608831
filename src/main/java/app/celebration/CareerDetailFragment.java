/*
 * Shows the full detail of one career posting and leads on to its application form. newInstance
 * stores the CompanyEvent. onCreateView binds nine text views to its fields, logs a custom
 * analytics event with the posting title, and wires the send button to CareerApplyClickListener.
 * That listener later reads career from this fragment to open CareerApplicationFragment.
 */
package app.celebration;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.model.cms.CompanyEvent;
import app.home.ui.HomeFragment;
import app.home.ui.util.DateFormatter;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class CareerDetailFragment extends HomeFragment {

    /**
     * Set only through newInstance, and onCreateView reads it with no null check, so it must be
     * non-null before the view is created.
     */
    CompanyEvent career;
    private BaseTextView locationText;
    private BaseTextView personalNumberText;
    private BaseTextView positionLevelText;
    private BaseTextView departmentText;
    private BaseTextView expirationDateText;
    private BaseTextView publishDateText;
    private BaseTextView jobDescriptionText;
    private BaseTextView jobGeneralFeaturesText;
    private BaseTextView jobTitleText;
    private BaseButton sendButton;

    public static CareerDetailFragment newInstance(CompanyEvent careerObject) {
        CareerDetailFragment fragment = new CareerDetailFragment();
        fragment.career = careerObject;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecureHomeActivity home = (SecureHomeActivity) getActivity();
        if (home == null)
            return super.onCreateView(inflater, container, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.layout_fragment_career_detail, container, false);

        sendButton = (BaseButton) group.findViewById(R.id.career_button_send);

        locationText = (BaseTextView) group.findViewById(R.id.career_detail_location);
        personalNumberText = (BaseTextView) group.findViewById(R.id.career_detail_personal_number);
        positionLevelText = (BaseTextView) group.findViewById(R.id.career_detail_position_level);
        departmentText = (BaseTextView) group.findViewById(R.id.career_detail_department);
        expirationDateText = (BaseTextView) group.findViewById(R.id.career_detail_expiration_date);
        publishDateText = (BaseTextView) group.findViewById(R.id.career_detail_publish_date);
        jobDescriptionText = (BaseTextView) group.findViewById(R.id.career_detail_job_description);
        jobGeneralFeaturesText = (BaseTextView) group.findViewById(R.id.career_detail_job_general_features);
        jobTitleText = (BaseTextView) group.findViewById(R.id.career_detail_job_title);

        locationText.setText(career.getLocation());
        personalNumberText.setText(career.getPCount());
        // The position level view and the job title view both show getTitle.
        positionLevelText.setText(career.getTitle());
        departmentText.setText(career.getCompany());
        // getCDate feeds the expiration date and getPDate the publish date, each converted by
        // DateFormatter.toDisplayDate.
        expirationDateText.setText(DateFormatter.toDisplayDate(career.getCDate()));
        publishDateText.setText(DateFormatter.toDisplayDate(career.getPDate()));
        // The description and getSName go through Html.fromHtml, so any tags in them show as
        // styled text rather than raw markup.
        jobDescriptionText.setText(Html.fromHtml(career.getDescription()));
        jobGeneralFeaturesText.setText(Html.fromHtml(career.getSName()));
        jobTitleText.setText(career.getTitle());

        // One "Career Activity" event, keyed by the posting title, is logged each time this view
        // is created.
        CustomEvent event = new CustomEvent("Career Activity")
                .putCustomAttribute("Job Description Viewed", career.getTitle());
        Answers.getInstance().logCustom(event);

        // The listener keeps this fragment rather than a copy of the title, so it reads career at
        // click time.
        sendButton.setOnClickListener(new CareerApplyClickListener(this));

        showTab(HomeTab.PROFILE);
        return group;
    }

}
