/*
 * Shows three read-only profile values from the config's first input, with a button to flip the
 * hide state. createDialog fills the title and three text views, labels the hide button from the
 * hide flag, attaches ReadonlyToggleClickListener to it and CancelClickListener to OK, and shows
 * the new Dialog. Only the hide button reports anything; OK just closes.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.content.Context;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.profile.model.InputDialogConfig;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class ReadonlyProfileDialog extends Dialog{
    private BaseButton hideButton;
    private BaseButton okButton;

    /**
     * Called only by the hide button, with the requested new hide state.
     */
    public interface ReadonlyCallback{
        void onBooleanResult(boolean value);
    }

    InputDialogConfig profileInfo=null;

    public ReadonlyProfileDialog(Context context, InputDialogConfig profileInfo) {
        super(context);
        this.profileInfo=profileInfo;
    }

    /**
     * Returns the shown Dialog, a new instance rather than this object; with a null callback the
     * hide button just closes the dialog.
     */
    public Dialog createDialog(Context context, ReadonlyCallback callback){
        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.layout_dialog_profile_readonly);
        BaseTextView title = (BaseTextView) dialog.findViewById(R.id.dialog_readonly_title);
        BaseTextView field1 = (BaseTextView) dialog.findViewById(R.id.profile_dialog_field1);
        BaseTextView field2 = (BaseTextView) dialog.findViewById(R.id.profile_dialog_field2);
        BaseTextView field3 = (BaseTextView) dialog.findViewById(R.id.profile_dialog_field3);
        okButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_ok_button);
        hideButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_hide_button);
        // When a config is present, getFirstInput() is used without a check and all three fields
        // are filled from it.
        if(this.profileInfo!=null){
            title.setText(this.profileInfo.getTitle());
            field1.setText(this.profileInfo.getFirstInput().getFirstField());
            field2.setText(this.profileInfo.getFirstInput().getSecondField());
            field3.setText(this.profileInfo.getFirstInput().getThirdField());
        }
        if(this.profileInfo.isHideValues()==true){
            hideButton.setText(R.string.profile_dialog_hide_button_hide);
        }else{
            hideButton.setText(R.string.profile_dialog_hide_button_show);
        }
        hideButton.setOnClickListener(new ReadonlyToggleClickListener(this,callback,dialog));
        okButton.setOnClickListener(new CancelClickListener(this,dialog));

        dialog.show();
        return dialog;

    }
}
