/*
 * Each public getter resolves one fixed subdirectory name against the base directory chosen in
 * getCacheDirectory, so paths are recomputed on every call rather than cached. Getters without a
 * Context parameter take it from BaseUtil.getContext(), the others use the caller's.
 */
package com.zg.proxy_cache_server;

import android.content.Context;
import android.os.Environment;

import com.zg.android_net.util.BaseUtil;

import java.io.File;

/**
 * 各类缓存目录：优先外部存储的应用缓存目录，不可用时用内部缓存目录；目录不存在时创建
 */
public class BaseStorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "video-cache";
    private static final String PREVIEW_DIR_NAME = "preview-cache";
    private static final String ENCRYPT_DIR_NAME = "encrypt-cache";
    private static final String JCAMERA_DIR_NAME = "jcamera-cache";
    private static final String IMAGE_EDIT_DIR_NAME = "image-edit-cache";
    private static final String MERGE_DIR_NAME = "merge-cache";

    public static File getIndividualCacheDirectory(Context context) {
        return getCacheChildDirectory(context, INDIVIDUAL_DIR_NAME);
    }

    public static File getPreviewCacheDirectory() {
        return getCacheChildDirectory(BaseUtil.getContext(), PREVIEW_DIR_NAME);
    }

    public static File getEncryptCacheDirectory() {
        return getCacheChildDirectory(BaseUtil.getContext(), ENCRYPT_DIR_NAME);
    }

    public static File getJCameraCacheDirectory(Context context) {
        return getCacheChildDirectory(context, JCAMERA_DIR_NAME);
    }

    public static File getImageEditCacheDirectory(Context context) {
        return getCacheChildDirectory(context, IMAGE_EDIT_DIR_NAME);
    }

    /**
     * AudioRecorder writes its segment files and the joined .amr file here.
     */
    public static File getMergeCacheDirectory() {
        return getCacheChildDirectory(BaseUtil.getContext(), MERGE_DIR_NAME);
    }

    /**
     * The base is resolved again on each call, so if external storage is unmounted later, the same
     * name maps to a directory under the internal cache instead.
     */
    private static File getCacheChildDirectory(Context context, String name) {
        File dir = new File(getCacheDirectory(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getCacheDirectory(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // Also covers the case where storage is mounted but getExternalCacheDir still returns
        // null.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }
}
