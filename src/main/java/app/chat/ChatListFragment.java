/*
 * Shows the user's chat inbox as a searchable list. The rows either arrive through newInstance or
 * are requested in onCreateView, whose request callbacks receive this fragment. showChats and
 * setChats each build a ChatListAdapter over the list. ChatFilter narrows the adapter's visible
 * rows by a name match and leaves the full list alone. After a pause, each resume marks the
 * current conversation read and reloads messaging users through the home activity.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.DateFormatter;
import app.home.ui.util.MessageUtil;
import app.model.Inbox;
import app.client.mobile.core.base.RecyclerItemClicks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Chat list screen. Rows come from the list passed to newInstance, or from a server request when
 * that list is empty or, in a fragment the system recreated, missing.
 */
public class ChatListFragment extends HomeFragment {

    RecyclerView recyclerView;
    ChatListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    SearchView searchView;
    /**
     * Holds the full inbox list, or null until newInstance or setChats sets it; an adapter built
     * from it keeps this same list object as its items.
     */
    ArrayList<Inbox> chats;
    /**
     * Set by onPause and not reset by onResume, so every resume after the first pause triggers the
     * reload.
     */
    private boolean paused;
    private BaseTextView emptyText;

    @Override
    public void onPause() {
        Log.v("CHAT FRAGMENT", "ON PAUSE");
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        // The first resume after creation skips the reload, because newInstance has already
        // started one.
        if (paused) {
            SecureHomeActivity.markCurrentConversationRead();
            SecureHomeActivity.loadOldMessagingUsers();
        }
        super.onResume();
    }

    public static ChatListFragment newInstance(Inbox[] inbox, BaseActivity activity) {

        ChatListFragment fragment = new ChatListFragment();
        // The array is copied into an ArrayList so that setChats-style removals are possible;
        // inbox must not be null, and an empty array makes onCreateView fetch from the server.
        fragment.chats = new ArrayList<>(Arrays.asList(inbox));
        // Loading starts as soon as the fragment is built, before it has any view.
        SecureHomeActivity.loadOldMessagingUsers();
        return fragment;
    }

    /**
     * Rows are bound from visibleItems, which starts as the same list as items and is replaced by
     * each filter result, so positions always index visibleItems.
     */
    public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

        List<Inbox> items;
        List<Inbox> visibleItems;
        Context context;
        ChatFilter filter;

        public ChatListAdapter(Context context, List<Inbox> chats) {
            this.items = chats;
            this.visibleItems = chats;
            this.context = context;
            // The filter gets items, so every search runs over the full list even after
            // visibleItems has been narrowed.
            this.filter = new ChatFilter(items, this);
        }

        @Override
        public void onBindViewHolder(ChatViewHolder holder, int position) {
            // The holder keeps only the root view, so each bind finds the row's child views again
            // by id.
            ImageView badge = (ImageView) holder.rowView.findViewById(R.id.chat_message_badge);
            TextView fullname = (BaseTextView) holder.rowView.findViewById(R.id.chat_fullname);
            TextView lastMessage = (BaseTextView) holder.rowView.findViewById(R.id.chat_last_message);
            TextView senderId = (BaseTextView) holder.rowView.findViewById(R.id.chat_sender_id);
            TextView photoUrl = (BaseTextView) holder.rowView.findViewById(R.id.chat_profile_url);
            TextView lastMessageDate = (BaseTextView) holder.rowView.findViewById(R.id.chat_last_message_date);
            LinearLayout clickableArea = (LinearLayout) holder.rowView.findViewById(R.id.chat_clickable_area);

            // A positive unread count shows the badge and zero hides it; both branches set
            // visibility because a recycled row keeps the previous row's state.
            if (visibleItems.get(position).getCount() > 0) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }


            String name = visibleItems.get(position).getUser().getFullName();
            fullname.setText(name);
            String msg = visibleItems.get(position).getMessagePrivateConversation().getMessage();
            // The last message is stored as HTML; fromHtml followed by toString leaves plain text,
            // so "a&amp;b" shows as "a&b".
            lastMessage.setText(Html.fromHtml(msg).toString());
            senderId.setText(String.valueOf(visibleItems.get(position).getUser().getUserId()));
            photoUrl.setText(visibleItems.get(position).getUser().getPhotoUrl());
            lastMessageDate.setText(DateFormatter.formatDate(visibleItems.get(position).getMessagePrivateConversation().getCreateDate()));

