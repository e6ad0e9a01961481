/*
 * Plain mutable holder for three URL strings: a general url, an original media url and a thumbnail
 * url, each with a getter and setter.
 */
package com.zg.android_net.bean;

public class UrlWithTokenBean {

    /**
     * originalMediaUrl : 原视频url
     * thumbnailMediaUrl : 视频缩略图url
     */

    private String url;
    private String originalMediaUrl;
    private String thumbnailMediaUrl;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public UrlWithTokenBean() {
    }

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public UrlWithTokenBean(String url, String originalMediaUrl, String thumbnailMediaUrl) {
        this.url = url;
        this.originalMediaUrl = originalMediaUrl;
        this.thumbnailMediaUrl = thumbnailMediaUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
