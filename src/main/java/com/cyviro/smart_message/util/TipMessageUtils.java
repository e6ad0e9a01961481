/*
 * Stores a local attribute record linking the user to a new group, then asks RongIM to mute that
 * group conversation without acting on the result.
 */
package com.cyviro.smart_message.util;

import cache.bean.UserMessage;

import com.im.base.RongIM;

import greendao.bean_dao.ImAttribute;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class TipMessageUtils {
    /**
     * 创建群组之后保存群组属性，并将会话设置为免打扰
     */
    public static void sendCreateMessage(UserMessage us, String groupId) {
        // One argument joins group id and user id with no separator, so group g1 and user u2 give
        // g1u2.
        ImAttribute attribute = new ImAttribute(null, us.getId(), "", groupId, false, true, groupId + us.getId(), "group", 0L, 0L);
        DataCenter.instance().setImAttribute(attribute);
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                groupId,
                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    // Both callbacks are empty, so the outcome is neither reported nor retried.
                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationType) {

                    }
                });
    }
}
