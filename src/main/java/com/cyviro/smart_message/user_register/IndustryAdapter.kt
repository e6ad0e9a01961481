/*
 * Shows industry entries with single selection. The fragment supplies a list through setList, and
 * onBindViewHolder sets each row's colors and check mark from the entry's isSelect flag. A row
 * click clears every flag, marks the clicked entry and reports it to the OnItemClickListener.
 * Selection lives in the shared list objects, so other rows only redraw when the owner calls
 * notifyDataSetChanged.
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
import com.cyviro.smart_message.databinding.ItemIndustryBinding

class IndustryAdapter(var context: Context) : RecyclerView.Adapter<IndustryAdapter.IndustryHolder>() {
    /**
     * Null until setList is called, and getItemCount then reports 0, so onBindViewHolder and the
     * click path, which dereference it with !!, only run once a list is set.
     */
    var dataList: MutableList<IndustryResponse.IndustryDataResponse>? = null

    /**
     * Set through setOnItemClickListener; while it is null, row clicks change no selection at all.
     */
    var o: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(entity: IndustryResponse.IndustryDataResponse, position: Int)
    }

    fun setList(dataList: MutableList<IndustryResponse.IndustryDataResponse>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun getList(): MutableList<IndustryResponse.IndustryDataResponse>? {
        return this.dataList
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryHolder {
        return IndustryHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_industry, parent, false))
    }

    override fun onBindViewHolder(holder: IndustryHolder, position: Int) {
        holder.binding.tvName.text = dataList!![position].industryName
        holder.binding.tvDesc.text = dataList!![position].descr
        if(dataList!![position].isSelect) {
            holder.binding.ivCheck.visibility = View.VISIBLE
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
            holder.binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_1F2329))
        }else{
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B))
            holder.binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))
            holder.binding.ivCheck.visibility = View.GONE
        }
        holder.binding.root.setOnClickListener {
            if (o != null) {
                // single selection: clear all, then toggle the clicked item
                cleanSelect()
                // Because cleanSelect has just set every flag false, this always ends with the
                // clicked entry selected, so clicking an already selected row keeps it selected.
                dataList!![position].isSelect = !dataList!![position].isSelect
                if(dataList!![position].isSelect) {
                    holder.binding.ivCheck.visibility = View.VISIBLE
                }else{
                    holder.binding.ivCheck.visibility = View.GONE
                }
                // Only this row's check mark is updated here, and the text colors are untouched;
                // the previously selected row keeps its look until the adapter is rebound, which
                // the fragment's listener does with notifyDataSetChanged.
                o!!.onItemClick(dataList!![position], position)
            }
        }
    }

    fun cleanSelect() {
        for (i in dataList!!){
            i.isSelect = false
        }
    }

    fun setOnItemClickListener(o: OnItemClickListener) {
        this.o = o
    }

    class IndustryHolder(var binding: ItemIndustryBinding) : RecyclerView.ViewHolder(binding.root)
}
