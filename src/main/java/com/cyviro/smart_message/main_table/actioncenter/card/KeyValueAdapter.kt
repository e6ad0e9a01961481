/*
 * Lists key and value text pairs in a RecyclerView, one pair per row. setList stores the list and
 * the yiChuLi flag together and redraws every row, so the flag applies to the whole list at once.
 * A null list gives zero rows.
 */
package com.cyviro.smart_message.main_table.actioncenter.card

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemTextKeyValueBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import java.util.Collections

class KeyValueAdapter(context: Context) : RecyclerView.Adapter<KeyValueAdapter.KeyValueHolder>() {
    // When set, values are drawn in the muted colour
    private var yiChuLi: Boolean = false
    var context: Context = context
    private var dataList: List<ActionAllResponse.KeyValueBean>? = Collections.emptyList()

    /**
     * Both fields are assigned before notifyDataSetChanged, so the redraw sees the new list and
     * flag together.
     */
    fun setList(yiChuLi: Boolean, dataList: List<ActionAllResponse.KeyValueBean>?) {
        this.dataList = dataList
        this.yiChuLi = yiChuLi
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueAdapter.KeyValueHolder {
        val binding = DataBindingUtil.inflate<ItemTextKeyValueBinding>(LayoutInflater.from(context), R.layout.item_text_key_value, parent, false)
        return KeyValueHolder(binding)
    }

    override fun onBindViewHolder(holder: KeyValueHolder, position: Int) {
        holder!!.itemBinding.tvKey.text = dataList!![position].key
        holder.itemBinding.tvValue.text = dataList!![position].value
        // The colour is set on every bind rather than once per holder, so recycled rows follow the
        // current flag: color_8F959E when yiChuLi is set, color_1F2329 otherwise.
        holder.itemBinding.tvValue.setTextColor(ContextCompat.getColor(context, if (yiChuLi) R.color.color_8F959E else R.color.color_1F2329))

    }

    class KeyValueHolder(var itemBinding: ItemTextKeyValueBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
