/*
 * Groups notices of one type under a parent row, holding the type label, an unread count, an
 * avatar drawable and the child GTTCMsg messages. The constructor keeps the caller's list
 * reference without copying, so later changes to that list show through getChildNotice, and
 * unReadCount is never recomputed from the children.
 */
package com.cyviro.smart_message.main_table.instant_message.bean;

import android.graphics.drawable.Drawable;

import com.cyviro.smart_message.common.bean.GTTCMsg;

import java.util.List;

public class NoticeParentBean {
    private String noticeType;
    private int unReadCount;
    private List<GTTCMsg> childNotice;
    private Drawable avatar;

    /**
     * The avatar argument comes before the child list, unlike the order of the fields.
     */
    public NoticeParentBean(String noticeType, int unReadCount, Drawable avatar, List<GTTCMsg> childNotice) {
        this.noticeType = noticeType;
        this.unReadCount = unReadCount;
        this.avatar = avatar;
        this.childNotice = childNotice;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<GTTCMsg> getChildNotice() {
        return childNotice;
    }

    public void setChildNotice(List<GTTCMsg> childNotice) {
        this.childNotice = childNotice;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public void setAvatar(Drawable avatar) {
        this.avatar = avatar;
    }
}
