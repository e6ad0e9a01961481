/*
 * Collects the settings for creating a group: name and type, the owning company and department,
 * the companies that may join, member and admin ids, a member limit, a comment and four int
 * settings. It is a Serializable bean with one getter and one setter per field, and it checks no
 * values.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean;

import greendao.bean.ZuZhiGroupCanAddCorpBean;
import java.io.Serializable;
import java.util.List;

/**
 * 创建群的参数
 */
public class RongIMGroupOption implements Serializable {

    private String name;
    /**
     * A primitive int, so an unset type reads as 0.
     */
    private int type;
    private String corpId;
    private String corpName;
    /**
     * Its elements are ZuZhiGroupCanAddCorpBean objects, not id strings.
     */
    private List<ZuZhiGroupCanAddCorpBean> corpIdList;
    private String deptId;
    private String owner;
    private String creator;
    private String updator;
    /**
     * Ids are kept as strings; the list is null until set.
     */
    private List<String> groupMembers;
    private List<String> groupAdmins;
    /**
     * Reads 0 until set; no range is enforced.
     */
    private int userLimit;
    private String comment;
    /**
     * Kept as an int rather than a boolean; any int is accepted, and the same holds for the next
     * three fields.
     */
    private int onlyOwnerManage;
    private int onlyOwnerAtAll;
    private int onlyOwnerUpdate;
    private int freshViewHistory;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public List<ZuZhiGroupCanAddCorpBean> getCorpIdList() {
        return corpIdList;
    }

    public void setCorpIdList(List<ZuZhiGroupCanAddCorpBean> corpIdList) {
        // Stores the caller's list reference, so later changes to that list show up in this
        // option.
        this.corpIdList = corpIdList;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public List<String> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<String> groupMembers) {
        // Also stores the reference itself, with no copy or duplicate check.
        this.groupMembers = groupMembers;
    }

    public List<String> getGroupAdmins() {
        return groupAdmins;
    }

    public void setGroupAdmins(List<String> groupAdmins) {
        this.groupAdmins = groupAdmins;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getOnlyOwnerManage() {
        return onlyOwnerManage;
    }

    public void setOnlyOwnerManage(int onlyOwnerManage) {
        this.onlyOwnerManage = onlyOwnerManage;
    }

    public int getOnlyOwnerAtAll() {
        return onlyOwnerAtAll;
    }

    public void setOnlyOwnerAtAll(int onlyOwnerAtAll) {
        this.onlyOwnerAtAll = onlyOwnerAtAll;
    }

    public int getOnlyOwnerUpdate() {
        return onlyOwnerUpdate;
    }

    public void setOnlyOwnerUpdate(int onlyOwnerUpdate) {
        this.onlyOwnerUpdate = onlyOwnerUpdate;
    }

    public int getFreshViewHistory() {
        return freshViewHistory;
    }

    public void setFreshViewHistory(int freshViewHistory) {
        this.freshViewHistory = freshViewHistory;
    }
}
