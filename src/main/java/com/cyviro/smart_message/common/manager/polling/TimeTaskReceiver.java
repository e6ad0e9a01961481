/*
 * Handles each alarm broadcast armed by TimeTaskService, switching on the "taskCode" extra.
 * Polling codes 101 to 103 notify IncrementalDataManager and, when their registered repeat type is
 * 0, ask the service to arm the next one-shot alarm. Codes 110 and 111 start clock-in or
 * clock-out.
 */
package com.cyviro.smart_message.common.manager.polling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;

/**
 * 时间轮询任务监听接收
 */
public class TimeTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra yields 0, which matches no case and is ignored.
        int taskCode = intent.getIntExtra("taskCode", 0);
        switch (taskCode) {
            case 101:
            case 102:
            case 103:
                //通知业务
                IncrementalDataManager.getInstance().TimeTaskIndex(taskCode);
                //重新开始任务
                TaskParameter taskParameter = TaskNameCode.getValueByCode(taskCode);
                // Re-arming needs the application and its service reference; if either is missing,
                // this task's chain of one-shot alarms stops here.
                if (taskParameter != null && taskParameter.getRepeatType() == 0 && App.getInstance() != null && App.getInstance().getTimeTaskService() != null) {
                    App.getInstance().getTimeTaskService().resetTimeTask(taskCode);
                }
                break;
            case 110:
                //上班自动打卡
                IncrementalDataManager.getInstance().autoClockWithRepeat(true);
                break;
            case 111:
                //下班自动打卡
                IncrementalDataManager.getInstance().autoClockWithRepeat(false);
                break;
        }
    }

}
