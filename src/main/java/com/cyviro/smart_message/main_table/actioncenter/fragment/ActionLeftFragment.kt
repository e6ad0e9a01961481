/*
 * Shows the action center's left panel: a category list, a subject picker, six counters and a grid
 * of operation buttons, all filled from one classify request. getData builds that request from the
 * stored user's actorId, the companion's platformId and optional category and subject filters. On
 * success it refreshes counters, buttons, list, title and the start button, then calls a
 * LoadListener. Category and subject clicks commit the new selection only in that listener's
 * onSuccess, so a failed load keeps the old choice. cropBean and the adapter's selected item are
 * the shared state every request reads.
 */
package com.cyviro.smart_message.main_table.actioncenter.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.TextView

import cache.PrefManager
import cache.bean.UserMessage

import bean.QuickBean

import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentActionLeftBinding
import com.cyviro.smart_message.main_table.actioncenter.adapter.ActionLeftAdapter
import com.cyviro.smart_message.main_table.actioncenter.dialog.ActionManagerDialog
import com.cyviro.smart_message.main_table.actioncenter.dialog.ChooseActionCropDialog
import com.cyviro.smart_message.main_table.actioncenter.listener.LoadListener
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.model.ClassifyActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.service.ActionService
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable
import com.cyviro.smart_message.main_table.actioncenter.utils.FilletUtils
import com.cyviro.smart_message.widget.CustomDialog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.im.base.Event
import com.im.event_bus.EventBus
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber

import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.TimeUnit

import rx.functions.Action1

import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

import view.X5WebViewActivity

class ActionLeftFragment : BaseFragment() {

    /**
     * Inflated once in initView(inflater, container) and reused afterwards; every other method
     * dereferences it with !!, so they may run only after that call.
     */
    var binding: FragmentActionLeftBinding? = null

    var cropDialog: ChooseActionCropDialog? = null
    /**
     * Currently chosen subject. Null means no subject filter, so requests leave out subjectIdList.
     * It is assigned only after getData succeeds for the chosen subject.
     */
    var cropBean: ActionAllResponse.IdNameBean? = null
    /**
     * Subjects from the latest successful getData response; the subject picker is filled from this
     * list.
     */
    var cropList: List<ActionAllResponse.IdNameBean>? = emptyList()

    /**
     * Default category button from the latest response; the tvStart click reads it to decide
     * whether and where to launch.
     */
    private var defaultBtn: ClassifyActionAllResponse.OperationBtnBean? = null
    /**
     * Shown by getData when isShowDialog is true, hidden on both success and failure, and
     * dismissed in onDestroyView.
     */
    private var progressDialog: ProgressSubscriber.CustomProgressDialog? = null

    /**
     * Loads the panel using whatever category and subject are selected at the time; see
     * getRefreshData.
     */
    override fun initData() {
        getRefreshData()
    }

    /**
     * Attached to rvMicro in initView(); mAdapter is created there too, so the list is usable only
     * after initView has run.
     */
    var manager: LinearLayoutManager? = LinearLayoutManager(context)
    var mAdapter: ActionLeftAdapter? = null

