/*
 * RecyclerView adapter that shows each department message's name as one row and reports row taps
 * by position. setList swaps in the list reference and refreshes all rows. The click listener is
 * looked up at tap time, so it can be set after rows are bound.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cache.bean.CompanyDepartMessage
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemSelectJoinNameBinding

class SelectNameAdapter(context: Context) : RecyclerView.Adapter<SelectNameAdapter.SelectHolder>() {
    var context: Context
    var deptList: ArrayList<CompanyDepartMessage>? = null
    fun setList(deptList: ArrayList<CompanyDepartMessage>) {
        this.deptList = deptList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SelectHolder {
        val binding = DataBindingUtil.inflate<ItemSelectJoinNameBinding>(LayoutInflater.from(context), R.layout.item_select_join_name, parent, false)
        return SelectHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is not reached before setList.
        return if (deptList != null) deptList!!.size else 0
    }

    override fun onBindViewHolder(holder: SelectHolder?, position: Int) {
        val message = deptList!![position]
        holder!!.itemBinding.tvName.text = message.name
        holder.itemBinding.root.setOnClickListener { v: View? ->
            if (itemClickListener != null) {
                // The position is the one captured at bind time; notifyDataSetChanged in setList
                // rebinds the rows, so it follows list replacements.
                itemClickListener!!.onItemClick(position)
            }
        }
    }

    class SelectHolder(itemBinding: ItemSelectJoinNameBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var itemBinding = itemBinding
    }

    var itemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    init {
        this.context = context
    }
}
