/*
 * A full-width dialog at the bottom of the screen that shows a vertical list of IdNameBean choices
 * through BottomChooseAdapter, plus a cancel control. The constructor creates the layout manager
 * first, then inflates the layout, attaches the manager and adapter, sets the content and places
 * the window, and wires the clicks last. A tap on a row closes the dialog and then passes the row
 * to the caller's listener, while cancel only closes it. setDataList hands its list straight to
 * the adapter, so it must be called after construction.
 */
package com.cyviro.smart_message.main_table.actioncenter.dialog

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.DialogBottomChooseBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse.IdNameBean

class BottomChooseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var binding: DialogBottomChooseBinding? = null
    private var manager: LinearLayoutManager? = null
    private var mAdapter: BottomChooseAdapter? = null
    private var itemClickListener: OnItemClickListener? = null

    init {
        // Created before initView runs, because initView dereferences it with !!.
        manager = LinearLayoutManager(context)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_bottom_choose, null, false)
        initView()
        setContentView(binding!!.root)
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style) // 添加动画
        val lp = dialogWindow.attributes // 获取对话框当前的参数值
        lp.x = 0// 新位置X坐标
        lp.y = -20 // 新位置Y坐标
        lp.width = context.resources.displayMetrics.widthPixels // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        dialogWindow.attributes = lp
        // Must run after initView, because it registers a handler on mAdapter, which initView
        // creates.
        initEvent()
    }

    private fun initView() {
        manager!!.orientation = LinearLayoutManager.VERTICAL
        binding!!.rvList.setLayoutManager(manager)
        mAdapter = BottomChooseAdapter(context)
        binding!!.rvList.setAdapter(mAdapter)
    }

    fun setDataList(list: List<IdNameBean>) {
        mAdapter!!.setList(list)
    }

    private fun initEvent() {
        binding!!.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        mAdapter!!.setOnItemClickListener(object : BottomChooseAdapter.OnItemClickListener {
            override fun onItemClick(data: IdNameBean) {
                // The dialog closes before the listener is called, and it closes even when no
                // listener is set.
                dismiss()
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(data)
                }
            }
        })
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        /**
         * The parameter is nullable here, but the adapter handler above only ever passes a
         * non-null item.
         */
        fun onItemClick(data: IdNameBean?)
    }
}
