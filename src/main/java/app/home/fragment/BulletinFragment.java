/*
 * Screen that shows one bulletin, either from an article handed to newInstance or, when no article
 * is stored, fetched by id from the "Bulletin/GetBullet" endpoint. Both inputs travel in the
 * fragment arguments, the article as JSON, and onCreateView reads them back each time its view is
 * built. A fetched article goes to BulletinCallback, which fills the package-visible text views,
 * and failures go to BulletinErrorCallback. The news detail layout is reused for its views.
 */
package app.home.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cms.model.CmsArticle;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.DateFormatter;
import app.home.ui.util.GsonProvider;

import java.util.HashMap;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class BulletinFragment extends HomeFragment
{
    /**
     * Package-visible so BulletinCallback can fill them when the response arrives; bound in
     * onCreateView.
     */
    BaseTextView titleView;
    BaseTextView textView;
    BaseTextView dateView;
    private String bulletinId;
    private BaseButton backButton;
    private CmsArticle bulletin;

    public static BulletinFragment newInstance(CmsArticle bulletin, String bulletinId)
    {
        BulletinFragment fragment = new BulletinFragment();
        fragment.bulletin = bulletin;
        fragment.bulletinId = bulletinId;
        // Kept in the arguments too, for a fragment that the system makes again.
        Bundle arguments = new Bundle();
        arguments.putString("bulletin", GsonProvider.getGson().toJson(bulletin));
        arguments.putString("bulletinId", bulletinId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // With no attached activity the base view is returned, no field is bound and no request is
        // sent.
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();
        if (activity == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(
            R.layout.layout_fragment_news_detail, container, false
        );

        titleView = (BaseTextView) root.findViewById(R.id.news_detail_title_text);
        textView = (BaseTextView) root.findViewById(R.id.news_detail_text);
        dateView = (BaseTextView) root.findViewById(R.id.news_detail_date);
        backButton = (BaseButton) root.findViewById(R.id.career_button_send);

        // Replaces the values set in newInstance with those read from the arguments, so a fresh
        // fragment and one the system made again take the same path.
        bulletin = GsonProvider.getGson().fromJson(getArguments().getString("bulletin"), CmsArticle.class);
        bulletinId = getArguments().getString("bulletinId");

        // A null article means the screen must load it itself; the id goes out in a request header
        // named "id".
        if(bulletin == null) {

            HashMap<String, String> map = new HashMap<>();
            map.put("id", bulletinId);

            BaseActivity.RequestBuilder<CmsArticle> builder = activity.new RequestBuilder<>(
                    "Bulletin/GetBullet", CmsArticle.class
            );
            // The request is tied to root through setContainer and uses the CONTENT_NOT_READY
            // overlay mode; the text views stay empty until BulletinCallback runs.
            builder.setMode(OverlayMode.CONTENT_NOT_READY);
            builder.setHeaders(map);
            builder.setCallback(new BulletinCallback(this));
            builder.setErrorCallback(new BulletinErrorCallback(this, activity));
            builder.setContainer(root);
            builder.sendGet();
        }
        else{
            // Same HTML parsing as BulletinCallback, so a passed-in article and a fetched one are
            // shown alike.
            titleView.setText(Html.fromHtml(bulletin.getTitle()));
            textView.setText(Html.fromHtml(bulletin.getDescription()));
            dateView.setText(Html.fromHtml(DateFormatter.format(bulletin.getCreateDate())));
        }

        // Wired on both paths, so the back button works while the fetch is still running.
        backButton.setOnClickListener(new BulletinBackListener(this, activity));

        return root;
    }

}
