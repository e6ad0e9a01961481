/*
 * Mutable holder for one media item in an upload batch. It carries the device path, the URLs
 * filled in after upload, and metadata kept as strings, such as size, duration and two separate
 * encryption flags. SendMediaManager reads the local path, both flags and the save name. As the
 * upload proceeds it writes back the size, the original URL and the thumbnail URL.
 */
package com.cyviro.smart_message.widget.send_media_oss;

public class MediaBean {
    /**
     * Path on the device. SendMediaManager either encrypts a copy of this file or sends it as is,
     * and it writes the same value back after upload, so it stays unchanged.
     */
    private String localMediaPath;
    /**
     * After upload this holds the object URL on success or an empty string on failure, so a
     * listener can tell the two outcomes apart.
     */
    private String originalMediaUrl;//原始多媒体（音频，视频，图片）
    /**
     * SendMediaManager sets this to an empty string after every upload, whether it succeeded or
     * failed.
     */
    private String thumbnailMediaUrl;//多媒体的缩略图：视频和图片
    private String mediaName;
    private String mediaType;
    private String depict;
    /**
     * Kept as text. During upload SendMediaManager overwrites it with the total byte count from
     * the progress callback.
     */
    private String size;
    private String duration;//时长，用于音频，视频
    /**
     * Passed unchanged to the upload helper. Whether the file is encrypted on the device is
     * decided by encryptType, not by this field.
     */
    private String encryption;//是否加密，0 不加密，1 加密
    private String saveFolderName;//新的保存的文件名字:oss 的新文件名字
    /**
     * Only the exact string "1" makes SendMediaManager encrypt the file before upload and delete
     * the encrypted copy afterwards. Any other value, including null, sends the original file.
     */
    private String encryptType;//1是加密

    public MediaBean() {
    }

    /**
     * Assigns all eleven fields in parameter order. Every parameter is a String, so swapped
     * arguments still compile.
     */
    public MediaBean(String localMediaPath, String originalMediaUrl, String thumbnailMediaUrl, String mediaName, String mediaType, String depict, String size, String duration, String encryption, String saveFolderName, String encryptType) {
        this.localMediaPath = localMediaPath;
        this.originalMediaUrl = originalMediaUrl;
        this.thumbnailMediaUrl = thumbnailMediaUrl;
        this.mediaName = mediaName;
        this.mediaType = mediaType;
        this.depict = depict;
        this.size = size;
        this.duration = duration;
        this.encryption = encryption;
        this.saveFolderName = saveFolderName;
        this.encryptType = encryptType;
    }

    public String getLocalMediaPath() {
        return localMediaPath;
    }

    public void setLocalMediaPath(String localMediaPath) {
        this.localMediaPath = localMediaPath;
    }

    public String getOriginalMediaUrl() {
        return originalMediaUrl;
    }

    public void setOriginalMediaUrl(String originalMediaUrl) {
        this.originalMediaUrl = originalMediaUrl;
    }

    public String getThumbnailMediaUrl() {
        return thumbnailMediaUrl;
    }

    public void setThumbnailMediaUrl(String thumbnailMediaUrl) {
        this.thumbnailMediaUrl = thumbnailMediaUrl;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getSaveFolderName() {
        return saveFolderName;
    }

    public void setSaveFolderName(String saveFolderName) {
        this.saveFolderName = saveFolderName;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }
}
