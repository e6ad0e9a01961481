/*
 * Builds one step of the group-creation guide as a guideview Component. Its layout shows a skip
 * label with a step counter, a warning line whose ending is coloured, and previous and next
 * buttons. Skip calls the listener's jumpClick, while previous and next pass this step's position
 * so the caller can move backward or forward.
 */
package com.cyviro.smart_message.util.guide.create_group

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.binioter.guideview.Component
import com.cyviro.smart_message.R
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener

import util.WindowUtils

class GroupBelongComponent(
    private val listener: ComponentJumpNextRepeatSureListener,
    private val position: Int,
    private val max: Int
) : Component {

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 32

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = 0

    override fun getView(inflater: LayoutInflater): View {

        val view = inflater.inflate(R.layout.view_meng_ban_group_belong, null)
        val root = view as LinearLayout
        val tvJump = root.findViewById<TextView>(R.id.tv_jump)
        // Position is zero-based and max is the step count, so position 0 of 3 reads 1/3.
        tvJump.text = "跳过(${position + 1}/${max})"

        val tvTip1 = root.findViewById<TextView>(R.id.tv_tip1)
        // append keeps any text the layout already put in the view and adds this after it.
        tvTip1.append("注意：为保障数据安全，“群归属企业”一旦确定")

        val jsonString = "不可修改"
        val spannableString = SpannableString(jsonString)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#EA5858"))
        // End index 4 equals the length of the four-character string, so the whole phrase is
        // coloured. An end past the text length throws IndexOutOfBoundsException, so keep the
        // index in step with the string.
        spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTip1.append(spannableString)

        val tvUpStep = root.findViewById<TextView>(R.id.tv_up_step)
        val tvNext = root.findViewById<TextView>(R.id.tv_next)

        val layoutGo = root.findViewById<LinearLayout>(R.id.layout_content)
        val layoutGoParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutGoParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutGo.layoutParams = layoutGoParams

        tvJump.setOnClickListener {
            listener.jumpClick()
        }
        tvUpStep.setOnClickListener {
            listener.upStepClick(position)
        }
        tvNext.setOnClickListener {
            listener.nextClick(position)
        }

        return root
    }
    
}
