/*
 * Holds a batch of contact-card changes: added and updated members as InterContactMemberMessage
 * lists, deleted ones as DeleteContact, plus an iuTime value. Each list is null until it is set.
 * The getters return the stored lists themselves, so changes a caller makes to them affect this
 * object.
 */
package com.cyviro.smart_message.common.bean;

import greendao.bean.DeleteContact;
import greendao.bean.InterContactMemberMessage;

import java.util.List;

/**
 * 描述： 通讯录用户变化
 */

public class ContactUserChange {


    /**
     * addUsers : 新增个人名片
     * updUsers : 修改的个人名片
     * delUsers : 删除个人名片
     */

    private List<InterContactMemberMessage> addUsers;
    private List<DeleteContact> delUsers;
    private List<InterContactMemberMessage> updUsers;
    /**
     * As a primitive long, iuTime reads 0 rather than null when it was never set.
     */
    private long iuTime;

    public List<InterContactMemberMessage> getAddUsers() {
        return addUsers;
    }

    public void setAddUsers(List<InterContactMemberMessage> addUsers) {
        this.addUsers = addUsers;
    }

    public List<DeleteContact> getDelUsers() {
        return delUsers;
    }

    public void setDelUsers(List<DeleteContact> delUsers) {
        this.delUsers = delUsers;
    }

    public List<InterContactMemberMessage> getUpdUsers() {
        return updUsers;
    }

    public void setUpdUsers(List<InterContactMemberMessage> updUsers) {
        this.updUsers = updUsers;
    }

    public long getIuTime() {
        return iuTime;
    }

    public void setIuTime(long iuTime) {
        this.iuTime = iuTime;
    }
}
