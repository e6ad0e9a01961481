/*
 * Holds a list of department records through one getter and setter; the same list reference is
 * kept and returned, and it is null until set.
 */
package com.cyviro.smart_message.common.bean;

import cache.bean.CompanyDepartMessage;
import java.util.List;

/**
 * 企业架构中的部门
 */
public class CompanyDeptsStruct {

    private List<CompanyDepartMessage> list;

    public List<CompanyDepartMessage> getList() {
        return list;
    }

    public void setList(List<CompanyDepartMessage> list) {
        this.list = list;
    }
}
