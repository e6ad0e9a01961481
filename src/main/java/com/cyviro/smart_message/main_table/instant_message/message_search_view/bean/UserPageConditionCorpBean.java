/*
 * Lets one SectionEntity list mix header rows, built from a title, with company rows that wrap a
 * CompanyMessage along with a type code and a selected flag. type has no setter and is fixed at
 * construction, while choose can be toggled.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import cache.bean.CompanyMessage;

/**
 * 联系人搜索的单位筛选项：分组标题或一个单位。type 0 组织，1 互联，2 我服务的，3 平台
 */
public class UserPageConditionCorpBean extends SectionEntity<CompanyMessage> {

    private int type;
    private boolean choose;

    /**
     * Header rows leave type at its default 0, the same code an organization uses, so check
     * isHeader before reading type.
     */
    public UserPageConditionCorpBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public UserPageConditionCorpBean(CompanyMessage corp, int type, boolean choose) {
        super(corp);
        this.type = type;
        this.choose = choose;
    }

    public int getType() {
        return type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
