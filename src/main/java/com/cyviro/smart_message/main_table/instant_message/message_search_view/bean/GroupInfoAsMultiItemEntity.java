/*
 * Wraps a matching group as a list item of fixed type 2, along with its last conversation time, a
 * highlighted name and row flags that are set after construction.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import greendao.bean_dao.GroupInfo;

public class GroupInfoAsMultiItemEntity implements MultiItemEntity {

    private GroupInfo groupInfo;//符合条件群组信息
    /**
     * 0 until setGroupConversationTime is called, so 0 means no time was stored.
     */
    private long groupConversationTime = 0;//最后一条消息时间
    /**
     * Null until it is set; this class only stores the span and does not build it.
     */
    private SpannableStringBuilder spannableStringBuilder;//关键字变色
    private boolean isLastOne;//是否是最末一个
    /**
     * 是否显示item的底部线
     */
    private boolean showItemBottomLine = true;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public GroupInfoAsMultiItemEntity(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public long getGroupConversationTime() {
        return groupConversationTime;
    }

    public void setGroupConversationTime(long groupConversationTime) {
        this.groupConversationTime = groupConversationTime;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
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

    /**
     * Always 2, whatever the group.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
