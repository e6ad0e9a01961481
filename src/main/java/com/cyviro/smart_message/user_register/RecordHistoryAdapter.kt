/*
 * Shows record history as one flat list in a RecyclerView, where each entry is either a month
 * title row or a record row, depending on its isTitle flag. setList replaces the whole list and
 * redraws it. getItemViewType then picks the row type, onCreateViewHolder inflates the matching
 * data-binding layout, and onBindViewHolder fills in its views. On record rows, the type field
 * picks the icon and the success field picks the colours, the state icon and whether the reason is
 * shown. Title rows and record rows share the same list positions, so titles must be placed in
 * dataList in display order.
 */
package com.cyviro.smart_message.user_register

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemRecordHistoryBinding
import com.cyviro.smart_message.databinding.ItemRecordHistoryTitleBinding

import util.StringUtils

class RecordHistoryAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used to inflate row layouts and to resolve colours while binding.
     */
    var context: Context = context
    /**
     * Stays null until setList is called, and getItemCount then reports 0 rows.
     */
    var dataList: List<RecordHistoryResponse.RecordHistoryBean>? = null

    var o: OnItemClickListener? = null

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder gives any code other than
     * TITLE_TYPE the record layout.
     */
    val TITLE_TYPE = 1
    val OTHER_TYPE = 2

    interface OnItemClickListener {
        fun onItemClick(entity: IndustryResponse.IndustryDataResponse, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 根据不同的 viewType 来创建对应的 ViewHolder
        if (viewType == TITLE_TYPE) {
            val binding: ItemRecordHistoryTitleBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_record_history_title, parent, false)
            return RecordHistoryTitleHolder(binding)

        } else {
            val binding: ItemRecordHistoryBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_record_history, parent, false)
            return RecordHistoryHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // 获取数据列表的大小，如果为null则返回0
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 根据 ViewHolder 的类型进行不同的数据绑定
        if (holder is RecordHistoryHolder) {
            // The adapter position indexes dataList directly, with title entries counted among the
            // positions.
            val recordHistoryBean: RecordHistoryResponse.RecordHistoryBean = dataList!![position]

            // 设置不同的图标和颜色，根据数据项的属性
            if (recordHistoryBean.type == null || recordHistoryBean.type != 0) {
                holder.binding.ivIcon.setImageResource(R.drawable.icon_record_hight)
            } else {
                holder.binding.ivIcon.setImageResource(R.drawable.icon_record_ordinary)
            }

            // A success of 1 gives green and the success icon, and 0 gives blue and the auditing
            // icon. Null or any other value, such as 2, gives red and the error icon.
            if (recordHistoryBean.success == null || recordHistoryBean.success != 1) {
                if (recordHistoryBean.success == null || recordHistoryBean.success != 0) {
                    holder.binding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_ea5858))

                    // Every branch sets the reason's visibility because holders are reused, so a
                    // recycled row could otherwise keep showing an old reason.
                    if (StringUtils.isEmpty(dataList!![position].content)) {
                        holder.binding.tvReason.visibility = View.GONE
                    } else {
                        holder.binding.tvReason.visibility = View.VISIBLE
                    }

                    holder.binding.tvStateValue.setTextColor(ContextCompat.getColor(context, R.color.color_ea5858))
                    holder.binding.ivState.setImageResource(R.drawable.icon_record_error)
                } else {
                    holder.binding.tvReason.visibility = View.GONE
                    holder.binding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
                    holder.binding.tvStateValue.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
                    holder.binding.ivState.setImageResource(R.drawable.icon_record_auditing)
                }
            } else {
                holder.binding.tvReason.visibility = View.GONE
                holder.binding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_36D18E))
                holder.binding.tvStateValue.setTextColor(ContextCompat.getColor(context, R.color.color_36D18E))
                holder.binding.ivState.setImageResource(R.drawable.icon_record_success)
            }

            // 设置数据项的各个字段的值，根据数据项的属性
            holder.binding.tvState.setText(dataList!![position].result)
            holder.binding.tvName.setText(dataList!![position].title)
            holder.binding.tvContent.setText(dataList!![position].name)
            holder.binding.tvReason.setText(dataList!![position].content)
            holder.binding.tvTime.setText(dataList!![position].time)
            // The state text comes from result and the state value from status, and both use the
            // colours set above.
            holder.binding.tvStateValue.setText(dataList!![position].status)
        } else if (holder is RecordHistoryTitleHolder) {
            // Title rows show only the month, and the other fields of a title bean are not used.
            holder.binding.tvTitle.setText(dataList!![position].month) // 标题文本
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 根据 dataList[position].isTitle 来确定为标题或其他视图
        return if (dataList!![position].isTitle == true) {
            TITLE_TYPE
        } else {
            OTHER_TYPE
        }
    }

    /**
     * Keeps the given list itself and rebinds every row instead of working out which rows changed.
     */
    fun setList(dataList: List<RecordHistoryResponse.RecordHistoryBean>) {
        // 设置数据列表，并通知视图更新
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun getList(): List<RecordHistoryResponse.RecordHistoryBean>? {
        // 获取数据列表
        return dataList
    }

    fun setOnItemClickListener(o: OnItemClickListener) {
        // 设置点击事件监听器
        this.o = o
    }

    // ViewHolder 类用于数据项的绑定
    class RecordHistoryHolder(binding: ItemRecordHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so onBindViewHolder can reach the row's views through the generated binding.
         */
        var binding: ItemRecordHistoryBinding
        init {
            this.binding = binding
        }
    }

    // ViewHolder 类用于标题的绑定
    class RecordHistoryTitleHolder(binding: ItemRecordHistoryTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ItemRecordHistoryTitleBinding
        init {
            this.binding = binding
        }
    }

}
