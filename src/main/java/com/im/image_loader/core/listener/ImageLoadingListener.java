package com.im.image_loader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.im.image_loader.core.assist.FailReason;

/**
 *  描述：图片加载监听
 */

public interface ImageLoadingListener {
	/** 
	 * 传入图片uri和view参数，实现在加载起始时的操作监听
	 */
    void onLoadingStarted(String imageUri, View view);

    /** 
     * 失败时的操作监听
     */
    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    /** 
     * 成功时的操作监听
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /** 
     * 加载取消时的操作监听
     */
    void onLoadingCancelled(String imageUri, View view);
}
