/*
 * Holder for a tag's id and name, plus a check flag that starts false and changes only through
 * setCheck.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.bean;

/**
 * 随手拍的标签
 */
public class LabelResponse {

    private String tagId;
    private String tagName;
    private boolean check;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
