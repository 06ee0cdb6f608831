/*
 * Builds a screen with a feedback text field, a send button and a menu text. onCreateView resets
 * parameterValue and requests "Common/GetParameter" with the header parameterKey set to "1".
 * ParameterCallback stores the KeyValueEntry value it receives in parameterValue. A tap on the
 * menu text passes that value to BitmapLoader, and the send button submits the typed text through
 * DinnerChoiceSendClickListener.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.celebration.model.cms.KeyValueEntry;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;

import java.util.HashMap;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class OvertimeFragment extends HomeFragment {

    private BaseButton sendButton;
    /**
     * Package-private so DinnerChoiceSendClickListener can read the typed text.
     */
    BaseEditText feedbackText;
    private BaseTextView menuList;
    /**
     * Holds the parameter value from the server; it remains "" until a non-empty value arrives.
     */
    String parameterValue;

    public static OvertimeFragment newInstance() {
        OvertimeFragment overtimeFragment = new OvertimeFragment();
        return overtimeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SecureHomeActivity activity = (SecureHomeActivity)getActivity();
        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_overtime, container, false);

        // Reset each time the view is built, so a tap on the menu before the response arrives
        // passes "" to BitmapLoader.
        parameterValue = "";

        HashMap<String, String> header = new HashMap<>();
        // The key travels as the string "1" in the headers set on the request.
        header.put("parameterKey", Integer.toString(1));

        BaseActivity.RequestBuilder<KeyValueEntry> builder1 = activity.new RequestBuilder<>("Common/GetParameter", KeyValueEntry.class);
        builder1.setMode(OverlayMode.CONTENT_NOT_READY);
        builder1.setHeaders(header);
        builder1.setCallback(new ParameterCallback(this));
        builder1.setContainer(root);
        builder1.sendGet();

        sendButton = (BaseButton) root.findViewById(R.id.feedback_button_send);
        feedbackText = (BaseEditText) root.findViewById(R.id.feedback_text_send);
        menuList = (BaseTextView) root.findViewById(R.id.overtime_menu_list);

        // The menu listener reads parameterValue at tap time, not now, so it picks up the value
        // once the callback has stored it.
        menuList.setOnClickListener(new OvertimeMenuClickListener(this));

        sendButton.setOnClickListener(new DinnerChoiceSendClickListener(this, activity));

        showTab(HomeTab.PROFILE);

        return root;
    }
}
