package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import java.util.List;

/**
 * 按类型搜索的分页结果
 */
public class SubSearchContentBean {

    private List<SubSearchContentInfo> searchInfo;
    private boolean hasNextPage;

    public List<SubSearchContentInfo> getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(List<SubSearchContentInfo> searchInfo) {
        this.searchInfo = searchInfo;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
