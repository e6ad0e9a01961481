/*
 * Runs after a card's detail has loaded. On tabs 1 or 2 it asks the fragment to mark that card
 * read, reusing the current tab and filter values.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener

class DetailLoadListener(private val listener : ReceiveItemClickListener,private val status : Int?,private val position: Int) : LoadListener{
    override fun onSuccess(size: Int) {
        // Other tab values, including 0 and 3, skip the read update.
        if (listener.fragment.mAdapter!!.topSelect==2||listener.fragment.mAdapter!!.topSelect==1){
            // A null status also passes this check, so only a status of exactly 0 is skipped.
            if (status!=0){
                /**设置卡片已读*/
                val cardData = listener.fragment.mAdapter!!.getItemData(position)
                // The date argument is null when no top date is chosen, otherwise that date's id.
                listener.fragment.setCardReadStatusWithPage(position,cardData!!.actionId,status,listener.fragment.getProcessStatus(listener.fragment.mAdapter!!.topSelect!!),listener.fragment.getTypeStatus(listener.fragment.mAdapter!!.topSelect!!),true,0,0,listener.fragment.mAdapter!!.topCropData,listener.fragment.getMircoId(),if (listener.fragment.mAdapter!!.topDateData==null) null else listener.fragment.mAdapter!!.topDateData!!.id,false)}
        }
    }
    override fun onError() {

    }
}
