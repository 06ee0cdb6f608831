/*
 * Shows a list of employees for one celebration kind, one cell per employee with name, photo and a
 * kind icon. newInstance stores the list as Gson JSON and the kind in the fragment arguments, and
 * onCreateView reads both back before building CelebrationAdapter. Each cell has two alternative
 * areas, and selectedMessages, keyed by employee id, decides which one is visible, both in getView
 * and in bindView, which rebinds a cell already on screen. The view holder cached in each cell's
 * tag gives both paths the subviews without new lookups, and each bind attaches a fresh
 * MessageSendClickListener to the send button.
 */
package app.celebration;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.celebration.model.Employee;
import app.home.ui.HomeFragment;
import app.home.ui.util.GsonProvider;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class CelebrationFragment extends HomeFragment {

    /**
     * Kind of celebration; the values 1 to 5 each pick a drawable for the cell icon, and any other
     * value leaves that icon as it was.
     */
    int celebrationType;

    CelebrationAdapter adapter;
    ListView listView;
    /**
     * Set by newInstance, then replaced in onCreateView by the list decoded from the arguments,
     * which is the list the adapter gets.
     */
    List<Employee> messages;
    /**
     * Employee ids whose cells show their second area in getView.
     */
    Map<Integer, Employee> selectedMessages = new HashMap<>();

    /**
     * Both values travel in the arguments, the list as Gson JSON, so a fragment the system
     * recreates through its no-arg constructor keeps them.
     */
    public static CelebrationFragment newInstance(final List<Employee> messages, int celebrationType) {
        final CelebrationFragment instance = new CelebrationFragment();
        instance.messages = messages;
        instance.celebrationType = celebrationType;
        final Bundle args = new Bundle();
        // Gson turns a null list into the JSON text null, which onCreateView decodes back to null,
        // giving zero rows.
        args.putString("messages", GsonProvider.getGson().toJson(messages));
        args.putInt("celebrationType", celebrationType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Without a host activity the superclass view is returned and no list is built; casting
        // null does not throw.
        if ((SecureHomeActivity) getActivity() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Its result is not used; the layout inflated below is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        // Passing container with false uses it only for layout parameters, because the fragment
        // system attaches the returned view itself.
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_fragment_celebration_message, container, false);
        listView = (ListView) layout.findViewById(R.id.celebration_message_list);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Employee
        // objects rather than maps; the result is a fresh copy, not the list given to newInstance.
        messages = GsonProvider.getGson().fromJson(getArguments().getString("messages"), new TypeToken<List<Employee>>() {}.getType());
        celebrationType = getArguments().getInt("celebrationType");
        adapter = new CelebrationAdapter(messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this));

        HomeFragment.showTab(HomeFragment.HomeTab.PROFILE);

        return layout;
    }

    /**
     * Shares the fragment's list; a null list gives zero rows.
     */
    class CelebrationAdapter extends BaseAdapter {
        private List<Employee> items;


        private CelebrationAdapter(final List<Employee> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public Object getItem(final int position) {
            return items.get(position);
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            final Employee item = items.get(position);

            // Only a newly inflated cell gets a holder; a recycled view arrives with its holder
            // already in the tag.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.view_celebration_message_list_cell, null);
                final CelebrationViewHolder holder = new CelebrationViewHolder();

                holder.messageText1 = (BaseTextView) view.findViewById(R.id.celebration_message_text1);
                holder.messageText2 = (BaseTextView) view.findViewById(R.id.celebration_message_text2);
                holder.profileImage1 = (RoundedImageView) view.findViewById(R.id.celebration_message_profile_picture1);
                holder.profileImage2 = (RoundedImageView) view.findViewById(R.id.celebration_message_profile_picture2);
                holder.typeImage = (ImageView) view.findViewById(R.id.celebration_message_type_image);
                holder.clickableArea1 = (RelativeLayout) view.findViewById(R.id.celebration_message_clickable_area1);
                holder.clickableArea2 = (RelativeLayout) view.findViewById(R.id.celebration_message_clickable_area2);
                holder.sendButton = (BaseButton) view.findViewById(R.id.celebration_mewssage_send_button);
                holder.messageInput = (BaseEditText) view.findViewById(R.id.celebration_send_message_text);

                view.setTag(holder);
            }

            // Reached for new and recycled cells alike, so each field below is reset for this
            // position, overwriting what the previous row left.
            final CelebrationViewHolder holder = (CelebrationViewHolder) view.getTag();
            // Html.fromHtml renders markup in the name, so a name wrapped in b tags shows as bold
            // text rather than as the tags.
            holder.messageText1.setText(Html.fromHtml(item.getFullName()));
            holder.messageText2.setText(Html.fromHtml(item.getFullName()));
            Picasso.with(getContext()).load(item.getPhotoUrl()).into(holder.profileImage1);
            Picasso.with(getContext()).load(item.getPhotoUrl()).into(holder.profileImage2);

            switch (celebrationType){
                case 1: holder.typeImage.setImageResource(R.drawable.dogumgunu);
                    break;
                case 2: holder.typeImage.setImageResource(R.drawable.yeni);
                    break;
                case 3: holder.typeImage.setImageResource(R.drawable.ic_bebek_patik);
                    break;
                case 4: holder.typeImage.setImageResource(R.drawable.ic_kariyer_basamak);
                    break;
                case 5: holder.typeImage.setImageResource(R.drawable.kurdela);
                    break;
            }

            // A selected id shows the second area and hides the first, otherwise the reverse, so a
            // recycled cell never shows both.
            if (selectedMessages.containsKey(item.getId())) {
                holder.clickableArea2.setVisibility(View.VISIBLE);
                holder.clickableArea1.setVisibility(View.GONE);
            }
            else {
                holder.clickableArea1.setVisibility(View.VISIBLE);
                holder.clickableArea2.setVisibility(View.GONE);
            }

            // A new listener on each bind ties the button to this cell's holder and replaces the
            // one left from the row the view showed before.
            holder.sendButton.setOnClickListener(new MessageSendClickListener(CelebrationFragment.this, holder));

            listView.setDividerHeight(20);
            return view;
        }

    }

    // Rebinds an already inflated cell and attaches the send action to its button again.
    void bindView(final View view, final Employee item) {
        final CelebrationViewHolder holder = (CelebrationViewHolder) view.getTag();
        // A view not inflated by the adapter has no holder tag, so there is nothing to rebind.
        if (holder == null) {
            return;
        }
        holder.messageText1.setText(Html.fromHtml(item.getFullName()));
        holder.messageText2.setText(Html.fromHtml(item.getFullName()));
        Picasso.with(getContext()).load(item.getPhotoUrl()).into(holder.profileImage1);
        Picasso.with(getContext()).load(item.getPhotoUrl()).into(holder.profileImage2);

        // Here a selected id shows the first area; otherwise the second area appears and the
        // message input takes focus.
        if (selectedMessages.containsKey(item.getId())) {
            holder.clickableArea1.setVisibility(View.VISIBLE);
            holder.clickableArea2.setVisibility(View.GONE);
        }
        else {
            holder.clickableArea2.setVisibility(View.VISIBLE);
            holder.messageInput.requestFocus();
            holder.clickableArea1.setVisibility(View.GONE);
        }
        switch (celebrationType){
            case 1: holder.typeImage.setImageResource(R.drawable.dogumgunu);
                break;
            case 2: holder.typeImage.setImageResource(R.drawable.yeni);
                break;
            case 3: holder.typeImage.setImageResource(R.drawable.ic_bebek_patik);
                break;
            case 4: holder.typeImage.setImageResource(R.drawable.ic_kariyer_basamak);
                break;
            case 5: holder.typeImage.setImageResource(R.drawable.kurdela);
                break;
        }

        holder.sendButton.setOnClickListener(new MessageSendClickListener(this, holder));
    }

    /**
     * Caches a cell's subviews so getView and bindView skip findViewById; the private constructor
     * still lets the enclosing fragment create it.
     */
    static class CelebrationViewHolder {
        BaseTextView messageText1, messageText2;
        RoundedImageView profileImage1, profileImage2;
        ImageView typeImage;
        BaseEditText messageInput;
        BaseButton sendButton;
        RelativeLayout clickableArea1, clickableArea2;

        private CelebrationViewHolder() {}
    }

}
