package com.im.util;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class DataFromMainModuleInterfaceUtil {
static DataFromMainModuleInterface.MessageNotice messageNotice= DataFromMainModuleInterface.getInstance().getMessageNotice();  //类加载时取值，之后设置的 MessageNotice 不会同步到这里

public static void showMessageNotice(Message message, boolean hasPacket, boolean offline) {
    if (messageNotice != null) {
        messageNotice.messageNotice(message, hasPacket, offline);
    }
}

public static void syncConversationRead(String targetId, Conversation.ConversationType type) {
    if (messageNotice != null) {
        messageNotice.syncConversationRead(targetId, type);
    }
}
}
