/*
 * Serializable holder for one cloud drive entry as listed for choosing. It has plain getters and
 * setters, plus getSizeFormat, which turns the byte count into a short display string.
 */
package com.cyviro.smart_message.widget.zhi_wen;

import java.io.Serializable;

/**
 * 智文（云盘）的文件或文件夹（type 为2是文件夹）；filePeriod/fileDay/fileTime、first/lastInFilePeriod 供列表按时间分组显示
 */
public class ZhiWenChooseFileBean implements Serializable {

    private String fid;
    /**
     * 分页查询时下一页从这一项之后开始
     */
    private String firstId;
    private String name;
    private int type;
    private String fileUrl;
    private String uploadTime;
    /**
     * Size in bytes, as read by getSizeFormat.
     */
    private long size;
    private String filePeriod;
    private String fileDay;
    private String fileTime;
    private boolean firstInFilePeriod;
    private boolean lastInFilePeriod;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFilePeriod() {
        return filePeriod;
    }

    public void setFilePeriod(String filePeriod) {
        this.filePeriod = filePeriod;
    }

    public String getFileDay() {
        return fileDay;
    }

    public void setFileDay(String fileDay) {
        this.fileDay = fileDay;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public boolean isFirstInFilePeriod() {
        return firstInFilePeriod;
    }

    public void setFirstInFilePeriod(boolean firstInFilePeriod) {
        this.firstInFilePeriod = firstInFilePeriod;
    }

    public boolean isLastInFilePeriod() {
        return lastInFilePeriod;
    }

    public void setLastInFilePeriod(boolean lastInFilePeriod) {
        this.lastInFilePeriod = lastInFilePeriod;
    }

    /**
     * 显示用的文件大小，如 512B、1.5KB、2.3MB
     */
    public String getSizeFormat() {
        // The thresholds are powers of 1024: 1023 gives 1023B, while 1024 gives 1.0KB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps a dot as the decimal mark. For 1536 bytes, 1536 / 1024 = 1.5, shown
            // as 1.5KB.
            return String.format(java.util.Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            // For 2411725 bytes, dividing twice by 1024 gives about 2.3, rounded to one decimal
            // place and shown as 2.3MB.
            return String.format(java.util.Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        // Sizes of 1024^3 bytes and up fall through to GB.
        return String.format(java.util.Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
    }
}
