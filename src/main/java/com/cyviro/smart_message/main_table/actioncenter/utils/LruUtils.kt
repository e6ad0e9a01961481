package com.cyviro.smart_message.main_table.actioncenter.utils

import android.graphics.Bitmap
import android.util.LruCache

object LruUtils {

    private val mLruCache: LruCache<String, Bitmap>

    init {
        /** 图片缓存为 2M  */
        val MAXMEMORY = (1024 * 1024 * 2).toLong()
        // The sizeOf override counts each entry by its bitmap's byte size, so this limit is in
        // bytes.
        mLruCache = object : LruCache<String, Bitmap>(MAXMEMORY.toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int {
                return value.byteCount
            }

            override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
                super.entryRemoved(evicted, key, oldValue, newValue)

            }
        }
    }


    fun putCache(key: String, bitmap: Bitmap) {
        mLruCache.put(key, bitmap)
    }


    fun getCache(key: String): Bitmap? {
        return mLruCache.get(key)
    }

}
