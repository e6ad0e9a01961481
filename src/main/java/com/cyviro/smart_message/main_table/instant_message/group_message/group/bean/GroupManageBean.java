/*
 * Holds a group's management settings: four boolean flags and an int user limit, as a plain bean.
 * The no-argument constructor leaves every flag false and the limit 0. The second constructor sets
 * all five fields, with parameters in field order.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.bean;

public class GroupManageBean {
    private boolean onlyOwnerManage;
    private boolean onlyOwnerAtAll;
    private boolean onlyOwnerUpdate;
    private boolean freshViewHistory;
    /**
     * A plain int with no range check. Any value, including 0 or a negative one, is stored as
     * given.
     */
    private int userLimit;

    public GroupManageBean() {
    }

    /**
     * The four booleans sit next to each other, so passing them in the wrong order compiles
     * without error. Keep the order onlyOwnerManage, onlyOwnerAtAll, onlyOwnerUpdate,
     * freshViewHistory.
     */
    public GroupManageBean(boolean onlyOwnerManage, boolean onlyOwnerAtAll, boolean onlyOwnerUpdate, boolean freshViewHistory, int userLimit) {
        this.onlyOwnerManage = onlyOwnerManage;
        this.onlyOwnerAtAll = onlyOwnerAtAll;
        this.onlyOwnerUpdate = onlyOwnerUpdate;
        this.freshViewHistory = freshViewHistory;
        this.userLimit = userLimit;
    }

    public boolean isOnlyOwnerManage() {
        return onlyOwnerManage;
    }

    public void setOnlyOwnerManage(boolean onlyOwnerManage) {
        this.onlyOwnerManage = onlyOwnerManage;
    }

    public boolean isOnlyOwnerAtAll() {
        return onlyOwnerAtAll;
    }

    public void setOnlyOwnerAtAll(boolean onlyOwnerAtAll) {
        this.onlyOwnerAtAll = onlyOwnerAtAll;
    }

    public boolean isOnlyOwnerUpdate() {
        return onlyOwnerUpdate;
    }

    public void setOnlyOwnerUpdate(boolean onlyOwnerUpdate) {
        this.onlyOwnerUpdate = onlyOwnerUpdate;
    }

    public boolean isFreshViewHistory() {
        return freshViewHistory;
    }

    public void setFreshViewHistory(boolean freshViewHistory) {
        this.freshViewHistory = freshViewHistory;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }
}
