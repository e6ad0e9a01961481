/*
 * Holds three switches for new-message alerts in a single process-wide instance created when the
 * class loads. Each switch starts true and is read and written directly, with no persistence here.
 */
package com.im.notification;

/**
 * The user's settings for new-message notifications: whether to notify at all, with sound, with vibration.
 */
public class MessageNotificationManager {
    private static final MessageNotificationManager INSTANCE = new MessageNotificationManager();
    /**
     * volatile makes a change on one thread visible to readers on other threads. The three flags
     * are independent and are never updated together atomically.
     */
    private volatile boolean messageNotice = true;
    private volatile boolean appSound = true;
    private volatile boolean appVibrate = true;

    public static MessageNotificationManager getInstance() {
        return INSTANCE;
    }

    public void setMessageNotice(boolean on) {
        this.messageNotice = on;
    }

    public boolean isMessageNotice() {
        return messageNotice;
    }

    public void setAppSound(boolean on) {
        this.appSound = on;
    }

    public boolean isAppSound() {
        return appSound;
    }

    public void setAppVibrate(boolean on) {
        this.appVibrate = on;
    }

    public boolean isAppVibrate() {
        return appVibrate;
    }
}
