/*
 * List item made of a view type plus optional extras: a count with an owner string, a parent
 * object, or a title with a child count. Each constructor fills only its own subset, and any field
 * it skips stays 0 or null.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AssistAsMultiItemEntity implements MultiItemEntity {

    private int viewType;
    private int moreSize;
    private String moreBelong;
    /**
     * Typed as Object, so a reader has to cast it back to whatever type was stored.
     */
    private Object messageParentObject;//符合条件的父节点对象


    private String unitTitleName;//父节点 标题
    private int childSize;//子节点个数


    /**
     * Sets only the view type; every getter other than getItemType then returns 0 or null.
     */
    public AssistAsMultiItemEntity(int viewType) {
        this.viewType = viewType;
    }

    public AssistAsMultiItemEntity(int viewType, int moreSize, String moreBelong) {
        this.viewType = viewType;
        this.moreSize = moreSize;
        this.moreBelong = moreBelong;
    }

    public AssistAsMultiItemEntity(int viewType, int moreSize, String moreBelong, Object messageParentObject) {
        this.viewType = viewType;
        this.moreSize = moreSize;
        this.moreBelong = moreBelong;
        this.messageParentObject = messageParentObject;
    }

    public int getMoreSize() {
        return moreSize;
    }

    public String getMoreBelong() {
        return moreBelong;
    }

    /**
     * Title-and-count form; moreSize, moreBelong and messageParentObject stay 0 and null here.
     */
    public AssistAsMultiItemEntity(int viewType, String unitTitleName, int childSize) {
        this.viewType = viewType;
        this.unitTitleName = unitTitleName;
        this.childSize = childSize;
    }

    public String getUnitTitleName() {
        return unitTitleName;
    }

    public int getChildSize() {
        return childSize;
    }

    public Object getMessageParentObject() {
        return messageParentObject;
    }

    /**
     * Returns the viewType given to whichever constructor was used.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
