package com.im.conversation.nearsevendays;

import com.im.conversation.UIConversation;

/**
 * Told which entry of the quick-route dialog was chosen.
 */
public interface FastestRouteListener {
    /** A private conversation with unread messages was chosen. */
    void onPrivateChatClick(UIConversation uiConversation);

    /** A unit (gather) with unread messages was chosen. */
    void onUnitClick(String unitId);
}
