/*
 * Child row entity for the grouped conversation list: it wraps one UIConversation, or marks an
 * empty placeholder row, under a gather id. Its item type, 2 for a conversation and 3 for a
 * placeholder, picks the row layout. The targetId copied at construction drives equality, so list
 * lookups can find a row by conversation.
 */
package com.im.conversation.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.conversation.UIConversation;
import util.StringUtils;

public class ConversationChildLevel implements MultiItemEntity {
    private String targetId;
    private boolean isEmptyUnitView ;
    private UIConversation uiConversation;
    private String gatherId;

    /**
     * targetId is copied only here; a later setUiConversation leaves it unchanged, so equality
     * keeps using the first conversation's id.
     */
    public ConversationChildLevel(boolean isEmptyUnitView,   String gatherId, UIConversation uiConversation) {
        this.isEmptyUnitView=isEmptyUnitView;
        this.gatherId=gatherId;
        this.uiConversation=uiConversation;
        if (uiConversation != null) {
            targetId=uiConversation.getConversationTargetId();
        }
    }
    /**
     * Builds a lookup key with only a target id. Because equals compares this id with the other
     * row's conversation id, the key matches a stored row in list remove or indexOf calls.
     */
    public ConversationChildLevel(String targetId) {
        this.targetId = targetId;
    }

    public boolean isEmptyUnitView() {
        return isEmptyUnitView;
    }

    public void setEmptyUnitView(boolean emptyUnitView) {
        isEmptyUnitView = emptyUnitView;
    }

    public UIConversation getUiConversation() {
        return uiConversation;
    }

    public void setUiConversation(UIConversation uiConversation) {
        this.uiConversation = uiConversation;
    }

    public String getGatherId() {
        return gatherId;
    }

    public void setGatherId(String gatherId) {
        this.gatherId = gatherId;
    }

    @Override
    public boolean equals(Object obj) {
         if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }


        if (getClass() != obj.getClass()) {
            return false;
        }

        // A non-empty targetId that equals the other row's conversation target id makes the rows
        // equal; otherwise only identity counts.
        if (!StringUtils.isEmptyString(targetId)){
            ConversationChildLevel conversationChildLevel=(ConversationChildLevel)obj;
            if (conversationChildLevel.getUiConversation()!=null){
                if (targetId.equals(conversationChildLevel.getUiConversation().getConversationTargetId())){
                    return true;
                }
            }
         }
         return super.equals(obj);
     }

    @Override
    public int getItemType() {
        return isEmptyUnitView?3:2;
    }
}
