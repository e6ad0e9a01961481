package com.im.bean;

import io.rong.imlib.model.Conversation;

/**
 * Unread summary for one conversation, holding its type and id, mention count, mute flag, unread
 * count and grouping fields.
 */
public class DialogUnreadMessageBean {
    public static final int ORGANIZE = 0;
    public static final int EXTERNAL = 1;
    private Conversation.ConversationType dialogType;
    private String dialogId;
    private int atMeNumbers;
    private boolean doNotDisturb;
    private int unReadCount;
    private boolean isInGatherUnit;
    private int subgroupType;

    public DialogUnreadMessageBean(Conversation.ConversationType dialogType, String dialogId, int atMeNumbers, boolean doNotDisturb, int unReadCount, boolean isInGatherUnit, int subgroupType) {
        this.dialogType = dialogType;
        this.dialogId = dialogId;
        this.atMeNumbers = atMeNumbers;
        this.doNotDisturb = doNotDisturb;
        this.unReadCount = unReadCount;
        this.isInGatherUnit = isInGatherUnit;
        this.subgroupType = subgroupType;
    }

    /**
     * Leaves isInGatherUnit at its default of false.
     */
    public DialogUnreadMessageBean(Conversation.ConversationType dialogType, String dialogId, int atMeNumbers, boolean doNotDisturb, int unReadCount, int subgroupType) {
        this.dialogType = dialogType;
        this.dialogId = dialogId;
        this.atMeNumbers = atMeNumbers;
        this.doNotDisturb = doNotDisturb;
        this.unReadCount = unReadCount;
        this.subgroupType = subgroupType;
    }

    public Conversation.ConversationType getDialogType() {
        return dialogType;
    }

    public void setDialogType(Conversation.ConversationType dialogType) {
        this.dialogType = dialogType;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public int getAtMeNumbers() {
        return atMeNumbers;
    }

    public void setAtMeNumbers(int atMeNumbers) {
        this.atMeNumbers = atMeNumbers;
    }

    public boolean isDoNotDisturb() {
        return doNotDisturb;
    }

    public void setDoNotDisturb(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isInGatherUnit() {
        return isInGatherUnit;
    }

    public void setInGatherUnit(boolean inGatherUnit) {
        isInGatherUnit = inGatherUnit;
    }

    public int getSubgroupType() {
        return subgroupType;
    }

    public void setSubgroupType(int subgroupType) {
        this.subgroupType = subgroupType;
    }

    /**
     * Equality uses only dialogId and dialogType, so counts and flags are ignored. Subclass
     * instances never match, because the classes must be identical. dialogId must be non-null on
     * this instance.
     */
    @Override
    public boolean equals(Object o) {
        // 比较引用
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) return false;
        DialogUnreadMessageBean person = (DialogUnreadMessageBean) o;
        // dialogType is an enum, so == compares it correctly.
        if (dialogId.equals(person.dialogId) && dialogType == person.dialogType) {
            return true; // 比较值
        }
        // Reached only when the id or the type differs. Object.equals compares references, which
        // are already known to differ here, so this yields false.
        return super.equals(o);
    }
}
