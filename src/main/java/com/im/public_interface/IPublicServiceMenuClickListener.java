package com.im.public_interface;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceMenuItem;

/**
 * The boolean is read as soon as onClick returns, so decide on handling before returning.
 */
public interface IPublicServiceMenuClickListener {
    /**
     * 运营菜单项点击事件回调
     *
     * @param type                公众号类型
     * @param publicServiceId     公众号Id
     * @param publicServiceMenuItem 被点菜单项
     * @return true: 消息已被处理/ false: 交给框架处理
     */
    boolean onClick(Conversation.ConversationType type, String publicServiceId, PublicServiceMenuItem publicServiceMenuItem);
}