    /**
     * Only inflation is guarded by the null check; the view setup and listeners below run again on
     * each call. initView() must come before initEvent() because initEvent uses mAdapter and
     * cropDialog, which initView() creates.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate<FragmentActionLeftBinding>(inflater!!, R.layout.fragment_action_left, container, false)
        }
        initView()
        initEvent()
        return binding as FragmentActionLeftBinding
    }

    private fun initView() {
        // Top padding equals the status bar height, so the content starts below the status bar.
        binding!!.layoutRootView.setPadding(0, ImmersionBar.getStatusBarHeight(activity), 0, 0)
        progressDialog = ProgressSubscriber.CustomProgressDialog(context)
        cropDialog = ChooseActionCropDialog(context!!, R.style.dialog)
        binding!!.rvMicro.layoutManager = manager
        mAdapter = ActionLeftAdapter(context)
        binding!!.rvMicro.adapter = mAdapter
        // Each counter gets its own tinted rounded background; the two handled counters share one
        // colour.
        binding!!.tvActionNum.background = FilletUtils.getAbbDrawable("#1afa4141", 2f)
        binding!!.tvKnowNum.background = FilletUtils.getAbbDrawable("#1afeac00", 2f)
        binding!!.tvPointNum.background = FilletUtils.getAbbDrawable("#1a45c5f7", 2f)
        binding!!.tvHandleNum.background = FilletUtils.getAbbDrawable("#1a36d18e", 2f)
        binding!!.tvConductNum.background = FilletUtils.getAbbDrawable("#1a3e7eff", 2f)
        binding!!.tvLaunchHandleNum.background = FilletUtils.getAbbDrawable("#1a36d18e", 2f)

    }

    /**
     * 初始化底部操作按钮的view
     */
    private fun initOpBtn(list: List<ClassifyActionAllResponse.OperationBtnBean>?) {
        // Clearing first makes every response replace the grid instead of appending to it; a null
        // or empty list leaves the grid empty.
        binding!!.glView.removeAllViews()
        if (list != null && list.size > 0) {
            // Two columns; each cell below has column and row weight 1, so two buttons share a row
            // evenly.
            binding!!.glView.columnCount = 2
            for (btn in list) {
                val view: TextView = TextView(context)
                view.setTextColor(ContextCompat.getColor(context!!, R.color.color_3E7EFF))
                view.setPadding(WindowUtils.dp2px(8), WindowUtils.dp2px(8), WindowUtils.dp2px(8), WindowUtils.dp2px(8))
                view.text = btn.buttonName
                view.textSize = 13f
                view.setLines(1)
                val integer: Int? = btn.isDefault
                // Server-supplied colours are used only when isDefault is 2 and styles is present;
                // any other button gets the fixed stroked style.
                if (integer != null && integer == 2 && btn.styles != null) {
                    view.background = FilletUtils.getStrokeColorDrawableDefault3E(context!!, btn.styles!!.bgColor, btn.styles!!.borderColor, 4f)
                    view.setTextColor(FilletUtils.getDefault3EColor(context!!, btn.styles!!.textColor))
                } else {
                    view.setBackgroundResource(R.drawable.shape_stroke_3e7eff_solid_white)
                    view.setTextColor(ContextCompat.getColor(context!!, R.color.color_3E7EFF))
                }
                var params = GridLayout.LayoutParams()
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                params.width = WindowUtils.dp2px(100)
                params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                params.setMargins(0, WindowUtils.dp2px(10), 0, 0)
                binding!!.glView.addView(view, params)
                view.setOnClickListener {
                    // A click does something only when styles says clickEvent; otherwise a toast
                    // is shown. Buttons whose targetType is the POST or GET interface type pass
                    // both checks yet do nothing; every other button opens reqUri in a web page.
                    if (btn.styles != null && btn.styles!!.clickEvent!!) {
                        if (btn.targetType==null || btn.targetType!=CommonVariable.POST_INTERFACE_TARGET_TYPE) {
                            if (btn.targetType==null || btn.targetType!=CommonVariable.GET_INTERFACE_TARGET_TYPE) {
                                // Query string built from reqParam in list order without encoding,
                                // e.g. [(a,1),(b,2)] gives "a=1&b=2"; an empty or null reqParam
                                // gives an empty string.
                                var stringBuilder = StringBuilder()
                                if (btn.reqParam != null && btn.reqParam!!.size > 0) {
                                    var reqParamList: List<ActionAllResponse.ButtonReqBean> = btn.reqParam!!
                                    for (i in reqParamList.indices) {
                                        if (i == 0) {
                                            stringBuilder.append(reqParamList[i].key).append("=").append(reqParamList[i].value)
                                        } else {
                                            stringBuilder.append("&").append(reqParamList[i].key).append("=").append(reqParamList[i].value)
                                        }
                                    }
                                }
                                // Unlike tvStart, no category id or name is passed with this
                                // launch.
                                App.startWebForResult(context, btn.reqUri, stringBuilder.toString(), null, null, false)
                            }
                        }
                    } else {
                        ToastUtil.showToast("无法访问")
                    }
                }
            }

        }
    }

