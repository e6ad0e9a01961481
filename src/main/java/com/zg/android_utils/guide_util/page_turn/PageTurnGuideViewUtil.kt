/*
 * Shows the page-turn guide overlay over a given view. It dims the screen, highlights the view,
 * adds a PageTurnComponent and shows the created Guide on the activity. The Guide is kept in a
 * field so the component's jump callback can dismiss it.
 */
package com.zg.android_utils.guide_util.page_turn

import android.app.Activity
import android.view.View

import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener

class PageTurnGuideViewUtil {

    private var guide: Guide? = null

    /**
     * 显示 翻页 引导蒙板
     */
    fun showPageTurnGuideView(activity: Activity?, view: View) {
        val builder = GuideBuilder()
        builder
            .setTargetView(view)
            .setAlpha(153)//设置引导层背景透明度
            .setHighTargetGraphStyle(0)//设置高亮模式
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
            }

            override fun onDismiss() {
            }
        })
        builder.addComponent(PageTurnComponent(object : ComponentJumpNextRepeatSureListener {
            override fun jumpClick() {
                // guide is assigned before show(), so it is set by the time the user can tap. Each
                // call replaces it with the newest guide.
                guide!!.dismiss()
            }

            override fun repeatClick() {
            }

            override fun sureClick() {
            }

            override fun nextClick(currentIndex: Int) {
            }

            override fun upStepClick(currentIndex: Int) {
            }
        }))
        guide = builder.createGuide()
        // 部分蒙层跟随起始位置变化而变化
        guide!!.setShouldCheckLocInWindow(true)
        guide!!.show(activity)
    }
}
