package com.im.image_loader.core.decode;

/**
 * What an ImageDecoder needs to decode one image: its key and URI and the size wanted.
 */
public class ImageDecodingInfo {
    private final String imageKey;
    private final String imageUri;
    private final int targetWidth;
    private final int targetHeight;

    public ImageDecodingInfo(String imageKey, String imageUri, int targetWidth, int targetHeight) {
        this.imageKey = imageKey;
        this.imageUri = imageUri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getImageUri() {
        return imageUri;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }
}
