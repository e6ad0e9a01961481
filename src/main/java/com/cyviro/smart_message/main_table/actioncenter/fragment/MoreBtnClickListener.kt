/*
 * Receives a link URL from MoreBtnAdapter taps and does nothing with it.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import com.cyviro.smart_message.main_table.actioncenter.card.MoreBtnAdapter

class MoreBtnClickListener : MoreBtnAdapter.OnItemClickListener {
    override fun onItemClick(linkUrl: String) {
    }
}
