package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionSingleImageBinding
import com.cyviro.smart_message.databinding.ItemActionTextCardBinding
import com.cyviro.smart_message.databinding.ItemInitiatedActionHeaderBinding
import com.cyviro.smart_message.main_table.actioncenter.dialog.DateDialogBean
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import util.WindowUtils
import util.toast.ToastUtil

class InitiatedActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var context: Context
    private var actionData: ActionAllResponse? = null
    private var topSelectIndex: Int? = null
    private var topClickListener: TopClickListener? = null
    private var microSelectAdapter: MicroSelectAdapter? = null

    private var o: OnItemClickListener? = null

    //filter data
    private var topCrop: List<String>? = null
    private var topDate: ActionAllResponse.IdNameBean? = null
    private var topTypeData: ActionAllResponse.IdNameBean? = null

    private val HEAD_TYPE = 0
    private val FOOT_TYPE = 1
    private val TEXT_TYPE = 2
    private val IMAGE_TYPE = 3
    private val VIDEO_TYPE = 4
    private val VIDEO_IMAGE_TYPE = 5
    private val PROBLEM_TYPE = 6
    private val FILE_TYPE = 7
    private val EMPTY_TYPE = 8
    /**
     * Header, footer and empty rows are decided by otherCardType first; only other rows fall
     * through to cardType. Requires actionData and its list to be set, since the row count is 0
     * while actionData is null.
     */
    override fun getItemViewType(position: Int): Int {
        val actionRetVoList = actionData!!.actionRetVoList
        val otherCardType = actionRetVoList!![position].otherCardType
        if (CommonVariable.HEADER_TYPE == otherCardType) {
            return HEAD_TYPE
        }
        if (CommonVariable.FOOTER_TYPE == otherCardType) {
            return FOOT_TYPE
        }
        if (CommonVariable.EMPTY_TYPE == otherCardType) {
            return EMPTY_TYPE
        } else {
            val actionRetVoList = actionData!!.actionRetVoList
            val cardType = actionRetVoList!![position].cardType
            // cardType 1 to 6 map to the card layouts; any other value is drawn as a text card.
            when (cardType) {
                1 -> return TEXT_TYPE
                2 -> return IMAGE_TYPE
                3 -> return VIDEO_TYPE
                4 -> return VIDEO_IMAGE_TYPE
                5 -> return PROBLEM_TYPE
                6 -> return FILE_TYPE
                else -> return TEXT_TYPE
            }

        }
    }

    /**
     * Returns null while no data or no list is loaded; a position outside the list still throws.
     */
    fun getItemData(position: Int): ActionAllResponse.ActionRetVoList? {
        if (actionData != null && actionData!!.actionRetVoList != null) {
            return actionData!!.actionRetVoList!![position]
        }
        return null
    }

    override fun getItemCount(): Int {
        if (actionData == null) {
            return 0
        } else {
            return actionData!!.actionRetVoList!!.size
        }
    }

    fun setTopClickStateListener(click: TopClickListener?) {
        topClickListener = click
    }

    /**
     * The header is expected at position 0, so only that row is rebound when the selection or a
     * filter changes.
     */
    fun setTopSelect(topSelectIndex: Int?) {
        this.topSelectIndex = topSelectIndex
        notifyItemChanged(0)
    }

    /**
     * Clearing all three filters and rebinding row 0 hides the reset button and restores the
     * default labels.
     */
    fun cleanTopScreenData() {
        topCrop = null
        topDate = null
        topTypeData = null
        notifyItemChanged(0)
    }

    fun setTopCropCount(crop: List<String>?) {
        topCrop = crop
        notifyItemChanged(0)
    }

    fun getTopCropData(): List<String>? {
        return topCrop
    }

    fun setTopDateData(dateData: ActionAllResponse.IdNameBean?) {
        topDate = dateData
        notifyItemChanged(0)
    }

    fun getTopDateData(): ActionAllResponse.IdNameBean? {
        return topDate
    }

    fun setTopTypeData(topType: ActionAllResponse.IdNameBean?) {
        topTypeData = topType
        notifyItemChanged(0)
    }

    fun getTopTypeData(): ActionAllResponse.IdNameBean? {
        return topTypeData
    }

    fun getTopSelect(): Int? {
        return topSelectIndex
    }

    /**
     * Index 0 highlights the progress tab and 1 the handled tab; null or any other value clears
     * both backgrounds.
     */
    private fun setTopColor(pos: Int?, binding: ItemInitiatedActionHeaderBinding?) {
        if (pos == null || pos != 0) {
            binding!!.llProgress.setBackgroundResource(0)
        } else {
            binding!!.llProgress.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        }

        if (pos == null || pos != 1) {
            binding.llHandle.setBackgroundResource(0)
        } else {
            binding.llHandle.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        }
    }

    private fun setTopState(binding: ItemInitiatedActionHeaderBinding?, actionData: ActionAllResponse?) {
        if (actionData != null) {
            binding!!.tvProgressNum.text = "${actionData.launchProgressUnread}"
            binding.tvHandleNum.text = "${actionData.launchHandledRead}"
        }
        // setTopSelect must have been called with a non-null index before the header is bound.
        setTopColor(topSelectIndex!!, binding)
        binding!!.tvType.visibility = View.GONE
        binding.llProgress.setOnClickListener {
            topClickListener?.clickItem(0)
        }
        binding.llHandle.setOnClickListener {
            topClickListener?.clickItem(1)
        }
    }

    /**
     * A count above 0 gives the blue selected style; 0 or less gives the grey unselected one.
     */
    private fun setScreenDrawable(count: Int, tvText: TextView) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = WindowUtils.dp2px(4f).toFloat()
        if (count > 0) {
            drawable.setColor(ContextCompat.getColor(context, R.color.color_de3e7eff))
            tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.down_jian_tou_blue, 0)
            tvText.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
        } else {
            drawable.setColor(ContextCompat.getColor(context, R.color.color_F4F6F8))
            tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_directory_crop_down, 0)
            tvText.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))
        }
        tvText.background = drawable
    }

    private fun initScreenView(binding: ItemInitiatedActionHeaderBinding, actionData: ActionAllResponse?) {
        if (actionData!!.subjectList != null && actionData.subjectList!!.size != 0) {
            binding.llCorp.visibility = View.VISIBLE
        } else {
            binding.llCorp.visibility = View.GONE
        }
        // Reset is shown as soon as any one of the unit, date or type filters is set.
        if (topCrop != null && topCrop?.size!! > 0) {
            binding.tvReset.visibility = View.VISIBLE
        } else if (topDate != null || topTypeData != null) {
            binding.tvReset.visibility = View.VISIBLE
        } else {
            binding.tvReset.visibility = View.GONE
        }
        // The date filter is offered only on the handled tab, index 1.
        if (topSelectIndex != null && topSelectIndex == 1) {
            binding.tvTime.visibility = View.VISIBLE
        } else {
            binding.tvTime.visibility = View.GONE
        }
        val intCorpCount = if (topCrop != null && topCrop?.size!! > 0) topCrop!!.size else 0
        setScreenDrawable(intCorpCount, binding.tvCorp)
        // With three units chosen the label reads "全部单位+3"; with none it stays "全部单位".
        val tvCorpText = if (topCrop != null && topCrop?.size!! > 0) ("全部单位+" + topCrop?.size) else "全部单位"
        binding.tvCorp.text = tvCorpText
        binding.tvCorp.setOnClickListener {
            if (topClickListener != null && actionData.subjectList != null) {
                topClickListener!!.cropScreenClick(actionData.subjectList!!)
            }
        }

        // Date and type have no count, so a set filter counts as 1 and an empty one as 0.
        setScreenDrawable(if (topDate != null) 1 else 0, binding.tvTime)
        val tvTimeText = if (topDate != null) topDate?.name else "日期"
        binding.tvTime.text = tvTimeText
        binding.tvTime.setOnClickListener {
            topClickListener?.screenChooseClick(CommonVariable.TIME_TYPE, DateDialogBean.dateLabelList)
        }

        setScreenDrawable(if (topTypeData != null) 1 else 0, binding.tvType)
        val tvTypeText = if (topTypeData != null) topTypeData?.name else "行动类型"
        binding.tvType.text = tvTypeText
        binding.tvType.setOnClickListener {
            if (topClickListener != null) {
                // Without an action type list there is nothing to choose, so a toast is shown
                // instead of the picker.
                if (actionData.actionTypeList != null) {
                    topClickListener!!.screenChooseClick(CommonVariable.ACTION_TYPE, actionData.actionTypeList!!)
                } else {
                    ToastUtil.showToast("暂无数据")
                }
            }
        }

        val drawable = GradientDrawable()
        drawable.cornerRadius = WindowUtils.dp2px(4f).toFloat()
        drawable.setColor(ContextCompat.getColor(context, R.color.color_de3e7eff))
        binding.tvReset.background = drawable
        binding.tvReset.setOnClickListener {
            topClickListener?.resetClick()
        }
        binding.tvAllRead.setOnClickListener {
            topClickListener?.pointAllRead()
        }
    }

    private fun initMicroTab(binding: ItemInitiatedActionHeaderBinding?, actionData: ActionAllResponse?) {
        // The micro tab strip scrolls horizontally inside the header.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayout.HORIZONTAL
        binding!!.rvMicro.layoutManager = manager
        binding.rvMicro.adapter = microSelectAdapter
    }

    fun setOnItemClickListener(o: OnItemClickListener) {
        this.o = o
    }

    class TextCardHolder(var itemBinding: ItemActionTextCardBinding)
        : RecyclerView.ViewHolder(itemBinding.root)

    class ImageCardHolder(var itemBinding: ItemActionSingleImageBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
}
