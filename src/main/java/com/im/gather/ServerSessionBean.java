/*
 * Plain holder pairing a session's beId with an int objectType; the no-argument constructor leaves
 * beId null and objectType 0 until the setters run.
 */
package com.im.gather;

public class ServerSessionBean {

    private String beId;

    private int objectType;

    public ServerSessionBean() {
    }

    public ServerSessionBean(String beId, int objectType) {
        this.beId = beId;
        this.objectType = objectType;
    }

    public String getBeId() {
        return beId;
    }

    public void setBeId(String beId) {
        this.beId = beId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
}
