/*
 * Shows a confirmation dialog with a title, a body and a finish button, sized to nearly the full
 * screen width and using a custom window animation. The constructor inflates the layout and wires
 * the views and the click handler, so setData can be called any time after construction. Clicking
 * finish dismisses the dialog and then notifies the registered OnFinishListener.
 */
package com.cyviro.smart_message.user_register

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.cyviro.smart_message.R

import util.WindowUtils

class CreateCorpFinishDialog : Dialog {
    private var tvFinish: TextView? = null
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    var o: OnFinishListener? = null
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_create_corp_finish, null) as LinearLayout
        setContentView(view)
        val dialogWindow = window
        dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style)
        val params = dialogWindow.attributes
        // The width is the screen width less 40 (for example, 1080 becomes 1040), and the height
        // follows the content.
        params.width = WindowUtils.getScreenWidth() - 40
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = params
        initView(view)
        initEvent()
    }
    private fun initView(linear: LinearLayout) {
        tvFinish = linear.findViewById<TextView>(R.id.tv_finish)
        tvTitle = linear.findViewById<TextView>(R.id.tv_title)
        tvContent = linear.findViewById<TextView>(R.id.tv_content)
    }

    fun setData(strTitle: String?, contentStr: String?, finishStr: String?) {
        tvFinish!!.text = finishStr
        tvTitle!!.text = strTitle
        tvContent!!.text = contentStr
    }
    private fun initEvent() {
        // If no listener has been set, tapping finish does nothing and the dialog stays open.
        tvFinish!!.setOnClickListener {
            if (null != o) {
                dismiss()
                o?.onFinish()
            }
        }
    }
    fun setOnFinishListener(o: OnFinishListener) {
        this.o = o
    }

    interface OnFinishListener {
        /**
         * 操作结束
         */
        fun onFinish()
    }
}
