/*
 * Wraps one page of SubSearchContentInfo results with a paging flag and a long time value. When
 * the source leaves them unset, hasNextPage is false and pageSearchTime is 0; the list is returned
 * by reference.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import java.util.List;

/**
 * 按类型搜索的分页结果：本页内容、是否有下一页、本页的查询时间（下一页从此时间继续）
 */
public class SubSearchContentBean {

    private List<SubSearchContentInfo> searchInfo;
    private boolean hasNextPage;
    private long pageSearchTime;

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

    public long getPageSearchTime() {
        return pageSearchTime;
    }

    public void setPageSearchTime(long pageSearchTime) {
        this.pageSearchTime = pageSearchTime;
    }
}
