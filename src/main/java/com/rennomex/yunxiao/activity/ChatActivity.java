/*
 * Runs a text chat with one user or one group through the EMChatManager chat SDK. The intent's
 * chatType decides which extra names the peer, toChatUsername. That id keys the conversation, is
 * the receipt of sent messages and is the target of the group calls. MessageAdapter shows whatever
 * conversation.getAllMessages returns, so each change is made visible by calling refresh: a send,
 * a clear, a new message or a resume. New messages are heard between onResume and onStop. The
 * settings screen and the contact picker report back through onActivityResult.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：与一个用户(chatType 1, "userId")或一个群组(chatType 2, "groupId")的会话。
 * 进入时会话中的消息标为已读；收到的新消息属于本会话时直接显示，否则提示。
 */
public class ChatActivity extends BaseActivity implements EMEventListener {

    /**
     * Values of the chatType extra, which defaults to CHATTYPE_SINGLE when the extra is missing.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    /**
     * onActivityResult uses these request codes to tell the settings screen's answer from the
     * contact picker's.
     */
    private static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    private static final int REQUEST_CODE_PICK_CONTACTS = 3;

    /** 正在显示的聊天界面，没有时为null */
    public static ChatActivity activityInstance;
    /** 聊天设置返回的消息位置 */
    public static int resendPos;

    private ListView listView;
    private EditText mEditTextContent;
    private int chatType;
    private String toChatUsername;
    private EMConversation conversation;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Cleared in onDestroy only if it still points at this instance, so destroying an older
        // screen cannot wipe a newer one's reference.
        activityInstance = this;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.list_chat);
        mEditTextContent = (EditText) findViewById(R.id.et_sendmessage_chat);
        Button sendButton = (Button) findViewById(R.id.btn_send_chat);
        TextView addMember = (TextView) findViewById(R.id.add_member_chat);

        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        if (chatType == CHATTYPE_SINGLE) {
            toChatUsername = getIntent().getStringExtra("userId");
        } else {
            toChatUsername = getIntent().getStringExtra("groupId");
        }
        String title = getIntent().getStringExtra("title");
        // Falls back to the peer id when the intent has no title.
        setTitle(StringUtils.isEmpty(title) ? toChatUsername : title);
        setbtn_rightTxtRes("设置");

        // The conversation is fetched by the peer id for both chat types. Its history is marked
        // read on entry, and onEvent marks it again for messages that arrive while the chat is
        // open.
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        adapter.refresh();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(mEditTextContent.getText().toString());
            }
        });
        // 只有本地已知的群组可以添加成员
        if (chatType == CHATTYPE_GROUP
                && EMGroupManager.getInstance().getGroup(toChatUsername) != null) {
            addMember.setVisibility(View.VISIBLE);
            addMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact picker gets the group id and classId "all". onActivityResult
                    // reads the picked ids back from the newmembers extra.
                    startActivityForResult(new Intent(ChatActivity.this, GroupPickContactsActivity.class)
                            .putExtra("groupId", toChatUsername)
                            .putExtra("classId", "all"), REQUEST_CODE_PICK_CONTACTS);
                }
            });
        } else {
            addMember.setVisibility(View.GONE);
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * 发送文本消息，空内容不发送
     */
    private void sendText(String content) {
        // Text that is only whitespace is refused, but other text is sent untrimmed: " hi " goes
        // out with its spaces.
        if (content.trim().length() == 0) {
            ToastUtils.show(this, "不能发送空白消息");
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // Only group chats change the chat type; a single chat keeps the message's default type.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(new TextMessageBody(content));
        // The receipt is the user id for a single chat, or the group id for a group chat.
        message.setReceipt(toChatUsername);
        // onError posts its toast through runOnUiThread rather than touching views directly.
        // Success shows nothing extra.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(ChatActivity.this, "发送失败：" + error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The field is cleared and the list refreshed as soon as sendMessage returns, without
        // waiting for the callback. A later failure only adds a toast.
        mEditTextContent.setText("");
        adapter.refresh();
    }

    @Override
    protected void rightOnClick() {
        startActivityForResult(new Intent(this, ChatSettingAct.class)
                .putExtra("msg", "是否清空所有聊天记录"), REQUEST_CODE_EMPTY_HISTORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, a cancelled screen included, changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_EMPTY_HISTORY) {
            // 清空会话
            EMChatManager.getInstance().clearConversation(toChatUsername);
            adapter.refresh();
        } else if (requestCode == REQUEST_CODE_PICK_CONTACTS) {
            // A missing or empty newmembers array does nothing.
            final String[] newmembers = data.getStringArrayExtra("newmembers");
            if (newmembers != null && newmembers.length > 0) {
                // addUsersToGroup can throw EaseMobException and runs on its own thread. Its
                // result is toasted back on the UI thread; for example, three picked ids give
                // 已添加3人.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String msg;
                        try {
                            EMGroupManager.getInstance().addUsersToGroup(toChatUsername, newmembers);
                            msg = "已添加" + newmembers.length + "人";
                        } catch (EaseMobException e) {
                            msg = "添加群成员失败";
                        }
                        final String tip = msg;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ChatActivity.this, tip);
                            }
                        });
                    }
                }).start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only EventNewMessage is requested. refresh redraws from the conversation in case it
        // changed while the listener was off.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        adapter.refresh();
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, so no new-message events reach the activity until the
        // next onResume registers it again.
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // This check repeats the filter given at registration.
        if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage) {
            return;
        }
        EMMessage message = (EMMessage) event.getData();
        String username;
        // A group message is matched by getTo, which is the group id; a single message is matched
        // by getFrom, the sender. For example, a message to group G is shown here only when this
        // screen is chatting in G.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            username = message.getTo();
        } else {
            username = message.getFrom();
        }
        if (StringUtils.isEquals(username, toChatUsername)) {
            // 本会话的消息直接显示
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marked read because the message arrived while its conversation is on screen.
                    conversation.markAllMessagesAsRead();
                    adapter.refresh();
                }
            });
        } else if (EMChatManager.getInstance().getChatOptions().getNotificationEnable()) {
            // 其他会话的消息提示
            HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
        }
    }

    /**
     * 会话中的消息，自己发的显示“我”，收到的显示发送人
     */
    private class MessageAdapter extends BaseAdapter {

        private final Context context;
        /**
         * Empty until the first refresh, so getCount returns 0 before any data.
         */
        private List<EMMessage> messages = new ArrayList<EMMessage>();

        MessageAdapter(Context context) {
            this.context = context;
        }

        /**
         * Re-reads the whole message list each time, then selects the last row so the newest
         * message is in view. An empty list skips the selection, since position -1 would not be a
         * row.
         */
        void refresh() {
            messages = conversation.getAllMessages();
            notifyDataSetChanged();
            if (messages.size() > 0) {
                listView.setSelection(messages.size() - 1);
            }
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            // Rows are reused. convertView is inflated only when none is given, and both text
            // fields are set every time so no old text remains.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.row_chat_message, null);
            }
            TextView from = (TextView) convertView.findViewById(R.id.from_row_chat);
            TextView content = (TextView) convertView.findViewById(R.id.content_row_chat);
            EMMessage message = getItem(position);
            // Sent messages show 我 in place of the sender id.
            from.setText(message.isReceived() ? message.getFrom() : "我");
            if (message.getBody() instanceof TextMessageBody) {
                content.setText(((TextMessageBody) message.getBody()).getMessage());
            } else {
                // Non-text bodies get an empty line, so a reused row cannot keep another message's
                // text.
                content.setText("");
            }
            return convertView;
        }
    }
}
