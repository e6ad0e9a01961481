package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionEmptyBinding
import com.cyviro.smart_message.databinding.ItemActionEndDataBinding
import com.cyviro.smart_message.databinding.ItemActionFileCardBinding
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.databinding.ItemActionSingleImageBinding
import com.cyviro.smart_message.databinding.ItemActionSingleVideoBinding
import com.cyviro.smart_message.databinding.ItemActionTextCardBinding
import com.cyviro.smart_message.databinding.ItemReceiveActionHeaderBinding
import com.cyviro.smart_message.main_table.actioncenter.dialog.DateDialogBean
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import util.WindowUtils

/**
 * 收到的行动表
 */
class ReceiveActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: OnItemClickListener? = null

    class ReceiveHeaderHolder(var itemBinding: ItemReceiveActionHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class ReceiveFootHolder(var itemBinding: ItemActionEndDataBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class EmptyHolder(var itemBinding: ItemActionEmptyBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class ImageCardHolder(var itemBinding: ItemActionSingleImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class ImageVideoCardHolder(var itemBinding: ItemActionImageVideoCardBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class ProblemCardHolder(var itemBinding: ItemActionImageVideoCardBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class VideoCardHolder(var itemBinding: ItemActionSingleVideoBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class FileCardHolder(var itemBinding: ItemActionFileCardBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class TextCardHolder(var itemBinding: ItemActionTextCardBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private fun initScreenView(
        itemBinding: ItemReceiveActionHeaderBinding,
        bean: ActionAllResponse?
    ) {
        /**
         * Callers must pass a non-null bean, since bean!! throws otherwise. With no subjects at
         * all, the unit filter row is hidden.
         */
        if (bean!!.subjectList == null || bean.subjectList!!.size == 0) {
            itemBinding.llCorp.visibility = View.GONE
        } else {
            itemBinding.llCorp.visibility = View.VISIBLE
        }

        /**
         * Reset is shown only while at least one filter is active: any selected unit, a date or an
         * action type.
         */
        itemBinding.tvReset.visibility =
            if (topCrop?.size ?: 0 > 0 || topDate != null || topTypeData != null)
                View.VISIBLE else View.GONE
        /**
         * Index 2 shows the mark-all-read button and index 3 shows the date filter. Null or any
         * other index hides both.
         */
        itemBinding.ivAllRead.visibility = if (topSelectIndex == 2) View.VISIBLE else View.GONE
        itemBinding.tvTime.visibility = if (topSelectIndex == 3) View.VISIBLE else View.GONE

        setScreenDrawable(topCrop?.size ?: 0, itemBinding.tvCorp)
        itemBinding.tvCorp.text =
            if (topCrop?.size ?: 0 > 0) "全部单位+" + topCrop?.size else "全部单位"
        itemBinding.tvCorp.setOnClickListener {
            topClickListener?.let {
                // The subject list is checked when the click happens, so a bean without subjects
                // makes the tap do nothing.
                if (bean?.subjectList != null) {
                    it.cropScreenClick(
                        bean.subjectList!!
                    )
                }
            }
        }

        /**
         * The date and type filters pass 0 or 1 as the count, so their styling only tells unset
         * from set.
         */
        setScreenDrawable(if (topDate == null) 0 else 1, itemBinding.tvTime)
        itemBinding.tvTime.text = if (topDate != null) topDate!!.name else "日期"
        itemBinding.tvTime.setOnClickListener {
            topClickListener?.screenChooseClick(
                CommonVariable.TIME_TYPE,
                DateDialogBean.dateLabelList
            )
        }

        setScreenDrawable(if (topTypeData == null) 0 else 1, itemBinding.tvType)
        itemBinding.tvType.text = if (topTypeData != null) topTypeData!!.name else "行动类型"
        itemBinding.tvType.setOnClickListener {
            topClickListener?.let {
                if (bean?.actionTypeList != null) {
                    it.screenChooseClick(
                        CommonVariable.ACTION_TYPE,
                        bean?.actionTypeList!!
                    )
                }
            }
        }

        /**
         * A new background is built on every header bind.
         */
        val drawable = GradientDrawable()
        drawable.cornerRadius = WindowUtils.dp2px(4f).toFloat()
        drawable.setColor(ContextCompat.getColor(context, R.color.color_de3e7eff))
        itemBinding.tvReset.background = drawable

        itemBinding.tvReset.setOnClickListener {
            //清空所有筛选条件
            topClickListener?.resetClick()
        }
        itemBinding.ivAllRead.setOnClickListener {
            topClickListener?.pointAllRead()
        }
    }

    private var microSelectAdapter: MicroSelectAdapter? = null
    /**
     * Null means the filter is unset. The header binding reads these fields to choose labels,
     * styling and reset visibility.
     */
    private var topTypeData: ActionAllResponse.IdNameBean? = null
    private var topDate: ActionAllResponse.IdNameBean? = null
    private var topCrop: List<String>? = null
    private var topSelectIndex: Int? = null
    private fun initMicroTab(
        itemBinding: ItemReceiveActionHeaderBinding,
        bean: ActionAllResponse
    ) {
        val linearLayoutManager = LinearLayoutManager(context)
        // The tab strip scrolls horizontally.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        itemBinding.rvMicro.layoutManager = linearLayoutManager
        itemBinding.rvMicro.adapter = microSelectAdapter
    }

    var topClickListener: TopClickListener? = null

    /**
     * Must be assigned before any header is bound, because initScreenView and initMicroTab read it
     * and an unset lateinit throws.
     */
    private lateinit var context: Context

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }


}
