/*
 * On click, hides the fragment's llCeiling view, clears isExpand on the center of the
 * ActionRetVoList held in ceilingData and redraws that adapter row.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.view.View

import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse

import kotlin.jvm.internal.Ref

class CeilingClickListener(
    private val ceilingData: Ref.ObjectRef<*>,
    private val fragment: InitiatedActionFragment,
    private val position: Int

) : View.OnClickListener {
    override fun onClick(view: View?) {
        // ceilingData is read at click time, so whatever its element holds then is what gets
        // collapsed.
        fragment.binding!!.llCeiling.visibility = View.GONE
        (ceilingData.element as ActionAllResponse.ActionRetVoList).center!!.isExpand = false
        fragment.mAdapter!!.notifyItemChanged(position)
    }
}
