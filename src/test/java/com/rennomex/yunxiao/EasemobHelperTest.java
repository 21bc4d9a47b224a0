/*
 * Drives the chat SDK through the app's helper: log in, register the same event listener set
 * MainActivity uses, feed in one received message, then log out. Each step is checked through SDK
 * state and the callback outcomes recorded in results.
 */
package com.rennomex.yunxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logs in to chat, receives a message through an event listener registered as MainActivity
 * registers itself, and logs out through the app's helper.
 */
@RunWith(RobolectricTestRunner.class)
public class EasemobHelperTest {

    /**
     * Records callback outcomes in order: index 0 is the login and index 1 is the logout.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Shared by login and logout; an error is recorded with its code, so a failure shows up in the
     * assertion message.
     */
    private final EMCallBack callBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onError(int code, String message) {
            results.add("error " + code);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Test
    public void logsInReceivesAMessageAndLogsOut() {
        // MyApplication makes the helper; without it the test makes one.
        DemoHXSDKHelper helper = HXSDKHelper.getInstance() instanceof DemoHXSDKHelper
                ? (DemoHXSDKHelper) HXSDKHelper.getInstance() : new DemoHXSDKHelper();
        // Initialises the SDK against the test application before any chat call.
        helper.onInit(RuntimeEnvironment.getApplication());

        EMChatManager.getInstance().login("parent01", "5f933566e6a228758725650790720349", callBack);
        // Read right after login, so this expects onSuccess to have run before login returns.
        assertEquals("success", results.get(0));
        assertTrue(EMChatManager.getInstance().isConnected());
        // Stored on the helper so the logout below can be seen clearing the password.
        helper.setHXId("parent01");
        helper.setPassword("5f933566e6a228758725650790720349");

        final List<EMNotifierEvent> events = new ArrayList<>();
        EMEventListener listener = new EMEventListener() {
            @Override
            public void onEvent(EMNotifierEvent event) {
                events.add(event);
            }
        };
        // Registers for three events, but only a new-message event is expected from a single
        // received message.
        EMChatManager.getInstance().registerEventListener(listener,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged});

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("teacher07");
        message.setTo("parent01");
        message.addBody(new TextMessageBody("明天带画笔"));
        EMChatManager.getInstance().receiveMessage(message);

        // Exactly one event: receiving the message does not also raise a conversation-list change.
        assertEquals(1, events.size());
        assertEquals(EMNotifierEvent.Event.EventNewMessage, events.get(0).getEvent());
        assertSame(message, events.get(0).getData());
        // The message is filed under a conversation keyed by its sender and can be found by its
        // id.
        assertSame(message, EMChatManager.getInstance().getConversation("teacher07").getMessage(message.getMsgId()));
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());

        EMChatManager.getInstance().unregisterEventListener(listener);
        helper.logout(callBack);
        assertEquals("success", results.get(1));
        assertFalse(EMChatManager.getInstance().isConnected());
        assertNull(helper.getModel().getPwd());
        // Logging out also clears the unread count that the received message raised to 1.
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
    }
}
