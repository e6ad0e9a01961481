/*
 * Describes one gather group of conversations, returned both when one is created and in change
 * lists, with its name, account, pin and delete flags, times and the sessions it contains.
 */
package com.zg.android_net.interface_base_package.bean.gather;

import java.util.List;

/**
 * 聚合(分组)，创建接口和变更列表共用; isTop/isDelete 1 为是，时间为毫秒字符串
 */
public class GatherCreateResult {

    private String id;
    private String name;
    private String accountId;
    private int belongSubgroup;
    private int isTop;
    /**
     * Because change lists reuse this type, an entry with isDelete 1 marks a removed group that
     * readers must drop rather than show.
     */
    private int isDelete;
    /**
     * Millisecond strings; parse to long before comparing, as string order differs once lengths
     * differ.
     */
    private String createAt;
    private String updateAt;
    /**
     * Null when the reply has no relList, so check it before iterating.
     */
    private List<ServerSessionBean> relList;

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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getBelongSubgroup() {
        return belongSubgroup;
    }

    public void setBelongSubgroup(int belongSubgroup) {
        this.belongSubgroup = belongSubgroup;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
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

    public List<ServerSessionBean> getRelList() {
        return relList;
    }

    public void setRelList(List<ServerSessionBean> relList) {
        this.relList = relList;
    }

}
