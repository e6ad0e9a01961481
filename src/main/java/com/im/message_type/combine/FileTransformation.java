/*
 * Plain holder for a file entry of a merged-forward file, set and read field by field.
 */
package com.im.message_type.combine;

/**
 * A file message inside a merged-forward file: URL, name, size and type.
 */
public class FileTransformation {
    private String fileUrl;
    private String name;
    /**
     * Size is a long and stays 0 until set.
     */
    private long size;
    private String type;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
