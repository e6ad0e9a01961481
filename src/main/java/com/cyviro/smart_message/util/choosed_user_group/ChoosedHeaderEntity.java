/*
 * Represents one row of the chosen users and groups list. A header row carries a title, whether it
 * heads the user section, and how many entries are left below it; an item row wraps one
 * ChoosedInfoEntity.
 */
package com.cyviro.smart_message.util.choosed_user_group;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ChoosedHeaderEntity extends SectionEntity<ChoosedInfoEntity> {
    /**
     * 是否是选择的用户
     */
    private boolean isUser;
    /**
     * The click handler lowers this count as rows below are removed, and removes the header once
     * it reaches zero.
     */
    private int childNum;

    public ChoosedHeaderEntity(boolean isHeader, String header,boolean isUser,int childNum) {
        super(isHeader, header);
        this.isUser = isUser;
        this.childNum = childNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public ChoosedHeaderEntity(ChoosedInfoEntity t) {
        super(t);
    }

}
