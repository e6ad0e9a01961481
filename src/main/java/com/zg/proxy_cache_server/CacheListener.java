/*
 * Implementers receive the cache file, its source url and a whole-number percentage.
 */
package com.zg.proxy_cache_server;

import java.io.File;

/**
 * 边下边播缓存进度回调
 */
public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
