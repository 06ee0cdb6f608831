/*
 * Handles a tap on a procedure row. Once storage permission is granted, it logs a download event
 * with the row's link. It then downloads a link containing "CmsFileHandler" through BitmapLoader,
 * after a long toast, or opens any other link with an ACTION_VIEW intent.
 */
package app.celebration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.util.BitmapLoader;

class ProcedureItemClickListener implements View.OnClickListener {

    final InformationCenterFragment.ProcedureViewHolder holder;
    final InformationCenterFragment.ProcedureListAdapter adapter;

    ProcedureItemClickListener(InformationCenterFragment.ProcedureListAdapter adapter, InformationCenterFragment.ProcedureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // Without permission the tap only starts the permission request; nothing is downloaded,
        // and the user has to tap again after granting.
        if (adapter.owner.checkStoragePermission()) {

            CustomEvent event = new CustomEvent("Information Center Activity")
                    .putCustomAttribute("File Download", holder.redirectionUrlText.getText().toString());
            Answers.getInstance().logCustom(event);

            if (holder.redirectionUrlText.getText().toString().contains("CmsFileHandler")) {
                Toast.makeText(adapter.owner.getContext(), "Dosya indirme işlemi başlamıştır.Süreci bildirimlerden takip edebilirsiniz.", Toast.LENGTH_LONG).show();
                BitmapLoader.download(adapter.owner.getContext(), holder.redirectionUrlText.getText().toString(), "İndirilen dosya", "Bilgi Bankası");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(holder.redirectionUrlText.getText().toString()));
                adapter.owner.startActivity(intent);
            }
        }

    }
}
