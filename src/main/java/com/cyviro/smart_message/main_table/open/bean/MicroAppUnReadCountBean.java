/*
 * Maps one micro-app id to its unread count; the count defaults to 0 when never set, and nothing
 * here bounds its value.
 */
package com.cyviro.smart_message.main_table.open.bean;

/**
 * 微应用的未读数
 */
public class MicroAppUnReadCountBean {

    private String appId;
    private int unReadCounts;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getUnReadCounts() {
        return unReadCounts;
    }

    public void setUnReadCounts(int unReadCounts) {
        this.unReadCounts = unReadCounts;
    }
}
