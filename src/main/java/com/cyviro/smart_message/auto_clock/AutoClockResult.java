/*
 * Holds one day's automatic clock-in outcome for one account: the date, the on-work and off-work
 * success flags and times, and where the off-work clock-in happened. AutoClockUtil reads it back
 * from stored JSON with Gson. A success flag counts only when day and accountId both match the
 * current date and user, so both must be filled in for the flags to have any effect. Gson maps
 * JSON keys to field names, so renaming a field leaves records already stored unable to fill it.
 */
package com.cyviro.smart_message.auto_clock;

public class AutoClockResult {
    //打卡对应的日期，格式：yyyy-MM-dd
    private String day;
    //用户账户id
    private String accountId;
    //上班打卡成功时间
    private long onWorkClockTime;
    //下班打卡成功时间
    private long offWorkClockTime;
    //上班是否打卡成功
    private boolean isOnWorkClockSuccess;
    //下班是否打卡成功
    private boolean isOffWorkClockSuccess;
    //下班打卡成功时的经纬度
    private double offWorkClockLantitude;
    /**
     * Longitude paired with offWorkClockLantitude, in degrees; both stay 0 until set.
     */
    private double offWorkClockLongtitude;

    //在打卡区域内，对应的地址
    private String location;
    //在打卡区域内，对应的公司
    private String office;
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }


    public long getOnWorkClockTime() {
        return onWorkClockTime;
    }

    public void setOnWorkClockTime(long onWorkClockTime) {
        this.onWorkClockTime = onWorkClockTime;
    }

    public long getOffWorkClockTime() {
        return offWorkClockTime;
    }

    public void setOffWorkClockTime(long offWorkClockTime) {
        this.offWorkClockTime = offWorkClockTime;
    }

    public boolean isOnWorkClockSuccess() {
        return isOnWorkClockSuccess;
    }

    public void setOnWorkClockSuccess(boolean onWorkClockSuccess) {
        isOnWorkClockSuccess = onWorkClockSuccess;
    }

    public boolean isOffWorkClockSuccess() {
        return isOffWorkClockSuccess;
    }

    public void setOffWorkClockSuccess(boolean offWorkClockSuccess) {
        isOffWorkClockSuccess = offWorkClockSuccess;
    }

    public double getOffWorkClockLantitude() {
        return offWorkClockLantitude;
    }

    public void setOffWorkClockLantitude(double offWorkClockLantitude) {
        this.offWorkClockLantitude = offWorkClockLantitude;
    }

    public double getOffWorkClockLongtitude() {
        return offWorkClockLongtitude;
    }

    public void setOffWorkClockLongtitude(double offWorkClockLongtitude) {
        this.offWorkClockLongtitude = offWorkClockLongtitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }
}
