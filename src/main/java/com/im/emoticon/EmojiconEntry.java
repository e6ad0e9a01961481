package com.im.emoticon;

import java.util.List;

/**
 * One cell of the emoji board: an emoji code with its image and descriptions, or a title/footer row.
 */
public class EmojiconEntry {
    private String key;
    private int value;
    private List<String> desc;
    private String titleValue;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }
}