            RoundedImageView profilePicture = (RoundedImageView) holder.rowView.findViewById(R.id.chat_profile_picture);
            // The photo loads asynchronously into the rounded view, which shows empty_icon while
            // the load is pending.
            RequestCreator request = Picasso.with(profilePicture.getContext()).load(visibleItems.get(position).getUser().getPhotoUrl());
            request.placeholder(R.drawable.empty_icon);
            request.into(profilePicture);
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_chat_recycle_cell, parent, false);

            return new ChatViewHolder(view);
        }

        class ChatViewHolder extends RecyclerView.ViewHolder {
            public View rowView;

            public ChatViewHolder(View itemView) {
                super(itemView);
                rowView = itemView;
            }
        }

        /**
         * ChatFilter calls this with each run's result, and the caller must then notify the
         * adapter.
         */
        public void setVisibleItems(List<Inbox> visibleItems) {
            this.visibleItems = visibleItems;
        }

        /**
         * The filtering runs off the main thread, so the rows change only later, when
         * publishResults runs.
         */
        public void filter(String string) {
            filter.filter(string);
        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast assumes the host is SecureHomeActivity; when the fragment is detached,
        // getActivity returns null and the base view comes back with no setup.
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();

        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_fragment_chat_list, container, false);

        // The activity's pending requests are cancelled before this screen may start its own.
        activity.cancelRequests();
        searchView = (SearchView) view.findViewById(R.id.chat_search);
        recyclerView = (RecyclerView) view.findViewById(R.id.layout_chat_employee_recyclerview);
        emptyText = (BaseTextView) view.findViewById(R.id.empty_list_text);

        HomeFragment.showTab(HomeFragment.HomeTab.NEWCHAT);

        // An empty list means nothing was preloaded, and no list means the system recreated this
        // fragment without newInstance, so chats are fetched. Their result handling is done by the
        // callbacks.
        if (chats == null || chats.size() == 0) {
            // The GET result is parsed as an Inbox array; the qualified new ties the builder to
            // this activity instance.
            BaseActivity.RequestBuilder<Inbox[]> builder =
                    activity.new RequestBuilder<>("Message/GetUserChatMessage", Inbox[].class);
            builder.setMode(OverlayMode.CONTENT_NOT_READY);
            builder.setCallback(new ChatUsersCallback(this));
            builder.setErrorCallback(new ChatListErrorCallback(this));
            builder.setContainer(view);
            builder.sendGet();
        } else {
            // Preloaded rows skip the request and are bound at once.
            showChats(chats);
        }

        return view;

    }


    /**
     * Binds a non-empty list or else shows the empty-list text. The search and click listeners are
     * attached in either case. The method needs the views found in onCreateView, so it must run
     * after them.
     */
    void showChats(ArrayList<Inbox> chats) {
        if (chats != null && chats.size() > 0) {
            adapter = new ChatListAdapter(getContext(), chats);
            recyclerView.setAdapter(adapter);
            // Tells RecyclerView that changes to its content do not change its own size, so
            // adapter updates don't trigger a full relayout.
            recyclerView.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

        } else {
            emptyText.setVisibility(View.VISIBLE);
        }

        searchView.setOnQueryTextListener(new ChatSearchListener(this));

        searchView.setOnClickListener(new ChatSearchClickListener(this));

        RecyclerItemClicks.attach(recyclerView)
                .setOnItemClickListener(new ChatItemClickListener(this));
    }

    /**
     * Replaces the list with a new result, drops the current user's own entry and binds a new
     * adapter. For example, ids [5, 7, 5] with current user 5 give ownIndex 2, leaving [5, 7]:
     * when several entries match, only the last is removed.
     */
    public void setChats(Inbox[] inbox) {
        chats = new ArrayList<>(Arrays.asList(inbox));
        // 9999999 marks "no entry found"; the entry matching the current user is dropped
        int ownIndex = 9999999;
        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).getUser().getUserId() == SecureHomeActivity.currentUserId) {
                ownIndex=i;
            }
        }
        if (ownIndex!=9999999) {
            chats.remove(ownIndex);
        }
        adapter = new ChatListAdapter(getContext(), chats);
        // adapter was assigned just above, so recyclerView alone picks the branch. Before
        // onCreateView it is null, so the error message appears, and the list stays in chats for
        // onCreateView to show.
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            MessageUtil.showMessage(getContext(), "Bir hata ile karşılaşıldı. Kısa bir süre sonra tekrar deneyiniz.");
        }
    }

    /**
     * Keeps the rows whose trimmed, lowercased full name contains the lowercased query. For
     * example, the query "an" matches " Ann Lee ".
     */
    class ChatFilter extends Filter {

        private ChatListAdapter adapter;
        private List<Inbox> originalList;
        private List<Inbox> filteredList;

        public ChatFilter(List<Inbox> originalList, ChatListAdapter adapter) {
            super();
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Each run fills a new list on the filter's thread; the list the adapter shows is not
            // changed under it.
            filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // Names are lowercased and trimmed before the substring test; the query is lowercased.
            for (final Inbox inbox : originalList) {
                // An empty query matches every name, which restores the full list. The query
                // itself is not trimmed, so "ann " does not match "Ann".
                if (inbox.getUser().getFullName().toLowerCase().trim().contains(constraint.toString().toLowerCase()))
                    filteredList.add(inbox);
            }

            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is this run's list; the field may already hold a later run's.
            adapter.setVisibleItems((List<Inbox>) results.values);
            // The new list need not share positions with the old one, so every row is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

}
