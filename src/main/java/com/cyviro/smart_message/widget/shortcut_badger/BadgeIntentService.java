/*
 * Service that turns each incoming intent into a system notification for either an IM conversation
 * or a micro-app notice, then refreshes the launcher badge count. onHandleIntent reads the title,
 * content, time and IM flag from the intent and builds a SuspensionNoticeActivity intent with
 * routing extras. It picks action_id from the conversation record, from the shared summary id, or
 * from the clock. That one id is the notification id, the request code of both PendingIntents, the
 * extra on the dismissal broadcast and the key in NoticesManager.
 */
package com.cyviro.smart_message.widget.shortcut_badger;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.SuspensionNoticeActivity;
import com.cyviro.smart_message.common.manager.NoticesManager;
import com.cyviro.smart_message.receiver.NoticesBroadcastReceiver;

import greendao.bean_dao.NotificationMemberAndType;
import greendao.util.DataCenter;

import java.util.Map;

public class BadgeIntentService extends IntentService {
    private NotificationManager mNotificationManager;
    /**
     * Extra keys that callers use when starting this service. The two conversation keys are read
     * only when NOTIFICATION_IS_IM is true.
     */
    public static String NOTIFICATION_TIME = "notificationTime";
    public static String NOTIFICATION_CONTENT = "notificationContent";
    public static String NOTIFICATION_TITLE = "notificationTitle";
    public static String NOTIFICATION_ID = "notificationId";
    public static String NOTIFICATION_IS_IM = "notificationIsIM";

    public static String CONVERSATION_ID = "conversationId";
    public static String CONVERSATION_TYPE = "conversationType";

