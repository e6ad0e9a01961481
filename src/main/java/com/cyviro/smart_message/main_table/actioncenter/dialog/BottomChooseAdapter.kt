/*
 * A RecyclerView adapter that lists IdNameBean items as rows, each with a name and an optional
 * label, and reports the tapped item to one listener. setList replaces the whole list by reference
 * and redraws every row, and a null list counts as zero rows. Each bind attaches a new click
 * handler, which reads the listener when the tap happens.
 */
package com.cyviro.smart_message.main_table.actioncenter.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemBottomChooseBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse.IdNameBean
import java.util.Collections
import util.StringUtils

class BottomChooseAdapter(var context: Context) : RecyclerView.Adapter<BottomChooseAdapter.ContentHolder>() {

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Starts as an empty list, so getItemCount returns 0 before setList is called.
     */
    private var dataList: List<IdNameBean>? = Collections.emptyList()

    fun setList(list: List<IdNameBean>?) {
        this.dataList = list
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    override fun onBindViewHolder(holder: ContentHolder, position: Int) {
        holder.itemBinding.tvContent.text = dataList!![position].name
        // The else branch is needed because holders are reused; without it, a recycled row could
        // keep the label of an earlier item.
        if (!StringUtils.isEmpty(dataList!![position].label)) {
            holder.itemBinding.tvLabel.visibility=View.VISIBLE
            holder.itemBinding.tvLabel.text=dataList!![position].label
        }else{
            holder.itemBinding.tvLabel.visibility=View.GONE
        }
        // The handler keeps the position from bind time. setList triggers notifyDataSetChanged,
        // which rebinds rows and refreshes that index.
        holder.itemBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(itemClickListener!=null){
                    itemClickListener!!.onItemClick(dataList!![position])
                }
            }
        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentHolder {
        val binding: ItemBottomChooseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_bottom_choose, parent, false)
        return ContentHolder(binding)
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    class ContentHolder(var itemBinding: ItemBottomChooseBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

    interface OnItemClickListener {
        fun onItemClick(data: IdNameBean)
    }


}
