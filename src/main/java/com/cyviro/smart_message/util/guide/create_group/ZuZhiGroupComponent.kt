/*
 * Builds a group-creation guide step with a panel sized to the screen width, a skip label showing
 * the step counter, and a next button. Skip calls the shared listener's jumpClick, and next passes
 * this step's zero-based position so the caller can show the following step.
 */
package com.cyviro.smart_message.util.guide.create_group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.binioter.guideview.Component
import com.cyviro.smart_message.R
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener

import util.WindowUtils

class ZuZhiGroupComponent(
    private val listener: ComponentJumpNextRepeatSureListener,
    private val position: Int,
    private val max: Int
) : Component {

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 32

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = 0

    override fun getView(inflater: LayoutInflater): View {

        val view = inflater.inflate(R.layout.view_meng_ban_zuzhi_group, null)
        val root = view as LinearLayout
        val tvJump = root.findViewById<TextView>(R.id.tv_jump)
        // The counter shows position + 1 over max, so position 1 with max 4 reads 2/4.
        tvJump.text = "跳过(${position + 1}/${max})"

        val tvNext = root.findViewById<TextView>(R.id.tv_next)

        val layoutGo = root.findViewById<LinearLayout>(R.id.layout_content)
        val layoutGoParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This overrides the WRAP_CONTENT width, so the panel's width follows the screen rather
        // than its content.
        layoutGoParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutGo.layoutParams = layoutGoParams

        tvJump.setOnClickListener {
            listener.jumpClick()
        }
        tvNext.setOnClickListener {
            listener.nextClick(position)
        }

        return root
    }
    
}
