/*
 * Shows a modal dialog reporting an error when joining an association, with a title, an optional
 * reason and two buttons. The constructor inflates the layout, sizes the window, binds the views
 * and then wires the clicks. Callers fill the text through setReason after construction.
 */
package com.cyviro.smart_message.main_table.directorygroup

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyviro.smart_message.R
import util.StringUtils
import util.WindowUtils

class JoinAssociationErrorDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private var tvUnderstand: TextView? = null
    private var tvSubmit: TextView? = null
    private var tvReason: TextView? = null
    private var tvTitle: TextView? = null
    var submitListener: OnSubmitListener? = null

    init {
        val linear = LayoutInflater.from(context).inflate(R.layout.dialog_join_association_error, null) as LinearLayout
        setContentView(linear)
        val dialogWindow = window
        dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style)
        val lp = dialogWindow.attributes
        // The width is 80 less than the value from WindowUtils.getScreenWidth; for example, 1080
        // gives 1000. The height wraps the content.
        lp.width = WindowUtils.getScreenWidth() - 80
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        // initView must run before initEvent, because initEvent dereferences tvUnderstand and
        // tvSubmit with !!.
        initView(linear)
        initEvent()
    }

    private fun initView(linear: LinearLayout) {
        tvUnderstand = linear.findViewById(R.id.tv_understand)
        tvReason = linear.findViewById(R.id.tv_reason)
        tvSubmit = linear.findViewById(R.id.tv_submit)
        tvTitle = linear.findViewById(R.id.tv_title)
    }

    fun setReason(str: String?,titleStr: String?) {
        tvTitle!!.text = titleStr
        // A null or empty reason hides the reason view. The title is set even when it is null.
        if (StringUtils.isEmpty(str)) {
            tvReason!!.visibility = View.GONE
        } else {
            tvReason!!.visibility = View.VISIBLE
            tvReason!!.text = str
        }
    }

    private fun initEvent() {
        tvUnderstand!!.setOnClickListener {
            dismiss()
        }
        // Submit does not dismiss the dialog. A listener must be set before the click, or
        // submitListener!! throws.
        tvSubmit!!.setOnClickListener {
            submitListener!!.onSubmit()
        }
    }

    /**
     * Assigns the same field as the public submitListener property.
     */
    fun setOnSubmitListener(listener: OnSubmitListener) {
        this.submitListener = listener
    }

    interface OnSubmitListener {
        fun onSubmit()
    }

}
