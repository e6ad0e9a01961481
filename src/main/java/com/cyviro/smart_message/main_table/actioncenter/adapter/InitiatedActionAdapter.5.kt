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

class InitiatedActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before initContentLabel runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    // Fills in one action item's views: its tag labels, expandable content, avatar and title.
    private fun initContentLabel(
        bindingLabel: LayoutActionCenterLabelBinding,
        centerData: ActionAllResponse.CenterBean?, position: Int, hasDetailUrl: Boolean,yiDu:Boolean
    ) {
        // A null centerData skips all tag, content, avatar and title updates, but a present
        // centerData with null properties throws on the !! below.
        centerData?.apply {
            // Null or empty tags fall through to the else branch, which hides all three labels.
            if (properties!!.tags != null && properties!!.tags!!.size > 0) {
                when (properties!!.tags!!.size) {
                    1 -> {
                        // Every branch sets the visibility of all three labels, so a label shown
                        // for an earlier item never stays visible for an item with fewer tags.
                        bindingLabel.tvLabelOne.visibility = View.VISIBLE
                        bindingLabel.tvLabelTwo.visibility = View.GONE
                        bindingLabel.tvLabelThree.visibility = View.GONE
                        bindingLabel.tvLabelOne.text = properties!!.tags!![0].text
                        bindingLabel.tvLabelOne.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context, properties!!.tags!![0]
                                .textColor
                            )
                        )
                        bindingLabel.tvLabelOne.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                properties!!.tags!![0].bgColor,
                                properties!!.tags!![0].borderColor,
                                2f
                            )
                    }
                    2 -> {
                        bindingLabel.tvLabelOne.visibility = View.VISIBLE
                        bindingLabel.tvLabelTwo.visibility = View.VISIBLE
                        bindingLabel.tvLabelThree.visibility = View.GONE
                        bindingLabel.tvLabelOne.text = properties!!.tags!![0].text
                        bindingLabel.tvLabelOne.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context, properties!!.tags!![0]
                                .textColor
                            )
                        )
                        bindingLabel.tvLabelOne.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                properties!!.tags!![0].bgColor,
                                properties!!.tags!![0].borderColor,
                                2f
                            )
                        bindingLabel.tvLabelTwo.text = properties!!.tags!![1].text
                        bindingLabel.tvLabelTwo.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context, properties!!.tags!![1]
                                .textColor
                            )
                        )
                        bindingLabel.tvLabelTwo.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                properties!!.tags!![1].bgColor,
                                properties!!.tags!![1].borderColor,
                                2f
                            )
                    }
                    in 3..Int.MAX_VALUE -> {
                        bindingLabel.tvLabelOne.visibility = View.VISIBLE
                        bindingLabel.tvLabelTwo.visibility = View.VISIBLE
                        bindingLabel.tvLabelThree.visibility = View.VISIBLE
                        bindingLabel.tvLabelOne.text = properties!!.tags!![0].text
                        bindingLabel.tvLabelOne.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context, properties!!.tags!![0]
                                .textColor
                            )
                        )
                        bindingLabel.tvLabelOne.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                properties!!.tags!![0].bgColor,
                                properties!!.tags!![0].borderColor,
                                2f
                            )
                        bindingLabel.tvLabelTwo.text = properties!!.tags!![1].text
                        bindingLabel.tvLabelTwo.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context, properties!!.tags!![1]
                                .textColor
                            )
                        )
                        bindingLabel.tvLabelTwo.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                properties!!.tags!![1].bgColor,
                                properties!!.tags!![1].borderColor,
                                2f
                            )
                        bindingLabel.tvLabelThree.text = properties!!.tags!![2].text
                        bindingLabel.tvLabelThree.setTextColor(
                            FilletUtils.getDefault3EColor(
                                context, properties!!.tags!![2]
                                .textColor
                            )
                        )
                        // The third label passes 16f here, while the first two labels pass 2f.
                        bindingLabel.tvLabelThree.background =
                            FilletUtils.getStrokeColorDrawableDefault3E(
                                context,
                                properties!!.tags!![2].bgColor,
                                properties!!.tags!![2].borderColor,
                                16f
                            )
                    }
                }
            } else {
                bindingLabel.tvLabelOne.visibility = View.GONE
                bindingLabel.tvLabelTwo.visibility = View.GONE
                bindingLabel.tvLabelThree.visibility = View.GONE
            }
            // Empty content hides both tvContent and tvContentClose; otherwise only tvContent is
            // made visible here, and tvContentClose is left to expandText.
            if (StringUtils.isEmpty(content)) {
                bindingLabel.tvContent.visibility = View.GONE
                bindingLabel.tvContentClose.visibility = View.GONE
            } else {
                // tvContent is made visible before expandText is given the view.
                bindingLabel.tvContent.visibility = View.VISIBLE
                expandText(this, bindingLabel.tvContent, bindingLabel.tvContentClose, position)
                // When yiDu is true, content uses color_8F959E; otherwise it uses color_5D616B.
                bindingLabel.tvContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (yiDu) R.color.color_8F959E else R.color.color_5D616B
                    )
                )
            }

            // An empty avatar hides the picture; otherwise loading uses icon_action_load_pic as
            // the placeholder.
            if (StringUtils.isEmpty(avatar)) {
                bindingLabel.ivUserPic.visibility = View.GONE
            } else {
                bindingLabel.ivUserPic.visibility = View.VISIBLE
                FilletUtils.loadImage(
                    context,
                    avatar,
                    bindingLabel.ivUserPic,
                    R.drawable.icon_action_load_pic
                )
            }
            bindingLabel.tvTitle.text = title
            // When yiDu is true, the title uses the same color_8F959E as content; otherwise it
            // uses color_1F2329.
            bindingLabel.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (yiDu) R.color.color_8F959E else R.color.color_1F2329
                )
            )
        }
        // This sits outside the apply block, so it runs even when centerData is null; in that case
        // it is the only view this method touches, and the other views keep whatever they showed
        // before.
        bindingLabel.tvDetail.visibility = if (hasDetailUrl) View.VISIBLE else View.GONE
    }
}
