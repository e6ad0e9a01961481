/*
 * Mutable holder that pairs a first-unread timestamp and a count with one Rong IM Message, each
 * behind a plain getter and setter.
 */
package com.im.bean;

import io.rong.imlib.model.Message;

public class AtMineMessage {
    private long conversationFirstUnReadMessageTime;
    /**
     * Boxed Integer, so it is null until set, and unboxing it to int before then throws.
     */
    private Integer atMineCount;
    /**
     * Holds a single Message despite the plural name.
     */
    private Message messages;

    public long getConversationFirstUnReadMessageTime() {
        return conversationFirstUnReadMessageTime;
    }

    public void setConversationFirstUnReadMessageTime(long conversationFirstUnReadMessageTime) {
        this.conversationFirstUnReadMessageTime = conversationFirstUnReadMessageTime;
    }

    public Integer getAtMineCount() {
        return atMineCount;
    }

    public void setAtMineCount(Integer atMineCount) {
        this.atMineCount = atMineCount;
    }

    public Message getMessages() {
        return messages;
    }

    public void setMessages(Message messages) {
        this.messages = messages;
    }
}
