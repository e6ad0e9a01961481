package com.zg.android_utils.video_player.utils;

import android.content.Context;

import com.zg.proxy_cache_server.BaseStorageUtils;

import java.io.File;

/**
 * Where the player keeps its video cache: the same directory the cache server uses.
 */
public class StorageUtils {

    public static File getIndividualCacheDirectory(Context context) {
        return BaseStorageUtils.getIndividualCacheDirectory(context);
    }
}
