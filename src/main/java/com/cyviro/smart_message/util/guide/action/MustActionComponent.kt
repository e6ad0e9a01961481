/*
 * Builds one step of a highlight guide as a guideview Component. The inflated layout holds an
 * arrow placed under the midpoint of the highlighted target's horizontal span, and a content panel
 * nearly as wide as the screen. The guide library reads the anchor, fit position and offsets, then
 * calls getView to get the view. The view's next button reports this step's position to the shared
 * listener.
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

class MustActionComponent(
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

        // The inflater must be non-null, since !! throws otherwise; inflating with a null parent
        // leaves the root's own XML layout params unapplied.
        val view = inflater!!.inflate(R.layout.layout_action_guide_do, null)
        val root = view as LinearLayout
        val ivArrow = root.findViewById<ImageView>(R.id.iv_arrow)
        val arrowLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The arrow margin is the midpoint of the target's left and right edges, shifted back by
        // dp2px(17) to centre the arrow under it. For example, left 100 and right 300 give 200,
        // and if dp2px(17) is 34 the margin is 166.
        val arrowMarginStart = (left + right) / 2
        arrowLayoutParams.marginStart = arrowMarginStart-  WindowUtils.dp2px(17)
        arrowLayoutParams.topMargin = WindowUtils.dp2px(20)
        ivArrow.layoutParams = arrowLayoutParams

        val layoutContent = root.findViewById<LinearLayout>(R.id.layout_content)
        val layoutContentParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutContentParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutContent.layoutParams = layoutContentParams

        val tvNext = root.findViewById<TextView>(R.id.tv_next)
        tvNext.setOnClickListener {
            listener?.nextClick(position)
        }

        return root
    }
    
}
