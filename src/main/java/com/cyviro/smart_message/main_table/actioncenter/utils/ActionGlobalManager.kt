/*
 * Keeps a process-wide first-in, first-out queue of NotifyWindowBean popups behind a lazily
 * created shared instance. Callers push beans and ask canShow, then read the head through nextIf
 * and drop it with removeCurrent before showing the next. The queue sits in the companion object,
 * so every instance shares it.
 */
package com.cyviro.smart_message.main_table.actioncenter.utils

import com.im.bean.NotifyWindowBean
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import util.LogUtil

class ActionGlobalManager() {

    private val TAG = "ActionGlobalManager"

    private var mBeanBase: NotifyWindowBean? = null

    companion object {
        private var mInstance: ActionGlobalManager? = null
        private val queue: Queue<NotifyWindowBean> = ConcurrentLinkedQueue()

        val instance: ActionGlobalManager
            get() {
                if (mInstance == null) {
                    synchronized(ActionGlobalManager::class.java) {
                        if (mInstance == null) {
                            mInstance = ActionGlobalManager()
                        }
                    }
                }
                return mInstance!!
            }
    }

    /**
     * 判断是否允许显示
     * 最多显示两条
     *
     * @return 是否允许显示
     */
    fun canShow(): Boolean {
        // The head being shown counts too: one showing plus one waiting gives a size of 2, so a
        // third is refused.
        return queue.size < 2
    }

    fun pushToQueue(bean: NotifyWindowBean?) {
        if (bean != null)
            queue.add(bean)
    }

    val nextIf: NotifyWindowBean?
        get() {
            if (queue.isEmpty()) {
                return null
            }
            oderDialog()
            //取出的可被推出的弹窗
            mBeanBase = queue.element()
            if (mBeanBase != null) {
                return mBeanBase
            }

            LogUtil.i(TAG, "任务队列为空...")
            return mBeanBase
        }

    //清除之前的弹窗
    fun clear() {
        queue?.clear()
    }

    //移除正在进行展示的（当前），执行下一个弹窗之前
    private fun removeTopTask() {
        queue.poll()
    }

    fun removeCurrent() {
        // remove() throws NoSuchElementException on an empty queue, whereas poll() in
        // removeTopTask returns null.
        queue?.remove()
    }

    val actionList: List<NotifyWindowBean>? get() {
        // Returns a copied list, so changing it leaves the queue untouched.
        return queue?.toMutableList()
    }

    private fun oderDialog() {
    }
}
