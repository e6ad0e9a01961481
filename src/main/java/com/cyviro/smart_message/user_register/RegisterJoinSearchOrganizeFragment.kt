/*
 * Lets a user search for an organization by its full name and ask to join it. A tap on the search
 * label sends the trimmed query to the register service. A reply whose data and corp are non-null
 * becomes the only row in the list; otherwise an empty view quoting the query is shown. The row's
 * join button calls joinOrganize. If no approval is needed, joinOrganize records the result, and
 * then it switches to RegisterJoinOrganizeResultFragment. showListData is shared by the adapter
 * and both search branches, and setView must run before any search because it creates listAdapter.
 */
package com.cyviro.smart_message.user_register

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.common.bean.GeTuiPushJoinOrganizeResult
import com.cyviro.smart_message.databinding.FragmentRegisterJoinOrganizeSearchBinding
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.server_interface.register.RegisterJoinResult
import com.cyviro.smart_message.server_interface.register.SearchOrganizeBean
import com.im.base.Event
import com.im.event_bus.EventBus
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.util_common.QueckClickUtil
import java.util.concurrent.TimeUnit
import util.StringUtils
import util.toast.ToastUtil

class RegisterJoinSearchOrganizeFragment : BaseFragment() {
    companion object StaticParams {
        /**
         * Key of the Boolean that callers put in the arguments bundle; initView reads it,
         * defaulting to false.
         */
        val FROM_REGISTER = "fromRegister"
    }

