/*
 * Holds one node of a company structure tree for an expandable, multi-type list built on
 * AbstractExpandableItem, with the node's own children typed as CompanyUnitBean. The value in sort
 * serves as both the row's view type and its nesting level.
 */
package com.cyviro.smart_message.main_table.instant_message.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CompanyUnitBean extends AbstractExpandableItem<CompanyUnitBean> implements MultiItemEntity {
    public Long companyId;
    public String nodeId;
    public String parentId;
    public boolean hasParent;
    public boolean hasChildren;
    public String nodeName;
    public int departType;
    public int departUserCount;
    public int sort;
    public String logo;

    public int flag;


    /**
     * Starts as an empty list so addVerticalLine can append without a null check; passing null to
     * setVerticalLine would make later add calls throw.
     */
    private List<Integer> verticalLine = new ArrayList<>();

    public int selectNum = 0; //已选中的数量.

    /**
     * Only these five fields are set here, so companyId, nodeId, parentId, hasParent, logo and
     * flag keep their defaults until assigned directly.
     */
    public CompanyUnitBean(int departType, int departUserCount, boolean hasChildren, String nodeName, int sort) {
        this.departType = departType;
        this.departUserCount = departUserCount;
        this.hasChildren = hasChildren;
        this.nodeName = nodeName;
        this.sort = sort;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public List<Integer> getVerticalLine() {
        return verticalLine;
    }

    public void setVerticalLine(List<Integer> verticalLine) {
        this.verticalLine = verticalLine;
    }

    public void addVerticalLine(int verticalLine) {
        this.verticalLine.add(verticalLine);
    }

    /**
     * Inserts at a position and shifts later entries right; index must lie between 0 and the
     * current size or ArrayList throws IndexOutOfBoundsException.
     */
    public void addVerticalLine(int index,int verticalLine) {
        this.verticalLine.add(index,verticalLine);
    }
    /**
     * Returns sort, so nodes with equal sort share a layout, and changing sort also changes
     * getLevel below.
     */
    @Override
    public int getItemType() {
        return sort;
    }

    @Override
    public int getLevel() {
        return sort;
    }
}
