/*
 * Shows a draggable notification card as an overlay window on top of each activity that asks for
 * it, walking through the action list held by ActionGlobalManager. showView builds window
 * parameters from the activity's window token, adds the card once per activity class, then
 * refreshAllView rebinds every stored card and drops those whose activity is finishing. One shared
 * dataIndex points into the action list; the arrow buttons move it and getDataIndex wraps it, so
 * every card shows the same item. The ignore and view-detail actions remove items from the
 * manager, and all cards are hidden once the list is empty.
 */
package com.cyviro.smart_message.main_table.actioncenter.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.model.NotifyWindowViewData
import com.cyviro.smart_message.main_table.actioncenter.service.ActionService
import com.cyviro.smart_message.main_table.actioncenter.utils.ActionGlobalManager
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.im.bean.NotifyWindowBean
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.util_common.EaseImageView

import java.util.LinkedHashMap

import util.StringUtils
import util.toast.ToastUtil

object NotifyWindowView {
    /**
     * Replaced by a new instance on every initWindow call, so a card added earlier keeps the
     * params object it was created with and its drag position is not reset by later calls.
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    /**
     * Keyed by the activity's simple class name, so two live instances of the same activity class
     * share one card entry; insertion order sets the order in which refreshAllView rebinds cards.
     */
    private var dataMap =  LinkedHashMap<String, NotifyWindowViewData>()


    /**
     * Builds params for a full-width, content-high card pinned to the top centre; the window token
     * ties the overlay to this activity's window.
     */
    fun initWindow(ac: Activity) {
        layoutParams = WindowManager.LayoutParams()
        layoutParams!!.format = PixelFormat.RGBA_8888
        layoutParams!!.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE


        layoutParams!!.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        //给它配置一个WindowToken
        layoutParams!!.token = ac.window.decorView.windowToken

    }

    private var dataIndex = 0
    /**
     * Wraps dataIndex into the list and stores the result as well as returning it. With 3 items,
     * -1 becomes 2 and 3 becomes 0; a null list resets it to 0. Callers check that the list is
     * non-empty before indexing with the result.
     */
    fun getDataIndex(list: List<NotifyWindowBean>?): Int {
        if(list != null){
            if(dataIndex < 0) {
                dataIndex = list.lastIndex
            }
            else if(dataIndex > list.lastIndex){
                dataIndex = 0
            }
        }
        else{
            dataIndex = 0
        }
        return dataIndex
    }

    private var isShowing = false
    fun showView(ac: Activity) {
        initWindow(ac)
        // A card is created only when this activity class has none and the activity is not
        // finishing; otherwise the existing cards are just rebound. initWindow still runs in both
        // cases.
        if(dataMap[ac.javaClass.simpleName] == null && !ac.isFinishing) {
            val window = ac.window
            val windowManager = window.windowManager
            //加载悬浮窗布局，用于装需要展示的内容
            val view = LayoutInflater.from(ac).inflate(R.layout.layout_window_notify, null)
            //将view添加到windowManager上，layoutParams就是它的参数
            window.windowManager.addView(view, layoutParams)
            // Keeps the activity, view, window manager and params together so drag, refresh and
            // removal reach the window this card was added to.
            val dataView = NotifyWindowViewData(ac, view, windowManager, layoutParams!!)
            dataMap.put(ac.javaClass.simpleName, dataView)
            refreshAllView()
            isShowing = true
        }
        else{
            refreshAllView()
            isShowing = true
        }

    }

    /**
     * Uses an explicit iterator so entries of finishing activities can be removed while looping.
     * Any exception is swallowed, which also stops rebinding the cards after the one that failed.
     */
    fun refreshAllView(){
        try {
            val iterator  = dataMap.entries.iterator()
            while (iterator.hasNext()){
                val entry = iterator.next()
                val data = entry.value
                if (data.activity != null && data.activity!!.isFinishing) {
                    if (data.view?.isAttachedToWindow == true) data.window!!.removeViewImmediate(data.view)
                    iterator.remove()
                    continue
                }
                val view = data.view
                // Rebinds data and re-installs all listeners on every refresh, so each card always
                // reflects the current dataIndex.
                initView(view, data.activity!!)
            }
        }
        catch (e: Exception){}
    }

