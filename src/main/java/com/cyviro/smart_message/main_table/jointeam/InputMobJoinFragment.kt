/*
 * Lets the user enter several mobile numbers and submit them, together with a department of the
 * current company, to a join-contacts service. initView inflates the binding and then calls
 * initDataView, initEvent and getDeptList_2 in that order. initDataView creates the adapter and a
 * single empty row, and initEvent wires the listeners to it. getDeptList_2 loads departments
 * asynchronously and fills deptList and defaultId. The submit button's background follows
 * checkMobile on every text change, and a successful submit shows a result dialog whose button
 * leaves the screen.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager

import cache.PrefManager
import cache.bean.CompanyDepartMessage

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentInputJoinBinding
import com.cyviro.smart_message.databinding.LayoutScrollTextBinding
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.cyviro.smart_message.widget.CustomDialog
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber

import java.util.concurrent.TimeUnit

import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

/**
 * 输入手机号加入企业部门
 */
class InputMobJoinFragment : BaseFragment() {
    val TAG = InputMobJoinFragment::class.java.simpleName

    /**
     * Null until initView inflates it; every later step reads it through !!.
     */
    internal var binding: FragmentInputJoinBinding? = null
    /**
     * Row index to typed text; it starts with one empty row at key 0 and is handed to the adapter.
     */
    var dataMap: LinkedHashMap<Int, String>? = null
    var mAdapter: InputMobAdapter? = null
    //当前最多添加数量  总共5 默认显示一个
    var addIndex = 1
    /**
     * Starts empty, is replaced by the service result, and is reset to a new empty list on
     * failure.
     */
    var deptList: ArrayList<CompanyDepartMessage>? = ArrayList()
    /**
     * Id of the selected department; joinContactsToService refuses to submit while it is empty.
     */
    var defaultId: String? = ""

