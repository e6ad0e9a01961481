/*
 * Plain holder that records where a conversation sits in the grouped list. It keeps the gather id,
 * whether the conversation is gathered and expanded, its group and child positions, and its
 * positions in the penetration preview and in the full child list. Each position starts at -1, so
 * an unset position is told apart from index 0. isShowPenetration starts at 0, like the matching
 * field in ConversationExpandParentUnitLevel.
 */
package com.im.conversation.bean;

public class ConversationPositionConfig {
    private String gatherId;
    /**
     * Both flags default to false, so a new config describes an ungathered, collapsed conversation
     * until they are set.
     */
    private boolean isGathered;
    private boolean isExpand;
    private int groupPosition=-1;
    private int childPosition=-1;
    private int   isShowPenetration=0;
    private int inPenetrationPosition=-1;
    private int inAllPosition=-1;

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public String getGatherId() {
        return gatherId;
    }

    public void setGatherId(String gatherId) {
        this.gatherId = gatherId;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public boolean isGathered() {
        return isGathered;
    }

    public void setGathered(boolean gathered) {
        isGathered = gathered;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getInAllPosition() {
        return inAllPosition;
    }

    public void setInAllPosition(int inAllPosition) {
        this.inAllPosition = inAllPosition;
    }

    public int getIsShowPenetration() {
        return isShowPenetration;
    }

    public void setIsShowPenetration(int isShowPenetration) {
        this.isShowPenetration = isShowPenetration;
    }

    public int getInPenetrationPosition() {
        return inPenetrationPosition;
    }

    public void setInPenetrationPosition(int inPenetrationPosition) {
        this.inPenetrationPosition = inPenetrationPosition;
    }
}
