/*
 * Builds a guide step with the same layout flow as the other numbered steps: animated image, skip
 * counter, back and next buttons, and an arrow centred under the target. Its horizontal offset is
 * computed rather than fixed. It measures the gap between the target's right edge and the screen's
 * right edge, less paddingRight, so the content lines up with the right side of the screen.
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

class WaiXieConversationComponent(private val listener: ComponentJumpNextRepeatSureListener, private val position: Int, private val max: Int, private val left: Int, private val right: Int, private val paddingRight: Int): Component{


    /**
     * 初始化Guide中相应内容
     *
     * @param inflater
     * @return
     */
    override fun getView(inflater: LayoutInflater): View? {
        val linearLayout = inflater.inflate(R.layout.view_meng_ban_huihua_wai_xie, null) as LinearLayout
        val img = linearLayout.findViewById<ImageView>(R.id.layout_splash_gif)
        // Animated GIF with no disk cache, so it is reloaded whenever it is not held in memory.
        Glide.with(App.getContext()).load("https://cdn.example/image/6d51e69750914b83b21e927e34fab288.gif").asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(img)

        val tvJump = linearLayout.findViewById<TextView>(R.id.tv_jump)
        // Counter is one-based for display: position 0 with max 3 shows "跳过(1/3)".
        tvJump.text = "跳过(${position+1}/${max})"
        val tvUpStep = linearLayout.findViewById<TextView>(R.id.tv_up_step)
        val tvNext = linearLayout.findViewById<TextView>(R.id.tv_next)
        val layoutContent = linearLayout.findViewById<LinearLayout>(R.id.layout_content)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutContent.layoutParams = layoutParams
        val imgJianTou = linearLayout.findViewById<ImageView>(R.id.img_jian_tou)
        val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Uses 37dp rather than 17dp to pull the arrow back from the target's midpoint; with left
        // 600 and right 900 the midpoint is 750, and if dp2px(37) returns 111 the margin is 639.
        layoutParams2.marginStart = (left + right)/2 - WindowUtils.dp2px(37)
        layoutParams2.topMargin = WindowUtils.dp2px(20)
        imgJianTou.layoutParams = layoutParams2
        tvJump.setOnClickListener {
            listener.jumpClick()
        }
        tvUpStep.setOnClickListener {
            listener.upStepClick(position)
        }
        tvNext.setOnClickListener {
            listener.nextClick(position)
        }

        return linearLayout
    }

    /**
     * 设置Gudie中指定内容在Target上的位置
     *
     * @return
     */
    override fun getAnchor(): Int {
        return 4
    }

    /**
     * 描述文字相对于Anchor实际要位移的大小
     *
     * @return
     */
    override fun getXOffset(): Int {
        // Example: screen 1080, paddingRight 0 and right 900 leave a 180 px gap; if px2dp turns
        // that into 60, the offset is 60 - 30 = 30. A wider gap pushes the content further right.
        return  WindowUtils.px2dp(App.getContext(), WindowUtils.getScreenWidth() - paddingRight - right) - 30
    }

    override fun getYOffset(): Int {
        return 0
    }

    /**
     * Guide内容相对于Anchor位置以及offset偏移动画的方向
     *
     * @return
     */
    override fun getFitPosition(): Int {
        return 48
    }


}
