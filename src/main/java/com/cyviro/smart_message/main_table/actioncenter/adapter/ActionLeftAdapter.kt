/*
 * Feeds a RecyclerView with MicroBean categories and tracks one selected index. setList and
 * setSelectPosition replace state and redraw every row. Binding a row loads its icon and name,
 * shows a count badge only when digitalCount is above zero, shows a tips icon only when
 * circleCount is above zero, and paints the selected row white and the others grey. A click passes
 * the row's current position and item to the listener, but the highlight moves only when
 * setSelectPosition is called.
 */
package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionLeftBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ClassifyActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils

/**
 * 按应用分类的行动：左侧分类列表，显示图标、名称、消息数量和圈阅提示，选中项高亮
 */
class ActionLeftAdapter(var context: Context?) : RecyclerView.Adapter<ActionLeftAdapter.LeftHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: ClassifyActionAllResponse.MicroBean)
    }

    private var list: List<ClassifyActionAllResponse.MicroBean> = emptyList()
    /**
     * Index into list. setSelectPosition can push it out of range, and then the selected-item
     * getters return null.
     */
    private var selectPosition = 0
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * A read-only view of getSelectPositionMircoApp. The JvmName stops its getter from clashing
     * with that function on the JVM.
     */
    val selectPositionMircoApp: ClassifyActionAllResponse.MicroBean?
        @JvmName("selectPositionMircoAppValue") get() = getSelectPositionMircoApp()

    fun setList(list: List<ClassifyActionAllResponse.MicroBean>?) {
        this.list = list ?: emptyList()
        // Resets to 0 when the new list is shorter. For example, index 5 with a 3-item list
        // becomes 0. With an empty list it is also 0, and the getters return null.
        if (selectPosition >= this.list.size) selectPosition = 0
        notifyDataSetChanged()
    }

    fun setSelectPosition(position: Int) {
        // There is no range check. With an out-of-range index, no row matches, so every row is
        // painted grey.
        selectPosition = position
        notifyDataSetChanged()
    }

    fun getSelectPositionMircoApp(): ClassifyActionAllResponse.MicroBean? = list.getOrNull(selectPosition)

    fun getSelectPositionData(): ClassifyActionAllResponse.MicroBean? = getSelectPositionMircoApp()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftHolder {
        val binding = DataBindingUtil.inflate<ItemActionLeftBinding>(
            LayoutInflater.from(parent.context), R.layout.item_action_left, parent, false
        )
        return LeftHolder(binding)
    }

    override fun onBindViewHolder(holder: LeftHolder, position: Int) {
        val data = list[position]
        val binding = holder.itemBinding
        FilletUtils.loadImage(holder.itemView.context, data.imageUrl, binding.ivIcon, R.drawable.icon_action_load_pic)
        binding.tvIconName.text = data.name
        // A null count counts as 0 and hides the badge. The text is still set, in that case to
        // "0".
        val count = data.digitalCount ?: 0
        binding.rcUnreadCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.rcUnreadCount.text = count.toString()
        binding.ivTips.visibility = if ((data.circleCount ?: 0) > 0) View.VISIBLE else View.GONE
        // Every bind repaints the background because rows are recycled. The selected row is
        // #FFFFFF and all others are #F5F6F7.
        binding.rlRoot.setBackgroundColor(Color.parseColor(if (position == selectPosition) "#FFFFFF" else "#F5F6F7"))
        binding.rlRoot.setOnClickListener {
            // The position is read at click time because the row may have moved since binding.
            // Clicks that report NO_POSITION are dropped.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(pos, list[pos])
        }
    }

    override fun getItemCount(): Int = list.size

    class LeftHolder(var itemBinding: ItemActionLeftBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
