/*
 * Holds one notice: sender, text, time, category codes, a read flag and a nested Properties block
 * of extra string fields. Both classes implement Serializable, and a notice serializes its
 * Properties with it, so any field added to either class must be serializable too.
 */
package com.cyviro.smart_message.main_table.instant_message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知
 */
public class NoticeResponse implements Serializable {

    private String id;
    private String senderId;
    private String senderName;
    private String content;
    /**
     * A primitive long, so an unset time reads as 0 rather than null; this class does not fix its
     * unit.
     */
    private long notifyTime;
    /**
     * May be null; nothing here replaces it with an empty list.
     */
    private List<String> categoryCodes;
    /**
     * A primitive boolean, false until set.
     */
    private boolean readStatus;
    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private Properties properties;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public List<String> getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(List<String> categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    /**
     * Named isReadStatus in the usual bean form for a boolean field.
     */
    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * Stores the given object itself, so later changes made to it through its setters show up in
     * this notice.
     */
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * 通知的扩展属性
     */
    public static class Properties implements Serializable {

        private String createName;
        private String createUrl;
        private String area;
        private String day;
        private String operationType;
        private String url;
        private String typeValue;

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCreateUrl() {
            return createUrl;
        }

        public void setCreateUrl(String createUrl) {
            this.createUrl = createUrl;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }
    }
}
