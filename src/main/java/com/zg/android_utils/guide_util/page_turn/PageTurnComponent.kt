/*
 * Builds a guide-overlay component whose view shows two images sliding apart horizontally in an
 * endless loop, placed centered over the highlighted target with no offset. getView inflates the
 * layout and creates one animator per image. It ties the animators' lifetime to the overlay's
 * window attachment: they start when the view is attached and are stopped when it is detached.
 */
package com.zg.android_utils.guide_util.page_turn

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.binioter.guideview.Component
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener
import com.zg.basis_function_api.R

import util.WindowUtils

class PageTurnComponent(private val listener: ComponentJumpNextRepeatSureListener) : Component {
    override fun getView(inflater: LayoutInflater): View {
        val layout = inflater.inflate(R.layout.view_men_ban_page_turn, null) as RelativeLayout

        val rltZuoHuaLayout: LinearLayout = layout.findViewById(R.id.layout_zuo_hua)
        val rltYouHuaLayout: LinearLayout = layout.findViewById(R.id.layout_you_hua)
        val imgZuoHua: ImageView = layout.findViewById(R.id.img_zuo_hua)
        val imgYouHua: ImageView = layout.findViewById(R.id.img_you_hua)
        // The left image moves from its resting place to 54 dp to the left over 1.5 s, then
        // restarts from 0. The right animator below mirrors this to the right.
        val zuoHuaAnimator = ObjectAnimator.ofFloat(imgZuoHua, "translationX", 0f, -WindowUtils.dp2px(54).toFloat()).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1500L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val youHuaAnimator = ObjectAnimator.ofFloat(imgYouHua, "translationX", 0f, WindowUtils.dp2px(54).toFloat()).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1500L
            interpolator = AccelerateDecelerateInterpolator()
        }
        layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The detach handler sets the repeat count to 0, so it is restored to INFINITE
                // here; otherwise a view attached again would play the slide only once.
                zuoHuaAnimator.repeatCount = ValueAnimator.INFINITE
                youHuaAnimator.repeatCount = ValueAnimator.INFINITE
                zuoHuaAnimator.start()
                youHuaAnimator.start()
            }

            // 蒙板移除时停止并结束动画
            override fun onViewDetachedFromWindow(v: View) {
                zuoHuaAnimator.apply {
                    // Listeners are removed first so ending fires no callbacks. A repeat count of
                    // 0 lets end() finish the single pass with the image at its end value.
                    removeAllListeners()
                    repeatCount = 0
                    end()
                    cancel()
                }
                youHuaAnimator.apply {
                    removeAllListeners()
                    repeatCount = 0
                    end()
                    cancel()
                }
            }

        })
        return layout
    }

    /**
     * ANCHOR_OVER together with FIT_CENTER and the zero offsets below puts the component directly
     * over the target, centered on it.
     */
    override fun getAnchor(): Int {
        return Component.ANCHOR_OVER
    }

    override fun getFitPosition(): Int {
        return Component.FIT_CENTER
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }
}
