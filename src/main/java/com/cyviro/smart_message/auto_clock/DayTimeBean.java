/*
 * Holds one day's auto clock-in state as plain fields with getters and setters and no logic of its
 * own. The fields say whether auto clock-in is on, whether the punch is the off-work one, and
 * whether the current moment falls inside an on- or off-work window. They also carry the start
 * time as a long and the calendar time split into year through second, plus AM and 24-hour flags.
 * Callers fill the bean and read it back, and every field stays false or zero until it is set.
 */
package com.cyviro.smart_message.auto_clock;

/**
 * 某天可以自动打卡的时间：是否开启、是否下班打卡、是否在打卡时间段内、打卡开始时间，以及当时的年月日时分秒
 */
public class DayTimeBean {

    private boolean autoClock;
    private boolean offWorkClock;
    private boolean inOnOrOffWorkClockTimeSpace;
    /**
     * Start of auto clock-in as a single long; nothing in the bean fixes its unit or its reference
     * point.
     */
    private long startAutoClockTimeLong;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;
    private int second;
    /**
     * The am and is24 flags are stored independently of hour, so the bean never converts hour
     * between 12- and 24-hour form.
     */
    private boolean am;
    private boolean is24;

    public boolean isAutoClock() {
        return autoClock;
    }

    public void setAutoClock(boolean autoClock) {
        this.autoClock = autoClock;
    }

    public boolean isOffWorkClock() {
        return offWorkClock;
    }

    public void setOffWorkClock(boolean offWorkClock) {
        this.offWorkClock = offWorkClock;
    }

    public boolean isInOnOrOffWorkClockTimeSpace() {
        return inOnOrOffWorkClockTimeSpace;
    }

    public void setInOnOrOffWorkClockTimeSpace(boolean inOnOrOffWorkClockTimeSpace) {
        this.inOnOrOffWorkClockTimeSpace = inOnOrOffWorkClockTimeSpace;
    }

    public long getStartAutoClockTimeLong() {
        return startAutoClockTimeLong;
    }

    public void setStartAutoClockTimeLong(long startAutoClockTimeLong) {
        this.startAutoClockTimeLong = startAutoClockTimeLong;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public boolean isAm() {
        return am;
    }

    public void setAm(boolean am) {
        this.am = am;
    }

    public boolean isIs24() {
        return is24;
    }

    public void setIs24(boolean is24) {
        this.is24 = is24;
    }
}
