/*
 * Listens for connectivity broadcasts and turns each into one connected or disconnected value,
 * which is saved through PrefManager and posted on the default EventBus as an
 * Event.NetConnectState. A connected active network is reported as true at once. A missing active
 * network is reported as false at once. When an active network exists but is not connected, a
 * Timer task runs three seconds later, tests reachability with the shell ping command, and reports
 * that result through the same two steps.
 */
package com.cyviro.smart_message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cache.PrefManager;

import com.im.base.Event;
import com.im.event_bus.EventBus;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import util.LogUtil;
import util.toast.ToastUtil;

public class SystemNetWorkReceiver extends BroadcastReceiver {

    /**
     * Holds the last result of the delayed ping probe; it is written inside the Timer task and
     * read right after in that same run.
     */
    private boolean flag = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the service lookup yields null, the broadcast is ignored and nothing is saved or
            // posted.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    // A connected active network skips the delayed probe, so the true state is
                    // stored and announced immediately.
                    if (mNetworkInfo.isConnected()) {
                        PrefManager.saveNetConnect(true);
                        EventBus.getDefault().post(new Event.NetConnectState(true));
                    } else {
                        //当有网络不可用的时候，等待3秒
                        Timer timer = new Timer();
                        // Each disconnected broadcast creates its own Timer and schedules a
                        // one-shot task after 3 * 1000 = 3000 ms, so the preference and event are
                        // updated from the Timer thread, not the caller's thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                flag = isNetworkOnline();
                                PrefManager.saveNetConnect(flag);
                                EventBus.getDefault().post(new Event.NetConnectState(flag));
                            }
                        }, 3 * 1000);
                    }
                } else {
                    // With no active network at all there is nothing to wait for, so false is
                    // stored and posted right away.
                    PrefManager.saveNetConnect(false);
                    EventBus.getDefault().post(new Event.NetConnectState(false));
                }
            }
        } catch (NullPointerException e) {
            // Exceptions are logged and swallowed so none leaves onReceive; in that case no state
            // is saved or posted.
            LogUtil.e("SystemNetWorkReceiver", e.toString());
        } catch (Exception e) {
            LogUtil.e("SystemNetWorkReceiver", e.toString());
        }
    }

    //判断是否有网络连接
    private boolean isNetworkOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Sends a single echo request (-c 1); waitFor blocks the calling Timer thread until
            // the process exits, and exit code 0 means a reply came back.
            Process ipProcess = runtime.exec("ping -c 1 www.baidu.com");
            int exitValue = ipProcess.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                // The second host is tried only when the first ping exits nonzero; the result is
                // then whether this second ping exits with 0.
                Process goolgeProcess = runtime.exec("ping -c 1 www.wechat.com");
                int waitFor = goolgeProcess.waitFor();
                return waitFor == 0;
            }
        } catch (IOException | InterruptedException e) {
            // Failing to start the process or being interrupted while waiting counts as offline.
            e.printStackTrace();
            return false;
        }
    }

    //判断是否为WIFI(暂时用不上)
    @SuppressWarnings("unused")
    private boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Gives true only when an active network exists and its type is TYPE_WIFI; a null active
        // network gives false.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("unused")
    private void netAlreadyConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // Mobile and Wi-Fi are checked on their own, so both toasts can show when both are
        // connected or connecting.
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING) {
            ToastUtil.showToast("GPRS已经连接");
        }
        if (wifiState == NetworkInfo.State.CONNECTED ||
                wifiState == NetworkInfo.State.CONNECTING) {
            ToastUtil.showToast("WIFI已经连接");
        }
    }
}
