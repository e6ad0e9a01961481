/*
 * Describes one search hit: its text, three type strings, a long time, and the sender's name and
 * account id. Each field has a plain getter and setter, and the class interprets none of them;
 * time is 0 when unset.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

/**
 * 按类型搜索的一条结果（微应用内容或聊天记录）
 */
public class SubSearchContentInfo {

    private String content;
    /**
     * categoryType, appIconType and microAppType are free strings, and this class defines no
     * allowed values for them.
     */
    private String categoryType;
    private String appIconType;
    private String microAppType;
    private long time;
    /**
     * userName and accountId are independent; nothing here keeps the name in step with the account
     * it belongs to.
     */
    private String userName;
    private String accountId;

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
}
