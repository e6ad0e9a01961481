/*
 * Acts as a plain container for seven lists of DirectoryResponse entries, one for each company
 * relation: joined, upper, lower, other, own outsourced, other outsourced and platform. Each list
 * has a getter and a setter. Nothing here fills, filters, sorts or merges the lists. The code that
 * builds or reads this object decides what goes into each bucket and whether an entry can appear
 * in more than one.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean;

import com.cyviro.smart_message.main_table.directorygroup.DirectoryResponse;

import java.util.List;

/**
 * No field is initialised, so each getter returns null until its setter has run. Callers must
 * handle null as well as an empty list before iterating.
 */
public class ZuZhiAndWaiXieForGroup {

    /**
     * 我加入的企业
     */
    private List<DirectoryResponse> myJoinCorp;

    /**
     * 上级企业
     */
    private List<DirectoryResponse> myUpCorp;

    /**
     * 下级企业
     */
    private List<DirectoryResponse> myDownCorp;

    /**
     * 这里的企业代表我不属于这个企业，不属于本企业，有本企业的角色
     */
    private List<DirectoryResponse> myOtherCorp;

    /**
     * 我的外协
     */
    private List<DirectoryResponse> myOutsorceCorp;

    /**
     * 其它外协
     */
    private List<DirectoryResponse> otherOutsorceCorp;

    /**
     * 平台企业
     */
    private List<DirectoryResponse> platformCorp;

    public List<DirectoryResponse> getMyJoinCorp() {
        return myJoinCorp;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through the getter. Every other setter here behaves the same way.
     */
    public void setMyJoinCorp(List<DirectoryResponse> myJoinCorp) {
        this.myJoinCorp = myJoinCorp;
    }

    public List<DirectoryResponse> getMyUpCorp() {
        return myUpCorp;
    }

    public void setMyUpCorp(List<DirectoryResponse> myUpCorp) {
        this.myUpCorp = myUpCorp;
    }

    public List<DirectoryResponse> getMyDownCorp() {
        return myDownCorp;
    }

    public void setMyDownCorp(List<DirectoryResponse> myDownCorp) {
        this.myDownCorp = myDownCorp;
    }

    public List<DirectoryResponse> getMyOtherCorp() {
        return myOtherCorp;
    }

    public void setMyOtherCorp(List<DirectoryResponse> myOtherCorp) {
        this.myOtherCorp = myOtherCorp;
    }

    public List<DirectoryResponse> getMyOutsorceCorp() {
        return myOutsorceCorp;
    }

    public void setMyOutsorceCorp(List<DirectoryResponse> myOutsorceCorp) {
        this.myOutsorceCorp = myOutsorceCorp;
    }

    public List<DirectoryResponse> getOtherOutsorceCorp() {
        return otherOutsorceCorp;
    }

    public void setOtherOutsorceCorp(List<DirectoryResponse> otherOutsorceCorp) {
        this.otherOutsorceCorp = otherOutsorceCorp;
    }

    public List<DirectoryResponse> getPlatformCorp() {
        return platformCorp;
    }

    public void setPlatformCorp(List<DirectoryResponse> platformCorp) {
        this.platformCorp = platformCorp;
    }
}
