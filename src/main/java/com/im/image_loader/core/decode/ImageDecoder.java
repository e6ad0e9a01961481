package com.im.image_loader.core.decode;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 *  描述：图片解码器
 */


public interface ImageDecoder {

    /**
     * 根据传入的图片解码信息ImageDecodingInfo来实现图像的解码过程
     */
    Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException;
}
