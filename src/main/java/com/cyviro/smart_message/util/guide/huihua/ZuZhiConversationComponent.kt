/*
 * Builds a guide step that shows an animated image and sizes its content box to the screen. It
 * centres an arrow under the target and reports skip and next taps to the shared listener. It has
 * no back button, so only jumpClick and nextClick can come from it. Its horizontal offset is
 * derived from the target's left edge, so the content box moves left as the target sits further
 * from paddingLeft.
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

class ZuZhiConversationComponent(private val listener: ComponentJumpNextRepeatSureListener, private val position: Int, private val max: Int, private val left: Int, private val right: Int, private val paddingLeft: Int): Component{


    /**
     * 初始化Guide中相应内容
     *
     * @param inflater
     * @return
     */
    override fun getView(inflater: LayoutInflater): View? {
        val linearLayout = inflater.inflate(R.layout.view_meng_ban_huihua_organize, null) as LinearLayout
        val img = linearLayout.findViewById<ImageView>(R.id.layout_splash_gif)
        // Animated GIF with the disk cache off, as in the other steps.
        Glide.with(App.getContext()).load("https://cdn.example/image/251735d695a949d4b006107154d7daad.gif").asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(img)
        val tvJump = linearLayout.findViewById<TextView>(R.id.tv_jump)
        // position 0 with max 3 shows "跳过(1/3)".
        tvJump.text = "跳过(${position+1}/${max})"
        val tvNext = linearLayout.findViewById<TextView>(R.id.tv_next)
        val layoutContent = linearLayout.findViewById<LinearLayout>(R.id.layout_content)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutContent.layoutParams = layoutParams
        val tvJianTou = linearLayout.findViewById<ImageView>(R.id.img_jian_tou)
        val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Sets leftMargin, which stays on the left in right-to-left layouts, whereas marginStart
        // would flip; with left 100 and right 300 the midpoint is 200, minus dp2px(37).
        layoutParams2.leftMargin = (left + right)/2 - WindowUtils.dp2px(37)
        layoutParams2.topMargin = WindowUtils.dp2px(20)
        tvJianTou.layoutParams = layoutParams2
        tvJump.setOnClickListener {
            listener.jumpClick()
        }
        // Passes this step's position so the listener can advance from it.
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
        // Example: left 150 and paddingLeft 0 give 150 px; if px2dp returns 50 the offset is 30 -
        // 50 = -20. A target nearer the left padding gives an offset closer to 30.
        return 30 - WindowUtils.px2dp(App.getContext(), left - paddingLeft)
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
        return 16
    }


}
