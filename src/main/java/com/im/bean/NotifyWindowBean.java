package com.im.bean;

/**
 * The extra of an action-center push: which action it concerns.
 */
public class NotifyWindowBean {
    private String actionId;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
