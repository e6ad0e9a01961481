/*
 * Shows one organisation's detail page and offers two ways to join it: an ordinary join request or
 * the authenticated-member flow. The view is built once. Arguments supply the corp id and vip
 * level, the detail request is sent, and the click handlers are attached. When the detail response
 * arrives, setDataView fills in name, description and logo. It stores industryStatus in status and
 * restyles the join buttons for that status. Click handlers read corpId, vipLevel and status to
 * choose the next fragment and fill its bundle. joinOrganize sends the ordinary join request,
 * notifies refreshListener and leaves the page.
 */
package com.cyviro.smart_message.main_table.directorygroup

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cache.PrefManager
import cache.bean.UserMessage

import com.bumptech.glide.Glide
import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.common.bean.GeTuiPushJoinOrganizeResult
import com.cyviro.smart_message.databinding.FragmentJoinPlatformBinding
import com.cyviro.smart_message.server_interface.DirectoryGroupInterface
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.server_interface.register.RegisterJoinResult
import com.cyviro.smart_message.user_register.AgreeRealNameFragment
import com.cyviro.smart_message.user_register.AuthVipUpgradeFragment
import com.cyviro.smart_message.user_register.GradeDescFragment
import com.cyviro.smart_message.user_register.VipRecordHistoryFragment
import com.gyf.immersionbar.ImmersionBar
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber

import util.toast.ToastUtil

class JoinPlatformFragment : BaseFragment() {
    /**
     * Argument keys read in initViewData, also reused as keys when the corp id and level are
     * passed on to GradeDescFragment.
     */
    val EXTRA_ID_KET = "corp_id"
    val EXTRA_VIP_LEVEL = "vip_level"
    var binding: FragmentJoinPlatformBinding? = null
    var corpId: String? = ""
    var vipLevel: Int? = 0
    /**
     * Holds -1 until the detail response arrives; setDataView then replaces it with
     * industryStatus, or 0 when that is null, so a click made before loading passes -1 on.
     */
    var status: Int? = -1
    override fun initData() {
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // The binding survives view recreation, so arguments are read, the detail request is sent
        // and listeners are attached only on the first call; later calls return the same views
        // without refetching.
        if (binding == null) {
            binding = DataBindingUtil.inflate<FragmentJoinPlatformBinding>(inflater!!
                    , R.layout.fragment_join_platform, container
                    , false)
            initViewData()
            initEvent()
        }
        return binding as FragmentJoinPlatformBinding
    }

    private fun initViewData() {
        corpId = arguments.getString(EXTRA_ID_KET)
        // getInt gives 0 when the key is absent, which falls into the else branch below.
        vipLevel = arguments.getInt(EXTRA_VIP_LEVEL)
        getCorpDesc(corpId)
        // Level 1 or 2 hides the ordinary-join button; any other level, including 0, shows both
        // buttons.
        if (vipLevel == 2 || vipLevel == 1) {
            binding!!.tvJoinAuth.visibility = View.VISIBLE
            binding!!.tvJoinOrdinary.visibility = View.GONE
        } else {
            binding!!.tvJoinAuth.visibility = View.VISIBLE
            binding!!.tvJoinOrdinary.visibility = View.VISIBLE
        }
    }

    private fun initEvent() {
        binding?.let { binding ->
            binding.ivBack.setOnClickListener {
                onBackPressed()
            }
            binding.tvHistory.setOnClickListener {
                switchFragment(VipRecordHistoryFragment(), true)
            }
            binding.tvLevel.setOnClickListener {
                val gradeDescFragment = GradeDescFragment()
                val bundle = Bundle()
                bundle.putString(EXTRA_ID_KET, corpId)
                // Carries the current status, so a click before the detail has loaded sends -1.
                bundle.putInt(gradeDescFragment.EXTRA_INDUSTRY_STATUS, status!!)
                bundle.putInt(EXTRA_VIP_LEVEL, vipLevel!!)
                gradeDescFragment.bundle = bundle
                switchFragment(gradeDescFragment, true)
            }
            binding.tvJoinOrdinary.setOnClickListener {
                joinOrganize(corpId)
            }
            binding.tvJoinAuth.setOnClickListener {
                val isAuth = PrefManager.getUserMessage().isCertified
                // Example: status 0 with isCertified 0 opens the real-name agreement screen;
                // status 0 with isCertified 1, or status 11, 24 or 1, skips it and opens the
                // upgrade screen with status and nickname.
                if (status != 11 && status != 24 && status != 1 && isAuth != 1) {
                    val agreeRealNameFragment = AgreeRealNameFragment()
                    val bundle = Bundle()
                    bundle.putString(agreeRealNameFragment.EXTRA_PLATFORMID_KEY, corpId)
                    bundle.putInt(agreeRealNameFragment.EXTRA_VIP_LEVEL_KEY, vipLevel!!)
                    agreeRealNameFragment.bundle = bundle
                    switchFragment(agreeRealNameFragment, true)
                    return@setOnClickListener
                }
                val authVipUpgradeFragment = AuthVipUpgradeFragment()
                val bundle = Bundle()
                bundle.putString(authVipUpgradeFragment.EXTRA_PLATFORMID_KEY, corpId)
                bundle.putInt(authVipUpgradeFragment.EXTRA_VIP_LEVEL_KEY, vipLevel!!)
                bundle.putInt(authVipUpgradeFragment.EXTRA_AUDIT_STATUS, status!!)
                val userMessage: UserMessage = PrefManager.getUserMessage()
                bundle.putString(authVipUpgradeFragment.EXTRA_NAME_KEY, userMessage.nickName)
                authVipUpgradeFragment.bundle = bundle
                switchFragment(authVipUpgradeFragment, true)
            }

        }
    }

