/*
 * Callback for forwarding outcomes and for deleting a conversation by target id.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message;

public interface MessageTransmitStatusListener {
    void success(boolean isSuccess, boolean isMsgSuccess);

    void deleteConversation(boolean isDeleteConversation, String targetId);
}
