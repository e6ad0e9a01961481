/*
 * Shows a mixed list of action cards as rows in a RecyclerView, with an optional filter header,
 * footer and empty rows, all driven by one ActionAllResponse whose actionRetVoList supplies one
 * entry per row. getItemViewType maps each entry's otherCardType and cardType to a view type,
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder fills it
 * through shared init helpers for the card top, labels, content, status icon and bottom buttons.
 * Header state (selected tab, unit, date and type filters) lives in adapter fields, and each
 * setter refreshes only row 0. Clicks go out through OnItemClickListener, TopClickListener or the
 * image/video preview activity, and expand/collapse flags are written back onto the data beans so
 * they survive rebinding.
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
import com.cyviro.smart_message.databinding.ItemInitiatedActionHeaderBinding
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import android.widget.ImageView
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import util.StringUtils
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding
import com.cyviro.smart_message.databinding.LayoutActionCenterLabelBinding
import com.cyviro.smart_message.main_table.actioncenter.card.ActionFileAdapter
import com.cyviro.smart_message.main_table.actioncenter.card.KeyValueAdapter
import com.cyviro.smart_message.main_table.actioncenter.preview.ImageVideoPreviewActivity
import com.cyviro.smart_message.main_table.actioncenter.preview.PreViewBean
import java.io.Serializable
import util.toast.ToastUtil
import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.cyviro.smart_message.databinding.LayoutActionStatusBinding
import com.cyviro.smart_message.databinding.LayoutActionBottomOperationBinding
import com.cyviro.smart_message.main_table.actioncenter.widget.ExpandTextView
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import com.cyviro.smart_message.main_table.actioncenter.dialog.DateDialogBean
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import util.WindowUtils

/**
 * 消息中心adapter
 */
class InitiatedActionAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the most recently created header holder, replaced every time onCreateViewHolder
     * inflates a header row; onBindViewHolder does not read it and binds through the holder it is
     * given instead.
     */
    private var headerHolder: InitiatedHeaderHolder? = null
    /**
     * Assigning the whole response rebinds every row through notifyDataSetChanged. The accessors
     * carry JVM names so that they do not clash with the explicit getActionData/setActionData
     * methods below, which do the same work.
     */
    var actionData: ActionAllResponse? = null
        @JvmName("actionDataValue") get
        @JvmName("putActionData") set(data) { field = data; notifyDataSetChanged() }

    //选择布局
    val HEAD_TYPE = 2
    /**
     * These values are what getItemViewType returns and onCreateViewHolder matches; every one must
     * stay distinct or two layouts would share a recycled holder pool.
     */
    val FOOT_TYPE = 1
    val TEXT_TYPE = 3
    val IMAGE_TYPE = 4
    val VIDEO_TYPE = 5
    val VIDEO_IMAGE_TYPE = 6
    val PROBLEM_TYPE = 7
    val FILE_TYPE = 8
    val EMPTY_TYPE = 9

    /**
     * Java-style accessor pair for actionData; setActionData goes through the property setter, so
     * the list is refreshed twice, once there and once on the next line.
     */
    fun getActionData(): ActionAllResponse? {
        return actionData
    }

    fun setActionData(data: ActionAllResponse?) {
        this.actionData = data
        notifyDataSetChanged()
    }

    var lineCount: Int? = 3

    /**
     * Receives detail, fixed-option and text-expand clicks from the cards; it is set through
     * setOnItemClickListener, and while it is null those clicks do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Receives header tab, filter, reset, mark-all-read and the More button clicks; set by either
     * setTopClickListener or setTopClickStateListener, which store the same field.
     */
    private var topClickListener: TopClickListener? = null

    /**
     * Selected action-type filter; a non-null value highlights the type chip and shows the reset
     * button in initScreenView, and assigning it refreshes the header row at position 0.
     */
    var topTypeData: ActionAllResponse.IdNameBean? = null
        @JvmName("topTypeValue") get
        @JvmName("putTopTypeData") set(value) { field = value; notifyItemChanged(0) }
    /**
     * Property view of topSelectIndex; reading and writing go through getTopSelect and
     * setTopSelect, so a write also refreshes row 0.
     */
    var topSelect: Int?
        @JvmName("topSelectValue") get() = getTopSelect()
        @JvmName("putTopSelect") set(value) = setTopSelect(value)
    /**
     * Property view of topCrop, the selected unit list; the setter goes through setTopCropCount,
     * which refreshes row 0.
     */
    var topCropData: List<String>?
        @JvmName("topCropValue") get() = getTopCropData()
        set(value) = setTopCropCount(value)
    /**
     * Property view of topDate through getTopDateData and setTopDateData; topIndependentData below
     * reads and writes the same backing field.
     */
    var topDateData: ActionAllResponse.IdNameBean?
        @JvmName("topDateValue") get() = getTopDateData()
        @JvmName("putTopDateData") set(value) = setTopDateData(value)
    // 发起的行动的筛选项：日期筛选（BTN_STATUS_INDEPENDENT）即 topDate
    var topIndependentData: ActionAllResponse.IdNameBean?
        get() = topDate
        set(value) { topDate = value }
    var topOccupancydData: ActionAllResponse.IdNameBean? = null
    var topSubordinateData: ActionAllResponse.IdNameBean? = null
    var topThirdPartyData: ActionAllResponse.IdNameBean? = null
    var topParticipateData: ActionAllResponse.IdNameBean? = null
    /**
     * Selected unit filter values; only their count is shown, as the suffix of the unit chip text,
     * and any non-empty list turns on the reset button.
     */
    private var topCrop: List<String>? = null
    /**
     * Selected date filter; its name becomes the date chip text, and a non-null value both
     * highlights the chip and shows the reset button.
     */
    private var topDate: ActionAllResponse.IdNameBean? = null
    /**
     * Selected header tab: 0 highlights the progress tab, 1 highlights the handled tab, shows the
     * date chip and makes card tops show handledAtText instead of createAtText; null or any other
     * value selects neither.
     */
    var topSelectIndex: Int? = 0

    /**
     * Adapter for the horizontal list inside the header; initMicroTab attaches whatever is stored
     * here when the header binds, so it must be set before the header row is bound to show
     * anything.
     */
    var microSelectAdapter: MicroSelectAdapter? = null

    fun setMicroAdapter(microAdapter: MicroSelectAdapter) {
        this.microSelectAdapter = microAdapter
    }

    /**
     * Inflates the layout that matches the view type without attaching it to the parent, since
     * RecyclerView adds the view itself; a type not listed here falls through to the text card at
     * the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEAD_TYPE) {
            val inflate = DataBindingUtil.inflate<ItemInitiatedActionHeaderBinding>(
                LayoutInflater.from(context), R.layout.item_initiated_action_header, parent, false
            )
            // The header holder is kept in a field as well as returned; a later header inflation
            // overwrites it.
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
        // PROBLEM_TYPE inflates the same image/video layout and returns an ImageVideoCardHolder,
        // so cardType 5 rows are bound by the image/video branch of onBindViewHolder.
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
        // Fallback for unmatched view types; getItemViewType already maps unknown card types to
        // TEXT_TYPE, so this also yields a text card.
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

    /*
    * 动作中心
    * */




    class ProblemCardHolder(var itemBinding : ItemActionImageVideoCardBinding) : RecyclerView.ViewHolder(itemBinding.root)



    /**
     * Dispatches on the holder class rather than the view type, so each branch relies on
     * onCreateViewHolder having built the matching holder. Card branches read
     * actionData.actionRetVoList[position] with non-null assertions; a null response, list or
     * entry, or a missing center or properties where a branch dereferences them, throws. Click
     * lambdas capture the position as it was at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InitiatedHeaderHolder){
            setTopState(holder.itemBinding,actionData)
            initScreenView(holder.itemBinding,actionData)
            initMicroTab(holder.itemBinding,actionData)
        }
        else if(holder is TextCardHolder){

            // The row position is stored as the root view's tag so code holding only the view can
            // find its list entry.
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation,actionData!!.actionRetVoList!![position].actionId,actionData!!.actionRetVoList!![position].buttons)
            initCardTop(holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel,holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position],position)
            // type may be a string or a number that converts to Int; when it is null no
            // read-status icon is set and the recycled view keeps whatever icon it showed before.
            // top.status equal to 0 is passed as the flag that selects the unread icon.
            actionData!!.actionRetVoList!![position].type?.toInt()?.let {
                initReadStatus(holder.itemBinding.layoutStatus,
                    it,actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel,actionData!!.actionRetVoList!![position].center,position,!StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href),actionData!!.actionRetVoList!![position].top?.status == 0)
        }else if (holder is ImageCardHolder){
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation,actionData!!.actionRetVoList!![position].actionId,actionData!!.actionRetVoList!![position].buttons)
            initCardTop(holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel,holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position],position)
            actionData!!.actionRetVoList!![position].type?.toInt()?.let {
                initReadStatus(holder.itemBinding.layoutStatus,it,actionData!!.actionRetVoList!![position].top?.status== 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel,actionData!!.actionRetVoList!![position].center,position,!StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href),actionData!!.actionRetVoList!![position].top?.status== 0)

            //图片// 地址可能为空
            val imagePathFront = if (!actionData!!.actionRetVoList!![position].center!!.properties!!.images.isNullOrEmpty())
                actionData!!.actionRetVoList!![position].center!!.properties!!.images!![0].uri
            else ""

            // Uses the first image's uri, or an empty string when the list is null or empty, in
            // which case FilletUtils is left to show the placeholder drawable.
            FilletUtils.loadImage(context, imagePathFront, holder.itemBinding.ivImagePic as ImageView,R.drawable.icon_action_load_pic)
            // Tapping the picture opens a one-item image preview only when a uri was found; an
            // empty path makes the tap do nothing.
            holder.itemBinding.ivImagePic.setOnClickListener {
                if (!StringUtils.isEmpty(imagePathFront)){
                    singleFilePreview(false,imagePathFront,actionData!!.actionRetVoList!![position].actionId)
                }
            }
        }else if (holder is VideoCardHolder){
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation,actionData!!.actionRetVoList!![position].actionId,actionData!!.actionRetVoList!![position].buttons)
            initCardTop(holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel,holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position],position)
            actionData!!.actionRetVoList!![position].type?.toInt()?.let {
                initReadStatus(holder.itemBinding.layoutStatus,
                    it,actionData!!.actionRetVoList!![position].top?.status== 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel,actionData!!.actionRetVoList!![position].center,position,!StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href),actionData!!.actionRetVoList!![position].top?.status== 0)
            //视频
            val videoPicFront = if (!actionData!!.actionRetVoList!![position].center!!.properties!!.videos.isNullOrEmpty() && actionData!!.actionRetVoList!![position].center!!.properties!!.videos!!.size > 0)
                actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].holderUri
            else ""


            // The thumbnail comes from the first video's holderUri, while playback below uses its
            // uri, so a card can show a cover and still have nothing to play. The extra true
            // argument is the same flag passed as isVideo in the carousel tiles.
            FilletUtils.loadImage(context, videoPicFront, holder.itemBinding.ivVideoPic as ImageView, R.drawable.icon_action_load_pic,true)
            // The video uri is read again at click time from the current list entry, and the
            // preview opens only when it is non-empty.
            holder.itemBinding.ivVideoStart.setOnClickListener {
                val videoUri = actionData!!.actionRetVoList!![position].center!!.properties!!.videos?.firstOrNull()?.uri
                if (!StringUtils.isEmpty(videoUri)){
                    singleFilePreview(true,videoUri,actionData!!.actionRetVoList!![position].actionId)
                }
            }

        } else if (holder is ImageVideoCardHolder) {
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation, actionData!!.actionRetVoList!![position].actionId, actionData!!.actionRetVoList!![position].buttons)
            initCardTop(holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel, holder.itemBinding.icHeader, actionData!!.actionRetVoList!![position], position)
            actionData!!.actionRetVoList!![position].type?.toInt()?.let {
                initReadStatus(holder.itemBinding.layoutStatus, it, actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel, actionData!!.actionRetVoList!![position].center, position, !StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href), actionData!!.actionRetVoList!![position].top?.status == 0)


            // Lays out up to three carousel tiles and the remaining-count badge from
            // center.properties.carousels.
            initVideoImageCard(holder.itemBinding,actionData!!.actionRetVoList!![position].center!!.properties!!.carousels)

            // Builds the key/value field list with its own expand toggle; the status flag controls
            // how KeyValueAdapter styles the rows.
            initImageVideoExpand(actionData!!.actionRetVoList!![position].center!!.properties!!, holder.itemBinding, position, actionData!!.actionRetVoList!![position].top?.status == 0)


            // Each tile opens the multi-item preview at its own index (0, 1 or 2); moreFilePreview
            // drops entries without a uri and falls back to index 0 when the index runs past the
            // remaining list.
            holder.itemBinding.flOne.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 0)
            }

            holder.itemBinding.flTwo.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 1)
            }

            holder.itemBinding.flThree.setOnClickListener {
                moreFilePreview(actionData!!.actionRetVoList!![position].center!!.properties!!.carousels, actionData!!.actionRetVoList!![position].actionId, 2)
            }
        }
        else if(holder is ReceiveFootHolder){
            // nothing to bind
        }
        else if (holder is ProblemCardHolder){
            // nothing to bind
        }
        else if (holder is EmptyHolder){
            // Empty rows bind only a tips view; footer and ProblemCardHolder rows need no data.
            initEmpty(holder.itemBinding)
        }
        else if (holder is FileCardHolder){
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation,actionData!!.actionRetVoList!![position].actionId,actionData!!.actionRetVoList!![position].buttons)
            initCardTop(holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel,holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position],position)
            actionData!!.actionRetVoList!![position].type?.toInt()?.let {
                initReadStatus(holder.itemBinding.layoutStatus,it,actionData!!.actionRetVoList!![position].top?.status== 0)
            }
            initContentLabel(holder.itemBinding.layoutLabel,actionData!!.actionRetVoList!![position].center,position,!StringUtils.isEmpty(actionData!!.actionRetVoList!![position].href),actionData!!.actionRetVoList!![position].top?.status== 0)

            // File cards show their file list with the same three-item collapse rule used for
            // key/value fields.
            initListExpand(actionData!!.actionRetVoList!![position].center!!.properties,holder.itemBinding,position)
        }
    }


    // Helpers that bind the empty, header, expandable file and image/video card sections
    // and launch the preview screen.






    private fun initEmpty(emptyBinding: ItemActionEmptyBinding) {
        // Hides the tips text, so an empty row shows only the rest of its layout.
        emptyBinding.tvTips.visibility = View.GONE
    }

    /**
     * Both the label area and the card header forward a detail click with the row position, but
     * only when the entry's href is non-empty; an empty href leaves the taps with no effect.
     * topBinding must not be null.
     */
    private fun initCardDetail(viewRoot:LayoutActionCenterLabelBinding, topBinding: LayoutActionCardHeaderBinding?, dataBean : ActionAllResponse.ActionRetVoList, position: Int){
         val url = dataBean.href

        viewRoot.root.setOnClickListener {
            if (StringUtils.isEmpty(url)) return@setOnClickListener
            itemClickListener?.onDetailClick(position)
        }
        topBinding!!.root.setOnClickListener {
            if (StringUtils.isEmpty(url)) return@setOnClickListener
            itemClickListener?.onDetailClick(position)
        }

    }




    /**
     * Builds the preview list from carousel entries that have a uri; isVideo comes from each
     * entry's prefix. A null carousel list does nothing, and a list with no usable uri shows a
     * load-failure toast instead of opening the preview.
     */
    private fun moreFilePreview(
        carousels: List<ActionAllResponse.CarouselsBean>?,
        actionId: String?,
        pos: Int
    ) {
        carousels?.let {

            var sourceList = mutableListOf<PreViewBean>()
            for (info in carousels){
                if (StringUtils.isEmpty(info.uri)) continue
                sourceList.add(PreViewBean(FilletUtils.isVideo(info.prefix), info.uri ?: "", actionId))
            }
            // Skipped entries shift later ones down, so pos indexes the filtered list. For
            // example, with three carousels where the middle one has no uri, the list has two
            // entries; tapping the third tile gives pos 2, which is past index 1, so the preview
            // opens at 0.
            if (sourceList.size > 0) {
                var position: Int = pos
                position = if (position > sourceList.size-1) 0 else position
                intentPreview(sourceList, position)
            }else{
                ToastUtil.showToast("资源加载失败")
            }
        }
    }


    /**
     * Wraps one file in a list and opens the preview at index 0; isVideo picks how the preview
     * treats it.
     */
    private fun singleFilePreview(isVideo:Boolean?, url: String?,actionId: String?) {
        var sourceList = mutableListOf<PreViewBean>()
        sourceList.add(PreViewBean(isVideo, url, actionId))
        intentPreview(sourceList, 0)
    }


    /**
     * Passes the list as a Serializable extra together with the start index and starts the preview
     * from the adapter's context; the list's elements must themselves be serializable for the
     * extra to be written.
     */
    private fun intentPreview(fileList: MutableList<PreViewBean>, position: Int) {
        val intent = Intent(context, ImageVideoPreviewActivity::class.java)
        intent.putExtra(ImageVideoPreviewActivity.EXTRA_LIST, fileList as Serializable)
        intent.putExtra(ImageVideoPreviewActivity.EXTRA_POSITION, position)
        context.startActivity(intent)
    }

    /**
     * Sets up the key/value RecyclerView and its expand toggle each time the card binds.
     * properties, its fields list and its isExpand flag must all be non-null. The flag lives on
     * the data bean, so a card that is recycled and rebound keeps the state the user chose.
     */
    private fun initImageVideoExpand(properties: ActionAllResponse.PropertiesBean?,
                                     binding: ItemActionImageVideoCardBinding,
                                     position: Int, yiChuLi:Boolean) {
        var keyValueList = properties!!.fields
        // A new layout manager and KeyValueAdapter are attached on every bind, so the nested list
        // never keeps rows from a previous card.
        var isExpand = properties.isExpand!!

        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvKey.layoutManager = linearLayoutManager
        var keyValueAdapter = KeyValueAdapter(context)
        binding.rvKey.adapter = keyValueAdapter
        initShowExpandView(false, isExpand, binding.tvClose)
        // The separator line above the fields shows only when there is at least one field.
        if(keyValueList!!.size == 0) {
            binding.vKeyLine.visibility = View.GONE
        } else {
            binding.vKeyLine.visibility = View.VISIBLE
        }
        // Collapsed cards show only the first three entries
        if(keyValueList!!.size>3){
            // Collapsed cards show the first three fields. For example, with 5 fields and isExpand
            // false, 3 rows show with the expand label; a tap flips isExpand to true and shows all
            // 5 with the collapse label. subList is a view over the original list, not a copy.
            var threeFileList = keyValueList.subList(0,3)
            if(isExpand){
                keyValueAdapter.setList(yiChuLi, keyValueList)
            } else{
                keyValueAdapter.setList(yiChuLi,threeFileList)
            }
            binding.tvClose.visibility = View.VISIBLE
            // The toggle flips the flag stored on properties, updates the label and arrow, and
            // swaps the adapter's list between the full list and the three-item view.
            binding.tvClose.setOnClickListener(View.OnClickListener {
                properties.isExpand = !properties.isExpand!!
                initShowExpandView(false, properties.isExpand!!, binding.tvClose)
                if (properties.isExpand!!) {
                    keyValueAdapter.setList(yiChuLi, keyValueList)
                } else{
                    keyValueAdapter.setList(yiChuLi,threeFileList)

                }
            })
        }else{
            binding.tvClose.visibility = View.GONE
            keyValueAdapter.setList(yiChuLi, keyValueList)
        }
    }

    /**
     * isExpand picks the label and arrow: true shows the collapse text with the up icon, false
     * shows the expand text with the down icon. isLeft puts the icon at the start instead of the
     * end; passing 0 for a side clears any drawable there.
     */
    private fun initShowExpandView(isLeft: Boolean, isExpand: Boolean, tvStatus: TextView) {
        if (isExpand) {
            tvStatus.text = "收起"
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                if (isLeft) R.drawable.icon_action_close_up else 0, 0,
                if (isLeft) 0 else R.drawable.icon_action_close_up, 0
            )
        } else {
            tvStatus.text = "展开"
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                if (isLeft) R.drawable.icon_action_open_down else 0, 0,
                if (isLeft) 0 else R.drawable.icon_action_open_down, 0
            )
        }
    }

    /**
     * Same pattern as initImageVideoExpand for file lists: a fresh ActionFileAdapter on every bind
     * and the expand flag kept on properties. Files and isExpand must be non-null; a list of three
     * or fewer hides the toggle and shows everything.
     */
    private fun initListExpand(
        properties: ActionAllResponse.PropertiesBean?, binding: ItemActionFileCardBinding, position: Int) {
        var fileList = properties!!.files
        var isExpand = properties.isExpand!!

        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvKey.layoutManager = linearLayoutManager
        var fileAdapter = ActionFileAdapter(context)
        binding.rvKey.adapter = fileAdapter
        initShowExpandView(false,isExpand,binding.tvClose)

        // Collapsed cards show only the first three files
        if(fileList!!.size>3){
            // With more than three files, the collapsed state shows the first three; the click
            // handler swaps lists first and then updates the label from the new flag.
            var threeFileList = fileList.subList(0,3)
            if(isExpand) fileAdapter.setList(fileList) else fileAdapter.setList(threeFileList)
            binding.tvClose.visibility = View.VISIBLE
            binding.tvClose.setOnClickListener(View.OnClickListener {
                properties.isExpand = !properties.isExpand!!
                if (properties.isExpand!!) {
                    fileAdapter.setList(fileList)
                } else {
                    fileAdapter.setList(threeFileList)
                }
                initShowExpandView(false, properties.isExpand!!, binding.tvClose)
            })
        }else{
            binding.tvClose.visibility = View.GONE
            fileAdapter.setList(fileList)
        }
    }
    /**
     * Shows up to three carousel tiles, loading each holderUri as a thumbnail and showing a play
     * badge when the entry's prefix marks it as video. A null or empty list hides the whole strip.
     * The surplus badge is hidden first and only shown again in the branch for more than three
     * entries.
     */
    private fun initVideoImageCard(
        binding: ItemActionImageVideoCardBinding,
        carousels: List<ActionAllResponse.CarouselsBean>?
    ) {
        if (carousels != null && carousels.count() > 0) {
            binding.llVideoImage.visibility = View.VISIBLE
            binding.tvFileSurplus.visibility = View.GONE
            when (carousels.count()) {
                1 -> {
                    binding.flOne.visibility = View.VISIBLE
                    // Unused tiles are made INVISIBLE rather than GONE, so they still take up
                    // their space and the visible tiles keep their width and position.
                    binding.flTwo.visibility = View.INVISIBLE
                    binding.flThree.visibility = View.INVISIBLE
                    val prefix0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix0)
                    )
                    if (FilletUtils.isVideo(prefix0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                }
                2 -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.INVISIBLE
                    val prefix0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix0)
                    )
                    if (FilletUtils.isVideo(prefix0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                    val prefix1 = carousels[1].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[1].holderUri,
                        binding.ivTwo,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix1)
                    )
                    if (FilletUtils.isVideo(prefix1)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }
                }
                3 -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.VISIBLE
                    val prefix0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix0)
                    )
                    if (FilletUtils.isVideo(prefix0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                    val prefix1 = carousels[1].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[1].holderUri,
                        binding.ivTwo,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix1)
                    )
                    if (FilletUtils.isVideo(prefix1)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }
                    val prefix2 = carousels[2].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[2].holderUri,
                        binding.ivThree,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix2)
                    )
                    if (FilletUtils.isVideo(prefix2)) {
                        binding.ivThreeVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivThreeVideoType.visibility = View.GONE
                    }
                }
                else -> {
                    binding.flOne.visibility = View.VISIBLE
                    binding.flTwo.visibility = View.VISIBLE
                    binding.flThree.visibility = View.VISIBLE
                    val prefix0 = carousels[0].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[0].holderUri,
                        binding.ivOne,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix0)
                    )
                    if (FilletUtils.isVideo(prefix0)) {
                        binding.ivOneVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivOneVideoType.visibility = View.GONE
                    }
                    val prefix1 = carousels[1].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[1].holderUri,
                        binding.ivTwo,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix1)
                    )
                    if (FilletUtils.isVideo(prefix1)) {
                        binding.ivTwoVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivTwoVideoType.visibility = View.GONE
                    }
                    val prefix2 = carousels[2].prefix
                    FilletUtils.loadImage(
                        context,
                        carousels[2].holderUri,
                        binding.ivThree,
                        R.drawable.icon_action_load_pic,
                        FilletUtils.isVideo(prefix2)
                    )
                    if (FilletUtils.isVideo(prefix2)) {
                        binding.ivThreeVideoType.visibility = View.VISIBLE
                    } else {
                        binding.ivThreeVideoType.visibility = View.GONE
                    }
                    // With more than three entries the badge shows the total count, not the
                    // remainder: for 5 carousels it reads "+5" while three tiles are visible.
                    binding.tvFileSurplus.text = "+${carousels.count()}"
                    binding.tvFileSurplus.visibility = View.VISIBLE
                }
            }
        } else {
            // With no carousels the strip is hidden; tile click listeners are still set by
            // onBindViewHolder, but the hidden tiles cannot be tapped.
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
        // tvState starts hidden and stays hidden here, so the status text and color set below are
        // applied but not visible; the status shows through layoutState's background and
        // iconState. topBinding must not be null.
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
            // status 1 and 2 each get their own style and text; every other value, including null,
            // falls to the third style, so an unknown status looks handled.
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
            // Only tab 1 shows the handled time; every other tab value, including null, shows the
            // creation time. An empty color string falls back to the default gray, while a string
            // Color.parseColor cannot read throws IllegalArgumentException.
            if (topSelectIndex == null || topSelectIndex != 1) {
                topBinding.tvTime.text = top.createAtText//时间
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
            // A missing top hides the header and clears its texts so a recycled view does not keep
            // the previous card's values when it is shown again.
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
        // Type 3 selects one pair of read/unread drawables and every other type selects the other
        // pair; readStatus true picks the unread variant. binding must not be null, since the
        // non-null assertion throws otherwise.
        when (type) {
            3 -> when (readStatus) {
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


    // Fills in one action item's views: its tag labels, expandable content, avatar and title.
    private fun initContentLabel(
        bindingLabel: LayoutActionCenterLabelBinding,
        centerData: ActionAllResponse.CenterBean?, position: Int, hasDetailUrl: Boolean,yiDu:Boolean
    ) {
        // Everything inside apply is skipped when centerData is null, so labels, content, avatar
        // and title then keep whatever a recycled view last showed; only tvDetail below is always
        // updated. Inside, properties must be non-null.
        centerData?.apply {
            // Shows one label view per tag, up to three; tags past the third are ignored. Colors
            // go through FilletUtils helpers, which receive the raw color strings.
            if (properties!!.tags != null && properties!!.tags!!.size > 0) {
                when (properties!!.tags!!.size) {
                    1 -> {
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
                        // The third tag's background passes 16f where the first two pass 2f.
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
            // Empty content hides both the text and its expand toggle; otherwise expandText sets
            // the text and toggle, and yiDu picks the dimmer of the two text colors.
            if (StringUtils.isEmpty(content)) {
                bindingLabel.tvContent.visibility = View.GONE
                bindingLabel.tvContentClose.visibility = View.GONE
            } else {
                bindingLabel.tvContent.visibility = View.VISIBLE
                // tvContent is cast to ExpandTextView, so the layout's content view must be that
                // class or the cast throws.
                expandText(this, bindingLabel.tvContent as ExpandTextView, bindingLabel.tvContentClose, position)
                bindingLabel.tvContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (yiDu) R.color.color_8F959E else R.color.color_5D616B
                    )
                )
            }

            // Avatar loading is skipped and the view hidden when the avatar string is empty, so no
            // placeholder is shown for a missing avatar.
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
            // The title uses the same yiDu switch as the content but a darker color for the other
            // case.
            bindingLabel.tvTitle.text = title
            bindingLabel.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (yiDu) R.color.color_8F959E else R.color.color_1F2329
                )
            )
        }
        // The detail indicator follows whether the entry has an href, the same condition
        // initCardDetail uses to allow detail clicks.
        bindingLabel.tvDetail.visibility = if (hasDetailUrl) View.VISIBLE else View.GONE
    }




    /**
     * Same field as setTopClickStateListener; either call replaces the listener used by the header
     * and by the More button.
     */
    fun setTopClickListener(topClickListener: TopClickListener?) {
        this.topClickListener = topClickListener
    }

    fun getTopClickListener(): TopClickListener? {
        return topClickListener
    }


    // 布局按钮
    private fun initOptionBtn(binding: LayoutActionBottomOperationBinding, actionId: String?, btnData: ActionAllResponse.ButtonsResponse?) {
        // A null button set hides the whole bar and sets no click listeners. With no short options
        // the bar is hidden, but the lines after this block still set More's visibility and every
        // click listener.
        if (btnData == null){
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // Fills one, two or three fixed buttons from shortOptions; more than three still shows
        // only the first three, and hidden buttons keep their old text.
        if (btnData.shortOptions != null && btnData.shortOptions!!.size > 0) {
            when (btnData.shortOptions!!.size) {
                1 -> {
                    binding.tvOperationOne.visibility = View.VISIBLE
                    binding.tvOperationTwo.visibility = View.GONE
                    binding.tvOperationThree.visibility = View.GONE
                    binding.tvOperationOne.text = btnData.shortOptions!![0].text
                    binding.tvOperationOne.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![0].textColor
                        )
                    )
                    binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![0].bgColor,
                        btnData.shortOptions!![0].borderColor,
                        16f
                    )
                }
                2 -> {
                    binding.tvOperationOne.visibility = View.VISIBLE
                    binding.tvOperationTwo.visibility = View.VISIBLE
                    binding.tvOperationThree.visibility = View.GONE
                    binding.tvOperationOne.text = btnData.shortOptions!![0].text
                    binding.tvOperationTwo.text = btnData.shortOptions!![1].text
                    binding.tvOperationOne.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![0].textColor
                        )
                    )
                    binding.tvOperationTwo.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![1].textColor
                        )
                    )
                    binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![0].bgColor,
                        btnData.shortOptions!![0].borderColor,
                        16f
                    )
                    binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![1].bgColor,
                        btnData.shortOptions!![1].borderColor,
                        16f
                    )
                }
                in 3..Int.MAX_VALUE -> {
                    binding.tvOperationOne.visibility = View.VISIBLE
                    binding.tvOperationTwo.visibility = View.VISIBLE
                    binding.tvOperationThree.visibility = View.VISIBLE
                    binding.tvOperationOne.text = btnData.shortOptions!![0].text
                    binding.tvOperationTwo.text = btnData.shortOptions!![1].text
                    binding.tvOperationThree.text = btnData.shortOptions!![2].text
                    binding.tvOperationOne.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![0].textColor
                        )
                    )
                    binding.tvOperationTwo.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![1].textColor
                        )
                    )
                    binding.tvOperationThree.setTextColor(
                        FilletUtils.getDefault3EColor(
                            context,
                            btnData.shortOptions!![2].textColor
                        )
                    )
                    binding.tvOperationOne.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![0].bgColor,
                        btnData.shortOptions!![0].borderColor,
                        16f
                    )
                    binding.tvOperationTwo.background = FilletUtils.getStrokeColorDrawableDefault3E(
                        context,
                        btnData.shortOptions!![1].bgColor,
                        btnData.shortOptions!![1].borderColor,
                        16f
                    )
                    binding.tvOperationThree.background =
                        FilletUtils.getStrokeColorDrawableDefault3E(
                            context,
                            btnData.shortOptions!![2].bgColor,
                            btnData.shortOptions!![2].borderColor,
                            16f
                        )
                }
            }
        } else {
            // The bar is hidden here, yet the moreOptions check below may mark the More button
            // visible inside that hidden bar.
            binding.tvOperationMore.visibility = View.GONE
            binding.root.visibility = View.GONE
        }


        // The More button shows only when there are extra options, which are handed to the top
        // listener along with the anchor view when it is tapped.
        if (btnData.moreOptions != null && btnData.moreOptions!!.size > 0) {
            binding.tvOperationMore.visibility = View.VISIBLE
        } else {
            binding.tvOperationMore.visibility = View.GONE
        }

        // Routed through getTopClickListener, so the header listener, not itemClickListener,
        // handles the More menu.
        binding.tvOperationMore.setOnClickListener {
            getTopClickListener()?.operationMoreClick(binding.tvOperationMore,btnData.moreOptions)
        }

        // Fixed buttons report the action id and their index 0, 1 or 2; a null actionId makes the
        // tap do nothing.
        binding.tvOperationOne.setOnClickListener {
            actionId?.let { itemClickListener?.onFixedOption(it,0) }
        }

        binding.tvOperationTwo.setOnClickListener {
            actionId?.let { itemClickListener?.onFixedOption(it,1) }
        }

        binding.tvOperationThree.setOnClickListener {
            actionId?.let { itemClickListener?.onFixedOption(it,2) }
        }
    }

    // 消息多类型多行显示与折叠
    private fun expandText(centerData: ActionAllResponse.CenterBean, textView: ExpandTextView, tvClose: TextView, position: Int) {
        // centerData.isExpand must be non-null. The toggle is made visible first and hidden only
        // when ExpandTextView's callback reports that the text needs no folding.
        initShowExpandView(true, centerData.isExpand!!,tvClose)
        // The toggle shows until the view reports that the text fits, so a recycled row shows it again.
        tvClose.visibility = View.VISIBLE
        //将内容，以及默认是否需要折叠；进行赋值
        textView.setText(centerData.content, centerData.isExpand!!, object : ExpandTextView.Callback {
            override fun onCollapse() {}
            override fun onExpand() {}
            // isTextView true means the content fits as plain text, so the expand toggle is
            // removed for this row.
            override fun onCheckIsTextView(textView: ExpandTextView?, isTextView: Boolean) {
                if (isTextView) tvClose.visibility = View.GONE
            }
        })
        // The tap flips the flag stored on centerData, tells the view to change state, updates the
        // label and arrow on the start side, and reports the new state with the row position.
        tvClose.setOnClickListener {
            centerData.isExpand = !centerData.isExpand!!
            textView.setChanged(centerData.isExpand!!)
            initShowExpandView(true, centerData.isExpand!!,tvClose)
            itemClickListener?.onTextExpandClick(centerData.isExpand!!,position)
        }
    }




    /**
     * Special rows are picked from otherCardType compared with CommonVariable constants before
     * cardType is looked at. actionData and its list must be non-null and position in range, or
     * the assertions throw.
     */
    override fun getItemViewType(position: Int): Int {
        val actionRetVoList = actionData!!.actionRetVoList
        val otherCardType = actionRetVoList!![position].otherCardType
        if (CommonVariable.HEADER_TYPE == otherCardType) {
            return HEAD_TYPE
        }
        if (CommonVariable.FOOTER_TYPE == otherCardType) {
            return FOOT_TYPE
        }
        if (CommonVariable.EMPTY_TYPE == otherCardType) {
            return EMPTY_TYPE
        } else {
            val actionRetVoList = actionData!!.actionRetVoList
            val cardType = actionRetVoList!![position].cardType
            // cardType 1 to 6 map to text, image, video, image/video, problem and file; anything
            // else, including null, is shown as a text card. For example, cardType 5 returns
            // PROBLEM_TYPE, which onCreateViewHolder turns into an ImageVideoCardHolder.
            when (cardType) {
                1 -> return TEXT_TYPE
                2 -> return IMAGE_TYPE
                3 -> return VIDEO_TYPE
                4 -> return VIDEO_IMAGE_TYPE
                5 -> return PROBLEM_TYPE
                6 -> return FILE_TYPE
                else -> return TEXT_TYPE
            }

        }
    }

    /**
     * Returns null when there is no response or list; an out-of-range position still throws.
     */
    fun getItemData(position: Int): ActionAllResponse.ActionRetVoList? {
        if (actionData != null && actionData!!.actionRetVoList != null) {
            return actionData!!.actionRetVoList!![position]
        }
        return null
    }

    /**
     * A null response gives zero rows, but a response whose actionRetVoList is null throws here.
     */
    override fun getItemCount(): Int {
        if (actionData == null) {
            return 0
        } else {
            return actionData!!.actionRetVoList!!.size
        }
    }

    /**
     * Stores the same field as setTopClickListener; the last call wins.
     */
    fun setTopClickStateListener(click: TopClickListener?) {
        topClickListener = click
    }

    /**
     * Changes the selected tab and refreshes only row 0; card rows are not rebound, so their time
     * text switches between created and handled only when they bind again.
     */
    fun setTopSelect(topSelectIndex: Int?) {
        this.topSelectIndex = topSelectIndex
        notifyItemChanged(0)
    }

    /**
     * Clears all three header filters. Assigning topTypeData also notifies row 0, so the header
     * gets two change notifications.
     */
    fun cleanTopScreenData() {
        topCrop = null
        topDate = null
        topTypeData = null
        notifyItemChanged(0)
    }

    /**
     * Stores the selected unit list; null and empty are treated alike by initScreenView, both
     * showing plain "全部单位".
     */
    fun setTopCropCount(crop: List<String>?) {
        topCrop = crop
        notifyItemChanged(0)
    }

    fun getTopCropData(): List<String>? {
        return topCrop
    }

    /**
     * Stores the date filter and refreshes the header; a null value resets the chip to its default
     * text and style.
     */
    fun setTopDateData(dateData: ActionAllResponse.IdNameBean?) {
        topDate = dateData
        notifyItemChanged(0)
    }

    fun getTopDateData(): ActionAllResponse.IdNameBean? {
        return topDate
    }

    fun setTopTypeData(topType: ActionAllResponse.IdNameBean?) {
        topTypeData = topType
        notifyItemChanged(0)
    }

    fun getTopTypeData(): ActionAllResponse.IdNameBean? {
        return topTypeData
    }

    fun getTopSelect(): Int? {
        return topSelectIndex
    }

    /**
     * Tab 0 gets the white rounded background on llProgress and tab 1 on llHandle; passing 0 to
     * setBackgroundResource removes the background from the other, and null clears both.
     */
    private fun setTopColor(pos: Int?, binding: ItemInitiatedActionHeaderBinding?) {
        if (pos == null || pos != 0) {
            binding!!.llProgress.setBackgroundResource(0)
        } else {
            binding!!.llProgress.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        }

        if (pos == null || pos != 1) {
            binding.llHandle.setBackgroundResource(0)
        } else {
            binding.llHandle.setBackgroundResource(R.drawable.shape_solid_white_radius_8dp)
        }
    }

    /**
     * Fills the two tab counters only when data is present, then always restyles the tabs, hides
     * the type chip and wires the tab clicks to clickItem(0) or clickItem(1). binding must not be
     * null.
     */
    private fun setTopState(binding: ItemInitiatedActionHeaderBinding?, actionData: ActionAllResponse?) {
        if (actionData != null) {
            binding!!.tvProgressNum.text = "${actionData.launchProgressUnread}"
            binding.tvHandleNum.text = "${actionData.launchHandledRead}"
        }
        // A null index clears both tab highlights.
        setTopColor(topSelectIndex, binding)
        binding!!.tvType.visibility = View.GONE
        binding.llProgress.setOnClickListener {
            topClickListener?.clickItem(0)
        }
        binding.llHandle.setOnClickListener {
            topClickListener?.clickItem(1)
        }
    }

    /**
     * Builds a new rounded background with a 4dp radius converted to pixels; a positive count
     * gives the highlighted color, blue arrow and blue text, and zero gives the neutral look.
     */
    private fun setScreenDrawable(count: Int, tvText: TextView) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = WindowUtils.dp2px(4f).toFloat()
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
     * actionData must be non-null here. The unit row shows only when subjectList is non-empty, and
     * the reset button shows whenever any of the unit, date or type filters is set.
     */
    private fun initScreenView(binding: ItemInitiatedActionHeaderBinding, actionData: ActionAllResponse?) {
        if (actionData!!.subjectList != null && actionData.subjectList!!.size != 0) {
            binding.llCorp.visibility = View.VISIBLE
        } else {
            binding.llCorp.visibility = View.GONE
        }
        // topCrop is checked for null first, so the size assertion only runs on a non-null list.
        if (topCrop != null && topCrop?.size!! > 0) {
            binding.tvReset.visibility = View.VISIBLE
        } else if (topDate != null || topTypeData != null) {
            binding.tvReset.visibility = View.VISIBLE
        } else {
            binding.tvReset.visibility = View.GONE
        }
        if (topSelectIndex != null && topSelectIndex == 1) {
            binding.tvTime.visibility = View.VISIBLE
        } else {
            binding.tvTime.visibility = View.GONE
        }
        // The unit count drives both the chip style and its text. For example, two selected units
        // give a highlighted chip reading "全部单位+2"; no selection gives the plain label.
        val intCorpCount = if (topCrop != null && topCrop?.size!! > 0) topCrop!!.size else 0
        setScreenDrawable(intCorpCount, binding.tvCorp)
        val tvCorpText = if (topCrop != null && topCrop?.size!! > 0) ("全部单位+" + topCrop?.size) else "全部单位"
        binding.tvCorp.text = tvCorpText
        binding.tvCorp.setOnClickListener {
            if (topClickListener != null && actionData.subjectList != null) {
                topClickListener!!.cropScreenClick(actionData.subjectList!!)
            }
        }

        // The date chip is highlighted while a date is chosen and shows that option's name; a tap
        // always offers DateDialogBean.dateLabelList.
        setScreenDrawable(if (topDate != null) 1 else 0, binding.tvTime)
        val tvTimeText = if (topDate != null) topDate?.name else "日期"
        binding.tvTime.text = tvTimeText
        binding.tvTime.setOnClickListener {
            topClickListener?.screenChooseClick(CommonVariable.TIME_TYPE, DateDialogBean.dateLabelList)
        }

        setScreenDrawable(if (topTypeData != null) 1 else 0, binding.tvType)
        val tvTypeText = if (topTypeData != null) topTypeData?.name else "行动类型"
        binding.tvType.text = tvTypeText
        // Without a top listener the tap does nothing; with one but no actionTypeList a toast is
        // shown instead of the chooser.
        binding.tvType.setOnClickListener {
            if (topClickListener != null) {
                if (actionData.actionTypeList != null) {
                    topClickListener!!.screenChooseClick(CommonVariable.ACTION_TYPE, actionData.actionTypeList!!)
                } else {
                    ToastUtil.showToast("暂无数据")
                }
            }
        }

        // The reset button always uses the highlighted background, regardless of which filters are
        // set.
        val drawable = GradientDrawable()
        drawable.cornerRadius = WindowUtils.dp2px(4f).toFloat()
        drawable.setColor(ContextCompat.getColor(context, R.color.color_de3e7eff))
        binding.tvReset.background = drawable
        binding.tvReset.setOnClickListener {
            topClickListener?.resetClick()
        }
        binding.tvAllRead.setOnClickListener {
            topClickListener?.pointAllRead()
        }
    }

    /**
     * A new horizontal layout manager and the stored microSelectAdapter are attached on every
     * header bind; if no adapter was set yet, the list stays empty until the header binds again.
     */
    private fun initMicroTab(binding: ItemInitiatedActionHeaderBinding?, actionData: ActionAllResponse?) {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayout.HORIZONTAL
        binding!!.rvMicro.layoutManager = manager
        binding.rvMicro.adapter = microSelectAdapter
    }

    /**
     * Replaces any earlier item listener; cards bound afterwards use it because their click
     * lambdas read the field at click time.
     */
    fun setOnItemClickListener(o: OnItemClickListener) {
        this.itemClickListener = o
    }


    // Each view holder wraps one item layout's binding and passes its root view
    // to the RecyclerView holder base.

    class ReceiveFootHolder(var itemBinding: ItemActionEndDataBinding) : RecyclerView.ViewHolder(itemBinding.root)

}
