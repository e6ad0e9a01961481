/*
 * Runs a fixed three-step highlight guide over a list of views and records completion when the
 * last step moves on. showActionGuideView picks the step by index and calls one of three show
 * methods. Each method builds a guide around the target view, with a component whose buttons only
 * record a choice in dismissStyle and dismiss publicGuideExtra. The guide's dismiss callback then
 * reads dismissStyle and calls the caller's listener, which for steps 0 and 1 re-enters
 * showActionGuideView with the next index. Both fields are shared by every step, so only one guide
 * is tracked at a time.
 */
package com.cyviro.smart_message.util.guide.action

import android.app.Activity
import android.view.View
import cache.PrefManager
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener

class ActionGuideViewUtil {

    /**
     * The guide currently on screen. Each show call replaces it, and the component buttons use it
     * to dismiss, so it is assigned before show.
     */
    private var publicGuideExtra: Guide? = null
    /**
     * -1 means no button was pressed, and the dismiss callbacks treat it like next. It is reset to
     * -1 before each guide is shown.
     */
    private var dismissStyle = -1//0:跳过;1:下一步;2:上一步。

    /**
     * 启动步骤引导页。
     */
    fun showActionGuideView(activity: Activity?, viewList: ArrayList<View>, showIndex: Int) {
        // An index at or past the list size shows nothing. With two views, index 2 returns here,
        // so the step that saves completion is never reached.
        if (viewList.size <= showIndex)
            return

        // Indices above 2 match no branch and also show nothing.
        when (showIndex) {
            0 -> {//显示步骤任务。
                val targetView = viewList[showIndex]
                showMustActionGuideView(activity, targetView, showIndex, viewList.size,
                        object : ComponentJumpNextRepeatSureListener {

                            // Called from inside the old guide's dismiss callback with position +
                            // 1, so step 0 opens step 1. The nested call replaces publicGuideExtra
                            // and resets dismissStyle.
                            override fun nextClick(currentIndex: Int) {
                                showActionGuideView(activity, viewList,  currentIndex)
                            }

                            // Back, skip, repeat and confirm do nothing here, so skipping at step
                            // 0 ends the chain without saving completion.
                            override fun upStepClick(currentIndex: Int) {

                            }

                            override fun jumpClick() {
                            }

                            override fun repeatClick() {
                            }

                            override fun sureClick() {
                            }
                        })
            }
            1 -> {//显示必知任务。
                val targetView = viewList[showIndex]
                showMustKnowGuideView(activity, targetView, showIndex, viewList.size,
                        object : ComponentJumpNextRepeatSureListener {

                            override fun nextClick(currentIndex: Int) {
                                showActionGuideView(activity, viewList, currentIndex)
                            }

                            override fun upStepClick(currentIndex: Int) {
                            }

                            override fun jumpClick() {
                            }

                            override fun repeatClick() {
                            }

                            override fun sureClick() {
                            }
                        })
            }
            2 -> {//显示最后一步引导。
                val targetView = viewList[showIndex]
                showActionLeftGuideView(activity, targetView, showIndex, viewList.size,
                        object : ComponentJumpNextRepeatSureListener {

                            // Reached on next, on sure (which this step's component maps to next)
                            // or on a dismiss with no button pressed. It passes the current user's
                            // id to PrefManager.saveActionStatus.
                            override fun nextClick(currentIndex: Int) {
                                //结束新手引导。
                                val userInfo = PrefManager.getUserMessage()
                                PrefManager.saveActionStatus(userInfo.id)
                            }

                            // Back at the last step does nothing, so step 1 is not reopened.
                            override fun upStepClick(currentIndex: Int) {

                            }

                            override fun jumpClick() {

                            }

                            override fun repeatClick() {
                            }

                            override fun sureClick() {
                            }
                        })
            }

        }
    }

