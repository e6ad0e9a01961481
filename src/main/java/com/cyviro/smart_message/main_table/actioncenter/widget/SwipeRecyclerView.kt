/*
 * Watches touches passing through the list to spot a horizontal swipe on a card. ACTION_DOWN
 * records the point and the position held in the touched child's tag. ACTION_UP calls the listener
 * when the move was long and flat enough. Every event is still passed to RecyclerView's own
 * dispatch, so scrolling and clicks go on as usual.
 */
package com.cyviro.smart_message.main_table.actioncenter.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * 卡片列表：在卡片上横向滑动时把卡片的位置（adapter 写在卡片根布局 tag 上的 position）交给 OnItemScrollListener，
 * 头部、尾部和空布局没有 tag，不会回调
 */
class SwipeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    fun interface OnItemScrollListener {
        fun scrollingStatus(position: Int)
    }

    private var onItemScrollListener: OnItemScrollListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var downPosition: Int? = null

    /**
     * 当前选中的标签页（0 必须行动 1 必须知晓 2 圆点信息 3 已处理）
     */
    private var selectIndex = 0

    fun setSelectIndex(index: Int) {
        selectIndex = index
    }

    fun setOnItemScrollListener(listener: OnItemScrollListener?) {
        onItemScrollListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // A child without an Int tag, or no child under the finger, gives null, and a null
                // position means no callback on release.
                downPosition = findChildViewUnder(ev.x, ev.y)?.tag as? Int
            }
            MotionEvent.ACTION_UP -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val position = downPosition
                downPosition = null
                // 横向位移超过控件宽度的 1/4 且明显大于纵向位移才算滑动卡片
                if (position != null && Math.abs(dx) > Math.max(width / 4f, touchSlop * 4f) && Math.abs(dx) > Math.abs(dy) * 2) {
                    onItemScrollListener?.scrollingStatus(position)
                }
            }
            MotionEvent.ACTION_CANCEL -> downPosition = null
        }
        return super.dispatchTouchEvent(ev)
    }
}
