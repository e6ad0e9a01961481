/*
 * Bottom dialog, full screen width and half its height, that shows a title and a list of
 * department names through SelectNameAdapter. The init block builds the view and the adapter, so
 * setTitle, setList and setOnItemClickListener depend on construction having finished. Row taps go
 * straight to the listener given to the adapter. The only dismiss call in this code is on the
 * cancel label.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cache.bean.CompanyDepartMessage
import com.cyviro.smart_message.R
import util.WindowUtils

class SelectNameDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var rvList: RecyclerView? = null
    var tvCancel: TextView? = null
    var tvTitle: TextView? = null
    var mAdapter: SelectNameAdapter? = null
    var dataList: ArrayList<CompanyDepartMessage>? = null

    /**
     * With a String argument, Kotlin picks this overload over Dialog's own setTitle, so the text
     * goes into the layout's title view rather than the window title.
     */
    fun setTitle(title: String) {
        tvTitle!!.text = title
    }

    fun setList(dataList: ArrayList<CompanyDepartMessage>) {
        this.dataList = dataList
        // The adapter receives the same list object that is stored here and refreshes all its
        // rows.
        mAdapter!!.setList(dataList)
    }

    init {
        //填充布局
        val inflater = LayoutInflater.from(context)
        val linear = inflater.inflate(R.layout.dialog_select_join_name, null) as LinearLayout
        setContentView(linear)
        //获取当前Activity所在的窗体
        val dialogWindow = window!!
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM)
        //获得窗体的属性
        dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style) //设置窗口弹出动画
        val lp = dialogWindow.attributes
        lp.width = WindowUtils.getScreenWidth() //设置窗体宽度
        lp.height = (WindowUtils.getScreenHeight() / 2)//设置窗体高度
        dialogWindow.attributes = lp
        initView(context, linear)
    }

    fun initView(context: Context, linear: LinearLayout) {
        rvList = linear.findViewById(R.id.rv_list)
        tvCancel = linear.findViewById(R.id.tv_cancel)
        tvTitle = linear.findViewById(R.id.tv_title)
        val manager = LinearLayoutManager(context)
        rvList!!.layoutManager = manager
        mAdapter = SelectNameAdapter(context)
        rvList!!.adapter = mAdapter
        if (tvCancel != null) {
            tvCancel!!.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setOnItemClickListener(o: SelectNameAdapter.OnItemClickListener) {
        mAdapter!!.setOnItemClickListener(o)
    }
}