    /**
     * Never assigned, so it keeps the default 0. In hidden-content IM mode every conversation
     * posts under this one id, so the summary notification is replaced rather than stacked.
     */
    private static int NOTIFY_ID;
    private static final String NOTIFICATION_CHANNEL = "com.cyviro.smart_message";
    /** Non-zero id of the notification shown while this service runs in the foreground. */
    private static final int FOREGROUND_ID = Integer.MAX_VALUE;
    /**
     * Template for the hidden-content IM summary. The first %s takes the map's users value and the
     * second takes its count value.
     */
    private static final String MSG_CH = "%s个联系人或群发来%s条消息";

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later the channel must exist before anything is posted to it. The minimal
        // notification under FOREGROUND_ID keeps the service in the foreground while it works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannel();
            startForeground(FOREGROUND_ID, new Notification.Builder(this, NOTIFICATION_CHANNEL)
                    .setSmallIcon(R.drawable.app_logo_zhi_xin).build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String notificationContent = intent.getStringExtra(NOTIFICATION_CONTENT);
            String notificationTitle = intent.getStringExtra(NOTIFICATION_TITLE);
            // A missing time defaults to 0, which setWhen then uses as the notification timestamp.
            long notificationTime = intent.getLongExtra(NOTIFICATION_TIME, 0);
            boolean notificationIsIM = intent.getBooleanExtra(NOTIFICATION_IS_IM, false);

            // mobile and domainId select this user's records in DataCenter, both for the notice
            // lookup and for the badge count. domainId is null when no company is stored.
            String mobile = PrefManager.getUserMessage().getId();
            CompanyUserMessage info = PrefManager.getCurrentCompany();
            String domainId =info == null ? null : info.getCorpId();
            Intent resultIntent = new Intent(getApplicationContext(), SuspensionNoticeActivity.class);
            resultIntent.setAction(getApplication().getPackageName());
            int action_id = 0;
            if (notificationIsIM) {//IM
                //IM会话id
                String conversationId = intent.getStringExtra(CONVERSATION_ID);
                //IM类型
                String conversationType = intent.getStringExtra(CONVERSATION_TYPE);
                resultIntent.putExtra("noticeType", "conversation");
                resultIntent.putExtra("conversationId", conversationId);
                resultIntent.putExtra("conversationType", conversationType);
                resultIntent.putExtra("conversationName", notificationTitle);

                //1、查询符合条件所有通知
                NotificationMemberAndType record = null;

                // When set to "open", the stored conversation record supplies both the
                // unread-count prefix and the notification id. For example, count 3 and text hi
                // give [3条]hi. Without a record, nothing is posted.
                if (PrefManager.getPushDetailSet().equals("open")) {
                    //正常展示推送内容
                    record = DataCenter.instance().getNotice(mobile, conversationType, conversationId, domainId);
                    if (record == null) {
                        return;
                    }
                    notificationContent = "[" + record.getCount() + "条]" + notificationContent;
                    action_id = record.getNotificationId();
                } else {
                    //不展示内容
                    Map numMap = DataCenter.instance().getIMSystemNoticeUsersAndNum(mobile);
                    // A null map means there is nothing to summarize. NoticesManager is told to
                    // remove the shared summary id, and nothing is posted.
                    if (numMap == null) {
                        NoticesManager.remove(NOTIFY_ID);
                        return;
                    }
                    action_id = NOTIFY_ID;
                    // For example, users 2 and count 5 produce a summary saying 2 contacts or
                    // groups sent 5 messages.
                    notificationContent = String.format(MSG_CH, numMap.get("users"), numMap.get("count"));
                }
            } else {//微应用通知
                String url = intent.getStringExtra("url");
                String corpId = intent.getStringExtra("corpId");//目标id
                String uid = intent.getStringExtra("uid");
                String para = intent.getStringExtra("para");
                String useWNSDK = intent.getStringExtra("useWNSDK");
                resultIntent.putExtra("noticeType", "microAppNotice");
                resultIntent.putExtra("url", url);
                resultIntent.putExtra("corpId", corpId);
                resultIntent.putExtra("uid", uid);
                resultIntent.putExtra("para", para);//自定义参数
                resultIntent.putExtra("useWNSDK", useWNSDK);
                //微应用设置
                if (PrefManager.getPushDetailSet().equals("open")) {
                    //正常展示推送内容
                } else {
                    //不展示内容
                    notificationContent = "你收到1条通知";
                }
                // The id is the millisecond clock modulo 1000, giving 0 to 999. A time ending in
                // 457 ms gives 457. Notices that share a remainder share an id, so the later one
                // replaces the earlier.
                action_id = (int) (System.currentTimeMillis() % 1000);
            }

            //移除消红点通知
            Intent notificationCancelledIntent = new Intent(getApplicationContext(), NoticesBroadcastReceiver.class);
            notificationCancelledIntent.setAction("notification_cancelled");
            // The dismissal broadcast carries the same id that the notification is posted under.
            notificationCancelledIntent.putExtra("type", action_id);
            // 给接收类传了一个当前时间相关常量
            Context cancelledContext = getApplicationContext();
            // action_id is the request code. With FLAG_UPDATE_CURRENT, a later notification with
            // the same id replaces the extras of the earlier PendingIntent.
            PendingIntent pendingIntent_cancelled = PendingIntent.getBroadcast(cancelledContext, action_id,
                    notificationCancelledIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //进入详情视图
            Context detailContext = getApplicationContext();
            // Extras are not part of a PendingIntent's identity. Intents that share action,
            // component and action_id reuse one PendingIntent, and FLAG_UPDATE_CURRENT gives it
            // the newest extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(detailContext, action_id,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // DEFAULT_ALL requests the default sound, vibration and lights. On O and later these
            // come from the channel settings instead.
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.app_logo_zhi_xin)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationContent)
                    .setWhen(notificationTime)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(pendingIntent_cancelled)
                    .setDefaults(Notification.DEFAULT_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an existing id does not add a second channel, so this
                // runs on every intent.
                setupNotificationChannel();
                builder.setChannelId(NOTIFICATION_CHANNEL);
            }
            Notification notification = builder.build();

            NotificationManager notificationManager = mNotificationManager;
            notificationManager.notify(action_id, notification);

            // A second build() result is stored in NoticesManager under the same id as the posted
            // notification.
            NoticesManager.add(action_id, builder.build());

            //设置手机桌面小红点
            int badgeCount = DataCenter.instance().getAllUnReadMessageAndNoticeNum(mobile,domainId);
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
        }
    }

    private void setupNotificationChannel() {
        // Default importance. The visible channel name is the channel id followed by " badger".
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL + " badger", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
    }
}
