/*
 * Binds a list of ContactsBean rows, each showing a name, a mobile number and a short name badge.
 * A tap on a row's remove button is reported to an OnItemClickListener as that row's position. The
 * caller supplies the list through setList and decides what removal means.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemSelectContactsBinding

import util.StringUtils

class SelectContactsAdapter(context: Context) : RecyclerView.Adapter<SelectContactsAdapter.SelectContactsHolder>() {

    var context: Context
    /**
     * Null until setList is called, and getItemCount reports 0 in that state.
     */
    var dataList: MutableList<ContactsBean>? = null
    var itemClickListener : OnItemClickListener? = null

     init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SelectContactsHolder {
        val itemBinding = DataBindingUtil.inflate<ItemSelectContactsBinding>(LayoutInflater.from(parent!!.context),
                R.layout.item_select_contacts, parent, false)
        return SelectContactsHolder(itemBinding)
    }

    /**
     * Keeps the caller's list object itself and rebinds every row.
     */
    fun setList(list: MutableList<ContactsBean>) {
        this.dataList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: SelectContactsHolder?, position: Int) {
        val item = dataList!![position]
        holder!!.itemBinding.tvName.text = item.name
        val name = item.name
        // A name longer than two characters shows its last two as the badge, so a three-character
        // name shows its second and third characters. Shorter names show whole.
        if (!StringUtils.isEmpty(name) && name!!.length > 2) {
            holder!!.itemBinding.tvNameLogo.text = name.substring(name.length - 2)
        } else {
            holder!!.itemBinding.tvNameLogo.text = name
        }
        holder!!.itemBinding.tvMob.text = item.mob

        // The position is the one given at bind time, and with no listener set the tap does
        // nothing.
        holder!!.itemBinding.tvRemove.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(position)
            }
        }
    }

    class SelectContactsHolder(itemBinding: ItemSelectContactsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var itemBinding: ItemSelectContactsBinding

        init {
            this.itemBinding = itemBinding
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

}
