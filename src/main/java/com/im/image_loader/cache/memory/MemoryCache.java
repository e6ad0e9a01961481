package com.im.image_loader.cache.memory;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 *  描述：内存缓存
 */

public interface MemoryCache {

    /** 根据传入的key和图片来保存一个图片的内存缓存 */
    boolean put(String key, Bitmap value);

    /** 根据传入的key来获取该图像的内存缓存*/
    Bitmap get(String key);

    /** 根据传入的key来删除该图像的缓存*/
    Bitmap remove(String key);

    /**获取记录所有内存缓存的键的集合*/
    Collection<String> keys();

    /**清除缓存*/
    void clear();
}
