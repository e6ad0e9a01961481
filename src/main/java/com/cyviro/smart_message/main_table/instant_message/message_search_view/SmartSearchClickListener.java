/*
 * Callback contract through which search result views such as SmartMessageSearchNoticeView report
 * taps, retries, list touches and scroll state to their host, which carries out the navigation.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyMicroApp;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;

import util.SplitWithAnyCharacterBean;

/**
 * 查找点击事件回调
 */
public interface SmartSearchClickListener {
    /**
     * The notice view calls this from its retry button with the stored query and a null split
     * bean.
     */
    void reSearchClick(String searchContent, SplitWithAnyCharacterBean mSplitWithAnyCharacterBean);

    void toPrivateConversationClick(EaseUserInfo easeUserInfo);

    void toGroupConversationClick(GroupInfo groupInfo);

    void toTelClick(EaseUserInfo easeUserInfo);

    void toConversationClick(Object object);

    void toUserDetailClick(EaseUserInfo easeUserInfo);

    /**
     * The notice view passes the NoticeResponse of the tapped row.
     */
    void toNoticeDetailClick(NoticeResponse item);

    void toMicroAppContentDetailClick(AppContentBean item);

    void toAllMessagesInConversationViewClick(String conversationId, String accountId, String corpId, String searchContent,long startTime, boolean isFromIM);

    void toMoreMicroAppContentsViewClick(String appId, String appName, String keyword, long appSubType);

    void toMicroAppClick(ApplyMicroApp applyMicroApp);

    /**
     * The notice view calls this on every touch of its list, before the list itself handles the
     * touch.
     */
    void onListMoveListener();

    /**
     *     @param pageIndex 页面索引，5-公告页
     *    @param scrollType 0-RecyclerView正在滚动，1-RecyclerView滚动到顶部，2-RecyclerView没有滚动到顶部
     */
    void recyclerViewOnScroll(int pageIndex, int scrollType);

    void toMorePagerClick(String pageName);
}