    private fun initEvent() {
        binding!!.tvManager.setOnClickListener {
            // Opens the manager dialog for the current subject across all categories, since
            // categoryId is null.
            getCorpAllPointCount(cropBean, null)
        }
        binding!!.tvCorp.setOnClickListener { v: View? ->
            if (cropList != null && cropDialog != null) {
                // With no subject chosen yet, the dialog's selection is cleared and its list
                // reloaded; once a subject is set, the dialog keeps its earlier state and list.
                if (cropBean == null) {
                    cropDialog!!.cleanSelectMap()
                    cropDialog!!.setDataList(true, cropList!!)
                }
                cropDialog!!.show()
                // The listener is set again on every open, replacing the previous one.
                cropDialog!!.setOnCropClickListener(object : ChooseActionCropDialog.OnCropClickListener {
                    override fun onSingleCropClick(cropData: ActionAllResponse.IdNameBean) {
                        cropDialog!!.dismiss()
                        // Switching subject keeps the currently selected category, so the reload
                        // filters by both.
                        val selectPositionMircoApp = mAdapter!!.selectPositionMircoApp
                        getData(selectPositionMircoApp!!.id, selectPositionMircoApp.name, cropData, object : LoadListener {
                            override fun onSuccess(size: Int) {
                                // The subject label and cropBean change only after the reload
                                // succeeds.
                                cropBean = cropData
                                binding!!.tvCorp.setText(cropData.name)
                            }

                            override fun onError() {}
                        }, true)
                    }

                    override fun onCropClick(map: HashMap<Int, ActionAllResponse.IdNameBean>) {
                    }
                })
            }
        }
        binding!!.ivClean.setOnClickListener { v: View? ->
            initCleanMsgDialog()
        }
        // throttleFirst ignores further taps within one second of the first, so one burst of taps
        // launches at most once.
        RxView.clicks(binding!!.tvStart).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                    public override fun call(aVoid: Void?) {
                        // The launch needs a clickable default button plus both a selected
                        // category and a selected subject; if either selection is missing nothing
                        // happens and no toast is shown. Example: subject id 7 sends "corpId=7"
                        // with the category's id and name.
                        if (defaultBtn != null && defaultBtn!!.styles != null && defaultBtn!!.styles!!.clickEvent!!) {
                            var twoListBean: ClassifyActionAllResponse.MicroBean? = mAdapter!!.getSelectPositionData()
                            var corpId: String? = if (cropBean != null) cropBean!!.id else null
                            if (twoListBean != null) {
                                if (corpId != null) {
                                    App.startWebForResult(context, defaultBtn!!.reqUri, "corpId=$corpId", twoListBean.id, twoListBean.name, false)
                                }
                            }
                        } else {
                            ToastUtil.showToast("无法访问应用")
                        }
                    }
                })
        mAdapter!!.setOnItemClickListener(object : ActionLeftAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: ClassifyActionAllResponse.MicroBean) {
                // Reloads with the tapped category and the current subject; the adapter's
                // highlight moves only once the load succeeds.
                getData(data.id, data.name, cropBean, object : LoadListener {
                    override fun onSuccess(size: Int) {
                        mAdapter!!.setSelectPosition(position)
                    }

                    override fun onError() {}
                }, true)
            }
        })
    }

    /**
     * Confirmation dialog for clearing, sized to the screen width less 30dp.
     */
    private fun initCleanMsgDialog() {
        var customDialog: CustomDialog<Any?> = CustomDialog<Any?>(context!!)
        val params: WindowManager.LayoutParams = customDialog.window!!.attributes
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(30)
        customDialog.window!!.attributes = params
        customDialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false)
        customDialog.setNoPaddingView(R.layout.layout_clean_content)
        customDialog.addButton("取消", R.color.transparent, R.color.color_5D616B, object : View.OnClickListener {
            override fun onClick(view: View?) {
                customDialog.dismiss()
            }
        })
        customDialog.addButton("清除", R.color.transparent, R.color.color_3E7EFF, object : View.OnClickListener {
            override fun onClick(view: View?) {
                customDialog.dismiss()
                // Chain: mark items read for the current subject and category, then refresh the
                // counters, then post ActionRefreshEvent. A failure at either step ends the chain
                // quietly, and nothing is posted.
                pointCountRead(cropBean, mAdapter!!.getSelectPositionMircoApp()?.id, object : LoadListener {
                    override fun onSuccess(size: Int) {
                        typeCount(cropBean, mAdapter!!.getSelectPositionMircoApp()?.id, object : LoadListener {
                            override fun onSuccess(size: Int) {
                                EventBus.getDefault().post(Event.ActionRefreshEvent(true, null, true))
                            }

                            override fun onError() {
                            }

                        })
                    }

                    override fun onError() {}
                })
            }
        })
        customDialog.show()
    }

    /**
     * Sends nothing when the stored user has no actorId, and the listener is then never called.
     * The categoryId is added only when not empty, and subjectIdList only when a subject is given.
     */
    fun getData(categoryId: String?, microAppName: String?, cropData: ActionAllResponse.IdNameBean?, listener: LoadListener?,
                isShowDialog: Boolean) {
        val userBean: UserMessage = PrefManager.getUserMessage()
        val actorId: String? = userBean.actorId
        if (actorId != null) {
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map["actorId"] = actorId
            map["platformId"] = platformId
            if (!StringUtils.isEmpty(categoryId)) {
                map["categoryId"] = categoryId!!
            }
            if (cropData != null) {
                val ids: MutableList<String?> = ArrayList<String?>()
                // The subject filter is always a one-element list holding the chosen subject's id.
                ids.add(cropData.id!!)
                map["subjectIdList"] = ids
            }
            if (isShowDialog) {
                if (progressDialog != null) {
                    progressDialog!!.show()
                }
            }
            RetrofitHandler.getService(ActionService::class.java).classifyActionInit(map).subscribe(object : DefaultSubscriber<JsonObjectResult<ClassifyActionAllResponse>?>() {
                public override fun onSuccess(t: JsonObjectResult<ClassifyActionAllResponse>?) {
                    super.onSuccess(t)
                    if (progressDialog != null) {
                        progressDialog!!.hide()
                    }
                    // A successful load always swaps the empty view out for the content view, even
                    // after an earlier failure.
                    binding!!.llEmpty.visibility = View.GONE
                    binding!!.llContent.visibility = View.VISIBLE
                    setTextNum(t!!.data)
                    val categoryButtonList = t.data.categoryButtonList
                    // The buttons header is hidden when there are no buttons; a null list is
                    // treated like an empty one.
                    if (categoryButtonList != null) {
                        if (categoryButtonList.size == 0) {
                            binding!!.tvOptionName.visibility = View.GONE
                        } else {
                            binding!!.tvOptionName.visibility = View.VISIBLE
                        }
                        initOpBtn(categoryButtonList)
                    } else {
                        binding!!.tvOptionName.visibility = View.GONE
                        initOpBtn(emptyList())
                    }
                    // The subject list is replaced on every load, so the picker reflects the
                    // latest response.
                    cropList = t.data.subjectList
                    mAdapter!!.setList(t.data.categoryList)
                    // Title rule: with no categoryId the first returned category's name is used,
                    // or a fixed fallback if the list is empty; otherwise the caller's name.
                    // Example: categoryId null, categories [A, B] gives "A".
                    if (StringUtils.isEmpty(categoryId)) {
                        if (t.data.categoryList != null && t.data.categoryList!!.size > 0) {
                            binding!!.tvMircoName.setText(t.data.categoryList!!.get(0).name)
                        } else {
                            binding!!.tvMircoName.setText("行动中心")
                        }
                    } else {
                        binding!!.tvMircoName.setText(microAppName)
                    }
                    // Stored for the tvStart click; tvStart is hidden when the response has no
                    // default button and falls back to a fixed label when its name is empty.
                    defaultBtn = t.data.defaultCategoryButton
                    if (t.data.defaultCategoryButton != null) {
                        binding!!.tvStart.visibility = View.VISIBLE
                        val defaultBtnName: String? = t.data.defaultCategoryButton!!.buttonName
                        binding!!.tvStart.setText(if (StringUtils.isEmpty(defaultBtnName)) "进入应用" else defaultBtnName)
                    } else {
                        binding!!.tvStart.visibility = View.GONE
                    }
                    // The size passed to the listener is always 0.
                    listener?.onSuccess(0)
                }

                // tvStart is always hidden on failure, but the empty state replaces the content
                // only when no subject filter was used, so a failed subject switch keeps the old
                // content visible.
                public override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    binding!!.tvStart.visibility = View.GONE
                    if (cropData == null) {
                        binding!!.llEmpty.visibility = View.VISIBLE
                        binding!!.llContent.visibility = View.GONE
                    }
                    if (progressDialog != null) {
                        progressDialog!!.hide()
                    }
                    listener?.onError()
                }
            })
        }
    }

    /**
     * Fills the six counters from the matching response fields; the response is dereferenced
     * without null checks.
     */
    private fun setTextNum(bean: ClassifyActionAllResponse) {
        binding!!.tvActionNum.setText(bean.receiveMustActUnread.toString())
        binding!!.tvKnowNum.setText(bean.receiveMustKnowUnread.toString())
        binding!!.tvPointNum.setText(bean.receiveCircleMsgUnread.toString())
        binding!!.tvHandleNum.setText(bean.receiveHandledRead.toString())
        binding!!.tvConductNum.setText(bean.launchProgressUnread.toString())
        binding!!.tvLaunchHandleNum.setText(bean.launchHandledRead.toString())
    }

    /**
     * Reloads with the adapter's selected category and cropBean. When the adapter is missing or
     * has no selection, the category filter is left out and the title falls back to the first
     * returned category.
     */
    fun getRefreshData() {
        var microAppId: String? = null
        var microAppName: String? = null
        if (mAdapter != null) {
            val selectPositionMircoApp = mAdapter!!.getSelectPositionMircoApp()
            if (selectPositionMircoApp != null) {
                microAppId = selectPositionMircoApp.id
                microAppName = selectPositionMircoApp.name
            }
        }
        getData(microAppId, microAppName, cropBean, object : LoadListener {
            override fun onSuccess(size: Int) {}
            override fun onError() {}
        }, true)
    }

    /**
     * Same request map as getData plus type and status, sent to classifyTypeCount; only the
     * counters are refreshed, with no progress dialog and no change to list or buttons.
     */
    fun typeCount(cropData: ActionAllResponse.IdNameBean?, categoryId: String?, listener: LoadListener?) {
        val userBean: UserMessage = PrefManager.getUserMessage()
        val actorId: String? = userBean.actorId
        if (actorId != null) {
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map["actorId"] = actorId
            if (categoryId != null) {
                map["categoryId"] = categoryId
            }
            map["platformId"] = platformId
            if (cropData != null) {
                val ids: MutableList<String?> = ArrayList<String?>()
                ids.add(cropData.id!!)
                map["subjectIdList"] = ids
            }
            map["type"] = type
            map["status"] = status
            Gson().toJson(map)
            RetrofitHandler.getService(ActionService::class.java).classifyTypeCount(map).subscribe(object : DefaultSubscriber<JsonObjectResult<ClassifyActionAllResponse>?>() {
                public override fun onSuccess(t: JsonObjectResult<ClassifyActionAllResponse>?) {
                    super.onSuccess(t)
                    setTextNum(t!!.data)
                    listener?.onSuccess(0)
                }

                public override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    listener?.onError()
                }
            })
        }
    }

    /**
     * Same request as typeCount but through ProgressSubscriber; each success opens a new
     * ActionManagerDialog showing receiveCircleMsgUnread.
     */
    private fun getCorpAllPointCount(cropData: ActionAllResponse.IdNameBean?, categoryId: String?) {
        val userBean: UserMessage = PrefManager.getUserMessage()
        val actorId: String? = userBean.actorId
        if (actorId != null) {
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map["actorId"] = actorId
            if (categoryId != null) {
                map["categoryId"] = categoryId
            }
            map["platformId"] = platformId
            if (cropData != null) {
                val ids: MutableList<String?> = ArrayList<String?>()
                ids.add(cropData.id!!)
                map["subjectIdList"] = ids
            }
            map["type"] = type
            map["status"] = status
            RetrofitHandler.getService(ActionService::class.java).classifyTypeCount(map).subscribe(object : ProgressSubscriber<JsonObjectResult<ClassifyActionAllResponse>?>(context, false) {
                public override fun onSuccess(t: JsonObjectResult<ClassifyActionAllResponse>?) {
                    super.onSuccess(t)
                    var managerDialog: ActionManagerDialog = ActionManagerDialog(context!!, R.style.dialog)
                    managerDialog.show()
                    managerDialog.setCountData(t!!.data.receiveCircleMsgUnread.toString())
                    managerDialog.setOnManagerClickListener(object : ActionManagerDialog.OnManagerClickListener {
                        public override fun onCleanClick() {
                            // Clearing from the manager dialog marks items read for the subject
                            // with no category filter. On success the dialog shows 0, a refresh
                            // event is posted and the counters are reloaded for the selected
                            // category.
                            pointCountRead(cropData, null, object : LoadListener {
                                override fun onSuccess(size: Int) {
                                    managerDialog.setCountData("0")
                                    EventBus.getDefault().post(Event.ActionRefreshEvent(true, null, true))
                                    typeCount(cropData, mAdapter!!.getSelectPositionMircoApp()!!.id, null)
                                }

                                override fun onError() {}
                            })
                        }

                        public override fun onGuiClick() {
                            // Opens the in-app web view with a QuickBean passed as a Serializable
                            // extra.
                            var intent = Intent(context, X5WebViewActivity::class.java)
                            var quickBean: QuickBean? = QuickBean("https://portal.example/" + "action-center-demo/", null, 2, false)
                            intent.putExtra("quickBean", quickBean as Serializable)
                            startActivity(intent)
                        }
                    })
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }

            })
        }
    }

    /**
     * Same request map as typeCount, sent to classifyPointRead. The returned string is ignored;
     * only success or failure reaches the listener, always with size 0.
     */
    fun pointCountRead(cropData: ActionAllResponse.IdNameBean?, categoryId: String?, listener: LoadListener?) {
        val userBean: UserMessage = PrefManager.getUserMessage()
        val actorId: String? = userBean.actorId
        if (actorId != null) {
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map["actorId"] = actorId
            if (categoryId != null) {
                map["categoryId"] = categoryId
            }
            map["platformId"] = platformId
            if (cropData != null) {
                val ids: MutableList<String?> = ArrayList<String?>()
                ids.add(cropData.id!!)
                map["subjectIdList"] = ids
            }
            map["type"] = type
            map["status"] = status
            RetrofitHandler.getService(ActionService::class.java).classifyPointRead(map).subscribe(object : ProgressSubscriber<JsonObjectResult<String>?>(context, false) {
                public override fun onSuccess(t: JsonObjectResult<String>?) {
                    super.onSuccess(t)
                    listener?.onSuccess(0)
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    listener?.onError()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here stops the progress dialog from staying open after the fragment's view is
        // gone.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }


    /**
     * Request values shared by all instances; the private setters mean only this class can change
     * them, and the shown code never does.
     */
    companion object {
        /**
         * 平台编号
         */
        var platformId: Int = CommonVariable.PLATFORM_ID
            private set

        /**
         * 排序方式
         */
        var direction: Int = 1
            private set

        /**
         * type and status are sent by typeCount, getCorpAllPointCount and pointCountRead, but not
         * by getData.
         */
        var type: Int = CommonVariable.CIRCEL_STATUS
            private set

        var status: Int = CommonVariable.UN_HANDLE_STATUS_TYPE
            private set
    }
}
