/*
 * Shows the directory description layout in a dialog sized from the screen and closed by its close
 * icon. The constructor inflates the layout, sets the window animation and size, then finds and
 * wires the close view, so initView must run before initEvent.
 */
package com.cyviro.smart_message.main_table.directorygroup

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.cyviro.smart_message.R

import util.WindowUtils

class DirectoryDescDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var ivClose: ImageView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_directory_desc, null) as LinearLayout
        setContentView(view)
        window.setWindowAnimations(R.style.dialog_animatoion_style)
        val windowManager = window.attributes
        // This leaves 40dp of total horizontal margin; for example, a 1080px-wide screen where
        // 40dp is 120px gives a width of 960px.
        windowManager.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(40)
        windowManager.height = WindowUtils.getScreenHeight() - WindowUtils.dp2px(100)
        window.attributes = windowManager
        initView(view)
        initEvent()
    }

    private fun initView(linear: LinearLayout) {
        ivClose = linear.findViewById(R.id.iv_close)
    }

    private fun initEvent() {

        ivClose!!.setOnClickListener {

            dismiss()
        }
    }
}
