/*
 * Feeds a RecyclerView with a header row, action cards of several layouts, and footer or empty
 * rows, all built from the one ActionAllResponse whose actionRetVoList holds every row.
 * getItemViewType maps each row's otherCardType or cardType to a local view-type id, and
 * onCreateViewHolder inflates the matching data-binding layout. onBindViewHolder then runs a
 * shared sequence of init helpers for buttons, the header strip, click targets, the read icon and
 * labels, followed by code for that card's media or list. Tab and filter state (topSelectIndex,
 * topCrop, topDate, topTypeData) lives in the adapter, and its setters rebind position 0; the
 * helpers read this state to choose texts, icons and visibility. Taps go out through
 * itemClickListener and topClickListener, or open the preview and web activities directly, and
 * expand state is written back into the response beans.
 */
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
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import util.StringUtils
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import bean.QuickBean
import com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding
import com.cyviro.smart_message.databinding.LayoutActionCenterLabelBinding
import com.cyviro.smart_message.main_table.actioncenter.card.ActionFileAdapter
import com.cyviro.smart_message.main_table.actioncenter.card.KeyValueAdapter
import com.cyviro.smart_message.main_table.actioncenter.preview.ImageVideoPreviewActivity
import com.cyviro.smart_message.main_table.actioncenter.preview.PreViewBean
import java.io.Serializable
import util.toast.ToastUtil
import view.X5WebViewActivity
import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.cyviro.smart_message.databinding.LayoutActionStatusBinding
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.cyviro.smart_message.databinding.LayoutActionBottomOperationBinding
import android.graphics.drawable.GradientDrawable
import com.cyviro.smart_message.main_table.actioncenter.widget.ExpandTextView
import util.WindowUtils
import com.cyviro.smart_message.main_table.actioncenter.dialog.DateDialogBean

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

    /**
     * Backing data for every row, including the header, footer and empty rows. The custom setter
     * stores the value and redraws the whole list. The JvmName renames keep the generated
     * accessors from clashing on the JVM with the explicit getActionData and setActionData
     * functions declared below, which have the same signatures.
     */
    var actionData: ActionAllResponse? = null//我接收和被认可的活动数据
        @JvmName("actionDataValue") get
        @JvmName("putActionData") set(data) { field = data; notifyDataSetChanged() }
    /**
     * Holds the most recently created header row, recorded by onCreateViewHolder. The setter is
     * private, so only that path replaces it. It stays null until a header has been inflated at
     * least once.
     */
    var headerHolder: ReceiveHeaderHolder? = null
        @JvmName("headerHolderValue") get
        private set
    /**
     * Adapter for the horizontal list inside the header. initMicroTab attaches whatever is stored
     * here each time the header binds, so it has to be set before the header binds for the inner
     * list to show anything.
     */
    var microSelectAdapter: MicroSelectAdapter? = null
    private var onItemClickListener: OnItemClickListener? = null
    var topClickListener: TopClickListener? = null
    /**
     * Selected unit filter. Its size drives the unit button's text and highlight in
     * initScreenView, and a non-empty list makes the reset button visible.
     */
    private var topCrop: List<String>? = null
    /**
     * Selected date filter. When non-null, the date button is highlighted and shows this bean's
     * name instead of the default label.
     */
    private var topDate: ActionAllResponse.IdNameBean? = null
    /**
     * Selected action-type filter, shown on the type button, which is visible only on tab 3.
     * Assigning it rebinds position 0 so the header redraws with the new label.
     */
    var topTypeData: ActionAllResponse.IdNameBean? = null
        @JvmName("topTypeValue") get
        @JvmName("putTopTypeData") set(value) { field = value; notifyItemChanged(0) }
    /**
     * Property view of topSelectIndex routed through getTopSelect and setTopSelect, so an
     * assignment also rebinds position 0. The JvmName renames avoid a clash with those explicit
     * functions.
     */
    var topSelect: Int?
        @JvmName("topSelectValue") get() = getTopSelect()
        @JvmName("putTopSelect") set(value) = setTopSelect(value)
    /**
     * Property view of topCrop. Assignment goes through setTopCropCount and rebinds position 0.
     */
    var topCropData: List<String>?
        @JvmName("topCropValue") get() = getTopCropData()
        set(value) = setTopCropCount(value)
    /**
     * Property view of topDate. Assignment goes through setTopDateData, which also rebinds
     * position 0.
     */
    var topDateData: ActionAllResponse.IdNameBean?
        @JvmName("topDateValue") get() = getTopDateData()
        @JvmName("putTopDateData") set(value) = setTopDateData(value)
    /**
     * Index of the selected header tab; the branches below use 0 to 3. Tabs 0, 1 and 2 pick the
     * empty-row prompt. Tab 2 shows the dot and the all-read button. Tab 3 shows handled times,
     * label pictures and the type and date filters. It starts at 0, the first tab.
     */
    var topSelectIndex: Int? = 0
    /**
     * These are local view-type ids returned by getItemViewType and matched in onCreateViewHolder.
     * They are separate from the server's cardType numbers: for example, cardType 3 becomes
     * VIDEO_TYPE, whose value is 5.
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

    /**
     * Only stores the adapter. The header picks it up on its next bind, not immediately.
     */
    fun setMicroAdapter(microAdapter: MicroSelectAdapter) {
        microSelectAdapter = microAdapter
    }

    /**
     * 设置列表数据
     */
    fun setActionData(data: ActionAllResponse?) {
        // Replaces every row at once, header and footer included, because they are all entries of
        // the same actionRetVoList.
        actionData = data
        notifyDataSetChanged()
    }

    fun getActionData(): ActionAllResponse? {
        return actionData
    }

    /**
     * Returns null until onCreateViewHolder has built a header. After that it returns the last
     * header holder created.
     */
    fun getHeaderHolder(): ReceiveHeaderHolder? {
        return headerHolder
    }
  

    /**
     * Inflates the data-binding layout for a view type produced by getItemViewType. PROBLEM_TYPE
     * reuses the image/video card layout and holder, and any id that matches nothing falls through
     * to a text card. A new type therefore needs an entry both here and in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEAD_TYPE) {
            val binding = DataBindingUtil.inflate<ItemReceiveActionHeaderBinding>(
                LayoutInflater.from(context),
                R.layout.item_receive_action_header,
                parent,
                false
            )
            // Keeps the header holder so callers can reach its bindings through getHeaderHolder.
            // Creating a second header replaces this reference.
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
            // Same layout and holder as VIDEO_IMAGE_TYPE, so problem cards are bound by the
            // ImageVideoCardHolder branch of onBindViewHolder.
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
        // Fallback for view types not matched above.
        val binding = DataBindingUtil.inflate<ItemActionTextCardBinding>(
            LayoutInflater.from(context),
            R.layout.item_action_text_card,
            parent,
            false
        )
        return TextCardHolder(binding)
    }

    /**
     * Holder for the header row; onCreateViewHolder stores the latest instance in headerHolder.
     */
    class ReceiveHeaderHolder(var itemBinding: ItemReceiveActionHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root)






    class ProblemCardHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemActionImageVideoCardBinding

        constructor(itemBinding: ItemActionImageVideoCardBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }
    }

    /**
     * Binds one row. Card branches read actionRetVoList[position] with non-null assertions, so
     * actionData and its list must be present, and media cards also need center and properties, or
     * the bind throws. The click lambdas capture position and look the row up again when tapped,
     * so they act on whatever the list holds at that index at tap time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReceiveHeaderHolder) {
            // A header row runs three helpers: setTopState for the counts, tab highlight and
            // type-button visibility; initScreenView for the filter buttons; and initMicroTab for
            // the inner list. initScreenView asserts the response non-null, so a header needs
            // actionData.
            setTopState(holder.itemBinding, actionData)
            initScreenView(holder.itemBinding, actionData)
            initMicroTab(holder.itemBinding, actionData)
        } else if (holder is TextCardHolder) {
            // Stores the adapter position on the card's root view.
            holder.itemBinding.root.tag = position
            // Buttons, header strip, click targets, read icon and labels run in this order for the
            // card types. The file card calls initCardDetail before initCardTop; the two set
            // different views, so either order gives the same result.
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            initCardTop(actionData!!.actionRetVoList!![position].type, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            // The read icon is only updated when the row has a type; otherwise the view keeps
            // whatever a recycled row last set. The flag passed in is whether top's status equals
            // 0.
            actionData!!.actionRetVoList!![position].type?.let {
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            // The last argument turns on the detail marker only when the row has a non-empty href,
            // which matches the href check in initCardDetail's click handlers.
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
            // Draws thumbnails for up to three carousel entries, then the key/value list with its
            // expand toggle. Both steps assert that center and properties are non-null.
            initVideoImageCard(holder.itemBinding, actionData!!.actionRetVoList!![position].center!!.properties!!.carousels)
            initImageVideoExpand(actionData!!.actionRetVoList!![position].center!!.properties!!, holder.itemBinding, position, actionData!!.actionRetVoList!![position].top?.status == 0)
            // Each frame opens the preview at a fixed index of 0, 1 or 2. moreFilePreview resets
            // that index to 0 when it falls outside the filtered list.
            holder.itemBinding.flOne.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 0)
            }
            holder.itemBinding.flTwo.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 1)
            }
            holder.itemBinding.flThree.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 2)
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
            // The thumbnail comes from holderUri of the first video only; with no videos the
            // initial value is kept. The last argument to loadImage is true, the same video flag
            // initVideoImageCard passes for video entries.
            var videoImgUrl: String? = ""
            if (actionData!!.actionRetVoList!![position].center!!.properties!!.videos != null && actionData!!.actionRetVoList!![position].center!!.properties!!.videos!!.size > 0) {
                videoImgUrl = actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].holderUri
            }
            FilletUtils.loadImage(context, videoImgUrl, holder.itemBinding.ivVideoPic, R.drawable.icon_action_load_pic, true)

            // The video is read when the click happens, not at bind time.
            holder.itemBinding.ivVideoStart.setOnClickListener {
                // Plays only the first video, and only if its uri is non-empty. The preview opens
                // with the video flag set to true.
                val videos = actionData!!.actionRetVoList!![position].center!!.properties!!.videos
                if (videos != null && videos.size > 0 && !StringUtils.isEmpty(videos[0].uri))
                    singleFilePreview(true, actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].uri, actionData!!.actionRetVoList!![position].actionId)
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
            // shows the placeholder and a tap does nothing.
            var imageUrl: String? = ""
            // Only the first image of the list is used, both for the thumbnail and for the
            // preview.
            if (actionData!!.actionRetVoList!![position].center!!.properties!!.images != null && actionData!!.actionRetVoList!![position].center!!.properties!!.images!!.size > 0) {
                imageUrl = actionData!!.actionRetVoList!![position].center!!.properties!!.images!![0].uri
            }
            FilletUtils.loadImage(context, imageUrl, holder.itemBinding.ivImagePic, R.drawable.icon_action_load_pic)
            holder.itemBinding.ivImagePic.setOnClickListener {
                if (!StringUtils.isEmpty(imageUrl)) {
                    singleFilePreview(false, imageUrl, actionData!!.actionRetVoList!![position].actionId)
                }
            }
        } else if (holder is ReceiveFootHolder) {
            // the footer needs no binding
        } else if (holder is ProblemCardHolder) {
            // problem cards need no binding
        } else if (holder is EmptyHolder) {
            // The empty row's text depends on topSelectIndex, so this row must be rebound after a
            // tab change for the text to follow.
            initEmpty(holder.itemBinding)

        } else if (holder is FileCardHolder) {
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            initCardTop(actionData!!.actionRetVoList!![position].type, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            actionData!!.actionRetVoList!![position].type?.let {
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel, actionData!!.actionRetVoList!![position].center, actionData!!.actionRetVoList!![position].top, position, !StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href))
            initListExpand(actionData!!.actionRetVoList!![position].center!!.properties, holder.itemBinding, position)
        }
    }




    /**
     * Receives detail taps, fixed-button taps and text-toggle changes from the cards, and is set
     * by setOnItemClickListener. While it is null, those taps do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null


    /**
     * Shows a prompt for tabs 0, 1 and 2 and hides it on tab 3. Visibility is reset to VISIBLE
     * first, so a recycled row that was hidden on tab 3 comes back. For any other index, including
     * null, the text is left as it was.
     */
    private fun initEmpty(emptyBinding: ItemActionEmptyBinding) {
        emptyBinding.tvTips.visibility = View.VISIBLE
        // Tab 0 asks what "must act" means, tab 1 what "must know" means, and tab 2 what "dot
        // messages" are.
        when (topSelectIndex) {
            0 -> {
                emptyBinding.tvTips.text = "什么是“必须行动”？"
            }
            1 -> {
                emptyBinding.tvTips.text = "什么是“必须知晓”？"
            }
            2 -> {
                emptyBinding.tvTips.text = "什么是“圆点信息”？"
            }
            3 -> {
                emptyBinding.tvTips.visibility = View.GONE
            }
        }
        // Every tab's prompt opens the same fixed guidance page in X5WebViewActivity. The
        // QuickBean travels as a Serializable extra under the key quickBean.
        emptyBinding.tvTips.setOnClickListener {

            val intent = Intent(context, X5WebViewActivity::class.java)

            intent.putExtra(
                "quickBean", QuickBean(
                    "https://app.example/" + "action-center-demo/#/guidanceDetail?type=0",
                    null,
                    2,
                    false
                ) as Serializable
            )
            context.startActivity(intent)
        }

    }

    /**
     * Wires both the content area and the header strip to report onDetailClick with the adapter
     * position. Each handler returns early when href is empty, so cards without a link ignore
     * taps. A null header binding throws NullPointerException, after the content click has already
     * been set.
     */
    private fun initCardDetail(
        viewRoot: LayoutActionCenterLabelBinding,
        topBinding: LayoutActionCardHeaderBinding?,
        dataBean: ActionAllResponse.ActionRetVoList,
        position: Int
    ) {
        // Captured at bind time, so a later change to href only takes effect on the next bind.
        val url = dataBean.href
        viewRoot.root.setOnClickListener {
            if (StringUtils.isEmpty(url)) {
                return@setOnClickListener
            }
            itemClickListener?.onDetailClick(position)
        }

        topBinding?.let {
            topBinding.root.setOnClickListener {
                if (StringUtils.isEmpty(url)) {
                    return@setOnClickListener
                }
                itemClickListener?.onDetailClick(position)
            }
        } ?: throw NullPointerException()

    }

    //图片/视频多文件预览
    private fun moreFilePreview(
        carousels: List<ActionAllResponse.CarouselsBean>?,
        actionId: String?,
        pos: Int
    ) {
        // Null carousels do nothing. Entries with an empty uri are dropped before the list is
        // built, and pos is checked against the filtered size: with two usable entries, pos 2 is
        // past the last index 1 and the preview opens at 0.
        carousels?.let {
            val fileList = ArrayList<PreViewBean>()
            for (carousel in carousels) {
                if (StringUtils.isEmpty(carousel.uri)) {
                    continue
                }
                // Whether an entry is a video is decided from its prefix through FilletUtils, not
                // from its address.
                fileList.add(
                    PreViewBean(
                        isVideo = FilletUtils.isVideo(carousel.prefix),
                        url = carousel.uri,
                        actionId = actionId
                    )
                )
            }
            // If no entry survives, for example because every uri is empty, a toast saying the
            // resource failed to load is shown instead of the preview.
            if (fileList.size > 0) {
                intentPreview(fileList, if (pos > fileList.size - 1) 0 else pos)
            } else {
                ToastUtil.showToast("资源加载失败")
            }
        }
    }

    //图片/视频单文件预览
    private fun singleFilePreview(isVideo: Boolean?, url: String?, actionId: String?) {
        // Wraps one file in a list so both preview paths share intentPreview. The start position
        // is always 0 here.
        val fileList = ArrayList<PreViewBean>()
        fileList.add(
            PreViewBean(
                isVideo = isVideo,
                url = url,
                actionId = actionId
            )
        )
        intentPreview(
            fileList, 0
        )

    }

    private fun intentPreview(fileList: List<PreViewBean>, position: Int) {
        // Starts the preview activity with the whole list and a start index, under the extra keys
        // the activity defines as constants. The cast to Serializable holds because both callers
        // build an ArrayList.
        val intent = Intent(context, ImageVideoPreviewActivity::class.java)
        intent.putExtra(ImageVideoPreviewActivity.EXTRA_LIST, fileList as Serializable)
        intent.putExtra(ImageVideoPreviewActivity.EXTRA_POSITION, position)
        context.startActivity(intent)
    }

    //图片视频
    private fun initImageVideoExpand(
        properties: ActionAllResponse.PropertiesBean?,
        binding: ItemActionImageVideoCardBinding,
        position: Int,
        yiChuLi: Boolean,
    ) {
        // Asserts properties, isExpand and fields non-null, so a card missing any of them throws
        // here. A new KeyValueAdapter and layout manager are created on every bind, replacing
        // whatever a recycled row had.
        val keyValueList = properties!!.fields
        val isExpand = properties.isExpand!!
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvKey.layoutManager = layoutManager
        val fileAdapter = KeyValueAdapter(context)
        binding.rvKey.adapter = fileAdapter

        initShowExpandView(isExpand, binding.tvClose)
        // The divider above the list shows only when there is at least one field.
        if (keyValueList!!.size == 0) {
            binding.vKeyLine.visibility = View.GONE
        } else {
            binding.vKeyLine.visibility = View.VISIBLE
        }
        // With more than three fields, the collapsed state shows fields 0 to 2 and the expanded
        // state shows all. Example: 5 fields with isExpand false show 3 and the label reads 展开
        // (expand); a tap sets isExpand true, shows 5 and reads 收起 (collapse). isExpand is stored
        // on properties, so the choice survives scrolling away and back.
        if (keyValueList.size > 3) {
            // subList is a view over fields, not a copy. It is made once per bind, and the toggle
            // reuses it.
            val threeFileList = keyValueList.subList(0, 3)
            if (isExpand) {
                // yiChuLi, which is true when the card's top status is 0, is passed through to the
                // key/value adapter unchanged.
                fileAdapter.setList(yiChuLi, keyValueList)
            } else {
                fileAdapter.setList(yiChuLi, threeFileList)
            }
            binding.tvClose.visibility = View.VISIBLE

            binding.tvClose.setOnClickListener {
                properties.isExpand = !properties.isExpand!!

                initShowExpandView(properties.isExpand!!, binding.tvClose)

                if (properties.isExpand!!) {
                    fileAdapter.setList(yiChuLi, keyValueList)
                } else {
                    fileAdapter.setList(yiChuLi, threeFileList)
                }
            }
        } else {
            // Three or fewer fields are all shown and the toggle is hidden, whatever isExpand
            // holds.
            binding.tvClose.visibility = View.GONE
            fileAdapter.setList(yiChuLi, keyValueList)
        }

    }

    /**
     * Sets the toggle to 收起 (collapse) with an up arrow when expanded, and to 展开 (expand) with a
     * down arrow otherwise; the arrow is the end-side compound drawable. The field list, the file
     * list and the long-text toggle all share this method.
     */
    private fun initShowExpandView(isExpand: Boolean, tvStatus: TextView) {
        if (isExpand) {

            tvStatus.text = "收起"
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_action_close_up, 0)
        } else {

            tvStatus.text = "展开"
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_action_open_down, 0)
        }
    }

    /**
     * Applies the same expand scheme as initImageVideoExpand to the attachment list. properties,
     * isExpand and files must be non-null. More than three files start collapsed to the first
     * three unless isExpand is set, and the toggle flips isExpand on properties. Unlike the field
     * list, there is no divider to manage.
     */
    private fun initListExpand(
        properties: ActionAllResponse.PropertiesBean?,
        binding: ItemActionFileCardBinding,
        position: Int
    ) {
        val fileList = properties!!.files

        val isExpand = properties.isExpand!!


        val layoutManager =
            LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvKey.layoutManager = layoutManager
        val fileAdapter = ActionFileAdapter(context)
        binding.rvKey.adapter = fileAdapter

        initShowExpandView(isExpand, binding.tvClose)
        if (fileList!!.size > 3) {
            val threeFileList = fileList.subList(0, 3) //默认只显示前三个
            if (isExpand) {
                fileAdapter.setList(fileList)
            } else {
                fileAdapter.setList(threeFileList)
            }

            binding.tvClose.visibility = View.VISIBLE

            // Here the list is swapped before the label is updated. The result is the same as in
            // the field list, because both steps read the updated isExpand.
            binding.tvClose.setOnClickListener {
                properties.isExpand = !properties.isExpand!!
                if (properties.isExpand!!) {
                    fileAdapter.setList(fileList)
                } else {
                    fileAdapter.setList(threeFileList)
                }
                initShowExpandView(properties.isExpand!!, binding.tvClose)
            }
        } else {
            binding.tvClose.visibility = View.GONE
            fileAdapter.setList(fileList)
        }
    }




    /**
     * 初始化图片和视频卡片
     */
    private fun initVideoImageCard(
        binding: ItemActionImageVideoCardBinding,
        list: List<ActionAllResponse.CarouselsBean>?
    ) {
        // Null or empty carousels hide the whole media block. Otherwise three fixed frames are
        // filled from the first three entries, and the counter is first hidden so a recycled card
        // does not keep an old one. Unused frames are INVISIBLE rather than GONE, so they still
        // take up their space.
        if (list != null && list.size > 0) {
            binding.llVideoImage.visibility = View.VISIBLE

            //其他布局默认不显示
            binding.tvFileSurplus.visibility = View.GONE
            // Up to three previews are shown; more items add a "+N" counter
            when (list.size) {
                1 -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.INVISIBLE
                    binding.flThree.visibility = View.INVISIBLE

                    // Thumbnails come from holderUri. The video flag, taken from the entry's
                    // prefix, is passed to loadImage and also shows the small video badge on that
                    // frame.
                    val entitiesBean = list.get(0)
                    FilletUtils.loadImage(
                        context, entitiesBean.holderUri, binding.ivOne, R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(entitiesBean.prefix))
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

                    // The counter shows list.size itself: five entries give "+5" next to the three
                    // thumbnails drawn.
                    binding.tvFileSurplus.text = "+" + list.size

                    binding.tvFileSurplus.visibility = View.VISIBLE
                }
            }
        } else {
            binding.llVideoImage.visibility = View.GONE
        }
    }

    // Binds the header card of a receive action item and sets its read indicator.

    private fun initCardTop(type: Int?, cptBinding: LayoutActionCardHeaderBinding?, top: ActionAllResponse.TopBean?) {
        // A row with no top hides the whole header strip and clears its texts and dot, so a
        // recycled view shows nothing stale. cptBinding is asserted non-null on every path, both
        // here and below.
        if (null == top) {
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
                    // On tab 3 the label picture names the row's kind: must act, must know or dot
                    // message. Any other type, or a null type, hides it.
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
        // From here on top is non-null. The strip is made visible again in case a previous row hid
        // it.
        cptBinding.root.visibility = View.VISIBLE
        FilletUtils.loadImage(context, top.subjectLogo, cptBinding.ivCorpLogo, R.drawable.icon_action_load_pic)
        cptBinding.tvCorpName.text = top.subjectName
        cptBinding.tvMicroName.text = top.categoryName
        // Status 1 gives a blue 待处理 (pending) badge and status 2 an amber 进行中 (in progress) badge.
        // Every other value, including 0 and null, gives a green 已处理 (handled) badge.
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
        // Tab 3 shows the handled time and the other tabs show the creation time. The color comes
        // from the server string through Color.parseColor, which throws IllegalArgumentException
        // for a string it cannot parse; an empty string falls back to grey #8F959E.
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
        // The dot appears only on tab 2, and there only when status is not 0.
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
     * Picks the read icon. Type 3 uses the yuandianxinxi drawables and every other type uses the
     * zhixiaoxinxi ones. Within each pair, isRead chooses the drawable; callers compute it as
     * top's status equals 0, so a missing top gives false. cptBinding is asserted non-null.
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


    // Fills the label row, the content text, the avatar and the title of a single action card
    private fun initContentLabel(
        binding: LayoutActionCenterLabelBinding,
        centerBean: ActionAllResponse.CenterBean?,
        topBean: ActionAllResponse.TopBean?,
        pos: Int,
        judgeUrl:Boolean
    ) {
        // A null center leaves the labels, content, avatar and title as they were and only updates
        // the detail marker. A non-null center needs properties non-null, and topBean must be
        // non-null for the title color.
        if (centerBean != null) {
            val tags = centerBean.properties!!.tags
            // At most three tags are drawn, in order, and any further tags are ignored. The first
            // two use a 2F corner radius and the third uses 16F. Empty or null tags hide all three
            // label views.
            if (tags != null && tags.size > 0) {
                when (tags.size) {
                    1 -> {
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

            // Empty content hides the text and its toggle; otherwise expandText sets both.
            // tvContent is cast to ExpandTextView, so the layout must declare that view type or a
            // ClassCastException follows.
            if (StringUtils.isEmpty(centerBean.content)) {
                binding.tvContent.visibility = View.GONE
                binding.tvContentClose.visibility = View.GONE
            } else {
                binding.tvContent.visibility = View.VISIBLE
                expandText(centerBean, binding.tvContent as ExpandTextView, binding.tvContentClose, pos)
                // Rows with status 0 get the grey color_8F959E for both content and title. A null
                // or any other status gets the darker colors.
                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (topBean!!.status == null || topBean.status != 0) R.color.color_5D616B else R.color.color_8F959E
                    )
                )
            }

            // The avatar is loaded only when present. Otherwise the image view is hidden, so a
            // recycled row does not show another card's avatar.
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
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (topBean!!.status == null || topBean.status != 0) R.color.color_1F2329 else R.color.color_8F959E
                )
            )
            binding.tvTitle.text = centerBean.title
        }
        // Set even when center is null, from the href flag the caller computed.
        binding.tvDetail.visibility = if (judgeUrl)View.VISIBLE else View.GONE
    }





    /**
     * 初始化底部固定操作按钮
     */
    private fun initOptionBtn(binding: LayoutActionBottomOperationBinding, actionId: String?, btnData: ActionAllResponse.ButtonsResponse?) {
        // Builds the bottom action bar: up to three fixed buttons from shortOptions, plus a more
        // button when moreOptions is non-empty. Null btnData hides the bar. Each bind sets the
        // listeners again, and they capture this row's actionId and btnData.
        if (null != btnData) {
            binding.root.visibility = View.VISIBLE
            // 固定按钮操作选项
            val shortOptions = btnData?.shortOptions
            // One or two options hide the unused buttons so a recycled bar does not show stale
            // ones. Three or more show the first three and ignore the rest. Every button uses a
            // 16f corner radius.
            if (null != shortOptions && shortOptions.size > 0) {                                            // 控制按钮（最多显示3个按钮）
                when (shortOptions?.size) {
                    1 -> {
                        binding.tvOperationOne.visibility = View.VISIBLE
                        binding.tvOperationTwo.visibility = View.GONE
                        binding.tvOperationThree.visibility = View.GONE
                        binding.tvOperationOne.text = shortOptions[0].text
                        binding.tvOperationOne.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[0].textColor))
                        binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(context,shortOptions[0].bgColor,
                                shortOptions[0].borderColor,
                                16f)
                    }

                    2 -> {
                        binding.tvOperationOne.visibility = View.VISIBLE
                        binding.tvOperationTwo.visibility = View.VISIBLE
                        binding.tvOperationThree.visibility = View.GONE
                        binding.tvOperationOne.text = shortOptions[0].text
                        binding.tvOperationTwo.text = shortOptions[1].text
                        binding.tvOperationOne.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[0].textColor))
                        binding.tvOperationTwo.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[1].textColor))
                        binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[0].bgColor,
                                shortOptions[0].borderColor,
                                16f)
                        binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(context,shortOptions[1].bgColor,
                                shortOptions[1].borderColor,
                                16f)
                    }

                    in 3..Int.MAX_VALUE -> {
                        binding.tvOperationOne.visibility = View.VISIBLE
                        binding.tvOperationTwo.visibility = View.VISIBLE
                        binding.tvOperationThree.visibility = View.VISIBLE
                        binding.tvOperationOne.text = shortOptions[0].text
                        binding.tvOperationTwo.text = shortOptions[1].text
                        binding.tvOperationThree.text = shortOptions[2].text
                        binding.tvOperationOne.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[0].textColor))
                        binding.tvOperationTwo.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[1].textColor))
                        binding.tvOperationThree.setTextColor(FilletUtils.getDefault3EColor(context, shortOptions[2].textColor))
                        binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[0].bgColor,
                                shortOptions[0].borderColor,
                                16f)
                        binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[1].bgColor,
                                shortOptions[1].borderColor,
                                16f)
                        binding.tvOperationThree.background = FilletUtils.getStrokeColorDrawableDefault3E(context, shortOptions[2].bgColor,
                                shortOptions[2].borderColor,
                                16f)
                    }
                }
            } else {
                // 固定按钮操作选项为空，隐藏所有按钮
                binding.tvOperationMore.visibility = View.GONE
                // No fixed options hides the whole bar. The moreOptions check below still runs and
                // may set the more button VISIBLE, but it stays off screen because its root is
                // GONE.
                binding.root.visibility = View.GONE
            }
            // 更多操作选项
            val moreOptions = btnData?.moreOptions
            if (null != moreOptions && moreOptions.size > 0) {
                binding.tvOperationMore.visibility = View.VISIBLE
            } else {
                binding.tvOperationMore.visibility = View.GONE
            }

            // The more button goes to topClickListener, passing itself as an anchor along with
            // this row's moreOptions. The fixed buttons below go to itemClickListener instead.
            binding.tvOperationMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    topClickListener?.operationMoreClick(binding.tvOperationMore, btnData.moreOptions)
                }
            })

            // Fixed buttons report actionId and their index of 0, 1 or 2. A null actionId means
            // the tap is not reported.
            binding.tvOperationOne.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (actionId != null) itemClickListener?.onFixedOption(actionId, 0)
                }
            })

            binding.tvOperationTwo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (actionId != null) itemClickListener?.onFixedOption(actionId, 1)
                }
            })

            binding.tvOperationThree.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (actionId != null) itemClickListener?.onFixedOption(actionId, 2)
                }
            })
        } else {
            binding.root.visibility = View.GONE
        }
    }
    /**
     * Description：行动中心列表适配器
     */



    private fun expandText(centerData: ActionAllResponse.CenterBean, textView: ExpandTextView, tvClose: TextView, position: Int) {
        // isExpand on the center bean must be non-null. The toggle label is set from it, the
        // toggle is shown, and the text is handed to ExpandTextView with the same state; the view
        // may then call back to hide the toggle.
        initShowExpandView(centerData.isExpand!!, tvClose)
        // The toggle shows until the view reports that the text fits, so a recycled row shows it again.
        tvClose.visibility = View.VISIBLE
        textView.setText(centerData.content, centerData.isExpand!!, object : ExpandTextView.Callback {
            // Nothing happens in the collapse and expand callbacks; the toggle listener below
            // drives the state.
            override fun onCollapse() {

            }

            override fun onExpand() {

            }

            // isTextView reports that the text fits, so the toggle is hidden then.
            override fun onCheckIsTextView(textView: ExpandTextView?, isTextView: Boolean) {
                if (isTextView) {
                    tvClose.visibility = View.GONE
                }

            }

        })
        // A tap flips isExpand on the bean, tells the view, relabels the toggle, and reports the
        // new state and adapter position to itemClickListener.
        tvClose.setOnClickListener {
            centerData.isExpand = !centerData.isExpand!!
            textView.setChanged(centerData.isExpand!!)
            initShowExpandView(centerData.isExpand!!, tvClose)
            itemClickListener?.onTextExpandClick(centerData.isExpand!!, position)
        }
    }

    /**
     * otherCardType is checked first, so header, footer and empty rows take priority over
     * cardType. Otherwise cardType 1 to 6 maps to text, image, video, image/video, problem and
     * file. Any other value, null included, becomes a text card. Requires actionData and its list
     * to be non-null.
     */
    override fun getItemViewType(position: Int): Int {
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
     * Returns null when actionData or its list is null. An out-of-range position still throws.
     */
    fun getItemData(position: Int): ActionAllResponse.ActionRetVoList? {
        return if (actionData?.actionRetVoList != null) actionData!!.actionRetVoList!![position] else null
    }

    override fun getItemCount(): Int {
        // Returns zero when actionData is null. A non-null response with a null actionRetVoList
        // throws here.
        return if (actionData == null) 0 else actionData!!.actionRetVoList!!.size
    }

    /**
     * Sets the same field as the public topClickListener property.
     */
    fun setTopClickStateListener(click: TopClickListener?) {
        topClickListener = click
    }

    /**
     * Changes the selected tab and rebinds only position 0, where the header row is expected.
     * Other rows read the new index only on their next bind.
     */
    fun setTopSelect(topSelectIndex: Int?) {
        this.topSelectIndex = topSelectIndex
        notifyItemChanged(0)
    }

    /**
     * Clears all three filters at once. On the next header bind, the buttons show their default
     * labels in grey and the reset button is hidden.
     */
    fun cleanTopScreenData() {
        topCrop = null
        topDate = null
        topTypeData = null
        notifyItemChanged(0)
    }

    /**
     * Stores the unit filter. Its size becomes the count on the unit button: two entries show
     * 全部单位+2 (all units +2).
     */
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
     * Highlights one tab background out of 0 to 3 with the white rounded shape and clears the
     * others with resource 0. A null or out-of-range pos clears all four. binding is asserted
     * non-null.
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

    /**
     * Fills the four tab counters, the tab highlight and the type-button visibility, and wires the
     * tab taps. Counters are written only when the data is non-null. topSelectIndex is asserted
     * non-null, so the header bind throws while it is null.
     */
    private fun setTopState(binding: ItemReceiveActionHeaderBinding?, actionData: ActionAllResponse?) {
        if (actionData != null) {
            binding!!.tvActionNum.text = actionData.receiveMustActUnread.toString()
            binding.tvKnowNum.text = actionData.receiveMustKnowUnread.toString()
            binding.tvHandleNum.text = actionData.receiveHandledRead.toString()
            binding.tvPointNum.text = actionData.receiveCircleMsgUnread.toString()
        }
        setTopColor(topSelectIndex!!, binding)

        if (topSelectIndex != null && topSelectIndex == 3) {
            binding!!.tvType.visibility = View.VISIBLE
        } else {
            binding!!.tvType.visibility = View.GONE
        }

        // A tap only reports the tab index. topSelectIndex changes only when something assigns it,
        // for example through setTopSelect.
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
     * Styles a filter button. Any positive count gives a blue-tinted background, a blue arrow and
     * blue text; zero gives grey. A new GradientDrawable with a 4dp corner radius is created on
     * each call.
     */
    private fun setScreenDrawable(count: Int, tvText: TextView) {
        var drawable = GradientDrawable()//创建drawable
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
    /**
     * 收到的行动表
     */


    class ReceiveFootHolder(var itemBinding: ItemActionEndDataBinding) :
        RecyclerView.ViewHolder(itemBinding.root)


    /**
     * Lays out the filter row, and bean is asserted non-null. The unit filter hides when
     * subjectList is null or empty. Reset shows when any of the three filters is set. All-read
     * shows only on tab 2, and the date button only on tab 3.
     */
    private fun initScreenView(
        itemBinding: ItemReceiveActionHeaderBinding,
        bean: ActionAllResponse?
    ) {
        if (bean!!.subjectList == null || bean.subjectList!!.size == 0) {
            itemBinding.llCorp.visibility = View.GONE
        } else {
            itemBinding.llCorp.visibility = View.VISIBLE
        }

        /**
         * Example: with topCrop empty, topDate null and topTypeData set, the reset button is
         * VISIBLE. After cleanTopScreenData, it is GONE on the next header bind.
         */
        itemBinding.tvReset.visibility =
            if (topCrop?.size ?: 0 > 0 || topDate != null || topTypeData != null)
                View.VISIBLE else View.GONE
        itemBinding.ivAllRead.visibility = if (topSelectIndex == 2) View.VISIBLE else View.GONE
        itemBinding.tvTime.visibility = if (topSelectIndex == 3) View.VISIBLE else View.GONE

        setScreenDrawable(topCrop?.size ?: 0, itemBinding.tvCorp)
        itemBinding.tvCorp.text =
            if (topCrop?.size ?: 0 > 0) "全部单位+" + topCrop?.size else "全部单位"
        /**
         * Passes the full subject list to the listener. Nothing happens while subjectList or
         * topClickListener is null.
         */
        itemBinding.tvCorp.setOnClickListener {
            topClickListener?.let {
                if (bean?.subjectList != null) {
                    it.cropScreenClick(
                        bean.subjectList!!
                    )
                }
            }
        }

        setScreenDrawable(if (topDate == null) 0 else 1, itemBinding.tvTime)
        itemBinding.tvTime.text = if (topDate != null) topDate!!.name else "日期"
        /**
         * Always offers the same date label list from DateDialogBean, whatever is currently
         * selected.
         */
        itemBinding.tvTime.setOnClickListener {
            topClickListener?.screenChooseClick(
                CommonVariable.TIME_TYPE,
                DateDialogBean.dateLabelList
            )
        }

        setScreenDrawable(if (topTypeData == null) 0 else 1, itemBinding.tvType)
        itemBinding.tvType.text = if (topTypeData != null) topTypeData!!.name else "行动类型"
        /**
         * Offers the response's action types. The tap is skipped when actionTypeList is null.
         */
        itemBinding.tvType.setOnClickListener {
            topClickListener?.let {
                if (bean?.actionTypeList != null) {
                    it.screenChooseClick(
                        CommonVariable.ACTION_TYPE,
                        bean?.actionTypeList!!
                    )
                }
            }
        }

        /**
         * Reset always uses the blue-tinted background, while the other buttons follow their
         * selection through setScreenDrawable.
         */
        val drawable = GradientDrawable()
        drawable.cornerRadius = WindowUtils.dp2px(4f).toFloat()
        drawable.setColor(ContextCompat.getColor(context, R.color.color_de3e7eff))
        itemBinding.tvReset.background = drawable

        /**
         * The adapter's own filter fields stay as they are until cleanTopScreenData is called.
         */
        itemBinding.tvReset.setOnClickListener {
            //清空所有筛选条件
            topClickListener?.resetClick()
        }
        itemBinding.ivAllRead.setOnClickListener {
            topClickListener?.pointAllRead()
        }
    }

    /**
     * Attaches a horizontal LinearLayoutManager and microSelectAdapter to the header's inner list
     * on every bind. With no adapter set, the list shows nothing.
     */
    private fun initMicroTab(
        itemBinding: ItemReceiveActionHeaderBinding,
        bean: ActionAllResponse?
    ) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        itemBinding.rvMicro.layoutManager = linearLayoutManager
        itemBinding.rvMicro.adapter = microSelectAdapter
    }



    /**
     * Sets itemClickListener, which receives detail, fixed-button and text-toggle callbacks from
     * the cards.
     */
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }


}
