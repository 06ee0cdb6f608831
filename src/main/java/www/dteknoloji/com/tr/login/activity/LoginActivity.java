package www.dteknoloji.com.tr.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.home.ui.BaseActivity;
import app.home.ui.OverlayMode;
import app.user.request.LoginRequest;
import app.user.request.SmsCodeRequest;
import app.user.response.SmsVerificationResponse;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

/**
 * Login in two steps: the phone number asks the server for an SMS code, then the code is checked
 * and the returned token and user are stored. Shows the "ERRORMESSAGE" extra it is started with.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private BaseTextView messageView;
    private BaseEditText phoneField;
    private BaseEditText codeField;
    private LinearLayout phoneStep;
    private LinearLayout codeStep;
    /**
     * The number the code was sent to; the code check sends it again.
     */
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_login);

        messageView = (BaseTextView) findViewById(R.id.login_message);
        phoneField = (BaseEditText) findViewById(R.id.login_phone);
        codeField = (BaseEditText) findViewById(R.id.login_sms_code);
        phoneStep = (LinearLayout) findViewById(R.id.login_phone_holder);
        codeStep = (LinearLayout) findViewById(R.id.login_sms_holder);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.login_sms_button).setOnClickListener(this);

        showMessage(getIntent().getStringExtra("ERRORMESSAGE"));
    }

    /**
     * A null or empty message hides the message view.
     */
    void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called once the SMS code was sent: the phone step gives way to the code step.
     */
    void showCodeStep() {
        phoneStep.setVisibility(View.GONE);
        codeStep.setVisibility(View.VISIBLE);
        showMessage(getString(R.string.login_sms_sent));
    }

    @Override
    public void onClick(View view) {
        hideKeyboard();
        if (view.getId() == R.id.login_button) {
            phoneNumber = phoneField.getText().toString().trim();
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setChannelType(1);
            loginRequest.setMobilePhoneNumber(phoneNumber);

            RequestBuilder<Integer> requestBuilder = new RequestBuilder<>("Authentication/Login", Integer.class);
            requestBuilder.setMode(OverlayMode.CONTENT);
            requestBuilder.setBody(loginRequest);
            requestBuilder.setCacheEnabled(false);
            requestBuilder.setCallback(new LoginStatusCallback(this));
            requestBuilder.setErrorCallback(new LoginMessageCallback(this));
            requestBuilder.send();
        } else {
            SmsCodeRequest smsCodeRequest = new SmsCodeRequest();
            smsCodeRequest.setMobilePhoneNumber(phoneNumber);
            smsCodeRequest.setSmsCode(codeField.getText().toString().trim());

            RequestBuilder<SmsVerificationResponse> requestBuilder = new RequestBuilder<>("Authentication/CheckVerificationSmsCode", SmsVerificationResponse.class);
            requestBuilder.setMode(OverlayMode.CONTENT);
            requestBuilder.setBody(smsCodeRequest);
            requestBuilder.setCacheEnabled(false);
            requestBuilder.setCallback(new SmsVerificationCallback(this));
            requestBuilder.setErrorCallback(new LoginMessageCallback(this));
            requestBuilder.send();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }
}
