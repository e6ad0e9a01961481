/*
 * Builds a guide step whose prompt ends in a coloured phrase, inside a panel sized to the screen,
 * with buttons to replay the guide or confirm it. Neither button passes a position: they call the
 * shared listener's repeatClick or sureClick. No skip label or step counter is filled in, unlike
 * the other group-creation steps.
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

class GroupFanWeiComponent(
    private val listener: ComponentJumpNextRepeatSureListener,
    private val position: Int,
    private val max: Int
) : Component {

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 32

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = 0

    override fun getView(inflater: LayoutInflater): View {

        val view = inflater.inflate(R.layout.view_meng_ban_group_fanwei, null)
        val root = view as LinearLayout

        val tvTip = root.findViewById<TextView>(R.id.tv_tip)
        // append adds to whatever text the layout already set, and the coloured phrase is appended
        // after this.
        tvTip.append("确认您想在本群内添加")

        val jsonString = "哪些企业的成员"
        val spannableString = SpannableString(jsonString)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#3E7EFF"))
        // End index 7 covers all seven characters of the phrase, so the span colours it entirely
        // with #3E7EFF. SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
        // uncoloured.
        spannableString.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTip.append(spannableString)



        val tvRepeat = root.findViewById<TextView>(R.id.tv_repeat)
        val tvSure = root.findViewById<TextView>(R.id.tv_sure)

        val layoutGo = root.findViewById<LinearLayout>(R.id.layout_content)
        val layoutGoParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The panel width is the screen width less dp2px(60), e.g. 1080 − 180 = 900 pixels when
        // dp2px(60) is 180.
        layoutGoParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        layoutGo.layoutParams = layoutGoParams

        tvRepeat.setOnClickListener {
            listener.repeatClick()
        }
        tvSure.setOnClickListener {
            listener.sureClick()
        }

        return root
    }
    
}
