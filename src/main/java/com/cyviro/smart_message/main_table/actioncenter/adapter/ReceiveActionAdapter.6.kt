package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.LayoutActionCenterLabelBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import util.StringUtils

class ReceiveActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This must be assigned before initContentLabel runs, because reading an unset lateinit
     * throws.
     */
    private lateinit var context: Context

    // Fills the label row, the content text, the avatar and the title of a single action card
    private fun initContentLabel(
        binding: LayoutActionCenterLabelBinding,
        centerBean: ActionAllResponse.CenterBean?,
        topBean: ActionAllResponse.TopBean?,
        pos: Int,
        judgeUrl:Boolean
    ) {
        // With a null centerBean, the labels, content, avatar and title keep whatever the recycled
        // row last showed. Only tvDetail is updated.
        if (centerBean != null) {
            // When centerBean is non-null, properties must be non-null too, or the !! throws. Tags
            // may be null or empty, which hides all three labels.
            val tags = centerBean.properties!!.tags
            if (tags != null && tags.size > 0) {
                // At most three labels are shown. For five tags, only tags 0, 1 and 2 are drawn
                // and the rest are ignored.
                when (tags.size) {
                    1 -> {
                        // Every branch sets the visibility of all three labels because recycled
                        // rows keep the previous card's state. Dropping a GONE line would leave an
                        // old label showing.
                        binding.tvLabelOne.visibility = View.VISIBLE
                        binding.tvLabelTwo.visibility = View.GONE
                        binding.tvLabelThree.visibility = View.GONE
                        binding.tvLabelOne.text = centerBean.properties!!.tags!![0].text
                        binding.tvLabelOne.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context,
                                centerBean.properties!!.tags!![0].textColor
                            )
                        )
                        binding.tvLabelOne.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                centerBean.properties!!.tags!![0].bgColor,
                                centerBean.properties!!.tags!![0].borderColor, 2F
                            )
                    }
                    2 -> {
                        binding.tvLabelOne.visibility = View.VISIBLE
                        binding.tvLabelTwo.visibility = View.VISIBLE
                        binding.tvLabelThree.visibility = View.GONE
                        binding.tvLabelOne.text = centerBean.properties!!.tags!![0].text
                        binding.tvLabelOne.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context,
                                centerBean.properties!!.tags!![0].textColor
                            )
                        )
                        binding.tvLabelOne.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                centerBean.properties!!.tags!![0].bgColor,
                                centerBean.properties!!.tags!![0].borderColor, 2F
                            )
                        binding.tvLabelTwo.text = centerBean.properties!!.tags!![1].text
                        binding.tvLabelTwo.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context,
                                centerBean.properties!!.tags!![1].textColor
                            )
                        )
                        binding.tvLabelTwo.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                centerBean.properties!!.tags!![1].bgColor,
                                centerBean.properties!!.tags!![1].borderColor, 2F
                            )
                    }
                    in 3..Int.MAX_VALUE -> {
                        binding.tvLabelOne.visibility = View.VISIBLE
                        binding.tvLabelTwo.visibility = View.VISIBLE
                        binding.tvLabelThree.visibility = View.VISIBLE
                        binding.tvLabelOne.text = centerBean.properties!!.tags!![0].text
                        binding.tvLabelOne.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context,
                                centerBean.properties!!.tags!![0].textColor
                            )
                        )
                        binding.tvLabelOne.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                centerBean.properties!!.tags!![0].bgColor,
                                centerBean.properties!!.tags!![0].borderColor, 2F
                            )
                        binding.tvLabelTwo.text = centerBean.properties!!.tags!![1].text
                        binding.tvLabelTwo.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context,
                                centerBean.properties!!.tags!![1].textColor
                            )
                        )
                        binding.tvLabelTwo.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                centerBean.properties!!.tags!![1].bgColor,
                                centerBean.properties!!.tags!![1].borderColor, 2F
                            )
                        binding.tvLabelThree.text = centerBean.properties!!.tags!![2].text
                        binding.tvLabelThree.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context,
                                centerBean.properties!!.tags!![2].textColor
                            )
                        )
                        // The third label passes 16F where the first two pass 2F.
                        binding.tvLabelThree.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                centerBean.properties!!.tags!![2].bgColor,
                                centerBean.properties!!.tags!![2].borderColor, 16F
                            )
                    }
                }
            } else {
                binding.tvLabelOne.visibility = View.GONE
                binding.tvLabelTwo.visibility = View.GONE
                binding.tvLabelThree.visibility = View.GONE
            }

            // Empty content hides tvContentClose along with tvContent, so no expand or close
            // control shows without text.
            if (StringUtils.isEmpty(centerBean.content)) {
                binding.tvContent.visibility = View.GONE
                binding.tvContentClose.visibility = View.GONE
            } else {
                binding.tvContent.visibility = View.VISIBLE
                // tvContent is made visible before expandText receives it and the close view for
                // this position.
                expandText(centerBean, binding.tvContent, binding.tvContentClose, pos)
                // This uses the same status rule as the title. Only status 0 gives the grey
                // color_8F959E, and null or other values give color_5D616B. topBean is
                // dereferenced here only when content is non-empty.
                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (topBean!!.status == null || topBean.status != 0) R.color.color_5D616B else R.color.color_8F959E
                    )
                )
            }

            // An empty avatar hides the image view rather than showing the placeholder. The
            // placeholder icon only appears while a non-empty avatar loads.
            if (StringUtils.isEmpty(centerBean.avatar)) {
                binding.ivUserPic.visibility = View.GONE
            } else {
                binding.ivUserPic.visibility = View.VISIBLE
                FilletUtils.loadImage(
                    context,
                    centerBean.avatar,
                    binding.ivUserPic,
                    R.drawable.icon_action_load_pic
                )
            }
            // topBean must be non-null whenever centerBean is, because the !! here runs for every
            // card. A status of 0 greys the title with color_8F959E. A null or any other status
            // uses color_1F2329.
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (topBean!!.status == null || topBean.status != 0) R.color.color_1F2329 else R.color.color_8F959E
                )
            )
            binding.tvTitle.text = centerBean.title
        }
        // This runs outside the null check, so tvDetail follows judgeUrl even when centerBean is
        // null.
        binding.tvDetail.visibility = if (judgeUrl)View.VISIBLE else View.GONE
    }

}
