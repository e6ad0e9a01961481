/*
 * Wraps one conversation search result from either source as a list item of fixed type 3. The
 * constructor used sets isServerSearch, and only the result passed to it can be non-null, so
 * isServerSearch tells whether to read getResultServer or getResultDB.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.rong.imlib.model.SearchConversationResult;

public class MessageAsMultiItemEntity implements MultiItemEntity {

    /**
     * The true from the initializer is always overwritten by whichever constructor runs.
     */
    private boolean isServerSearch = true;//是否是服务器搜索， 否则为本地数据库搜索
    private DialogueInfoBean resultServer;
    /**
     * 会话搜索结果记录 本地数据库的
     */
    private SearchConversationResult resultDB;
    /**
     * 是否是最末一个
     */
    private boolean isLastOne;
    /**
     * 是否显示item的底部线
     */
    private boolean showItemBottomLine = true;

    /**
     * Server result; resultDB stays null.
     */
    public MessageAsMultiItemEntity(DialogueInfoBean resultServer) {
        this.resultServer = resultServer;
        isServerSearch = true;
    }

    /**
     * Local database result; resultServer stays null.
     */
    public MessageAsMultiItemEntity(SearchConversationResult resultDB) {
        this.resultDB = resultDB;
        isServerSearch = false;
    }

    public SearchConversationResult getResultDB() {
        return resultDB;
    }

    public DialogueInfoBean getResultServer() {
        return resultServer;
    }

    public boolean isServerSearch() {
        return isServerSearch;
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
     * Always 3, for either source.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
