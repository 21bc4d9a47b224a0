// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * One chat message: who sent it to whom, in a one-to-one or group chat, with its content.
 */
public class EMMessage implements Parcelable {

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Type {
        TXT, CMD
    }

    /** Set when the other side has read the message. */
    public boolean isAcked;

    Type type;
    /** Received from someone else (not sent by this user). */
    boolean received;
    /** Received and not read yet. */
    boolean unread;
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    String msgId = UUID.randomUUID().toString();
    MessageBody body;

    EMMessage(Type type, boolean received) {
        this.type = type;
        this.received = received;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, true);
        message.unread = true;
        return message;
    }

    /** A message the logged-in user is about to send; EMChatManager.sendMessage sends it. */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, false);
    }

    /** Sent by the logged-in user (not received). */
    public boolean isReceived() {
        return received;
    }

    /** The user or group the message goes to. */
    public void setReceipt(String receipt) {
        this.to = receipt;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /**
     * The conversation the message belongs to: the group for a group message, otherwise the other
     * party.
     */
    String getConversationId() {
        if (chatType == ChatType.GroupChat) {
            return to;
        }
        return received ? from : to;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", body:" + body + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeInt(received ? 1 : 0);
        dest.writeString(chatType.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(msgId);
        dest.writeInt(isAcked ? 1 : 0);
        dest.writeInt(unread ? 1 : 0);
        if (body instanceof TextMessageBody) {
            dest.writeString(Type.TXT.name());
            dest.writeString(((TextMessageBody) body).message);
        } else if (body instanceof CmdMessageBody) {
            dest.writeString(Type.CMD.name());
            dest.writeString(((CmdMessageBody) body).action);
        } else {
            dest.writeString(null);
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage(Type.valueOf(in.readString()), in.readInt() == 1);
            message.chatType = ChatType.valueOf(in.readString());
            message.from = in.readString();
            message.to = in.readString();
            message.msgId = in.readString();
            message.isAcked = in.readInt() == 1;
            message.unread = in.readInt() == 1;
            String bodyType = in.readString();
            if (Type.TXT.name().equals(bodyType)) {
                message.body = new TextMessageBody(in.readString());
            } else if (Type.CMD.name().equals(bodyType)) {
                message.body = new CmdMessageBody(in.readString());
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
