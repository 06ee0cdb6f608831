/*
 * Builds a one-field dialog for editing a quotation from the config's first input. createDialog
 * fills the title and field, labels the hide button from the hide flag, attaches
 * QuotationToggleClickListener and QuotationOkClickListener, and shows the new Dialog. Both
 * listeners read profileInfo from this object and report through QuotationCallback before closing.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.content.Context;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.profile.model.InputDialogConfig;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class QuotationEditDialog extends Dialog{
    private BaseButton hideButton;
    private BaseButton okButton;

    /**
     * Unlike the label dialog's callback, onBooleanResult here takes a primitive boolean.
     */
    public interface QuotationCallback{
        void onTextResult(String value);
        void onBooleanResult(boolean value);
    }

    InputDialogConfig profileInfo=null;

    public QuotationEditDialog(Context context, InputDialogConfig profileInfo) {
        super(context);
        this.profileInfo = profileInfo;
    }

    public Dialog createDialog(Context context, QuotationCallback callback){
        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.layout_dialog_profile_quotation_edit);
        BaseTextView title = (BaseTextView) dialog.findViewById(R.id.dialog_title_text);
        BaseEditText edittext1 = (BaseEditText) dialog.findViewById(R.id.dialog_edittext_1);
        okButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_ok_button);
        hideButton = (BaseButton) dialog.findViewById(R.id.dialog_profile_hide_button);
        // With a config present, its first input is read without a check, so getFirstInput() must
        // not return null.
        if(this.profileInfo!=null){
            title.setText(this.profileInfo.getTitle());
            edittext1.setText(this.profileInfo.getFirstInput().getFirstField());
        }

        // The label shows the current hide flag; a click asks for its inverse.
        if(this.profileInfo.isHideValues()==true){
            hideButton.setText(R.string.profile_dialog_hide_button_hide);
        }else{
            hideButton.setText(R.string.profile_dialog_hide_button_show);
        }
        hideButton.setOnClickListener(new QuotationToggleClickListener(this,callback,dialog));
        okButton.setOnClickListener(new QuotationOkClickListener(this,callback,dialog));

        dialog.show();
        return dialog;
    }
}
