/*
 * Shows a full-width notification dialog, centered at the top, whose content comes from the
 * layout_window_notify binding. Tapping outside does not close it; the ignore-all view dismisses
 * it.
 */
package com.cyviro.smart_message.main_table.actioncenter.dialog

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.LayoutWindowNotifyBinding

class NotifyWindowDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Inflated in the property initializer, which runs before the init block, so init can already
     * use the binding.
     */
    var binding: LayoutWindowNotifyBinding? = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.layout_window_notify, null, false)

    init {
        initView()
        setContentView(binding!!.root)
        val window = window!!
        // Unlike the bottom sheet dialogs, it sits at the top edge, centered horizontally, with
        // the same -20 vertical offset and screen width.
        window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        window.setWindowAnimations(R.style.dialog_animatoion_style); //添加动画
        var wl = window.attributes
        wl.x = 0
        wl.y = -20
        wl.width = context.resources.displayMetrics.widthPixels
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        wl.dimAmount = 0.0f;
        initEvent()
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
    }

    fun setDataList() {

    }

    private fun initEvent() {
        binding!!.tvIgnoreAll.setOnClickListener {
            dismiss()
        }
    }

}
