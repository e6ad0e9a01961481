/*
 * Holds a company's user structure and department structure as two fields, each of which stays
 * null until its setter is called.
 */
package com.cyviro.smart_message.common.bean;

/**
 * 描述： 公司的架构信息
 */

public class CompanyStructure {

    private CompanyUserStruct users;
    private CompanyDeptsStruct depts;

    public CompanyUserStruct getUsers() {
        return users;
    }

    public void setUsers(CompanyUserStruct users) {
        this.users = users;
    }

    public CompanyDeptsStruct getDepts() {
        return depts;
    }

    public void setDepts(CompanyDeptsStruct depts) {
        this.depts = depts;
    }
}