    private fun setDataView(entity: PlatformCorpResponse) {
        // The host activity gets result code 1010 each time the detail loads, not only after a
        // join.
        activity.setResult(1010)
        binding?.let { binding ->
            if (entity != null) {
                binding.tvCorpName.text = entity.name
                binding.tvDesc.text = entity.remark
                Glide.with(context).load(entity.logo)
                        .error(R.drawable.icon_external_corp_logo)
                        .into(binding.ivCorpPic)
                // A null industryStatus is stored as 0, which matches none of the branches below,
                // so both buttons keep their layout defaults.
                status = if (entity.industryStatus != null) entity.industryStatus!! else 0
                // Statuses 11, 1 and 24 relabel only the auth button; 21 and 23 restyle only the
                // ordinary button.
                if (entity.industryStatus == 11) {
                    binding.tvJoinAuth.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.tvJoinAuth.text = "认证会员审核中,查询"
                } else if (entity.industryStatus == 1) {
                    binding.tvJoinAuth.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.tvJoinAuth.text = "会员认证查询"
                } else if (entity.industryStatus == 24) {
                    binding.tvJoinAuth.text = "认证会员,查询"
                    binding.tvJoinAuth.setTextColor(ContextCompat.getColor(context, R.color.white))
                    // The failure dialog appears only while read is 0, with authorContent as the
                    // reason text.
                    if (entity.read == 0) {
                        setErrorDialog(entity.authorContent, "成为认证会员失败")
                    }
                } else if (entity.industryStatus == 21) {
                    binding.tvJoinOrdinary.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.tvJoinOrdinary.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans70_radius_4dp)
                    // While status is 21 the ordinary button is disabled, so joinOrganize cannot
                    // be triggered again.
                    binding.tvJoinOrdinary.isEnabled = false
                    binding.tvJoinOrdinary.text = "普通会员审核中…"
                } else if (entity.industryStatus == 23) {
                    binding.tvJoinOrdinary.text = "普通会员审核未通过"
                    binding.tvJoinOrdinary.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.tvJoinOrdinary.setBackgroundResource(R.drawable.shape_solid_70_ea5858_radius_4dp)
                    if (entity.read == 0) {
                        setErrorDialog(entity.authorContent, "加入协会失败")
                    }
                }

            }
        }

    }

    private fun setErrorDialog(str: String?, titleStr: String?) {
        val dialog = JoinAssociationErrorDialog(context, R.style.dialog)
        dialog.setReason(str, titleStr)
        // Submitting only dismisses the dialog; no other action follows.
        dialog.setOnSubmitListener(object : JoinAssociationErrorDialog.OnSubmitListener {
            override fun onSubmit() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun getCorpDesc(id: String?) {
        // Requires a non-null id from the arguments; the success path also assumes the response
        // carries data before handing it to setDataView.
        RetrofitHandler.getService(DirectoryGroupInterface::class.java)
                .getCorpDesc(id!!)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<PlatformCorpResponse>>(context, true) {
                    override fun onSuccess(t: JsonObjectResult<PlatformCorpResponse>?) {
                        super.onSuccess(t)
                        setDataView(t!!.data)
                    }


                    // Failure only runs the base subscriber handling, so the page keeps its
                    // default labels and status stays -1.
                    override fun onFail(e: Throwable?) {
                        super.onFail(e)
                    }
                })
    }

    private fun joinOrganize(corpId: String?) {
        // A null id sends nothing and leaves the page as it is.
        if (corpId == null) {
            return
        }
        val map = HashMap<String, String>()
        map["corpId"] = corpId
        RetrofitHandler.getService(RegisterInterface::class.java)
                .joinOrganize(map)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<RegisterJoinResult>>(context) {

                    override fun onSuccess(result: JsonObjectResult<RegisterJoinResult>) {
                        super.onSuccess(result)
                        getParentActivity().hideSoftKeyboard()
                        // Null data does nothing. Otherwise isAudit false means joined at once: a
                        // GeTuiPushJoinOrganizeResult is handed to InitCrossModuleApproach and a
                        // success toast shown. isAudit true shows the pending-review toast. Both
                        // cases set result 1010, refresh the caller and go back.
                        if (result.data != null) {
                            activity.setResult(1010)
                            if (!result.data.isAudit) {
                                val message = GeTuiPushJoinOrganizeResult()
                                message.corpId = result.data.corpId
                                message.corpName = result.data.corpName
                                InitCrossModuleApproach.getInstance().addJoinOrganizeResult(message)
                                ToastUtil.showToast("加入成功")
                            } else {
                                ToastUtil.showToast("加入申请已发送，审核通过即可加入成功")
                            }
                            refreshListener?.onRefresh()
                            onBackPressed()
                        }
                    }
                })
    }

    /**
     * Optional callback from whoever opened this page; called after a successful join, just before
     * leaving.
     */
    private var refreshListener: RefreshListener? = null

    fun setRefreshListener(listener: RefreshListener) {
        refreshListener = listener
    }

    /**
     * On every resume, removes the base top padding and sets light status-bar icons. It then pads
     * the title bar by the status-bar height so the title sits below the bar.
     */
    override fun onResume() {
        activity?.let {
            hideTopPadding(true)
            ImmersionBar.with(activity).statusBarDarkFont(false).init()
            binding?.let { binding ->
                binding.rlTitle
                        .setPadding(0, ImmersionBar.getStatusBarHeight(activity), 0, 0)
            }

        }
        super.onResume()
    }

    /**
     * Restores the top padding that onResume removed before the view is torn down.
     */
    override fun onDestroyView() {
        activity?.let {
            hideTopPadding(false)
        }
        super.onDestroyView()
    }

    /**
     * Implemented by the opener to reload its own data after a join.
     */
    interface RefreshListener {
        fun onRefresh()
    }
}
