package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemReceiveActionHeaderBinding
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.cyviro.smart_message.main_table.actioncenter.widget.ExpandTextView
import util.WindowUtils

/**
 * Description：行动中心列表适配器
 */

class ReceiveActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids are consecutive from 0x900, so HEAD_TYPE through EMPTY_TYPE are nine distinct
     * values.
     */
    private val HEAD_TYPE = 0x900
    private val FOOT_TYPE = HEAD_TYPE + 1
    private val TEXT_TYPE = HEAD_TYPE + 2
    private val IMAGE_TYPE = HEAD_TYPE + 3
    private val VIDEO_TYPE = HEAD_TYPE + 4
    private val VIDEO_IMAGE_TYPE = HEAD_TYPE + 5
    private val PROBLEM_TYPE = HEAD_TYPE + 6
    private val FILE_TYPE = HEAD_TYPE + 7
    private val EMPTY_TYPE = HEAD_TYPE + 8

    private var actionData: ActionAllResponse? = null
    private var itemClickListener: OnItemClickListener? = null
    var topClickListener: TopClickListener? = null
    private var topDate: ActionAllResponse.IdNameBean? = null
    private var topCrop: List<String>? = null
    private var topTypeData: ActionAllResponse.IdNameBean? = null

    private lateinit var context: Context
    private var topSelectIndex: Int? = null

    /**
     * centerData.isExpand must be non-null before binding.
     */
    private fun expandText(centerData: ActionAllResponse.CenterBean, textView: ExpandTextView, tvClose: TextView, position: Int) {
        initShowExpandView(centerData.isExpand!!, tvClose)
        textView.setText(centerData.content, centerData.isExpand!!, object : ExpandTextView.Callback {
            override fun onCollapse() {

            }

            override fun onExpand() {

            }

            // This hides the toggle whenever the check is reported, whatever isTextView is.
            override fun onCheckIsTextView(textView: ExpandTextView?, isTextView: Boolean) {
                if (tvClose.visibility == View.VISIBLE) {
                    tvClose.visibility = View.GONE
                }

            }

        })
        // This flips the stored state so a rebind keeps it, then reports the position captured at
        // bind time.
        tvClose.setOnClickListener {
            centerData.isExpand = !centerData.isExpand!!
            textView.setChanged(centerData.isExpand!!)
            initShowExpandView(centerData.isExpand!!, tvClose)
            itemClickListener?.onTextExpandClick(centerData.isExpand!!, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // otherCardType marks the header, footer and empty rows and wins over cardType. Any other
        // row maps by cardType, and unknown values fall back to TEXT_TYPE.
        val type = actionData!!.actionRetVoList!![position].otherCardType
        if (CommonVariable.HEADER_TYPE == type) {
            return HEAD_TYPE
        } else if (CommonVariable.FOOTER_TYPE == type) {
            return FOOT_TYPE
        } else if (CommonVariable.EMPTY_TYPE == type) {
            return EMPTY_TYPE
        }

        return when (actionData!!.actionRetVoList!![position].cardType) {
            1 -> TEXT_TYPE
            2 -> IMAGE_TYPE
            3 -> VIDEO_TYPE
            4 -> VIDEO_IMAGE_TYPE
            5 -> PROBLEM_TYPE
            6 -> FILE_TYPE
            else -> TEXT_TYPE
        }
    }

    /**
     * This returns null only when there is no list. An out-of-range position still throws.
     */
    fun getItemData(position: Int): ActionAllResponse.ActionRetVoList? {
        return if (actionData?.actionRetVoList != null) actionData!!.actionRetVoList!![position] else null
    }

    override fun getItemCount(): Int {
        // Once actionData is set, actionRetVoList must be non-null.
        return if (actionData == null) 0 else actionData!!.actionRetVoList!!.size
    }

    fun setTopClickStateListener(click: TopClickListener?) {
        topClickListener = click
    }

    /**
     * The header is always adapter position 0, so only that row is rebound.
     */
    fun setTopSelect(topSelectIndex: Int?) {
        this.topSelectIndex = topSelectIndex
        notifyItemChanged(0)
    }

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
        this.topTypeData = topType
        notifyItemChanged(0)

    }

    fun getTopTypeData(): ActionAllResponse.IdNameBean? {
        return topTypeData
    }

    fun getTopSelect(): Int? {
        return topSelectIndex
    }

    /**
     * Index 0 to 3 maps to llAction, llKnow, llPoint and llHandle. Exactly that tab gets the white
     * rounded background, and any other value clears all four.
     */
    private fun setTopColor(pos: Int?, binding: ItemReceiveActionHeaderBinding?) {
        if (pos != null && pos == 0) {
            binding!!.llAction.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        } else {
            binding!!.llAction.setBackgroundResource(0)
        }

        if (pos != null && pos == 1) {
            binding.llKnow.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        } else {
            binding.llKnow.setBackgroundResource(0)
        }

        if (pos != null && pos == 2) {
            binding.llPoint.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        } else {
            binding.llPoint.setBackgroundResource(0)
        }

        if (pos != null && pos == 3) {
            binding.llHandle.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        } else {
            binding.llHandle.setBackgroundResource(0)
        }

    }

    private fun setTopState(binding: ItemReceiveActionHeaderBinding?, actionData: ActionAllResponse?) {
        // With no response, the counts keep whatever text they already had.
        if (actionData != null) {
            binding!!.tvActionNum.text = actionData.receiveMustActUnread.toString()
            binding.tvKnowNum.text = actionData.receiveMustKnowUnread.toString()
            binding.tvHandleNum.text = actionData.receiveHandledRead.toString()
            binding.tvPointNum.text = actionData.receiveCircleMsgUnread.toString()
        }
        // topSelectIndex must be set through setTopSelect before the header binds, because a null
        // value throws here.
        setTopColor(topSelectIndex!!, binding)

        // The type filter text shows only on the tab with index 3.
        if (topSelectIndex != null && topSelectIndex == 3) {
            binding!!.tvType.visibility = View.VISIBLE
        } else {
            binding!!.tvType.visibility = View.GONE
        }

        // These indexes match the ones setTopColor highlights.
        binding.llAction.setOnClickListener {
            topClickListener?.clickItem(0)
        }
        binding.llKnow.setOnClickListener {
            topClickListener?.clickItem(1)
        }
        binding.llPoint.setOnClickListener {
            topClickListener?.clickItem(2)
        }
        binding.llHandle.setOnClickListener {
            topClickListener?.clickItem(3)
        }
    }

    /**
     * A count above zero gets the blue fill, arrow and text. Zero or less gets the grey style.
     */
    private fun setScreenDrawable(count: Int, tvText: TextView) {
        var drawable = GradientDrawable()//创建drawable
        // The corner radius is given as 4dp and converted to pixels.
        drawable.cornerRadius = WindowUtils.dp2px(4.0f).toFloat()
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
}
