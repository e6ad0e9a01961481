/*
 * Callbacks for tree events: unitClick gets a unit bean, level and position, memberClick an
 * account id, and radioChoose a choice flag, level and expansion state.
 */
package com.cyviro.smart_message.main_table.instant_message;

import com.cyviro.smart_message.main_table.instant_message.bean.CompanyUnitBean;

public interface TreeUnitClickListener {
    void unitClick(CompanyUnitBean companyUnitBean, int unitLevel, int position);
    void memberClick(String accountId);
    void radioChoose(boolean isChoose,int unitLevel,boolean isExpand);
}
