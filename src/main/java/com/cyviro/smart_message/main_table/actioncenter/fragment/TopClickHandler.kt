/*
 * Implements the list header callbacks for ReceiveActionFragment by forwarding them to fragment
 * methods and views. Tab picks become clicks on the matching binding views, so tab switching runs
 * through those views' own listeners. Filter events open the fragment's dialogs, and read-all
 * opens the clean-message dialog. Reset reloads the page, and the more button opens a popup.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View

import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

class TopClickHandler(val fragment: ReceiveActionFragment) : TopClickListener {
    override fun clickItem(i: Int?) {
        // Indexes 0 to 3 map to llAbbAction, llAbbKnow, llAbbPoint and llAbbHandle; null or any
        // other value does nothing.
        when (i) {
            0 -> fragment.binding!!.llAbbAction.performClick()
            1 -> fragment.binding!!.llAbbKnow.performClick()
            2 -> fragment.binding!!.llAbbPoint.performClick()
            3 -> fragment.binding!!.llAbbHandle.performClick()
        }
    }

    override fun cropScreenClick(dataList: List<ActionAllResponse.IdNameBean>) {
        fragment.showCorpDialog(dataList)
    }

    override fun screenChooseClick(type: String?, dataList: List<ActionAllResponse.IdNameBean>) {
        fragment.showScreenDialog(type, dataList)
    }

    override fun resetClick() {
        // For example, on tab 3 the type value is null and only the process status applies, while
        // tabs 0 to 2 pass getTypeStatus.
        val status: Int? = if (fragment.mAdapter!!.topSelect != 3) {
            //非已处理tab
            fragment.getTypeStatus(fragment.mAdapter!!.topSelect!!)
        } else {
            //已处理tab status null
            null
        }
        val actionType = fragment.getProcessStatus(fragment.mAdapter!!.topSelect!!)
        // The call keeps the current micro id while the other nullable arguments go in as null.
        // ResetLoadListener then clears the top screening data.
        fragment.getPageList(actionType, status, true, 0,0,null,fragment.getMircoId(),null,true,ResetLoadListener(this))
    }

    override fun pointAllRead() {
        /**标点全部已读*/
        fragment.initCleanMsgDialog()
    }

    override fun operationMoreClick(v: View, mList: List<ActionAllResponse.ButtonsDataBean>?) {
        fragment.initPopWindow(fragment.context!!, v, mList)
    }
}
