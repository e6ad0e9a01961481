/*
 * List row for a section title. The constructor turns the long update time into its decimal string
 * once, so getTime returns "1500" for 1500 rather than a formatted date, and getItemType always
 * reports 0.
 */
package com.cyviro.smart_message.more_version.xiehui.open.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资讯列表的栏目标题行：栏目名称、更新时间（毫秒）
 */
public class OpenFooterPagerParentBean implements MultiItemEntity {

    private String name;
    private String time;

    public OpenFooterPagerParentBean(String name, long updateTime) {
        this.name = name;
        this.time = String.valueOf(updateTime);
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
