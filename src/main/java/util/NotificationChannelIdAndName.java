/*
 * Groups notification channel constants by category, usually as a name, description and ID: unused
 * channels, chat messages, micro-app notices, other notices and automatic clock-in. Some
 * categories add vendor-specific ID variants, and some have no description.
 */
package util;

/**
 * notificationChannel Id、Name、Description
 */
public interface NotificationChannelIdAndName {

    /** 未使用的通知渠道 */
    String DISUSE_CHANNEL_ID_Id = "ID";
    /**
     * The unused group holds only IDs, with no names or descriptions.
     */
    String DISUSE_CHANNEL_ID_ApplicationId = "com.cyviro.smart_message";
    String DISUSE_CHANNEL_ID_LoadVersion = "appVersion";
    String DISUSE_CHANNEL_ID_GetLocation = "zhiXinGetLocation";
    String DISUSE_CHANNEL_ID_OPPO1 = "Default";
    String DISUSE_CHANNEL_ID_OPPO2 = "Heytap PUSH";
    String DISUSE_CHANNEL_ID_OPPO3 = "Silent PUSH";

    /** SDK 消息通知 */
    String NOTIFICATION_CHANNEL_MESSAGE_NAME = "聊天消息提醒";
    String NOTIFICATION_CHANNEL_MESSAGE_DESCRIPTION = "单聊、群聊@等";
    String NOTIFICATION_CHANNEL_MESSAGE_ID = "zhixin_notification_message";
    /**
     * This ID is derived from the base message ID by adding a fixed "|"-separated prefix, so
     * renaming NOTIFICATION_CHANNEL_MESSAGE_ID renames this one too.
     */
    String NOTIFICATION_CHANNEL_MESSAGE_ID_XIAOMI = "mipush|com.cyviro.smart_message|" + NOTIFICATION_CHANNEL_MESSAGE_ID;
    /**
     * Unlike the variant above, this ID is a separate literal and does not follow the base ID.
     */
    String NOTIFICATION_CHANNEL_MESSAGE_ID_FOR_OPPO = "rc_notification_id";

    /** 微应用通知 */
    String NOTIFICATION_CHANNEL_MICROAPP_NAME = "微应用通知提醒";
    String NOTIFICATION_CHANNEL_MICROAPP_DESCRIPTION = "汇报、审批、圈子等";
    String NOTIFICATION_CHANNEL_MICROAPP_ID = "zhixin_notification_microapp";
    /**
     * Built with the same prefix as the message variant, but over the micro-app base ID.
     */
    String NOTIFICATION_CHANNEL_MICROAPP_ID_XIAOMI = "mipush|com.cyviro.smart_message|" + NOTIFICATION_CHANNEL_MICROAPP_ID;

    /** 其他通知 */
    String NOTIFICATION_CHANNEL_ELSE_NAME = "其他通知";
    /**
     * The "other" category defines no description constant.
     */
    String NOTIFICATION_CHANNEL_ELSE_ID = "zhixin_notification_else";

    /** 考勤自动打卡 */
    String NOTIFICATION_CHANNEL_AUTO_CLOCK_NAME = "打卡通知提醒";
    String NOTIFICATION_CHANNEL_AUTO_CLOCK_DESCRIPTION = "考勤自动打卡";
    String NOTIFICATION_CHANNEL_AUTO_CLOCK_ID = "zhixin_notification_auto_clock";
}
