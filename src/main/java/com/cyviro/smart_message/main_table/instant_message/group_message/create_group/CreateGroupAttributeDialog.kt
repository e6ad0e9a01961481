/*
 * Bottom-anchored dialog for picking one of two group kinds, which tells the listener only when
 * the pick differs from the kind passed in as isZuZhi. The constructor inflates the layout, sizes
 * the window, wires clicks in initView and only then stores isZuZhi. The click handlers read that
 * field when clicked, so the late assignment still applies. Each option dismisses the dialog
 * before notifying.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cyviro.smart_message.R

import util.WindowUtils

class CreateGroupAttributeDialog : Dialog {
    var listener: OnCenterItemClickListener? = null

    var tvCancel: TextView? = null
    var layoutZuZhi: LinearLayout? = null
    var layoutWaiXie: LinearLayout? = null
    var isZuZhi = false   //true:组织企业群   false:外协园区群

    constructor(context: Context, isZuZhi: Boolean, themeResId: Int) : super(context, themeResId) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_attribute, null) as LinearLayout
        setContentView(view)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_animatoion_style)
        val layoutParams = window.attributes
        layoutParams.width = WindowUtils.getScreenWidth()
        // The window is full screen width and a third of screen height; a 1920-pixel-tall screen
        // gives 640.
        layoutParams.height = WindowUtils.getScreenHeight() / 3
        window.attributes = layoutParams
        initView(context, view)
        this.isZuZhi = isZuZhi
    }

    fun initView(context: Context, linear: LinearLayout) {
        tvCancel = linear.findViewById(R.id.tv_cancel)
        layoutZuZhi = linear.findViewById(R.id.layout_zu_zhi)
        layoutWaiXie = linear.findViewById(R.id.layout_wai_xie)

        tvCancel?.setOnClickListener {
            dismiss()
        }
        layoutZuZhi?.setOnClickListener {
            dismiss()
            // Choosing the kind already in effect only closes the dialog, and the listener hears
            // nothing.
            if (!isZuZhi) {
                listener?.zuZhi()
            }
        }
        layoutWaiXie?.setOnClickListener {
            dismiss()
            if (isZuZhi) {
                listener?.waiXie()
            }
        }
    }

    fun setOnCenterItemClickListener(listener: OnCenterItemClickListener?) {
        this.listener = listener
    }

    interface OnCenterItemClickListener {

        /** 组织企业群  */
        fun zuZhi()

        /** 外协企业群  */
        fun waiXie()
    }
}
