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

    // read by the action center's floating notice window (NotifyWindowView)
    private String title;
    private String content;
    private String categoryName;
    private String categoryLogo;
    private String actionTypeName;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public String getActionTypeName() {
        return actionTypeName;
    }
}
