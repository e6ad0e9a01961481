package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionEmptyBinding
import com.cyviro.smart_message.databinding.ItemActionFileCardBinding
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.databinding.ItemActionSingleImageBinding
import com.cyviro.smart_message.databinding.ItemActionSingleVideoBinding
import com.cyviro.smart_message.databinding.ItemActionTextCardBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import util.StringUtils

/**
 * Adapter for the initiated-actions list. Each card type has its own holder class, and every card
 * reads its data from actionData.actionRetVoList at the adapter position.
 */
class InitiatedActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /*
    * 动作中心
    * */

    private var actionData: ActionAllResponse? = null
    /**
     * Nullable because it is passed to FilletUtils.loadImage as-is, even when it has not been set.
     */
    private var context: Context? = null


    class TextCardHolder(var itemBinding : ItemActionTextCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class ImageCardHolder(var itemBinding : ItemActionSingleImageBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class VideoCardHolder(var itemBinding : ItemActionSingleVideoBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class FileCardHolder(var itemBinding : ItemActionFileCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class EmptyHolder(var itemBinding : ItemActionEmptyBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Shares its binding type with ImageVideoCardHolder. Only the holder class separates the two,
     * and this one binds nothing.
     */
    class ProblemCardHolder(var itemBinding : ItemActionImageVideoCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class ImageVideoCardHolder(var itemBinding : ItemActionImageVideoCardBinding) : RecyclerView.ViewHolder(itemBinding.root)


    /**
     * Card holders use position directly as an index into actionRetVoList, so that list's order
     * must match adapter positions. actionData, the list, and for media cards center and
     * properties must be non-null, or the !! throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InitiatedHeaderHolder){
            setTopState(holder.itemBinding,actionData)
            initScreenView(holder.itemBinding,actionData)
            initMicroTab(holder.itemBinding,actionData)
        }
        else if(holder is TextCardHolder){

            // Records on the root view which entry it currently shows. Each rebind of a recycled
            // view overwrites it.
            holder.itemBinding.root.tag = position
            initOptionBtn(holder.itemBinding.layoutOperation,actionData!!.actionRetVoList!![position].actionId,actionData!!.actionRetVoList!![position].buttons)
            initCardTop(holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position].top)
            initCardDetail(holder.itemBinding.layoutLabel,holder.itemBinding.icHeader,actionData!!.actionRetVoList!![position],position)
            // When type is null, initReadStatus is skipped, and a recycled holder keeps the status
            // it showed for an earlier entry.
            actionData!!.actionRetVoList!![position].type?.toInt()?.let {
                initReadStatus(holder.itemBinding.layoutStatus,
                    it,actionData!!.actionRetVoList!![position].top?.status == 0)
            }
            // A null top makes the unread flag false, because null == 0 is false. The fourth
            // argument is true only for a non-empty href.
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
                // Only the first image is shown. With no images the path is "", loadImage gets the
                // placeholder drawable, and taps do nothing.
                actionData!!.actionRetVoList!![position].center!!.properties!!.images!![0].uri
            else ""

            // The cast makes the view's type explicit for loadImage.
            FilletUtils.loadImage(context, imagePathFront, holder.itemBinding.ivImagePic as ImageView,R.drawable.icon_action_load_pic)
            // The listener captures the path at bind time. It does not look the entry up again
            // when tapped.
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
                // The thumbnail comes from holderUri, while playback uses uri, so the two can
                // differ.
                actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].holderUri
            else ""


            // The trailing true is passed only for video thumbnails.
            FilletUtils.loadImage(context, videoPicFront, holder.itemBinding.ivVideoPic as ImageView, R.drawable.icon_action_load_pic,true)
            // Unlike the image card, this listener reads actionData again when tapped, using the
            // position captured at bind time.
            holder.itemBinding.ivVideoStart.setOnClickListener {
                if (!StringUtils.isEmpty(actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].uri)){
                    singleFilePreview(true,actionData!!.actionRetVoList!![position].center!!.properties!!.videos!![0].uri,actionData!!.actionRetVoList!![position].actionId)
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


            // Fills the media frames from carousels. initImageVideoExpand then uses the same
            // entry's unread flag.
            initVideoImageCard(holder.itemBinding,actionData!!.actionRetVoList!![position].center!!.properties!!.carousels)

            initImageVideoExpand(actionData!!.actionRetVoList!![position].center!!.properties!!, holder.itemBinding, position, actionData!!.actionRetVoList!![position].top?.status == 0)


            // flOne, flTwo and flThree open the preview at carousel index 0, 1 and 2. Frame order
            // must match carousel order.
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
            // The empty state is bound without touching actionData, so it works before any data
            // arrives.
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

            // properties is passed without !!, so here a null properties is left to
            // initListExpand.
            initListExpand(actionData!!.actionRetVoList!![position].center!!.properties,holder.itemBinding,position)
        }
    }


}
