/*
 * RecyclerView adapter that shows a list of strings as data-bound rows. Each row ends with an
 * enumeration comma, so together the rows read as one list. setData swaps the list and redraws
 * every row.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemChooseContactsBinding

import java.util.ArrayList

class ChooseContactsAdapter(var context: Context) : RecyclerView.Adapter<ChooseContactsAdapter.ViewHolder>() {
    /**
     * Starts empty, so the count is 0 before setData.
     */
    private var list: List<String> = ArrayList()

    /**
     * Keeps the caller's list reference, so later edits to that list only show after another
     * notify.
     */
    fun setData(list: List<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(internal var itemBinding: ItemChooseContactsBinding) : RecyclerView.ViewHolder(itemBinding.root) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding: ItemChooseContactsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_choose_contacts, parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemBinding = holder.itemBinding
        // Appends the enumeration comma, so "A" is shown as "A、".
        itemBinding.tvText.text = "${list[position]}、"
    }

    override fun getItemCount(): Int = list.size

}
