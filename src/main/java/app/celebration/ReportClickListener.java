/*
 * Click handler for a report cell: once storage permission is confirmed, it logs the link through
 * Answers and then either downloads the file or opens the link in another app. The URL is read
 * from the holder's redirectionUrl text at click time, so a rebound cell uses its current link.
 */
package app.celebration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.util.BitmapLoader;

class ReportClickListener implements View.OnClickListener {
    final ReportFragment.ReportAdapter adapter;
    final ReportFragment.ReportCellHolder holder;

    ReportClickListener(ReportFragment.ReportAdapter adapter, ReportFragment.ReportCellHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // When checkStoragePermission returns false, the click does nothing further.
        if (adapter.fragment.checkStoragePermission()) {
            Answers.getInstance().logCustom(new CustomEvent("Report Activity")
                    .putCustomAttribute("File Download", holder.redirectionUrl.getText().toString()));
            // Links containing CmsFileHandler go to BitmapLoader.download, after a toast saying
            // the download has started and can be followed in notifications.
            if(holder.redirectionUrl.getText().toString().contains("CmsFileHandler")){
                Toast.makeText(adapter.fragment.getContext(), "Dosya indirme işlemi başlamıştır. Sürece bildirimlerden takip edebilirsiniz.", Toast.LENGTH_LONG).show();
                BitmapLoader.download(adapter.fragment.getContext(),
                        holder.redirectionUrl.getText().toString(),
                        "İndirilen dosya", "Raporlar");
            }
            else{
                // Any other link opens through an ACTION_VIEW intent; startActivity throws
                // ActivityNotFoundException when no app can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(holder.redirectionUrl.getText().toString()));
                adapter.fragment.startActivity(intent);
            }


        }
    }
}
