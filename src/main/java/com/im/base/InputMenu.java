/*
 * Holds a menu title and its sub-menu strings; obtain returns a new empty menu.
 */
package com.im.base;

import java.util.List;

public class InputMenu {
    public String title;
    public List<String> subMenuList;

    public static InputMenu obtain() {
        InputMenu menu = new InputMenu();
        return menu;
    }
}
