/*
 * A tip dialog that floats near the top center of the screen, sized to its content, with no
 * dimming behind it and no closing on outside touches. The constructor inflates the layout, sets
 * it as content and places the window, so callers only need to show and dismiss it.
 */
package com.cyviro.smart_message.main_table.actioncenter.dialog

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.DialogActionNewTipsBinding
import util.WindowUtils

class ActionNewMsgTipsDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var binding: DialogActionNewTipsBinding? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_action_new_tips, null, false)
        initView()
        setContentView(binding!!.root)
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style) // 添加动画
        val lp = dialogWindow.attributes // 获取对话框当前的参数值
        lp.x = 0// 新位置X坐标
        // With TOP gravity this is the offset down from the top edge, converted from 80 by
        // WindowUtils.dp2px.
        lp.y = WindowUtils.dp2px(80) // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度
        dialogWindow.attributes = lp
        lp.dimAmount=0f; // 设置对话框背景暗度值
        initEvent()
        // Touches outside leave the dialog open, so it closes only through dismiss or cancel.
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
    }

    fun setDataList() {
    }

    private fun initEvent() {
    }

}
