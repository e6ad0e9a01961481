/*
 * Builds a guide step like the centred action step but from the left-hand layout, and places the
 * arrow's start edge at the target's midpoint with no back-shift. The guide library positions the
 * view from the anchor, fit position and offsets, then calls getView. The button here finishes
 * through the listener's sureClick instead of advancing by position.
 */
package com.cyviro.smart_message.util.guide.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.binioter.guideview.Component
import com.cyviro.smart_message.R
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener

import util.WindowUtils

class MustActionLeftComponent(
    private val listener: ComponentJumpNextRepeatSureListener,
    private val position: Int,
    private val max: Int,
    private val left: Int,
    private val right: Int,
    private val paddingLeft: Int
) : Component {

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 16

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = 0

    override fun getView(inflater: LayoutInflater?): View {

        val view = inflater!!.inflate(R.layout.layout_action_guide_left, null)
        val root = view as LinearLayout
        val ivArrow = root.findViewById<ImageView>(R.id.iv_arrow)
        val arrowLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val arrowMarginStart = (left + right) / 2
        // No dp2px(17) is subtracted here, so the arrow's start edge, not its centre, sits at the
        // midpoint; left 100 and right 300 put it at 200.
        arrowLayoutParams.marginStart = arrowMarginStart
        arrowLayoutParams.topMargin = WindowUtils.dp2px(20)
        ivArrow.layoutParams = arrowLayoutParams

        val layoutContent = root.findViewById<LinearLayout>(R.id.layout_content)
        val layoutContentParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Replaces the panel's WRAP_CONTENT width with the screen width less dp2px(60), e.g. 1080
        // − 180 = 900 pixels when dp2px(60) is 180.
        layoutContentParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutContent.layoutParams = layoutContentParams

        val tvNext = root.findViewById<TextView>(R.id.tv_next)
        tvNext.setOnClickListener {
            listener?.sureClick()
        }

        return root
    }
    
}
