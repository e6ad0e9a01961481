/*
 * Holds one row for a multi-type list adapter. The row is either a single MicroApp row or a group
 * row that carries an expanded flag and a child list of rows. getItemType returns the type given
 * to the constructor, and the adapter picks the layout from it.
 */
package com.cyviro.smart_message.more_version.xiehui.open.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import greendao.bean_dao.MicroApp;

import java.util.ArrayList;
import java.util.List;

public class MicroAppMultiItemEntity implements MultiItemEntity {
    private boolean isExpand; // 收起或展开
    private MicroApp microApp;
    private int item_type;
    /**
     * Never null. The group constructor and setMicroAppCollapseList both copy the given entries
     * into this list, so adding to or removing from the caller's list later does not show here,
     * and passing null leaves it empty.
     */
    private List<MicroAppMultiItemEntity> microAppCollapseList = new ArrayList<>();

    public MicroAppMultiItemEntity(MicroApp microApp, int item_type) {
        this.microApp = microApp;
        this.item_type = item_type;
    }

    public MicroAppMultiItemEntity(boolean isExpand, List<MicroAppMultiItemEntity> microAppCollapseList, int item_type) {
        this.isExpand = isExpand;
        this.microAppCollapseList.clear();
        if (microAppCollapseList != null)
            this.microAppCollapseList.addAll(microAppCollapseList);
        this.item_type = item_type;
    }

    public MicroApp getMicroApp() {
        return microApp;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<MicroAppMultiItemEntity> getMicroAppCollapseList() {
        return microAppCollapseList;
    }

    public void setMicroAppCollapseList(List<MicroAppMultiItemEntity> microAppCollapseList) {
        this.microAppCollapseList.clear();
        if (microAppCollapseList != null)
            this.microAppCollapseList.addAll(microAppCollapseList);
    }

    @Override
    public int getItemType() {
        return item_type;
    }
}
