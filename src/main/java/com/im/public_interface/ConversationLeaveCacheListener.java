/*
 * Receives a map of conversation types, keyed by string, for leave-message handling.
 */
package com.im.public_interface;

import io.rong.imlib.model.Conversation;

import java.util.Map;

public interface ConversationLeaveCacheListener {
void leaveMessage(Map<String, Conversation.ConversationType> leaveList);
}
