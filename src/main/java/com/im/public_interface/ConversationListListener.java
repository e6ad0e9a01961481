/*
 * Callback that receives a list of conversations in one call.
 */
package com.im.public_interface;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface ConversationListListener {
void conversationList(List<Conversation> conversationList);
}
