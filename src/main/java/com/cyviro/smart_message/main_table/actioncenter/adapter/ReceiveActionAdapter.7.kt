package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyviro.smart_message.databinding.LayoutActionBottomOperationBinding
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils

class ReceiveActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var topClickListener: TopClickListener? = null                  // 顶部点击事件回调
    private var itemClickListener: OnItemClickListener? = null      // 底部点击事件回调

    private var context: Context? = null


    /**
     * 初始化底部固定操作按钮
     */
    private fun initOptionBtn(binding: LayoutActionBottomOperationBinding, actionId: String?, btnData: ActionAllResponse.ButtonsResponse?) {
        // A null btnData hides the whole bottom bar and attaches no click listeners.
        if (null != btnData) {
            // The root is made visible first because an earlier bind of the same recycled view may
            // have hidden it.
            binding.root.visibility = View.VISIBLE
            // 固定按钮操作选项
            val shortOptions = btnData?.shortOptions
            if (null != shortOptions && shortOptions.size > 0) {                                            // 控制按钮（最多显示3个按钮）
                // Size is at least 1 here, since the check above rules out null and empty lists.
                when (shortOptions?.size) {
                    1 -> {
                        binding.tvOperationOne.visibility = View.VISIBLE
                        binding.tvOperationTwo.visibility = View.GONE
                        binding.tvOperationThree.visibility = View.GONE
                        binding.tvOperationOne.text = shortOptions[0].text
                        binding.tvOperationOne.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[0].textColor))
                        binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(context,shortOptions[0].bgColor,
                                shortOptions[0].borderColor,
                                16f)
                    }

                    2 -> {
                        binding.tvOperationOne.visibility = View.VISIBLE
                        binding.tvOperationTwo.visibility = View.VISIBLE
                        binding.tvOperationThree.visibility = View.GONE
                        binding.tvOperationOne.text = shortOptions[0].text
                        binding.tvOperationTwo.text = shortOptions[1].text
                        binding.tvOperationOne.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[0].textColor))
                        binding.tvOperationTwo.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[1].textColor))
                        binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[0].bgColor,
                                shortOptions[0].borderColor,
                                16f)
                        binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(context,shortOptions[1].bgColor,
                                shortOptions[1].borderColor,
                                16f)
                    }

                    in 3..Int.MAX_VALUE -> {
                        // With more than three fixed options, only the first three are shown and
                        // the rest are ignored. Each case sets all three visibilities, so a
                        // recycled row never keeps buttons from an earlier bind.
                        binding.tvOperationOne.visibility = View.VISIBLE
                        binding.tvOperationTwo.visibility = View.VISIBLE
                        binding.tvOperationThree.visibility = View.VISIBLE
                        binding.tvOperationOne.text = shortOptions[0].text
                        binding.tvOperationTwo.text = shortOptions[1].text
                        binding.tvOperationThree.text = shortOptions[2].text
                        binding.tvOperationOne.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[0].textColor))
                        binding.tvOperationTwo.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[1].textColor))
                        binding.tvOperationThree.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[2].textColor))
                        binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[0].bgColor,
                                shortOptions[0].borderColor,
                                16f)
                        binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[1].bgColor,
                                shortOptions[1].borderColor,
                                16f)
                        binding.tvOperationThree.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[2].bgColor,
                                shortOptions[2].borderColor,
                                16f)
                    }
                }
            } else {
                // 固定按钮操作选项为空，隐藏所有按钮
                binding.tvOperationMore.visibility = View.GONE
                // With no fixed options the whole bar is hidden. The more-options check below
                // still runs, but it only changes tvOperationMore.
                binding.root.visibility = View.GONE
            }
            // 更多操作选项
            val moreOptions = btnData?.moreOptions
            if (null != moreOptions && moreOptions.size > 0) {
                binding.tvOperationMore.visibility = View.VISIBLE
            } else {
                binding.tvOperationMore.visibility = View.GONE
            }

            binding.tvOperationMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The list is read from btnData when the click happens, not from the
                    // moreOptions local above. It may be null or empty here because the button is
                    // simply hidden in that case.
                    topClickListener?.operationMoreClick(binding.tvOperationMore, btnData.moreOptions)
                }
            })

            binding.tvOperationOne.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The index 0, 1 or 2 is the option's position in shortOptions. The click is
                    // dropped when actionId is null. The listeners are set again on every call, so
                    // a recycled row reports the actionId from its latest bind.
                    if (actionId != null) itemClickListener?.onFixedOption(actionId, 0)
                }
            })

            binding.tvOperationTwo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (actionId != null) itemClickListener?.onFixedOption(actionId, 1)
                }
            })

            binding.tvOperationThree.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (actionId != null) itemClickListener?.onFixedOption(actionId, 2)
                }
            })
        } else {
            binding.root.visibility = View.GONE
        }
    }
}
