/*
 * Shows contacts in a RecyclerView where each row can be toggled selected, with a letter header
 * shown only on the first row of each key group. The whole list is swapped in through setList, and
 * each ContactsBean's isSelect flag holds the selection state. The row click handler flips that
 * flag, and nameList, mobList and selectList read it back. Each toggle is reported as an add or a
 * delete to an optional OnItemClickListener. A new selection is refused once 49 names are already
 * selected.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemJoinContactsBinding

import util.StringUtils
import util.toast.ToastUtil

/**
 * Description:通讯录适配器（带索引）
 */
class JoinContactsAdapter(context:Context) : RecyclerView.Adapter<JoinContactsAdapter.ContactsViewHolder>() {

    /**
     * Null until setList is called, so getItemCount reports 0 before then.
     */
    var dataList: List<ContactsBean>? = null
    var context: Context = context
    var itemClickListener: OnItemClickListener? = null

    /** 刷新数据  */
    fun setList(dataList: List<ContactsBean>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /** 获取联系人集合  */
    val list: List<ContactsBean>?
        get() = dataList

    /** 获取选中联系人名字的集合  */
    val nameList: List<String>
        get() {
            val list: MutableList<String> = ArrayList()
            if (dataList != null) {
                for (bean in dataList!!) {
                    if (bean.isSelect) {
                        // A selected bean with a null name makes this throw.
                        list.add(bean.name!!)
                    }
                }
            }
            return list
        }

    /** 获取选中联系人手机号的集合  */
    val mobList: List<String>
        get() {
            val list: MutableList<String> = ArrayList()
            if (dataList != null) {
                for (bean in dataList!!) {
                    // Selected contacts with a null or empty mob are skipped, so this list can be
                    // shorter than nameList.
                    if (bean.isSelect && !StringUtils.isEmpty(bean.mob)) {
                        list.add(bean.mob!!)
                    }
                }
            }
            return list
        }


    /** 获取所有选中的联系人  */
    val selectList: List<ContactsBean>
        get() {
            val list: MutableList<ContactsBean> = ArrayList()
            if (dataList != null) {
                for (bean in dataList!!) {
                    if (bean.isSelect) {
                        list.add(bean)
                    }
                }
            }
            return list
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ContactsViewHolder {
        val itemBinding = DataBindingUtil
            .inflate<ItemJoinContactsBinding>(LayoutInflater.from(context), R.layout.item_join_contacts, parent, false)
        return ContactsViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    /**
     * Scans from the top and returns the first row whose key matches catalog ignoring case, or -1
     * if none does. For example, keys [A, A, B] and "b" give 2. The data must be null-free here
     * whenever itemCount is above 0.
     */
    fun getPositionForSection(catalog: String): Int {
        for (i in 0 until itemCount) {
            if (catalog.equals(dataList!![i].key, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: ContactsViewHolder?, position: Int) {
        val key = dataList!![position].key!!
        // The header shows only on the first row of its key. With keys [A, A, B], rows 0 and 2
        // show it. Rows sharing a key must be adjacent, or later rows of that key lose their
        // header.
        if (position == getPositionForSection(key)) {
            holder!!.itemBinding.tvKey.visibility = View.VISIBLE
            holder.itemBinding.tvKey.text = key
        } else {
            holder!!.itemBinding.tvKey.visibility = View.GONE
        }
        val name = dataList!![position].name
        // Names longer than two characters show their last two, so "ABCD" shows "CD". Shorter
        // names are shown whole, and a null name throws at the else branch.
        if (!StringUtils.isEmpty(name) && name!!.length > 2) {
            holder.itemBinding.tvNameLogo.text = name.substring(name.length-2)
        } else {
            holder.itemBinding.tvNameLogo.text = name!!
        }
        holder.itemBinding.cbSelect.setBackgroundResource(if (dataList!![position].isSelect) R.drawable.circle_btn_choose else R.drawable.circle_btn_unchoose)
        holder.itemBinding.tvName.text = dataList!![position].name
        holder.itemBinding.tvMob.text = dataList!![position].mob
        // The click reads dataList at the position captured when the row was bound.
        holder.itemBinding.root.setOnClickListener {
            val isSelect = !dataList!![position].isSelect
            if (isSelect) {
                // nameList counts the rows already selected. With 49 selected, a 50th selection
                // shows the toast and changes nothing. Deselecting is never blocked.
                if (nameList.size >= 49) {
                    ToastUtil.showToast("人数超过最大限制")
                    return@setOnClickListener
                }
            }
            // Only this row's views are updated; the adapter is not notified.
            holder.itemBinding.cbSelect.isChecked = isSelect
            holder.itemBinding.cbSelect.setBackgroundResource(if (isSelect) R.drawable.circle_btn_choose else R.drawable.circle_btn_unchoose)
            dataList!![position].isSelect = isSelect
            if (itemClickListener != null) {
                // After the flip, true means the row was just selected, so the add callback fires;
                // otherwise the delete callback fires.
                if (dataList!![position].isSelect) {
                    itemClickListener!!.onItemAddClick(dataList!![position], position)
                } else {
                    itemClickListener!!.onItemDeleteClick(dataList!![position], position)
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class ContactsViewHolder(var itemBinding: ItemJoinContactsBinding) : RecyclerView.ViewHolder(
        itemBinding.getRoot()
    )

    interface OnItemClickListener {
        fun onItemAddClick(entity: ContactsBean, position: Int)
        fun onItemDeleteClick(entity: ContactsBean, position: Int)
    }
}
