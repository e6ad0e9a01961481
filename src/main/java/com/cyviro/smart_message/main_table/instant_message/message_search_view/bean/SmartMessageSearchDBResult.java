/*
 * Gathers one local search pass into a single object: the raw query text, its split keyword form,
 * two MultiItemEntity lists for users, two for groups, the raw GroupInfo rows and a boolean flag.
 * Every field is a plain reference set and read through accessors. The class never derives one
 * list from another, so whoever fills it must keep the paired lists consistent. The
 * MultiItemEntity element type lets these lists go straight into a multi-type list adapter.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import greendao.bean_dao.GroupInfo;
import java.util.List;
import util.SplitWithAnyCharacterBean;

/**
 * 本地数据库搜索结果（联系人、群）
 */
public class SmartMessageSearchDBResult {

    /**
     * Kept next to keyWords so both the typed text and its split form travel together; nothing
     * here checks that they agree.
     */
    private String searchContent;
    private SplitWithAnyCharacterBean keyWords;
    private List<MultiItemEntity> userDataInAllView;
    /**
     * userDataInAllView and userDataList are separate references, so setting one leaves the other
     * untouched; the same holds for the two group lists.
     */
    private List<MultiItemEntity> userDataList;
    private List<MultiItemEntity> groupDataInAllView;
    private List<MultiItemEntity> groupDataList;
    private List<GroupInfo> groupInfoList;
    /**
     * Defaults to false until a setter runs.
     */
    private boolean groupInfoListWithNoMessage;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public SplitWithAnyCharacterBean getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(SplitWithAnyCharacterBean keyWords) {
        this.keyWords = keyWords;
    }

    public List<MultiItemEntity> getUserDataInAllView() {
        return userDataInAllView;
    }

    public void setUserDataInAllView(List<MultiItemEntity> userDataInAllView) {
        this.userDataInAllView = userDataInAllView;
    }

    public List<MultiItemEntity> getUserDataList() {
        return userDataList;
    }

    public void setUserDataList(List<MultiItemEntity> userDataList) {
        this.userDataList = userDataList;
    }

    public List<MultiItemEntity> getGroupDataInAllView() {
        return groupDataInAllView;
    }

    public void setGroupDataInAllView(List<MultiItemEntity> groupDataInAllView) {
        this.groupDataInAllView = groupDataInAllView;
    }

    public List<MultiItemEntity> getGroupDataList() {
        return groupDataList;
    }

    public void setGroupDataList(List<MultiItemEntity> groupDataList) {
        this.groupDataList = groupDataList;
    }

    public List<GroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    public void setGroupInfoList(List<GroupInfo> groupInfoList) {
        this.groupInfoList = groupInfoList;
    }

    public boolean isGroupInfoListWithNoMessage() {
        return groupInfoListWithNoMessage;
    }

    public void setGroupInfoListWithNoMessage(boolean groupInfoListWithNoMessage) {
        this.groupInfoListWithNoMessage = groupInfoListWithNoMessage;
    }
}
