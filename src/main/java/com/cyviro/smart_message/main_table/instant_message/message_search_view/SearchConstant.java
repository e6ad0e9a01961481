/*
 * Search-type keys, server request values, page sizes and the separator used on the message search
 * screens, shared as interface constants. SearchHistoryView matches the CONTACT, GROUP,
 * MESSAGE_HISTORY, APPLY, MICRO_APP and NOTICE strings against each stored record's search type.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

public interface SearchConstant {

    String APPLY = "apply";
    /**
     * APPLY and MICRO_APP share one history tab, which SearchHistoryView joins with a comma as
     * "apply,micro_app".
     */
    String MICRO_APP = "micro_app";
    String CONTACT = "contact";
    String GROUP = "group";
    String NOTICE = "notice";
    String SEARCH_NOTICE = "3";
    String MESSAGE_HISTORY = "message_history";
    String TO_DO_TYPE = "TODO";

    /*以下为请求服务端数据参数值*/
    String SUB_ITEM_DIALOGUE_TYPE = "1";
    String SUB_ITEM_APP_TYPE = "2";

    /**
     * 搜索 特殊字符，拼接索引字段时用到.
     */
    String CUT_PARAMETER = "@_MT";

    /**
     * 每页获取的数据条数.
     */
    int GET_DATA_PAGE_SIZE = 10;

    int SHOW_APPLY_NUM = 6;
    int SHOW_FIRST_NUM = 3;

    String DATA_FROM_SERVER = "dataServer";
    String DATA_FROM_DB="dataDB";
    String DIALOGUE_FROM_DB="dialogueDB";
    /**
     * 进入某个对话的消息，每页的最大消息数.
     */
    int DIALOGUE_MESSAGE_PAGE_SIZE = 50;
}
