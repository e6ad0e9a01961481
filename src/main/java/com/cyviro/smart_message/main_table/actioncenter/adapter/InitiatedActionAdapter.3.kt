package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionEmptyBinding
import com.cyviro.smart_message.databinding.ItemActionFileCardBinding
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding
import com.cyviro.smart_message.databinding.LayoutActionCenterLabelBinding
import com.cyviro.smart_message.main_table.actioncenter.card.ActionFileAdapter
import com.cyviro.smart_message.main_table.actioncenter.card.KeyValueAdapter
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.preview.ImageVideoPreviewActivity
import com.cyviro.smart_message.main_table.actioncenter.preview.PreViewBean
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils

import java.io.Serializable

import util.StringUtils
import util.toast.ToastUtil

// Helpers that bind the empty, header, expandable file and image/video card sections
// and launch the preview screen.
class InitiatedActionAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var context: Context



    private var itemClickListener: OnItemClickListener? = null



    private fun initEmpty(emptyBinding: ItemActionEmptyBinding) {
        emptyBinding.tvTips.visibility = View.GONE
    }

    private fun initCardDetail(viewRoot:LayoutActionCenterLabelBinding, topBinding: LayoutActionCardHeaderBinding?, dataBean : ActionAllResponse.ActionRetVoList, position: Int){
         val url = dataBean.href

        viewRoot.root.setOnClickListener {
            // Clicks are ignored when href is empty. The label and header both report the position
            // captured at bind time.
            if (StringUtils.isEmpty(url)) return@setOnClickListener
            itemClickListener?.onDetailClick(position)
        }
        // topBinding must be non-null here.
        topBinding!!.root.setOnClickListener {
            if (StringUtils.isEmpty(url)) return@setOnClickListener
            itemClickListener?.onDetailClick(position)
        }

    }




    private fun moreFilePreview(
        carousels: List<ActionAllResponse.CarouselsBean>?,
        actionId: String,
        pos: Int
    ) {
        // A null carousel list does nothing and shows no toast. The toast appears only when every
        // entry lacks a uri or the list is empty.
        carousels?.let {

            var sourceList = mutableListOf<PreViewBean>()
            for (info in carousels){
                if (StringUtils.isEmpty(info.uri)) continue
                sourceList.add(PreViewBean(FilletUtils.isVideo(info.prefix), info.uri ?: "", actionId))
            }
            if (sourceList.size > 0) {
                var position: Int = pos
                // Indices can shift because entries with an empty uri are skipped, so an
                // out-of-range position falls back to 0. Example: 3 carousels, one without a uri,
                // pos 2 gives a list of size 2, so the preview opens at 0.
                position = if (position > sourceList.size-1) 0 else position
                intentPreview(sourceList, position)
            }else{
                ToastUtil.showToast("资源加载失败")
            }
        }
    }


    /**
     * A single file is always previewed at index 0.
     */
    private fun singleFilePreview(isVideo:Boolean?, url: String,actionId: String) {
        var sourceList = mutableListOf<PreViewBean>()
        sourceList.add(PreViewBean(isVideo, url, actionId))
        intentPreview(sourceList, 0)
    }


    private fun intentPreview(fileList: MutableList<PreViewBean>, position: Int) {
        val intent = Intent(context, ImageVideoPreviewActivity::class.java)
        // mutableListOf returns an ArrayList, which is Serializable, so this cast succeeds.
        intent.putExtra(ImageVideoPreviewActivity.EXTRA_LIST, fileList as Serializable)
        intent.putExtra(ImageVideoPreviewActivity.EXTRA_POSITION, position)
        context.startActivity(intent)
    }

    private fun initImageVideoExpand(properties: ActionAllResponse.PropertiesBean?,
                                     binding: ItemActionImageVideoCardBinding,
                                     position: Int, yiChuLi:Boolean) {
        // properties, its fields and isExpand must all be non-null, or binding throws.
        var keyValueList = properties!!.fields
        var isExpand = properties.isExpand!!

        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvKey.layoutManager = linearLayoutManager
        var keyValueAdapter = KeyValueAdapter(context)
        binding.rvKey.adapter = keyValueAdapter
        initShowExpandView(false, isExpand, binding.tvClose)
        // The divider is hidden when there are no fields.
        if(keyValueList!!.size == 0) {
            binding.vKeyLine.visibility = View.GONE
        } else {
            binding.vKeyLine.visibility = View.VISIBLE
        }
        // Collapsed cards show only the first three entries
        if(keyValueList!!.size>3){
            // subList is a view backed by keyValueList, so both lists must stay unmodified while
            // the card is shown.
            var threeFileList = keyValueList.subList(0,3)
            if(isExpand){
                keyValueAdapter.setList(yiChuLi, keyValueList)
            } else{
                keyValueAdapter.setList(yiChuLi,threeFileList)
            }
            binding.tvClose.visibility = View.VISIBLE
            binding.tvClose.setOnClickListener(View.OnClickListener {
                // The flag is flipped on the bean itself, so the expanded state survives rebinding
                // this item.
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

    private fun initShowExpandView(isLeft: Boolean, isExpand: Boolean, tvStatus: TextView) {
        if (isExpand) {
            tvStatus.text = "收起"
            // isLeft puts the arrow at the start instead of the end. A resource ID of 0 means no
            // drawable on that side.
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

    private fun initListExpand(
        properties: ActionAllResponse.PropertiesBean?, binding: ItemActionFileCardBinding, position: Int) {
        // properties, files and isExpand must be non-null, or binding throws.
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
            // A view backed by fileList, used for the collapsed three-file display.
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
}
