/*
 * Holds the intent action strings used to broadcast badge count updates.
 */
package com.cyviro.smart_message.widget.shortcut_badger.impl;

public interface IntentConstants {
    String DEFAULT_INTENT_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
    String DEFAULT_OREO_INTENT_ACTION = "com.cyviro.smart_message.widget.shortcut_badger.BADGE_COUNT_UPDATE";
}
