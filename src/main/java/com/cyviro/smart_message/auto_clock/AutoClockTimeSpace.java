/*
 * Holds the on-work and off-work automatic clock-in windows as hour and minute strings, which
 * AutoClockUtil parses with Integer.valueOf and applies to today's date. Instances come from the
 * constructor, filled with 08:00–09:05 and 17:00–21:00 when nothing is stored, or from stored JSON
 * through Gson. Each getter returns its own default when the field is null, so stored JSON that
 * omits a key still yields a usable window. Any non-null value is passed through without checks.
 */
package com.cyviro.smart_message.auto_clock;

/**
 * 自动打卡的时间范围
 */
public class AutoClockTimeSpace {

    /**
     * These initializers do not run when Gson builds an instance, because the class has no no-arg
     * constructor and Gson then allocates it without calling one; the null fallbacks in the
     * getters cover that case.
     */
    private String onWorkStartHour = "08";
    private String onWorkStartMinute = "00";
    private String onWorkEndHour = "09";
    private String onWorkEndMinute = "05";
    private String offWorkStartHour = "17";
    private String offWorkStartMinute = "00";
    private String offWorkEndHour = "21";
    private String offWorkEndMinute = "00";

    /**
     * Stores every argument as given, including null, which the getters later replace with the
     * defaults.
     */
    public AutoClockTimeSpace(String onWorkStartHour, String onWorkStartMinute, String onWorkEndHour, String onWorkEndMinute, String offWorkStartHour, String offWorkStartMinute, String offWorkEndHour, String offWorkEndMinute) {
        this.onWorkStartHour = onWorkStartHour;
        this.onWorkStartMinute = onWorkStartMinute;
        this.onWorkEndHour = onWorkEndHour;
        this.onWorkEndMinute = onWorkEndMinute;
        this.offWorkStartHour = offWorkStartHour;
        this.offWorkStartMinute = offWorkStartMinute;
        this.offWorkEndHour = offWorkEndHour;
        this.offWorkEndMinute = offWorkEndMinute;
    }

    /**
     * Returns "08" only for null; an empty or non-numeric string is returned unchanged and makes
     * Integer.valueOf in AutoClockUtil throw NumberFormatException.
     */
    public String getOnWorkStartHour() {
        if (onWorkStartHour == null){
            return "08";
        }
        return onWorkStartHour;
    }

    public void setOnWorkStartHour(String onWorkStartHour) {
        this.onWorkStartHour = onWorkStartHour;
    }

    public String getOnWorkStartMinute() {
        if (onWorkStartMinute == null){
            return "00";
        }
        return onWorkStartMinute;
    }

    public void setOnWorkStartMinute(String onWorkStartMinute) {
        this.onWorkStartMinute = onWorkStartMinute;
    }

    public String getOnWorkEndHour() {
        if (onWorkEndHour == null){
            return "09";
        }
        return onWorkEndHour;
    }

    public void setOnWorkEndHour(String onWorkEndHour) {
        this.onWorkEndHour = onWorkEndHour;
    }

    public String getOnWorkEndMinute() {
        if (onWorkEndMinute == null){
            return "05";
        }
        return onWorkEndMinute;
    }

    public void setOnWorkEndMinute(String onWorkEndMinute) {
        this.onWorkEndMinute = onWorkEndMinute;
    }

    public String getOffWorkStartHour() {
        if (offWorkStartHour == null){
            return "17";
        }
        return offWorkStartHour;
    }

    public void setOffWorkStartHour(String offWorkStartHour) {
        this.offWorkStartHour = offWorkStartHour;
    }

    public String getOffWorkStartMinute() {
        if (offWorkStartMinute == null){
            return "00";
        }
        return offWorkStartMinute;
    }

    public void setOffWorkStartMinute(String offWorkStartMinute) {
        this.offWorkStartMinute = offWorkStartMinute;
    }

    public String getOffWorkEndHour() {
        if (offWorkEndHour == null){
            return "21";
        }
        return offWorkEndHour;
    }

    public void setOffWorkEndHour(String offWorkEndHour) {
        this.offWorkEndHour = offWorkEndHour;
    }

    public String getOffWorkEndMinute() {
        if (offWorkEndMinute == null){
            return "00";
        }
        return offWorkEndMinute;
    }

    public void setOffWorkEndMinute(String offWorkEndMinute) {
        this.offWorkEndMinute = offWorkEndMinute;
    }
}
