/*
 * Builds one step of a multi-step guide overlay for the guide view library. getView inflates the
 * step's layout, starts an animated image and sizes the content box to the screen. It then places
 * an arrow under the highlighted target and passes skip, back and next taps to the shared
 * listener, tagged with this step's position. The other getters give the library constant anchor,
 * offset and fit values for placing the view next to the target. left and right are the target's
 * horizontal edges in pixels and are used only for the arrow.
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

class MingLuComponent(private val listener: ComponentJumpNextRepeatSureListener, private val position: Int, private val max: Int, private val left: Int, private val right: Int, private val paddingLeft: Int): Component{


    /**
     * 初始化Guide中相应内容
     *
     * @param inflater
     * @return
     */
    override fun getView(inflater: LayoutInflater): View? {
        // Inflating with a null root drops the root element's own layout attributes, so the guide
        // library alone decides where the returned view sits.
        val linearLayout = inflater.inflate(R.layout.view_meng_ban_minglu, null) as LinearLayout
        val img = linearLayout.findViewById<ImageView>(R.id.layout_splash_gif)
        // Loaded as an animated GIF with the disk cache off, so it is never written to disk and is
        // fetched again whenever Glide holds no copy in memory.
        Glide.with(App.getContext()).load("https://cdn.example/image/08fed613e4d84ae39ba87cef6603afa9.gif").asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(img)

        val tvJump = linearLayout.findViewById<TextView>(R.id.tv_jump)
        // position is zero-based, so position 1 with max 4 shows "跳过(2/4)".
        tvJump.text = "跳过(${position+1}/${max})"
        val tvUpStep = linearLayout.findViewById<TextView>(R.id.tv_up_step)
        val tvNext = linearLayout.findViewById<TextView>(R.id.tv_next)
        val layoutContent = linearLayout.findViewById<LinearLayout>(R.id.layout_content)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The content box width is the screen width less dp2px(60), whatever the target's size.
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutContent.layoutParams = layoutParams
        val imgJianTou = linearLayout.findViewById<ImageView>(R.id.img_jian_tou)
        val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Centres the arrow on the target: with left 200 and right 400 the midpoint is 300, and if
        // dp2px(17) returns 51 the start margin becomes 249.
        layoutParams2.marginStart = (left + right)/2 - WindowUtils.dp2px(17)
        layoutParams2.topMargin = WindowUtils.dp2px(20)
        imgJianTou.layoutParams = layoutParams2

        tvJump.setOnClickListener {
            listener.jumpClick()
        }
        // Back and next both pass this step's position so the listener can tell which step to move
        // from.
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
        return 10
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
