/*
 * Lists the local chat conversations kept by the chat SDK's EMChatManager. conversationIds holds
 * only the keys, and refresh rebuilds it on every resume. ConversationAdapter looks each
 * conversation up again by key when drawing a row, so the name, last message and unread count are
 * read at draw time. A tap turns the key into a ChatActivity intent whose extras depend on whether
 * the conversation is a group chat.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ChatActivity;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息：聊天会话列表（旧平台消息页）。每行是一个会话的对方、最后一条消息和未读数，点击进入聊天。
 */
public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * getInstance returns this one instance on every call after the first.
     */
    private static MessageFragment instance;

    private Context mContext;
    /**
     * Final and shared with the adapter, so it is cleared and refilled in place.
     */
    private final List<String> conversationIds = new ArrayList<>();
    private ConversationAdapter adapter;

    public static MessageFragment getInstance() {
        if (instance == null) {
            instance = new MessageFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_message);
        // The empty view shows while refresh has found no conversation with a message.
        listView.setEmptyView(view.findViewById(R.id.empty_message));
        adapter = new ConversationAdapter(mContext, conversationIds);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 刷新会话列表
     */
    public void refresh() {
        conversationIds.clear();
        // Row order follows the iteration order of the map the SDK returns.
        for (Map.Entry<String, EMConversation> entry : EMChatManager.getInstance().getAllConversations().entrySet()) {
            // Conversations without any message are left out of the list.
            if (entry.getValue().getLastMessage() != null) {
                conversationIds.add(entry.getKey());
            }
        }
        // refresh is public and can run before onCreateView has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String conversationId = conversationIds.get(position);
        EMMessage lastMessage = EMChatManager.getInstance().getConversation(conversationId).getLastMessage();
        Intent intent = new Intent(mContext, ChatActivity.class);
        // A group chat gets chatType 2 and the id as groupId; anything else, including a missing
        // last message, opens as chatType 1 with the id as userId.
        if (lastMessage != null && lastMessage.getChatType() == EMMessage.ChatType.GroupChat) {
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", conversationId);
        } else {
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", conversationId);
        }
        // The conversation id doubles as the title.
        intent.putExtra("title", conversationId);
        startActivity(intent);
    }

    private class ConversationAdapter extends MyAdapter<String> {

        ConversationAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public int getContentView() {
            return R.layout.item_message_conversation;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView name = get(view, R.id.tv_conversation_name);
            TextView message = get(view, R.id.tv_conversation_message);
            TextView unread = get(view, R.id.tv_conversation_unread);
            EMConversation conversation = EMChatManager.getInstance().getConversation(getItem(position));
            // The row shows the raw conversation id as the name.
            name.setText(getItem(position));
            EMMessage lastMessage = conversation.getLastMessage();
            // Only text messages have their content shown; any other body type leaves the line
            // blank.
            if (lastMessage != null && lastMessage.getBody() instanceof TextMessageBody) {
                message.setText(((TextMessageBody) lastMessage.getBody()).getMessage());
            } else {
                message.setText("");
            }
            int count = conversation.getUnreadMsgCount();
            if (count > 0) {
                unread.setText(String.valueOf(count));
                unread.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the row when nothing is
                // unread.
                unread.setVisibility(View.INVISIBLE);
            }
        }
    }
}
