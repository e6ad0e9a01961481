/*
 * Wraps a company for a sectioned list. One constructor makes a header row with a title, the other
 * a row carrying an AddGroupMembersCorpListResult.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.AddGroupMembersCorpListResult;

/**
 * 群可加入企业范围列表的一行：分组标题或一个企业
 */
public class GorpManageAddCorpBean extends SectionEntity<AddGroupMembersCorpListResult> {

    public GorpManageAddCorpBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public GorpManageAddCorpBean(AddGroupMembersCorpListResult result) {
        super(result);
    }
}
