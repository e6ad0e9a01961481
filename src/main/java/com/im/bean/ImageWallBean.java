package com.im.bean;

import io.rong.imlib.model.Message;

/**
 * A cell of the image wall: a media message, or a month title above the month's media.
 */
public class ImageWallBean {
    private Message message;
    private long time;
    private String title;
    private boolean isTitle;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }
}
