// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob;

/**
 * Receives the chat events it was registered for (EMChatManager.registerEventListener).
 */
public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
