/*
 * Carries four strings for one matched app: its id, name, page address and logo address. Each
 * field has a plain getter and setter, and nothing is validated, so any of them may be null.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

/**
 * 全局搜索：匹配的微应用
 */
public class ApplyMicroApp {

    private String appId;
    private String appName;
    private String appUrl;
    private String appLogoUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }
}
