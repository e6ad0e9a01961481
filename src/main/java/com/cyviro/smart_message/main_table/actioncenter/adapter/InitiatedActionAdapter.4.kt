package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding
import com.cyviro.smart_message.databinding.LayoutActionStatusBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import util.StringUtils

class InitiatedActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 1 shows the handled time in the card header, anything else the creation time
    private var topSelectIndex: Int? = null
    /**
     * Must be assigned before any bind helper runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context//上下文
    private fun initVideoImageCard(
        binding: ItemActionImageVideoCardBinding,
        carousels: MutableList<ActionAllResponse.CarouselsBean>?
    ) {
        // A null or empty list hides the whole media row. Slot and badge states from earlier binds
        // are left as they were, because the row is not visible.
        if (carousels != null && carousels.count() > 0) {
            binding.llVideoImage.visibility = View.VISIBLE
            // Reset on every bind because rows are recycled. Only the branch for more than three
            // items shows this counter again.
            binding.tvFileSurplus.visibility = View.GONE
            when (carousels.count()) {
                1 -> {
                    binding.flOne.visibility = View.VISIBLE
                    // Unused slots are INVISIBLE, not GONE, so they still take up space and the
                    // filled slots keep their positions.
                    binding.flTwo.visibility = View.INVISIBLE
                    binding.flThree.visibility = View.INVISIBLE
                    // The video check uses prefix, but the thumbnail is loaded from holderUri.
                    val url0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url0)
                    )
                    // The badge is set in both directions so a recycled row cannot keep a badge
                    // from a previous item.
                    if (FilletUtils.isVideo(url0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                }
                2 -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.INVISIBLE
                    val url0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url0)
                    )
                    if (FilletUtils.isVideo(url0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                    val url1 = carousels[1].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[1].holderUri,
                        binding.ivTwo,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url1)
                    )
                    if (FilletUtils.isVideo(url1)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }
                }
                3 -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.VISIBLE
                    val url0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url0)
                    )
                    if (FilletUtils.isVideo(url0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                    val url1 = carousels[1].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[1].holderUri,
                        binding.ivTwo,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url1)
                    )
                    if (FilletUtils.isVideo(url1)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }
                    val url2 = carousels[2].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[2].holderUri,
                        binding.ivThree,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url2)
                    )
                    if (FilletUtils.isVideo(url2)) {
                        binding.ivThreeVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivThreeVideoType.visibility = View.GONE
                    }
                }
                else -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.VISIBLE
                    val url0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url0)
                    )
                    if (FilletUtils.isVideo(url0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                    val url1 = carousels[1].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[1].holderUri,
                        binding.ivTwo,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url1)
                    )
                    if (FilletUtils.isVideo(url1)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }
                    val url2 = carousels[2].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[2].holderUri,
                        binding.ivThree,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(url2)
                    )
                    if (FilletUtils.isVideo(url2)) {
                        binding.ivThreeVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivThreeVideoType.visibility = View.GONE
                    }
                    // The counter shows the total count, not the number left over. For example,
                    // five items show "+5".
                    binding.tvFileSurplus.text = "+${carousels.count()}"
                    binding.tvFileSurplus.visibility = View.VISIBLE
                }
            }
        } else {
            binding.llVideoImage.visibility = View.GONE
        }
    }

    /**
     * 初始化卡片顶部
     */
    private fun initCardTop(
        topBinding: LayoutActionCardHeaderBinding?,
        top: ActionAllResponse.TopBean?
    ) {
        // A null topBinding throws here. tvState is hidden at the start and is not shown again in
        // this method, even though its text and colour are set below.
        topBinding!!.tvState.visibility = View.GONE
        if (top != null) {
            topBinding.root.visibility = View.VISIBLE
            FilletUtils.loadImage(
                context,
                top.subjectLogo,
                topBinding.ivCorpLogo,
                R.drawable.icon_action_load_pic
            )
            topBinding.tvCorpName.text = top.subjectName
            topBinding.tvMicroName.text = top.categoryName//微应用昵称
            // Status 1 is pending and 2 is in progress. Any other value, including null, falls
            // through to the handled style.
            if (top.status != null && top.status == 1) {
                topBinding.layoutState.setBackgroundResource(R.drawable.shape_solid_ebf2ff_radius_2dp)
                topBinding.iconState.setImageResource(R.drawable.icon_action_undone)
                topBinding.tvState.text = "待处理"
                topBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
            } else if (top.status != null && top.status == 2) {
                topBinding.layoutState.setBackgroundResource(R.drawable.shape_solid_fff4de_radius_2dp)
                topBinding.iconState.setImageResource(R.drawable.icon_action_doneing)
                topBinding.tvState.text = "进行中"
                topBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_FFB533))
            } else {
                topBinding.layoutState.setBackgroundResource(R.drawable.shape_solid_e4fcf2_radius_2dp)
                topBinding.iconState.setImageResource(R.drawable.icon_action_done)
                topBinding.tvState.text = "已处理"
                topBinding.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_36D18E))
            }
            // A null topSelectIndex counts the same as any value other than 1, so the creation
            // time is shown.
            if (topSelectIndex == null || topSelectIndex != 1) {
                topBinding.tvTime.text = top.createAtText//时间
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                // Only an empty value falls back to the default grey.
                if (StringUtils.isEmpty(top.createAtTextColor)) {
                    topBinding.tvTime.setTextColor(Color.parseColor("#8F959E"))
                } else {
                    topBinding.tvTime.setTextColor(Color.parseColor(top.createAtTextColor))
                }
            } else {
                topBinding.tvTime.text = top.handledAtText//时间
                if (StringUtils.isEmpty(top.handledAtTextColor)) {
                    topBinding.tvTime.setTextColor(Color.parseColor("#8F959E"))
                } else {
                    topBinding.tvTime.setTextColor(Color.parseColor(top.handledAtTextColor))
                }
            }
        } else {
            // The fields are cleared as well as hidden so a recycled header shows nothing from its
            // previous item if it is made visible again.
            topBinding.root.visibility = View.GONE
            topBinding.ivCorpLogo.visibility = View.VISIBLE//主体logo
            topBinding.tvCorpName.text = ""//主体名字
            topBinding.tvMicroName.text = ""//微应用昵称
            topBinding.tvState.text = ""//消息状态
            topBinding.tvTime.text = ""//时间
        }
    }

    /**
     * 初始换状态
     */
    private fun initReadStatus(binding: LayoutActionStatusBinding?, type: Int, readStatus: Boolean) {
        when (type) {
            // Type 3 uses the dot-style icons, and every other type uses the second icon set. True
            // selects the unread drawable, false the read one.
            3 -> when (readStatus) {
                // The safe call is followed by !!, so a null binding still throws
                // NullPointerException.
                true -> binding?.ivRead!!.setImageResource(R.drawable.icon_action_unread_yuandianxinxi)
                false -> binding?.ivRead!!.setImageResource(R.drawable.icon_action_read_yuandianxinxi)
            }
            else -> {
                when (readStatus) {
                    true -> binding?.ivRead!!.setImageResource(R.drawable.icon_action_unread_zhixiaoxinxi)
                    false -> binding?.ivRead!!.setImageResource(R.drawable.icon_action_read_zhixiaoxinxi)
                }
            }
        }
    }
}
