/*
 * Holds a list of member records through one getter and setter; the same list reference is kept
 * and returned, and it stays null until set.
 */
package com.cyviro.smart_message.common.bean;

import greendao.bean.InterContactMemberMessage;
import java.util.List;

/**
 * 企业架构中的成员
 */
public class CompanyUserStruct {

    private List<InterContactMemberMessage> list;

    public List<InterContactMemberMessage> getList() {
        return list;
    }

    public void setList(List<InterContactMemberMessage> list) {
        this.list = list;
    }
}
