package com.cyviro.smart_message.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cache.PrefManager;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.SuspensionNoticeActivity;
import com.cyviro.smart_message.common.manager.NoticesManager;
import com.cyviro.smart_message.receiver.NoticesBroadcastReceiver;
import com.cyviro.smart_message.widget.shortcut_badger.ShortcutBadger;

import greendao.bean_dao.NotificationMemberAndType;
import greendao.util.DataCenter;

import java.util.Map;

/**
 * Description : 更新消息
 */
public class UpdateBadgeUtil {

    /**
     * Never assigned in this class, so it keeps Java's default of 0. The summary notification in
     * the non-detail branch therefore always uses id 0 and replaces itself on each update.
     */
    private static int NOTIFY_ID;
    /**
     * The first %s is the number of senders and the second is the number of messages. For example,
     * users 3 and count 7 give "3个联系人或群发来7条消息".
     */
    private static final String MSG_CH = "%s个联系人或群发来%s条消息";

    /**
     * Posts or refreshes the chat notification for one conversation, then recounts unread items
     * and updates the launcher badge. The mode depends on the push-detail setting.
     */
    public static void setIMMessageNotification(String name, String content, long time, String chatId, String chatType) {

        DataCenter mDataCenter = DataCenter.instance();
        String myAccountId = PrefManager.getUserMessage().getId();
        String strContent;
        int notifyId;
        NotificationMemberAndType noticeCount = null;
        // With details "open", each conversation has its own notification, whose id comes from the
        // stored record. Otherwise all chats fold into one summary notification.
        if (PrefManager.getPushDetailSet().equals("open")) {
            noticeCount = mDataCenter.getNotice(myAccountId, chatType, chatId, "");
            // No stored record means there is nothing to show. The method returns without posting
            // anything or touching the badge.
            if (noticeCount == null) {
                return;
            }
            notifyId = noticeCount.getNotificationId();
            int i = noticeCount.getCount();
            // For example, count 3 and content "hi" give "[3条]hi".
            strContent = "[" + i + "条]" + content;
        } else {
            Map imSystemNoticeUsersAndNum = mDataCenter.getIMSystemNoticeUsersAndNum(myAccountId);
            // With no unread data, the summary notification is withdrawn and nothing is posted.
            if (imSystemNoticeUsersAndNum == null) {
                NoticesManager.remove(NOTIFY_ID);
                return;
            }
            notifyId = NOTIFY_ID;
            // The map is read by the keys "users" and "count". A missing key formats as "null".
            strContent = String.format(MSG_CH, imSystemNoticeUsersAndNum.get("users"), imSystemNoticeUsersAndNum.get("count"));
        }

        NotificationCompat.Builder builder;
        //点击删除清除角标
        Intent delete = new Intent(App.getContext(), NoticesBroadcastReceiver.class);
        // The dismissed notification's id travels in the "type" extra so the receiver knows which
        // one was removed.
        delete.setAction("notification_cancelled");
        delete.putExtra("type", notifyId);
        Context deleteContext = App.getContext();
        // notifyId doubles as the request code, so each notification id gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same
        // id. The hook calls take the same arguments as getBroadcast, so change them together.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(deleteContext, notifyId, delete, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent pendingIntent;
        pendingIntent = new Intent(App.getContext(), SuspensionNoticeActivity.class);
        pendingIntent.setAction(App.getContext().getPackageName());
        pendingIntent.putExtra("noticeType", "conversation");
        pendingIntent.putExtra("conversationId", chatId);
        pendingIntent.putExtra("conversationType", chatType);
        pendingIntent.putExtra("conversationName", name);

        // app不在运行时点击消息通知前台展示消息
        Context activityContext = App.getContext();
        // As with the delete intent, the request code is notifyId. A later post for the same
        // conversation updates the extras instead of creating a second PendingIntent.
        PendingIntent pIntentDefault = PendingIntent.getActivity(activityContext, notifyId, pendingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager managerCompat = (NotificationManager) App.getContext().getSystemService(Context
                .NOTIFICATION_SERVICE);
        // Without a NotificationManager, nothing is posted and the badge is left unchanged.
        if (managerCompat == null) {
            return;
        }
        NotificationChannel notificationChannel;
        // Channels exist only from API 26. Older versions build without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the prefixed channel is absent, this falls back to creating the plain
            // "zhixin_notification_message" channel, the same as the default branch.
            if (Build.MANUFACTURER.equalsIgnoreCase("XIAOMI")) {//小米厂商使用小米渠道id
                notificationChannel = managerCompat.getNotificationChannel("mipush" +
                        "|com.cyviro.smart_message|" + "zhixin_notification_message");
                if (notificationChannel != null) {
                    notificationChannel.setDescription("单聊、群聊@等");
                } else {
                    notificationChannel = new NotificationChannel("zhixin_notification_message", "聊天消息提醒",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("单聊、群聊@等");
                    managerCompat.createNotificationChannel(notificationChannel);
                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {//OPPO推送厂商自建id
                // If this channel is missing, it is created under the same id.
                notificationChannel = managerCompat.getNotificationChannel("rc_notification_id");
                if (notificationChannel != null) {
                    notificationChannel.setDescription("单聊、群聊@等");
                } else {
                    notificationChannel = new NotificationChannel("rc_notification_id",
                            "聊天消息提醒", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("单聊、群聊@等");
                    managerCompat.createNotificationChannel(notificationChannel);
                }
            } else {//默认渠道id
                notificationChannel = managerCompat.getNotificationChannel("zhixin_notification_message");
                if (notificationChannel != null) {
                    notificationChannel.setDescription("单聊、群聊@等");
                } else {
                    notificationChannel = new NotificationChannel("zhixin_notification_message", "聊天消息提醒",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("单聊、群聊@等");
                    managerCompat.createNotificationChannel(notificationChannel);
                }
            }
            // Uses the id of whichever channel was found or created, which may be the prefixed
            // one.
            builder = new NotificationCompat.Builder(App.getContext(), notificationChannel.getId());
        } else {
            builder = new NotificationCompat.Builder(App.getContext());
        }
        Notification notification = builder.setSmallIcon(R.drawable.app_logo_zhi_xin)
                .setContentTitle(name)
                .setContentText(strContent)
                .setWhen(time)
                .setContentIntent(pIntentDefault)
                .setDeleteIntent(deleteIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        //noinspection ConstantConditions
        managerCompat.notify(notifyId, notification);
        // build() runs again here and at the badge call. NoticesManager and ShortcutBadger each
        // get their own Notification built from the same settings, not the posted instance.
        NoticesManager.add(notifyId, builder.build());

        // The badge count covers unread messages plus notices for the current account within the
        // current company.
        int newMsgCount = mDataCenter.getAllUnReadMessageAndNoticeNum(myAccountId, String.valueOf(PrefManager.getCurrentCompany().getCorpId()));
        ShortcutBadger.applyNotification(App.getContext(), builder.build(), newMsgCount);
        ShortcutBadger.applyCount(App.getContext(), newMsgCount);
    }

    /**
     * 微应用通知更新
     */
    public static void setMicroAppNotification(String noticeType, String actionId, String notificationTitle, String notificationContent, String
            url, String corpId, String uid, String para, String useWNSDK, long noticeTime) {
        // Ids fall in 0..999. Two notices whose millisecond times share the last three digits
        // (e.g. …1234 and …5234) get the same id, and the later one replaces the earlier. These
        // ids can also coincide with chat notification ids.
        int notifyId = (int) (System.currentTimeMillis() % 1000); //唯一通知ID
        Intent delete = new Intent(App.getContext(), NoticesBroadcastReceiver.class);
        delete.setAction("notification_cancelled");
        delete.putExtra("type", notifyId);
        Context deleteContext = App.getContext();
        PendingIntent deleteIntent = PendingIntent.getBroadcast(deleteContext, notifyId, delete, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent pendingIntent;
        pendingIntent = new Intent(App.getContext(), SuspensionNoticeActivity.class);
        pendingIntent.setAction(App.getContext().getPackageName());
        pendingIntent.putExtra("noticeType", noticeType);
        pendingIntent.putExtra("url", url);
        pendingIntent.putExtra("corpId", corpId);
        pendingIntent.putExtra("uid", uid);
        pendingIntent.putExtra("para", para);
        pendingIntent.putExtra("useWNSDK", useWNSDK);
        pendingIntent.putExtra("actionId", actionId);

        // app不在运行时点击消息通知前台展示消息
        Context activityContext = App.getContext();
        PendingIntent pIntentDefault = PendingIntent.getActivity(activityContext, notifyId, pendingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager managerCompat = (NotificationManager) App.getContext().getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (managerCompat == null) {
            return;
        }
        NotificationCompat.Builder builder;
        NotificationChannel notificationChannel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the prefixed channel is absent, the plain "zhixin_notification_microapp" channel
            // is created instead.
            if (Build.MANUFACTURER.equalsIgnoreCase("XIAOMI")) {//小米厂商使用小米渠道id
                notificationChannel = managerCompat.getNotificationChannel(
                        "mipush|com.cyviro.smart_message|" + "zhixin_notification_microapp");
            } else {//默认渠道id
                notificationChannel = managerCompat.getNotificationChannel(
                        "zhixin_notification_microapp");
            }
            if (notificationChannel != null) {
                notificationChannel.setDescription("汇报、审批、圈子等");
            } else {
                notificationChannel = new NotificationChannel("zhixin_notification_microapp",
                        "微应用通知提醒",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("汇报、审批、圈子等");
                managerCompat.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(App.getContext(), notificationChannel.getId());
        } else {
            builder = new NotificationCompat.Builder(App.getContext());
        }

        // With details off, the body becomes a fixed line, but the title is still shown.
        String contentText = PrefManager.getPushDetailSet().equals("open")?notificationContent:"你收到1条通知";

        Notification notification = builder.setSmallIcon(R.drawable.app_logo_zhi_xin)
                .setContentText(contentText)
                .setWhen(noticeTime)
                .setContentIntent(pIntentDefault)
                .setContentTitle(notificationTitle)
                .setDeleteIntent(deleteIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        //noinspection ConstantConditions
        managerCompat.notify(notifyId, notification);
        NoticesManager.add(notifyId, builder.build());
        // Same badge recount as for chat messages.
        String userId = PrefManager.getUserMessage().getId();
        int newMsgCount = DataCenter.instance().getAllUnReadMessageAndNoticeNum(userId, PrefManager.getCurrentCompany().getCorpId() + "");
        ShortcutBadger.applyNotification(App.getContext(), builder.build(), newMsgCount);
        ShortcutBadger.applyCount(App.getContext(), newMsgCount);
    }

    /**
     * 显示自动打卡提醒
     *
     * @param context  上下文context
     * @param content  内容
     * @param title    标题
     * @param when     创建时间
     */
    public static void showAutoClockNotification(Context context, String content, String title,
                                                 long when) {
        // Same 0..999 id range and collision behaviour as micro-app notices.
        int notifyId = (int) (System.currentTimeMillis() % 1000); //唯一通知ID
        // No delete intent is set here, so dismissing this notification sends nothing to
        // NoticesBroadcastReceiver.
        Intent pendingIntent = new Intent(context, SuspensionNoticeActivity.class);
        pendingIntent.setAction(context.getPackageName());
        pendingIntent.putExtra("noticeType", "elseNotice");
        PendingIntent pIntentDefault = PendingIntent.getActivity(context, notifyId,
                pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager managerCompat = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (managerCompat == null) {
            return;
        }
        NotificationCompat.Builder builder;
        NotificationChannel channel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String AUTO_CLOCK_CHANNEL_ID = "zhixin_notification_auto_clock";
            channel = new NotificationChannel(AUTO_CLOCK_CHANNEL_ID, "打卡通知提醒",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("考勤自动打卡");
            //不显示桌面icon右上角的小圆点
            channel.setShowBadge(false);
            // This runs on every call. Creating a channel with an id that already exists does not
            // add a second channel.
            managerCompat.createNotificationChannel(channel);
            // The builder uses the application context. The passed context is used only for the
            // intent and the manager.
            builder = new NotificationCompat.Builder(App.getContext(), channel.getId());
        } else {
            builder = new NotificationCompat.Builder(App.getContext());
        }
        Notification notification = builder.setSmallIcon(R.drawable.app_logo_zhi_xin)
                .setContentText(content)
                .setWhen(when)
                .setContentIntent(pIntentDefault)
                .setContentTitle(title)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        //noinspection ConstantConditions
        managerCompat.notify(notifyId, notification);
        // Unlike the other two methods, this one does not recount or update the launcher badge.
        NoticesManager.add(notifyId, builder.build());
    }
}
