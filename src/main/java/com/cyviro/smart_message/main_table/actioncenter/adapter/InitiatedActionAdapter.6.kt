package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionSendBinding
import com.cyviro.smart_message.databinding.LayoutActionBottomOperationBinding
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import com.cyviro.smart_message.main_table.actioncenter.widget.ExpandTextView

/**
 * Adapter for initiated actions. context is lateinit, so it must be assigned before initOptionBtn
 * runs, or reading it throws.
 */
class InitiatedActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> (){
    private val TAG: String = javaClass.simpleName

    private lateinit var context: Context

    private var itemClickListener: OnItemClickListener? = null

    private var topClickListener: TopClickListener? = null

    fun setTopClickListener(topClickListener: TopClickListener?) {
        this.topClickListener = topClickListener
    }

    fun getTopClickListener(): TopClickListener? {
        return topClickListener
    }

    // 展示两行头部
    private fun initShowHeadInfo(centerData: ActionAllResponse.CenterBean, binding: ItemActionSendBinding, position: Int) {
        // headerView's own context is used here, so this step does not depend on the adapter's
        // context.
        FilletUtils.setFilletColor(binding.headerView.context,centerData.headColor, binding.headerView)
        binding.headLLTemplate.visibility = View.VISIBLE
        binding.tvHeadContentTitle.text = centerData.headerTitle
        initTemplateHeader(centerData,binding.tvHeadTemplate)
    }

