/*
 * Plain holder for a side menu entry's id and display name, both strings, stored with no checks.
 */
package com.cyviro.smart_message.widget.bean;

/**
 * 侧边菜单项
 */
public class SideMenuItem {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
