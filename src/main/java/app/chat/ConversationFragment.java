/*
 * Shows one private conversation inside a messaging fragment found in the activity's fragment
 * manager. newInstance stores the conversation, photo URL and title both in static fields and in
 * the arguments. onCreateView falls back to the arguments when the statics are empty, then
 * converts the messages, sets the toolbar title and header photo, and sends typed input to
 * ChatInputListener. updateMessages replaces the whole list, sendExternalMessage appends one
 * incoming message, and onDestroyView restores the toolbar. The statics are shared, so the latest
 * newInstance decides what any instance shows.
 */
package app.chat;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.dralefen.messaging.DralefenMessagingFragment;
import it.dralefen.messaging.model.ChatMessage;
import it.dralefen.messaging.model.MessageSide;
import it.dralefen.messaging.model.TextMessage;

import java.util.ArrayList;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.util.DateFormatter;
import app.home.ui.util.GsonProvider;
import app.model.ConversationList;
import app.model.Message;
import app.user.model.UserProfile;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class ConversationFragment extends HomeFragment {

    /**
     * Being static, this is shared by every instance and survives fragment recreation for as long
     * as the process lives.
     */
    private static ConversationList conversation;
    private static String profileUrl;
    private static String title;
    private final Gson gson = GsonProvider.getGson();

    /**
     * Turns each server Message into a TextMessage holding plain text, a side and a formatted
     * date-time, keeping the server's order.
     */
    private ArrayList<ChatMessage> convertMessages(ConversationList conversationList) {

        ArrayList<ChatMessage> messageList = new ArrayList<ChatMessage>();
        for (Message message : conversationList.getConversationInfos()) {

            TextMessage mess = new TextMessage();
            String msg = message.getMessage();
            mess.setText(Html.fromHtml(msg).toString());
            // message type 2 comes from the other user, 1 from the local user
            if (message.getMessageType() == 2)
                mess.setSide(MessageSide.EXTERNAL_USER);
            // For a type other than 1 or 2, this code sets no side.
            if (message.getMessageType() == 1)
                mess.setSide(MessageSide.LOCAL_USER);
            mess.setDate("");
            mess.setDate(DateFormatter.formatDateTime(message.getCreateDate()));

            messageList.add(mess);
        }

        return messageList;
    }

    /**
     * Set in onCreateView; sendExternalMessage does nothing while this is null.
     */
    DralefenMessagingFragment messagingFragment;

    /**
     * Set by onPause and not reset by onResume, so every resume after the first pause reloads the
     * conversation.
     */
    private boolean paused;
    ArrayList<ChatMessage> messages;

    private BaseTextView toolbarTitle;

    // The messaging fragment goes with the view, so the layout can add it again next time.
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SecureHomeActivity activity = (SecureHomeActivity) getActivity();

        // The toolbar logo and title belong to the activity, so they are looked up there and
        // switched back from conversation mode.
        ImageView logo = (ImageView) activity.findViewById(R.id.toolbar_logo);
        toolbarTitle = (BaseTextView) activity.findViewById(R.id.toolbar_chat_conversation_name);
        toolbarTitle.setVisibility(View.GONE);
        logo.setVisibility(View.VISIBLE);

        // The lookup uses the activity's fragment manager, the same one in which onCreateView
        // finds the messaging fragment.
        DralefenMessagingFragment mf = (DralefenMessagingFragment) getActivity().getFragmentManager().findFragmentById(R.id.messaging_fragment);
        if (mf != null) {
            getActivity().getFragmentManager().beginTransaction().remove(mf).commit();
        }

        // Removes this URL's image from Picasso's memory cache, so a later load fetches it again.
        Picasso.with(SecureHomeActivity.otherProfilePic.getContext()).invalidate(profileUrl);
    }

    @Override
    public void onPause() {
        Log.v("CONVERSATION FRAGMENT", "ON PAUSE");
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("CONVERSATION FRAGMENT", "ON RESUME");
        // The conversation is marked read on every resume, including the first; the reload happens
        // only after a pause.
        SecureHomeActivity.markCurrentConversationRead();
        if (paused)
            SecureHomeActivity.loadLastConversations(SecureHomeActivity.selectedUserId);
    }

    /**
     * The activity parameter is not used. The data goes into static fields that onCreateView
     * reads, and into the arguments, which a fragment recreated after the app was ended keeps.
     */
    public static ConversationFragment newInstance(BaseActivity activity, ConversationList conversationList, String url, String name) {

        ConversationFragment fragment = new ConversationFragment();
        ConversationFragment.conversation = conversationList;
        ConversationFragment.profileUrl = url;
        ConversationFragment.title = name;
        Bundle arguments = new Bundle();
        // The conversation is saved as a JSON string from the shared Gson, so onCreateView can
        // parse it back.
        arguments.putString("conversation", GsonProvider.getGson().toJson(conversationList));
        arguments.putString("profileUrl", url);
        arguments.putString("title", name);
        // selectedUserId is saved too, because onResume and the header click read it from the
        // activity's static field.
        arguments.putInt("selectedUserId", SecureHomeActivity.selectedUserId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast assumes the host is SecureHomeActivity; without an activity, the base view is
        // returned with no setup.
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();

        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        // Static fields are empty when the app was ended and the system recreated this fragment.
        if (conversation == null) {
            conversation = gson.fromJson(getArguments().getString("conversation"), ConversationList.class);
            profileUrl = getArguments().getString("profileUrl");
            title = getArguments().getString("title");
            SecureHomeActivity.selectedUserId = getArguments().getInt("selectedUserId");
        }

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_fragment_conversation, container, false);

        activity.cancelRequests();
        HomeFragment.showTab(HomeFragment.HomeTab.OTHERPROFILE);

        ImageView logo=(ImageView) activity.findViewById(R.id.toolbar_logo);
        toolbarTitle = (BaseTextView) activity.findViewById(R.id.toolbar_chat_conversation_name);
        if(logo!=null)
            logo.setVisibility(View.GONE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);

        // Logs an analytics event carrying the local user's name and surname, parsed from the
        // session's stored JSON.
        String storedUser = SessionStore.getInstance(activity).getUser();
        UserProfile user = gson.fromJson(storedUser, UserProfile.class);

        Answers.getInstance().logCustom(new CustomEvent("Chat Activity")
                .putCustomAttribute("Conversation Started", user.getName() + " " + user.getSurname()));

        // The header photo is a static view of the home activity; here it gets a toolBarHalo
        // border of width 12 and this conversation's photo.
        SecureHomeActivity.otherProfilePic.setBorderColor(getResources().getColor(R.color.toolBarHalo));
        SecureHomeActivity.otherProfilePic.setBorderWidth(12);
        RequestCreator request = Picasso.with(SecureHomeActivity.otherProfilePic.getContext()).load(profileUrl);
        request.placeholder(R.drawable.empty_icon);
        request.into(SecureHomeActivity.otherProfilePic);

        // Clicking the header photo opens the other user's profile.
        SecureHomeActivity.otherProfilePic.setOnClickListener(new HeaderClickListener(this));

        // The layout must hold the messaging fragment at messaging_fragment; otherwise this
        // returns null and the next line throws.
        messagingFragment = (DralefenMessagingFragment) getActivity().getFragmentManager().findFragmentById(R.id.messaging_fragment);
        // File picking is turned off, and ChatInputListener only logs picked files anyway.
        messagingFragment.setPickEnabled(false);
        // Messages come from the static conversation set by the latest newInstance call, or by the
        // arguments above.
        messages = convertMessages(conversation);
        messagingFragment.setMessages(messages);

        messagingFragment.setInputListener(new ChatInputListener(this));

        return view;
    }

    /**
     * Rebuilds and replaces the whole message list; it needs onCreateView to have set
     * messagingFragment first.
     */
    public void updateMessages(ConversationList conversationList) {
        messages = convertMessages(conversationList);
        messagingFragment.setMessages(messages);
    }

    /**
     * Appends one incoming message without rebuilding the list, formatting the date as
     * convertMessages does.
     */
    public void sendExternalMessage(String message, String date) {
        if (messagingFragment != null) {
            TextMessage mess = new TextMessage();
            mess.setText(message);
            mess.setDate(DateFormatter.formatDateTime(date));
            mess.setSide(MessageSide.EXTERNAL_USER);
            messagingFragment.addMessage(mess);
        }
    }
}
