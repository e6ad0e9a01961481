/*
 * Bottom-anchored dialog that lists the selected contacts and lets the user remove them.
 * Construction inflates the layout and sizes the window. initView then binds the RecyclerView,
 * adapter and text views, and initEvent attaches the handlers, so both have run before any setter
 * is called. setDataList hands the list to the adapter and writes the counters. Tapping a row
 * removes it from that same list, refreshes the adapter and counters, and reports the removed
 * contact's id to itemClickListener. The OK and add labels both only dismiss.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyviro.smart_message.R
import util.WindowUtils

/**
 * description : 已选联系人弹出框
 */
class SelectContactsDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var rvList: RecyclerView? = null
    var mAdapter: SelectContactsAdapter? = null
    var tvOk: TextView? = null
    var tvAdd: TextView? = null
    var tvNum: TextView? = null
    var mDataList: ArrayList<ContactsBean>? = null
    fun setDataList(data: List<ContactsBean>) {
        // The cast keeps the caller's list itself rather than a copy, so later row removals change
        // it too; the argument must be an ArrayList at runtime.
        this.mDataList = data as ArrayList<ContactsBean>
        mAdapter?.setList(this.mDataList!!)
        if (tvAdd != null) {
            // With 3 contacts this reads 3/49 and the count line shows 3; both texts are rebuilt
            // the same way after each removal.
            tvAdd!!.text = "继续添加（" + this.mDataList?.size + "/49）"
        }
        if (tvNum != null) {
            tvNum!!.text = "已选择：" + this.mDataList?.size + "人"
        }
    }

    init {
        //填充布局
        val inflater = LayoutInflater.from(context)
        val linear = inflater.inflate(R.layout.dialog_select_contacts, null) as RelativeLayout
        setContentView(linear)
        //获取当前Activity所在的窗体
        val dialogWindow = window!!
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM)
        //获得窗体的属性
        dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style) //设置窗口弹出动画
        val lp = dialogWindow.attributes
        lp.width = WindowUtils.getScreenWidth() //设置窗体宽度
        // Integer half of the screen height, e.g. 1920 gives 960; the width spans the full screen.
        lp.height = (WindowUtils.getScreenHeight() / 2)//设置窗体高度
        dialogWindow.attributes = lp
        initView(context, linear)
        initEvent()
    }

    fun initView(context: Context, linear: RelativeLayout) {
        rvList = linear.findViewById(R.id.rv_list)
        val manager = LinearLayoutManager(context)
        rvList?.layoutManager = manager
        mAdapter = SelectContactsAdapter(context)
        rvList?.adapter = mAdapter
        // The dialog's own findViewById searches the content view, so this relies on
        // setContentView having run first in init.
        tvOk = findViewById(R.id.tv_ok)
        tvAdd = findViewById(R.id.tv_add)
        tvNum = findViewById(R.id.tv_num)
    }

    var itemClickListener: OnItemClickListener? = null
    fun initEvent() {
        mAdapter?.setOnItemClickListener(object : SelectContactsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val contactsBean: ContactsBean?
                contactsBean = if (mDataList != null) {
                    // The adapter's position indexes mDataList directly, so the two must hold the
                    // same entries in the same order.
                    mDataList!!.removeAt(position)
                } else {
                    null
                }
                mAdapter?.notifyDataSetChanged()
                if (itemClickListener != null) {
                    itemClickListener!!.onItemDeleteClick(contactsBean?.contactId!!)
                }

                if (tvAdd != null) {
                    tvAdd!!.text = "继续添加（" + mDataList?.size + "/49）"
                }
                if (tvNum != null) {
                    tvNum!!.text = "已选择：" + mDataList?.size + "人"
                }
            }
        })
        if (tvOk != null) {
            tvOk!!.setOnClickListener {
                dismiss()
            }
        }
        if (tvAdd != null) {
            tvAdd!!.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemDeleteClick(contactId: String)
    }
}
