/*
 * Builds the action-center channel's screen in code: a title bar with two tabs and a classify
 * button, a hidden tips bar, and a frame that holds the received and initiated child fragments.
 * showChild depends on contentId and the tab views, which initContentView sets, so initContentView
 * must run before the first showChild. Child pages reach this fragment through parentFragment to
 * report header state, show tips or request counts. getAllCount posts the unread totals on the
 * EventBus for the main table's channel badge.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cache.PrefManager
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentActionParentBinding
import com.cyviro.smart_message.main_table.actioncenter.model.AllCountResponse
import com.cyviro.smart_message.main_table.actioncenter.service.ActionService
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.im.base.Event
import com.im.event_bus.EventBus
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber

/**
 * 行动中心频道：顶部“我收到的 / 我发起的”切换两个子页面，右上角打开按应用分类的行动（ActionLeftFragment），
 * 下方为提示条。子页面通过 parentFragment 调用这里的方法。
 */
class TopParentFragment : BaseFragment() {

    private lateinit var binding: FragmentActionParentBinding
    private var titleLayout: View? = null
    private var tvReceive: TextView? = null
    private var tvInitiated: TextView? = null
    private var tvTips: TextView? = null

    /**
     * 打开分类行动的按钮（也用于引导）
     */
    var slide: View? = null
        /**
         * Read-only from outside; it is assigned once in initContentView to the classify text
         * view.
         */
        private set

    private var receiveFragment: ReceiveActionFragment? = null
    private var initiatedFragment: InitiatedActionFragment? = null

