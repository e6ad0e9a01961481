/*
 * Reacts to screen-unlock broadcasts and once-a-minute time-tick broadcasts. An unlock triggers
 * the auto-clock screen-on handling and a conversation check. Each tick runs the conversation
 * check while the app is in the foreground, then decides whether to rebuild the alarm manager
 * through the time task service. The timing state lives in instance fields, so it lasts only as
 * long as this receiver object.
 */
package com.cyviro.smart_message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.auto_clock.AutoClockUtil;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.util.SystemActionTimeTickUtil;

public class ScreenUnlockReceiver extends BroadcastReceiver {

    /**
     * Stays zero until the first rebuild succeeds; while the service is unavailable, each tick
     * tries again.
     */
    private long lastTime = 0;
    private long lastCheckAlarmServerTime = 0;
    private int indexSpace = 5;

    public ScreenUnlockReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        // 屏幕解锁
        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            IncrementalDataManager.getInstance().autoClockScreenOn();
            SystemActionTimeTickUtil.analysisUserSendLastMessageInConversation();
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            if (App.getInstance().getAppForeGround()) {
                SystemActionTimeTickUtil.analysisUserSendLastMessageInConversation();
            }
            if (lastTime == 0) {
                if (App.getInstance() != null && App.getInstance().getTimeTaskService() != null) {
                    App.getInstance().getTimeTaskService().initAltoClockManager();
                    lastTime = System.currentTimeMillis();
                }
            } else {
                long startTime = System.currentTimeMillis();
                // Asks AutoClockUtil for a fresh interval at most once every two minutes. Between
                // checks the last value is reused, which starts at 5.
                if (lastCheckAlarmServerTime == 0 || startTime - lastCheckAlarmServerTime >= 1000 * 60 * 2) {
                    indexSpace = AutoClockUtil.autoClockTimeSpace(startTime);
                    lastCheckAlarmServerTime = startTime;
                }
                if (indexSpace < 0) {
                    return;
                }
                // indexSpace is in minutes. With an interval of 5 and a rebuild 300,000 ms ago,
                // the difference equals 5 * 60 * 1000 and the manager is rebuilt. A negative
                // interval has already returned above, so no rebuild happens.
                if (startTime - lastTime >= indexSpace * 60 * 1000) {
                    if (App.getInstance() != null && App.getInstance().getTimeTaskService() != null) {
                        App.getInstance().getTimeTaskService().initAltoClockManager();
                        lastTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }
}
