/*
 * Feeds a RecyclerView with a flat list of MoreFunctionBean rows. Rows whose title flag is true
 * are headers that span a whole grid row, and the rest are icon-and-label cells. setDataList
 * builds a fixed list: a header, five common functions, a second header, then four organisation
 * functions, with labels paired to drawables by index. setList can replace this with any list.
 * Cell clicks are throttled and reported to the listener with the function name and position.
 * dataList must be set before the view asks for view types or span sizes, because those paths
 * dereference it with !!.
 */
package com.cyviro.smart_message.more_version.things

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.cyviro.smart_message.R
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

import rx.functions.Action1

/**
 * 更多  和  发现页面-综合功能列表的数据adapter-其中区块分为常用功能和企业/团队两块
 */
class MoreFunctionAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TITLE_TYPE = 1//大标题的,占4个宽度
    private val OTHER_TYPE = 2//小标题

    var context: Context
    var o: OnItemClickListener? = null
    var dataList: MutableList<MoreFunctionBean>? = null
    private var belongSubgroup: Int? = 0

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // viewType comes from getItemViewType. Any value other than TITLE_TYPE gets the icon cell
        // layout.
        if (viewType == TITLE_TYPE) {
            val view = inflater.inflate(R.layout.item_more_function_title, parent, false)
            return MoreFunctionTitleHolder(view)
        } else {
            val view = inflater.inflate(R.layout.zhi_xin_more_item, parent, false)
            return MoreFunctionHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the adapter can be attached before setList or
        // setDataList is called.
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MoreFunctionTitleHolder) {
            // Header rows show only the name; their logo is never read.
            holder.tvTitle.text = dataList!![position].functionName
        } else if (holder is MoreFunctionHolder) {

            holder.tvName.setText(dataList!![position].functionName)
            // Cell rows need a non-null logo, otherwise the !! throws during binding.
            holder.mIvPic.setImageResource(dataList!![position].logo!!)

            // Only the first tap in each 2-second window passes. For example, taps at 0s, 1s and
            // 2.5s deliver the 0s and 2.5s taps. A new subscription is made on every bind.
            RxView.clicks(holder.itemView).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(object : Action1<Void> {
                        override fun call(aVoid: Void?) {
                            // The listener is optional; without one, clicks are dropped.
                            if (o != null) {
                                o!!.onItemClick(dataList!![position].functionName, position)
                            }
                        }
                    })
        }

    }

    /**
     * 当 Adapter 关联到 RecyclerView 时调用
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // 如果 RecyclerView 使用的是 GridLayoutManager
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager?
            gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With a span count of 4, a header fills a row. The five common cells then
                    // take one full row plus one cell on the next row. The next header needs all 4
                    // spans, so it wraps to a fresh row.
                    return if (dataList!![position].title) 4 else 1
                }
            }
        }
    }

    /**
     * 标题项返回TITLE_TYPE,其余返回OTHER_TYPE
     */
    override fun getItemViewType(position: Int): Int {
        // The same title flag drives both the view type and the span size, so headers always get
        // the title layout and the full width together.
        return if (dataList!![position].title) {
            TITLE_TYPE
        } else {
            OTHER_TYPE
        }
    }

    /**
     * Stores the caller's list itself rather than a copy, then redraws everything.
     */
    fun setList(dataList: MutableList<MoreFunctionBean>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun getList(): MutableList<MoreFunctionBean>? {
        return dataList
    }

    fun setBelongSubgroup(belongSubgroup: Int?) {
        this.belongSubgroup = belongSubgroup
    }


    fun setOnItemClickListener(o: OnItemClickListener) {
        this.o = o
    }

    interface OnItemClickListener {
        fun onItemClick(content: String, position: Int?)
    }

    /**
     * The order here must match moreOftenLogoList, because setDataList pairs the two lists by
     * index.
     */
    private fun moreOftenTitleList(): MutableList<String> {
        val list = java.util.ArrayList<String>()
        list.add(context.resources.getString(R.string.launch_group))
        list.add(context.resources.getString(R.string.ignore_group_unread))
        list.add(context.resources.getString(R.string.zhixin_create_gather))
        list.add(context.resources.getString(R.string.sao_yi_sao))
        list.add(context.resources.getString(R.string.free_to_shoot))
        return list
    }

    private fun moreOftenLogoList(): MutableList<Int> {
        val list = java.util.ArrayList<Int>()
        list.add(R.drawable.create_group_logo)
        list.add(R.drawable.ignore_group_unread_logo)
        list.add(R.drawable.zhixin_create_gather_logo)
        list.add(R.drawable.sao_yi_sao_logo)
        list.add(R.drawable.hand_clup_logo)
        return list
    }

    /**
     * The order here must match moreCorpLogoList, because it is paired the same way by index.
     */
    private fun moreCorpTitleList(): MutableList<String> {
        val list = java.util.ArrayList<String>()
        list.add(context.resources.getString(R.string.zhixin_create_corp))
        list.add(context.resources.getString(R.string.zhixin_join_organize))
        list.add(context.resources.getString(R.string.zhixin_invite_member))
        list.add(context.resources.getString(R.string.zhixin_invite_waixie_member))
        return list
    }

    private fun moreCorpLogoList(): MutableList<Int> {
        val list = java.util.ArrayList<Int>()
        list.add(R.drawable.zhixin_create_corp_logo)
        list.add(R.drawable.jia_ru_zu_zhi_btn)
        list.add(R.drawable.icon_join_team_member)
        list.add(R.drawable.yao_qing_wai_xie_btn)
        return list
    }

    /**
     * Rebuilds the list from scratch, discarding anything passed earlier to setList.
     */
    fun setDataList() {
        this.dataList = ArrayList()

        val moreOftenTitleList = moreOftenTitleList()
        val moreOtherLogoList = moreOftenLogoList()
        val moreFunctionBean = MoreFunctionBean()
        moreFunctionBean.title = true
        moreFunctionBean.functionName = "常用功能"
        dataList!!.add(moreFunctionBean)
        // Loops over the label indices, so the logo list must be at least as long, or the indexing
        // throws.
        for (i in moreOftenTitleList.indices) {
            val bean = MoreFunctionBean()
            bean.functionName = moreOftenTitleList[i]
            bean.logo = moreOtherLogoList[i]
            dataList!!.add(bean)
        }

        val corpMoreFunctionBean = MoreFunctionBean()
        corpMoreFunctionBean.title = true
        corpMoreFunctionBean.functionName = "企业/团队"
        dataList!!.add(corpMoreFunctionBean)
        val moreCropTitleList = moreCorpTitleList()
        val morCropLogoList = moreCorpLogoList()
        for (i in moreCropTitleList.indices) {
            val bean = MoreFunctionBean()
            bean.functionName = moreCropTitleList[i]
            bean.logo = morCropLogoList[i]
            dataList!!.add(bean)
        }

        // One full refresh after all rows are added. For example, the list becomes 1 + 5 + 1 + 4 =
        // 11 rows.
        notifyDataSetChanged()
    }

    class MoreFunctionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var mIvPic: ImageView = itemView.findViewById(R.id.img_logo)
    }

    class MoreFunctionTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

}
