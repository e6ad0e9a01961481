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
import com.cyviro.smart_message.databinding.ItemReceiveActionHeaderBinding
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

/**
 *接受或认可的活动adapter
 */
class ReceiveActionAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

 
    /**
     * 文本类型
     */
    class TextCardHolder(var itemBinding: ItemActionTextCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 图片类型
     */
    class ImageCardHolder(var itemBinding: ItemActionSingleImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 视频类型
     */
    class VideoCardHolder(var itemBinding: ItemActionSingleVideoBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
    /**
     * 图片视频类型
     */
    class ImageVideoCardHolder(var itemBinding: ItemActionImageVideoCardBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 附件类型
     */
    class FileCardHolder(var itemBinding: ItemActionFileCardBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * 空数据类型
     */
    class EmptyHolder(var itemBinding: ItemActionEmptyBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private var actionData: ActionAllResponse? = null//我接收和被认可的活动数据
    private var headerHolder: ReceiveHeaderHolder? = null
    var microSelectAdapter: MicroSelectAdapter? = null
    private var onItemClickListener: OnItemClickListener? = null
    var topClickListener: TopClickListener? = null
    private var topCrop: List<String>? = null
    private var topDate: ActionAllResponse.IdNameBean? = null
    private var topTypeData: ActionAllResponse.IdNameBean? = null
    var topSelectIndex: Int? = 0
    /**
     * View type ids must stay distinct, because onCreateViewHolder picks the layout by comparing
     * against each id in turn.
     */
    val HEAD_TYPE = 2
    val FOOT_TYPE = 1
    val TEXT_TYPE = 3
    val IMAGE_TYPE = 4
    val VIDEO_TYPE = 5
    val VIDEO_IMAGE_TYPE = 6
    val PROBLEM_TYPE = 7
    val FILE_TYPE = 8
    val EMPTY_TYPE = 9
    var lineCount: Int? = 3

    fun setMicroAdapter(microAdapter: MicroSelectAdapter) {
        microSelectAdapter = microAdapter
    }

    /**
     * 设置列表数据
     */
    fun setActionData(data: ActionAllResponse?) {
        // Null is accepted here. The whole data set is replaced with no per-item diff, so every
        // visible row is rebound.
        actionData = data
        notifyDataSetChanged()
    }

    fun getActionData(): ActionAllResponse? {
        return actionData
    }

    /**
     * Returns null until RecyclerView has created a header row.
     */
    fun getHeaderHolder(): ReceiveHeaderHolder? {
        return headerHolder
    }
  

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEAD_TYPE) {
            // attachToParent is false because RecyclerView adds the item view itself. Passing
            // parent still lets the root's layout params be resolved.
            val binding = DataBindingUtil.inflate<ItemReceiveActionHeaderBinding>(
                LayoutInflater.from(context),
                R.layout.item_receive_action_header,
                parent,
                false
            )
            // The header holder is kept so callers can reach the header views through
            // getHeaderHolder. A later header inflation replaces it, and it stays null until
            // RecyclerView first creates a header row.
            return ReceiveHeaderHolder(binding).apply {
                headerHolder = this
            }
        } else if (viewType == FOOT_TYPE) {
            val binding = DataBindingUtil.inflate<ItemActionEndDataBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_end_data,
                parent,
                false
            )
            return ReceiveFootHolder(binding)
        } else if (viewType == TEXT_TYPE) {
            val binding = DataBindingUtil.inflate<ItemActionTextCardBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_text_card,
                parent,
                false
            )
            return TextCardHolder(binding)
        } else if (viewType == VIDEO_TYPE) {
            val binding = DataBindingUtil.inflate<ItemActionSingleVideoBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_single_video,
                parent,
                false
            )
            return VideoCardHolder(binding)
        } else if (viewType == IMAGE_TYPE) {
            val binding = DataBindingUtil.inflate<ItemActionSingleImageBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_single_image,
                parent,
                false
            )
            return ImageCardHolder(binding)
        } else if (viewType == VIDEO_IMAGE_TYPE) {
            val binding = DataBindingUtil.inflate<ItemActionImageVideoCardBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_image_video_card,
                parent,
                false
            )
            return ImageVideoCardHolder(binding)
        } else if (viewType == PROBLEM_TYPE) {
            // Problem rows reuse the image/video card layout and holder, so binding code must
            // treat them as ImageVideoCardHolder.
            val binding = DataBindingUtil.inflate<ItemActionImageVideoCardBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_image_video_card,
                parent,
                false
            )
            return ImageVideoCardHolder(binding)
        } else if (viewType == FILE_TYPE) {
            val binding = DataBindingUtil.inflate<ItemActionFileCardBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_file_card,
                parent,
                false
            )
            return FileCardHolder(binding)
        } else if (viewType == EMPTY_TYPE) {
            val binding = DataBindingUtil.inflate<ItemActionEmptyBinding>(
                LayoutInflater.from(context),
                R.layout.item_action_empty,
                parent,
                false
            )
            return EmptyHolder(binding)
        }
        // Any view type not matched above, including unexpected values, falls back to a text card
        // rather than failing.
        val binding = DataBindingUtil.inflate<ItemActionTextCardBinding>(
            LayoutInflater.from(context),
            R.layout.item_action_text_card,
            parent,
            false
        )
        return TextCardHolder(binding)
    }

    class ReceiveHeaderHolder(var itemBinding: ItemReceiveActionHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root)


}
