/*
 * Vertical index strip with 27 labels: # followed by A to Z. onDraw splits the view height evenly
 * between them and highlights the entry at choose. dispatchTouchEvent converts the touch y into an
 * index, updates choose and notifies the listener on down and move, then clears the selection on
 * up. choose is the state shared between drawing and touch handling, and -1 means nothing is
 * highlighted.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.cyviro.smart_message.R

/**
 * desc:  字母导航View
 */
class SideBar : View {

    companion object {
        // 索引字符：# 与 26 个字母
        var letters = arrayOf(
                "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    }

    private var onChooseLetterChangedListener: OnChooseLetterChangedListener? = null
    private var choose = -1// 选中
    private var showBackground = false// 是否展示背景
    private val paint = Paint()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height: Int = getHeight()// 获取对应高度
        val width: Int = getWidth()// 获取对应宽度
        // Integer division: a 550 px view gives 20 px rows and leaves 10 px unused at the bottom.
        val singleHeight = height / letters.size// 获取每一个字母的高度

        for (i in letters.indices) {
            paint.color = ContextCompat.getColor(context, R.color.color_8F959E)
            paint.isAntiAlias = true
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, Resources.getSystem().displayMetrics)
            if (i == choose) {
                paint.color = ContextCompat.getColor(context, R.color.color_3E7EFF)
                paint.isFakeBoldText = true
            }
            // x坐标等于中间-字符串宽度的一半.
            val xPos = width / 2 - paint.measureText(letters[i]) / 2
            // The baseline sits at the bottom of row i, e.g. row 2 with 20 px rows draws at y 60.
            val yPos = (singleHeight * i) + singleHeight.toFloat()
            canvas.drawText(letters[i], xPos, yPos, paint)
            // Reset clears the color and bold so the next letter starts unhighlighted; the loop
            // sets the other properties again each pass.
            paint.reset() // 重置画笔
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldChoose = choose
        // Y maps to an index proportionally, e.g. y 105 on a 540 px view gives 5.25, which
        // truncates to 5, the letter E.
        val c = (y / height * letters.size).toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                showBackground = true
                // A change counts only when the index differs and a listener is set; without a
                // listener, choose never changes and nothing is highlighted.
                if (oldChoose != c && onChooseLetterChangedListener != null) {
                    // Touches below the strip give 27 or more and are ignored here.
                    if (c > -1 && c < letters.size) {
                        onChooseLetterChangedListener?.onChooseLetter(letters[c])
                        choose = c
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> if (oldChoose != c && onChooseLetterChangedListener != null) {
                if (c > -1 && c < letters.size) {
                    onChooseLetterChangedListener?.onChooseLetter(letters[c])
                    choose = c
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                showBackground = false
                choose = -1
                onChooseLetterChangedListener?.onNoChooseLetter()
                invalidate()
            }
        }
        // Every event is reported as consumed, so the view keeps receiving the move and up events
        // of a gesture.
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    fun setOnTouchingLetterChangedListener(
            onChooseLetterChangedListener: OnChooseLetterChangedListener) {
        this.onChooseLetterChangedListener = onChooseLetterChangedListener
    }

    interface OnChooseLetterChangedListener {
        fun onChooseLetter(s: String)

        fun onNoChooseLetter()
    }

}