    //开始引导页(必做任务);
    fun showMustActionGuideView(activity: Activity?,
                                view: View,
                                position: Int,
                                max: Int,
                                listener: ComponentJumpNextRepeatSureListener?) {
        // Steps 0 and 1 highlight with graph style 0 and a corner of 10. The last step uses style
        // 1 with no corner set.
        val builder = GuideBuilder()
        builder.setTargetView(view)
                .setAlpha(120)
                .setHighTargetGraphStyle(0)
                .setHighTargetCorner(10)                    //设置轮廓圆角大小 ；
        // View.left and right are offsets inside the parent and read 0 before layout, so the view
        // should already be laid out when this runs.
        val leftMargin = view.left                          //控件左边位置 ；
        val rightMargin = view.right                        //控件右边位置 ；
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

            override fun onShown() {
            }

            // Maps the recorded choice to the listener: -1 or 1 calls nextClick(position + 1), 2
            // calls upStepClick(position - 1), and any other value, such as 0, calls jumpClick. At
            // position 1 this gives 2 for next and 0 for back.
            override fun onDismiss() {
                if (listener != null) {
                    if (dismissStyle == -1) {
                        //后台逻辑：下一步。
                        listener.nextClick(position + 1)
                    } else if (dismissStyle == 1) {
                        //用户主动点击:下一步。
                        listener.nextClick(position + 1)
                    } else if (dismissStyle == 2) {
                        //用户主动点击:上一步。
                        listener.upStepClick(position - 1)
                    } else {
                        //用户主动点击：跳过。
                        listener.jumpClick()
                    }
                }
            }
        })
        // The buttons only store the choice and dismiss, and navigation happens in onDismiss, so
        // every exit runs through one place. Repeat and sure are ignored in this component.
        builder.addComponent(MustActionComponent(object : ComponentJumpNextRepeatSureListener {

            override fun jumpClick() {
                //跳过。
                dismissStyle = 0
                publicGuideExtra!!.dismiss()
            }

            override fun nextClick(currentIndex: Int) {
                //下一步。
                dismissStyle = 1
                publicGuideExtra!!.dismiss()
            }

            override fun upStepClick(currentIndex: Int) {
                //上一步。
                dismissStyle = 2
                publicGuideExtra!!.dismiss()
            }

            override fun repeatClick() {
                //再接再厉。
            }

            override fun sureClick() {
                //知道了。
            }

        }, position, max, leftMargin, rightMargin, 0))
        // The guide is stored before show so button callbacks can reach it. dismissStyle is reset
        // afterwards so a choice from the previous step does not carry into this one.
        publicGuideExtra = builder.createGuide()
        dismissStyle = -1
        publicGuideExtra!!.setShouldCheckLocInWindow(true)
        publicGuideExtra!!.show(activity)
    }

    //显示引导页(必知任务)。
    fun showMustKnowGuideView(activity: Activity?,
                              view: View,
                              position: Int,
                              max: Int,
                              listener: ComponentJumpNextRepeatSureListener?) {
        val builder = GuideBuilder()
        builder.setTargetView(view)
                .setAlpha(120)
                .setHighTargetGraphStyle(0)
                .setHighTargetCorner(10)                    //设置轮廓圆角大小 ；
        val leftMargin = view.left                          //控件左边位置 ；
        val rightMargin = view.right                        //控件右边位置 ；
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

            override fun onShown() {
            }

            override fun onDismiss() {
                if (listener != null) {
                    if (dismissStyle == -1) {
                        //后台逻辑：下一步。
                        listener.nextClick(position + 1)
                    } else if (dismissStyle == 1) {
                        //用户主动点击:下一步。
                        listener.nextClick(position + 1)
                    } else if (dismissStyle == 2) {
                        //用户主动点击:上一步。
                        listener.upStepClick(position - 1)
                    } else {
                        //用户主动点击：跳过。
                        listener.jumpClick()
                    }
                }
            }
        })
        // Same wiring as showMustActionGuideView; only the component class differs.
        builder.addComponent(MustKnowComponent(object : ComponentJumpNextRepeatSureListener {

            override fun jumpClick() {
                //跳过。
                dismissStyle = 0
                publicGuideExtra!!.dismiss()
            }

            override fun nextClick(currentIndex: Int) {
                //下一步。
                dismissStyle = 1
                publicGuideExtra!!.dismiss()
            }

            override fun upStepClick(currentIndex: Int) {
                //上一步。
                dismissStyle = 2
                publicGuideExtra!!.dismiss()
            }

            override fun repeatClick() {
                //再接再厉。
            }

            override fun sureClick() {
                //知道了。
            }

        }, position, max, leftMargin, rightMargin, 0))
        // Same order as the step-0 guide: store the guide, reset the choice, then show.
        publicGuideExtra = builder.createGuide()
        dismissStyle = -1
        publicGuideExtra!!.setShouldCheckLocInWindow(true)
        publicGuideExtra!!.show(activity)
    }

    //显示引导页(左侧组件)。
    fun showActionLeftGuideView(activity: Activity?,
                                view: View,
                                position: Int,
                                max: Int,
                                listener: ComponentJumpNextRepeatSureListener?) {
        // No corner size is set for graph style 1.
        val builder = GuideBuilder()
        builder.setTargetView(view)
                .setAlpha(120)
                .setHighTargetGraphStyle(1)
        val leftMargin = view.left                          //控件左边位置 ；
        val rightMargin = view.right                        //控件右边位置 ；
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

            override fun onShown() {
            }

            override fun onDismiss() {
                if (listener != null) {
                    if (dismissStyle == -1) {
                        //后台逻辑：下一步。
                        listener.nextClick(position + 1)
                    } else if (dismissStyle == 1) {
                        //用户主动点击:下一步。
                        listener.nextClick(position + 1)
                    } else if (dismissStyle == 2) {
                        //用户主动点击:上一步。
                        listener.upStepClick(position - 1)
                    } else {
                        //用户主动点击：跳过。
                        listener.jumpClick()
                    }
                }
            }
        })
        builder.addComponent(MustActionLeftComponent(object : ComponentJumpNextRepeatSureListener {

            override fun jumpClick() {
                //跳过。
                dismissStyle = 0
                publicGuideExtra!!.dismiss()
            }

            override fun nextClick(currentIndex: Int) {
                //下一步。
                dismissStyle = 1
                publicGuideExtra!!.dismiss()
            }

            override fun upStepClick(currentIndex: Int) {
                //上一步。
                dismissStyle = 2
                publicGuideExtra!!.dismiss()
            }

            override fun repeatClick() {
                //再接再厉。
            }

            // Unlike the other two components, sure here records next, so confirming the last step
            // reaches the completion save in showActionGuideView.
            override fun sureClick() {
                //知道了。
                dismissStyle = 1
                publicGuideExtra!!.dismiss()
            }

        }, position, max, leftMargin, rightMargin, 0))
        // The guide is stored, the choice reset and the guide shown in the same order as the other
        // two steps.
        publicGuideExtra = builder.createGuide()
        dismissStyle = -1
        publicGuideExtra!!.setShouldCheckLocInWindow(true)
        publicGuideExtra!!.show(activity)
    }
}
