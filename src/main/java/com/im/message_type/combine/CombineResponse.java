/*
 * Plain holder for one entry of a merged-forward file, filled through setters and read back
 * through getters with no checks of its own.
 */
package com.im.message_type.combine;

import com.google.gson.JsonObject;

/**
 * One message inside a merged-forward file: its routing and times, and its content as JSON.
 */
public class CombineResponse {
    /**
     * Until set, the numeric fields are 0 and the strings and content are null, so a reader must
     * check content before using it.
     */
    private int messageId;
    private String objectName;
    private long receivedTime;
    private long sentTime;
    private String senderUserId;
    private String targetId;
    /**
     * The message body is kept as a raw Gson object, so its shape depends on the entry's
     * objectName rather than on this class.
     */
    private JsonObject content;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public JsonObject getContent() {
        return content;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }
}
