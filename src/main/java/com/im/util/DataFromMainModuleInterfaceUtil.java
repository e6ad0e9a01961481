/*
 * Static helpers that forward events to the registered MessageNotice listener, if there is one.
 */
package com.im.util;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class DataFromMainModuleInterfaceUtil {

/**
 * If no listener is registered, the notice is silently dropped.
 */
public static void showMessageNotice(Message message, boolean hasPacket, boolean offline) {
    DataFromMainModuleInterface.MessageNotice messageNotice = DataFromMainModuleInterface.getInstance().getMessageNotice();
    if (messageNotice != null) {
        messageNotice.messageNotice(message, hasPacket, offline);
    }
}

/**
 * As above, this does nothing when no listener has been set.
 */
public static void syncConversationRead(String targetId, Conversation.ConversationType type) {
    DataFromMainModuleInterface.MessageNotice messageNotice = DataFromMainModuleInterface.getInstance().getMessageNotice();
    if (messageNotice != null) {
        messageNotice.syncConversationRead(targetId, type);
    }
}
}
