/*
 * Holds a console address, account, password and mobile port. It has only getters and no
 * constructor or setters, so the fields stay null or 0 unless something outside this class fills
 * them.
 */
package com.zg.android_utils.bean;

/**
 * Login of the ShiLian camera console, from api/camera/v1/factory/getConsoleIp.
 */
public class ShiLianAccountBean {

    private String url;
    private String account;
    private String pwd;
    private int mobilePort;

    public String getUrl() {
        return url;
    }

    public String getAccount() {
        return account;
    }

    public String getPwd() {
        return pwd;
    }

    public int getMobilePort() {
        return mobilePort;
    }
}
