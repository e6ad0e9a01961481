/*
 * Schedules exact one-shot alarms that fire TimeTaskReceiver broadcasts, for two families: polling
 * tasks stored per user, and auto-clock alarms. startTask must run first: it obtains the
 * AlarmManager, then on background threads reconciles the stored task list with TaskNameCode and
 * arms the alarms. The activity and intent set along the way are reused by every later
 * setAlarmManager call. Each polling alarm fires once, and the receiver calls resetTimeTask to arm
 * the next. Pending intents are kept by code in taskMap and autoClockMap so they can be cancelled,
 * and unbinding cancels only the polling ones.
 */
package com.cyviro.smart_message.common.manager.polling;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import cache.PrefManager;

import com.cyviro.smart_message.auto_clock.AutoClockUtil;
import com.cyviro.smart_message.auto_clock.DayTimeBean;
import com.cyviro.smart_message.util.ThreadUtil;

import greendao.bean_dao.TimeTaskBean;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.LogUtil;

/**
 * 时间轮询服务
 */
public class TimeTaskService extends Service {

    /**
     * Null until startTask or autoClock fetches it; cancelAllTask and cancelTaskByTaskCode call it
     * without a null check, so one of those must run first.
     */
    private AlarmManager alarmManager;
    /**
     * Shared template intent aimed at TimeTaskReceiver and rebuilt by each initPollingManager run.
     * setAlarmManager rewrites its "taskCode" extra before every use, so calls must not
     * interleave.
     */
    private Intent intent;
    private Activity activity;
    /**
     * Bound clients reach this instance through getService to call startTask and the cancel
     * methods.
     */
    public final IBinder mBinder = new TimeTaskServiceBinder();
    /**
     * Polling pending intents keyed by task code. resetTimeTask re-arms only codes present here,
     * so a task removed by cancelAllTask or cancelTaskByTaskCode is not re-armed when its
     * broadcast arrives.
     */
    private Map<Integer, PendingIntent> taskMap = new HashMap<>();
    /**
     * Auto-clock pending intents keyed by 110 or 111; only cancelAutoClockTask clears them.
     */
    private Map<Integer, PendingIntent> autoClockMap = new HashMap<>();

    public class TimeTaskServiceBinder extends Binder {
        public TimeTaskService getService() {
            return TimeTaskService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        //解绑
        cancelAllTask();
        return super.onUnbind(intent);
    }

    /**
     * 设置时间轮询服务
     * @param activity
     */
    public void startTask(Activity activity) {
        // Must be set before both init calls, because their background threads use this field when
        // arming alarms.
        this.alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        initPollingManager(activity);
        initAltoClockManager();
    }

    /**
     * 以下是异步任务
     * 第一个是轮询任务，第二个是自动打卡任务
     */

