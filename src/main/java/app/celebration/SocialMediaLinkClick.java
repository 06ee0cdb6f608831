package app.celebration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SocialMediaLinkClick implements View.OnClickListener {
    final SocialMediaFragment2.SocialMediaAdapter adapter;

    SocialMediaLinkClick(SocialMediaFragment2.SocialMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // source must be stored without a scheme. It holds the text last bound by the adapter's
        // getView.
        String url = "http://" + adapter.fragment.source;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        adapter.fragment.startActivity(i);
    }
}
