/*
 * Keeps this service in the foreground, schedules a repeating wake-up broadcast and logs the
 * current network name and IP address. Each onStartCommand promotes the service to the foreground,
 * arms a five-minute inexact alarm that broadcasts the action com.wake.gray, and fills connectName
 * and connectIp from the connected Wi-Fi (or marks the mobile network). It then logs those values
 * at once and again when the server time request succeeds. onDestroy cancels the foreground
 * notification on API 18 and above and starts the service again, and START_STICKY asks the system
 * to recreate it after it is killed.
 */
package com.cyviro.smart_message.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.text.format.Formatter;
import android.util.Log;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.SystemInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import rx.schedulers.Schedulers;

import util.LogUtil;

/**
 * 灰色保活，前台服务
 *
 */

public class AppForGroundService extends Service {
    /**
     * Used both as the foreground notification id and as the id cancelled in onDestroy, so the two
     * must stay equal.
     */
    public final static int GRAY_SERVICE_ID = -1000;
    private final static int WAKE_REQUEST_CODE=6666;
    /**
     * 300000 ms is five minutes; because the alarm is inexact, the system may shift or batch
     * deliveries.
     */
    private final static int ALARM_INTERVAL=300000;// 5分钟
    private String connectName = "";
    private String connectIp = "";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        Log.i("AppForGroundService", "AppForGroundService->onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("AppForGroundService", "AppForGroundService->onStartCommand");
        // Below API 18 a bare Notification is passed; from API 18 on, the notification comes from
        // CancelForGroundNoticeService.grayNotification, and that service is started first.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
            //Android4.3以下灰色保活手段
            startForeground(GRAY_SERVICE_ID, new Notification());
        }else{
            //API 18以上，启动CancelForGroundNoticeService，并将本服务置为前台
            startService(new Intent(this, CancelForGroundNoticeService.class));
            startForeground(GRAY_SERVICE_ID, CancelForGroundNoticeService.grayNotification(this));
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
        Intent i = new Intent();
        i.setAction("com.wake.gray"); //添加唤醒Action
        // The fixed request code and FLAG_UPDATE_CURRENT yield the same PendingIntent on every
        // start, so each call replaces the earlier repeating alarm instead of adding another. The
        // first trigger is the current time.
        PendingIntent operation = PendingIntent.getBroadcast(this, WAKE_REQUEST_CODE, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        //设置唤醒间隔
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), ALARM_INTERVAL, operation);
        Context context = this.getApplicationContext();
        if (context == null) {
            throw new NullPointerException("上下文 context is null");
        }
        // Reset on every start so values from an earlier call are not logged when the network has
        // changed.
        connectName = "";
        connectIp = "";
        if (isWifiEnabled()){
            WifiManager wm = (WifiManager) context.getSystemService(WIFI_SERVICE);
            if (wm == null) {
            } else {
                WifiInfo winfo = wm.getConnectionInfo();
                if (winfo == null) {
                } else {
                    String name = winfo.getSSID();
                    // getSSID returns the name wrapped in quotes, so "\"Office\"" becomes Office.
                    // An unquoted name, or one of two characters or fewer, leaves connectName
                    // empty.
                    if (name.length() > 2 && name.charAt(0) == '"'
                            && name.charAt(name.length() - 1) == '"') {
                        connectName = name.substring(1, name.length() - 1);
                    }
                    int ipAddress = winfo.getIpAddress();
                    // formatIpAddress turns the little-endian int into dotted form, so 0x0100A8C0
                    // becomes 192.168.0.1.
                    connectIp = Formatter.formatIpAddress(ipAddress);
                }
            }
        }else {
            // On the mobile network connectIp stays empty.
            connectName = "移动网";
        }
        LogUtil.p(System.currentTimeMillis(), "打卡成功" + "connectName:" + connectName + "---" + "connectIp:" + connectIp);
        //服务器获取当前时间
        RetrofitHandler.getService(SystemInterface.class)
                .getNowTime()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // The callback reads the fields when it runs, so it logs whatever the
                        // latest onStartCommand has stored.
                        LogUtil.e("打卡", "打卡成功" + "connectName:" + connectName + "---" + "connectIp:" + connectIp);
                        LogUtil.p(System.currentTimeMillis(), "打卡成功" + "connectName:" + connectName + "---" + "connectIp:" + connectIp);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
        return START_STICKY;
    }

    /**
     * WiFi是否已开启并已连接
     *
     * @return
     */
    private boolean isWifiEnabled() {
        Context context = this.getApplicationContext();
        if (context == null) {
            throw new NullPointerException("上下文 context is null");
        }
        // 获取wifi服务
        WifiManager wm = (WifiManager) context.getSystemService(WIFI_SERVICE);
        int wifiState = wm.getWifiState();
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            // 再拿到连接管理器，查看wifi网络的状态
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            // Wi-Fi counts only when the radio is enabled and the Wi-Fi network reports connected;
            // if it is enabled but disconnected, the result is false.
            boolean isConnected = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
            if (isConnected) {
                return true;
            } else
                return false;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            //API >= 18 时，移除通知
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Cancels the notification posted under the same id that startForeground used.
            manager.cancel(GRAY_SERVICE_ID);
        }
        //重新启动本服务
        startService(new Intent(getApplicationContext(), AppForGroundService.class));
    }
}
