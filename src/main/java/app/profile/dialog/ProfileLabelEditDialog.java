/*
 * Builds a single-field dialog for editing a profile label. createDialog fills the title and field
 * from the config's first input, wires OK to TextInputOkClickListener and hide to
 * LabelHideClickListener, and shows the dialog. Those listeners read profileInfo from this object
 * to find the field, then report through ProfileLabelCallback.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.content.Context;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.profile.model.InputDialogConfig;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class ProfileLabelEditDialog extends Dialog{
    private BaseButton hideButton;
    private BaseButton okButton;

    /**
     * onTextResult gets the edited text on OK; onBooleanResult gets the hide button's request.
     */
    public interface ProfileLabelCallback{
        void onTextResult(String value);
        void onBooleanResult(Boolean value);
    }

    InputDialogConfig profileInfo=null;

    public ProfileLabelEditDialog(Context context, InputDialogConfig profileInfo) {
        super(context);
        this.profileInfo = profileInfo;
    }

    /**
     * Returns the already shown Dialog, a new instance styled with AlertDialogCustom rather than
     * this object; with a null callback the buttons only close it.
     */
    public Dialog createDialog(Context context, ProfileLabelCallback callback){
        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.layout_dialog_profile_label_edit);
        BaseTextView title = (BaseTextView) dialog.findViewById(R.id.dialog_readonly_title);
        BaseEditText edittext1 = (BaseEditText) dialog.findViewById(R.id.profile_dialog_field1);
        BaseTextView label1 = (BaseTextView) dialog.findViewById(R.id.profile_dialog_label1);
        okButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_ok_button);
        hideButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_hide_button);
        // Fields keep their layout defaults when the config or its first input is null; the
        // subtitle is a fixed string resource, not taken from the config.
        if(this.profileInfo!=null){
            if(this.profileInfo.getFirstInput()!=null){
                title.setText(this.profileInfo.getTitle());
                edittext1.setText(this.profileInfo.getFirstInput().getFirstField());
                label1.setText(context.getResources().getString(R.string.profile_label_tags_edit_subtitle));
            }
        }

        okButton.setOnClickListener(new TextInputOkClickListener(this,callback,dialog));
        hideButton.setOnClickListener(new LabelHideClickListener(this,callback,dialog));
        dialog.show();
        return dialog;
    }
}
