package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import bean.QuickBean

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.io.Serializable

import util.StringUtils
import util.toast.ToastUtil

import view.X5WebViewActivity

class ReceiveActionAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var itemClickListener: OnItemClickListener? = null

    /**
     * This selects the empty-state tip in initEmpty; 0 to 2 each have their own text, and 3 hides
     * it.
     */
    private var topSelectIndex: Int? = 0

    private fun initEmpty(emptyBinding: ItemActionEmptyBinding) {
        emptyBinding.tvTips.visibility = View.VISIBLE
        // A value outside 0 to 3 keeps whatever text and visibility the recycled view already had.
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
        // The listener is attached even when the tip is hidden, but a GONE view receives no
        // clicks.
        emptyBinding.tvTips.setOnClickListener { view ->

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
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    private fun initCardDetail(
        viewRoot: LayoutActionCenterLabelBinding,
        topBinding: LayoutActionCardHeaderBinding?,
        dataBean: ActionAllResponse.ActionRetVoList,
        position: Int
    ) {
        val url = dataBean.href
        // With an empty href the click is only tracked and onDetailClick is not called; the header
        // below follows the same rule.
        viewRoot.root.setOnClickListener { view ->
            if (StringUtils.isEmpty(url)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            itemClickListener?.onDetailClick(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        topBinding?.let {
            topBinding.root.setOnClickListener { view ->
                if (StringUtils.isEmpty(url)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                itemClickListener?.onDetailClick(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } ?: throw NullPointerException()

    }

    //图片/视频多文件预览
    private fun moreFilePreview(
        carousels: List<ActionAllResponse.CarouselsBean>?,
        actionId: String,
        pos: Int
    ) {
        // A null carousel list does nothing, not even the failure toast.
        carousels?.let {
            val fileList = ArrayList<PreViewBean>()
            for (carousel in carousels) {
                if (StringUtils.isEmpty(carousel.uri)) {
                    continue
                }
                fileList.add(
                    PreViewBean(
                        isVideo = FilletUtils.isVideo(carousel.prefix),
                        url = carousel.uri,
                        actionId = actionId
                    )
                )
            }
            if (fileList.size > 0) {
                // Blank URIs were dropped, so pos may run past the list. With four carousels, one
                // of them blank, three remain and pos 3 opens at 0.
                intentPreview(fileList, if (pos > fileList.size - 1) 0 else pos)
            } else {
                ToastUtil.showToast("资源加载失败")
            }
        }
    }

    //图片/视频单文件预览
    private fun singleFilePreview(isVideo: Boolean?, url: String, actionId: String) {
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
        val intent = Intent(context, ImageVideoPreviewActivity::class.java)
        // Callers always pass an ArrayList, which is Serializable; another List type could fail
        // this cast.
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
        // properties, its isExpand flag and its fields must all be non-null here, or a
        // NullPointerException is thrown.
        val keyValueList = properties!!.fields
        val isExpand = properties.isExpand!!
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvKey.layoutManager = layoutManager
        val fileAdapter = KeyValueAdapter(context)
        binding.rvKey.adapter = fileAdapter

        // The label and arrow are set from the stored flag before any list is shown.
        initShowExpandView(isExpand, binding.tvClose)
        // An empty field list hides the divider line.
        if (keyValueList!!.size == 0) {
            binding.vKeyLine.visibility = View.GONE
        } else {
            binding.vKeyLine.visibility = View.VISIBLE
        }
        // Only lists longer than three get the expand toggle. Three or fewer are shown in full
        // with the toggle hidden.
        if (keyValueList.size > 3) {
            // This is a view over the first three fields, reused by the click listener below.
            val threeFileList = keyValueList.subList(0, 3)
            if (isExpand) {
                fileAdapter.setList(yiChuLi, keyValueList)
            } else {
                fileAdapter.setList(yiChuLi, threeFileList)
            }
            binding.tvClose.visibility = View.VISIBLE

            // The flag is flipped on the bean itself, so a rebound item keeps its expanded state.
            binding.tvClose.setOnClickListener { view ->
                properties.isExpand = !properties.isExpand!!

                initShowExpandView(properties.isExpand!!, binding.tvClose)

                if (properties.isExpand!!) {
                    fileAdapter.setList(yiChuLi, keyValueList)
                } else {
                    fileAdapter.setList(yiChuLi, threeFileList)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            binding.tvClose.visibility = View.GONE
            fileAdapter.setList(yiChuLi, keyValueList)
        }

    }

    private fun initShowExpandView(isExpand: Boolean, tvStatus: TextView) {
        if (isExpand) {

            tvStatus.text = "收起"
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_action_close_up, 0)
        } else {

            tvStatus.text = "展开"
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_action_open_down, 0)
        }
    }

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
        // Same rule as the image/video card: more than three files collapse to the first three
        // unless isExpand is set.
        if (fileList!!.size > 3) {
            val threeFileList = fileList.subList(0, 3) //默认只显示前三个
            if (isExpand) {
                fileAdapter.setList(fileList)
            } else {
                fileAdapter.setList(threeFileList)
            }

            binding.tvClose.visibility = View.VISIBLE

            // Here the list is swapped before the label is updated. The image/video card does the
            // reverse.
            binding.tvClose.setOnClickListener { view ->
                properties.isExpand = !properties.isExpand!!
                if (properties.isExpand!!) {
                    fileAdapter.setList(fileList)
                } else {
                    fileAdapter.setList(threeFileList)
                }
                initShowExpandView(properties.isExpand!!, binding.tvClose)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            binding.tvClose.visibility = View.GONE
            fileAdapter.setList(fileList)
        }
    }


}
