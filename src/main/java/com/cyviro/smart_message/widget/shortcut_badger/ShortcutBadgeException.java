/*
 * Checked exception for badge failures; DefaultBadger wraps any broadcast error in it and keeps
 * the cause.
 */
package com.cyviro.smart_message.widget.shortcut_badger;

/**
 * 设置桌面角标失败
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception cause) {
        super(message, cause);
    }
}
