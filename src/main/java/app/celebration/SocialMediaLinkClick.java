package app.celebration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SocialMediaLinkClick implements View.OnClickListener {
    final SocialMediaMentionsFragment.SocialMediaAdapter adapter;
    final String source;

    SocialMediaLinkClick(SocialMediaMentionsFragment.SocialMediaAdapter adapter, String source) {
        this.adapter = adapter;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // source must be stored without a scheme. It is the link of the row this listener was
        // bound to.
        String url = "http://" + source;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        adapter.fragment.startActivity(i);
    }
}
