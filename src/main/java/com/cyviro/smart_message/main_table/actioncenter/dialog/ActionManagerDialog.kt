/*
 * A full-width dialog pinned to the bottom of the screen that shows an unread count in a rounded
 * badge and passes taps on its two controls to one listener. The constructor inflates the
 * data-binding layout, styles the badge, sets the layout as content, sizes and places the window,
 * and then wires the click handlers. Each handler reads the listener when the tap happens, so the
 * listener can be set at any time after construction.
 */
package com.cyviro.smart_message.main_table.actioncenter.dialog

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.DialogActionManagerBinding
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils

class ActionManagerDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Assigned at the start of init, before anything else uses it, so the !! accesses in the other
     * methods rely on construction having finished.
     */
    var binding: DialogActionManagerBinding? = null
    /**
     * Holds the last value given to setCountData; it is only read back to fill the badge text.
     */
    var count: String? = null
    private var managerClickListener: OnManagerClickListener? = null

    init {
        // Inflated with no parent, so the root gets no layout params from a container, and the
        // window attributes set below decide the size.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_action_manager, null, false)
        initView()
        setContentView(binding!!.root)
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style) // 添加动画
        val lp = dialogWindow.attributes // 获取对话框当前的参数值
        lp.x = 0// 新位置X坐标
        // With BOTTOM gravity, y is an offset from the bottom edge, so -20 shifts the window 20
        // pixels away from the inside of the screen.
        lp.y = -20 // 新位置Y坐标
        // Raw pixel width of the display, so the dialog spans the screen whatever width the theme
        // gives.
        lp.width = context.resources.displayMetrics.widthPixels // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        dialogWindow.attributes = lp
        initView()
        initEvent()
    }

    private fun initView() {
        val drawable: Drawable = FilletUtils.getAbbDrawable("#1a45c5f7", 2f)//加圆角
        binding!!.tvUnReadCount.background = drawable
    }

    /**
     * Writes through binding, so it works only after construction; the text shows at once.
     */
    fun setCountData(count: String?) {
        this.count=count
        binding!!.tvUnReadCount.text = this.count
    }

    private fun initEvent() {
        binding!!.ivRead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps made before a listener is set do nothing, and neither tap closes the
                // dialog.
                if (managerClickListener != null) {
                    managerClickListener!!.onCleanClick()
                }
            }
        })
        binding!!.tvGui.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (managerClickListener != null) {
                    managerClickListener!!.onGuiClick()
                }
            }
        })
    }

    fun setOnManagerClickListener(onManagerClickListener: OnManagerClickListener) {
        managerClickListener = onManagerClickListener
    }

    /**
     * onCleanClick is fired by ivRead and onGuiClick by tvGui.
     */
    interface OnManagerClickListener {
        fun onCleanClick()
        fun onGuiClick()
    }
}
