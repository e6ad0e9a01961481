/*
 * Wraps a locally stored user as a list item of fixed type 1, with flags for group expansion, last
 * position and the bottom divider.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import greendao.bean_dao.EaseUserInfo;

public class EaseUserAsMultiItemEntity implements MultiItemEntity {


    private EaseUserInfo easeUserInfo;
    private boolean isLastOne;//是否是最末一个
    /**
     * 分组标记，isExpandDepart是否展开
     */
    private boolean isExpandDepart;
    /**
     * 是否显示item的底部线
     */
    private boolean showItemBottomLine = true;


    public EaseUserInfo getEaseUserInfo() {
        return easeUserInfo;
    }

    public boolean isExpandDepart() {
        return isExpandDepart;
    }

    public void setExpandDepart(boolean expandDepart) {
        isExpandDepart = expandDepart;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public boolean isShowItemBottomLine() {
        return showItemBottomLine;
    }

    public void setShowItemBottomLine(boolean showItemBottomLine) {
        this.showItemBottomLine = showItemBottomLine;
    }

    public EaseUserAsMultiItemEntity(EaseUserInfo easeUserInfo) {
        this.easeUserInfo = easeUserInfo;
    }


    /**
     * Always 1, whatever the user, so every instance gets the same view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
