/*
 * Restyles a row of tab boxes so that the box at position shows its own color with white text.
 * Every other box gets a color_EFF2F6 background, a colored number and color_8F959E value text.
 * setReceiveUi handles four boxes for positions 0 to 3 and also moves rvList's selection.
 * setInitiatedAbbColor handles two boxes for positions 0 and 1. Both build backgrounds through
 * FilletUtils.getAbbDrawable with a radius of 4.
 */
package com.cyviro.smart_message.main_table.actioncenter.utils

import android.content.Context
import android.support.v4.content.ContextCompat

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.FragmentInitiatedActionBinding
import com.cyviro.smart_message.databinding.FragmentReceiveActionBinding

object SetViewUiUtils {

    fun setReceiveUi(context: Context?, position: Int?, binding: FragmentReceiveActionBinding?) {
        // Any null argument makes the whole call a no-op, including the rvList update.
        if (null != context && null != position && null != binding) {
            /** 刷新滑动框的位置  */
            binding.rvList.setSelectIndex(position)

            // A new drawable is built for each box on every call, and the position picks which box
            // gets its highlight color. For example, position 2 colors only llAbbPoint, with
            // color_45c5fa.
            binding.llAbbAction.background = if (position == 0)
                FilletUtils.getAbbDrawable(context, R.color.color_FA4141, 4.0f) else FilletUtils.getAbbDrawable(context, R.color.color_EFF2F6, 4.0f)

            binding.llAbbKnow.background = if (position == 1) FilletUtils.getAbbDrawable(context, R.color.color_feac00, 4.0f) else FilletUtils.getAbbDrawable(context, R.color.color_EFF2F6, 4.0f)

            binding.llAbbPoint.background = if (position == 2) FilletUtils.getAbbDrawable(context, R.color.color_45c5fa, 4.0f) else FilletUtils.getAbbDrawable(context, R.color.color_EFF2F6, 4.0f)

            binding.llAbbHandle.background = if (position == 3) FilletUtils.getAbbDrawable(context, R.color.color_36D18E, 4.0f) else FilletUtils.getAbbDrawable(context, R.color.color_EFF2F6, 4.0f)

            // Every text color is reset to its unselected value first, so a box highlighted on the
            // previous call loses its white text. Skipping this reset would leave two boxes
            // looking selected.
            binding.tvAbbActionNum.setTextColor(ContextCompat.getColor(context, R.color.color_FA4141))
            binding.tvAbbActionValue.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))

            binding.tvAbbKnowNum.setTextColor(ContextCompat.getColor(context, R.color.color_feac00))
            binding.tvAbbKnowValue.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))

            binding.tvAbbPointNum.setTextColor(ContextCompat.getColor(context, R.color.color_45c5fa))
            binding.tvAbbPointValue.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))

            binding.tvAbbHandleNum.setTextColor(ContextCompat.getColor(context, R.color.color_36D18E))
            binding.tvAbbHandleValue.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))

            // Only the selected box turns white. A position outside 0 to 3 leaves all four boxes
            // grey with no white text, even though setSelectIndex has already been called with
            // that position.
            if (position == 0) {
                binding.tvAbbActionNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tvAbbActionValue.setTextColor(ContextCompat.getColor(context, R.color.white))

            } else if (position == 1) {
                binding.tvAbbKnowNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tvAbbKnowValue.setTextColor(ContextCompat.getColor(context, R.color.white))

            } else if (position == 2) {
                binding.tvAbbPointNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tvAbbPointValue.setTextColor(ContextCompat.getColor(context, R.color.white))

            } else if (position == 3) {
                binding.tvAbbHandleNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tvAbbHandleValue.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }


    fun setInitiatedAbbColor(context: Context?, position: Int?, binding: FragmentInitiatedActionBinding?) {
        // Unlike setReceiveUi, this does not change any list selection. A null argument again
        // makes it a no-op.
        if (null != context && null != position && null != binding) {

            binding.llAbbProgress.background = if (position == 0) FilletUtils.getAbbDrawable(context, R.color.color_3E7EFF, 4.0f) else FilletUtils.getAbbDrawable(context, R.color.color_EFF2F6, 4.0f)

            binding.llAbbHandle.background = if (position == 1) FilletUtils.getAbbDrawable(context, R.color.color_36D18E, 4.0f) else FilletUtils.getAbbDrawable(context, R.color.color_EFF2F6, 4.0f)


            // Uses the same reset-then-override order as setReceiveUi, for llAbbProgress and
            // llAbbHandle.
            binding.tvAbbProgressNum.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
            binding.tvAbbProgressValue.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))

            binding.tvAbbHandleNum.setTextColor(ContextCompat.getColor(context, R.color.color_36D18E))
            binding.tvAbbHandleValue.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))

            // Any position other than 0 or 1 leaves both boxes unhighlighted.
            if (position == 0) {
                binding.tvAbbProgressNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tvAbbProgressValue.setTextColor(ContextCompat.getColor(context, R.color.white))

            } else if (position == 1) {
                binding.tvAbbHandleNum.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.tvAbbHandleValue.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

}
