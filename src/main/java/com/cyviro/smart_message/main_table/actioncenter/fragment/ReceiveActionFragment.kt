/*
 * Shows received action cards as a paged list: getInitData loads the first page and the tab
 * counters, load-more requests the next page using the last card's timestamp as cursor, and scroll
 * and touch handlers keep a collapsed counter bar, a category strip, a pinned copy of the top card
 * and a draggable back-to-top button in step with the list. The adapter is the shared state, and
 * every request builder turns its topSelect (0 to 3) and filter fields into status, type and
 * filter parameters. initView must run first, because it creates both adapters that later calls
 * reach through !!.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cache.PrefManager

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentReceiveActionBinding
import com.cyviro.smart_message.main_table.actioncenter.adapter.MicroSelectAdapter
import com.cyviro.smart_message.main_table.actioncenter.adapter.ReceiveActionAdapter
import com.cyviro.smart_message.main_table.actioncenter.card.MoreBtnAdapter
import com.cyviro.smart_message.main_table.actioncenter.dialog.BottomChooseDialog
import com.cyviro.smart_message.main_table.actioncenter.dialog.ChooseActionCropDialog
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.service.ActionService
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils
import com.cyviro.smart_message.util.guide.action.ActionGuideViewUtil
import com.cyviro.smart_message.widget.CustomDialog
import com.google.gson.Gson
import com.im.base.Event
import com.im.event_bus.EventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber

import java.util.Collections

import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

/**
 * Parent-specific work (title color, tips, app bar, guide slide view) is always behind an is
 * TopParentFragment check, so the fragment still runs under another parent and only skips those
 * calls.
 */
class ReceiveActionFragment : BaseFragment() {
    lateinit var binding: FragmentReceiveActionBinding
    /**
     * Guards onResume so the drag limit of the back-to-top button is computed only on the first
     * resume.
     */
    private var isFirstResume: Boolean = true
    /**
     * Created on first resume to post the delayed drag-limit calculation; onDestroyView clears its
     * pending callbacks.
     */
    private var mHandler: Handler? = null
    /**
     * Set once a drag passes 5 dp, which makes the following ACTION_UP a drag end instead of a
     * tap.
     */
    private var layoutToTopIsMoved = false
    /**
     * Down time of the current gesture; an ACTION_UP within 500 ms of it can count as a tap.
     */
    private var layoutToTopDownTime = 0L
    /**
     * Vertical finger offset since ACTION_DOWN, in raw screen pixels, measured from touchDownY.
     */
    private var moveY = 0f
    private var touchDownY = 0f
    /**
     * Most negative translationY the button may take. It stays 0 until onResume's delayed
     * calculation, and with a limit of 0 the clamp below pins the button at 0, so it cannot be
     * dragged before then.
     */
    private var layoutToTopCanMoveY = 0f
    /**
     * translationY captured at ACTION_DOWN, so each drag continues from where the previous one
     * left the button.
     */
    private var layoutToTopTranslationY = 0f
    /**
     * Vertical layout manager of the card list; both scroll callbacks read the first visible
     * position from it.
     */
    lateinit var manager: LinearLayoutManager
    /**
     * Holds the list data plus the tab selection and filters that every request builder here
     * reads.
     */
    var mAdapter: ReceiveActionAdapter? = null
    /**
     * Category tabs above the list; its selected entry supplies the categoryId through getMircoId.
     */
    var microAdapter: MicroSelectAdapter? = null
    var progressDialog: ProgressSubscriber.CustomProgressDialog? = null
    /**
     * Kept across showings so its selection can survive while a crop filter is active; see
     * showCorpDialog.
     */
    private var cropDialog: ChooseActionCropDialog? = null
    /**
     * Kept so initScrollListener can remove the previous listener before adding a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The manager is created once per fragment instance; initMicroTab sets its orientation and
     * attaches it to the list.
     */
    init {
        manager = LinearLayoutManager(context)
    }

    override fun initData() {
    }

