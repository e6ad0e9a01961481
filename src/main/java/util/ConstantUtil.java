/*
 * Holds shared constants: int request codes for screens and permission requests, preference keys
 * for the settings screen, and string keys for intent extras, notification payloads, routing,
 * reports, app links and rich-media details. All fields are static. getInstance still creates one
 * shared object on demand, though it holds no state of its own.
 */
package util;

public class ConstantUtil {

    private static ConstantUtil instance;

    public static final String USER_DETAIL = "to_user_detail";
    public static final String EXTRA_DIALOGUE_ID = "dialogueId";
    /**
     * The int codes run from 100 to 126, plus 1001, and each value is distinct except 101, which
     * SIGNAL_CHAT and ZHIXIN_DEFAULT_CODE share. A handler that matches on 101 cannot tell those
     * two apart.
     */
    public static final int CHAT = 100;
    public static final int SIGNAL_CHAT = 101;
    public static final int GROUP_CHAT = 102;   //发起群聊
    /**
     * 111 sits out of numeric order here, so a new code must be checked against the whole list,
     * not just the last value.
     */
    public static final int GROUP_ADD_MEMBER = 111;   /*群详情添加群成员 跳转到联系人选择界面*/
    public static final int NOTICE_LIST = 103;
    public static final int GROUP_DESTROY = 104;     // 解散群之后关闭群聊界面
    public static final int AT_GROUP_MEMBER = 105;
    public static final int NEW_CHAT = 106;
    public static final int SEARCH = 107;
    public static final int NEW_GROUP = 108;
    public static final int GROUP_DETAIL = 109;     // 收藏消息跳转用的参数 跳转到群详情页面
    public static final int BACK = 110;  //  收藏消息跳转用的参数 直接返回 不打开任何聊天界面
    public static final int MING_LU = 112;
    public static final int GROUP_CHANGE_OWNER = 113;
    public static final int TRANSMIT_CREATE_CHAT = 114;
    public static final int FROM_GROUP_CHAT = 115;
    public static final int HISTORY_START_CONVERSATION_ONCE = 116;  // 在历史页选择客户后第一次打开某个聊天界面
    public static final int ZHIXIN_DEFAULT_CODE = 101; // 默认请求码
    /**
     * This is the only code outside the 100–126 block.
     */
    public static final int LOCATION_FRONT_NOTICE = 1001; // 当应用在前台时发送定位广播
    public static final int HAND_CLAP_TO_SEND = 117;   //  打开的按拍快捷发送消息的界面

    public static final int GO_TO_MICRO_APP = 118;   //  通过notice跳转到微应用

    public static final int BATTERY = 119;     //  关闭电量省界面


    public static final int LOCATION_SERVICE_CODE = 120; // 位置共享

    /**
     * Codes 121 to 126 are the permission-related group; each is distinct from the screen codes
     * above.
     */
    public static final int APPLY_PERMISSION_STORAGE_CODE = 121; // 申请存储权限

    public static final int APPLY_PERMISSION_CAMERA_CODE = 122; // 打开照相机功能

    public static final int APPLY_PERMISSION_AUDIO_CODE = 123; // 打开录音功能

    public static final int APPLY_MORE_PERMISSIONS_CODE = 124; // 需要申请多个内置权限

    public static final int OPPEN_PHONE_PERMISSION_SET_CODE = 125; // 打开按拍权限设置界面

    public static final int APPLY_PERMISSION_PHONE_CALL_CODE = 126; // 申请电话权限
    /*我的-设置*/
    // (false) means Not Open，(true) means Open
    public static String AUTO_CLOCK_SET = "autoClock";
    /**
     * These setting keys, and AUTO_CLOCK_SET above, are not final, so any code can reassign one
     * and change the key that every reader uses from then on.
     */
    public static String AUTO_CLOCK_SUCCESS_ALARM_SET = "autoClockAlarm";
    public static String AUTO_CLOCK_TIME_SET = "autoClockTime";
    public static String NOTICE_SHOW_DETAIL_SET = "noticePushDetail";
    public static String NOTICE_SOUND_SET = "noticeSound";
    public static String NOTICE_SHAKE_SET = "noticeShake";
    public static String MICRO_APP_NOTICE_PUSH_SET = "microAppNoticePush";
    public static String IM_PUSH_SET = "imPush";

