/*
 * Mutable holder for one conversation returned by a server search, describing the conversation and
 * how many of its messages matched. MessageAsMultiItemEntity wraps it as its server-side result.
 * It has only getters and setters with no checks, so each field keeps Java's default of null or
 * zero until it is set.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

public class DialogueInfoBean {

    private String dialogueId;//会会话ID
    private String dialogueName;//会话名称
    private String dialogueType;//会话类型
    private String dialogueAvatar; //会话头像
    /**
     * Stays 0 until it is set, so 0 can also mean the count was never filled in.
     */
    private int dialogueMemberSize; //群成员个数
    private String lastMessage; //最后一条消息
    /**
     * Also 0 until it is set, which reads the same as no matching messages.
     */
    private int messageNum; //符合条件的消息个数
    /**
     * The message time is held as a String while the fetch time below is a long, so the two cannot
     * be compared without parsing.
     */
    private String dialogueTime; //消息时间戳
    private long dialogueSearchTime; // 数据拉取时的时间戳
    private String suiteId;

    public String getSuiteId() {
        return suiteId;
    }

    public void setSuiteId(String suiteId) {
        this.suiteId = suiteId;
    }

    public String getDialogueName() {
        return dialogueName;
    }

    public void setDialogueName(String dialogueName) {
        this.dialogueName = dialogueName;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public String getDialogueType() {
        return dialogueType;
    }

    public void setDialogueType(String dialogueType) {
        this.dialogueType = dialogueType;
    }

    public String getDialogueAvatar() {
        return dialogueAvatar;
    }

    public void setDialogueAvatar(String dialogueAvatar) {
        this.dialogueAvatar = dialogueAvatar;
    }

    public int getDialogueMemberSize() {
        return dialogueMemberSize;
    }

    public void setDialogueMemberSize(int dialogueMemberSize) {
        this.dialogueMemberSize = dialogueMemberSize;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getDialogueTime() {
        return dialogueTime;
    }

    public void setDialogueTime(String dialogueTime) {
        this.dialogueTime = dialogueTime;
    }

    public long getDialogueSearchTime() {
        return dialogueSearchTime;
    }

    public void setDialogueSearchTime(long dialogueSearchTime) {
        this.dialogueSearchTime = dialogueSearchTime;
    }
}
