/*
 * Callbacks that search result views use to report contact and group taps, "more" actions, list
 * touches and scroll state. The group search view calls onListMoveListener, recyclerViewOnScroll,
 * toSignalGroupChoose and toMoreGroupChoose.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.search;

import greendao.bean_dao.EaseUserInfo;

public interface TransmitSearchClickListener {
    void toUserDetailClick(EaseUserInfo easeUserInfo);

    void toTelClick(EaseUserInfo easeUserInfo);

    void onListMoveListener();

    void toMorePagerClick(String keyWords);

    /**
     * 点击搜索结果联系人
     * @param fromUserId
     */
    void toSignalUserChoose(String fromUserId,String userName);

    /**
     *  点击"全部"搜索结果按钮
     * @param searchContent
     */
    void toMoreUserChoose(String searchContent);

    /**
     * 点击搜索结果群组
     * @param fromGroupId
     */
    void toSignalGroupChoose(String fromGroupId,String name);




    /**
     * 滑动列表
     * @param pageIndex
     * @param scrollState 1:滚动到顶部
     */
    void recyclerViewOnScroll(int pageIndex,int scrollState);

    /**
     * The group view passes the adapter's groupId through this parameter.
     */
    void toMoreGroupChoose(String searchContent);
}