    /**
     * Cached binding. It is null only until the first initView, and later calls reuse it instead
     * of inflating again.
     */
    private var binding: FragmentRegisterJoinOrganizeSearchBinding? = null
    /**
     * Decides whether joinOrganize posts a JoinOrganizeResultEvent, and is passed on to the result
     * fragment.
     */
    private var isFromRegister: Boolean = false
    private var editText: EditText? = null
    private var clear: ImageView? = null
    private var search: TextView? = null
    internal var listAdapter: OrganizeListAdapter? = null
    /**
     * Cleared and refilled in place, never replaced, and each change is followed by
     * notifyDataSetChanged or a new empty view.
     */
    internal val showListData: ArrayList<SearchOrganizeBean> = ArrayList()

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        // Guarding on the cached binding means setView and its listeners run only once per
        // fragment instance. The arguments!! call throws if no bundle was set.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_join_organize_search, container, false)
            isFromRegister = arguments!!.getBoolean(StaticParams.FROM_REGISTER, false)
            setView()
        }
        return binding as FragmentRegisterJoinOrganizeSearchBinding
    }

    private fun setView() {
        editText = binding!!.layoutSearchBar.findViewById(R.id.query)
        clear = binding!!.layoutSearchBar.findViewById(R.id.search_clear)
        // The search bar's tv_cancel view is relabelled and reused as the search button.
        search = binding!!.layoutSearchBar.findViewById(R.id.tv_cancel)
        editText!!.hint = "请输入您要搜索的企业全称"
        search!!.text = "搜索"
        editText!!.isFocusable = true
        editText!!.isFocusableInTouchMode = true
        editText!!.requestFocus()
        clear!!.setOnClickListener {
            editText!!.text.clear()

        }

        search!!.setOnClickListener {
            searchOrganize(editText!!.text.toString().trim())

        }
        // The keyboard is asked for 300 ms later rather than at once, after focus was requested on
        // the field above.
        Handler().postDelayed({

            val inputMethodManager = parentActivity.inputMethodManager
            inputMethodManager!!.showSoftInput(editText, 0)

        }, 300)
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Chars at or below a space are trimmed first, so text of only spaces hides the
                // clear icon just like empty text.
                clear!!.visibility = if (charSequence.toString().trim { it <= ' ' }
                        .isEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        binding!!.rvList.layoutManager = LinearLayoutManager(context)
        listAdapter = OrganizeListAdapter(showListData)
        // Item animations are turned off, so the whole-list refresh after each search redraws
        // without animating rows.
        binding!!.rvList.itemAnimator = null
        binding!!.rvList.adapter = listAdapter
        binding!!.layoutTitle.tvTitleName.text = "加入企业/团队/协会"

        // throttleFirst passes only the first click in each one-second window. For example, two
        // taps 0.4 s apart leave the screen once.
        RxView.clicks(binding!!.layoutTitle.layoutBtnBack)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                parentActivity!!.hideSoftKeyboard()
                onBackPressed()
            }
    }

    private fun searchOrganize(content: String) {
        // The caller trims the query, so whitespace-only input takes this branch and never reaches
        // the network.
        if (content.isEmpty()) {
            showListData.clear()
            val emptyView = createSearchEmptyView()
            val textView = emptyView.findViewById<TextView>(R.id.tv_no_search_data)
            // The resource string is formatted with the query, which is empty in this branch.
            textView.text = StringUtils.ToSBC(String.format(resources.getString(R.string.base_no_search_data), content))
            listAdapter!!.emptyView = emptyView
            listAdapter!!.notifyDataSetChanged()

        } else {


            // Request parameters: search carries the query, while form and type are sent as fixed
            // values.
            val map: MutableMap<String, String> = HashMap()
            map["form"] = "0"
            map["search"] = content
            map["type"] = "3"

            RetrofitHandler.getService(RegisterInterface::class.java)
                    .registerSearchOrganize(map)
                    .subscribe(object : ProgressSubscriber<JsonObjectResult<SearchOrganizeBean>>(context) {
                        override fun onSuccess(organizeBeanJsonObjectResult: JsonObjectResult<SearchOrganizeBean>) {
                            super.onSuccess(organizeBeanJsonObjectResult)
                            showListData.clear()
                            // A row is added only when corp is non-null, which convert relies on
                            // when it dereferences corp with !!.
                            if (organizeBeanJsonObjectResult.data != null && organizeBeanJsonObjectResult.data.corp != null) {
                                showListData.add(organizeBeanJsonObjectResult.data)
                                listAdapter!!.notifyDataSetChanged()

                            } else {

                                // The list was already cleared above; here the adapter gets a
                                // fresh empty view that names the query.
                                val emptyView = createSearchEmptyView()
                                val textView = emptyView.findViewById<TextView>(R.id.tv_no_search_data)
                                textView.text = StringUtils.ToSBC(String.format(resources.getString(R.string.base_no_search_data), content))
                                listAdapter!!.emptyView = emptyView
                            }
                        }

                        override fun onFail(e: Throwable) {
                            // On failure the throwable's toString is shown and the list keeps its
                            // previous rows.
                            ToastUtil.showToast(e.toString())
                        }
                    })
        }
    }

    /**
     * Inflated with a null parent, so layout params are set by hand: full width, height wrapping
     * the content.
     */
    fun createSearchEmptyView(): View {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.include_search_empty_view, null)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        emptyView.layoutParams = params
        return emptyView
    }

    internal fun joinOrganize(corpId: String?) {
        // A null id, for example from a corp without one, sends no request.
        if (corpId == null) return
        val map: MutableMap<String, String> = HashMap()
        map["corpId"] = corpId
        RetrofitHandler.getService(RegisterInterface::class.java)
                .joinOrganize(map)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<RegisterJoinResult>>(context) {
                    override fun onSuccess(joinResultJsonObjectResult: JsonObjectResult<RegisterJoinResult>) {
                        super.onSuccess(joinResultJsonObjectResult)
                        // The keyboard is hidden on every non-error reply before the screen
                        // changes.
                        parentActivity!!.hideSoftKeyboard()
                        if (joinResultJsonObjectResult.data != null) {
                            // isAudit false means no approval is needed, so the join result is
                            // stored straight away through InitCrossModuleApproach.
                            if (!joinResultJsonObjectResult.data.isAudit) {
                                //不需要审批，保存信息
                                val result = GeTuiPushJoinOrganizeResult()
                                result.corpId = joinResultJsonObjectResult.data.corpId
                                result.corpName = joinResultJsonObjectResult.data.corpName
                                InitCrossModuleApproach.getInstance().addJoinOrganizeResult(result)
                                //发送事件
                                if (!isFromRegister) {
                                    // The event is posted only outside the registration flow.
                                    EventBus.getDefault().post(Event.JoinOrganizeResultEvent())
                                }
                            }
                            // The result screen is opened for both outcomes. NEED_APPROVAL carries
                            // isAudit so it can tell them apart.
                            val resultFragment = RegisterJoinOrganizeResultFragment()
                            val bundle = Bundle()
                            bundle.putString(RegisterJoinOrganizeResultFragment.StaticParams.COMPANY_NAME, joinResultJsonObjectResult.data.corpName)
                            bundle.putBoolean(RegisterJoinOrganizeResultFragment.StaticParams.FROM_REGISTER, isFromRegister)
                            bundle.putBoolean(RegisterJoinOrganizeResultFragment.StaticParams.NEED_APPROVAL, joinResultJsonObjectResult.data.isAudit)
                            resultFragment.setBundle(bundle)
                            switchFragment(resultFragment, true)

                        } else {
                            // A reply without data shows a generic server error toast and stays on
                            // this screen.
                            ToastUtil.showToast("服务器异常，请稍候重试！")
                        }
                    }

                    override fun onFail(e: Throwable) {
                        // Unlike the search failure, this shows only e.message, which can be null.
                        ToastUtil.showToast(e.message)
                    }
                })
    }

    /**
     * Nothing to load here; all setup happens once in initView.
     */
    override fun initData() {

    }

    /**
     * Inner class so each row can call the fragment's joinOrganize and use its context.
     */
    internal inner class OrganizeListAdapter(data: List<SearchOrganizeBean>) : BaseQuickAdapter<SearchOrganizeBean, BaseViewHolder>(R.layout.item_register_search_organize, data) {

        override fun convert(baseViewHolder: BaseViewHolder, data: SearchOrganizeBean) {

            val corp = data.corp
            // The tip text is set here and then hidden or reset below, depending on shortName.
            baseViewHolder.setText(R.id.tv_organize_name, corp!!.name)
                    .setText(R.id.tv_organize_tip, corp.shortName)
            // BaseQuickAdapter's setGone(id, false) hides the view, so an empty shortName removes
            // the tip line.
            if (StringUtils.isEmpty(corp.shortName)) {
                baseViewHolder.setGone(R.id.tv_organize_tip, false)
            } else {
                baseViewHolder.setGone(R.id.tv_organize_tip, true)
                        .setText(R.id.tv_organize_tip, corp.shortName)
            }

            baseViewHolder.setOnClickListener(R.id.tv_join_in, View.OnClickListener {
                // The join request is sent only when QueckClickUtil.isFastClick() returns false.
                if (!QueckClickUtil.isFastClick()) {
                    joinOrganize(corp.id)
                }
            })

            //加载中和加载失败时显示的占位图
            Glide.with(this@RegisterJoinSearchOrganizeFragment.context)
                .load(corp.logo)
                .placeholder(R.drawable.app_logo_zhi_xin)
                .error(R.drawable.app_logo_zhi_xin)
                .into(baseViewHolder.getView<ImageView>(R.id.img_organize_logo))

        }
    }
}
