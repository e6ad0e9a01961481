/*
 * A RecyclerView adapter that shows IdNameBean rows, each with a selected or unselected icon, in
 * either single-select or multi-select mode. Selection is kept in selectMap, keyed by row
 * position, and each bind reads it to choose the icon. In multi mode a tap toggles the row. In
 * single mode a tap on an unselected row clears the map, selects that row and notifies the
 * single-click listener. setList changes the mode and data but keeps selectMap, so cleanSelectMap
 * must be called when the rows change.
 */
package com.cyviro.smart_message.main_table.actioncenter.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemChooseActionCropBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse.IdNameBean
import java.util.Collections

class ChooseActionCropAdapter(var context: Context) : RecyclerView.Adapter<ChooseActionCropAdapter.CropHolder>() {


    /**
     * Keys are row positions, not ids. For example, if row 2 is selected and setList then loads a
     * new list, the new row 2 shows as selected unless cleanSelectMap was called.
     */
    var selectMap: HashMap<Int, IdNameBean> = HashMap()
        private set


    private var dataList: List<IdNameBean>? = Collections.emptyList()
    private var singleClickListener: OnSingleClickListener? = null
    private var isSingle = false

    fun setList(single:Boolean,list: List<IdNameBean>?) {
        this.isSingle=single
        this.dataList = list
        notifyDataSetChanged()
    }

    /**
     * Does not redraw, so the icons refresh only on the next bind, such as the one triggered by
     * setList.
     */
    fun cleanSelectMap(){
        selectMap.clear()
    }


    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropHolder {
        val binding: ItemChooseActionCropBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_choose_action_crop, parent, false)
        return CropHolder(binding)
    }

    override fun onBindViewHolder(holder: CropHolder, position: Int) {
        holder.itemBinding.tvName.text = dataList!![position].name
        if(selectMap[position]==null){
            holder.itemBinding.imgSelectStatus.setImageResource(R.drawable.icon_action_unselect)
        }else{
            holder.itemBinding.imgSelectStatus.setImageResource(R.drawable.icon_action_select)
        }
        holder.itemBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Trace in single mode with rows A and B: a tap on A gives {0:A} and sends A to
                // the listener; a tap on B clears the map, gives {1:B} and sends B; another tap on
                // B changes nothing.
                if(selectMap[position]==null){
                    if(isSingle){
                        selectMap.clear()
                        selectMap[position] = dataList!![position]
                        if(singleClickListener!=null){
                            singleClickListener!!.onSingle(dataList!![position])
                        }
                    }else{
                        // In multi mode, rows are added without calling the single-click listener.
                        selectMap[position] = dataList!![position]
                    }
                    // Every row is redrawn because in single mode the icon of the row that was
                    // just deselected must change too.
                    notifyDataSetChanged()
                }else{
                    // 单选模式下已选中项不能取消
                    if(!isSingle){
                        selectMap.remove(position)
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }


    fun setOnSingleClickListener(singleClickListener: OnSingleClickListener) {
        this.singleClickListener = singleClickListener
    }

    interface OnSingleClickListener {
        fun onSingle(data: IdNameBean)
    }


    class CropHolder(var itemBinding: ItemChooseActionCropBinding) :
            RecyclerView.ViewHolder(itemBinding.root)


}
