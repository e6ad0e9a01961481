/*
 * Callback contract that delivers the index of a tapped submenu item.
 */
package com.im.menu;

public interface ISubMenuItemClickListener {
    void onClick(int index);
}
