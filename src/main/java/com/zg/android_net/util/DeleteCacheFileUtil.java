/*
 * Deletes files older than a number of days from the direct children of each listed folder,
 * leaving subdirectories untouched. The public method stores the age limit in the shared static
 * span, then walks the folders.
 */
package com.zg.android_net.util;

import java.io.File;
import java.util.List;

public class DeleteCacheFileUtil {
    /**
     * Read once when the class initializes, so every call measures file age against that moment.
     */
    private static long currentTime = System.currentTimeMillis();// 当前时间
    private static long span;// 时间间隔

    /**
     * 删除缓存中child目录下的文件
     *
     * @param fileList  文件夹
     * @param dayNumber 间隔天数
     */
    public static void deleteCacheFileUtil(List<File> fileList, int dayNumber) {
        // The long cast avoids int overflow; 7 days gives 604800000 ms.
        span = (long) dayNumber * 24 * 60 * 60 * 1000;// 设置删除间隔
        deleteFileChild(fileList);
    }

    /**
     * 删除文件夹下过期的文件
     *
     * @param fileList 文件夹
     */
    private static void deleteFileChild(List<File> fileList) {
        for (File file : fileList) {
            if (!file.exists()) {
                continue;
            }
            File[] files = file.listFiles();
            // listFiles returns null for non-directories, which are skipped here.
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isDirectory()) {
                        // Strictly greater, so a file exactly span old is kept.
                        if (currentTime - files[i].lastModified() > span) {
                            files[i].delete();
                        }
                    }
                }
            }
        }
    }
}
