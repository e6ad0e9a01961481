package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionEmptyBinding
import com.cyviro.smart_message.databinding.ItemActionEndDataBinding
import com.cyviro.smart_message.databinding.ItemActionFileCardBinding
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.databinding.ItemActionSingleImageBinding
import com.cyviro.smart_message.databinding.ItemActionSingleVideoBinding
import com.cyviro.smart_message.databinding.ItemActionTextCardBinding
import com.cyviro.smart_message.databinding.ItemInitiatedActionHeaderBinding
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

/**
 * 消息中心adapter
 */
class InitiatedActionAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerHolder: InitiatedHeaderHolder? = null
    private var actionData: ActionAllResponse? = null

    //选择布局
    val HEAD_TYPE = 2
    val FOOT_TYPE = 1
    val TEXT_TYPE = 3
    val IMAGE_TYPE = 4
    val VIDEO_TYPE = 5
    val VIDEO_IMAGE_TYPE = 6
    val PROBLEM_TYPE = 7
    val FILE_TYPE = 8
    val EMPTY_TYPE = 9

    fun getActionData(): ActionAllResponse? {
        return actionData
    }

    /**
     * A null value is stored as given, and notifyDataSetChanged rebinds every row rather than only
     * the changed ones.
     */
    fun setActionData(data: ActionAllResponse?) {
        this.actionData = data
        notifyDataSetChanged()
    }

    var lineCount: Int? = 3

    private var itemClickListener: OnItemClickListener? = null
    var topClickListener: TopClickListener? = null

    private var topTypeData: ActionAllResponse.IdNameBean? = null
    private var topCrop: List<String>? = null
    private var topDate: ActionAllResponse.IdNameBean? = null
    /**
     * The selected top index starts at 0 and may be set to null by callers.
     */
    var topSelectIndex: Int? = 0

    var microSelectAdapter: MicroSelectAdapter? = null

    /**
     * This replaces any adapter set earlier; the same field can also be assigned directly.
     */
    fun setMicroAdapter(microAdapter: MicroSelectAdapter) {
        this.microSelectAdapter = microAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEAD_TYPE) {
            // attachToParent is false because RecyclerView adds the item view itself; passing true
            // would attach it twice and fail.
            val inflate = DataBindingUtil.inflate<ItemInitiatedActionHeaderBinding>(
                LayoutInflater.from(context), R.layout.item_initiated_action_header, parent, false
            )
            // Only the most recently created header holder is kept; each new HEAD_TYPE inflation
            // replaces the previous reference.
            headerHolder = InitiatedHeaderHolder(inflate)
            return headerHolder!!
        }
        if (viewType == FOOT_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionEndDataBinding>(
                LayoutInflater.from(context), R.layout.item_action_end_data, parent, false
            )
            return ReceiveFootHolder(inflate)
        }
        if (viewType == TEXT_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionTextCardBinding>(
                LayoutInflater.from(context), R.layout.item_action_text_card, parent, false
            )
            return TextCardHolder(inflate)
        }
        if (viewType == VIDEO_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionSingleVideoBinding>(
                LayoutInflater.from(context), R.layout.item_action_single_video, parent, false
            )
            return VideoCardHolder(inflate)
        }

        if (viewType == IMAGE_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionSingleImageBinding>(
                LayoutInflater.from(context), R.layout.item_action_single_image, parent, false
            )
            return ImageCardHolder(inflate)
        }

        if (viewType == VIDEO_IMAGE_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionImageVideoCardBinding>(
                LayoutInflater.from(context), R.layout.item_action_image_video_card, parent, false
            )
            return ImageVideoCardHolder(inflate)
        }
        // PROBLEM_TYPE reuses the image and video card layout and holder, so binding code must
        // handle it as an ImageVideoCardHolder, not a separate holder class.
        if (viewType == PROBLEM_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionImageVideoCardBinding>(
                LayoutInflater.from(context), R.layout.item_action_image_video_card, parent, false
            )
            return ImageVideoCardHolder(inflate)
        }
        if (viewType == FILE_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionFileCardBinding>(
                LayoutInflater.from(context), R.layout.item_action_file_card, parent, false
            )
            return FileCardHolder(inflate)
        }
        if (viewType == EMPTY_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemActionEmptyBinding>(
                LayoutInflater.from(context), R.layout.item_action_empty, parent, false
            )
            return EmptyHolder(inflate)
        }
        // Any view type not matched above falls back to the text card, so an unknown type still
        // gets a holder instead of failing here.
        val inflate = DataBindingUtil.inflate<ItemActionTextCardBinding>(
            LayoutInflater.from(context), R.layout.item_action_text_card, parent, false
        )
        return TextCardHolder(inflate)
    }

    /**
     * 头布局
     */
    class InitiatedHeaderHolder(var itemBinding: ItemInitiatedActionHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 仅文字的卡片
     */
    class TextCardHolder(var itemBinding: ItemActionTextCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 仅图片的卡片
     */
    class ImageCardHolder(var itemBinding: ItemActionSingleImageBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 仅视频的卡片
     */
    class VideoCardHolder(var itemBinding: ItemActionSingleVideoBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 图片和视频的卡片
     */
    class ImageVideoCardHolder(var itemBinding: ItemActionImageVideoCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 空布局
     */
    class EmptyHolder(var itemBinding: ItemActionEmptyBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 文件布局
     */
    class FileCardHolder(var itemBinding: ItemActionFileCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

}
