/*
 * Wraps the share SDK's one-shot share calls. Each method fills a fresh Platform.ShareParams,
 * picks the share type, looks up the platform by the given channel name, attaches the caller's
 * listener and starts the share. The methods differ only in which params they set and which type
 * they choose. Results reach the caller only through the listener.
 */
package com.cyviro.smart_message.util

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK

class ShareToOtherAppUtils {

    companion object {
        //第三方应用名称:
        @JvmStatic
        fun shareUrlToWeChat(
                channel: String,
                title: String,
                text: String,
                imageUrl: String,
                url: String,
                platformActionListener: PlatformActionListener
        ) {
            val sp = Platform.ShareParams()
            sp.title = title
            sp.text = text
            sp.imageUrl = imageUrl
            sp.url = url
            // A webpage share carries the title, text, image URL and link together.
            sp.setShareType(Platform.SHARE_WEBPAGE)
            val wechat = ShareSDK.getPlatform(channel)
            // The listener is set on the platform object before share is called, so the outcome of
            // this share is reported to it.
            wechat.platformActionListener = platformActionListener
            wechat.share(sp)
        }

        @JvmStatic
        fun shareTextToWeChat(
                channel: String,
                title: String,
                text: String,
                platformActionListener: PlatformActionListener
        ) {
            val sp = Platform.ShareParams()
            sp.title = title
            sp.text = text
            // A text share sets no image and no link.
            sp.setShareType(Platform.SHARE_TEXT)
            val wechat = ShareSDK.getPlatform(channel)
            wechat.platformActionListener = platformActionListener
            wechat.share(sp)
        }

        @JvmStatic
        fun shareImageToWeChat(
                channel: String,
                title: String,
                imagePath: String,
                platformActionListener: PlatformActionListener
        ) {
            val sp = Platform.ShareParams()
            sp.title = title
            sp.imagePath = imagePath
            // This shares an image from a local file path. The next method sends an image by URL
            // under the same share type.
            sp.setShareType(Platform.SHARE_IMAGE)
            val wechat = ShareSDK.getPlatform(channel)
            wechat.platformActionListener = platformActionListener
            wechat.share(sp)
        }

        @JvmStatic
        fun shareImageUrlToWeChat(
                channel: String,
                title: String,
                imageUrl: String,
                platformActionListener: PlatformActionListener
        ) {
            val sp = Platform.ShareParams()
            sp.title = title
            sp.imageUrl = imageUrl
            sp.setShareType(Platform.SHARE_IMAGE)
            val wechat = ShareSDK.getPlatform(channel)
            wechat.platformActionListener = platformActionListener
            wechat.share(sp)
        }
    }
}
