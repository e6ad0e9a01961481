/*
 * Each row is either a header made from a title string or an item wrapping a MicroApp; both
 * constructors pass straight through to SectionEntity.
 */
package com.cyviro.smart_message.main_table.open.micro_app;

import com.chad.library.adapter.base.entity.SectionEntity;

import greendao.bean_dao.MicroApp;

/**
 * 工作台列表的一行：分类标题或一个微应用
 */
public class OpenFragmentData extends SectionEntity<MicroApp> {

    public OpenFragmentData(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OpenFragmentData(MicroApp microApp) {
        super(microApp);
    }
}
