/*
 * Holds one headline entry with a title, an ad image and a link, mapped by Jackson; the empty
 * constructor lets Jackson create it before calling the setters.
 */
package com.cyviro.smart_message.main_table.instant_message.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TopNews {
    private String title;
    private String adsImage;
    /**
     * Jackson reads and writes this field under the JSON key newsUrl, while Java code sees it as
     * contentUrl.
     */
    @JsonProperty("newsUrl")
    private String contentUrl;

    public TopNews() {
    }

    public TopNews(String title, String adsImage, String contentUrl) {
        this.title = title;
        this.adsImage = adsImage;
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdsImage() {
        return adsImage;
    }

    public void setAdsImage(String adsImage) {
        this.adsImage = adsImage;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
