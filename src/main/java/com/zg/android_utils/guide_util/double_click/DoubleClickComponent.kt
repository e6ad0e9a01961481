/*
 * Supplies the tip view and its placement to the guide library. getView inflates the layout, shows
 * the arrow that faces the target for the chosen anchor, sets the message and runs a looping
 * shrink animation on img_shuang_ji while the view is attached. getAnchor, getXOffset and
 * getYOffset turn the anchor code, mask flag and yMoveAsOver into the position the library
 * applies. A tap anywhere on the tip calls listener.jumpClick.
 */
package com.zg.android_utils.guide_util.double_click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.binioter.guideview.Component
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener
import com.zg.basis_function_api.R
import util.WindowUtils

/**
 * desc   : 双击提示帮助类
 */
class DoubleClickComponent
/**
 * anchor is one of the Component.ANCHOR_* codes chosen in ClickGuideViewUtil; yMoveAsOver and
 * viewWidth are in px.
 */
constructor(private val tipMsg: String, private val anchor: Int,
            private val hasMengCeng: Boolean, private val secondAlineViewLeftOrRight: Int,
            private val yMoveAsOver: Int, private val viewWidth: Int,
            private val listener: ComponentJumpNextRepeatSureListener) : Component {

    override fun getView(inflater: LayoutInflater): View {
        // It is inflated with no parent, and the attach listener below starts the animation once
        // the view enters a window.
        val root = inflater.inflate(R.layout.view_meng_ban_double_click, null) as RelativeLayout
        val mLayoutGuide = root.findViewById<RelativeLayout>(R.id.layout_guide_view)
        // The dashed frame is drawn only over a mask and never in the over-the-view layout
        // (ANCHOR_OVER).
        if (hasMengCeng && anchor != Component.ANCHOR_OVER) {
            mLayoutGuide.setBackgroundResource(R.drawable.shape_solid_transmit_slide_ffffff_xuxian_radius_8dp)
        }

        val mImgShuangJi = root.findViewById<ImageView>(R.id.img_shuang_ji)
        val mImgToTop = root.findViewById<ImageView>(R.id.img_line_to_top)
        val mImgToBottom = root.findViewById<ImageView>(R.id.img_line_to_bottom)
        val mImgToLeft = root.findViewById<ImageView>(R.id.img_line_to_left)
        val mImgToRight = root.findViewById<ImageView>(R.id.img_line_to_right)
        val mTvMsg = root.findViewById<TextView>(R.id.tv_tip_msg)

        // One arrow on the side facing the target is made visible, e.g. ANCHOR_TOP shows the
        // downward arrow. Without a mask, the TOP, LEFT and RIGHT cases swap in dark images, and
        // ANCHOR_OVER shows no arrow.
        when (anchor) {
            Component.ANCHOR_BOTTOM -> {//默认在下
                mImgToTop.visibility = View.VISIBLE
            }
            Component.ANCHOR_TOP -> {//默认在上

                mImgToBottom.visibility = View.VISIBLE
                if (!hasMengCeng) {
                    mImgToBottom.setImageResource(R.drawable.icon_guide_view_jiantou_dark_to_bottom)
                }
            }
            Component.ANCHOR_LEFT -> {//默认在左
                mImgToRight.visibility = View.VISIBLE
                if (!hasMengCeng) {
                    mImgToRight.setImageResource(R.drawable.icon_guide_view_jiantou_dark_to_right)
                }
            }
            Component.ANCHOR_RIGHT -> {//默认在右
                mImgToLeft.visibility = View.VISIBLE
                if (!hasMengCeng) {
                    mImgToLeft.setImageResource(R.drawable.icon_guide_view_jiantou_dark_to_left)
                }
            }
        }

        mTvMsg.text = tipMsg

        val scaleXAnimator = ObjectAnimator.ofFloat(mImgShuangJi,
            "scaleX", 1f, 0.75f)
        val scaleYAnimator = ObjectAnimator.ofFloat(mImgShuangJi,
            "scaleY", 1f, 0.75f)
        val animSet = AnimatorSet()
        animSet.play(scaleXAnimator).with(scaleYAnimator)
        animSet.duration = 200
        // Counts finished runs so the pulses come in pairs: after run 1 the next run starts at
        // once, and after run 2 it waits 1000ms, giving two 200ms shrinks and then a pause.
        var repeatNum = 0
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                repeatNum++
                if (repeatNum % 2 == 0) {
                    animSet.startDelay = 1000
                    animSet.start()
                } else {
                    animSet.startDelay = 0
                    animSet.start()
                }
            }
        })

        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Resetting here makes each attachment begin with the immediate pair rather than
                // the pause.
                repeatNum = 0
                animSet.startDelay = 0
                animSet.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Listeners are removed first so that end() and cancel() cannot reach
                // onAnimationEnd and restart the loop on a detached view.
                animSet.removeAllListeners()
                animSet.end()
                animSet.cancel()
            }
        })

        // In ClickGuideViewUtil, jumpClick dismisses the guide.
        root.setOnClickListener {
            listener.jumpClick()
        }
        return root
    }

    // Side anchors LEFT and RIGHT are placed as ANCHOR_OVER, and getXOffset then pushes the tip
    // sideways.
    override fun getAnchor(): Int {
        return when (anchor) {
            Component.ANCHOR_TOP -> anchor
            Component.ANCHOR_BOTTOM -> anchor
            Component.ANCHOR_LEFT -> Component.ANCHOR_OVER
            Component.ANCHOR_RIGHT -> Component.ANCHOR_OVER
            else -> anchor
        }
    }

    override fun getFitPosition(): Int {
        return Component.FIT_CENTER
    }

    // With a mask and a known width, a side anchor shifts by half the view width in dp plus 180,
    // e.g. px2dp(viewWidth) 100 gives -(100 + 180) / 2 = -140 for LEFT. Otherwise it uses a fixed
    // ±90. TOP and BOTTOM shift by ±30 only for alignment values 0 or 1.
    override fun getXOffset(): Int {
        return when (anchor) {
            Component.ANCHOR_BOTTOM -> if (secondAlineViewLeftOrRight == 0 || secondAlineViewLeftOrRight == 1) 30 else 0
            Component.ANCHOR_TOP -> if (secondAlineViewLeftOrRight == 0 || secondAlineViewLeftOrRight == 1) -30 else 0
            Component.ANCHOR_LEFT -> if (hasMengCeng && viewWidth > 0) -(WindowUtils.px2dp(viewWidth) + 180) / 2 else -90
            Component.ANCHOR_RIGHT -> if (hasMengCeng && viewWidth > 0) (WindowUtils.px2dp(viewWidth) + 180) / 2 else 90
            else -> 0
        }
    }

    // The pixel yMoveAsOver is converted with px2dp, and side anchors add ±30, e.g. a px2dp result
    // of -50 gives -20 for LEFT and -80 for RIGHT.
    override fun getYOffset(): Int {
        return when (anchor) {
            Component.ANCHOR_LEFT -> {
                if (yMoveAsOver == 0) 30 else WindowUtils.px2dp(yMoveAsOver) + 30
            }
            Component.ANCHOR_RIGHT -> {
                if (yMoveAsOver == 0) -30 else WindowUtils.px2dp(yMoveAsOver) - 30
            }
            else -> {
                if (yMoveAsOver == 0) 0 else WindowUtils.px2dp(yMoveAsOver)
            }
        }
    }
}
