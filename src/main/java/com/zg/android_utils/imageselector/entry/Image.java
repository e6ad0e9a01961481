package com.zg.android_utils.imageselector.entry;

import java.io.Serializable;

/**
 * One picture or video of the device's media store, as the picker lists and returns it.
 * Sizes are bytes, durations milliseconds, time is when it was added, in milliseconds.
 */
public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private long time;
    private String name;
    private boolean isVideo;
    private String mimeType;
    private long size;
    private long duration;
    /**
     * 1-based position in the current selection, 0 when not selected.
     */
    private int index;

    public Image(String path, long time, String name, boolean isVideo, String mimeType, long size, long duration) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.isVideo = isVideo;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public boolean isVideo() {
        return isVideo;
    }


    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
