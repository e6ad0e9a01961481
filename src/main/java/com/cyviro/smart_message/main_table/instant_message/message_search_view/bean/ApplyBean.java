/*
 * Holds two independent lists for one search section, appList of ApplyMicroApp and appDataList of
 * AppBean; each setter stores the given list reference as is, with no null check.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import java.util.List;

/**
 * 全局搜索：微应用部分
 */
public class ApplyBean {

    private List<ApplyMicroApp> appList;
    private List<AppBean> appDataList;

    public List<ApplyMicroApp> getAppList() {
        return appList;
    }

    public void setAppList(List<ApplyMicroApp> appList) {
        this.appList = appList;
    }

    public List<AppBean> getAppDataList() {
        return appDataList;
    }

    public void setAppDataList(List<AppBean> appDataList) {
        this.appDataList = appDataList;
    }
}
