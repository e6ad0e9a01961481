/*
 * Immutable menu entry holding an int type, a title and an icon resource id, all set once in the
 * constructor and only read through getters afterward.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.bean;

/**
 * 通讯录顶部菜单项（组织架构、我的好友、我的群组等）
 */
public class DirectoryTopEntity {

    private int type;
    private String menuTitle;
    private int menuIconRes;

    public DirectoryTopEntity(int type, String menuTitle, int menuIconRes) {
        this.type = type;
        this.menuTitle = menuTitle;
        this.menuIconRes = menuIconRes;
    }

    public int getType() {
        return type;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getMenuIconRes() {
        return menuIconRes;
    }
}