    /**
     * Id of the frame that holds the child fragments. It is generated at runtime in
     * initContentView and stays 0 until then.
     */
    private var contentId = 0

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_action_parent, container, false)
        // The binding's root is cast to LinearLayout and filled here, so the layout's root must be
        // a LinearLayout.
        initContentView(binding.root as LinearLayout)
        tvReceive?.setOnClickListener { showChild(0) }
        tvInitiated?.setOnClickListener { showChild(1) }
        slide?.setOnClickListener {
            val intent = Intent(activity, ContainerActivity::class.java)
            // ContainerActivity receives the fragment class under FRAGMENT_NAME; a Class object
            // goes in as a Serializable extra.
            intent.putExtra("FRAGMENT_NAME", ActionLeftFragment::class.java)
            startActivity(intent)
        }
        tvTips?.setOnClickListener { setTipsGone() }
        return binding
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result, so 8 dp on a 2.75
     * density screen gives 22 px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun newTitleText(text: String, color: String): TextView {
        val textView = TextView(context)
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor(color))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        textView.setPadding(dp(8f), 0, dp(8f), 0)
        return textView
    }

    /**
     * 标题栏（我收到的、我发起的、分类）、提示条、子页面容器
     */
    private fun initContentView(root: LinearLayout) {
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.parseColor("#F5F6F7"))
        val title = LinearLayout(context)
        title.orientation = LinearLayout.HORIZONTAL
        title.gravity = Gravity.CENTER_VERTICAL
        title.setPadding(dp(8f), 0, dp(8f), 0)
        val receive = newTitleText("我收到的", "#3E7EFF")
        val initiated = newTitleText("我发起的", "#1F2329")
        val classify = newTitleText("分类", "#3E7EFF")
        title.addView(receive, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        title.addView(initiated, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // An empty view with weight 1 takes the leftover width, which pushes the classify button
        // to the right end.
        title.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        title.addView(classify, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48f)))

        val tips = TextView(context)
        tips.setBackgroundColor(Color.parseColor("#E8F0FF"))
        tips.setTextColor(Color.parseColor("#3E7EFF"))
        tips.setPadding(dp(12f), dp(8f), dp(12f), dp(8f))
        tips.visibility = View.GONE
        root.addView(tips, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val content = FrameLayout(requireContext())
        // A generated id is needed because the frame is created in code, and the fragment
        // transactions add children by container id.
        contentId = View.generateViewId()
        content.id = contentId
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        titleLayout = title
        tvReceive = receive
        tvInitiated = initiated
        tvTips = tips
        slide = classify
    }

    override fun initData() {
        showChild(0)
        getAllCount()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // the received list's guide, held back while another channel was shown, once its header is there
        val receive = receiveFragment ?: return
        // Without a stored user there is no id to check the guide flag against, so nothing
        // happens.
        val user = PrefManager.getUserMessage() ?: return
        // Nothing happens when the channel becomes hidden, or when the guide flag for this user is
        // already set.
        if (isVisibleToUser && receive.mAdapter?.headerHolder != null && !PrefManager.getActionGuiStatus(user.id)) {
            receive.initGuideView()
        }
    }

    /**
     * 0 我收到的，1 我发起的
     */
    private fun showChild(index: Int) {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        // The received fragment is created on the first call whatever the index, so it always
        // exists after that call.
        if (receiveFragment == null) {
            receiveFragment = ReceiveActionFragment()
            transaction.add(contentId, receiveFragment!!)
        }
        // The initiated fragment is created lazily, only the first time index 1 is chosen. This
        // flag also triggers the one-off load below.
        val firstInitiated = index == 1 && initiatedFragment == null
        if (firstInitiated) {
            initiatedFragment = InitiatedActionFragment()
            transaction.add(contentId, initiatedFragment!!)
        }
        // Index 0 shows the received page and hides the initiated one, which is null until first
        // opened, so then nothing is hidden. Index 1 swaps them.
        val show: Fragment? = if (index == 0) receiveFragment as Fragment? else initiatedFragment as Fragment?
        val hide: Fragment? = if (index == 0) initiatedFragment as Fragment? else receiveFragment as Fragment?
        show?.let { transaction.show(it) }
        hide?.let { transaction.hide(it) }
        transaction.commitAllowingStateLoss()
        if (firstInitiated) {
            // the initiated page loads nothing by itself (its initData is empty): its first page is loaded once its view exists
            manager.executePendingTransactions()
            // Later switches to index 1 skip this block, because firstInitiated is true only while
            // initiatedFragment was still null.
            initiatedFragment!!.getInitData(false)
        }
        // The active tab is blue (#3E7EFF) and the other dark (#1F2329), matching the colours the
        // tabs start with in initContentView.
        tvReceive?.setTextColor(Color.parseColor(if (index == 0) "#3E7EFF" else "#1F2329"))
        tvInitiated?.setTextColor(Color.parseColor(if (index == 1) "#3E7EFF" else "#1F2329"))
    }

    /**
     * 获取行动中心的未读数，更新主页频道角标
     */
    fun getAllCount() {
        // Without a stored user's actorId no request is sent.
        val actorId = PrefManager.getUserMessage()?.actorId ?: return
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        map["platformId"] = CommonVariable.PLATFORM_ID
        RetrofitHandler.getService(ActionService::class.java).getAllCount(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<AllCountResponse>?>() {
                override fun onSuccess(t: JsonObjectResult<AllCountResponse>?) {
                    super.onSuccess(t)
                    val count = t?.data ?: return
                    // Missing counts are sent as 0. SHOW_VIEW_INDEX tells receivers which
                    // main-table channel the numbers belong to.
                    EventBus.getDefault().post(Event.AllUnReadNumberInMainTable(SHOW_VIEW_INDEX, count.circleCount ?: 0, count.digitalCount ?: 0))
                }
            })
    }

    /**
     * 子页面滚动到吸顶时标题栏变为白底
     */
    fun setParentTitleColor(isCeiling: Boolean) {
        // #F5F6F7 matches the root background set in initContentView, so the bar blends in when
        // not pinned.
        titleLayout?.setBackgroundColor(Color.parseColor(if (isCeiling) "#FFFFFF" else "#F5F6F7"))
    }

    /**
     * 展开顶部标题栏
     */
    fun setAppBarExpand() {
        // Only restores visibility; nothing in this class hides the title bar.
        titleLayout?.visibility = View.VISIBLE
    }

    fun setTipsText(tip: String) {
        // A tap on the bar hides it again through setTipsGone.
        tvTips?.text = tip
        tvTips?.visibility = View.VISIBLE
    }

    fun setTipsGone() {
        tvTips?.visibility = View.GONE
    }

    companion object {
        /**
         * 主页中行动中心频道的 showViewIndex
         */
        const val SHOW_VIEW_INDEX = 3
    }
}
