package it.dralefen.messaging;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import it.dralefen.messaging.listener.MessageInputListener;
import it.dralefen.messaging.model.ChatMessage;
import it.dralefen.messaging.model.MessageSide;
import it.dralefen.messaging.model.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tr.com.dteknoloji.www.dmobiledaily.R;

/**
 * A conversation: the message bubbles (own ones on the right, the other user's on the left), a text
 * input and a send button. A sent text is shown at once as an own bubble and handed to the input
 * listener. ConversationFragment, whose layout holds it, removes it when its own view is destroyed.
 */
public class DralefenMessagingFragment extends Fragment implements View.OnClickListener {
    private final List<ChatMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private MessageInputListener inputListener;
    private boolean pickEnabled;
    private EditText input;
    private View pickButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dralefen_fragment_messaging, container, false);
        ((ListView) view.findViewById(R.id.dralefen_messages)).setAdapter(adapter);
        input = (EditText) view.findViewById(R.id.dralefen_input);
        pickButton = view.findViewById(R.id.dralefen_pick);
        pickButton.setVisibility(pickEnabled ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dralefen_send).setOnClickListener(this);
        return view;
    }

    /**
     * Shows or hides the button for picking a file to send; the app keeps it hidden, and no pick is
     * handled here.
     */
    public void setPickEnabled(boolean enabled) {
        pickEnabled = enabled;
        if (pickButton != null) {
            pickButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setInputListener(MessageInputListener listener) {
        inputListener = listener;
    }

    /**
     * Replaces every shown bubble with the given messages.
     */
    public void setMessages(List<ChatMessage> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds one bubble at the end.
     */
    public void addMessage(ChatMessage message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        input.setText("");
        TextMessage own = new TextMessage();
        own.setText(text);
        own.setSide(MessageSide.LOCAL_USER);
        // the same "dd.MM.yyyy HH:mm" form the app gives the other bubbles
        own.setDate(new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date()));
        addMessage(own);
        if (inputListener != null) {
            inputListener.onTextSent(text);
        }
    }

    class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public ChatMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getSide() == MessageSide.LOCAL_USER ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                int layout = getItemViewType(position) == 0 ? R.layout.dralefen_view_message_local : R.layout.dralefen_view_message_external;
                row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            }
            ((TextView) row.findViewById(R.id.dralefen_message_text)).setText(getItem(position).getText());
            ((TextView) row.findViewById(R.id.dralefen_message_date)).setText(getItem(position).getDate());
            return row;
        }
    }
}
