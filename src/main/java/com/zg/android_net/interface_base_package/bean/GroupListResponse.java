/*
 * Holds one page of group details from the server: resultList has the groups and pageConfig tells
 * where the page sits and whether more follow. Every class here implements Serializable and
 * exposes its data both through public fields and through accessor pairs that read and write those
 * same fields. Group details keep the server's names and mostly raw types, with int flags and
 * string times that callers must interpret themselves.
 */
package com.zg.android_net.interface_base_package.bean;

import greendao.bean.ZuZhiGroupCanAddCorpBean;

import java.io.Serializable;
import java.util.List;

/**
 * 群列表 {resultList, pageConfig}
 */
public class GroupListResponse implements Serializable {

    /**
     * Null when the reply carries no resultList, so test for null as well as for an empty page.
     */
    private List<GroupAccountInfoBean> resultList;
    /**
     * Null when absent; check it before reading hasNextPage, or a missing block throws
     * NullPointerException.
     */
    private PageConfig pageConfig;

    public List<GroupAccountInfoBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<GroupAccountInfoBean> resultList) {
        this.resultList = resultList;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public void setPageConfig(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    /**
     * Paging data for the page; hasNextPage is read as sent, so a caller can stop loading on false
     * without working it out from pageNum, pageSize and total.
     */
    public static class PageConfig implements Serializable {

        public int pageNum;
        public int pageSize;
        public int total;
        /**
         * False when the reply omits it, which also stops paging.
         */
        public boolean hasNextPage;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

    }

    /**
     * 群详情，字段与服务器 json 同名
     */
    public static class GroupAccountInfoBean implements Serializable {

        /**
         * Fields are public, so code may set them directly and skip the setters; the accessors add
         * no checks.
         */
        public String id;
        public String name;
        public String corpId;
        public String corpName;
        public String deptId;
        /**
         * type and the other int fields hold 0 when the reply omits them, so 0 cannot be told
         * apart from an absent value.
         */
        public int type;
        public String owner;
        public String creator;
        public String comment;
        public int userLimit;
        /**
         * The three onlyOwner flags and freshViewHistory are ints, not booleans, so each must be
         * compared with a value rather than used directly as a condition.
         */
        public int onlyOwnerManage;
        public int onlyOwnerAtAll;
        public int onlyOwnerUpdate;
        public int freshViewHistory;
        /**
         * Member and admin lists hold strings only and are null when absent, so check before
         * reading their size.
         */
        public List<String> groupMembers;
        public List<String> groupAdmins;
        /**
         * Serializing a group also serializes these lists, which needs each RobotDataBean here and
         * each ZuZhiGroupCanAddCorpBean in corpIdList to be serializable; otherwise writeObject
         * throws NotSerializableException.
         */
        public List<RobotDataBean> groupRobots;
        public int groupNumber;
        /**
         * Times are kept as strings; parse them before comparing, since string order breaks when
         * lengths differ, e.g. "999" sorts after "1000".
         */
        public String joinTime;
        public String createAt;
        public String updateAt;
        /**
         * Holds whole ZuZhiGroupCanAddCorpBean objects, not bare id strings.
         */
        public List<ZuZhiGroupCanAddCorpBean> corpIdList;
        /**
         * isTop, isDisturb, accountId, beId and objectType match ConversationTopAndDisturbBean,
         * where objectType 1 is a group chat and the two flags use 1 for yes; here objectType is a
         * String, so compare it with "1", not 1.
         */
        public int isTop;
        public int isDisturb;
        public String accountId;
        public String beId;
        public String objectType;
        public int isDelete;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getUserLimit() {
            return userLimit;
        }

        public void setUserLimit(int userLimit) {
            this.userLimit = userLimit;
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

        public List<String> getGroupMembers() {
            return groupMembers;
        }

        public void setGroupMembers(List<String> groupMembers) {
            this.groupMembers = groupMembers;
        }

        public List<String> getGroupAdmins() {
            return groupAdmins;
        }

        public void setGroupAdmins(List<String> groupAdmins) {
            this.groupAdmins = groupAdmins;
        }

        public List<RobotDataBean> getGroupRobots() {
            return groupRobots;
        }

        public void setGroupRobots(List<RobotDataBean> groupRobots) {
            this.groupRobots = groupRobots;
        }

        public int getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public List<ZuZhiGroupCanAddCorpBean> getCorpIdList() {
            return corpIdList;
        }

        public void setCorpIdList(List<ZuZhiGroupCanAddCorpBean> corpIdList) {
            this.corpIdList = corpIdList;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getIsDisturb() {
            return isDisturb;
        }

        public void setIsDisturb(int isDisturb) {
            this.isDisturb = isDisturb;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getBeId() {
            return beId;
        }

        public void setBeId(String beId) {
            this.beId = beId;
        }

        public String getObjectType() {
            return objectType;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType;
        }


        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }
    }
}
