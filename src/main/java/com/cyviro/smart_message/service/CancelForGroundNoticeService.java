package com.cyviro.smart_message.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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
        startForeground(AppForGroundService.GRAY_SERVICE_ID, new Notification());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
