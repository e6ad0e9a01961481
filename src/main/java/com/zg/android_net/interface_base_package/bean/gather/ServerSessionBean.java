/*
 * Identifies one server session by a string id and an int object type, filled through the
 * two-argument constructor or the setters; objectType is 0 after the empty constructor.
 */
package com.zg.android_net.interface_base_package.bean.gather;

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
