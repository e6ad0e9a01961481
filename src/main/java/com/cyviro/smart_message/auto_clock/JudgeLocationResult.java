/*
 * Carries the result of AutoClockUtil.isInWorkAround: the matched site's centre coordinates, not
 * the caller's position, plus its id and address text. Only the matching path builds an instance
 * and it sets isInWorkPlace to true, while a position outside every site yields null.
 */
package com.cyviro.smart_message.auto_clock;

public class JudgeLocationResult {
    //是否在打卡范围内
    private boolean isInWorkPlace;
    //当前在工作场所纬度
    private double mLantitude;
    //当前在工作场所经度
    private double mLongtitude;
    //当前在的工作场所对应的打卡点 id
    private String workPlaceId;

    /**
     * Address text of the matched site, copied from AutoClockUtil's fixed location strings.
     */
    private String workLocation;

    public boolean isInWorkPlace() {
        return isInWorkPlace;
    }

    public void setInWorkPlace(boolean inWorkPlace) {
        isInWorkPlace = inWorkPlace;
    }

    public double getmLantitude() {
        return mLantitude;
    }

    public void setmLantitude(double mLantitude) {
        this.mLantitude = mLantitude;
    }

    public double getmLongtitude() {
        return mLongtitude;
    }

    public void setmLongtitude(double mLongtitude) {
        this.mLongtitude = mLongtitude;
    }

    public String getWorkPlaceId() {
        return workPlaceId;
    }

    public void setWorkPlaceId(String workPlaceId) {
        this.workPlaceId = workPlaceId;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public void setWorkLocation(String workLocation) {
        this.workLocation = workLocation;
    }
}
