/*
 * Applies one page of initiated actions to the fragment's adapter. Both failure and success hide
 * the progress dialog and notify the optional listener; success also hides the parent's tips when
 * the parent is a TopParentFragment. lastCreateAt and isUp then choose one of three merges: insert
 * newer items after the header, append older items and a footer at the end, or replace the whole
 * list on a fresh load.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.subscriber.DefaultSubscriber
import java.util.Collections
import util.StringUtils

class PageListSubscriber(
    private val fragment: InitiatedActionFragment,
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
) : DefaultSubscriber<JsonObjectResult<ActionAllResponse>?>() {


    override fun onFail(e: Throwable) {
        super.onFail(e)

        fragment.progressDialog?.hide()

        listener?.onError()
    }

    override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
        super.onSuccess(t)
        fragment.progressDialog?.hide()

        // Reports the raw page size before any header, empty or footer cards are added; t, data
        // and the list must all be non-null.
        listener?.onSuccess(t!!.data.actionRetVoList!!.size)
        val parentFragment = fragment.parentFragment
        if (parentFragment is TopParentFragment) {
            parentFragment.setTipsGone()
        }
        // Newer items go in at index 1, after the header card that a fresh load puts at index 0.
        // When lastCreateAt is 0 and isUp is false, none of the branches runs.
        if (lastCreateAt != 0L && isUp) {
            //顶部时间向前获取消息
            val screenData = fragment.mAdapter!!.actionData!!
            screenData.actionRetVoList!!.addAll(1, t!!.data.actionRetVoList!!)
            fragment.mAdapter!!.setActionData(screenData)
            //刷新顶部
            screenData.launchHandledRead = t.data.launchHandledRead
            screenData.launchProgressUnread = t.data.launchProgressUnread

            fragment.setAbbNum(t.data, true)

        } else if (lastCreateAt != 0L && !isUp) {
            //向后获取消息
            val screenData = fragment.mAdapter!!.actionData
            // A short page means the end was reached, so a footer card is appended and load-more
            // is disabled; with a pageSize of 20, a 7-item page gets the footer and a 20-item page
            // does not.
            if (t!!.data.actionRetVoList!!.size < CommonVariable.pageSize) {
                t.data.actionRetVoList!!.add(fragment.getOtherCardData(CommonVariable.FOOTER_TYPE))
                fragment.binding!!.refreshLayout.setEnableLoadMore(false)
            }
            screenData!!.actionRetVoList!!.addAll(t.data.actionRetVoList!!)
            fragment.mAdapter!!.setActionData(screenData)

        } else if (isUp) {
            //获取最新消息
            t!!.data.actionRetVoList!!.add(
                0,
                fragment.getOtherCardData(CommonVariable.HEADER_TYPE)
            )
            // On a fresh load a size of 1 means only the header was added and the page was empty,
            // so an empty card follows it, load-more is turned off and the top state is cleared.
            if (t.data.actionRetVoList!!.size == 1) {
                t.data.actionRetVoList!!.add(
                    1,
                    fragment.getOtherCardData(CommonVariable.EMPTY_TYPE)
                )
                // The category list is replaced only when no category filter is set, so a filtered
                // reload keeps the current categories.
                if (StringUtils.isEmpty(categoryId)) {
                    fragment.microAdapter!!.setList(Collections.emptyList())
                }
                fragment.binding!!.refreshLayout.setEnableLoadMore(false)
                fragment.cleanTopStatus(true)
                fragment.binding!!.layoutToTop.visibility = View.GONE
            } else {
                if (StringUtils.isEmpty(categoryId)) {
                    fragment.microAdapter!!.setList(t.data.categoryList)
                }
                // The header adds one to the count, hence pageSize + 1: with a pageSize of 20, 21
                // entries is a full page and keeps load-more on, while 20 or fewer gets a footer.
                if (t.data.actionRetVoList!!.size < CommonVariable.pageSize + 1) {
                    t.data.actionRetVoList!!.add(fragment.getOtherCardData(CommonVariable.FOOTER_TYPE))
                    fragment.binding!!.refreshLayout.setEnableLoadMore(false)
                } else {
                    fragment.binding!!.refreshLayout.setEnableLoadMore(true)
                }
            }

            // When subject or date filters are set, the previous subjectList is carried into the
            // new data; dateFlag is true for any non-null dateType.
            val subjectIdFlag = subjectIdList != null && subjectIdList.size > 0
            val dateFlag = dateType != null

            if (subjectIdFlag || dateFlag) {
                //更新options
                t.data.subjectList = fragment.mAdapter!!.actionData!!.subjectList
            }

            // Replaces the adapter data entirely, then refreshes the counts and hides llCeiling.
            fragment.mAdapter!!.setActionData(t.data)

            fragment.setAbbNum(t.data, true)

            fragment.binding!!.llCeiling.visibility = View.GONE
        }
    }
}
