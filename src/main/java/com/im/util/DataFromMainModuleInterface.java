/*
 * Lazily created process-wide holder for a single MessageNotice listener, which the main module
 * registers to receive message and read-sync events.
 */
package com.im.util;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class DataFromMainModuleInterface {
private static DataFromMainModuleInterface instance;

/**
 * Creation happens inside a class-level lock, so concurrent first callers get the same instance.
 */
public static DataFromMainModuleInterface getInstance() {
    synchronized (DataFromMainModuleInterface.class) {
        if (instance == null) {
            instance = new DataFromMainModuleInterface();
        }
    }
    return instance;
}

public interface MessageNotice{
    void messageNotice(Message message,boolean hasPacket,boolean offLine);
    void syncConversationRead(String targetId, Conversation.ConversationType type);
}

/**
 * Null until setMessageNotice is called; each call replaces the previous listener.
 */
private MessageNotice messageNotice;

public MessageNotice getMessageNotice() {
    return messageNotice;
}

public void setMessageNotice(MessageNotice messageNotice) {
    this.messageNotice = messageNotice;
}
}
