/*
 * Creates the auto clock-in notification channel and builds notifications for it. The constructor
 * creates the low-importance channel only when the system has none with that id, and turns its
 * sound and vibration off. getAndroidChannelNotification then returns a builder bound to that
 * channel, with the given title and text, the app icon, the current time, and a tap that opens
 * SuspensionNoticeActivity. The class is annotated for Android 8.0 because NotificationChannel and
 * the channel-id Builder constructor require it.
 */
package com.cyviro.smart_message.auto_clock;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.SuspensionNoticeActivity;

import util.NotificationChannelIdAndName;

/**
 * 自动打卡定位时的前台通知（Android 8.0 起需要通知渠道，用打卡通知渠道）
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationGetLocationUtils {

    /**
     * Stored as given and used later to build the intent and the builder.
     */
    private final Context context;

    public NotificationGetLocationUtils(Context context) {
        this.context = context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is built only when absent, so later constructions skip it; a null manager
        // skips creation entirely.
        if (manager != null && manager.getNotificationChannel(NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_ID) == null) {
            NotificationChannel channel = new NotificationChannel(NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_ID,
                    NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_DESCRIPTION);
            // A null sound plus disabled vibration keep the channel silent.
            channel.setSound(null, null);
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);
        }
    }

    public Notification.Builder getAndroidChannelNotification(String title, String content) {
        Intent intent = new Intent(context, SuspensionNoticeActivity.class);
        // Request code 0 with the same intent returns the same PendingIntent on every call;
        // FLAG_IMMUTABLE keeps other apps from changing the intent and is required when targeting
        // Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The builder is returned unbuilt so the caller can add more; setOnlyAlertOnce makes
        // updates posted under the same id alert only the first time.
        return new Notification.Builder(context, NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.app_logo_zhi_xin)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true);
    }
}
