/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists IdNameBean items in a
 * vertical RecyclerView, in single- or multi-select mode. The constructor inflates the layout,
 * attaches a ChooseActionCropAdapter, sizes the window and then registers click handlers, so
 * callers only need setDataList and setOnCropClickListener. In single mode the adapter's
 * single-click callback is passed straight on to onSingleCropClick. In multi mode the confirm
 * button passes the adapter's selectMap to onCropClick.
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
import com.cyviro.smart_message.databinding.DialogChooseActionCropBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

import java.util.HashMap

class ChooseActionCropDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var binding: DialogChooseActionCropBinding? = null
    private var cropClickListener: OnCropClickListener? = null
    private var mAdapter: ChooseActionCropAdapter? = null
    private var manager: LinearLayoutManager? = null
    private var isSingleSelect: Boolean = false
    private var dataList: List<ActionAllResponse.IdNameBean> = listOf()

    /**
     * Receives results: onSingleCropClick for a tapped item in single mode, onCropClick with the
     * adapter's selection map when the confirm button is pressed.
     */
    interface OnCropClickListener {
        /**
         * 单选适配
         * @param data 查询参数
         */
        fun onSingleCropClick(data: ActionAllResponse.IdNameBean)

        /**
         * 多选适配
         * @param map 查询参数
         */
        fun onCropClick(map: HashMap<Int, ActionAllResponse.IdNameBean>)
    }

    init {
        // The layout manager must exist before initView, which sets its orientation through a
        // non-null assertion.
        manager = LinearLayoutManager(context)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_choose_action_crop, null, false)
        // initView has to run before initEvent, because initEvent registers the single-click
        // listener on the adapter that initView creates.
        initView()
        setContentView(binding!!.root)
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_animatoion_style); //添加动画
        var wl = window.attributes
        wl.x = 0
        wl.y = -20
        wl.width = context.resources.displayMetrics.widthPixels
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        initEvent()
    }

    private fun initView() {
        manager!!.orientation = LinearLayoutManager.VERTICAL
        binding!!.rvList.layoutManager = manager
        mAdapter = ChooseActionCropAdapter(context)
        binding!!.rvList.adapter = mAdapter
    }

    /**
     * Stores the mode and items and hides both buttons in single mode, since a tap reports the
     * choice directly. The same values are then handed to the adapter.
     */
    fun setDataList(isSingleSelect: Boolean, dataList: List<ActionAllResponse.IdNameBean>) {
        this.dataList = dataList
        this.isSingleSelect = isSingleSelect
        //单选不需要体现按键
        if (isSingleSelect) {
            binding!!.tvCancel.visibility = View.GONE
            binding!!.tvSure.visibility = View.GONE
        } else {
            binding!!.tvCancel.visibility = View.VISIBLE
            binding!!.tvSure.visibility = View.VISIBLE
        }
        mAdapter!!.setList(isSingleSelect, dataList)
    }

    fun cleanSelectMap(){
        mAdapter?.cleanSelectMap()
    }

    private fun initEvent() {
        binding!!.tvCancel.setOnClickListener {
            dismiss()
        }
        binding!!.tvSure.setOnClickListener {
            dismiss()
            // When no listener is set, the dialog is still dismissed and the selection is simply
            // not delivered.
            var map = mAdapter!!.selectMap
            if (cropClickListener != null) {
                cropClickListener!!.onCropClick(map)
            }
        }
        //单选status
        mAdapter!!.setOnSingleClickListener(object : ChooseActionCropAdapter.OnSingleClickListener{
            override fun onSingle(data: ActionAllResponse.IdNameBean) {
                if (cropClickListener != null) {
                    cropClickListener!!.onSingleCropClick(data)
                }
            }
        })

    }

    fun setOnCropClickListener(listener: OnCropClickListener) {
        this.cropClickListener = listener
    }
}
