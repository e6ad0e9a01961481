/*
 * Shows text either clamped to three lines with an end ellipsis or in full, and tells its callback
 * on each state change. After layout it reports isTextView true when the collapsed text is not cut
 * off, or when the expanded text fits in three lines.
 */
package com.cyviro.smart_message.main_table.actioncenter.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 * 可折叠的文本：收起时最多显示 [COLLAPSED_LINES] 行，内容不超过该行数时通过 Callback.onCheckIsTextView 告知调用方无需展开按钮
 */
class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {

    interface Callback {
        fun onExpand()
        fun onCollapse()
        fun onCheckIsTextView(textView: ExpandTextView?, isTextView: Boolean)
    }

    private var callback: Callback? = null
    private var isExpand = false

    fun setText(content: String?, expand: Boolean, callback: Callback) {
        // The callback is stored before setChanged, so onExpand or onCollapse reaches the new
        // caller.
        this.callback = callback
        text = content ?: ""
        setChanged(expand)
        // The check is posted because lineCount and ellipsis counts exist only after layout. If
        // layout is still null then, nothing is reported.
        post { checkLines() }
    }

    fun setChanged(expand: Boolean) {
        isExpand = expand
        maxLines = if (expand) Int.MAX_VALUE else COLLAPSED_LINES
        ellipsize = if (expand) null else TextUtils.TruncateAt.END
        if (expand) callback?.onExpand() else callback?.onCollapse()
    }

    private fun checkLines() {
        val textLayout = layout ?: return
        val lines = textLayout.lineCount
        val ellipsized = lines > 0 && textLayout.getEllipsisCount(lines - 1) > 0
        if (!isExpand && !ellipsized || isExpand && lines <= COLLAPSED_LINES) {
            callback?.onCheckIsTextView(this, true)
        }
    }

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
