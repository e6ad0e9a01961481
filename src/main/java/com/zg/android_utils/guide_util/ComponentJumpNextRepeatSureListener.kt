package com.zg.android_utils.guide_util

/**
 *desc   : 跳过，重页，下一步，确定监听回调
 */
interface ComponentJumpNextRepeatSureListener {
    /**
     * 跳过
     */
    fun jumpClick()

    /**
     * 重复本页
     */
    fun repeatClick()

    /**
     * 下一步
     * currentIndex：当前提示页的index
     */
    fun nextClick(currentIndex:Int)

    /**
     * 确定，进入下一页
     */
    fun sureClick()

    /**
     * 上一步
     * currentIndex：当前提示页的index
     */
    fun upStepClick(currentIndex:Int)
}
