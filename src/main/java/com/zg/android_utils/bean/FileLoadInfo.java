package com.zg.android_utils.bean;

/**
 * Progress of a file download: total length and bytes done, and the download state.
 */
public class FileLoadInfo {

    private long length;
    private long finished;
    private int status;

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
