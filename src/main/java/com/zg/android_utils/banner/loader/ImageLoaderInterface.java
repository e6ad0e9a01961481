package com.zg.android_utils.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 轮播控件的图片加载框架接口
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    /**
     * 加载图片
     *
     * @param context 上下文
     */
    void displayImage(Context context, Object path, T imageView);

    /**
     * 创建ImageView
     *
     * @return 返回imageView
     */
    T createImageView(Context context);
}
