/*
 * Response bean for getMailUnReadNum. It holds an unread count and a red-dot ("Pot") value for
 * each of four categories: mail, messages, notices and milepost. Every field is a primitive int,
 * so a category that is never set reads as 0 rather than null. The getters and setters only pass
 * values through.
 */
package com.cyviro.smart_message.server_interface.mail;

/**
 * 智邮的未读数：邮件、消息、通知、里程碑，各有未读数和红点
 */
public class MailUnreadResponseBean {

    /**
     * Count and Pot fields come in pairs, one pair per category, but nothing here keeps a pair in
     * step. A screen that shows both a number and a dot must read each field itself.
     */
    private int mailUnreadCount;
    private int mailUnreadPot;
    private int msgUnreadCount;
    private int msgUnreadPot;
    private int noticeUnreadCount;
    private int noticeUnreadPot;
    private int milepostUnreadCount;
    private int milepostUnreadPot;

    public int getMailUnreadCount() {
        return mailUnreadCount;
    }

    public void setMailUnreadCount(int mailUnreadCount) {
        this.mailUnreadCount = mailUnreadCount;
    }

    public int getMailUnreadPot() {
        return mailUnreadPot;
    }

    public void setMailUnreadPot(int mailUnreadPot) {
        this.mailUnreadPot = mailUnreadPot;
    }

    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public void setMsgUnreadCount(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    public int getMsgUnreadPot() {
        return msgUnreadPot;
    }

    public void setMsgUnreadPot(int msgUnreadPot) {
        this.msgUnreadPot = msgUnreadPot;
    }

    public int getNoticeUnreadCount() {
        return noticeUnreadCount;
    }

    public void setNoticeUnreadCount(int noticeUnreadCount) {
        this.noticeUnreadCount = noticeUnreadCount;
    }

    public int getNoticeUnreadPot() {
        return noticeUnreadPot;
    }

    public void setNoticeUnreadPot(int noticeUnreadPot) {
        this.noticeUnreadPot = noticeUnreadPot;
    }

    public int getMilepostUnreadCount() {
        return milepostUnreadCount;
    }

    public void setMilepostUnreadCount(int milepostUnreadCount) {
        this.milepostUnreadCount = milepostUnreadCount;
    }

    public int getMilepostUnreadPot() {
        return milepostUnreadPot;
    }

    public void setMilepostUnreadPot(int milepostUnreadPot) {
        this.milepostUnreadPot = milepostUnreadPot;
    }
}
