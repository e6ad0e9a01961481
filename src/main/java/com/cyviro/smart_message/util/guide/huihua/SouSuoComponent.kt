/*
 * Builds a guide step that shows a still image in a content box almost as wide as the screen. It
 * offers two buttons, one to run the guide again and one to confirm, and reports both to the
 * shared listener. Unlike the neighbouring steps it has no skip counter, no back or next button
 * and no arrow.
 */
package com.cyviro.smart_message.util.guide.huihua

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.binioter.guideview.Component
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener

import util.WindowUtils

class SouSuoComponent(private val listener: ComponentJumpNextRepeatSureListener, private val position: Int, private val max: Int, private val left: Int, private val right: Int, private val paddingLeft: Int): Component{
    override fun getView(inflater: LayoutInflater): View? {
        val linearLayout = inflater.inflate(R.layout.view_meng_ban_sousuo, null) as LinearLayout
        val img = linearLayout.findViewById<ImageView>(R.id.layout_splash_gif)
        // Decoded as a plain bitmap rather than a GIF, with disk caching off as in the other
        // steps.
        Glide.with(App.getContext()).load("https://cdn.example/image/c45d20ea877a41dc90b7ff6c30907e16.png").asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).into(img)


        val tvRepeat = linearLayout.findViewById<TextView>(R.id.tv_repeat)
        val tvSure = linearLayout.findViewById<TextView>(R.id.tv_sure)
        val layoutContent = linearLayout.findViewById<LinearLayout>(R.id.layout_content)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Same width rule as the other steps: screen width minus dp2px(60).
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutContent.layoutParams = layoutParams

        // repeatClick and sureClick carry no position, so the listener learns only which button
        // was pressed, not which step sent it.
        tvRepeat.setOnClickListener {
            listener.repeatClick()
        }
        tvSure.setOnClickListener {
            listener.sureClick()
        }
        return linearLayout
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }
}
