package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionEmptyBinding
import com.cyviro.smart_message.databinding.ItemActionFileCardBinding
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.databinding.ItemActionSingleImageBinding
import com.cyviro.smart_message.databinding.ItemActionSingleVideoBinding
import com.cyviro.smart_message.databinding.ItemActionTextCardBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import util.StringUtils

/**
 * Binds each row by the concrete holder class it receives, so every holder type created for this
 * adapter needs its own branch in onBindViewHolder or it is left unbound.
 */
class ReceiveActionAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Stays null until data is supplied; every card branch asserts it non-null, while the header
     * branch passes it through as is.
     */
    private var actionData: ActionAllResponse? = null
    /**
     * Must be assigned before any image or video card binds, because reading a lateinit property
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context


    class TextCardHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionTextCardBinding

        constructor(itemBinding: ItemActionTextCardBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    class ImageCardHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionSingleImageBinding

        constructor(itemBinding: ItemActionSingleImageBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    class VideoCardHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionSingleVideoBinding

        constructor(itemBinding: ItemActionSingleVideoBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    class FileCardHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionFileCardBinding

        constructor(itemBinding: ItemActionFileCardBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    class EmptyHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionEmptyBinding

        constructor(itemBinding: ItemActionEmptyBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    /**
     * Shares ItemActionImageVideoCardBinding with ImageVideoCardHolder, but as a separate class it
     * falls into its own branch, which binds nothing.
     */
    class ProblemCardHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionImageVideoCardBinding

        constructor(itemBinding: ItemActionImageVideoCardBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    class ImageVideoCardHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionImageVideoCardBinding

        constructor(itemBinding: ItemActionImageVideoCardBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    /**
     * Card branches index actionRetVoList with the adapter position itself, so adapter position i
     * must be list item i for every card row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReceiveHeaderHolder) {
            setTopState(holder.itemBinding, actionData)
            initScreenView(holder.itemBinding, actionData)
            initMicroTab(holder.itemBinding, actionData)
        } else if (holder is TextCardHolder) {
            // Rewritten on every bind because a recycled view would otherwise keep the position of
            // the row it showed before.
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            initCardTop(actionData!!.actionRetVoList!![position].type, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            actionData!!.actionRetVoList!![position].type?.let {
                // A null top or null status compares unequal to 0, so false is passed; the read
                // state is not set at all when type is null.
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            // The last argument is true only when href is non-empty.
            initContentLabel(holder.itemBinding.layoutLabel, actionData!!.actionRetVoList!![position].center, actionData!!.actionRetVoList!![position].top, position, !StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href))
        } else if (holder is ImageVideoCardHolder) {
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            initCardTop(actionData!!.actionRetVoList!![position].type, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            actionData!!.actionRetVoList!![position].type?.let {
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel, actionData!!.actionRetVoList!![position].center, actionData!!.actionRetVoList!![position].top, position, !StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href))
            initVideoImageCard(holder.itemBinding, actionData!!.actionRetVoList!![position].center!!.properties!!.carousels)
            initImageVideoExpand(actionData!!.actionRetVoList!![position].center!!.properties!!, holder.itemBinding, position, actionData!!.actionRetVoList!![position].top?.status == 0)
            // The three frames open the carousel preview at indices 0, 1 and 2; each listener
            // keeps the position of this bind and is replaced on the next one.
            holder.itemBinding.flOne.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 0)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            holder.itemBinding.flTwo.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 1)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            holder.itemBinding.flThree.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 2)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else if (holder is VideoCardHolder) {
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            initCardTop(actionData!!.actionRetVoList!![position].type, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            actionData!!.actionRetVoList!![position].type?.let {
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel, actionData!!.actionRetVoList!![position].center, actionData!!.actionRetVoList!![position].top, position, !StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href))
            // Stays empty when there are no videos, so the placeholder drawable is what the view
            // shows.
            var videoImgUrl = ""
            if (actionData!!.actionRetVoList!![position].center!!.properties!!.videos != null && actionData!!.actionRetVoList!![position].center!!.properties!!.videos.size > 0) {
                videoImgUrl = actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].holderUri
            }
            FilletUtils.loadImage(context, videoImgUrl, holder.itemBinding.ivVideoPic, R.drawable.icon_action_load_pic, true)

            // The video is read when the click happens, not at bind time; tracking is recorded
            // even when no preview opens.
            holder.itemBinding.ivVideoStart.setOnClickListener {
                if (!StringUtils.isEmpty(actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].uri))
                    singleFilePreview(true, actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].uri, actionData!!.actionRetVoList!![position].actionId)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else if (holder is ImageCardHolder) {
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            initCardTop(actionData!!.actionRetVoList!![position].type, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            actionData!!.actionRetVoList!![position].type?.let {
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel, actionData!!.actionRetVoList!![position].center, actionData!!.actionRetVoList!![position].top, position, !StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href))
            // Captured at bind time and reused by the click listener, so a card without images
            // shows the placeholder and a tap only records tracking.
            var imageUrl = ""
            if (actionData!!.actionRetVoList!![position].center!!.properties!!.images != null && actionData!!.actionRetVoList!![position].center!!.properties!!.images.size > 0) {
                imageUrl = actionData!!.actionRetVoList!![position].center!!.properties!!.images!![0].uri
            }
            FilletUtils.loadImage(context, imageUrl, holder.itemBinding.ivImagePic, R.drawable.icon_action_load_pic)
            holder.itemBinding.ivImagePic.setOnClickListener {
                if (!StringUtils.isEmpty(imageUrl)) {
                    singleFilePreview(false, imageUrl, actionData!!.actionRetVoList!![position].actionId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else if (holder is ReceiveFootHolder) {
            // the footer needs no binding
        } else if (holder is ProblemCardHolder) {
            // problem cards need no binding
        } else if (holder is EmptyHolder) {
            // The empty state is bound without any row data.
            initEmpty(holder.itemBinding)

        } else if (holder is FileCardHolder) {
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            // Here the detail is set before the top, the reverse of the other card branches; both
            // calls receive icHeader.
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            initCardTop(actionData!!.actionRetVoList!![position].type, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            actionData!!.actionRetVoList!![position].type?.let {
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel, actionData!!.actionRetVoList!![position].center, actionData!!.actionRetVoList!![position].top, position, !StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href))
            // Properties go through without a non-null assertion here, unlike the image-video
            // branch.
            initListExpand(actionData!!.actionRetVoList!![position].center!!.properties, holder.itemBinding, position)
        }
    }


}
