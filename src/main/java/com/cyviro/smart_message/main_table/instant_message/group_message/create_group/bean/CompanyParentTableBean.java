/*
 * Adds two String fields to BaseCompanyChildStruct with plain getters and setters. Because both
 * are Strings, nothing here limits their values, and an unset field stays null.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean;

import greendao.bean.BaseCompanyChildStruct;

public class CompanyParentTableBean extends BaseCompanyChildStruct {
    /**
     * 表示企业是否是我的上级企业
     */
    private String corpBelongParent;
    /**
     * 下级企业的展开关闭状态
     */
    private String childScale;

    public String getCorpBelongParent() {
        return corpBelongParent;
    }

    public void setCorpBelongParent(String corpBelongParent) {
        this.corpBelongParent = corpBelongParent;
    }

    public String getChildScale() {
        return childScale;
    }

    public void setChildScale(String childScale) {
        this.childScale = childScale;
    }

}
