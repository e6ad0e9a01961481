/*
 * Shows IdNameBean options with one selected index. Assigning either the list or selectPos redraws
 * every row, and assigning the list resets selectPos to 0 when it falls outside the new list. The
 * selected option gets color_3E7EFF text and a visible line, and the others get color_8F959E text
 * and an invisible line. Clicks report the holder's current position to the listener, and the
 * selection changes only through selectPos.
 */
package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemMicroViewBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

/**
 * 行动列表顶部的分类（微应用）横向选项，选中项文字变蓝并显示下划线
 */
class MicroSelectAdapter(var context: Context?) : RecyclerView.Adapter<MicroSelectAdapter.MicroHolder>() {

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    var list: List<ActionAllResponse.IdNameBean> = emptyList()
        @JvmName("listValue") get
        /**
         * The setter is renamed putList because setList below has the same JVM signature.
         */
        @JvmName("putList") set(value) {
            field = value
            // Assigning selectPos runs its own notifyDataSetChanged, so a reset redraws twice. For
            // example, selectPos 4 with a 2-item list becomes 0.
            if (selectPos >= value.size) selectPos = 0
            notifyDataSetChanged()
        }

    var selectPos = 0
        /**
         * Renamed putSelectPos so it does not clash with setSelectPos below. There is no range
         * check, so an index past the end highlights no option.
         */
        @JvmName("putSelectPos") set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setList(list: List<ActionAllResponse.IdNameBean>?) {
        // A null list becomes empty and goes through the property setter, which resets selectPos
        // to 0.
        this.list = list ?: emptyList()
    }

    fun setSelectPos(pos: Int) {
        selectPos = pos
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroHolder {
        val binding = DataBindingUtil.inflate<ItemMicroViewBinding>(
            LayoutInflater.from(parent.context), R.layout.item_micro_view, parent, false
        )
        return MicroHolder(binding)
    }

    override fun onBindViewHolder(holder: MicroHolder, position: Int) {
        val selected = position == selectPos
        holder.itemBinding.tvAll.text = list[position].name
        holder.itemBinding.tvAll.setTextColor(
            ContextCompat.getColor(holder.itemView.context, if (selected) R.color.color_3E7EFF else R.color.color_8F959E)
        )
        // INVISIBLE rather than GONE keeps the line's space, so selected and unselected options
        // have the same size.
        holder.itemBinding.ivAllLine.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.itemBinding.llRoot.setOnClickListener {
            // The position is read at click time, so it reflects any moves since binding.
            onItemClickListener?.onItemClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = list.size

    class MicroHolder(var itemBinding: ItemMicroViewBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
