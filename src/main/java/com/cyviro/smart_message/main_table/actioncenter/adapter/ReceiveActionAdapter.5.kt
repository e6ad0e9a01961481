package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding
import com.cyviro.smart_message.databinding.LayoutActionStatusBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils

import util.StringUtils

// Binds the header card of a receive action item and sets its read indicator.
class ReceiveActionAdapter(private val context: Context, meetType: Int, listType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until assigned. Null matches neither 2 nor 3, so the label and dot stay hidden
     * and the creation time is shown.
     */
    private var topSelectIndex: Int? = null

    /**
     * A null binding throws at the first !!. Once any branch dereferences it with !!, the later
     * plain uses compile through a smart cast.
     */
    private fun initCardTop(type: Int?, cptBinding: LayoutActionCardHeaderBinding?, top: ActionAllResponse.TopBean?) {
        if (null == top) {
            // A null top hides the card and clears every field, so a recycled holder shows no
            // stale text.
            cptBinding!!.root.visibility = View.GONE
            cptBinding.ivCorpLogo.visibility = View.VISIBLE
            cptBinding.tvCorpName.text = ""
            cptBinding.tvMicroName.text = ""
            cptBinding.tvState.text = ""
            cptBinding.tvTime.text = ""
            cptBinding.ivPoint.visibility=View.GONE
            return
        }
        // The label picture is only shown for tab 3
        if (topSelectIndex==3) {
            if (type != null) {
                when (type) {
                    CommonVariable.ACT_STATUS -> {
                        cptBinding!!.ivLabelPic.visibility = View.VISIBLE
                        cptBinding.ivLabelPic.setImageResource(R.drawable.icon_label_must_action)
                    }
                    CommonVariable.KNOW_STATUS -> {
                        cptBinding!!.ivLabelPic.visibility = View.VISIBLE
                        cptBinding.ivLabelPic.setImageResource(R.drawable.icon_label_must_know)
                    }
                    CommonVariable.CIRCEL_STATUS -> {
                        cptBinding!!.ivLabelPic.visibility = View.VISIBLE
                        cptBinding.ivLabelPic.setImageResource(R.drawable.icon_label_point)
                    }
                    else -> {
                        cptBinding!!.ivLabelPic.visibility = View.GONE
                    }
                }
            } else {
                cptBinding!!.ivLabelPic.visibility = View.GONE
            }
        } else {
            cptBinding!!.ivLabelPic.visibility = View.GONE
        }
        // Shown again here because the null-top path hides the root.
        cptBinding.root.visibility = View.VISIBLE
        FilletUtils.loadImage(context, top.subjectLogo, cptBinding.ivCorpLogo, R.drawable.icon_action_load_pic)
        cptBinding.tvCorpName.text = top.subjectName
        cptBinding.tvMicroName.text = top.categoryName
        // Status 1 and 2 get their own styles. Every other value, including 0 and unknown codes,
        // gets the finished style.
        if (top.status==1) {
            cptBinding.layoutState.setBackgroundResource(R.drawable.shape_solid_ebf2ff_radius_2dp)
            cptBinding.iconState.setImageResource(R.drawable.icon_action_undone)
            cptBinding.tvState.text="待处理"
            cptBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
        } else if (top.status==2) {
            cptBinding.layoutState.setBackgroundResource(R.drawable.shape_solid_fff4de_radius_2dp)
            cptBinding.iconState.setImageResource(R.drawable.icon_action_doneing)
            cptBinding.tvState.text="进行中"
            cptBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_FFB533))
        } else {
            cptBinding.layoutState.setBackgroundResource(R.drawable.shape_solid_e4fcf2_radius_2dp)
            cptBinding.iconState.setImageResource(R.drawable.icon_action_done)
            cptBinding.tvState.text="已处理"
            cptBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_36D18E))
        }
        // Tab 3 shows the handled time, and other tabs show the creation time. An empty colour
        // falls back to grey, while a non-empty colour that Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (topSelectIndex==3) {
            cptBinding.tvTime.text = top.handledAtText
            if (StringUtils.isEmpty(top.handledAtTextColor)) {
                cptBinding.tvTime.setTextColor(Color.parseColor("#8F959E"))
            } else {
                cptBinding.tvTime.setTextColor(Color.parseColor(top.handledAtTextColor))
            }
        } else {
            cptBinding.tvTime.text = top.createAtText
            if (StringUtils.isEmpty(top.createAtTextColor)) {
                cptBinding.tvTime.setTextColor(Color.parseColor("#8F959E"))
            } else {
                cptBinding.tvTime.setTextColor(Color.parseColor(top.createAtTextColor))
            }
        }
        // The dot appears only on tab 2, and there only when status is nonzero.
        if (topSelectIndex==2) {
            if (top.status==0) {
                cptBinding.ivPoint.visibility=View.GONE
            } else {
                cptBinding.ivPoint.visibility=View.VISIBLE
            }
        } else {
            cptBinding.ivPoint.visibility=View.GONE
        }
    }


    /**
     * Type 3 uses one icon pair and every other type uses the other. A null binding throws.
     */
    private fun initReadStatus(cptBinding: LayoutActionStatusBinding?, type: Int, isRead: Boolean) {
        if (type == 3) {
            if (isRead) {
                cptBinding!!.ivRead.setImageResource(R.drawable.icon_action_unread_yuandianxinxi)
            } else {
                cptBinding!!.ivRead.setImageResource(R.drawable.icon_action_read_yuandianxinxi)
            }
        } else {
            if (isRead) {
                cptBinding!!.ivRead.setImageResource(R.drawable.icon_action_unread_zhixiaoxinxi)
            } else {
                cptBinding!!.ivRead.setImageResource(R.drawable.icon_action_read_zhixiaoxinxi)
            }
        }
    }

}
