/*
 * A Serializable holder for one media attachment: its two type codes, local path, original and
 * thumbnail links, name, description, duration and size, all kept as Strings. It is built either
 * empty and filled by setters, or in one step by the nine-argument constructor. No field is parsed
 * or checked.
 */
package greendao.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape; adding or
 * renaming a field makes earlier serialized forms unreadable.
 */
public class RichMediaBean implements Serializable{

    /**
     * 中间媒体类型
     * 用于辨别
     */
    private String formType;

    /**
     * 媒体类型：1.图片；2.视频；3.音频；4.文件；
     */
    private String mediaType;
    /**
     * 本地地址
     */
    private String localMediaPath;

    /**
     * 原图片链接
     */
    private String originalMediaUrl;
    /**
     * 缩略图链接
     */
    private String thumbnailMediaUrl;
    /**
     * 媒体名称,文件或者文件名
     */
    private String mediaName;
    /**
     * 简要描述
     */
    private String depict;
    /**
     * 时间
     */
    private String duration;

    /**
     * 文件大小
     */
    private String size;

    public RichMediaBean() {
    }

    /**
     * Argument order differs from field order: path, links and name come first, then formType and
     * mediaType. All nine are Strings, so a mismatch still compiles.
     */
    public RichMediaBean(String localMediaPath, String originalMediaUrl, String thumbnailMediaUrl, String mediaName, String formType, String mediaType, String depict, String duration, String size) {
        this.localMediaPath = localMediaPath;
        this.originalMediaUrl = originalMediaUrl;
        this.thumbnailMediaUrl = thumbnailMediaUrl;
        this.mediaName = mediaName;
        this.formType = formType;
        this.mediaType = mediaType;
        this.depict = depict;
        this.duration = duration;
        this.size = size;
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

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * The media type code is text, so the documented image code is the string "1", and any other
     * text is accepted too.
     */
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
}
