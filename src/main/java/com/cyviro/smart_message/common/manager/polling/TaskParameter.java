package com.cyviro.smart_message.common.manager.polling;

/**
 * 时间轮询任务定义参数类
 */
public class TaskParameter {

    private String name;//任务名称
    /**
     * Delay in milliseconds from the moment the alarm is set, not a fixed rate. For example, 5 *
     * 60 * 1000 = 300000 ms fires five minutes later.
     */
    private long space;//任务延迟时间
    /**
     * With 0 the receiver reschedules after every run. With 1 it is scheduled at start only, never
     * rescheduled.
     */
    private int repeatType;//任务重复模式，0表示循环执行，1表示仅在上次执行失败时执行
    /**
     * In this package it is only stored and compared to detect changed definitions.
     */
    private int runType;//任务运行类型


    /**
     * @param name       任务名称
     * @param space      任务延迟时间 用毫秒计算
     * @param repeatType 任务重复模式 0表示循环执行，1表示仅在上次执行失败时执行
     * @param runType    任务运行类型
     */
    public TaskParameter(String name, long space, int repeatType, int runType) {
        this.name = name;
        this.space = space;
        this.repeatType = repeatType;
        this.runType = runType;
    }

    public String getName() {
        return name;
    }

    public long getSpace() {
        return space;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public int getRunType() {
        return runType;
    }
}
