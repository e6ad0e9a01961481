/*
 * Describes one logged-in device: id, name, code, client type, two string forms of the login time,
 * login IP, location, an int online status, and flags marking the first and last entry. Values
 * come in through the all-argument constructor or the setters, and nothing is computed or checked.
 */
package com.zg.android_net.interface_base_package.bean.auth;

public class LoggedDeviceInfo {
    private String deviceId;
    private String deviceName;
    private String deviceCode;
    private String clientType;
    /**
     * The login time is stored twice, as loginTime and loginTimeLongStr, and this class never
     * parses or compares either one.
     */
    private String loginTime;
    private String loginTimeLongStr;
    private String loginIp;
    private String location;
    /**
     * A plain int with no named constants here, so callers must agree on its codes; it is 0 after
     * the empty constructor.
     */
    private int onLineStatus;
    /**
     * Because the boolean fields are named with an is prefix, the accessors come out as
     * isLastOne/setLastOne and isFirstOne/setFirstOne. Tools that derive property names from
     * accessors therefore see lastOne and firstOne, not the field names.
     */
    private boolean isLastOne;
    private boolean isFirstOne;

    public LoggedDeviceInfo() {
    }

    public LoggedDeviceInfo(String deviceId, String deviceName, String deviceCode,
                            String clientType, String loginTime, String loginTimeLongStr,
                            String loginIp, String location, int onLineStatus, boolean isLastOne,
                            boolean isFirstOne) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceCode = deviceCode;
        this.clientType = clientType;
        this.loginTime = loginTime;
        this.loginTimeLongStr = loginTimeLongStr;
        this.loginIp = loginIp;
        this.location = location;
        this.onLineStatus = onLineStatus;
        this.isLastOne = isLastOne;
        this.isFirstOne = isFirstOne;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginTimeLongStr() {
        return loginTimeLongStr;
    }

    public void setLoginTimeLongStr(String loginTimeLongStr) {
        this.loginTimeLongStr = loginTimeLongStr;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public boolean isFirstOne() {
        return isFirstOne;
    }

    public void setFirstOne(boolean firstOne) {
        isFirstOne = firstOne;
    }
}
