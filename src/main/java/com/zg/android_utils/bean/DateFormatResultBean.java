package com.zg.android_utils.bean;

/**
 * A formatted time for display, and whether it falls on the current day.
 */
public class DateFormatResultBean {

    private String time;
    private boolean currentDay;

    public DateFormatResultBean(String time, boolean currentDay) {
        this.time = time;
        this.currentDay = currentDay;
    }

    public String getTime() {
        return time;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }
}
