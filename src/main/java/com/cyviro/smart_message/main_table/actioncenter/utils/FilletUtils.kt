/*
 * Builds rounded GradientDrawable backgrounds from color resources or color strings, and loads
 * images or video frames into an ImageView. Image URLs go straight to Glide. Video URLs go to
 * analysisBitmap, which checks LruUtils on an io thread, falls back to getVideoThumbnail on a
 * miss, caches the new frame, and delivers it on the main thread. The URL is written into the
 * view's tag before loading and checked again on delivery, so a view that has since been given
 * another URL ignores the late result.
 */
package com.cyviro.smart_message.main_table.actioncenter.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.support.v4.content.ContextCompat
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.cyviro.smart_message.R

import java.util.HashMap

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import util.StringUtils
import util.WindowUtils

object FilletUtils {

    /**
     * Fills a rounded shape with a color resource id. The radius passes through WindowUtils.dp2px
     * before it is set.
     */
    fun getAbbDrawable(context: Context, color: Int, radius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = WindowUtils.dp2px(radius).toFloat()
        gradientDrawable.setColor(ContextCompat.getColor(context, color))
        return gradientDrawable
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and nothing
     * here catches it.
     */
    fun getAbbDrawable(color: String, radius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = WindowUtils.dp2px(radius).toFloat()
        gradientDrawable.setColor(Color.parseColor(color))
        return gradientDrawable
    }

    /**
     * White fill with a stroke that is WindowUtils.dp2px(1) wide, in the given color resource.
     */
    fun getStrokeColorDrawable(context: Context, color: Int, radius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = WindowUtils.dp2px(radius).toFloat()
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.white))
        gradientDrawable.setStroke(WindowUtils.dp2px(1), ContextCompat.getColor(context, color))
        return gradientDrawable
    }

    /**
     * A null or empty color string falls back to white, so if both are empty the border blends
     * into the fill.
     */
    fun getStrokeColorDrawable(context: Context, bgColor: String?, borderColor: String?, radius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = WindowUtils.dp2px(radius).toFloat()
        gradientDrawable.setColor(if (StringUtils.isEmpty(bgColor)) ContextCompat.getColor(context, R.color.white) else Color.parseColor(bgColor))
        gradientDrawable.setStroke(WindowUtils.dp2px(1), if (StringUtils.isEmpty(borderColor)) ContextCompat.getColor(context, R.color.white) else Color.parseColor(borderColor))
        return gradientDrawable
    }

    /**
     * An empty border color falls back to the color_3E7EFF resource instead of white.
     */
    fun getStrokeColorDrawableDefault3E(context: Context, bgColor: String?, borderColor: String?, radius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = WindowUtils.dp2px(radius).toFloat()
        gradientDrawable.setColor(if (StringUtils.isEmpty(bgColor)) ContextCompat.getColor(context, R.color.white) else Color.parseColor(bgColor))
        gradientDrawable.setStroke(WindowUtils.dp2px(1), if (StringUtils.isEmpty(borderColor)) ContextCompat.getColor(context, R.color.color_3E7EFF) else Color.parseColor(borderColor))
        return gradientDrawable
    }

    fun getDefault3EColor(context: Context, bgColor: String?): Int {
        return if (StringUtils.isEmpty(bgColor)) {
            ContextCompat.getColor(context, R.color.color_3E7EFF)
        } else Color.parseColor(bgColor)
    }


    /** 判断是否是视频资源  */
    fun isVideo(extension: String?): Boolean {
        // Works as a deny list: null gives false, and a known still-image extension gives false in
        // any case ("PNG" lowercases to "png"). Every other extension, such as "mp4", gives true.
        return if (extension != null) {
            !("png" == extension.lowercase()
                    || "jpg" == extension.lowercase()
                    || "jpeg" == extension.lowercase()
                    || "webp" == extension.lowercase()
                    || "heif" == extension.lowercase()
                    || "tiff" == extension.lowercase()
                    || "heic" == extension.lowercase()
                    || "jp2" == extension.lowercase()
                    || "bmp" == extension.lowercase())
        } else false
    }

    fun loadImage(context: Context, imageUrl: String?, ivImage: ImageView, errorDrawable: Int) {
        // Placeholder and error share one resource, so it shows while loading and stays if loading
        // fails.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .into(ivImage)
    }

    fun loadImage(context: Context, imageUrl: String?, ivImage: ImageView, errorDrawable: Int, isVideo: Boolean) {
        // Video URLs skip Glide. An empty video URL shows the error resource at once, with no
        // background work.
        if (isVideo) {
            if (!StringUtils.isEmpty(imageUrl)) {
                analysisBitmap(imageUrl!!, ivImage, errorDrawable)
            } else {
                ivImage.setImageResource(errorDrawable)
            }
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(errorDrawable)
                    .error(errorDrawable)
                    .into(ivImage)
        }
    }

    /**
     * Blocks while the retriever reads the source, so analysisBitmap runs it on Schedulers.io().
     * It returns null if setDataSource throws IllegalArgumentException or no frame comes back.
     * Other exceptions propagate, but the finally block still releases the retriever.
     */
    fun getVideoThumbnail(url: String): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap())
            bitmap = retriever.frameAtTime
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }

    private fun analysisBitmap(imageUrl: String, ivImage: ImageView, errorDrawable: Int) {
        // The tag is keyed by the view's own id, and onNext reads the same key back.
        ivImage.setTag(ivImage.id, imageUrl)
        Observable.create(Observable.OnSubscribe<Bitmap?> { subscriber ->
            var thumbnail = LruUtils.getCache(imageUrl)
            if (null == thumbnail) {
                thumbnail = getVideoThumbnail(imageUrl)
                if (null != thumbnail) {
                    LruUtils.putCache(imageUrl, thumbnail)
                }
            }
            subscriber.onNext(thumbnail)
            subscriber.onCompleted()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Bitmap?> {
                    override fun onCompleted() {

                    }

                    // Reached when the create block throws, for example with an exception that
                    // getVideoThumbnail does not catch.
                    override fun onError(e: Throwable) {
                        ivImage.setImageResource(errorDrawable)
                    }

                    override fun onNext(t: Bitmap?) {
                        var tag = ""
                        try {
                            tag = ivImage.getTag(ivImage.id).toString()
                        } catch (e: Exception) {

                        }

                        // A different tag means the view was bound to another URL after this
                        // request started, so this bitmap is dropped and the view is left alone.
                        if (imageUrl == tag) {
                            if (t != null) {
                                ivImage.setImageBitmap(t)
                            } else {
                                ivImage.setImageResource(errorDrawable)
                            }
                        }
                    }

                })
    }


}
