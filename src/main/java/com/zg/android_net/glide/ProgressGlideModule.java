/*
 * Routes Glide's URL fetches through an OkHttp client that carries ProgressInterceptor, so a
 * listener registered for an image's URL hears how far its download has got.
 */
package com.zg.android_net.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide 通过 OkHttp 下载图片，并经过 ProgressInterceptor 回调下载进度
 * (在 AndroidManifest 中以 meta-data value="GlideModule" 注册)
 */
public class ProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // A client of its own, so image downloads use OkHttp's default timeouts rather than
        // RetrofitHandler's 30 seconds and skip MyInterceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor())
                .build();
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
