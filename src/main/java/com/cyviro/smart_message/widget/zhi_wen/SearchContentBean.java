/*
 * Holds the key string of one search history entry, with no validation.
 */
package com.cyviro.smart_message.widget.zhi_wen;

/**
 * 智文搜索历史
 */
public class SearchContentBean {

    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
