package com.cyviro.smart_message.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.cyviro.smart_message.R;

/**
 * 与 AppForGroundService 用同一个通知id置为前台后立即退出前台，把前台服务的通知一起移除
 */
public class CancelForGroundNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(AppForGroundService.GRAY_SERVICE_ID, grayNotification(this));
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    /**
     * The notification both services put in the foreground. Android 8 and later reject one
     * without a channel and an icon, so there it goes on the quiet "其他通知" channel.
     */
    static Notification grayNotification(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Notification();
        }
        NotificationChannel channel = new NotificationChannel("zhixin_notification_else",
                "其他通知", NotificationManager.IMPORTANCE_MIN);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        return new Notification.Builder(context, channel.getId())
                .setSmallIcon(R.drawable.app_logo_zhi_xin).build();
    }
}