    // 布局按钮
    private fun initOptionBtn(binding: LayoutActionBottomOperationBinding, actionId: String?, btnData: ActionAllResponse.ButtonsResponse?) {
        // A null btnData hides the whole bar and returns before any click listener is rebound.
        if (btnData == null){
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // The size of shortOptions decides how many of the three fixed buttons show. Null or empty
        // falls to the else branch, which hides the whole bar.
        if (btnData.shortOptions != null && btnData.shortOptions!!.size > 0) {
            when (btnData.shortOptions!!.size) {
                1 -> {
                    binding.tvOperationOne.visibility = View.VISIBLE
                    binding.tvOperationTwo.visibility = View.GONE
                    binding.tvOperationThree.visibility = View.GONE
                    binding.tvOperationOne.text = btnData.shortOptions!![0].text
                    binding.tvOperationOne.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![0].textColor
                        )
                    )
                    binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![0].bgColor,
                        btnData.shortOptions!![0].borderColor,
                        16f
                    )
                }
                2 -> {
                    binding.tvOperationOne.visibility = View.VISIBLE
                    binding.tvOperationTwo.visibility = View.VISIBLE
                    binding.tvOperationThree.visibility = View.GONE
                    binding.tvOperationOne.text = btnData.shortOptions!![0].text
                    binding.tvOperationTwo.text = btnData.shortOptions!![1].text
                    binding.tvOperationOne.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![0].textColor
                        )
                    )
                    binding.tvOperationTwo.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![1].textColor
                        )
                    )
                    binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![0].bgColor,
                        btnData.shortOptions!![0].borderColor,
                        16f
                    )
                    binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![1].bgColor,
                        btnData.shortOptions!![1].borderColor,
                        16f
                    )
                }
                in 3..Int.MAX_VALUE -> {
                    // Any option past the third is not shown, because only three fixed buttons
                    // exist.
                    binding.tvOperationOne.visibility = View.VISIBLE
                    binding.tvOperationTwo.visibility = View.VISIBLE
                    binding.tvOperationThree.visibility = View.VISIBLE
                    binding.tvOperationOne.text = btnData.shortOptions!![0].text
                    binding.tvOperationTwo.text = btnData.shortOptions!![1].text
                    binding.tvOperationThree.text = btnData.shortOptions!![2].text
                    binding.tvOperationOne.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![0].textColor
                        )
                    )
                    binding.tvOperationTwo.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![1].textColor
                        )
                    )
                    binding.tvOperationThree.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![2].textColor
                        )
                    )
                    binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![0].bgColor,
                        btnData.shortOptions!![0].borderColor,
                        16f
                    )
                    binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![1].bgColor,
                        btnData.shortOptions!![1].borderColor,
                        16f
                    )
                    binding.tvOperationThree.background =
                        FilletUtils.getStrokeColorDrawableDefault3E(
                            context,
                            btnData.shortOptions!![2].bgColor,
                            btnData.shortOptions!![2].borderColor,
                            16f
                        )
                }
            }
        } else {
            // The root stays GONE even when moreOptions is non-empty below, so the More button
            // cannot appear without at least one short option.
            binding.tvOperationMore.visibility = View.GONE
            binding.root.visibility = View.GONE
        }


        // More visibility depends only on moreOptions and is set after the short-option branch, so
        // a recycled view drops a stale More button.
        if (btnData.moreOptions != null && btnData.moreOptions!!.size > 0) {
            binding.tvOperationMore.visibility = View.VISIBLE
        } else {
            binding.tvOperationMore.visibility = View.GONE
        }

        // Listeners are set on every bind, so a recycled row calls back with the current item's
        // btnData and actionId, not a previous one.
        binding.tvOperationMore.setOnClickListener {
            // More goes through topClickListener, while the fixed buttons go through
            // itemClickListener.
            getTopClickListener()?.operationMoreClick(binding.tvOperationMore,btnData.moreOptions)
        }

        binding.tvOperationOne.setOnClickListener {
            // The index 0, 1 or 2 matches the option's position in shortOptions. A null actionId
            // makes the click do nothing.
            actionId?.let { itemClickListener?.onFixedOption(it,0) }
        }

        binding.tvOperationTwo.setOnClickListener {
            actionId?.let { itemClickListener?.onFixedOption(it,1) }
        }

        binding.tvOperationThree.setOnClickListener {
            actionId?.let { itemClickListener?.onFixedOption(it,2) }
        }
    }

    // 消息多类型多行显示与折叠
    private fun expandText(centerData: ActionAllResponse.CenterBean, textView: ExpandTextView, tvClose: TextView, position: Int) {
        // isExpand must already be non-null, or the !! throws. isLeft is always true here, so the
        // icon sits on the left.
        initShowExpandView(true, centerData.isExpand!!,tvClose)
        //将内容，以及默认是否需要折叠；进行赋值
        textView.setText(centerData.content, centerData.isExpand!!, ExpandTextCallback(tvClose))
        tvClose.setOnClickListener {
            // The toggled state is stored on the data bean, so the row shows the same state when
            // it is bound again after scrolling.
            centerData.isExpand = !centerData.isExpand!!
            textView.setChanged(centerData.isExpand!!)
            initShowExpandView(true, centerData.isExpand!!,tvClose)
            // The listener receives the new state and this row's position, which was captured when
            // the row was bound.
            itemClickListener?.onTextExpandClick(centerData.isExpand!!,position)
        }
    }

    // 根据内容判断 是不是 展开形态
    private fun initShowExpandView(isLeft: Boolean, isExpand: Boolean, tvStatus: TextView) {
        if (isExpand) {
            if (isLeft) {
                UIUtils.setDrawableLeft(
                    tvStatus.context,
                    R.mipmap.ic_message_list_down,
                    tvStatus,
                    0
                )
            } else {
                UIUtils.setDrawableRight(
                    tvStatus.context,
                    R.mipmap.ic_message_list_down,
                    tvStatus,
                    0
                )
            }
            tvStatus.text = "收回"
            tvStatus.textSize = 12f
            // The eight hex digits are read as AARRGGBB, so the alpha is 0x36, which is 54/255,
            // about 21% opacity.
            tvStatus.setTextColor(Color.parseColor("#3658d2f0"))
        } else {
            if (isLeft) {
                UIUtils.setDrawableLeft(
                    tvStatus.context,
                    R.mipmap.ic_message_list_up,
                    tvStatus,
                    0
                )
            } else {
                UIUtils.setDrawableRight(
                    tvStatus.context,
                    R.mipmap.ic_message_list_up,
                    tvStatus,
                    0
                )
            }
            tvStatus.text = "全文"
            tvStatus.textSize = 12f
            tvStatus.setTextColor(Color.parseColor("#3658d2f0"))
        }
    }
}
