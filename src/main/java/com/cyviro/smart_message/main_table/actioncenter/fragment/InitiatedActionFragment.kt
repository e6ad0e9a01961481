/*
 * Shows a pageable list of action cards for the initiated direction, with two summary tabs, a
 * category strip, and subject and screen filters. initView builds both adapters and wires the
 * listeners; getInitData and getPageList then fill the list adapter from the action service,
 * always with a header placeholder card first. The list adapter also holds the filter state
 * (topSelect, topCropData, the screen fields) that later requests read back, while getMircoId
 * supplies the selected category. Count and read replies write counters into the adapter's
 * actionData, redraw row 0 and update the tab numbers through setAbbNum. initView must run first,
 * since most methods dereference binding and the adapters with !!.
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
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentInitiatedActionBinding
import com.cyviro.smart_message.main_table.actioncenter.adapter.InitiatedActionAdapter
import com.cyviro.smart_message.main_table.actioncenter.adapter.MicroSelectAdapter
import com.cyviro.smart_message.main_table.actioncenter.card.MoreBtnAdapter
import com.cyviro.smart_message.main_table.actioncenter.dialog.BottomChooseDialog
import com.cyviro.smart_message.main_table.actioncenter.dialog.ChooseActionCropDialog
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.listener.OnItemClickListener
import com.cyviro.smart_message.main_table.actioncenter.listener.TopClickListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.service.ActionService
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import com.cyviro.smart_message.main_table.actioncenter.utils.SetViewUiUtils
import com.cyviro.smart_message.main_table.actioncenter.widget.SwipeRecyclerView
import com.google.gson.Gson
import com.im.base.Event
import com.im.event_bus.EventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber
import java.util.Collections
import kotlin.math.abs
import cache.PrefManager
import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

/**
 * Fragment for the initiated list; it registers itself on the event bus in initView and
 * unregisters in onDestroyView, so those two calls stay paired on every view creation.
 */
class InitiatedActionFragment : BaseFragment() {
    /**
     * Kept across view recreation: initView inflates only when this is still null, so listeners
     * attached to its views can pile up unless they are removed first.
     */
    var binding: FragmentInitiatedActionBinding? = null
    /**
     * Created once per initView and reused by showCorpDialog, so a subject selection made in the
     * dialog stays in it between openings.
     */
    private var cropDialog: ChooseActionCropDialog? = null
    /**
     * Held so initScrollListener can detach the previous listener before adding a new one to the
     * same reused RecyclerView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Replaced by a new Handler on each delayed post; onDestroyView clears only the callbacks of
     * the one stored here last.
     */
    private var mHandler: Handler? = null
    /**
     * Vertical layout manager of the main list; the scroll listener and the expand callback read
     * the first visible position from it.
     */
    var manager = LinearLayoutManager(context)
    /**
     * Guards the one-time drag-limit measurement in onResume.
     */
    private var isFirstResume = true

    /**
     * On the first resume, the drag limit of the to-top button is measured from the list height.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            // The delay of 500 ms gives the list time to be laid out; measuring at once could read
            // a height of 0.
            mHandler = Handler()
            // Upward limit for dragging the to-top button: e.g. a 1800 px list with dp2px(210f) =
            // 630 px gives -1170, so translationY may range from -1170 up to 0.
            mHandler!!.postDelayed(
                { layoutToTopCanMoveY = -(binding!!.rvList.height - WindowUtils.dp2px(210f)).toFloat() },
                500
            )
            // Cleared so later resumes keep the limit already computed and the button's position.
            isFirstResume = false
        }
    }

    /**
     * Shows or hides the draggable to-top button; showing only writes the visibility when it is
     * currently GONE, so frequent scroll calls do not reset it.
     */
    private fun setToTopView(isShow: Boolean) {
        if (isShow) {
            if (binding!!.layoutToTop.visibility == View.GONE) {
                binding!!.layoutToTop.visibility = View.VISIBLE
            }
        } else {
            binding!!.layoutToTop.visibility = View.GONE
        }
    }

    /**
     * Raw screen Y of the finger at ACTION_DOWN, used as the origin of each drag.
     */
    private var touchDownY = 0f
    /**
     * Finger travel since ACTION_DOWN in pixels; negative means upward.
     */
    private var moveY = 0f
    /**
     * Button translationY captured at ACTION_DOWN, so each drag continues from where the last one
     * stopped.
     */
    private var layoutToTopTranslationY = 0f
    /**
     * Most negative allowed translationY, set in onResume; 0 until then, which pins the button in
     * place.
     */
    private var layoutToTopCanMoveY = 0f
    /**
     * Set once the finger travels more than 5 dp, turning the gesture from a tap into a drag.
     */
    private var layoutToTopIsMoved = false
    /**
     * Down time of the gesture, compared with the up time to tell a quick tap from a long press.
     */
    private var layoutToTopDownTime: Long = 0

    // The "to top" button can be dragged vertically; a short tap without dragging scrolls the list back to the top.
    private fun toTopLayoutTouch() {
        // Returning true from the listener consumes every event, so the button receives
        // ACTION_MOVE and ACTION_UP for the whole gesture.
        binding!!.layoutToTop.setOnTouchListener { mView, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                // A new gesture resets the travel, the moved flag and the starting translation.
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.rawY
                    layoutToTopTranslationY = binding!!.layoutToTop.translationY
                    moveY = 0f
                    layoutToTopIsMoved = false
                    layoutToTopDownTime = event.downTime
                }
                // A release counts as a tap only when the finger never passed the 5 dp threshold
                // and was held at most 500 ms; e.g. 300 ms without movement scrolls to top, 700 ms
                // does nothing.
                MotionEvent.ACTION_UP -> {
                    if (!layoutToTopIsMoved) {
                        if ((event.eventTime - layoutToTopDownTime) <= 500) {
                            // Passing true makes cleanTopStatus scroll the list to position 0 and
                            // expand the parent app bar.
                            cleanTopStatus(true)
                            binding!!.layoutToTop.visibility = View.GONE
                        }
                    }
                }
                // Moves the button with the finger, clamped between layoutToTopCanMoveY and 0.
                MotionEvent.ACTION_MOVE -> {
                    moveY = (event.rawY - touchDownY)
                    // A 5 dp dead zone absorbs finger jitter so a tap is not mistaken for a drag;
                    // once set, the flag stays true until the next ACTION_DOWN.
                    if (abs(moveY) > WindowUtils.dp2px(5))
                        layoutToTopIsMoved = true
                    // Target translation: with a start of -200 and moveY of -300 the target is
                    // -500, kept if it lies within the limit.
                    val tranLayoutLocationY = layoutToTopTranslationY + moveY
                    when {
                        // Dragging below the resting position is stopped at 0, the button's
                        // laid-out place.
                        tranLayoutLocationY >= 0 ->
                            binding!!.layoutToTop.translationY = 0f
                        // Dragging above the limit stops at the limit, e.g. a target of -1500 with
                        // a limit of -1170 is set to -1170.
                        tranLayoutLocationY <= layoutToTopCanMoveY ->
                            binding!!.layoutToTop.translationY = layoutToTopCanMoveY
                        else ->
                            binding!!.layoutToTop.translationY = tranLayoutLocationY
                    }
                }
                else -> {
                }
            }

