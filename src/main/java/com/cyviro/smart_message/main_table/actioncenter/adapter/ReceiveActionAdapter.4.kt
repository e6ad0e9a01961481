package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils

/**
 * Adapter for action cards. Its media block shows up to three image or video previews from a
 * card's carousel list.
 */
class ReceiveActionAdapter constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null

    /**
     * 初始化图片和视频卡片
     */
    private fun initVideoImageCard(
        binding: ItemActionImageVideoCardBinding,
        list: List<ActionAllResponse.CarouselsBean>?
    ) {
        // A null or empty list hides the whole media block (see the else branch), so no index is
        // read.
        if (list != null && list.size > 0) {
            // The block is made visible again on every call, because an earlier call with an empty
            // list may have left it GONE.
            binding.llVideoImage.visibility = View.VISIBLE

            //其他布局默认不显示
            binding.tvFileSurplus.visibility = View.GONE
            // Up to three previews are shown; more items add a "+N" counter
            when (list.size) {
                1 -> {
                    binding.flOne.visibility = View.VISIBLE
                    // Unused slots are INVISIBLE rather than GONE, so they keep their space in the
                    // layout.
                    binding.flTwo.visibility = View.INVISIBLE
                    binding.flThree.visibility = View.INVISIBLE

                    val entitiesBean = list.get(0)
                    FilletUtils.loadImage(
                        context, entitiesBean.holderUri, binding.ivOne, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean.prefix))
                    // The badge is set in both branches. A binding that is bound again never keeps
                    // the previous item's video badge.
                    if (FilletUtils.isVideo(entitiesBean.prefix)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                }
                2 -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.INVISIBLE

                    val entitiesBean = list.get(0)
                    FilletUtils.loadImage(
                        context, entitiesBean.holderUri, binding.ivOne, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean.prefix))
                    if (FilletUtils.isVideo(entitiesBean.prefix)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }

                    val entitiesBean1 = list.get(1)
                    FilletUtils.loadImage(
                        context, entitiesBean1.holderUri, binding.ivTwo, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean1.prefix))
                    if (FilletUtils.isVideo(entitiesBean1.prefix)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }
                }
                3 -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.VISIBLE

                    val entitiesBean = list.get(0)
                    FilletUtils.loadImage(
                        context, entitiesBean.holderUri, binding.ivOne, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean.prefix))
                    if (FilletUtils.isVideo(entitiesBean.prefix)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }

                    val entitiesBean1 = list.get(1)
                    FilletUtils.loadImage(
                        context, entitiesBean1.holderUri, binding.ivTwo, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean1.prefix))
                    if (FilletUtils.isVideo(entitiesBean1.prefix)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }

                    val entitiesBean2 = list.get(2)
                    FilletUtils.loadImage(
                        context, entitiesBean2.holderUri, binding.ivThree, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean2.prefix))
                    if (FilletUtils.isVideo(entitiesBean2.prefix)) {
                        binding.ivThreeVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivThreeVideoType.visibility = View.GONE
                    }
                }
                else -> {
                    // With four or more items, only indices 0 to 2 get a preview, and later items
                    // are never loaded.
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.VISIBLE

                    val entitiesBean = list.get(0)
                    FilletUtils.loadImage(
                        context, entitiesBean.holderUri, binding.ivOne, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean.prefix))
                    if (FilletUtils.isVideo(entitiesBean.prefix)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }

                    val entitiesBean1 = list.get(1)
                    FilletUtils.loadImage(
                        context, entitiesBean1.holderUri, binding.ivTwo, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean1.prefix))
                    if (FilletUtils.isVideo(entitiesBean1.prefix)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }

                    val entitiesBean2 = list.get(2)
                    FilletUtils.loadImage(
                        context, entitiesBean2.holderUri, binding.ivThree, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean2.prefix))
                    if (FilletUtils.isVideo(entitiesBean2.prefix)) {
                        binding.ivThreeVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivThreeVideoType.visibility = View.GONE
                    }

                    // The counter is the full list size, not the number left over. For example,
                    // with 5 items the three previews sit beside "+5".
                    binding.tvFileSurplus.text = "+" + list.size

                    // This is the only branch that shows the counter. All other sizes rely on the
                    // GONE set before the when.
                    binding.tvFileSurplus.visibility = View.VISIBLE
                }
            }
        } else {
            // This covers both null and empty lists. The inner slot and counter views are left
            // untouched because the parent block hides them.
            binding.llVideoImage.visibility = View.GONE
        }
    }

}
