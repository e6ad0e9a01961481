/*
 * Wraps one of three payloads (a micro-app list, an AppBean or an AppContentBean) as a list item
 * whose view type the caller chooses. Each constructor sets one payload and leaves the others
 * null, so only the getter that matches the constructor used returns data.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 微应用的bean
 */
public class ApplyAsMultiItemEntity implements MultiItemEntity {


    private List<ApplyMicroApp> microAppList;//微应用
    private int viewType;
    private AppBean appBean;//应用信息
    private AppContentBean appContentBean;
    private AppContentBean daiBan;
    /**
     * False until setLastOne is called.
     */
    private boolean isLastOne;

    public ApplyAsMultiItemEntity(List<ApplyMicroApp> microAppList, int viewType) {
        this.microAppList = microAppList;
        this.viewType = viewType;
    }

    public ApplyAsMultiItemEntity(AppBean appBean, int viewType) {
        this.appBean = appBean;
        this.viewType = viewType;
    }

    public ApplyAsMultiItemEntity(AppContentBean appContentBean, int viewType) {
        this.appContentBean = appContentBean;
        this.viewType = viewType;
    }

    public List<ApplyMicroApp> getMicroAppList() {
        return microAppList;
    }

    public AppBean getAppBean() {
        return appBean;
    }

    public AppContentBean getAppContentBean() {
        return appContentBean;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    /**
     * Returns the viewType passed to the constructor, unlike the sibling entities, which return a
     * fixed number.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