            true
        }
    }

    /**
     * List adapter; besides the cards it stores the selected tab, the subject list, the screen
     * filters and the loaded actionData used as the paging cursor.
     */
    var mAdapter: InitiatedActionAdapter? = null
    /**
     * Horizontal category strip; its selectPos picks the category id that getMircoId returns.
     */
    internal var microAdapter: MicroSelectAdapter? = null

    /**
     * Shared progress dialog shown by requests that pass isShowDialog and hidden in their
     * callbacks.
     */
    internal var progressDialog: ProgressSubscriber.CustomProgressDialog? = null
    /**
     * Builds the view once, then reruns all setup on each call, because adapters, dialogs and
     * listeners are tied to the current context.
     */
    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): ViewDataBinding? {
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater!!,
                R.layout.fragment_initiated_action,
                container,
                false
            )
        }
        // A fresh progress dialog per view, dismissed in onDestroyView.
        progressDialog =
            ProgressSubscriber.CustomProgressDialog(context, false)

        cropDialog = ChooseActionCropDialog(context!!, R.style.dialog)

        // Order matters: initMicroTab creates mAdapter, which initEvent and the scroll listener
        // dereference.
        initMicroTab()
        initScrollListener()
        initAbbState()
        // A view keeps one click listener, so these two calls replace the handlers that
        // initAbbState just set on the same views; performClick in clickItem reaches these.
        binding!!.llAbbProgress.setOnClickListener(AbbUnhandledClickListener(this))
        binding!!.llAbbHandle.setOnClickListener(AbbHandledClickListener(this))
        initEvent()
        toTopLayoutTouch()
        // Registration pairs with the unregister in onDestroyView; onEventMainThread receives the
        // refresh events.
        EventBus.getDefault().register(this)
        return binding as FragmentInitiatedActionBinding
    }

    /**
     * Data is loaded through getInitData and getPageList, called from the listeners and outside
     * callers rather than here.
     */
    override fun initData() {}

    /**
     * Sets up load-more paging and routes the list adapter's card and header callbacks to this
     * fragment.
     */
    private fun initEvent() {
        // Pull-to-refresh stays off; only load-more is active, and the page callbacks toggle it as
        // pages come in.
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setEnableLoadMore(true)
        // Load-more fetches the next page with isUp false, appending to the current list.
        binding!!.refreshLayout.setOnLoadMoreListener {
            pageRefresh(false, binding!!.refreshLayout)
        }
        mAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onDetailClick(position: Int) {
                // Looks up the tapped card's actionId; the detail listener below ignores both
                // outcomes.
                val actionId = mAdapter!!.getItemData(position)!!.actionId
                getDetail(actionId, context!!, object : LoadListener {
                    override fun onSuccess(size: Int) {
                    }

                    override fun onError() {
                    }
                })
            }

            // An expanded or collapsed text changes the first visible card's state, so the pinned
            // summary is reevaluated.
            override fun onTextExpandClick(expandStatus: Boolean, position: Int) {
                val mManager = manager
                val firstPosition = mManager.findFirstVisibleItemPosition()
                setCeilingState(firstPosition)
            }

            // Plain item taps are left without action.
            override fun onItemClick(position: Int) {
            }

            // A fixed option button on a card sends its actionId and button index to the server.
            override fun onFixedOption(actionId: String, pos: Int) {
                optionBtnClick(actionId, pos)
            }
        })

        mAdapter!!.setTopClickStateListener(object : TopClickListener {
            // Opens the subject selection dialog with the list the header offers.
            override fun cropScreenClick(data: List<ActionAllResponse.IdNameBean>) {
                showCorpDialog(data)
            }

            // Opens the bottom choice dialog for one of the screen filter types.
            override fun screenChooseClick(screenType: String?, data: List<ActionAllResponse.IdNameBean>) {
                showScreenDialog(screenType, data)
            }

            // Header tab taps are forwarded to the summary tab views: 0 to llAbbProgress, 1 to
            // llAbbHandle; other values are ignored.
            override fun clickItem(position: Int?) {
                if (position == 0) binding!!.llAbbProgress.performClick() else if (position == 1) binding!!.llAbbHandle.performClick()
            }

            // Reset reloads the first page with no subject, category or screen filter.
            override fun resetClick() {
                pageRefresh(true, binding!!.refreshLayout)
            }

            // Marks everything read under the current tab, subject list and category, then
            // refreshes counts.
            override fun pointAllRead() {
                pointCountReadWithPage(getProcessStatus(mAdapter!!.topSelect!!), getActionType(), mAdapter!!.topCropData, getMircoId())
            }

            // Opens the more-operations popup anchored to the tapped view.
            override fun operationMoreClick(view: View, btnList: List<ActionAllResponse.ButtonsDataBean>?) {
                initPopWindow(context!!, view, btnList)
            }
        })
    }

    /**
     * Sends a short-button click; actionId and index are added only when non-null, so either may
     * be missing from the request.
     */
    private fun optionBtnClick(actionId: String?, pos: Int?) {
        val map = HashMap<String, Any>()
        map["buttonType"] = CommonVariable.SHORT_BUTTON_TYPE
        actionId?.let { map["actionId"] = it }
        pos?.let { map["index"] = it }
        RetrofitHandler.getService(ActionService::class.java)
            .buttonClick(map)
            .subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context, false) {
                override fun onSuccess(t: JsonObjectResult<String>?) {
                    super.onSuccess(t)
                    // Shows the message returned by the server, whatever its text.
                    ToastUtil.showToast(t!!.msg)
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Builds a placeholder card carrying only otherCardType; the adapter uses such cards for the
     * header, empty and footer rows.
     */
    internal fun getOtherCardData(type: String?): ActionAllResponse.ActionRetVoList {
        val listBean = ActionAllResponse.ActionRetVoList()
        listBean.otherCardType = type
        return listBean
    }

    /**
     * Tab switching: a tap on the already selected tab does nothing; otherwise the tab styles
     * swap, topSelect changes and the data reloads after 150 ms.
     */
    private fun initAbbState() {
        binding!!.llAbbProgress.setOnClickListener {
            // topSelect 0 is the first tab (unhandled status in getProcessStatus).
            if (mAdapter!!.topSelect != 0) {
                binding!!.llAbbProgress.setBackgroundResource(R.drawable.background_ffffff_corner_20)
                binding!!.llAbbHandle.setBackgroundResource(0)
                binding!!.tvAbbProgressValue.setTextColor(Color.parseColor("#020D19"))
                binding!!.tvAbbProgressNum.setTextColor(Color.parseColor("#020D19"))
                binding!!.tvAbbHandleValue.setTextColor(Color.parseColor("#C9CFD8"))
                binding!!.tvAbbHandleNum.setTextColor(Color.parseColor("#C9CFD8"))
                mAdapter!!.topSelect = 0
                mHandler = Handler()
                // getInitData may reselect the tab from the counts it receives, since it calls
                // setTopSelect with its own choice.
                mHandler!!.postDelayed({ getInitData(true) }, 150)
            }
        }

        // Mirror of the first handler for topSelect 1, the handled status.
        binding!!.llAbbHandle.setOnClickListener {
            if (mAdapter!!.topSelect != 1) {
                binding!!.llAbbHandle.setBackgroundResource(R.drawable.background_ffffff_corner_20)
                binding!!.llAbbProgress.setBackgroundResource(0)
                binding!!.tvAbbProgressValue.setTextColor(Color.parseColor("#C9CFD8"))
                binding!!.tvAbbProgressNum.setTextColor(Color.parseColor("#C9CFD8"))
                binding!!.tvAbbHandleValue.setTextColor(Color.parseColor("#020D19"))
                binding!!.tvAbbHandleNum.setTextColor(Color.parseColor("#020D19"))
                mAdapter!!.topSelect = 1
                mHandler = Handler()
                mHandler!!.postDelayed({ getInitData(true) }, 150)
            }
        }
    }

    /**
     * Maps the tab index to a status: 0 gives UN_HANDLE_STATUS_TYPE, every other value, including
     * 1, gives HANDLE_STATUS_TYPE.
     */
    internal fun getProcessStatus(topSelect: Int): Int {
        return if (topSelect == 0) {
            CommonVariable.UN_HANDLE_STATUS_TYPE
        } else {
            CommonVariable.HANDLE_STATUS_TYPE
        }
    }

    /**
     * Sets up the category strip and the main list, and fills the list with a header-only
     * placeholder so the header shows before any data arrives.
     */
    private fun initMicroTab() {
        val linearlayoutManager = LinearLayoutManager(context)
        linearlayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The list adapter receives the strip adapter through setMicroAdapter, so the two are
        // created together here.
        microAdapter = MicroSelectAdapter(context!!)
        binding!!.rvMicro.layoutManager = linearlayoutManager
        binding!!.rvMicro.adapter = microAdapter
        microAdapter!!.setOnItemClickListener(object :
            MicroSelectAdapter.OnItemClickListener {
            override fun onItemClick(index: Int) {
                // Only a change of category triggers a reload; tapping the selected one is
                // ignored.
                if (microAdapter!!.selectPos != index) {
                    microAdapter!!.selectPos = index
                    mHandler = Handler()
                    mHandler!!.postDelayed(
                        {
                            // Reloads the first page for the new category with the current tab
                            // status, but without the subject list or screen filter; getMircoId
                            // reads the selectPos set above.
                            getPageList(getProcessStatus(mAdapter!!.topSelect!!), CommonVariable.INITIATED_TYPE, true, 0, 0, null, getMircoId(), null, true, object : LoadListener {
                                override fun onSuccess(size: Int) {
                                    binding!!.refreshLayout.finishRefresh()
                                }

                                override fun onError() {
                                    binding!!.refreshLayout.finishRefresh()
                                }
                            })
                        },
                        150
                    )
                }
            }
        })

        manager.orientation = LinearLayoutManager.VERTICAL
        binding!!.rvList.layoutManager = manager
        mAdapter = InitiatedActionAdapter(context!!)
        // setMicroAdapter needs a non-null strip adapter, created earlier in this method.
        mAdapter!!.setMicroAdapter(microAdapter!!)
        binding!!.rvList.adapter = mAdapter
        // The header placeholder at index 0 is the only card until real data loads.
        val cardDataList = ArrayList<ActionAllResponse.ActionRetVoList>()
        cardDataList.add(
            0,
            getOtherCardData(CommonVariable.HEADER_TYPE)
        )
        val response = ActionAllResponse()
        response.actionRetVoList = cardDataList
        mAdapter!!.setActionData(response)
    }

    /**
     * Writes the visibility only when it differs, since the scroll listener calls this on each
     * scroll step.
     */
    fun setAbbState(isVisiable: Int) {
        if (isVisiable != binding!!.llAbbreviation.visibility) {
            binding!!.llAbbreviation.visibility = isVisiable
        }
    }

    /**
     * Same change-only rule for the category strip.
     */
    fun setMicro(isVisiable: Int) {
        if (isVisiable != binding!!.rvMicro.visibility) {
            binding!!.rvMicro.visibility = isVisiable
        }
    }

    /**
     * Drives the compact header, category strip, pinned summary and to-top button from scroll
     * events, and marks cards read while swiping.
     */
    private fun initScrollListener() {
        // The binding outlives the view, so the listener of the previous view is removed first.
        scrollListener?.let { binding!!.rvList.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)
                // Despite the name, this holds the first visible position.
                val lastPosition = manager.findFirstVisibleItemPosition()
                // When scrolling stops at the very top (position 0 and no room to scroll up), the
                // compact header and the to-top button are hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastPosition == 0 && !view.canScrollVertically(-1)
                ) {
                    cleanTopStatus(false)
                    setToTopView(false)
                }
            }

            // Scrolling down shows the compact header, the strip and the to-top button; any scroll
            // reevaluates the pinned summary.
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)

                val firstPosition = manager.findFirstVisibleItemPosition()
                if (dy > 0) {
                    setCeilingState(firstPosition)
                    setAbbState(View.VISIBLE)
                    setMicro(View.VISIBLE)
                    // The parent title color only changes when this fragment sits inside a
                    // TopParentFragment.
                    if (parentFragment is TopParentFragment) {
                        (parentFragment as TopParentFragment).setParentTitleColor(true)
                    }
                    setToTopView(true)
                } else {
                    setCeilingState(firstPosition)
                }

                // Scrolling up until the list cannot go further hides the compact views, without
                // waiting for idle.
                if (dy < 0 && !view.canScrollVertically(-1)) {
                    cleanTopStatus(false)
                    setToTopView(false)
                }
            }
        }
        binding!!.rvList.addOnScrollListener(scrollListener!!)

        // Swipe callback of SwipeRecyclerView: toggles the read state of the swiped card using the
        // current filters.
        binding!!.rvList.setOnItemScrollListener(object :
            SwipeRecyclerView.OnItemScrollListener {
            override fun scrollingStatus(position: Int) {
                // The card's current status is sent as readStatus; setCardReadStatusWithPage picks
                // the unread or read request from it.
                val status = mAdapter!!.getItemData(position)!!.top!!.status
                val id = mAdapter!!.getItemData(position)!!.actionId
                // The date filter id is sent only when topDateData is set.
                val dateType = if (mAdapter!!.topDateData == null) null else mAdapter!!.topDateData!!.id
                val processStatus = getProcessStatus(mAdapter!!.topSelect!!)
                val actionType = getActionType()
                setCardReadStatusWithPage(position, id, status, processStatus, actionType, true, 0, 0, mAdapter!!.topCropData, getMircoId(), dateType)
            }
        })
    }

    // Shows the pinned summary of the first visible card while its content is expanded.
    fun setCeilingState(position: Int) {
        // NO_POSITION happens while the list is empty or not laid out; the pinned summary is then
        // left as it is.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (mAdapter == null) {
            binding!!.llCeiling.visibility = View.GONE
            return
        }
        // Placeholder cards have no center part, so header, empty and footer rows hide the pinned
        // summary.
        val cardData = mAdapter!!.getItemData(position)
        if (cardData == null || cardData.center == null) {
            binding!!.llCeiling.visibility = View.GONE
            return
        }
        // Shown only while the first visible card is expanded; a collapsed card hides it.
        if (cardData.center!!.isExpand!!) {
            binding!!.llCeiling.visibility = View.VISIBLE
            binding!!.tvMicroName.text = cardData.top!!.categoryName
            val topSelect = mAdapter!!.topSelect
            // Tab 1 shows the handled time and its color; any other tab, or none, shows the
            // creation time.
            if (topSelect == null || topSelect != 1) {
                binding!!.tvTime.text = cardData.top!!.createAtText
                // An empty color string falls back to a fixed grey; a non-empty one is passed to
                // Color.parseColor and must be a valid color.
                if (StringUtils.isEmpty(cardData.top!!.createAtTextColor)) {
                    binding!!.tvTime.setTextColor(Color.parseColor("#8F959E"))
                } else {
                    binding!!.tvTime.setTextColor(Color.parseColor(cardData.top!!.createAtTextColor))
                }
            } else {
                binding!!.tvTime.text = cardData.top!!.handledAtText
                if (StringUtils.isEmpty(cardData.top!!.handledAtTextColor)) {
                    binding!!.tvTime.setTextColor(Color.parseColor("#8F959E"))
                } else {
                    binding!!.tvTime.setTextColor(Color.parseColor(cardData.top!!.handledAtTextColor))
                }
            }
            FilletUtils.loadImage(
                context!!,
                cardData.center!!.avatar, binding!!.ivPic,
                R.drawable.icon_action_load_pic
            )
            binding!!.tvContent.text = cardData.center!!.title
            // Close collapses the card, redraws it, then reruns this method, which now takes the
            // collapsed branch and hides the summary.
            binding!!.tvClose.setOnClickListener {
                cardData.center!!.isExpand = false
                mAdapter!!.notifyItemChanged(position)
                setCeilingState(position)
            }
        } else {
            binding!!.llCeiling.visibility = View.GONE
        }
    }

    /**
     * Opens the subject dialog; selections and resets clear the screen filters, reload the first
     * page after 150 ms and mark matching cards read.
     */
    internal fun showCorpDialog(info: List<ActionAllResponse.IdNameBean>) {
        // The dialog is created in initView, so before that nothing opens.
        if (cropDialog == null) return
        // With no subject filter applied, the dialog's selection is cleared and its list reloaded;
        // otherwise it keeps the previous choice and list.
        if (mAdapter!!.topCropData == null) {
            cropDialog!!.cleanSelectMap()
            cropDialog!!.setDataList(false, info)
        }
        cropDialog!!.show()
        // The listener is set again on each opening, replacing the one from the previous opening.
        cropDialog!!.setOnCropClickListener(object : ChooseActionCropDialog.OnCropClickListener {
            // A single subject tap is ignored; the selection is applied through onCropClick.
            override fun onSingleCropClick(data: ActionAllResponse.IdNameBean) {}

            // Clears every filter, sets an empty subject list, reloads and refreshes counts with
            // that empty list.
            fun onReset() {
                mAdapter!!.topIndependentData = null
                mAdapter!!.topOccupancydData = null
                mAdapter!!.topSubordinateData = null
                mAdapter!!.topThirdPartyData = null
                mAdapter!!.topParticipateData = null
                val list = ArrayList<String>()
                mAdapter!!.topCropData = list
                mHandler = Handler()
                mHandler!!.postDelayed({
                    getPageList(getProcessStatus(mAdapter!!.topSelect!!), getActionType(), true, 0, 0, list, getMircoId(), null, true, object : LoadListener {
                        override fun onSuccess(size: Int) {
                            binding!!.refreshLayout.finishRefresh()
                        }

                        override fun onError() {
                            binding!!.refreshLayout.finishRefresh()
                        }
                    })
                }, 150)
                pointCountReadWithPage(getProcessStatus(mAdapter!!.topSelect!!), getActionType(), list, getMircoId())
            }

            // Applies the selected subjects, keyed by their index in the dialog.
            override fun onCropClick(map: HashMap<Int, ActionAllResponse.IdNameBean>) {
                val selectList = map.values
                val list = ArrayList<String>()
                // Subject and screen filters exclude each other, so all five screen fields are
                // cleared.
                mAdapter!!.topIndependentData = null
                mAdapter!!.topOccupancydData = null
                mAdapter!!.topSubordinateData = null
                mAdapter!!.topThirdPartyData = null
                mAdapter!!.topParticipateData = null
                selectList.forEach {
                    // The DEFAULT_ID entry is skipped, e.g. selecting DEFAULT_ID plus ids "a" and
                    // "b" sends only ["a", "b"].
                    if (it.id != CommonVariable.DEFAULT_ID.toString()) {
                        list.add(it.id!!)
                    }
                }
                // Stored on the adapter so paging and the read requests reuse the same subject
                // list.
                mAdapter!!.topCropData = list
                mHandler = Handler()
                // The reload waits 150 ms while the count request below starts at once, so the two
                // replies may arrive in either order.
                mHandler!!.postDelayed({
                    getPageList(getProcessStatus(mAdapter!!.topSelect!!), getActionType(), true, 0, 0, list, getMircoId(), null, true, object : LoadListener {
                        override fun onSuccess(size: Int) {
                            binding!!.refreshLayout.finishRefresh()
                        }

                        override fun onError() {
                            binding!!.refreshLayout.finishRefresh()
                        }
                    })
                }, 150)
                pointCountReadWithPage(getProcessStatus(mAdapter!!.topSelect!!), getActionType(), list, getMircoId())
            }
        })
    }

    /**
     * Opens the bottom choice list for one screen type; a pick stores it in the matching adapter
     * field, clears the other four, reloads and refreshes counts.
     */
    internal fun showScreenDialog(screenType: String?, info: List<ActionAllResponse.IdNameBean>) {
        // A new dialog is built for every opening, so it keeps no previous selection.
        val dialog = BottomChooseDialog(context!!, R.style.dialog)
        dialog.show()
        dialog.setDataList(info)
        dialog.setOnItemClickListener(object : BottomChooseDialog.OnItemClickListener {
            override fun onItemClick(data: ActionAllResponse.IdNameBean?) {
                val name = data?.name
                val id = data?.id
                // Shared by every branch below; it only ends the refresh animation.
                val screenListener = object : LoadListener {
                    override fun onSuccess(size: Int) {
                        binding!!.refreshLayout.finishRefresh()
                    }

                    override fun onError() {
                        binding!!.refreshLayout.finishRefresh()
                    }
                }
                // An unknown screenType matches no branch, and the pick is dropped.
                when (screenType) {
                    // Each branch keeps exactly one of the five screen fields set; the chosen id
                    // is sent to getPageList in its dateType argument, with no subject list.
                    CommonVariable.BTN_STATUS_INDEPENDENT -> {
                        mAdapter!!.topIndependentData = ActionAllResponse.IdNameBean(name, id, false)
                        mAdapter!!.topOccupancydData = null
                        mAdapter!!.topSubordinateData = null
                        mAdapter!!.topThirdPartyData = null
                        mAdapter!!.topParticipateData = null
                        // The reload runs 150 ms later and reads the field written just above.
                        mHandler = Handler()
                        mHandler!!.postDelayed(
                            {getPageList(getProcessStatus(mAdapter!!.topSelect!!),
                                getActionType(),
                                true,
                                0,
                                0,
                                null,
                                getMircoId(),
                                mAdapter!!.topIndependentData!!.id,
                                true,
                                screenListener)},
                            150
                        )
                        // Resets topSelect to its current value on the adapter.
                        mAdapter!!.setTopSelect(mAdapter!!.topSelect!!)
                        // Counts are refreshed without the subject list, since subject and screen
                        // filters exclude each other.
                        pointCountReadWithPage(
                            getProcessStatus(mAdapter!!.topSelect!!),
                            getActionType(), null, getMircoId()
                        )
                    }
                    // Same pattern as the branch above, for the BTN_STATUS_OCCUPANCYD field.
                    CommonVariable.BTN_STATUS_OCCUPANCYD -> {
                        mAdapter!!.topOccupancydData = ActionAllResponse.IdNameBean(name, id, false)
                        mAdapter!!.topIndependentData = null
                        mAdapter!!.topSubordinateData = null
                        mAdapter!!.topThirdPartyData = null
                        mAdapter!!.topParticipateData = null
                        mHandler = Handler()
                        mHandler!!.postDelayed(
                            {getPageList(getProcessStatus(mAdapter!!.topSelect!!),
                                getActionType(),
                                true,
                                0,
                                0,
                                null,
                                getMircoId(),
                                mAdapter!!.topOccupancydData!!.id,
                                true,
                                screenListener)},
                            150
                        )
                        mAdapter!!.setTopSelect(mAdapter!!.topSelect!!)
                        pointCountReadWithPage(
                            getProcessStatus(mAdapter!!.topSelect!!),
                            getActionType(), null, getMircoId()
                        )
                    }
                    // Same pattern, for the BTN_STATUS_SUBORDINATE field.
                    CommonVariable.BTN_STATUS_SUBORDINATE -> {
                        mAdapter!!.topSubordinateData = ActionAllResponse.IdNameBean(name, id, false)
                        mAdapter!!.topIndependentData = null
                        mAdapter!!.topOccupancydData = null
                        mAdapter!!.topThirdPartyData = null
                        mAdapter!!.topParticipateData = null
                        mHandler = Handler()
                        mHandler!!.postDelayed(
                            {getPageList(getProcessStatus(mAdapter!!.topSelect!!),
                                getActionType(),
                                true,
                                0,
                                0,
                                null,
                                getMircoId(),
                                mAdapter!!.topSubordinateData!!.id,
                                true,
                                screenListener)},
                            150
                        )
                        mAdapter!!.setTopSelect(mAdapter!!.topSelect!!)
                        pointCountReadWithPage(
                            getProcessStatus(mAdapter!!.topSelect!!),
                            getActionType(), null, getMircoId()
                        )
                    }
                    // Same pattern, for the BTN_STATUS_THIRDPARTY field.
                    CommonVariable.BTN_STATUS_THIRDPARTY -> {
                        mAdapter!!.topThirdPartyData = ActionAllResponse.IdNameBean(name, id, false)
                        mAdapter!!.topIndependentData = null
                        mAdapter!!.topOccupancydData = null
                        mAdapter!!.topSubordinateData = null
                        mAdapter!!.topParticipateData = null
                        mHandler = Handler()
                        mHandler!!.postDelayed(
                            {getPageList(getProcessStatus(mAdapter!!.topSelect!!),
                                getActionType(),
                                true,
                                0,
                                0,
                                null,
                                getMircoId(),
                                mAdapter!!.topThirdPartyData!!.id,
                                true,
                                screenListener)},
                            150
                        )
                        mAdapter!!.setTopSelect(mAdapter!!.topSelect!!)
                        pointCountReadWithPage(
                            getProcessStatus(mAdapter!!.topSelect!!),
                            getActionType(), null, getMircoId()
                        )
                    }
                    // Same pattern, for the BTN_STATUS_PARTICIPATE field.
                    CommonVariable.BTN_STATUS_PARTICIPATE -> {
                        mAdapter!!.topParticipateData = ActionAllResponse.IdNameBean(name, id, false)
                        mAdapter!!.topIndependentData = null
                        mAdapter!!.topOccupancydData = null
                        mAdapter!!.topSubordinateData = null
                        mAdapter!!.topThirdPartyData = null
                        mHandler = Handler()
                        mHandler!!.postDelayed(
                            {getPageList(getProcessStatus(mAdapter!!.topSelect!!),
                                getActionType(),
                                true,
                                0,
                                0,
                                null,
                                getMircoId(),
                                mAdapter!!.topParticipateData!!.id,
                                true,
                                screenListener)},
                            150
                        )
                        mAdapter!!.setTopSelect(mAdapter!!.topSelect!!)
                        pointCountReadWithPage(
                            getProcessStatus(mAdapter!!.topSelect!!),
                            getActionType(), null, getMircoId()
                        )
                    }
                }
            }
        })
    }

    /**
     * Shows a popup list of extra buttons just above the anchor view.
     */
    internal fun initPopWindow(context: Context, v: View, btnList: List<ActionAllResponse.ButtonsDataBean>?) {
        // This local adapter hides the list adapter field inside this method.
        val mAdapter = MoreBtnAdapter(context)
        val view = LayoutInflater.from(context).inflate(R.layout.view_popup_tips_list, null)
        val rvTipsList = view.findViewById<RecyclerView>(R.id.rv_tips_list)!!
        rvTipsList.layoutManager = LinearLayoutManager(context)
        rvTipsList.adapter = mAdapter
        mAdapter.setList(btnList)
        // Both sizes wrap content, so the popup takes its measured size.
        val tipPopWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tipPopWindow.setOnDismissListener { }
        // A spec of 0 means UNSPECIFIED with no size, so the view is measured at its natural
        // height before it is shown.
        view.measure(0, 0)
        val popMeasuredHeight = view.measuredHeight
        val location = IntArray(2)
        // Screen coordinates of the anchor's top-left corner.
        v.getLocationOnScreen(location)
        // Focusable with outside touches enabled, so a tap elsewhere can close it.
        tipPopWindow.isOutsideTouchable = true
        tipPopWindow.isFocusable = true
        // Places the popup 30 dp right of the anchor and its full height above it: an anchor at
        // (100, 900) with a 300 px popup and dp2px(30) = 90 puts it at (190, 600).
        tipPopWindow.showAtLocation(
            v, Gravity.NO_GRAVITY, location[0] + WindowUtils.dp2px(30), location[1]
                    - popMeasuredHeight
        )
        // Taps on popup items are left without action.
        mAdapter.setOnItemClickListener(object : MoreBtnAdapter.OnItemClickListener {
            override fun onItemClick(item: String) {
            }
        }
        )
    }

    /**
     * Loads the first page together with the category list and both counts, then chooses the tab
     * from the counts.
     */
    fun getInitData(isShowDialog: Boolean) {
        val userMessage = PrefManager.getUserMessage()
        val actorId = userMessage.actorId
        // Without a stored actorId no request is made and the empty state is shown.
        if (actorId == null) {
            setErrorData()
            return
        }
        val map = HashMap<String, Any>()
        map["actorId"] = actorId
        map["pageSize"] = CommonVariable.pageSize
        map["direction"] = CommonVariable.INITIATED_DIRECTION
        // The dialog is shown only on request and hidden in both callbacks.
        if (isShowDialog) {
            if (progressDialog != null)
                progressDialog!!.show()
        }
        map["platformId"] = CommonVariable.PLATFORM_ID
        RetrofitHandler.getService(ActionService::class.java)
            .actionInit(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>>() {
                override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                    super.onSuccess(t)
                    if (progressDialog != null)
                        progressDialog!!.hide()
                    // A fresh load clears any screen filters kept on the adapter.
                    mAdapter!!.cleanTopScreenData()
                    if (parentFragment is TopParentFragment) {
                        (parentFragment as TopParentFragment).setTipsGone()
                    }
                    // The header placeholder always goes first, which shifts every size check
                    // below by one.
                    t!!.data.actionRetVoList!!.add(0, getOtherCardData(CommonVariable.HEADER_TYPE))
                    var topSelectData = 0
                    // A size of 1 means the server sent no cards: an empty placeholder follows the
                    // header, the category strip is cleared and paging is turned off.
                    if (t.data.actionRetVoList!!.size == 1) {
                        t.data.actionRetVoList!!.add(1, getOtherCardData(CommonVariable.EMPTY_TYPE))
                        microAdapter!!.setList(Collections.emptyList())
                        binding!!.refreshLayout.setEnableLoadMore(false)
                    } else {
                        microAdapter!!.setList(t.data.categoryList)

                        // Adding the header makes a full page pageSize + 1 long; e.g. with a
                        // pageSize of 20, 15 cards give 16 rows, so a footer is added and
                        // load-more is turned off, while 20 cards give 21 and keep it on.
                        if (t.data.actionRetVoList!!.size < CommonVariable.pageSize + 1) {
                            t.data.actionRetVoList!!.add(getOtherCardData(CommonVariable.FOOTER_TYPE))
                            binding!!.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding!!.refreshLayout.setEnableLoadMore(true)
                        }
                    }
                    // Tab 1 is chosen only when the first count is 0 or less and the second is
                    // above 0; counts 0 and 3 select 1, counts 2 and 3 stay on 0.
                    if (t.data.launchProgressUnread!! <= 0 && t.data.launchHandledRead!! > 0) {
                        topSelectData = 1
                    }
                    // The tab colors must match topSelectData, as these views show the same choice
                    // as the adapter.
                    SetViewUiUtils.setInitiatedAbbColor(context, topSelectData, binding!!)
                    mAdapter!!.setActionData(t.data)
                    mAdapter!!.setTopSelect(topSelectData)
                    // Both tab numbers are written, as this is a full load.
                    setAbbNum(t.data, true)
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    if (progressDialog != null)
                        progressDialog!!.hide()
                    // A failed load shows the same empty state as a missing actorId.
                    setErrorData()
                }
            }) ?: setErrorData()
    }

    /**
     * Empty state: header plus empty placeholder, a cleared category strip and the first tab
     * selected.
     */
    private fun setErrorData(){
        val cardDataList = ArrayList<ActionAllResponse.ActionRetVoList>()
        cardDataList.add(0, getOtherCardData(CommonVariable.HEADER_TYPE))
        cardDataList.add(1, getOtherCardData(CommonVariable.EMPTY_TYPE))
        microAdapter!!.setList(Collections.emptyList())
        val topSelectData = 0
        SetViewUiUtils.setInitiatedAbbColor(context, topSelectData, binding!!)
        val response = ActionAllResponse()
        response.actionRetVoList = cardDataList
        mAdapter!!.setActionData(response)
        mAdapter!!.setTopSelect(topSelectData)
    }

    /**
     * Returns the id of the selected category, or null while the strip adapter is missing or has
     * no entries.
     */
    internal fun getMircoId(): String? {
        if (microAdapter != null) {
            if (microAdapter!!.list.isNotEmpty()) {
                val mPosition = microAdapter!!.selectPos
                return microAdapter!!.list[mPosition].id
            }
        }
        return null
    }

    /**
     * isUp true reloads the first page; false loads the page after the last loaded card.
     */
    fun pageRefresh(isUp: Boolean, view: SmartRefreshLayout) {
        // The reset path sends no subject, category or screen filter, and clears the adapter's
        // screen fields only when loading succeeds.
        if (isUp) {
            getPageList(
                getProcessStatus(mAdapter!!.topSelect!!),
                CommonVariable.INITIATED_TYPE,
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
            // Index of the last loaded card, which gives the paging cursor.
            val mListSize = mAdapter!!.actionData!!.actionRetVoList!!.size - 1
            // In the handled tab the cursor is the last card's handledAt, otherwise its createAt;
            // a null time is sent as 0.
            val time = if (getProcessStatus(mAdapter!!.topSelect!!) == CommonVariable.HANDLE_STATUS_TYPE) {
                mAdapter!!.actionData!!.actionRetVoList!![mListSize].handledAt ?: 0L
            } else {
                mAdapter!!.actionData!!.actionRetVoList!![mListSize].createAt ?: 0L
            }
            val dateType = if (mAdapter!!.topDateData == null) null else mAdapter!!.topDateData!!.id
            // The same cursor value fills both lastCreateAt and handledAt, and the adapter's
            // current subject list, category and date filter go along.
            getPageList(
                getProcessStatus(mAdapter!!.topSelect!!),
                getActionType(),
                false,
                time,
                time,
                mAdapter!!.topCropData,
                getMircoId(),
                dateType,
                false,
                object : LoadListener {
                    override fun onSuccess(size: Int) {
                        // An empty page ends paging with the no-more-data state; any cards keep it
                        // open.
                        if (size > 0) {
                            view.finishLoadMore()
                        } else {
                            view.finishLoadMoreWithNoMoreData()
                        }
                    }

                    // A failed page ends the load-more animation marked as failed.
                    override fun onError() {
                        view.finishLoadMore(false)
                    }
                })
        }
    }

    /**
     * Fetches one page of cards with the given filters; isUp true replaces the list, false appends
     * to it. Null filter arguments are left out of the request.
     */
    fun getPageList(
        status: Int?,
        type: Int?,
        isUp: Boolean,
        lastCreateAt: Long,
        handledAt: Long,
        subjectIdList: List<String>?,
        categoryId: String?,
        dateType: String?,
        isShowDialog: Boolean,
        listener: LoadListener
    ) {
        val userMessage = PrefManager.getUserMessage()
        val actorId = userMessage.actorId
        // Without an actorId only a toast is shown and the listener gets onError.
        if (actorId != null) {
            if (isShowDialog) {
                if (progressDialog != null)
                    progressDialog!!.show()
            }
            val map = HashMap<String, Any?>()
            map["actorId"] = actorId
            map["pageSize"] = CommonVariable.pageSize
            map["direction"] = CommonVariable.INITIATED_DIRECTION
            status?.let { map["status"] = it }
            type?.let { map["type"] = it }
            // Both cursors are always sent; a first-page load passes 0 for each.
            map["lastCreateAt"] = lastCreateAt
            map["handledAt"] = handledAt
            map["isUp"] = isUp
            map["platformId"] = CommonVariable.PLATFORM_ID
            subjectIdList?.let { map["subjectIdList"] = it }
            categoryId?.let { map["categoryId"] = it }
            dateType?.let { map["dateType"] = it }
            Gson().toJson(map)
            // cardList is the paging request; its reply carries the cards for this page.
            RetrofitHandler.getService(ActionService::class.java)
                .cardList(map)
                .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>>() {
                    override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                        super.onSuccess(t)
                        if (isShowDialog && progressDialog != null)
                            progressDialog!!.hide()
                        val cardList = t!!.data.actionRetVoList!!
                        // Counted before the header is added, so size is the number of real cards
                        // returned.
                        val size = cardList.size
                        // A first page replaces the adapter data with header, cards and, when none
                        // came back, an empty placeholder.
                        if (isUp) {
                            cardList.add(0, getOtherCardData(CommonVariable.HEADER_TYPE))
                            if (size == 0) {
                                cardList.add(getOtherCardData(CommonVariable.EMPTY_TYPE))
                            }
                            mAdapter!!.setActionData(t.data)
                        } else {
                            // A later page is appended to the list already held by the adapter, so
                            // row positions of loaded cards do not change.
                            mAdapter!!.actionData!!.actionRetVoList!!.addAll(cardList)
                            mAdapter!!.notifyDataSetChanged()
                        }
                        // Load-more stays enabled only for a full page; e.g. with a pageSize of
                        // 20, 20 cards keep it on and 19 turn it off.
                        binding!!.refreshLayout.setEnableLoadMore(size >= CommonVariable.pageSize)
                        // Callers receive the real card count, which drives their no-more-data
                        // choice.
                        listener.onSuccess(size)
                    }

                    override fun onFail(e: Throwable?) {
                        super.onFail(e)
                        if (isShowDialog && progressDialog != null)
                            progressDialog!!.hide()
                        listener.onError()
                    }
                }) ?: run {
                    // This branch runs only when the subscribe call evaluates to null.
                    ToastUtil.showToast("操作数据异常")
                    listener.onError()
                }
        } else {
            ToastUtil.showToast("操作数据异常")
            listener.onError()
        }
    }

    /**
     * Sends the same request as getPageList but uses only the two counters from the reply; the
     * loaded cards stay as they are.
     */
    fun getPageListRefreshNum(
        status: Int?,
        type: Int?,
        isUp: Boolean,
        lastCreateAt: Long,
        handledAt: Long,
        subjectIdList: List<String>?,
        categoryId: String?,
        dateType: String?

    ) {
        val userMessage = PrefManager.getUserMessage()
        val actorId = userMessage.actorId
        if (actorId != null) {
            val map = HashMap<String, Any?>()
            map["actorId"] = actorId
            map["pageSize"] = CommonVariable.pageSize
            map["direction"] = CommonVariable.INITIATED_DIRECTION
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
            RetrofitHandler.getService(ActionService::class.java)
                .cardList(map)
                .subscribe(object :
                    DefaultSubscriber<JsonObjectResult<ActionAllResponse>>() {
                    override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                        super.onSuccess(t)
                        // Only the counters change, so row 0, which shows them, is redrawn and
                        // both tab numbers are updated.
                        val actionData = mAdapter!!.actionData!!
                        actionData.launchProgressUnread = t!!.data.launchProgressUnread
                        actionData.launchHandledRead = t.data.launchHandledRead
                        mAdapter!!.notifyItemChanged(0)
                        setAbbNum(t.data, true)
                    }

                    override fun onFail(e: Throwable?) {
                        super.onFail(e)
                    }
                })
        }
    }

    /**
     * Toggles a card's read state with a paged request that returns updated counts; the new
     * counters and card status are applied locally on success.
     */
    fun setCardReadStatusWithPage(position: Int, actionId: String?, readStatus: Int?, status: Int?, type: Int?, isUp: Boolean, lastCreateAt: Long, handledAt: Long, subjectIdList: List<String>?, categoryId: String?, dateType: String?) {
        val userMessage = PrefManager.getUserMessage()
        val actorId = userMessage.actorId
        // Without a current status there is nothing to toggle.
        if (readStatus == null) return
        if (actorId != null) {
            val map = HashMap<String, Any?>()
            map["actorId"] = actorId
            actionId?.let { map["actionId"] = actionId }
            map["pageSize"] = CommonVariable.pageSize
            map["direction"] = CommonVariable.INITIATED_DIRECTION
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
            // readStatus 0 calls unReadStatusWithPage and sets the card's local status to 1; any
            // other value calls readStatusWithPage and sets it to 0.
            if (readStatus == 0) {
                RetrofitHandler.getService(ActionService::class.java)
                    .unReadStatusWithPage(map).subscribe(
                        object : ProgressSubscriber<JsonObjectResult<ActionAllResponse>>(context, false) {
                            override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                                super.onSuccess(t)
                                // The position is looked up again on reply, so the flip lands on
                                // whatever card is at that row then.
                                mAdapter!!.getItemData(position)?.top?.status = 1
                                val actionData = mAdapter!!.actionData!!
                                actionData.launchProgressUnread = t!!.data.launchProgressUnread
                                actionData.launchHandledRead = t.data.launchHandledRead
                                mAdapter!!.notifyItemChanged(0)
                                mAdapter!!.notifyItemChanged(position)
                                setAbbNum(t.data, true)
                            }
                        }
                    )
            } else {
                RetrofitHandler.getService(ActionService::class.java)
                    .readStatusWithPage(map).subscribe(
                        object : ProgressSubscriber<JsonObjectResult<ActionAllResponse>>(context, false) {
                            override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                                super.onSuccess(t)
                                mAdapter!!.getItemData(position)?.top?.status = 0
                                val actionData = mAdapter!!.actionData!!
                                actionData.launchProgressUnread = t!!.data.launchProgressUnread
                                actionData.launchHandledRead = t.data.launchHandledRead
                                mAdapter!!.notifyItemChanged(0)
                                mAdapter!!.notifyItemChanged(position)
                                setAbbNum(t.data, true)
                            }
                        }
                    )
            }

        }
    }

    /**
     * Toggles one card's read state without counts; status 0 calls unReadStatus and sets 1
     * locally, any other status calls readStatus and sets 0.
     */
    fun setCardReadStatus(position: Int, status: Int?, actionId: String?) {
        // Both status and actionId are required; missing either sends nothing.
        if (status != null && actionId != null) {
            val map = HashMap<String, Any?>()
            map["id"] = actionId
            map["platformId"] = CommonVariable.PLATFORM_ID
            if (status == 0) {
                RetrofitHandler.getService(ActionService::class.java)
                    .unReadStatus(map).subscribe(
                        object : ProgressSubscriber<JsonObjectResult<String>>(context, false) {
                            override fun onSuccess(t: JsonObjectResult<String>?) {
                                super.onSuccess(t)
                                mAdapter!!.getItemData(position)?.top?.status = 1
                                mAdapter!!.notifyItemChanged(position)
                            }
                        }
                    )
            } else {
                RetrofitHandler.getService(ActionService::class.java)
                    .readStatus(map).subscribe(
                        object : ProgressSubscriber<JsonObjectResult<String>>(context, false) {
                            override fun onSuccess(t: JsonObjectResult<String>?) {
                                super.onSuccess(t)
                                mAdapter!!.getItemData(position)?.top?.status = 0
                                mAdapter!!.notifyItemChanged(position)
                            }
                        }
                    )
            }
        }
    }

    /**
     * Bus callback: refreshes counts with the current filters and, for a single action, restyles
     * the matching card.
     */
    fun onEventMainThread(event: Event.ActionRefreshEvent) {
        // Runs only for child refresh events while the fragment is visible and the list adapter
        // exists.
        if (event.isRefreshChild && mAdapter != null && userVisibleHint) {
            val dateType = if (mAdapter!!.topDateData == null) null else mAdapter!!.topDateData!!.id
            getPageListRefreshNum(getProcessStatus(mAdapter!!.topSelect!!), getActionType(), true, 0, 0, mAdapter!!.topCropData, getMircoId(), dateType)
            // A single-action event finds the first card with that actionId and resets its status
            // and colors locally.
            if (!event.isAll) {
                val actionId = event.actionId
                if (!StringUtils.isEmpty(actionId)) {
                    // With no loaded list there is no card to update, so the method ends.
                    val cardList = mAdapter!!.actionData?.actionRetVoList ?: return
                    for (i in cardList.indices) {
                        val element = cardList[i]
                        if (actionId == element.actionId && element.top != null) {
                            element.top!!.status = 0
                            element.top!!.statusTextColor = "#C9CFD8"
                            element.top!!.statusBgColor = "#00000000"
                            mAdapter!!.notifyItemChanged(i)
                            // Stops after the first match, so duplicate actionIds beyond the first
                            // are left alone.
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the dialog, drops callbacks still pending on the last handler and unregisters from
     * the bus before the view goes away.
     */
    override fun onDestroyView() {
        if (progressDialog != null)
            progressDialog!!.dismiss()
        mHandler?.let {
            mHandler?.removeCallbacksAndMessages(null)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Requests counts for the given filters, stores them in actionData and updates the tab
     * numbers; filtered requests also fetch unfiltered handled counts.
     */
    internal fun typeCount(status: Int?, type: Int?, subjectIdList: List<String>?, categoryId: String?, dateType: String?) {
        val userMessage = PrefManager.getUserMessage()
        // Without an actorId no request is made.
        val actorId = userMessage.actorId ?: return
        val map = HashMap<String, Any?>()
        map["actorId"] = actorId
        categoryId?.let { map["categoryId"] = categoryId }
        map["direction"] = CommonVariable.INITIATED_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        type?.let { map["type"] = it }
        status?.let { map["status"] = status }
        dateType?.let { map["dateType"] = it }
        RetrofitHandler.getService(ActionService::class.java)
            .typeCount(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>>() {
                override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                    super.onSuccess(t)
                    // True when no filter beyond the status applies, as decided by getAllRefresh.
                    val result=getAllRefresh(status, type, subjectIdList, categoryId, dateType)
                    val data = mAdapter!!.actionData
                    // Without filters both counters are copied and both tab numbers are set below.
                    if (result) {
                        data!!.launchHandledRead = t!!.data.launchHandledRead
                        data.launchProgressUnread = t.data.launchProgressUnread
                    } else {
                        // With filters, tab 0 copies only the handled counter and tab 1 only the
                        // progress counter; a null or other topSelect copies neither.
                        val topSelect = mAdapter!!.topSelect
                        if (topSelect == null || topSelect != 0) {
                            if (topSelect != null && topSelect == 1) {
                                data!!.launchProgressUnread = t!!.data.launchProgressUnread
                            }
                        } else {
                            data!!.launchHandledRead = t!!.data.launchHandledRead
                        }
                        // Then fetches counts without filters for the handled number shown on the
                        // second tab.
                        processedTypeCount()
                    }
                    mAdapter!!.notifyItemChanged(0)
                    // With filters, setAbbNum writes only the number of the selected tab.
                    setAbbNum(t!!.data,result)
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Fetches counts with no filters and shows the handled one on the second tab, overwriting
     * whatever number it showed before.
     */
    private fun processedTypeCount() {
        val userMessage = PrefManager.getUserMessage()
        val actorId = userMessage.actorId ?: return
        val map = HashMap<String, Any?>()
        map["actorId"] = actorId
        map["direction"] = CommonVariable.INITIATED_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        RetrofitHandler.getService(ActionService::class.java)
            .typeCount(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ActionAllResponse>>() {
                override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                    super.onSuccess(t)
                    val data = mAdapter!!.actionData
                    data!!.launchHandledRead = t!!.data.launchHandledRead
                    mAdapter!!.notifyItemChanged(0)
                    // Appending "" turns the count into text; a null count becomes "null".
                    binding!!.tvAbbHandleNum.text = data.launchHandledRead.toString() + ""
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * For the unhandled status the type is ignored; e.g. unhandled status with a type set and no
     * other filters gives true, while the handled status with a type set gives false.
     */
    private fun getAllRefresh(status: Int?, type: Int?, subjectIdList: List<String>?, categoryId: String?, dateType: String?): Boolean {
        return if (status != null && CommonVariable.UN_HANDLE_STATUS_TYPE == status) {
            subjectIdList == null && categoryId == null && dateType == null
        } else {
            type == null && subjectIdList == null && categoryId == null && dateType == null
        }
    }

    /**
     * Writes the tab numbers: both when isRefreshAll is true, otherwise only the selected tab's
     * number, and none when topSelect is null or outside 0 and 1.
     */
    internal fun setAbbNum(data: ActionAllResponse,isRefreshAll:Boolean) {
        if(isRefreshAll){
            binding!!.tvAbbProgressNum.text = data.launchProgressUnread.toString() + ""
            binding!!.tvAbbHandleNum.text = data.launchHandledRead.toString() + ""
        }else{
            val topSelect=mAdapter!!.topSelect
            if(topSelect==null || topSelect!=0){
                if (topSelect != null && topSelect == 1) {
                    binding!!.tvAbbHandleNum.text = data.launchHandledRead.toString() + ""
                }
            }else{
                binding!!.tvAbbProgressNum.text = data.launchProgressUnread.toString() + ""
            }
        }

    }

    /**
     * Always returns INITIATED_TYPE, the type this fragment lists.
     */
    internal fun getActionType(): Int? {
        return CommonVariable.INITIATED_TYPE
    }

    /**
     * Marks cards read for the given filters with a paged request, then refreshes counts via
     * typeCount without a date filter.
     */
    internal fun pointCountReadWithPage(status: Int?, type: Int?, subjectIdList: List<String>?, categoryId: String?) {
        val userMessage = PrefManager.getUserMessage()
        val actorId = userMessage.actorId ?: return
        val map = HashMap<String, Any?>()
        map["actorId"] = actorId
        categoryId?.let { map["categoryId"] = categoryId }
        map["direction"] = CommonVariable.INITIATED_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        type?.let { map["type"] = it }
        status?.let { map["status"] = status }
        Gson().toJson(map)
        // On failure nothing follows; counts are refreshed only after a successful reply.
        RetrofitHandler.getService(ActionService::class.java)
            .pointReadWithPage(map)
            .subscribe(
                object : ProgressSubscriber<JsonObjectResult<ActionAllResponse>>(context, false) {
                    override fun onSuccess(t: JsonObjectResult<ActionAllResponse>?) {
                        super.onSuccess(t)
                        typeCount(status, type, subjectIdList, categoryId, null)
                    }
                }
            )
    }

    /**
     * Same request fields as pointCountReadWithPage but calls pointRead, whose reply is a plain
     * string; counts are then refreshed the same way.
     */
    private fun pointCountRead(status: Int?, type: Int?, subjectIdList: List<String>?, categoryId: String?) {
        val userMessage = PrefManager.getUserMessage()
        val actorId = userMessage.actorId ?: return
        val map = HashMap<String, Any?>()
        map["actorId"] = actorId
        categoryId?.let { map["categoryId"] = categoryId }
        map["direction"] = CommonVariable.INITIATED_DIRECTION
        map["platformId"] = CommonVariable.PLATFORM_ID
        subjectIdList?.let { map["subjectIdList"] = it }
        type?.let { map["type"] = it }
        status?.let { map["status"] = status }
        Gson().toJson(map)
        RetrofitHandler.getService(ActionService::class.java)
            .pointRead(map)
            .subscribe(
                object : ProgressSubscriber<JsonObjectResult<String>>(context, false) {
                    override fun onSuccess(t: JsonObjectResult<String>?) {
                        super.onSuccess(t)
                        typeCount(status, type, subjectIdList, categoryId, null)
                    }
                }
            )
    }

    /**
     * Hides the compact header, category strip and pinned summary and resets the parent title
     * color.
     */
    internal fun cleanTopStatus(appbarExpand: Boolean) {
        setAbbState(View.GONE)
        setMicro(View.GONE)
        binding!!.llCeiling.visibility = View.GONE
        if (parentFragment is TopParentFragment) {
            (parentFragment as TopParentFragment).setParentTitleColor(false)
            // With appbarExpand the list also jumps to position 0 and the parent's app bar
            // expands; both happen only inside a TopParentFragment.
            if (appbarExpand) {
                binding!!.rvList.scrollToPosition(0)
                (parentFragment as TopParentFragment).setAppBarExpand()
            }
        }
    }

    /**
     * Fetches one card's detail and reports success with a size of 0, or failure, to the listener;
     * a null actionId only shows a toast.
     */
    private fun getDetail(actionId: String?, context: Context, listener: LoadListener) {
        actionId?.let {
            val map = HashMap<String, Any?>()
            map["id"] = actionId
            map["platformId"] = CommonVariable.PLATFORM_ID
            RetrofitHandler.getService(ActionService::class.java)
                .getCardDetail(map).subscribe(
                    object : ProgressSubscriber<JsonObjectResult<ActionAllResponse.ActionRetVoList>>(context, false) {
                        override fun onSuccess(t: JsonObjectResult<ActionAllResponse.ActionRetVoList>?) {
                            super.onSuccess(t)
                            // The detail itself is not passed on; callers learn only that the
                            // request succeeded.
                            listener.onSuccess(0)
                        }

                        override fun onFail(e: Throwable?) {
                            super.onFail(e)
                            listener.onError()
                        }
                    }
                )
        } ?: ToastUtil.showToast("查看详情失败")
    }

}