    /*不同notice的区分*/
    public static final String NOTICE_TYPE = "noticeType";     //notice的类型
    /**
     * NOTICE_IM, NOTICE_ACTION_CENTER, NOTICE_MICRO_APP and NOTICE_ELSE hold plain names, while
     * the other constants in this block name payload fields.
     */
    public static final String NOTICE_IM = "conversation";
    public static final String NOTICE_IM_CONVERSATION_ID = "conversationId";
    public static final String NOTICE_IM_CONVERSATION_TYPE = "conversationType";
    public static final String NOTICE_IM_CONVERSATION_NAME = "conversationName";
    public static final String NOTICE_ACTION_CENTER = "actionCenterNotice";
    public static final String NOTICE_ACTION_ID = "actionId";
    public static final String NOTICE_MICRO_APP = "microAppNotice";
    /**
     * The micro-app field keys are short generic names such as "corpId", "uid", "url" and "para",
     * so they must not clash with other extras in the same bundle.
     */
    public static final String NOTICE_MICRO_APP_CORP_ID = "corpId";
    public static final String NOTICE_MICRO_APP_UUID = "uid";
    public static final String NOTICE_MICRO_APP_URL = "url";
    public static final String NOTICE_MICRO_APP_PARA = "para";
    public static final String NOTICE_MICRO_APP_URL_USE_WNSDK = "useWNSDK";

    public static final String NOTICE_ELSE = "elseNotice";

    /* 路由跳转相关 */
    public static final String NOTICE_ENTER_TABLE = "notice_enter_table";    //表示接受到notice，而跳转到主界面相关信息，不同于NOTICE_TYPE
    public static final String EXIT = "EXIT";
    public static final String ToMainActivityTableType = "toMainActivityTableType";   //表示跳转到主界面哪一个table
    public static final String ToTableInsideTableIndex = "toTableInsideTableIndex";   //表示跳转到Table内第几个tableIndex


    public static final String START_APP_BY_NOTICE_PARA = "startAppByNotification";    /*是否是通过Notice的方式打开*/



    public static final String START_APP_BY_SHARE = "startAppByShare";    /*推荐给好友*/


    public static final String REPORT_TYPE = "reportType";
    public static final String REPORT_OWNER = "reportOwner";
    public static final String REPORT_PATH = "reportPath";
    public static final String REPORT_PERIOD = "reportPeriod";
    /**
     * Every app-link key shares the "app_link_" prefix, which keeps them apart from the other
     * extras in this class.
     */
    public static final String APP_LINK_TRANSMIT_TYPE = "app_link_type";    /*app跳转至微应用时的类型*/
    public static final String APP_LINK_TRANSMIT_TITLE = "app_link_title";    /*不做微应用时的标题*/
    public static final String APP_LINK_TRANSMIT_CONTENT = "app_link_content";    /*不做微应用时的简介*/
    public static final String APP_LINK_TRANSMIT_LOGO = "app_link_logo";    /*不做微应用时的LOGO*/
    public static final String APP_LINK_TRANSMIT_PATH = "app_link_path";    /*app跳转至微应用小程序时的path*/
    public static final String APP_LINK_TRANSMIT_OWNER = "app_link_owner";    /*app跳转至微应用小程序时的主体*/
    public static final String APP_LINK_TRANSMIT_DES = "app_link_des";    /*app跳转至微应用小程序时的描述*/
    public static final String APP_LINK_TRANSMIT_TIME = "app_link_time";    /*app跳转至微应用小程序时h5的时间戳*/
    public static final String APP_LINK_TRANSMIT_PROMPT = "app_link_prompt";    /*app跳转至微应用小程序时h5的提示框标题*/
    public static final String APP_LINK_TRANSMIT_EXTRA = "app_link_extra";    /*app跳转至微应用小程序时h5携带的参数（json格式）*/
    public static final String APP_LINK_TRANSMIT_STYLE = "app_link_style";    /*app跳转至微应用小程序时h5携带的参数*/

    //通知详情，富媒体（H5）
    public static final String RICH_IMAGE = "rich_image_common";
    public static final String RICH_IMAGE_ID = "rich_image_id";
    public static final String RICH_IMAGE_LIST = "rich_image_list";

    //登录id
    public static final String SEALTALK_LOGIN_ID = "loginid";

    /*群列表界面刷新广播*/
    public static final String GROUP_LIST_UPDATE = "GROUP_LIST_UPDATE";


    /**
     * Instances hold no state, so any instance is interchangeable with the shared one.
     */
    public ConstantUtil() {

    }


    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ConstantUtil getInstance() {
        if (instance == null) {
            instance = new ConstantUtil();
        }
        return instance;
    }


}
