/*
 * Wraps one NoticeResponse as a list item of fixed type 5, with last-one and divider flags that
 * default to false and true.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;

public class NoticeAsMultiItemEntity implements MultiItemEntity {


    private NoticeResponse noticeResponse;

    private boolean isLastOne;//是否是最末一个

    /**
     * 是否显示item的底部线
     */
    private boolean showItemBottomLine = true;

    /**
     * The notice is stored as given, and there is no setter to replace it later.
     */
    public NoticeAsMultiItemEntity(NoticeResponse noticeResponse) {
        this.noticeResponse = noticeResponse;
    }

    public NoticeResponse getNoticeResponse() {
        return noticeResponse;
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
     * Always 5, whatever the notice.
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
