/*
 * Carries a single id string read from a global notice's extra data; null until set.
 */
package com.cyviro.smart_message.common.bean;

/**
 * 全局通知推送的附加信息
 */
public class ReceiveGlobalNoticeExtraBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
