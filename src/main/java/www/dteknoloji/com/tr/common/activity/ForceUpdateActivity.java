/*
 * Screen shown when an update is required. It reads an AppUpdateInfo from the launching intent,
 * shows its message, and wires the button to ForceUpdateClickListener, which opens the update URL.
 */
package www.dteknoloji.com.tr.common.activity;

import android.os.Bundle;

import app.home.ui.BaseActivity;
import app.cms.model.response.AppUpdateInfo;
import app.home.ui.util.ImageSaver;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class ForceUpdateActivity extends BaseActivity {

    private BaseTextView messageView;
    private BaseButton updateButton;
    /**
     * Package-private so ForceUpdateClickListener can read the application URL from it; it is set
     * in onCreate before the listener is attached.
     */
    AppUpdateInfo updateResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_force_update);

        setTitle(getString(R.string.common_forceupdate_navigation_title));

        this.messageView = (BaseTextView) findViewById(R.id.force_update_text);

        // The intent must carry this extra, because the next line calls getUpdateMessage on the
        // result without a null check.
        this.updateResponse = ImageSaver.getExtra( getIntent(), "forceUpdateResponse", AppUpdateInfo.class );
        this.messageView.setText( this.updateResponse.getUpdateMessage() );

        this.updateButton = (BaseButton) findViewById(R.id.force_update_button);
        this.updateButton.setOnClickListener(new ForceUpdateClickListener(this));
    }

    @Override
    protected boolean hasToolbar(){
        return false;
    }
}
