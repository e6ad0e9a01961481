/*
 * Registry of polling tasks, each pairing an integer code with its default TaskParameter. The code
 * travels to TimeTaskReceiver as the "taskCode" extra, and TimeTaskService copies these entries
 * into the database and looks up the interval by code when it re-arms an alarm.
 */
package com.cyviro.smart_message.common.manager.polling;

import android.app.AlarmManager;

/**
 * 时间轮询任务备注
 */
public enum TaskNameCode {

    /**
     * 注册任务 参数传给TaskParameter
     * 静默刷新用户数据
     */
    Update_Users(101, new TaskParameter("update_users", AlarmManager.INTERVAL_HOUR,0,1)),

    /**
     * 注册任务 参数传给TaskParameter
     * 微公告轮询任务
     */
    Micro_Notice(102, new TaskParameter("micro_notice", 5 * 60 * 1000,0,1)),

    /**
     * 注册任务 参数传给TaskParameter
     * 微脂油获取信息轮询
     */
    Micro_ZHI_YOU_UNREAD(103, new TaskParameter("micro_zhi_you_unread", 8 * 60 * 1000,0,1)),

    ;


    private int code;
    private TaskParameter parameter;

    TaskNameCode(int code, TaskParameter parameter) {
        this.code = code;
        this.parameter = parameter;
    }

    public int getCode() {
        return code;
    }

    public TaskParameter getParameter() {
        return parameter;
    }

    /**
     * Scans every constant in turn and returns null for unregistered codes such as 110 or 111, so
     * callers must check the result.
     */
    public static TaskParameter getValueByCode(int code) {
        for (TaskNameCode value : values()) {
            if (code == value.code) {
                return value.parameter;
            }
        }
        return null;
    }

}
