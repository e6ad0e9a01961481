/*
 * Applies one page of action results to the receive fragment's adapter cache, picking one of three
 * paths by lastCreateAt and isUp. A non-zero lastCreateAt with isUp merges newer items after the
 * header and refreshes unread counts. With isUp false it appends older items. A zero lastCreateAt
 * with isUp rebuilds the whole list with header, empty or footer cards, the category list and the
 * load-more state. The listener hears the raw item count first, and both success and failure hide
 * the fragment's progress dialog.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.DefaultSubscriber
import util.StringUtils
import java.util.Collections

/**
 * 处理 分页查询结果
 * 入参 lastCreateAt
 * isUp: 是否上拉,
 * 上拉下拉需要处理的特殊逻辑不同
 * */
class ReceiveActionPageSubscriber(
    private val fragment: ReceiveActionFragment,
    private val isShowDialog: Boolean,
    private val actorId: Any?,
    private val status: Int?,
    private val type: Int?,
    private val lastCreateAt: Long,
    private val handledAt: Long,
    private val isUp: Boolean,
    private val subjectIdList: List<*>?,
    private val categoryId: String?,
    private val dateType: String?,
    private val listener: LoadListener?
) : DefaultSubscriber<JsonObjectResult<ActionAllResponse>>() {

    override fun onSuccess(t: JsonObjectResult<ActionAllResponse>) {
        super.onSuccess(t)
        fragment.progressDialog?.hide()
        // Any parent tips are hidden before the list changes, on every successful response.
        if (fragment.parentFragment is TopParentFragment) {
            (fragment.parentFragment as TopParentFragment).setTipsGone()
        }

        // The count is taken before header, footer or empty cards are added, so it is the number
        // of items the server sent; actionRetVoList must be non-null.
        listener?.onSuccess(t.data.actionRetVoList!!.size)
        //上拉
        if (lastCreateAt != 0L && isUp) {
            // Pulling with a non-zero lastCreateAt merges into the cached list instead of
            // replacing it, so existing items and filters stay.
            val data = fragment.mAdapter!!.getActionData()!!
            //顶部未读数更新
            data.receiveMustActUnread = t.data.receiveMustActUnread
            data.receiveMustKnowUnread = t.data.receiveMustKnowUnread
            data.receiveCircleMsgUnread = t.data.receiveCircleMsgUnread
            data.receiveHandledRead = t.data.receiveHandledRead
            // Inserting at index 1 keeps the header card first: cached [header, a, b] plus new [x,
            // y] becomes [header, x, y, a, b].
            data.actionRetVoList!!.addAll(1, t.data.actionRetVoList!!)
            fragment.mAdapter!!.setActionData(data)
            fragment.setAbbNum(t.data, true)
        } else if (lastCreateAt != 0L && !isUp) {
            // Loading older items appends them to the end of the cached list.
            val data = fragment.mAdapter!!.getActionData()
            // A short page means no more data: if pageSize were 10, a page of 7 gets a footer card
            // and load-more is turned off.
            if (t.data.actionRetVoList!!.size < CommonVariable.pageSize) {
                t.data.actionRetVoList!!.add(fragment.getOtherCardData(CommonVariable.FOOTER_TYPE))
                fragment.binding!!.refreshLayout.setEnableLoadMore(false)
            }
            data!!.actionRetVoList!!.addAll(t.data.actionRetVoList!!)
            fragment.mAdapter!!.setActionData(data)
        } else {
            // With lastCreateAt 0, only isUp rebuilds the list; with isUp false nothing happens
            // beyond the listener call.
            if (isUp) {
                t.data.actionRetVoList!!.add(0, fragment.getOtherCardData(CommonVariable.HEADER_TYPE))
                // The header was just added at index 0, so size 1 means the server returned no
                // items.
                if (t.data.actionRetVoList!!.size == 1) {
                    t.data.actionRetVoList!!.add(
                        1,
                        fragment.getOtherCardData(CommonVariable.EMPTY_TYPE)
                    )
                    // The category list is only replaced or cleared when no category filter is
                    // applied, so a filtered empty result keeps the choices.
                    if (StringUtils.isEmpty(categoryId)) {
                        fragment.microAdapter!!.setList(Collections.emptyList())
                    }
                    fragment.binding!!.refreshLayout.setEnableLoadMore(false)

                    //清空筛选数据
                    fragment.cleanTopStatus(true)
                    fragment.binding!!.layoutToTop.visibility = View.GONE
                } else {
                    if (StringUtils.isEmpty(categoryId)) {
                        fragment.microAdapter!!.setList(t.data.categoryList)
                    }
                    // The header adds one entry, so pageSize + 1 is the full-page mark: with
                    // pageSize 10, 11 entries keep load-more on and 10 or fewer add a footer and
                    // turn it off.
                    if (t.data.actionRetVoList!!.size < CommonVariable.pageSize + 1) {
                        t.data.actionRetVoList!!.add(
                            fragment.getOtherCardData(
                                CommonVariable.FOOTER_TYPE
                            )
                        )
                        fragment.binding!!.refreshLayout.setEnableLoadMore(false)
                    } else {
                        fragment.binding!!.refreshLayout.setEnableLoadMore(true)
                    }
                }

                //有筛选条件时沿用当前的责任人列表
                if (null != status && status == CommonVariable.HANDLE_STATUS_TYPE) {
                    // For the handled status, a subject filter, a date type or a type each count
                    // as filtering.
                    if ((subjectIdList != null && subjectIdList!!.size > 0) || dateType != null || type != null
                    ) {
                        // The cached data must be read here, before setActionData below replaces
                        // it, and it must be non-null.
                        t.data.subjectList = fragment.mAdapter!!.getActionData()!!.subjectList
                    }
                } else {
                    // For other statuses only a non-empty subjectIdList keeps the cached subject
                    // list.
                    if (subjectIdList != null && subjectIdList!!.size > 0) {
                        t.data.subjectList = fragment.mAdapter!!.getActionData()!!.subjectList
                    }
                }
                //缓存更新
                fragment.mAdapter!!.setActionData(t.data)
                // Header counts are set from the same response that now fills the cache.
                fragment.setAbbNum(t.data, true)
                //隐藏悬浮状态
                fragment.binding!!.llCeiling.visibility = View.GONE
            }
        }

    }

    /**
     * On failure the cached list is left as it was; only the dialog is hidden and the listener is
     * told.
     */
    override fun onFail(e: Throwable?) {
        super.onFail(e)
        fragment.progressDialog?.hide()
        listener?.onError()
    }

}
