/*
 * Builds a dialog with two editable fields taken from the config's first and second inputs.
 * createDialog fills each field with the input's first value and its label with the second value,
 * chooses the hide button's text from the hide flag, and attaches MultiInputOkClickListener and
 * MultiInputToggleClickListener. Those listeners read profileInfo from this object, report through
 * MultiInputCallback and then close the dialog.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.profile.model.InputDialogConfig;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class ProfileMultiInputDialog extends Dialog{
    private BaseButton hideButton;
    private BaseButton okButton;

    /**
     * onTextPairResult gets both field texts in field order; onBooleanResult gets the requested
     * hide state.
     */
    public interface MultiInputCallback{
        void onTextPairResult(String value1,String value2);
        void onBooleanResult(Boolean value);
    }

    InputDialogConfig profileInfo=null;

    public ProfileMultiInputDialog(Context context, InputDialogConfig profileInfo) {
        super(context);
        this.profileInfo = profileInfo;
    }

    /**
     * Returns the new, already shown Dialog; this object only holds the config for the listeners
     * to read.
     */
    public Dialog createDialog(Context context, MultiInputCallback callback){
        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.layout_dialog_profile_multi_input);
        BaseTextView title = (BaseTextView) dialog.findViewById(R.id.dialog_readonly_title);
        BaseEditText edittext1 = (BaseEditText) dialog.findViewById(R.id.profile_dialog_field1);
        BaseEditText edittext2 = (BaseEditText) dialog.findViewById(R.id.profile_dialog_field2);
        BaseTextView label1 = (BaseTextView) dialog.findViewById(R.id.profile_dialog_label1);
        BaseTextView label2 = (BaseTextView) dialog.findViewById(R.id.profile_dialog_label2);
        okButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_ok_button);
        hideButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_hide_button);
        if(this.profileInfo!=null){
            // Both inputs must be present; if either is null, the title, fields and labels all
            // keep their layout defaults.
            if(this.profileInfo.getFirstInput()!=null && this.profileInfo.getSecondInput()!=null){
                title.setText(this.profileInfo.getTitle());
                edittext1.setText(this.profileInfo.getFirstInput().getFirstField());
                // The first field is set up for phone-number entry and the second for e-mail
                // addresses.
                edittext1.setInputType(InputType.TYPE_CLASS_PHONE);
                label1.setText(this.profileInfo.getFirstInput().getSecondField());
                edittext2.setText(this.profileInfo.getSecondInput().getFirstField());
                edittext2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                label2.setText(this.profileInfo.getSecondInput().getSecondField());
            }
        }

        // The hide button's text reflects the current hide flag, while its click requests the
        // opposite state.
        if(this.profileInfo.isHideValues()==true){
            hideButton.setText(R.string.profile_dialog_hide_button_hide);
        }else{
            hideButton.setText(R.string.profile_dialog_hide_button_show);
        }
        okButton.setOnClickListener(new MultiInputOkClickListener(this,callback,dialog));
        hideButton.setOnClickListener(new MultiInputToggleClickListener(this,callback,dialog));
        dialog.show();
        return dialog;
    }
}