    /**
     * initEvent dereferences mAdapter with !!, so it must run after initDataView has created it.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_input_join, container, false)
        initDataView()
        initEvent()
        getDeptList_2()
        return binding as ViewDataBinding
    }

    /**
     * 初始化事件
     */
    fun initEvent() {
        if (binding != null) {
            // Starts dimmed; it switches to the full colour only once checkMobile passes.
            binding!!.tvSub.setBackgroundResource(R.drawable.shape_btn_color_4d3e7eff_radius_3dp)
            //标题返回按钮
            binding!!.layoutAboutTile.layoutBtnBack.setOnClickListener {
                onBackPressed()
            }
            mAdapter!!.setOnTextChangeListener(object : InputMobAdapter.OnTextChangeListener {
                override fun onTextChange(str: String) {
                    binding!!.tvSub.setBackgroundResource(if (checkMobile())
                        R.drawable.shape_btn_color_3e7eff_radius_3dp
                    else
                        R.drawable.shape_btn_color_4d3e7eff_radius_3dp)
                }
            })
            //添加
            binding!!.tvAdd.setOnClickListener {
                // With addIndex 1, a tap inserts row key 1 and addIndex becomes 2; after four taps
                // rows 0–4 exist and addIndex is 5, so further taps add nothing.
                if (addIndex < 5) {
                    val list = mAdapter!!.getList()
                    if (list != null) {
                        list.put(addIndex, "")
                        // The new row gets focus and is scrolled into view so the user can type
                        // straight away.
                        mAdapter!!.setFocusIndex(addIndex)
                        mAdapter!!.notifyItemInserted(addIndex)
                        binding!!.rvList.scrollToPosition(addIndex)
                    }
                }
                // This runs even when no row was added, so the counter keeps growing past 5 while
                // the guard stays false.
                addIndex++
            }

            binding!!.tvSub.setOnClickListener {
                //校验加入数据
                if (checkMobile()) {
                    joinContactsToService()
                }
            }

            // throttleFirst drops repeat clicks within one second, so a burst of taps opens one
            // dialog.
            RxView.clicks(binding!!.ivSelect).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (deptList != null) {
                    val dialog = SelectNameDialog(context, R.style.dialog)
                    dialog.setList(deptList!!)
                    dialog.show()
                    dialog.setOnItemClickListener(object : SelectNameAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            dialog.dismiss()
                            if (deptList != null) {
                                // The label changes only for a different department, but the id is
                                // stored either way.
                                if (deptList!![position].id != defaultId) {
                                    binding!!.tvJoinName.text = deptList!![position].name
                                }
                                defaultId = deptList!![position].id
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 校验手机号
     */
    internal fun checkMobile(): Boolean {
        // Returns true only when at least one entry exists and every non-empty entry has 11 or
        // more characters. For example, ["13800000000", ""] passes, ["138"] fails and an empty
        // list fails.
        if (mAdapter == null) {
            return false
        }
        val numList = mAdapter!!.getMobList()
        if (numList.size > 0) {
            for (mobile in numList) {
                if (!StringUtils.isEmpty(mobile) && mobile.length < 11) {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun initDataView() {
        if (binding != null) {
            binding!!.layoutAboutTile.tvTitleName.text = "输入手机号添加"
            //初始化集合
            dataMap = LinkedHashMap<Int, String>(5)
            dataMap!!.put(0, "")
            mAdapter = InputMobAdapter(context)
            binding!!.rvList.layoutManager = LinearLayoutManager(context)
            binding!!.rvList.adapter = mAdapter
            if (mAdapter != null)
                // Passes -1 as the focus index, whereas the add handler passes the new row's
                // index.
                mAdapter!!.setList(dataMap!!, -1)
        }
    }

    /**
     * 加载部门数据
     */
    private fun getDeptList_2() {
        // With no current company the id is null, nothing is requested, and deptList stays empty.
        var cropId: String? = if (PrefManager.getCurrentCompany() == null) null else PrefManager.getCurrentCompany()!!.corpId

        if (cropId != null) {
            RetrofitHandler.getService(JoinTeamInterface::class.java)
                    .getDeptList(cropId).subscribe(object : DefaultSubscriber<JsonObjectResult<ArrayList<CompanyDepartMessage>>>() {
                override fun onSuccess(t: JsonObjectResult<ArrayList<CompanyDepartMessage>>?) {
                    super.onSuccess(t)
                    deptList = t!!.data
                    if (deptList!!.size > 0) {
                        // The first department becomes the default selection and its name is
                        // shown.
                        defaultId = deptList!!.get(0).id
                        binding!!.tvJoinName.setText(deptList!!.get(0).name)
                    }
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    // After a failure the select dialog still opens, but with no items.
                    deptList = ArrayList<CompanyDepartMessage>()
                }
            })
        }

    }

    /**
     * Sizes the dialog to the screen width minus 100dp; its confirm button dismisses it and
     * navigates back.
     */
    fun showSubDataDialog(title: String, content: String) {
        val customDialog = CustomDialog<LayoutScrollTextBinding>(context)
        val params = customDialog.getWindow()!!.getAttributes()
        customDialog.setNoPaddingView(R.layout.layout_scroll_text)
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100)
        customDialog.getWindow()!!.setAttributes(params)
        customDialog.setTitle(title, R.color.color_333333, R.dimen.sp_16, false)
        val binding = customDialog.getBinding() as LayoutScrollTextBinding
        binding.tvDesc.setText(content)
        customDialog.addButton(R.string.que_ding, R.color.transparent, R.color.color_4498F0,
                View.OnClickListener {
                    customDialog.dismiss()
                    onBackPressed()
                })
        customDialog.show()
    }

    private fun joinContactsToService() {
        val param = HashMap<String, Any?>()
        var list = mAdapter?.getMobList()
        // Nothing is sent when the adapter is missing or returns no numbers.
        if (list == null || list.size == 0) {
            return
        }
        if (StringUtils.isEmpty(defaultId)) {
            ToastUtil.showToast("部门信息不能为空")
            return
        }
        param.put("corpId", PrefManager.getCurrentCompany().corpId)
        param.put("mobiles", list)
        //部门id 如果没有显示默认为空
        param.put("deptId", defaultId!!)
        RetrofitHandler.getService(JoinTeamInterface::class.java)
                .joinContacts(param).
                subscribe(object : ProgressSubscriber<JsonObjectResult<HashMap<String, String>>>(context, true) {
                    override fun onSuccess(json: JsonObjectResult<HashMap<String, String>>?) {
                        super.onSuccess(json)
                        // The response data is expected to carry "title" and "msg" keys, and both
                        // are dereferenced with !!.
                        var msgMap = json!!.data
                        if (msgMap != null) {
                            var title = msgMap.get("title")!!
                            var content = msgMap.get("msg")!!
                            showSubDataDialog(title, content)
                        } else {
                            ToastUtil.showToast("接口数据异常")
                        }
                    }
                })
    }

    override fun initData() {

    }
}
