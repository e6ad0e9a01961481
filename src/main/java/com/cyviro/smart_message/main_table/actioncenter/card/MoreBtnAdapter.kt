/*
 * Shows a list of button labels in a RecyclerView and reports taps through one listener. setList
 * swaps the list and redraws. The listener can be set before or after, because it is read only at
 * tap time, and a null listener makes taps do nothing.
 */
package com.cyviro.smart_message.main_table.actioncenter.card

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemMoreBtnBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

class MoreBtnAdapter(context: Context) : RecyclerView.Adapter<MoreBtnAdapter.MoreHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * This list is read by getItemCount and onBindViewHolder, and a null list means zero rows.
     */
    var tipList: List<ActionAllResponse.ButtonsDataBean>? = null
    var context: Context = context

    /**
     * The callback receives the tapped row's label text, not its position or bean.
     */
    interface OnItemClickListener {
        fun onItemClick(item: String)
    }


    fun setList(tipList: List<ActionAllResponse.ButtonsDataBean>?) {
        this.tipList = tipList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount() = tipList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreBtnAdapter.MoreHolder {

        val binding = DataBindingUtil.inflate<ItemMoreBtnBinding>(
            LayoutInflater.from(context), R.layout.item_more_btn, parent, false
        )
        return MoreHolder(binding)
    }

    /**
     * The button label and a click handler are bound per row.
     */
    override fun onBindViewHolder(holder: MoreHolder, position: Int) {
        holder!!.itemBinding.tvTips.text = tipList!![position].text
        holder.itemBinding.root.setOnClickListener {
            // The label is read back from the row's text view when it is tapped, so the listener
            // gets the text that row currently shows.
            onItemClickListener?.onItemClick(holder.itemBinding.tvTips.text.toString())
        }
    }

    class MoreHolder(var itemBinding: ItemMoreBtnBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
