/*
 * Holds a plain, mutable record that callers fill through one of three constructors or through the
 * setters, and read back through the getters. No method checks, copies or derives a value. The
 * class is Serializable without a declared version id, so the JVM computes one from the class
 * shape, and adding or removing a field stops older serialized copies from reading back.
 */
package greendao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拍一拍的公共信息(时间、地点、摘要、标签、发送人)
 */
public class HandClapCommonBean implements Serializable {

    private String time;
    private String location;
    private String digest;
    /**
     * The getter returns this same list reference and the setter keeps the caller's list, so later
     * edits on either side show in both.
     */
    private List<LabelInfo> labelInfoList;
    private String operatorName;
    private String operatorUserId;
    private String operatorUrl;

    /**
     * Leaves every field null, for code that fills the object through the setters.
     */
    public HandClapCommonBean() {
    }

    /**
     * Leaves the three operator fields null; use the longer constructor when they are known.
     */
    public HandClapCommonBean(String time, String location, String digest, List<LabelInfo> labelInfoList) {
        this.time = time;
        this.location = location;
        this.digest = digest;
        this.labelInfoList = labelInfoList;
    }

    /**
     * Sets all seven fields from the arguments as passed, nulls included.
     */
    public HandClapCommonBean(String time, String location, String digest, List<LabelInfo> labelInfoList, String operatorName, String operatorUserId, String operatorUrl) {
        this.time = time;
        this.location = location;
        this.digest = digest;
        this.labelInfoList = labelInfoList;
        this.operatorName = operatorName;
        this.operatorUserId = operatorUserId;
        this.operatorUrl = operatorUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public List<LabelInfo> getLabelInfoList() {
        return labelInfoList;
    }

    public void setLabelInfoList(List<LabelInfo> labelInfoList) {
        this.labelInfoList = labelInfoList;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperatorUrl() {
        return operatorUrl;
    }

    public void setOperatorUrl(String operatorUrl) {
        this.operatorUrl = operatorUrl;
    }

}
