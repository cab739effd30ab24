/*
 * onViewCreated reads the arguments, titles the screen and adds any card as a header that cannot
 * be selected. It then binds an adapter to the partner's list in the static map, so reopening a
 * chat with the same partner shows the earlier sends. Every row shows the current user's nick,
 * because only this user's own sends are ever added to the list.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.OrderMessageEntity;
import com.hyphenate.easeui.domain.TrackMessageEntity;
import com.prinevio.xzy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the EaseUI chat SDK's chat screen (com.hyphenate.easeui.ui.EaseChatFragment): a
 * message list with an input and a send button. The card passed as "fromeEntity" is shown first,
 * the partner ("userId") is named through EaseUI's profile provider, and sent messages are kept
 * per conversation in memory for the life of the process. There is no chat server behind it, so
 * nothing is delivered or received.
 */
public class EaseChatFragment extends Fragment {

    /** Sent messages per conversation (partner user name), oldest first. */
    private static final Map<String, List<String>> CONVERSATIONS = new HashMap<>();

    private String toChatUsername;
    private String currentUserNick;
    private List<String> messages;
    private MessageAdapter adapter;
    private ListView messageList;
    private EditText inputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = args.getString("userId", "");
        currentUserNick = args.getString("currentUserNick");
        if (TextUtils.isEmpty(currentUserNick)) {
            currentUserNick = getString(R.string.ease_me);
        }

        TextView titleView = (TextView) view.findViewById(R.id.ease_chat_title);
        titleView.setText(partnerName());

        messageList = (ListView) view.findViewById(R.id.ease_message_list);
        View card = cardView(inflater(), args.getSerializable("fromeEntity"));
        if (card != null) {
            messageList.addHeaderView(card, null, false);
        }
        synchronized (CONVERSATIONS) {
            messages = CONVERSATIONS.get(toChatUsername);
            if (messages == null) {
                messages = new ArrayList<>();
                CONVERSATIONS.put(toChatUsername, messages);
            }
        }
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);

        inputView = (EditText) view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(inputView.getText().toString().trim());
            }
        });
    }

    private LayoutInflater inflater() {
        return LayoutInflater.from(getActivity());
    }

    /** The partner's nick from the profile provider, else its user name. */
    private String partnerName() {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(toChatUsername) : null;
        if (user != null && !TextUtils.isEmpty(user.getNick())) {
            return user.getNick();
        }
        return toChatUsername;
    }

    /** A card for a goods track or an order entity; null for anything else. */
    private View cardView(LayoutInflater inflater, Serializable entity) {
        String title;
        String desc;
        String price;
        String info;
        if (entity instanceof TrackMessageEntity) {
            TrackMessageEntity track = (TrackMessageEntity) entity;
            title = track.title;
            desc = track.desc;
            price = track.price;
            info = track.itemUrl;
        } else if (entity instanceof OrderMessageEntity) {
            OrderMessageEntity order = (OrderMessageEntity) entity;
            title = order.title;
            desc = order.desc;
            price = order.price;
            info = order.orderInfo;
        } else {
            return null;
        }
        View card = inflater.inflate(R.layout.ease_row_card, messageList, false);
        ((TextView) card.findViewById(R.id.card_title)).setText(title);
        ((TextView) card.findViewById(R.id.card_desc)).setText(desc);
        ((TextView) card.findViewById(R.id.card_price)).setText(getString(R.string.ease_price, price));
        ((TextView) card.findViewById(R.id.card_info)).setText(info);
        return card;
    }

    /** Adds a non-empty text to this conversation and clears the input. */
    protected void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        synchronized (CONVERSATIONS) {
            messages.add(content);
        }
        inputView.setText("");
        adapter.notifyDataSetChanged();
        messageList.setSelection(messageList.getCount() - 1);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public String getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater().inflate(R.layout.ease_row_message, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_userid)).setText(currentUserNick);
            ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(getItem(position));
            return convertView;
        }
    }
}