    /**
     * Inflates the binding only once, so a view recreated for the same fragment instance reuses
     * it. Everything is then wired in a fixed order: initMicroTab must run before initEvent and
     * getInitData because both dereference mAdapter. The first data load is requested without a
     * progress dialog.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater!!,
                R.layout.fragment_receive_action,
                container,
                false
            )
        }
        // Both dialogs are rebuilt on each initView call; onDestroyView dismisses the progress
        // dialog.
        progressDialog = ProgressSubscriber.CustomProgressDialog(context, false)
        cropDialog = ChooseActionCropDialog(context!!, R.style.dialog)
        initMicroTab()
        initScrollListener()
        initAbbState()
        initEvent()
        getInitData(false)
        // Paired with unregister in onDestroyView; the two onEventMainThread methods below receive
        // the events.
        EventBus.getDefault().register(this@ReceiveActionFragment)
        toTopLayoutTouch()
        return binding
    }

    /**
     * Pull-down refresh stays disabled. Only load-more at the bottom is enabled, and it calls
     * pageRefresh with isUp false to fetch the next page. getInitData turns load-more off again
     * once the last page has been reached.
     */
    private fun initEvent() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
            pageRefresh(false, binding.refreshLayout)
        }
        mAdapter!!.setOnItemClickListener(ReceiveItemClickListener(this))
        mAdapter!!.setTopClickStateListener(TopClickHandler(this))
    }

    /**
     * Reports a tap on a card's short button. The request always carries SHORT_BUTTON_TYPE and
     * adds actionId and index only when they are given. On success the server's msg is shown as a
     * toast.
     */
    internal fun optionBtnClick(actionId: String?, pos: Int?) {
        val map: MutableMap<String, Any> = HashMap()
        map["buttonType"] = CommonVariable.SHORT_BUTTON_TYPE
        actionId?.let {
            map["actionId"] = it
        }
        pos?.let {
            map["index"] = it
        }
        val manager = RetrofitHandler.getService(ActionService::class.java)
        manager.buttonClick(map)
            .subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context, false) {
                override fun onSuccess(t: JsonObjectResult<String>?) {
                    super.onSuccess(t)
                    ToastUtil.showToast(t!!.msg)
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Wires the four counter entries of the collapsed bar, each to its own listener object that
     * holds this fragment.
     */
    private fun initAbbState() {
        binding.llAbbAction.setOnClickListener(AbbStatusClickListener(this))
        binding.llAbbKnow.setOnClickListener(AbbKnowClickListener(this))
        binding.llAbbPoint.setOnClickListener(AbbCircleClickListener(this))
        binding.llAbbHandle.setOnClickListener(AbbStateClickListener(this))
    }

    /**
     * Maps the selected tab to the request's type value. Tabs 0, 1 and 2 use fixed constants, and
     * tab 3 uses the id of the topTypeData filter parsed as an Int, or null when that filter is
     * unset. Any other value gives null, so the type key is left out of the request.
     */
    internal fun getTypeStatus(topSelect: Int): Int? {
        when (topSelect) {
            0 -> {
                return CommonVariable.ACT_STATUS
            }
            1 -> {
                return CommonVariable.KNOW_STATUS
            }
            2 -> {
                return CommonVariable.CIRCEL_STATUS
            }
            3 -> {
                return if (mAdapter!!.topTypeData != null) mAdapter!!.topTypeData!!.id!!.toInt() else null
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Only tab 3 asks for handled cards; every other value, including ones outside 0 to 3, asks
     * for unhandled ones.
     */
    internal fun getProcessStatus(topSelect: Int): Int {
        return if (topSelect == 3) {
            CommonVariable.HANDLE_STATUS_TYPE
        } else {
            CommonVariable.UN_HANDLE_STATUS_TYPE
        }
    }

    /**
     * Returns the id of the category tab at selectPos, or null when the tab list is empty, in
     * which case the request carries no categoryId.
     */
    internal fun getMircoId(): String? {
        var id: String? = null
        if (microAdapter != null && microAdapter!!.list!!.size > 0) {
            id = microAdapter!!.list!![microAdapter!!.selectPos].id
        }
        return id
    }

    /**
     * Sets up both lists: a horizontal category strip and the vertical card list, linked by
     * handing the category adapter to the card adapter. The card list starts with a single header
     * pseudo card, so the header row renders before the first response arrives.
     */
    private fun initMicroTab() {
        val microLinearLayoutManager = LinearLayoutManager(context)
        microLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        microAdapter = MicroSelectAdapter(context)
        binding.rvMicro.layoutManager = microLinearLayoutManager
        binding.rvMicro.adapter = microAdapter
        microAdapter!!.setOnItemClickListener(MicroItemClickListener(this))

        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = manager
        mAdapter = ReceiveActionAdapter(context!!)
        mAdapter!!.setMicroAdapter(microAdapter!!)
        binding.rvList.adapter = mAdapter!!
        val headerDateList: MutableList<ActionAllResponse.ActionRetVoList> = ArrayList()
        // The header entry carries only otherCardType; header, empty and footer rows all take this
        // form, none of them a real card.
        val headData = getOtherCardData(CommonVariable.HEADER_TYPE)
        headerDateList.add(0, headData)
        val actionAllResponse = ActionAllResponse()
        actionAllResponse.actionRetVoList = headerDateList
        mAdapter!!.actionData = actionAllResponse
    }

    /**
     * Visibility is written only when it differs, so the many calls from onScrolled do not
     * reassign an unchanged value.
     */
    fun setAbbState(isVisiable: Int) {
        if (isVisiable != binding.llAbbreviation.visibility) {
            binding.llAbbreviation.visibility = isVisiable
        }

    }

    /**
     * Same guard as setAbbState, applied to the category strip.
     */
    fun setMicro(isVisiable: Int) {
        if (isVisiable != binding.rvMicro.visibility) {
            binding.rvMicro.visibility = isVisiable
        }
    }

    /**
     * 显示回顶部按钮
     */
    private fun setToTopView(isShow: Boolean) {
        // Only GONE is switched to VISIBLE; a request to hide always sets GONE.
        if (isShow) {
            if (binding.layoutToTop.visibility == View.GONE) {
                binding.layoutToTop.visibility = View.VISIBLE
            }
        } else {
            binding.layoutToTop.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs once. The calculation is posted 500 ms later and reads rvList.height at that
        // moment. For a list 1500 px high where 210 dp is 630 px, the upward drag limit becomes
        // -870 px.
        if (isFirstResume) {
            mHandler = Handler()
            mHandler!!.postDelayed(object : Runnable {
                override fun run() {
                    layoutToTopCanMoveY =
                        -(binding.rvList.height - WindowUtils.dp2px(210f)).toFloat()
                }
            }, 500L)
            isFirstResume = false
        }
    }

    private fun toTopLayoutTouch() {
        // Lets the back-to-top button be dragged vertically and still act as a tap. Returning true
        // consumes every event, so the gesture logic here alone decides what a touch does.
        binding.layoutToTop.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownY = event.rawY
                        layoutToTopTranslationY = binding.layoutToTop.translationY
                        moveY = 0f
                        layoutToTopIsMoved = false
                        layoutToTopDownTime = event.downTime
                    }
                    MotionEvent.ACTION_MOVE -> {
                        moveY = event.rawY - touchDownY
                        if (Math.abs(moveY) > WindowUtils.dp2px(5)) {
                            layoutToTopIsMoved = true
                        }
                        // The new translation is clamped to the range from layoutToTopCanMoveY to
                        // 0. Example: translation -100 at down plus a move of -900 gives -1000;
                        // with a limit of -870 the button stops at -870. A positive sum snaps back
                        // to 0, so the button never goes below its laid-out position.
                        val distance = layoutToTopTranslationY + moveY
                        if (distance >= 0) {
                            binding.layoutToTop.translationY = 0f
                        } else if (distance <= layoutToTopCanMoveY) {
                            binding.layoutToTop.translationY = layoutToTopCanMoveY
                        } else {
                            binding.layoutToTop.translationY = distance
                        }

                    }
                    MotionEvent.ACTION_UP -> {
                        // A tap is an up without a drag beyond 5 dp and within 500 ms. It scrolls
                        // the list to the top, expands the parent's app bar through
                        // cleanTopStatus(true), then hides the button.
                        if (!layoutToTopIsMoved && (event.eventTime - layoutToTopDownTime) <= 500) {
                            cleanTopStatus(true)
                            binding.layoutToTop.visibility = View.GONE
                        }
                    }
                }
                return true
            }

        })
    }


    /**
     * 滑动监听事件
     */
    private fun initScrollListener() {
        // Removing the old listener first keeps repeated initView calls from stacking listeners on
        // the same list.
        scrollListener?.let { binding.rvList.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops with position 0 first visible and no room to scroll further
                // up, the collapsed state is cleared without scrolling and the back-to-top button
                // is hidden.
                val firstCompletelyVisibleItemPosition =
                    manager.findFirstVisibleItemPosition()
                // 判断滑动到顶部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstCompletelyVisibleItemPosition == 0 && !recyclerView.canScrollVertically(
                        -1
                    )
                ) {
                    cleanTopStatus(false)
                    setToTopView(false)
                }
            }

            // Positive dy means the content moved up. The pinned card is then updated, and the
            // collapsed bar, category strip, back-to-top button and parent title color are
            // switched on. Negative dy only updates the pinned card, and once the list cannot
            // scroll further up everything is reset as at the top.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition =
                    manager.findFirstVisibleItemPosition()
                if (dy > 0) {//向上滑吸顶
                    setCeilingState(firstVisibleItemPosition)
                    setAbbState(View.VISIBLE)
                    setMicro(View.VISIBLE)
                    setToTopView(true)
                    if (parentFragment is TopParentFragment) {
                        (parentFragment as TopParentFragment).setParentTitleColor(true)
                    }
                } else {//向下滑爆头
                    setCeilingState(firstVisibleItemPosition)
                }
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    setToTopView(false)
                    cleanTopStatus(false)
                }
            }
        }
        binding.rvList.addOnScrollListener(scrollListener!!)

        // Receives a card position from the list's item scroll callback. It sends that card's
        // current top.status as readStatus, together with the current tab and filters, so
        // setCardReadStatusWithPage picks the unread or the read endpoint. Both cursors are 0,
        // isUp is true and a progress dialog is shown.
        binding.rvList.setOnItemScrollListener { position ->
            setCardReadStatusWithPage(
                position,
                mAdapter!!.getItemData(position)!!.actionId,
                mAdapter!!.getItemData(position)!!.top!!.status,
                getProcessStatus(mAdapter!!.topSelect!!),
                getTypeStatus(mAdapter!!.topSelect!!),
                true,
                0,
                0,
                mAdapter!!.topCropData,
                getMircoId(),
                if (mAdapter!!.topDateData == null) null else mAdapter!!.topDateData!!.id,
                true
            )
        }
    }

    /**
     * 清除自顶部
     */
    internal fun cleanTopStatus(appbarExpand: Boolean) {
        //初始化缩略信息状态
        setAbbState(View.GONE)
        //初始化标准信息状态
        setMicro(View.GONE)
        //初始化吸顶状态
        binding.llCeiling.visibility = View.GONE
        // Parent calls happen only under TopParentFragment. With appbarExpand true, the list jumps
        // to position 0 before the parent's app bar is expanded; the back-to-top tap uses this.
        // The scroll listeners pass false because the list is already at the top.
        if (parentFragment is TopParentFragment) {
            (parentFragment as TopParentFragment).setParentTitleColor(false)
            if (appbarExpand) {
                binding.rvList.scrollToPosition(0)
                (parentFragment as TopParentFragment).setAppBarExpand()
            }
        }
    }

    /**
     * 吸顶状态
     */
    fun setCeilingState(position: Int) {
        // The layout manager returns NO_POSITION when no item is visible, and nothing changes in
        // that case.
        if (position == RecyclerView.NO_POSITION) return
        // The pinned card is shown only when the first visible item has a center whose isExpand is
        // true; otherwise it is hidden. Its name, time, picture and title are copied from that
        // item's top and center parts.
        if (mAdapter?.getItemData(position) != null && mAdapter?.getItemData(position)?.center != null && mAdapter?.getItemData(
                position
            )?.center!!.isExpand!!
        ) {
            binding.llCeiling.visibility = View.VISIBLE
            binding.tvMicroName.text =
                mAdapter!!.getItemData(position)!!.top!!.categoryName
            // Tab 3 lists handled cards, so it shows the handled time and color. Any other tab, or
            // no tab yet, shows the creation time. An empty color string falls back to a fixed
            // color; any other string goes to Color.parseColor.
            if (mAdapter?.topSelect == null || mAdapter?.topSelect != 3) {
                binding.tvTime.text =
                    mAdapter!!.getItemData(position)!!.top!!.createAtText
                if (StringUtils.isEmpty(mAdapter!!.getItemData(position)!!.top!!.createAtTextColor)
                ) {
                    binding.tvTime.setTextColor(Color.parseColor("#8F959E"))
                } else {
                    binding.tvTime.setTextColor(
                        Color.parseColor(
                            mAdapter!!.getItemData(
                                position
                            )!!.top!!.createAtTextColor
                        )
                    )
                }
            } else {
                binding.tvTime.text =
                    mAdapter!!.getItemData(position)!!.top!!.handledAtText
                if (StringUtils.isEmpty(mAdapter!!.getItemData(position)!!.top!!.handledAtTextColor)
                ) {
                    binding.tvTime.setTextColor(Color.parseColor("#8F959E"))
                } else {
                    binding.tvTime.setTextColor(
                        Color.parseColor(
                            mAdapter!!.getItemData(
                                position
                            )!!.top!!.handledAtTextColor
                        )
                    )
                }
            }
            FilletUtils.loadImage(
                context!!, mAdapter!!.getItemData(position)!!.center!!.avatar,
                binding.ivPic, R.drawable.icon_action_load_pic
            )
            binding.tvContent.text =
                mAdapter!!.getItemData(position)!!.center!!.title
            // The close listener is rebuilt on each call, so it holds the item currently pinned
            // and its position.
            binding.tvClose.setOnClickListener(
                CeilingCloseListener(
                    mAdapter!!.getItemData(position),
                    this,
                    position
                )
            )
        } else {
            binding.llCeiling.visibility = View.GONE
        }
    }


    /**
     * 显示crop
     */
    internal fun showCorpDialog(list: List<ActionAllResponse.IdNameBean>) {
        // Returns silently if the dialog was never created. The dialog's selection is cleared and
        // its list reloaded only when no crop filter is active. With a filter applied, it reopens
        // with the earlier choice and the passed list is not loaded.
        if (cropDialog == null) return
        mAdapter!!.let {
            if (it.topCropData == null) {
                cropDialog!!.cleanSelectMap()
                cropDialog!!.setDataList(false, list)
            }
        }
        cropDialog!!.show()
        // The click listener is attached after show, on every call.
        cropDialog!!.setOnCropClickListener(CropClickListener(this))
    }

    /**
     * 显示筛选的弹出窗
     */
    internal fun showScreenDialog(
        screenType: String?,
        list: List<ActionAllResponse.IdNameBean>
    ) {
        // A new bottom dialog is built on every call, and screenType is passed to its item
        // listener together with this fragment.
        val dialog = BottomChooseDialog(context!!, R.style.dialog)
        dialog.show()
        dialog.setDataList(list)
        dialog.setOnItemClickListener(ScreenItemClickListener(this, screenType))
    }

    /**
     * 显示更多按钮的弹出式菜单
     */
    internal fun initPopWindow(
        context: Context,
        v: View,
        btnList: List<ActionAllResponse.ButtonsDataBean>?
    ) {
        // Builds a popup list of the given buttons and places it above the anchor view v.
        val moreBtnAdapter = MoreBtnAdapter(context)
        val mTipsView =
            LayoutInflater.from(context)
                .inflate(R.layout.view_popup_tips_list, null)
        val mTipsList: RecyclerView = mTipsView.findViewById(R.id.rv_tips_list)!!
        mTipsList.layoutManager = LinearLayoutManager(context)
        mTipsList.adapter = moreBtnAdapter
        moreBtnAdapter.tipList = btnList
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        val popupWindow = PopupWindow(mTipsView, -2, -2)
        popupWindow.setOnDismissListener(PopDismissListener)
        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural height before
        // the popup is shown. That height places the popup's bottom at the anchor's top, offset 30
        // dp to the right. For an anchor at y 800 and a popup 240 px high, the popup appears at y
        // 560.
        mTipsView.measure(0, 0)
        val popupHeight: Int = mTipsView.measuredHeight
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        //View可点击
        popupWindow.isOutsideTouchable = true
        //获取焦点
        popupWindow.isFocusable = true
        popupWindow.showAtLocation(
            v, Gravity.NO_GRAVITY, location[0] + WindowUtils.dp2px(
                30
            ), location[1] - popupHeight
        )

        //添加点击事件
        moreBtnAdapter.setOnItemClickListener(MoreBtnClickListener())

    }

    /**
     * 获取除卡以外头部尾部
     */
    internal fun getOtherCardData(type: String): ActionAllResponse.ActionRetVoList {
        // Builds an entry that carries only otherCardType, used for the header, empty and footer
        // rows.
        val data = ActionAllResponse.ActionRetVoList()
        data.otherCardType = type
        return data
    }

    /**
     * 获取顶部信息
     */
    fun getInitData(isShowDialog: Boolean) {
        // Without an actorId no request is made and the error layout is shown instead: a header
        // plus an empty card on tab 0.
        val actorId = PrefManager.getUserMessage()
            .actorId ?: return setErrorData()
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        map["pageSize"] = CommonVariable.pageSize
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        // The progress dialog appears only when asked for; both callbacks hide it.
        if (isShowDialog) {
            progressDialog?.show()
        }
        val manager = RetrofitHandler.getService(ActionService::class.java)
        manager.actionInit(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>?>() {
                override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                    super.onSuccess(t)
                    progressDialog?.hide()
                    mAdapter!!.cleanTopScreenData()
                    if (parentFragment is TopParentFragment) {
                        (parentFragment as TopParentFragment).setTipsGone()
                    }
                    // actionDate is the same list object as t.data.actionRetVoList. After the
                    // header is inserted, a size of 1 therefore means the server returned no
                    // cards.
                    val actionDate = t!!.data.actionRetVoList!!
                    actionDate.add(0, getOtherCardData(CommonVariable.HEADER_TYPE))
                    // No cards: an empty card follows the header, the category strip is emptied
                    // and load-more is turned off.
                    if (t.data.actionRetVoList!!.size == 1) {
                        t.data.actionRetVoList!!.add(
                            1,
                            getOtherCardData(CommonVariable.EMPTY_TYPE)
                        )
                        microAdapter!!.list = Collections.emptyList()
                        binding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        microAdapter!!.setList(t.data.categoryList)
                        // A page counts as full when it holds pageSize cards plus the header. With
                        // a pageSize of 20, 15 cards give a size of 16, which is below 21, so a
                        // footer is appended and load-more is turned off. Exactly 20 cards leave
                        // load-more on.
                        if (t.data.actionRetVoList!!.size < CommonVariable.pageSize + 1) {
                            t.data.actionRetVoList!!.add(
                                getOtherCardData(CommonVariable.FOOTER_TYPE)
                            )
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    }

                    // The opening tab is the first with a nonzero counter, in the order must-act,
                    // must-know, circle, handled, or tab 0 when all are zero. Counters 0, 3, 5, 0
                    // select tab 1.
                    val topSelect =
                        if (t.data.receiveMustActUnread!! > 0L) {
                            0
                        } else if (t.data.receiveMustKnowUnread!! > 0L) {
                            1
                        } else if (t.data.receiveCircleMsgUnread!! > 0L) {
                            2
                        } else if (t.data.receiveHandledRead!! > 0L) {
                            3
                        } else {
                            0
                        }
                    SetViewUiUtils.setReceiveUi(context, topSelect, binding)
                    // The adapter receives the new data before topSelect, and the collapsed bar is
                    // then given all four counters.
                    mAdapter!!.actionData = t.data
                    mAdapter!!.topSelect = topSelect
                    setAbbNum(t.data, true)
                    // the guide waits until the channel is the page the user sees (TopParentFragment.setUserVisibleHint)
                    if (parentFragment?.userVisibleHint != false && !PrefManager.getActionGuiStatus(PrefManager.getUserMessage().id)) {
                        binding.rvList.post { initGuideView() }
                    }
                }

                // On failure the same error layout is shown as for a missing actorId.
                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    progressDialog?.hide()
                    setErrorData()
                }
            }) ?: setErrorData()
    }

    /**
     * 请求错误数据
     */
    private fun setErrorData() {
        // Resets the list to a header and an empty card, empties the category strip and selects
        // tab 0, so topSelect holds a value for the methods that read it with !!.
        val actionDate = mutableListOf<ActionAllResponse.ActionRetVoList>()
        actionDate.add(0, getOtherCardData(CommonVariable.HEADER_TYPE))
        microAdapter!!.list = Collections.emptyList()
        actionDate.add(1, getOtherCardData(CommonVariable.EMPTY_TYPE))
        val topSelect = 0
        SetViewUiUtils.setReceiveUi(context, topSelect, binding)
        val actionData = ActionAllResponse()
        actionData.actionRetVoList = actionDate
        mAdapter!!.actionData = actionData
        mAdapter!!.topSelect = topSelect
    }

    /**
     * 分页刷新
     */
    fun pageRefresh(isUp: Boolean, view: SmartRefreshLayout) {
        // isUp true reloads from the top with zero cursors and no filters. The type is sent only
        // on unhandled tabs, so tab 3 sends none. On success the adapter's top filters are cleared
        // and the refresh indicator finishes.
        if (isUp) {
            //刷新头部
            var typeStatus: Int? = null
            if (getProcessStatus(mAdapter!!.topSelect!!) == CommonVariable.UN_HANDLE_STATUS_TYPE) {
                typeStatus = getTypeStatus(mAdapter!!.topSelect!!)
            }
            getPageList(
                getProcessStatus(mAdapter!!.topSelect!!),
                typeStatus,
                true,
                0,
                0,
                null,
                null,
                null,
                true,
                object : LoadListener {
                    override fun onSuccess(size: Int) {
                        mAdapter!!.cleanTopScreenData()
                        view.finishRefresh()
                    }

                    override fun onError() {
                        view.finishRefresh()
                    }
                })
        } else {
            //刷新底部
            val size = mAdapter!!.actionData!!.actionRetVoList!!.size - 1
            // Load-more uses the last entry of the list as its cursor: handledAt on the handled
            // tab, createAt otherwise. The value is sent as both lastCreateAt and handledAt, with
            // 0 when it is null, and the current crop, category and date filters are kept.
            val createAt = if (getProcessStatus(mAdapter!!.topSelect!!) == CommonVariable.HANDLE_STATUS_TYPE)
                mAdapter!!.actionData!!.actionRetVoList!![size].handledAt else mAdapter!!.actionData!!.actionRetVoList!![size].createAt
            getPageList(
                getProcessStatus(mAdapter!!.topSelect!!),
                getTypeStatus(mAdapter!!.topSelect!!),
                false,
                if (createAt == null) 0 else createAt,
                if (createAt == null) 0 else createAt,
                mAdapter!!.topCropData,
                getMircoId(),
                if (mAdapter!!.topDateData == null) null else mAdapter!!.topDateData!!.id,
                true,
                object : LoadListener {
                    override fun onSuccess(size: Int) {
                        view.finishLoadMore()
                    }

                    override fun onError() {
                        view.finishLoadMore()
                    }
                })
        }
    }

    /**
     * 获取分页数据
     */
    fun getPageList(
        status: Int?, type: Int?,
        isUp: Boolean,
        lastCreateAt: Long,
        handledAt: Long,
        subjectIdList: List<String>?,
        categoryId: String?,
        dateType: String?,
        isShowDialog: Boolean,
        listener: LoadListener    //列表刷新数量之后回接口回调刷新topView
    ) {
        // A missing actorId shows a toast and reports onError, so the caller's refresh or
        // load-more indicator still finishes.
        val actorId = PrefManager.getUserMessage().actorId
        if (actorId == null) {
            ToastUtil.showToast("操作数据异常")
            listener.onError()
            return
        }
        if (isShowDialog) {
            progressDialog?.show()
        }
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        map["pageSize"] = CommonVariable.pageSize
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        // Nullable parameters are added only when present, so the server sees absent keys rather
        // than null values.
        status?.let { map["status"] = it }
        type?.let { map["type"] = it }
        map["lastCreateAt"] = lastCreateAt
        map["handledAt"] = handledAt
        map["isUp"] = isUp
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        categoryId?.let { map["categoryId"] = it }
        dateType?.let { map["dateType"] = it }
        Gson().toJson(map)
        // ReceiveActionPageSubscriber handles the response and receives every request parameter
        // together with the listener.
        manager.cardList(
            map
        ).subscribe(
            ReceiveActionPageSubscriber(
                this,
                isShowDialog,
                actorId,
                status,
                type,
                lastCreateAt,
                handledAt,
                isUp,
                subjectIdList,
                categoryId,
                dateType,
                listener
            )
        )
    }

    /**
     * 分页更新展示的数量
     * isUp 是否是顶部刷新
     */
    fun getPageListRefreshNum(
        status: Int?, type: Int?,
        isUp: Boolean,
        lastCreateAt: Long,
        handledAt: Long,
        subjectIdList: List<String>?,
        categoryId: String?,
        dateType: String?
    ) {
        // Sends the same card-list query but keeps only the four counters from the response. They
        // replace the adapter's counters, the header row at position 0 is redrawn and the
        // collapsed bar updates all four numbers; the cards themselves are not replaced. Without
        // an actorId nothing is sent.
        val actorId = PrefManager.getUserMessage().actorId
                ?: return
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        map["pageSize"] = CommonVariable.pageSize
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        status?.let { map["status"] = it }
        type?.let { map["type"] = it }
        map["lastCreateAt"] = lastCreateAt
        map["handledAt"] = handledAt
        map["isUp"] = isUp
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        categoryId?.let { map["categoryId"] = it }
        dateType?.let { map["dateType"] = it }
        Gson().toJson(map)
        manager.cardList(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>?>() {
                override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                    super.onSuccess(t)
                    mAdapter!!.actionData!!.receiveMustActUnread = t?.data!!.receiveMustActUnread
                    mAdapter!!.actionData!!.receiveMustKnowUnread = t.data.receiveMustKnowUnread
                    mAdapter!!.actionData!!.receiveHandledRead = t.data.receiveHandledRead
                    mAdapter!!.actionData!!.receiveCircleMsgUnread = t.data.receiveCircleMsgUnread
                    mAdapter!!.notifyItemChanged(0)
                    setAbbNum(t.data, true)
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * 卡片阅读后修改展示状态
     */
    fun setCardReadStatusWithPage(
        position: Int, actionId: String?,
        readStatus: Int?,
        status: Int?, type: Int?,
        isUp: Boolean,
        lastCreateAt: Long,
        handledAt: Long,
        subjectIdList: List<String>?,
        categoryId: String?,
        dateType: String?,
        isShowDialog: Boolean
    ) {
        val actorId = PrefManager.getUserMessage().actorId
        // Nothing is sent when the card has no read status or there is no actorId.
        if (readStatus == null) {
            return
        }
        if (actorId == null) {
            return
        }
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        actionId?.let { map["actionId"] = it }
        map["pageSize"] = CommonVariable.pageSize
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        status?.let { map["status"] = it }
        type?.let { map["type"] = it }
        map["lastCreateAt"] = lastCreateAt
        map["handledAt"] = handledAt
        map["isUp"] = isUp
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        categoryId?.let { map["categoryId"] = it }
        dateType?.let { map["dateType"] = it }
        Gson().toJson(map)
        if (isShowDialog) {
            progressDialog?.show()
        }
        // A readStatus of 0 goes to the unread endpoint and any other value to the read endpoint.
        // Both subscribers get the full query plus readStatus and the card position.
        if (readStatus == 0) {
            manager.unReadStatusWithPage(map).subscribe(
                UnReadStatusSubscriber(
                    this,
                    actorId,
                    actionId,
                    status,
                    type,
                    lastCreateAt,
                    handledAt,
                    isUp,
                    subjectIdList,
                    categoryId,
                    dateType,
                    isShowDialog,
                    readStatus,
                    position
                )
            )
        } else {
            manager.readStatusWithPage(map)
                .subscribe(
                    ReadStatusSubscriber(
                        this,
                        actorId,
                        actionId,
                        status,
                        type,
                        lastCreateAt,
                        handledAt,
                        isUp,
                        subjectIdList,
                        categoryId,
                        dateType,
                        isShowDialog,
                        readStatus,
                        position
                    )
                )
        }
    }


    /**
     * 初始化用户引导
     */
    fun initGuideView() {
        // Collects the header's llAction and llKnow when the header holder exists, and the
        // parent's slide view under TopParentFragment. The list, in that order, is handed to
        // ActionGuideViewUtil.
        val viewList: ArrayList<View> = ArrayList()
        if (mAdapter != null && mAdapter!!.headerHolder != null) {
            viewList.add(mAdapter!!.headerHolder!!.itemBinding.llAction)
            viewList.add(mAdapter!!.headerHolder!!.itemBinding.llKnow)
        }
        if (parentFragment is TopParentFragment) {
            viewList.add((parentFragment as TopParentFragment).slide!!)
        }
        ActionGuideViewUtil().showActionGuideView(activity, viewList, 0)
    }

    override fun onDestroyView() {
        // Dismisses the dialog and drops the pending drag-limit calculation, so neither outlives
        // the view, then stops event delivery before the base class runs.
        progressDialog?.dismiss()
        mHandler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this@ReceiveActionFragment)
        super.onDestroyView()
    }

    /**
     * 类别已阅
     */
    internal fun typeCount(
        status: Int?, type: Int?, subjectIdList: List<String>?,
        categoryId: String?,
        dateType: String?
    ) {
        // Requests counters for the given filters. When getAllRefresh finds no narrowing filter,
        // all four counters are replaced. Otherwise only the selected tab's counter is replaced,
        // and processedTypeCount then fetches the handled counter without filters. In both cases
        // the header row and the collapsed bar are updated to match.
        val actorId = PrefManager.getUserMessage().actorId
                ?: return
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        categoryId?.let { map["categoryId"] = it }
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        type?.let { map["type"] = it }
        status?.let { map["status"] = it }
        dateType?.let { map["dateType"] = it }
        manager.typeCount(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>?>() {
                override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                    super.onSuccess(t)
                    val isRefreshAll = getAllRefresh(status, type, subjectIdList, categoryId, dateType)
                    val actionData = mAdapter!!.actionData
                    if (isRefreshAll) {
                        actionData!!.receiveMustActUnread = t?.data!!.receiveMustActUnread
                        actionData.receiveMustKnowUnread = t.data.receiveMustKnowUnread
                        actionData.receiveHandledRead = t.data.receiveHandledRead
                        actionData.receiveCircleMsgUnread = t.data.receiveCircleMsgUnread
                    } else {
                        when (mAdapter!!.topSelect) {
                            0 -> {
                                actionData!!.receiveMustActUnread = t?.data!!.receiveMustActUnread
                            }
                            1 -> {
                                actionData!!.receiveMustKnowUnread = t?.data!!.receiveMustKnowUnread
                            }
                            2 -> {
                                actionData!!.receiveCircleMsgUnread = t?.data!!.receiveCircleMsgUnread
                            }
                            3 -> {
                                actionData!!.receiveHandledRead = t?.data!!.receiveHandledRead
                            }
                        }
                        processedTypeCount()
                    }
                    mAdapter!!.notifyItemChanged(0)
                    setAbbNum(t!!.data, isRefreshAll)
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * 更新已处理数量
     */
    private fun processedTypeCount() {
        // Queries counters with only actorId, direction and platformId. Only receiveHandledRead is
        // copied, into the adapter, the header row and the collapsed bar's handled number.
        val actorId = PrefManager.getUserMessage().actorId
                ?: return
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        manager.typeCount(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>?>() {
                override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                    super.onSuccess(t)
                    val actionData = mAdapter!!.actionData!!
                    actionData.receiveHandledRead = t?.data!!.receiveHandledRead
                    mAdapter!!.notifyItemChanged(0)
                    binding.tvAbbHandleNum.text = actionData.receiveHandledRead.toString()
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Decides whether a counter response stands for the unfiltered tab set. On the unhandled
     * status the type does not count, so only subject, category and date filters matter; on any
     * other status the type counts too. Example: unhandled with a type and no other filters gives
     * true, while a handled status with a type gives false.
     */
    private fun getAllRefresh(
        status: Int?, type: Int?,
        subjectIdList: List<String>?,
        categoryId: String?,
        dateType: String?
    ): Boolean {
        if (status != null && CommonVariable.UN_HANDLE_STATUS_TYPE == status) {
            return subjectIdList == null && categoryId == null && dateType == null
        }

        return type == null && subjectIdList == null && categoryId == null && dateType == null
    }

    /**
     * 顶部缩略数量
     */
    internal fun setAbbNum(data: ActionAllResponse, isRefreshAll: Boolean) {
        // Mirrors typeCount's choice: it updates all four numbers, or only the selected tab's
        // number. A topSelect outside 0 to 3 updates nothing.
        if (isRefreshAll) {
            binding.tvAbbActionNum.text = data.receiveMustActUnread.toString()
            binding.tvAbbKnowNum.text = data.receiveMustKnowUnread.toString()
            binding.tvAbbHandleNum.text = data.receiveHandledRead.toString()
            binding.tvAbbPointNum.text = data.receiveCircleMsgUnread.toString()
        } else {
            when (mAdapter!!.topSelect) {
                0 -> {
                    binding.tvAbbActionNum.text = data.receiveMustActUnread.toString()
                }

                1 -> {
                    binding.tvAbbKnowNum.text = data.receiveMustKnowUnread.toString()
                }

                2 -> {
                    binding.tvAbbPointNum.text = data.receiveCircleMsgUnread.toString()
                }

                3 -> {
                    binding.tvAbbHandleNum.text = data.receiveHandledRead.toString()
                }
            }
        }
    }


    /**
     * Parses the id of the topTypeData filter as an Int and returns null when mAdapter is null.
     */
    private fun getActionType(): Int? {
        var typeStaus: Int? = null
        if (mAdapter != null) {
            typeStaus = mAdapter!!.topTypeData!!.id!!.toInt()
        }
        return typeStaus
    }

    /**
     * 知情类别一键已阅
     */
    private fun pointCountRead(
        status: Int?, type: Int?,
        subjectIdList: List<String>?,
        categoryId: String?
    ) {
        // Sends a one-tap read request for the given filters; PointReadSubscriber receives the
        // same parameters to handle the result.
        val actorId = PrefManager.getUserMessage().actorId
                ?: return
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        categoryId?.let { map["categoryId"] = it }
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        type?.let { map["type"] = it }
        status?.let { map["status"] = it }
        Gson().toJson(map)
        manager.pointRead(map).subscribe(
            PointReadSubscriber(
                context, false, this,
                actorId,
                categoryId,
                subjectIdList,
                type,
                status
            )
        )
    }


    /**
     * Same request as pointCountRead but on the paged endpoint, handled by
     * PointReadWithPageSubscriber. The clear button of initCleanMsgDialog calls this one.
     */
    private fun pointCountReadWithPage(
        status: Int?, type: Int?,
        subjectIdList: List<String>?,
        categoryId: String?
    ) {
        val actorId = PrefManager.getUserMessage().actorId
                ?: return
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["actorId"] = actorId
        categoryId?.let { map["categoryId"] = it }
        map["direction"] = CommonVariable.RECEIVE_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        type?.let { map["type"] = it }
        status?.let { map["status"] = it }
        Gson().toJson(map)
        manager.pointReadWithPage(map)
            .subscribe(
                PointReadWithPageSubscriber(
                    context, false, this, actorId, categoryId,
                    subjectIdList, type, status
                )
            )
    }

    /**
     * TopTips更新
     */
    fun onEventMainThread(event: Event.ActionNewMsgEvent) {
        // Acts only inside a TopParentFragment, with an adapter and an event bean. The tip comes
        // from the bean field for the selected tab, and a topSelect outside 0 to 3 leaves it
        // empty. A nonempty tip is shown by the parent, which is then asked to reload its counts.
        if (parentFragment !is TopParentFragment) return
        if (mAdapter == null) return
        if (event.bean == null) return
        var tip = ""
        when (mAdapter!!.topSelect) {
            0 -> {
                tip = event.bean.receiveToDo
            }
            1 -> {
                tip = event.bean.receiveToRead
            }
            2 -> {
                tip = event.bean.receiveToKnow
            }
            3 -> {
                tip = event.bean.receiveDone
            }
        }
        if (!StringUtils.isEmpty(tip)) {
            (parentFragment as TopParentFragment).setTipsText(tip)
            (parentFragment as TopParentFragment).getAllCount()
        }
    }

    /**
     * 刷新轮询到的cardReadStatus
     */
    fun onEventMainThread(event: Event.ActionRefreshEvent) {
        // Events not aimed at child lists are ignored.
        if (!event.isRefreshChild) return
        if (mAdapter == null) return
        val dateId = if (mAdapter!!.topDateData == null) null else mAdapter!!.topDateData!!.id
        // A full refresh reloads from the top without a dialog, and only while tab 2 is selected;
        // on other tabs it does nothing.
        if (event.isAll) {
            if (mAdapter!!.topSelect != null && mAdapter!!.topSelect == 2) {
                getPageList(getProcessStatus(mAdapter!!.topSelect!!), getTypeStatus(mAdapter!!.topSelect!!), true, 0, 0, mAdapter!!.topCropData, getMircoId(), dateId,isShowDialog = false,listener = EmptyLoadListener())
            }
        } else {
            // A single-card event first refreshes the counters. It then marks the first card whose
            // actionId matches as status 0 with fixed text and background colors, and redraws only
            // that row. An empty actionId stops after the counter refresh.
            getPageListRefreshNum(getProcessStatus(mAdapter!!.topSelect!!), getTypeStatus(mAdapter!!.topSelect!!), true, 0, 0, mAdapter!!.topCropData, getMircoId(), dateId)
            val actionId = event.actionId
            if (StringUtils.isEmpty(actionId)) return
            val actionDate = mAdapter!!.actionData ?: return
            val actionList = actionDate.actionRetVoList ?: return
            for (i in 0 until actionList.size) {
                if (actionId == actionList[i].actionId && actionList[i].top != null) {
                    actionList[i].top!!.status = 0
                    actionList[i].top!!.statusTextColor = "#C9CFD8"
                    actionList[i].top!!.statusBgColor = "#00000000"
                    mAdapter!!.notifyItemChanged(i)
                    break
                }
            }
        }
    }


    /**
     * 分类一键阅读
     */
    internal fun initCleanMsgDialog() {
        // Builds a confirmation dialog as wide as the screen minus 30 dp. Cancel only dismisses
        // it. Clear dismisses it and runs pointCountReadWithPage with the current tab's status and
        // type, the crop filter as subjectIdList and the selected category tab as categoryId.
        val dialog = CustomDialog<Any>(context!!)
        val params = dialog.window!!.attributes
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(30)
        dialog.window!!.attributes = params
        dialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false)
        dialog.setNoPaddingView(R.layout.layout_clean_content)
        dialog.addButton(
            "取消", R.color.transparent, R.color.color_5D616B,
            CleanMsgDismissClickListener(dialog)
        )
        dialog.addButton("清除", R.color.transparent, R.color.color_3E7EFF, View.OnClickListener {
            dialog.dismiss()
            pointCountReadWithPage(
                getProcessStatus(mAdapter!!.topSelect!!),
                getTypeStatus(mAdapter!!.topSelect!!),
                mAdapter!!.topCropData, getMircoId()
            )
        })
        dialog.show()
    }


    internal fun getDetail(actionId: String?, context: Context, listener: LoadListener) {
        // A null actionId shows a toast and returns without calling the listener.
        if (actionId == null) {
            ToastUtil.showToast("查看详情失败")
            return
        }
        val manager = RetrofitHandler.getService(ActionService::class.java)
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = actionId
        map["platformId"] = CommonVariable.PLATFORM_ID
        // DetailSubscriber handles the response and receives the actionId and the listener.
        manager.getCardDetail(map)
            .subscribe(DetailSubscriber(context, false, actionId, listener, context))
    }

}
