/*
 * Holds one in-app content hit for global search. It carries an id and text, string types for
 * category, icon and app, a time, the author's name and account id, and the base of a detail
 * address. It is a plain bean with one getter and one setter per field and no checks.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

/**
 * 全局搜索：微应用中的一条内容
 */
public class AppContentBean {

    private String contentId;
    private String content;
    private String categoryType;
    private String appIconType;
    private String microAppType;
    /**
     * A primitive long, so an unset time reads as 0; this class does not fix its unit.
     */
    private long time;
    private String userName;
    private String accountId;
    /**
     * Only the base of the detail address is stored; this class builds no full address from it.
     */
    private String detailBaseUrl;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        // Accepts null, as do the other setters.
        this.contentId = contentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getAppIconType() {
        return appIconType;
    }

    public void setAppIconType(String appIconType) {
        this.appIconType = appIconType;
    }

    public String getMicroAppType() {
        return microAppType;
    }

    public void setMicroAppType(String microAppType) {
        this.microAppType = microAppType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDetailBaseUrl() {
        return detailBaseUrl;
    }

    public void setDetailBaseUrl(String detailBaseUrl) {
        this.detailBaseUrl = detailBaseUrl;
    }
}