    /**
     * Every view still attached is removed from its window manager, and the map is cleared.
     */
    fun hideAllView(){
        for (entry in dataMap.entries) {
            val data = entry.value
            // Entries with a null activity are not detached here but are still dropped by the
            // clear below.
            if (data.activity != null && data.view?.isAttachedToWindow == true) {
                data!!.window!!.removeViewImmediate(data.view)
            }
        }
        dataMap.clear()
        isShowing = false
    }

    /**
     * Removes the card registered under this activity's class name. If the removal throws, the
     * exception is swallowed and the entry stays in the map, because the map removal comes after
     * it.
     */
    fun removeActivityWindow(ac: Activity){
        try {
            val activityName = ac.javaClass.simpleName
            val data = dataMap[activityName]
            if(data != null){
                data!!.window!!.removeViewImmediate(data.view)
                dataMap.remove(activityName)
            }
        }
        catch (e: Exception){
        }
    }

    /**
     * 绑定悬浮窗控件的数据、拖动和点击事件
     */
    private fun initView(view: View?, ac: Activity) {
        // The view must be non-null and the inflated layout must contain every id looked up here.
        val iv_pic: EaseImageView = view!!.findViewById<View>(R.id.iv_pic) as EaseImageView
        val tv_content: TextView =  view!!.findViewById<View>(R.id.tv_content) as TextView
        val tv_title: TextView =  view!!.findViewById<View>(R.id.tv_title) as TextView
        val tv_left: TextView =  view!!.findViewById<View>(R.id.tv_left) as TextView
        val tv_right: TextView =  view!!.findViewById<View>(R.id.tv_right) as TextView
        val tv_ignore_now: TextView =  view!!.findViewById<View>(R.id.tv_ignore_now) as TextView
        val tv_ignore_all: TextView =  view!!.findViewById<View>(R.id.tv_ignore_all) as TextView
        val tv_see: TextView =  view!!.findViewById<View>(R.id.tv_see) as TextView
        val tv_index: TextView =  view!!.findViewById<View>(R.id.tv_index) as TextView
        val ll_root: LinearLayout =  view!!.findViewById<View>(R.id.ll_root) as LinearLayout

        //设置监听浮动窗口的触摸移动
        var lastY = 0
        // The lambda captures lastY and paramY, so each card keeps its own drag origin between
        // touch-down and move.
        var paramY = 0
        ll_root.setOnTouchListener { v, event ->
            if(dataMap[ac.javaClass.simpleName] != null
                && !ac.isFinishing) {
                // Only vertical dragging: new y is the params y at touch-down plus finger travel.
                // Touching down at rawY 400 with y 0 and moving to 460 sets y to 60 and relayouts
                // the window.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        //手指按下屏幕时参数初始化
                        lastY = event.rawY.toInt()
                        paramY = dataMap[ac.javaClass.simpleName]!!.params!!.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        //手指移动的过程中更新浮动窗口的状态
                        val dy = event.rawY.toInt() - lastY
                        dataMap[ac.javaClass.simpleName]!!.params!!.y = paramY + dy
                        //更新悬浮窗控件布局
                        dataMap[ac.javaClass.simpleName]!!.window!!.updateViewLayout(
                            dataMap[ac.javaClass.simpleName]!!.view, dataMap[ac.javaClass.simpleName]!!.params
                        )
                    }
                }
            }
            // Every touch on the root is consumed, even when the card is no longer in the map or
            // the activity is finishing.
            return@setOnTouchListener true
        }

        setViewData(tv_ignore_now, tv_ignore_all, iv_pic, tv_left, tv_right, tv_content, tv_title, ll_root, tv_index, ac)

        tv_left.setOnClickListener {
            val actionList = ActionGlobalManager.instance?.actionList
            // Step back one item with wraparound, bind this card, then rebind all cards so they
            // show the same item.
            dataIndex--
            getDataIndex(actionList)
            setViewData(tv_ignore_now, tv_ignore_all, iv_pic, tv_left, tv_right, tv_content, tv_title, ll_root, tv_index, ac)
            refreshAllView()
        }

        tv_right.setOnClickListener {
            val actionList = ActionGlobalManager.instance?.actionList
            dataIndex++
            getDataIndex(actionList)
            setViewData(tv_ignore_now, tv_ignore_all, iv_pic, tv_left, tv_right, tv_content, tv_title, ll_root, tv_index, ac)
            refreshAllView()
        }

        // Removes the current item from the manager and rebinds. When the list is empty,
        // setViewData changes nothing, so the old content stays until hideAllView removes every
        // card.
        tv_ignore_now.setOnClickListener {
            //忽略当前
            ActionGlobalManager.instance!!.removeCurrent()
            setViewData(tv_ignore_now, tv_ignore_all, iv_pic, tv_left, tv_right, tv_content, tv_title, ll_root, tv_index, ac)
            refreshAllView()
            val actionList = ActionGlobalManager.instance?.actionList
            if(actionList == null || actionList!!.size == 0){
                hideAllView()
            }
        }

        // Clears every pending item, then removes all cards.
        tv_ignore_all.setOnClickListener {
            //忽略全部
            ActionGlobalManager.instance!!.clear()
            hideAllView()
        }
        // Expects a non-empty list when tapped. Only a detail response with a non-empty link
        // counts as success, and then the item is removed the same way as ignore-current; an error
        // leaves the card unchanged.
        tv_see.setOnClickListener {
            //查看当前详情
            getDetail(getCurrentData()!!.actionId, ac, object : LoadListener {
                override fun onSuccess(totalSize: Int) {
                    //忽略当前
                    ActionGlobalManager.instance!!.removeCurrent()
                    setViewData(tv_ignore_now, tv_ignore_all, iv_pic, tv_left, tv_right, tv_content, tv_title, ll_root, tv_index, ac)
                    refreshAllView()
                    val actionList = ActionGlobalManager.instance?.actionList
                    if(actionList == null || actionList!!.size == 0){
                        hideAllView()
                    }
                }

                override fun onError() {
                }

            })
        }
    }

    /**
     * Goes through getDataIndex, so reading the current item also wraps dataIndex back into range.
     */
    fun getCurrentData(): NotifyWindowBean?{
        val actionList = ActionGlobalManager.instance?.actionList
        if(actionList != null && actionList!!.size > 0){
            return actionList[getDataIndex(actionList)]
        }
        return null
    }

    /**
     * Returns the item after index with wraparound, without touching dataIndex; with 3 items,
     * index 2 gives item 0.
     */
    fun getNextData(index: Int): NotifyWindowBean?{
        var nextIndex = index + 1
        val actionList = ActionGlobalManager.instance?.actionList
        if(actionList != null && actionList!!.size > 0){
            if(nextIndex > actionList!!.lastIndex){
                nextIndex = 0
            }
            return actionList[nextIndex]
        }
        return null
    }

    /**
     * Returns the item before index with wraparound; index 0 gives the last item.
     */
    fun getBeforeData(index: Int): NotifyWindowBean?{
        val actionList = ActionGlobalManager.instance?.actionList
        var beforeIndex = index - 1
        if(actionList != null && actionList!!.size > 0){
            if(beforeIndex < 0){
                beforeIndex = actionList.lastIndex

            }
            return actionList[beforeIndex]
        }
        return null
    }

    /**
     * Binds the current item into one card's views. When the list is null or empty, nothing is
     * changed.
     */
    fun setViewData(tvCurrent: TextView, tvAll: TextView, ivPic: EaseImageView, tvLeft: TextView, tvRight: TextView,
                    tvContent: TextView, tvTitle: TextView, llRoot: LinearLayout, tvIndex: TextView, ac: Activity){
        //显示数据
        val actionList = ActionGlobalManager.instance?.actionList
        if(actionList != null && actionList!!.size > 0){
            // The logo view is hidden when the item has no logo. The image load still runs, with
            // the same drawable used as placeholder and error image.
            if(StringUtils.isEmpty(actionList[getDataIndex(actionList)].categoryLogo)){
                ivPic.visibility = View.GONE
            }
            else{
                ivPic.visibility = View.VISIBLE
            }
            Glide.with(ac).load(actionList[getDataIndex(actionList)].categoryLogo)
                .placeholder(R.drawable.icon_action_load_pic)
                .error(R.drawable.icon_action_load_pic).into(ivPic)
            // With more than one item, the arrows show the neighbouring titles and the
            // ignore-current button is visible. With a single item, these views are hidden and the
            // ignore-all label switches to different text.
            if(actionList!!.size > 1) {
                tvCurrent.visibility = View.VISIBLE
                tvLeft.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE
                tvLeft.text = getBeforeData(getDataIndex(actionList))!!.title
                tvRight.text = getNextData(getDataIndex(actionList))!!.title
                tvAll.text = "忽略全部"
            }
            else{
                tvLeft.visibility = View.GONE
                tvRight.visibility = View.GONE
                tvCurrent.visibility = View.GONE
                tvAll.text = "稍后处理"
            }
            // Content is category, colon, title, a space, then the body. For category "A", title
            // "B" and body "C" the text is "A:B C"; the first colour covers 0 to 3 and the second
            // covers 3 to 5.
            val categoryAndTitle = getCurrentData()!!.categoryName + ":" + getCurrentData()!!.title
            val content = categoryAndTitle + " " + getCurrentData()!!.content
            val contentSpan = SpannableString(content);
            val categoryAndTitleLength = categoryAndTitle.length
            val contentLength = content.length
            contentSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#1F2329")),
                0,
                categoryAndTitleLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            contentSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#8F959e")),
                categoryAndTitleLength,
                contentLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            tvContent.text = (contentSpan)

            tvTitle.text = getCurrentData()!!.actionTypeName
            // Builds "(position/size)" with the position coloured separately. With dataIndex 1 and
            // 12 items the text is "(2/12)": span 0 to 1 covers the bracket, 1 to 2 the number,
            // and 2 to 6 the rest.
            if(actionList!!.size > 1) {
                val index = (dataIndex+1).toString()
                val size = actionList.size.toString()
                val index_size = "(" + index + "/" + size + ")"
                val indexSpan = SpannableString(index_size);
                indexSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#8F959e")),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                indexSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#397AFF")),
                    1,
                    index.length+1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                indexSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#8F959e")),
                    index.length+1,
                    index_size.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                tvIndex.text = (indexSpan)
            }
            else{
                // A single item always shows a fixed one-based label.
                tvIndex.text = "(1)"
            }
        }
    }

    /**
     * Fetches the detail link for an action. A null id only shows a toast and never calls the
     * listener.
     */
    fun getDetail(actionId: String?, context: Context, listener: LoadListener) {
        if(actionId == null){
            ToastUtil.showToast("查看详情失败")
            return
        }
        // The request carries the action id and the platform id.
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = actionId
        map["platformId"] = CommonVariable.PLATFORM_ID
        RetrofitHandler.getService(ActionService::class.java)
            .getCardDetail(map)
            .subscribe(object : ProgressSubscriber<JsonObjectResult<ActionAllResponse.ActionRetVoList>>(context, false) {
                override fun onSuccess(response: JsonObjectResult<ActionAllResponse.ActionRetVoList>?) {
                    super.onSuccess(response)
                    // Assumes a non-null response. The listener's onSuccess runs before the web
                    // page is opened, so the caller removes the item first. An empty link only
                    // shows a toast, and the listener is not called.
                    val href = response!!.data.href
                    if (StringUtils.isEmpty(href)) {
                        ToastUtil.showToast("查看详情失败")
                    } else {
                        listener.onSuccess(0)
                        App.startWebForResult(context, href, null, null, null, false)
                    }
                }
                // Request failures are reported through the listener's onError.
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    listener.onError()
                }
            })
            ?: ToastUtil.showToast("查看详情失败")
    }
}
