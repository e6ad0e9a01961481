/*
 * Carries one news item as plain fields with getters and setters, and is Serializable so the whole
 * object can be passed along. As a MultiItemEntity it works out its own row type from the number
 * of content entries it holds. A multi-type adapter can then choose a layout per item without
 * keeping any extra state.
 */
package com.cyviro.smart_message.more_version.xiehui.open.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻实体
 */

public class NewsBean implements MultiItemEntity, Serializable {
    private String id;
    private String corpId;
    private String submDate;
    private String title;
    private String sectionId;
    private int pageViews;
    private int detailViews;
    private int orders;
    private boolean newType;
    private String cursorIndex;
    private String url;
    /**
     * May be null; getItemType treats null the same as an empty list.
     */
    private List<NewsContentInfo> contentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getSubmDate() {
        return submDate;
    }

    public void setSubmDate(String submDate) {
        this.submDate = submDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public int getPageViews() {
        return pageViews;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public int getDetailViews() {
        return detailViews;
    }

    public void setDetailViews(int detailViews) {
        this.detailViews = detailViews;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public boolean isNewType() {
        return newType;
    }

    public void setNewType(boolean newType) {
        this.newType = newType;
    }

    public String getCursorIndex() {
        return cursorIndex;
    }

    public void setCursorIndex(String cursorIndex) {
        this.cursorIndex = cursorIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<NewsContentInfo> getContentList() {
        return contentList;
    }

    /**
     * Stores the given list reference itself, not a copy, so later edits to the caller's list
     * change what getItemType returns.
     */
    public void setContentList(List<NewsContentInfo> contentList) {
        this.contentList = contentList;
    }

    @Override
    public int getItemType() {
        // Returns 1 for a null or empty content list, 2 for one or two entries, and 3 for three or
        // more; for example, two entries give 2 and five give 3. The value is recomputed on every
        // call, so replacing contentList changes the row type.
        if (contentList == null || contentList.size() == 0) {
            return 1;
        } else if (contentList != null && contentList.size() < 3) {
            return 2;
        } else {
            return 3;
        }
    }
}
