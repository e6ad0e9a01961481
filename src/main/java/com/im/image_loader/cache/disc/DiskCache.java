package com.im.image_loader.cache.disc;

import android.graphics.Bitmap;

import com.im.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** 
 *  描述：磁盘缓存
 */


public interface DiskCache {

    /** 返回磁盘缓存的根目录 */
    File getDirectory();

    /** 根据传入的图像URI返回该图像对应的磁盘缓存地址 */
    File get(String imageUri);

    /**根据传入的图像URI和输入流来保存该图像对应的磁盘缓存 */
    boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

    /** 根据传入的图像URI和图片来保存该图像对应的磁盘缓存 */
    boolean save(String imageUri, Bitmap bitmap) throws IOException;

    /** 根据传入的图像URI来删除该图像*/
    boolean remove(String imageUri);

    /**清除缓存*/
    void clear();
    /**释放资源*/
    void close();
}
