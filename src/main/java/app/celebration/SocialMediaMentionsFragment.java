/*
 * Lists social media mentions for the signed-in user. onCreateView parses the stored user profile
 * JSON, cancels the activity's pending requests, and GETs Semanticum/GetUserSemanticumData with
 * the user's e-mail in a mailAddress header. SocialMediaLoadCallback then fills contentList with a
 * SocialMediaAdapter or replaces the screen with the channel list. The adapter, the callbacks and
 * the click listeners share the fragment's package-visible fields, and selectedText decides which
 * row shows its expanded content.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.DateFormatter;
import app.home.ui.util.GsonProvider;
import app.user.model.UserProfile;
import app.celebration.model.cms.SocialMention;

import java.util.HashMap;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class SocialMediaMentionsFragment extends HomeFragment {
    /**
     * Shared Gson instance from GsonProvider, used to parse the stored profile.
     */
    private final Gson gson = GsonProvider.getGson();
    ListView contentList;
    SocialMediaAdapter adapter;
    BaseButton accountsButton;
    /**
     * Overwritten on every row bind in getView, so it holds the link of whichever row was bound
     * last.
     */
    String source;
    BaseActivity hostActivity;
    /**
     * Starts false and is passed to SocialMediaFragment.newInstance; SocialMediaLoadCallback sets
     * it to true before doing so when the list is empty.
     */
    boolean fromHome;
    /**
     * Text of the row to show expanded, reset to empty on each onCreateView; a row whose text
     * equals it shows contentHolder instead of titleHolder.
     */
    String selectedText;

    /**
     * hostActivity is kept in a field, not arguments, and is passed on to SocialMediaFragment.
     */
    public static SocialMediaMentionsFragment newInstance(BaseActivity hostActivity) {
        SocialMediaMentionsFragment f = new SocialMediaMentionsFragment();
        f.hostActivity = hostActivity;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();

        if (activity == null) return super.onCreateView(inflater, container, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_fragment_socialmedia, container, false);
        selectedText = "";

        showTab(HomeTab.PROFILE);

        // The profile is stored in the session as JSON; its e-mail is the only value sent with the
        // request.
        String userProfileJson = SessionStore.getInstance(this.getActivity()).getUser();
        UserProfile user = gson.fromJson(userProfileJson, UserProfile.class);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("mailAddress", user.getEMail());
        // Pending requests on the activity are cancelled before this one is queued.
        activity.cancelRequests();

        BaseActivity.RequestBuilder<SocialMention[]> b = activity.new RequestBuilder<>("Semanticum/GetUserSemanticumData", SocialMention[].class);
        b.setMode(OverlayMode.CONTENT_NOT_READY);
        b.setHeaders(headers);
        b.setCallback(new SocialMediaLoadCallback(this));
        b.setErrorCallback(new MentionsErrorCallback(this, activity));
        b.setContainer(view);
        b.sendGet();

        // These lookups come after sendGet(); SocialMediaLoadCallback reads both fields when the
        // result arrives.
        contentList = (ListView) view.findViewById(R.id.socialmedia_content_list);
        accountsButton = (BaseButton) view.findViewById(R.id.socialmedia_accounts_button);
        accountsButton.setOnClickListener(new SocialMediaAccountsClick(this));

        return view;
    }


    /**
     * Inner, non-static adapter: it reaches the fragment's getActivity(), source and selectedText,
     * and exposes the fragment as its fragment field for SocialMediaLinkClick. A null list gives
     * zero rows, and every row reports id 0.
     */
    class SocialMediaAdapter extends BaseAdapter {
        private List<SocialMention> items;
        final SocialMediaMentionsFragment fragment = SocialMediaMentionsFragment.this;

        SocialMediaAdapter(List<SocialMention> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The item is read first, so every bind, new or recycled, fills all fields from it.
            SocialMention item = items.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_socialmedia_list_cell, null);

                SocialMediaViewHolder holder = new SocialMediaViewHolder();
                holder.category = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_category_content);
                holder.tags = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_tag_content);
                holder.sourceName = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_source_content);
                holder.text = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_text_content);
                holder.username = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_username_content);
                holder.datePosted = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_dateposted_content);
                holder.detailButton = (RelativeLayout) convertView.findViewById(R.id.socialmedia_buttom_view_detail);
                holder.followers = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_follower_content);
                holder.semanticHolder = (RelativeLayout) convertView.findViewById(R.id.socialmedia_item_semantic_holder);
                holder.brand = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_brand);
                holder.source = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_source);
                holder.semantic = (BaseTextView) convertView.findViewById(R.id.socialmedia_item_semantic);
                holder.titleHolder = (LinearLayout) convertView.findViewById(R.id.social_media_cell_title_holder);
                holder.contentHolder = (LinearLayout) convertView.findViewById(R.id.social_media_cell_content_holder);

                convertView.setTag(holder);
            }

            // New cells get their tag set above, so both new and recycled cells yield a holder
            // here.
            SocialMediaViewHolder viewHolder = (SocialMediaViewHolder) convertView.getTag();

            // Each null value becomes an empty string, so a recycled cell never keeps text from
            // the row it showed before.
            viewHolder.category.setText(item.getKategori() != null ? item.getKategori() : "");
            viewHolder.tags.setText(item.getEtiket() != null ? item.getEtiket().toString() : "");
            viewHolder.sourceName.setText(item.getLink() != null ? item.getLink().toString() : "");
            viewHolder.text.setText(item.getText() != null ? item.getText().toString() : "");
            viewHolder.username.setText(item.getUserName() != null ? item.getUserName() : "");
            viewHolder.datePosted.setText(item.getDate() != null ? DateFormatter.format(item.getDate()) : "");

            SocialMediaMentionsFragment fr = SocialMediaMentionsFragment.this;
            // source ends up as the link of the row bound most recently. Each row's
            // SocialMediaLinkClick keeps its own copy.
            fr.source = viewHolder.sourceName != null ? viewHolder.sourceName.getText().toString() : "";

            // A new listener is attached on each bind, replacing the one from the row this cell
            // showed earlier.
            viewHolder.detailButton.setOnClickListener(new SocialMediaLinkClick(this, fr.source));

            // First part of the host name, capitalized
            String host = item.getHost();
            if (host != null) {
                // Example: host "news.site.com" splits on literal dots into {"news","site","com"};
                // the first part "news" becomes "News".
                String[] sourceArray = host.split("\\.");
                host = sourceArray[0];
                String first = host.substring(0, 1).toUpperCase();
                host = first + host.substring(1);
            }

            // Each semantic value gets a background; the final branch clears it, so a recycled
            // cell does not keep a colour from its earlier row.
            viewHolder.followers.setText(item.getTakipciSayisi() != null ? item.getTakipciSayisi() : "");
            // Values carry a trailing asterisk. One matching none of the three has no background,
            // as the layout leaves it.
            if ("Pozitif*".equals(item.getSemantic()))
                viewHolder.semanticHolder.setBackgroundResource(R.drawable.rectangle_green);
            else if ("Negatif*".equals(item.getSemantic()))
                viewHolder.semanticHolder.setBackgroundResource(R.drawable.rectangle_red);
            else if ("Notr*".equals(item.getSemantic()))
                viewHolder.semanticHolder.setBackgroundResource(R.drawable.rectangle_gray);
            else
                viewHolder.semanticHolder.setBackgroundResource(0);
            viewHolder.brand.setText(item.getMarka() != null ? item.getMarka().toString() : "");
            // Both getKaynak() and the raw host must be non-null; for example, "Web" with host
            // "news.site.com" gives "Web/News".
            viewHolder.source.setText(item.getKaynak() != null && item.getHost() != null ? item.getKaynak().toString() + "/" + host : "");
            // Drops the last character, the trailing asterisk the comparisons above expect, so
            // "Pozitif*" shows as "Pozitif".
            viewHolder.semantic.setText(item.getSemantic() != null ? item.getSemantic().substring(0, item.getSemantic().length() - 1) : "");

            // Compares the text just set on this row with selectedText; with selectedText empty,
            // only rows whose own text is empty show the content holder.
            if (viewHolder.text != null && viewHolder.text.getText().toString().contentEquals(selectedText)) {
                viewHolder.contentHolder.setVisibility(View.VISIBLE);
                viewHolder.titleHolder.setVisibility(View.GONE);

            } else {
                viewHolder.contentHolder.setVisibility(View.GONE);
                viewHolder.titleHolder.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Holder kept in each cell's tag, so getView reuses the looked-up views instead of searching
     * for them again.
     */
    private static class SocialMediaViewHolder {
        BaseTextView category;
        BaseTextView tags;
        BaseTextView sourceName;
        BaseTextView text;
        BaseTextView username;
        BaseTextView datePosted;
        RelativeLayout detailButton;
        BaseTextView followers;
        RelativeLayout semanticHolder;
        BaseTextView brand;
        BaseTextView source;
        BaseTextView semantic;
        LinearLayout contentHolder;
        LinearLayout titleHolder;
    }

}
