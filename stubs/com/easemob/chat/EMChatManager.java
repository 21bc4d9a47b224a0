// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The chat session: login and logout, the conversations of the logged-in user, the chat options
 * and the delivery of received messages. No chat server can be had, so everything is kept in
 * memory and a received message comes in through {@link #receiveMessage(EMMessage)}.
 * <p>
 * A received message goes to the event listeners registered for it; when none is registered, it
 * goes out as an ordered broadcast (new message or command action) as the SDK's older API did.
 */
public class EMChatManager {

    private static EMChatManager instance;

    private String currentUser;
    private EMChatOptions chatOptions = new EMChatOptions();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new HashMap<>();

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    /**
     * Logs the user in. Without a server there is no account to check, so any non-empty user name
     * and password are taken; the callback is answered on the calling thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(-1, "user name or password is empty");
            }
            return;
        }
        synchronized (this) {
            if (!username.equals(currentUser)) {
                conversations.clear();
            }
            currentUser = username;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Ends the session; the user's conversations are let go. */
    public void logout(EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            conversations.clear();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public synchronized void setChatOptions(EMChatOptions options) {
        chatOptions = options;
    }

    /** The conversation with a user or group, made empty when there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** The conversations of the logged-in user, by user or group id. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized boolean deleteAllConversation() {
        conversations.clear();
        return true;
    }

    /** Stores a message in its conversation. */
    public synchronized void saveMessage(EMMessage message) {
        getConversation(message.getConversationId()).addMessage(message);
    }

    /**
     * Sends a message of the logged-in user. There is no server to hand it to: it is stored in its
     * conversation and the callback hears success at once (or an error when no one is logged in).
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (currentUser == null) {
                if (callback != null) {
                    callback.onError(-1, "not logged in");
                }
                return;
            }
            message.setFrom(currentUser);
            EMConversation conversation = getConversation(message.getConversationId());
            if (conversation.getMessage(message.getMsgId()) == null) {
                conversation.addMessage(message);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Deletes the messages of one conversation. */
    public synchronized boolean clearConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation != null) {
            conversation.clear();
        }
        return true;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    /** The app is in front. The stand-in shows no notifications of its own, so nothing changes. */
    public void activityResumed() {
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + packageName();
    }

    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg." + packageName();
    }

    public String getCmdMessageBroadcastAction() {
        return "easemob.cmdmsg." + packageName();
    }

    /**
     * A message comes in for the logged-in user (what the chat server's push does). A command
     * message goes out as the command broadcast. Any other message is saved in its conversation as
     * unread; then the listeners registered for EventNewMessage get it or, with none registered, the
     * new-message broadcast goes out. The broadcasts are ordered and carry "msgid", "from" and
     * "message".
     */
    public void receiveMessage(EMMessage message) {
        boolean cmd = message.getBody() instanceof CmdMessageBody;
        List<EMEventListener> listeners = new ArrayList<>();
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            if (!cmd) {
                saveMessage(message);
                for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                    if (entry.getValue().contains(EMNotifierEvent.Event.EventNewMessage)) {
                        listeners.add(entry.getKey());
                    }
                }
            }
        }
        if (!listeners.isEmpty()) {
            EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
            for (EMEventListener listener : listeners) {
                listener.onEvent(event);
            }
            return;
        }
        Context context = EMChat.getInstance().getAppContext();
        if (context != null) {
            Intent intent = new Intent(cmd ? getCmdMessageBroadcastAction() : getNewMessageBroadcastAction());
            intent.setPackage(context.getPackageName());
            intent.putExtra("msgid", message.getMsgId());
            intent.putExtra("from", message.getFrom());
            intent.putExtra("message", message);
            context.sendOrderedBroadcast(intent, null);
        }
    }

    private String packageName() {
        Context context = EMChat.getInstance().getAppContext();
        return context == null ? "" : context.getPackageName();
    }
}
