// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.chat;

/**
 * The content of a message.
 */
public abstract class MessageBody {
}
