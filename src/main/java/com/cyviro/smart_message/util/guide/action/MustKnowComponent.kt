/*
 * Builds a guide step that shows an acknowledgement panel with an arrow under the highlighted
 * target. It differs from the centred action step in its layout, in returning fit position 32
 * instead of 16, and in an x offset of 30 that the guide library applies when placing the view.
 * Its button advances the guide by reporting this step's position to the shared listener.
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

class MustKnowComponent(
    private val listener: ComponentJumpNextRepeatSureListener,
    private val position: Int,
    private val max: Int,
    private val left: Int,
    private val right: Int,
    private val paddingLeft: Int
) : Component {

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 30
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater?): View {

        val view = inflater!!.inflate(R.layout.layout_action_guide_know, null)
        val root = view as LinearLayout
        val ivArrow = root.findViewById<ImageView>(R.id.iv_arrow)
        // These new params replace any width, margins or gravity the layout gave the arrow, so
        // only the margins set below apply.
        val arrowLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val arrowMarginStart = (left + right) / 2
        arrowLayoutParams.marginStart = arrowMarginStart- WindowUtils.dp2px(17)
        arrowLayoutParams.topMargin = WindowUtils.dp2px(20)
        ivArrow.layoutParams = arrowLayoutParams

        val layoutContent = root.findViewById<LinearLayout>(R.id.layout_content)
        val layoutContentParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Panel width is the screen width less dp2px(60); on a 1080-pixel screen where dp2px(60)
        // is 180, the panel is 900 pixels wide.
        layoutContentParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutContent.layoutParams = layoutContentParams

        val tvNext = root.findViewById<TextView>(R.id.tv_next)
        tvNext.setOnClickListener {
            listener?.nextClick(position)
        }

        return root
    }
    
}
