/*
 * Holds the details of one video alert. These are the text, image path and result for a spray
 * alert and for a tarpaulin alert, plus the plate number, alert time, camera name and location.
 * Each field has a plain getter and setter with no validation, so any field stays null until it is
 * set. The two result fields are Integer, so a missing result stays null instead of becoming 0.
 * The time is kept as a string, so no format is enforced.
 */
package com.zg.android_utils.bean;

/**
 * 描述：视频详细信息返回
 */
public class VideoInfoResponse {
    //打药告警内容
    private String sprayAlertContext;
    //打篷布告警信息
    private String tarpaulinAlertContext;
    //打药告警图片地址
    private String sprayImgPath;
    //打篷布告警图片地址
    private String tarpaulinImgPath;
    //打药告警结果
    private Integer sprayResult;
    //打篷布告警结果
    private Integer tarpaulinResult;
    //车牌
    private String carCode;
    //告警时间
    private String alertTime;
    //摄像头名称
    private String cameraName;
    //地址
    private String position;

    public String getSprayAlertContext() {
        return sprayAlertContext;
    }

    public void setSprayAlertContext(String sprayAlertContext) {
        this.sprayAlertContext = sprayAlertContext;
    }

    public String getTarpaulinAlertContext() {
        return tarpaulinAlertContext;
    }

    public void setTarpaulinAlertContext(String tarpaulinAlertContext) {
        this.tarpaulinAlertContext = tarpaulinAlertContext;
    }

    public String getSprayImgPath() {
        return sprayImgPath;
    }

    public void setSprayImgPath(String sprayImgPath) {
        this.sprayImgPath = sprayImgPath;
    }

    public String getTarpaulinImgPath() {
        return tarpaulinImgPath;
    }

    public void setTarpaulinImgPath(String tarpaulinImgPath) {
        this.tarpaulinImgPath = tarpaulinImgPath;
    }

    /**
     * Returns the boxed value. Unboxing it into an int while it is null throws
     * NullPointerException, so check for null before comparing it with a number.
     */
    public Integer getSprayResult() {
        return sprayResult;
    }

    public void setSprayResult(Integer sprayResult) {
        this.sprayResult = sprayResult;
    }

    public Integer getTarpaulinResult() {
        return tarpaulinResult;
    }

    public void setTarpaulinResult(Integer tarpaulinResult) {
        this.tarpaulinResult = tarpaulinResult;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    /**
     * Returned exactly as stored; nothing here parses it or checks its format.
     */
    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
