/*
 * Top-level list entity holding a single UIConversation; item type 0 picks its layout in the
 * multi-type adapter.
 */
package com.im.conversation.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.conversation.UIConversation;

public class ConversationExpandParentConLevel implements  MultiItemEntity {
    private UIConversation uiConversation;
     public ConversationExpandParentConLevel(UIConversation uiConversation) {
        this.uiConversation=uiConversation;
    }

    public UIConversation getUiConversation() {
        return uiConversation;
    }

    public void setUiConversation(UIConversation uiConversation) {
        this.uiConversation = uiConversation;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
