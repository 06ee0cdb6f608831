/*
 * Hosts the idea form: three text fields for problem, solution and gains, plus a send button.
 * onCreateView inflates the form and wires the button to IdeaSendClick, which reads the fields
 * when the button is pressed.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.home.ui.HomeFragment;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class IdeaFragment extends HomeFragment {

    /**
     * Package-visible so that IdeaSendClick can read their text.
     */
    BaseEditText problemText;
    BaseEditText solutionText;
    BaseEditText gainsText;
    private BaseButton sendButton;

    public static IdeaFragment newInstance() {
        return new IdeaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();

        // With no attached activity the base view is returned and the send button is never wired.
        if (activity == null) return super.onCreateView(inflater, container, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_fragment_haveanidea, container, false);

        sendButton = (BaseButton) view.findViewById(R.id.idea_button_send);
        problemText = (BaseEditText) view.findViewById(R.id.idea_problem_text);
        solutionText = (BaseEditText) view.findViewById(R.id.idea_solution_text);
        gainsText = (BaseEditText) view.findViewById(R.id.idea_gains_text);


        sendButton.setOnClickListener(new IdeaSendClick(this, activity));

        showTab(HomeTab.PROFILE);

        return view;
    }


}
