package com.im.image_loader.core.listener;

import android.view.View;

/**
 *  描述：图片加载进度监听
 */

public interface ImageLoadingProgressListener {
	/** imageUri和View参数和当前已经加载的字节，和总字节数。在这里进行进度更新的操作
	 * 实现对加载过程进度的序时监听
	 */
    void onProgressUpdate(String imageUri, View view, int current, int total);
}
