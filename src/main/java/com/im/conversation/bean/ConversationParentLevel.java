/*
 * Top-level row entity that is either a unit group holding a ConversationGather or a single
 * conversation holding a UIConversation, with isUnit telling which one applies. It reports level 0
 * and item type 0, the same type as ConversationExpandParentConLevel.
 */
package com.im.conversation.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.conversation.UIConversation;

import greendao.bean_dao.ConversationGather;

public class ConversationParentLevel extends AbstractExpandableItem<ConversationChildLevel> implements  MultiItemEntity {
    /**
     * Set only by the caller; nothing here checks it against which of gather and uiConversation is
     * null.
     */
    private boolean isUnit;
    private ConversationGather gather;
    private UIConversation uiConversation;

    public ConversationParentLevel(boolean isUnit, ConversationGather gather, UIConversation uiConversation) {
        this.isUnit=isUnit;
        this.gather=gather;
        this.uiConversation=uiConversation;
    }

    public boolean isUnit() {
        return isUnit;
    }

    public void setUnit(boolean unit) {
        isUnit = unit;
    }

    public ConversationGather getGather() {
        return gather;
    }

    public void setGather(ConversationGather gather) {
        this.gather = gather;
    }

    public UIConversation getUiConversation() {
        return uiConversation;
    }

    public void setUiConversation(UIConversation uiConversation) {
        this.uiConversation = uiConversation;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
