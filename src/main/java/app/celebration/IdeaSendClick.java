/*
 * Sends the idea form when its button is pressed. It logs an analytics event, copies the three
 * fields into a SuggestionForm, and posts the form to DailyCMS/SaveSuggestion, with
 * IdeaSaveCallback handling the reply. If any field is empty, no request is sent and an
 * empty-field message is shown.
 */
package app.celebration;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.BaseActivity;
import app.home.ui.OverlayMode;
import app.home.ui.util.MessageUtil;
import app.celebration.model.feedback.SuggestionForm;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

class IdeaSendClick implements View.OnClickListener {

    final IdeaFragment fragment;
    final SecureHomeActivity activity;

    IdeaSendClick(IdeaFragment fragment, SecureHomeActivity activity){
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logged on every press, including presses that the empty-field check below rejects.
        Answers.getInstance().logCustom(new CustomEvent("Have An Idea Activity").putCustomAttribute("Button Pressed", "Idea Published"));

        SuggestionForm suggestionForm = new SuggestionForm();
        suggestionForm.setProblem(fragment.problemText.getText().toString());
        suggestionForm.setSuggest(fragment.solutionText.getText().toString());
        suggestionForm.setBenefit(fragment.gainsText.getText().toString());
        // Only exactly empty text fails this check; a field holding only spaces passes.
        if( !fragment.problemText.getText().toString().contentEquals("")
                && !fragment.solutionText.getText().toString().contentEquals("")
                && !fragment.gainsText.getText().toString().contentEquals("")){

            BaseActivity.RequestBuilder<Integer> b = activity.new RequestBuilder<>("DailyCMS/SaveSuggestion", Integer.class);
            b.setMode(OverlayMode.CONTENT);
            b.setBody(suggestionForm);
            b.setCallback(new IdeaSaveCallback(this));

            // The form goes as the request body through send(), not sendGet().
            b.send();
        } else{
            MessageUtil.showMessage(activity, R.string.common_empty_space);
        }
    }
}
