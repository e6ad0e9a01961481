package com.im.conversation.bean;

/**
 * One entry of a popup menu: its label and an optional hint shown beside it.
 */
public class PopupButtonBean {
    private String name;
    private String tips;

    public PopupButtonBean(String name, String tips) {
        this.name = name;
        this.tips = tips;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }
}