    /**
     * 初始化轮询任务
     */
    private void initPollingManager(Activity ac) {
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                // The activity is stored on the worker thread and later serves as the Context for
                // every polling PendingIntent.
                activity = ac;
                if (activity == null) {
                    return;
                }
                intent = new Intent(activity, TimeTaskReceiver.class);
                //设置任务数据
                List<TimeTaskBean> taskList = setTimeTaskData();
                if (taskList == null || taskList.size() == 0) {
                    return;
                }
                //设置任务
                for (TimeTaskBean task : taskList) {
                    // Repeat type 1 arms only when there is no run history or the newest result
                    // (the last in the list) failed. Type 0 always arms, and any other value is
                    // skipped.
                    if (task.getTaskRepeatType() == 1) {
                        //没有执行记录时直接设置
                        if (task.getTaskRunResultBeans() == null || task.getTaskRunResultBeans().size() == 0) {
                            setAlarmManager(task.getTaskCode(), task.getTaskRepeatSpace());
                        } else {
                            //判断最近一次是否执行失败
                            if (!task.getTaskRunResultBeans().get(task.getTaskRunResultBeans().size() - 1).getIsTaskSuccess()) {//是的
                                setAlarmManager(task.getTaskCode(), task.getTaskRepeatSpace());
                            }
                        }
                    } else if (task.getTaskRepeatType() == 0) {
                        setAlarmManager(task.getTaskCode(), task.getTaskRepeatSpace());
                    }
                }
                taskList.clear();
            }
        });
    }

    /**
     * 初始化自动打卡任务
     */
    public void initAltoClockManager() {
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                if (AutoClockUtil.hasAutoClockLimit())
                    autoClock();
            }
        });
    }

    /**
     * 自动打卡
     */
    public void autoClock() {
        if (alarmManager == null)
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Asks for today's auto-clock window from the current time, then arms one alarm: 111 for
        // the off-work clock, otherwise 110, at the window's start time.
        DayTimeBean todayAutoClockTime = AutoClockUtil.getCanAutoClockTime(getApplicationContext(), System.currentTimeMillis());
        if (todayAutoClockTime.isAutoClock()) {
            //设置闹钟任务，111为下班打卡，110为上班打卡
            setAutoClockAlarm(
                    todayAutoClockTime.isOffWorkClock()
                            ? 111 : 110,
                    todayAutoClockTime.getStartAutoClockTimeLong());
        }
    }

    /**
     * 初始化所有任务到数据库中
     * 返回值为最终要做的任务
     */
    private List<TimeTaskBean> setTimeTaskData() {
        // Stays null if the first read throws. Because exceptions are only logged, the caller may
        // get null or a list read before a later write failed, and then arms nothing or only those
        // rows.
        List<TimeTaskBean> taskList = null;
        try {
            taskList = DataCenter.instance().getTaskList(PrefManager.getUserMessage().getId());
            // First run for this user seeds one row per registered constant, keyed user id + "and"
            // + code; for example, user id 42 and Micro_Notice give "42and102".
            if (taskList == null || taskList.size() == 0) {//没存任务的时候
                taskList = new ArrayList<>();
                //把注册的任务加进来放数据库
                for (TaskNameCode taskName : TaskNameCode.values()) {
                    taskList.add(new TimeTaskBean(null, PrefManager.getUserMessage().getId() + "and" + taskName.getCode(),
                            taskName.getParameter().getName(), taskName.getCode(), PrefManager.getUserMessage().getId(), taskName.getParameter().getRepeatType(), taskName.getParameter().getSpace(), taskName.getParameter().getRunType()));
                }
                if (taskList.size() > 0) {
                    DataCenter.instance().addTimeTask(taskList);
                }
            } else {
                // Every stored row starts as a deletion candidate, and each one matched to a
                // registered code is removed from the candidates, so what remains is no longer
                // registered.
                List<TimeTaskBean> toDeleteMenuBeans = new ArrayList<>();
                toDeleteMenuBeans.addAll(taskList);
                List<TimeTaskBean> handledMenuBeans = new ArrayList<>();
                //逐个检查注册的任务
                for (TaskNameCode taskName : TaskNameCode.values()) {
                    TimeTaskBean getTaskList = DataCenter.instance().getTimeTask(PrefManager.getUserMessage().getId(), taskName.getCode());
                    if (getTaskList == null) {//不存在
                        //数据库中没有该任务，新建
                        handledMenuBeans.add(new TimeTaskBean(null, PrefManager.getUserMessage().getId() + "and" + taskName.getCode(),
                                taskName.getParameter().getName(), taskName.getCode(), PrefManager.getUserMessage().getId(), taskName.getParameter().getRepeatType(), taskName.getParameter().getSpace(), taskName.getParameter().getRunType()));
                        continue;
                    }
                    //看看数据库是否最新的，不是则更新
                    if (taskName.getParameter().getSpace() != getTaskList.getTaskRepeatSpace()
                            || taskName.getParameter().getRepeatType() != getTaskList.getTaskRepeatType()
                            || taskName.getParameter().getRunType() != getTaskList.getTaskRunType()) {
                        //设置最新数据
                        getTaskList.setTaskRepeatSpace(taskName.getParameter().getSpace());
                        getTaskList.setTaskRepeatType(taskName.getParameter().getRepeatType());
                        getTaskList.setTaskRunType(taskName.getParameter().getRunType());
                        handledMenuBeans.add(getTaskList);
                    }
                    //移除后剩下的就是已不再注册的任务
                    toDeleteMenuBeans.remove(getTaskList);
                }
                //新增或更新的任务写入数据库
                if (handledMenuBeans.size() > 0) {
                    DataCenter.instance().addTimeTask(handledMenuBeans);
                }
                //删除已不再注册的任务
                if (toDeleteMenuBeans.size() > 0) {
                    DataCenter.instance().deleteTimeTask(toDeleteMenuBeans);
                    toDeleteMenuBeans.clear();
                }
                //重新读取最终要执行的任务
                taskList = DataCenter.instance().getTaskList(PrefManager.getUserMessage().getId());
            }
        } catch (Exception e) {
            LogUtil.e("TimeTaskService", e.getMessage());
        }
        return taskList;
    }

    /**
     * 设置时间任务
     * @param taskRepeatSpace 时间延时
     */
    private synchronized void setAlarmManager(final int taskCode, long taskRepeatSpace) {
        try {
            intent.putExtra("taskCode", taskCode);
            // Using the task code as request code with FLAG_CANCEL_CURRENT gives each code its own
            // PendingIntent and replaces any earlier one for that code, together with its extras.
            PendingIntent pi = PendingIntent.getBroadcast(activity, taskCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // Overwrites any earlier entry for the same code, keeping only the latest
            // PendingIntent.
            taskMap.put(taskCode, pi);

            // The alarm is relative to now: Micro_Notice fires at now + 300000 ms, Update_Users at
            // now + 3600000 ms (INTERVAL_HOUR). On API 23 and above, the allow-while-idle variant
            // also fires in Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + taskRepeatSpace, pi);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + taskRepeatSpace, pi);
            }
        } catch (Exception e) {
            LogUtil.e("TimeTaskService", "task alarm set error taskCode " + taskCode + e.getMessage());
        }
    }

    /**
     * 重置单个任务，实际上就是重新设置
     */
    public void resetTimeTask(final int taskCode) {
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                synchronized (TimeTaskService.this) {
                    // Runs under the same monitor as setAlarmManager and the cancel methods, so it
                    // cannot interleave with a cancel. It takes the interval from the enum, not
                    // from the stored row.
                    if (taskMap.size() > 0 && taskMap.get(taskCode) != null) {
                        setAlarmManager(taskCode, TaskNameCode.getValueByCode(taskCode).getSpace());
                    }
                }
            }
        });
    }

    /**
     * 重置所有任务
     * 实际上就是删除掉现有任务配置好的定时器
     */
    public synchronized void cancelAllTask() {
        //循环删除定时器服务
        if (taskMap.size() > 0) {
            // Cancelling with the stored PendingIntent matches the alarm armed by setAlarmManager
            // for that code.
            for (PendingIntent value : taskMap.values()) {
                alarmManager.cancel(value);
            }
            taskMap.clear();
        }
    }

    /**
     * 删除指定的任务
     */
    public synchronized void cancelTaskByTaskCode(final int code) {
        // Unknown codes are ignored; a cancelled code is also dropped from taskMap, so
        // resetTimeTask will not revive it.
        if (taskMap.size() > 0 && taskMap.get(code) != null) {
            alarmManager.cancel(taskMap.get(code));
            taskMap.remove(code);
        }
    }

    public void cancelAutoClockTask() {
        // Unlike the polling cancels, this checks alarmManager for null, so it is harmless before
        // startTask.
        if (autoClockMap.size() > 0 && alarmManager != null) {
            for (PendingIntent value : autoClockMap.values()) {
                alarmManager.cancel(value);
            }
            autoClockMap.clear();
        }
    }


    /**
     * 设置自动打卡任务
     */
    private void setAutoClockAlarm(int taskCode, long triggerAtTime) {
        LogUtil.p(triggerAtTime, taskCode == 111 ? "开启下班打开时钟":"开启上班打卡时钟");
        try {
            // Builds a fresh intent from the application context, so it does not depend on the
            // activity or the shared polling intent.
            Intent intentClock = new Intent(getApplicationContext(), TimeTaskReceiver.class);
            intentClock.putExtra("taskCode", taskCode);
            Context context = getApplicationContext();
            // Request codes 110 and 111 differ from polling codes 101 to 103, so these pending
            // intents never replace polling ones.
            PendingIntent pi = PendingIntent.getBroadcast(context, taskCode, intentClock, PendingIntent.FLAG_CANCEL_CURRENT);
            autoClockMap.put(taskCode, pi);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // triggerAtTime is an absolute wall-clock time, unlike the polling alarms, which
                // add an interval to now.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
            }
        } catch (Exception e) {
            LogUtil.e("TimeTaskService", "task alarm set error taskCode " + taskCode + e.getMessage());
        }
    }

}
