// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob;

/**
 * Told when the chat connection comes up or goes down.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
