/*
 * Plain data holder for one app entry in search results: its descriptive fields, the content list
 * fetched for it and the time of that fetch. It has only getters and setters with no checks, so
 * each field is null or zero until it is set.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import java.util.List;

public class AppBean {

    private String appTitle;
    private String appLogoUrl;
    private String appId;
    private int contentMaxNum;
    /**
     * Stored exactly as passed to the setter, with no copy; it starts as null, not as an empty
     * list.
     */
    private List<AppContentBean> appContentList;
    private String baseDetailUrl;
    private long appContentSearchTime; //数据拉取时间

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getContentMaxNum() {
        return contentMaxNum;
    }

    public void setContentMaxNum(int contentMaxNum) {
        this.contentMaxNum = contentMaxNum;
    }

    public String getBaseDetailUrl() {
        return baseDetailUrl;
    }

    public void setBaseDetailUrl(String baseDetailUrl) {
        this.baseDetailUrl = baseDetailUrl;
    }

    public long getAppContentSearchTime() {
        return appContentSearchTime;
    }

    /**
     * The setter takes the time as given; nothing here fills it in automatically.
     */
    public void setAppContentSearchTime(long appContentSearchTime) {
        this.appContentSearchTime = appContentSearchTime;
    }

    public List<AppContentBean> getAppContentList() {
        return appContentList;
    }

    public void setAppContentList(List<AppContentBean> appContentList) {
        this.appContentList = appContentList;
    }
}
