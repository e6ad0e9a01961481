/*
 * One item of the list returned by getSubscribeAppList: an app of the other user, with state
 * holding the current user's subscription state for it. state is a primitive boolean, so it reads
 * false unless set.
 */
package com.cyviro.smart_message.server_interface.subscribe;

/**
 * 可订阅的应用及订阅状态
 */
public class SubscribeAppBean {

    private String appId;
    private String name;
    private String logo;
    private boolean state;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
