/*
 * Callback contract for signalling that a guide page flow has ended.
 */
package com.cyviro.smart_message.util.guide

/**
 * 引导页结束监听。
 */
interface GuideViewFinishListener {

    fun finish()
}
