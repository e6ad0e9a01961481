/*
 * Shows one guide overlay that highlights a view and places a pulsing double-click tip beside,
 * above, below or over it. showClickActionGuideView first derives an anchor code, a mask alpha and
 * a vertical pixel shift from the requested display size, the screen width and the alignment
 * flags. It then builds the guide with GuideBuilder and a DoubleClickComponent that carries those
 * values. The guide field holds the guide being shown, and the component's tap callback reaches
 * back through it to dismiss that guide.
 */
package com.zg.android_utils.guide_util.double_click

import android.app.Activity
import android.view.View
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener
import util.WindowUtils

/**
 * desc   : 点击引导工具类
 */
class ClickGuideViewUtil {
    /**
     * Assigned just before show; the jumpClick callback reads it with !!, so it relies on the tap
     * arriving after that assignment.
     */
    private var guide: Guide? = null

    /**
     * 点击显示引导
     * firstShowInViewOver:未使用
     * secondAlineViewLeftOrRight：第二次显示，是否 与view左侧对齐或，0:左侧 1:右侧
     * secondAlineViewTopOrBottom：第二次显示，是否 与underView,高度接近一致，0:顶部 1:底部
     * viewShowWidth：view显示的宽度
     * viewShowHeight：view显示的高度
     */
    fun showClickActionGuideView(activity: Activity?, view: View, tipMsg: String,
                                 firstShowInViewOver: Boolean, secondAlineViewLeftOrRight: Int,
                                 secondAlineViewTopOrBottom: Int, viewShowWidth: Int, viewShowHeight: Int) {
        // Every branch below assigns each of these exactly once; alpha goes to setAlpha, and alpha
        // > 0 later tells the component whether a mask is present.
        val guideAnchor: Int
        val alpha: Int
        val yMoveAsOver: Int
        // A target larger than 120dp in both directions gets ANCHOR_OVER, which places the tip
        // over the view instead of beside it.
        if (viewShowWidth > WindowUtils.dp2px(120) && viewShowHeight > WindowUtils.dp2px(
                120)) {
            guideAnchor = Component.ANCHOR_OVER
            // A shown area shorter than the view drops the mask and shifts by half the height
            // difference, e.g. viewShowHeight 200 and view.height 300 give (200 - 300) / 2 = -50.
            if (viewShowHeight < view.height) {
                alpha = 0
                yMoveAsOver = ((viewShowHeight - view.height) / 2)
            } else {
                alpha = 153
                yMoveAsOver = 0
            }
        } else if (secondAlineViewLeftOrRight == 0) {//左对齐
            // The tip sits beside the view only if the width left after the view and a 65dp margin
            // exceeds 180dp; e.g. if dp2px gives 195 and 540, a 1080px screen and a 400px view
            // leave 485, so the tip falls back to top or bottom.
            if (WindowUtils.getScreenWidth() - view.width - WindowUtils.dp2px(65) > WindowUtils.dp2px(180)) {
                //侧边能显示下,侧边显示
                guideAnchor = Component.ANCHOR_LEFT
                if (viewShowHeight < view.height) {
                    alpha = 0
                    yMoveAsOver = ((viewShowHeight - view.height) / 2)
                } else {
                    alpha = 153
                    yMoveAsOver = 0
                }
            } else {
                // In this fallback yMoveAsOver stays 0; a top tip loses the mask for a short shown
                // area, while a bottom tip always keeps alpha 153.
                guideAnchor = if (secondAlineViewTopOrBottom == 0) {
                    if (viewShowHeight < view.height) {
                        alpha = 0
                        Component.ANCHOR_TOP
                    } else {
                        alpha = 153
                        Component.ANCHOR_TOP
                    }
                } else {
                    alpha = 153
                    Component.ANCHOR_BOTTOM
                }
                yMoveAsOver = 0
            }
        } else {//右对齐
            if (WindowUtils.getScreenWidth() - view.width - WindowUtils.dp2px(65) > WindowUtils.dp2px(180)) {
                //侧边能显示下,侧边显示
                guideAnchor = Component.ANCHOR_RIGHT
                if (viewShowHeight < view.height) {
                    alpha = 0
                    yMoveAsOver = ((viewShowHeight - view.height) / 2)
                } else {
                    alpha = 153
                    yMoveAsOver = 0
                }
            } else {
                if (secondAlineViewTopOrBottom == 0) {
                    if (viewShowHeight < view.height) {
                        alpha = 0
                        guideAnchor = Component.ANCHOR_TOP
                    } else {
                        guideAnchor = Component.ANCHOR_TOP
                        alpha = 153
                    }
                    yMoveAsOver = 0
                } else {
                    guideAnchor = Component.ANCHOR_BOTTOM
                    alpha = 153
                    yMoveAsOver = 0
                }
            }
        }

        val builder = GuideBuilder()
        builder.setTargetView(view)
            .setAlpha(alpha) //蒙层透明度
            .setHighTargetGraphStyle(0)
            .setHighTargetCorner(WindowUtils.dp2px(16)) //设置圆角度数
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {

            }

            override fun onDismiss() {

            }
        })

        // alpha > 0 becomes hasMengCeng, which picks the component's frame, arrow images and side
        // offsets.
        val component = DoubleClickComponent(tipMsg, guideAnchor, alpha > 0,
            secondAlineViewLeftOrRight, yMoveAsOver, viewShowWidth,
            object : ComponentJumpNextRepeatSureListener {
                // Runs when the tip's root view is tapped and closes the guide held in the field.
                override fun jumpClick() {
                    guide!!.dismiss()
                }

                override fun repeatClick() {

                }

                override fun nextClick(currentIndex: Int) {

                }

                override fun sureClick() {

                }

                override fun upStepClick(currentIndex: Int) {

                }
            })
        //一个透明背景，专门用来放点击动画
        builder.addComponent(component)
        // Each call dismisses the previous guide before replacing the reference.
        guide?.dismiss()
        guide = builder.createGuide()
        guide!!.setShouldCheckLocInWindow(true)
        guide!!.show(activity)
    }
}
