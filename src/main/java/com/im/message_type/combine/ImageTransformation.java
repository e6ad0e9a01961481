package com.im.message_type.combine;

/**
 * An image message inside a merged-forward file: the image URL, thumbnail URL and base64 thumbnail.
 */
public class ImageTransformation {
    private String imageUri;
    private String thumbUri;
    private String content;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
