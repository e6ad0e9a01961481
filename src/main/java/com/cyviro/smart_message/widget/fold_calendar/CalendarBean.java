/*
 * Mutable holder for one calendar date as separate year, month and day ints; the setters store
 * values as given, with no range checks.
 */
package com.cyviro.smart_message.widget.fold_calendar;

/**
 * 日历中的一天
 */
public class CalendarBean {

    private int year;
    private int month;
    private int day;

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
}
