/*
 * Shows a membership-grade description screen for one organization and lets the user either start
 * the certified-member flow or apply directly to join as an ordinary member. The arguments supply
 * the organization id, the VIP level and an audit status. initDataView uses them to load the
 * banner image and to choose which buttons appear and how they look. The certified button opens
 * AuthVipUpgradeFragment or AgreeRealNameFragment, depending on the status and the cached user
 * profile. The ordinary button sends a join request and reports the outcome with a toast.
 */
package com.cyviro.smart_message.user_register

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cache.PrefManager

import com.bumptech.glide.Glide
import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.common.bean.GeTuiPushJoinOrganizeResult
import com.cyviro.smart_message.databinding.FragmentGradeDescBinding
import com.cyviro.smart_message.main_table.directorygroup.JoinPlatformFragment
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.server_interface.register.RegisterJoinResult
import com.gyf.immersionbar.ImmersionBar
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber

import util.toast.ToastUtil

class GradeDescFragment : BaseFragment() {
    val picUrl = "https://cdn.example/image/grade_desc.png"
    /**
     * This is the Bundle key under which initDataView reads the audit status.
     */
    val EXTRA_INDUSTRY_STATUS = "industry_status"
    /**
     * It stays -1 only until initDataView runs; Bundle.getInt then returns 0 when the key is
     * absent, and 0 matches no branch of the status switch.
     */
    var status: Int? = -1
    var vipLevel: Int? = 0
    var binding: FragmentGradeDescBinding? = null
    var corpId: String = ""
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // Inflation, filling and wiring happen only on the first call. When the view is recreated,
        // for example on returning from the back stack, the cached binding is returned with its
        // labels and listeners intact, and the arguments are not read again.
        if (null == binding) {
            binding = DataBindingUtil.inflate<FragmentGradeDescBinding>(inflater!!, R.layout.fragment_grade_desc, container, false)
            initDataView()
            initEvent()
        }
        return binding as FragmentGradeDescBinding
    }

    private fun initDataView() {
        // The key names are read from a fresh JoinPlatformFragment instance, and the id argument
        // must be present, because the !! throws otherwise.
        corpId = arguments?.getString(JoinPlatformFragment().EXTRA_ID_KET)!!
        vipLevel = arguments?.getInt(JoinPlatformFragment().EXTRA_VIP_LEVEL)
        status = arguments?.getInt(EXTRA_INDUSTRY_STATUS)
        if (null != binding) {
            Glide.with(context!!).load(picUrl).placeholder(R.drawable.icon_grade_bottom).error(R.drawable.icon_grade_bottom).into(binding!!.ivPic)
            // Levels 1 and 2 hide the ordinary-join button; any other level, including the default
            // 0, shows both buttons.
            if (vipLevel == 2 || vipLevel == 1){
                binding?.tvSubmitAuth!!.visibility = View.VISIBLE
                binding?.tvSubmitOrdinary!!.visibility = View.GONE
            }else{
                binding?.tvSubmitOrdinary!!.visibility = View.VISIBLE
                binding?.tvSubmitAuth!!.visibility = View.VISIBLE
            }
            //是否认证过
            when(status){
                // Statuses 24, 11 and 1 only relabel the certified button, 21 and 23 restyle the
                // ordinary button, and any other value leaves the layout defaults in place.
                24 -> {
                    binding!!.tvSubmitAuth.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                    binding!!.tvSubmitAuth.text = "认证会员,查询"
                }
                11 -> {
                    binding!!.tvSubmitAuth.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                    binding!!.tvSubmitAuth.text = "认证会员审核中,查询"
                }
                1 -> {
                    binding!!.tvSubmitAuth.setTextColor(ContextCompat.getColor(context!!,R.color.white))
                    binding!!.tvSubmitAuth.text = "会员认证查询"
                }
                21 -> {//已经申请加入
                    binding!!.tvSubmitOrdinary.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                    binding!!.tvSubmitOrdinary.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans70_radius_4dp)
                    // With status 21 the button is disabled, so no further join request can be
                    // sent from it, while status 23 leaves it clickable so joinOrganize can run
                    // again.
                    binding!!.tvSubmitOrdinary.isEnabled = false
                    binding!!.tvSubmitOrdinary.text = "普通会员审核中…"
                }
                23 -> {
                    binding!!.tvSubmitOrdinary.text = "普通会员审核未通过"
                    binding!!.tvSubmitOrdinary.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                    binding!!.tvSubmitOrdinary.setBackgroundResource(R.drawable.shape_solid_70_ea5858_radius_4dp)
                }
            }

        }
    }

    override fun initData() {
    }

    private fun initEvent() {
        binding?.let { binding ->
            binding.ivBack.setOnClickListener {
                onBackPressed()
            }
            binding.tvSubmitAuth.setOnClickListener {
                // The isCertified flag is read from PrefManager on each click, so a certification
                // stored after the screen opened still routes to the upgrade page.
                val isCertified = PrefManager.getUserMessage().isCertified
                // For example, status 0 with isCertified 1 goes to AuthVipUpgradeFragment, while
                // status 0 with isCertified 0 goes to AgreeRealNameFragment, which receives only
                // the id and the level.
                if (status == 11 || status == 24 || status == 1 || isCertified == 1) {
                    val authVipUpgradeFragment = AuthVipUpgradeFragment()
                    val bundle = Bundle()
                    bundle.putString(authVipUpgradeFragment.EXTRA_PLATFORMID_KEY, corpId)
                    bundle.putInt(authVipUpgradeFragment.EXTRA_VIP_LEVEL_KEY, vipLevel!!)
                    // Unlike the other branch, this path also forwards the audit status and the
                    // cached nickname.
                    bundle.putInt(authVipUpgradeFragment.EXTRA_AUDIT_STATUS, status!!)
                    bundle.putString(authVipUpgradeFragment.EXTRA_NAME_KEY, PrefManager.getUserMessage().nickName)
                    authVipUpgradeFragment.setBundle(bundle)
                    switchFragment(authVipUpgradeFragment, true)
                } else {
                    val agreeRealNameFragment = AgreeRealNameFragment()
                    val bundle = Bundle()
                    bundle.putString(agreeRealNameFragment.EXTRA_PLATFORMID_KEY, corpId)
                    bundle.putInt(agreeRealNameFragment.EXTRA_VIP_LEVEL_KEY, vipLevel!!)
                    agreeRealNameFragment.setBundle(bundle)
                    switchFragment(agreeRealNameFragment, true)
                }
            }
            binding.tvSubmitOrdinary.setOnClickListener {
                joinOrganize(corpId)
            }
        }
    }

    /**
     * 申请加入
     */
    private fun joinOrganize(corpId: String?) {
        if (corpId == null) {
            return
        }
        val param = HashMap<String, String>()
        param["corpId"] = corpId
        // The request sends corpId as its only parameter, and only the success callback of
        // ProgressSubscriber is overridden.
        RetrofitHandler.getService(RegisterInterface::class.java)
                .joinOrganize(param)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<RegisterJoinResult>>(context) {
                    override fun onSuccess(result: JsonObjectResult<RegisterJoinResult>) {
                        super.onSuccess(result)
                        parentActivity.hideSoftKeyboard()
                        // A response with null data produces no toast and no local change.
                        result.data?.let { resultBean ->
                            if (!resultBean.isAudit) { // 未审核，普通加入联盟
                                // When no review is required, the join is already in effect, so a
                                // GeTuiPushJoinOrganizeResult carrying the id and name is
                                // registered through InitCrossModuleApproach.
                                val joinResult = GeTuiPushJoinOrganizeResult()
                                joinResult.corpId = resultBean.corpId
                                joinResult.corpName = resultBean.corpName
                                InitCrossModuleApproach.getInstance().addJoinOrganizeResult(joinResult)
                                ToastUtil.showToast("加入成功")
                            } else {
                                ToastUtil.showToast("加入申请已发送，审核通过即可加入成功")
                            }
                        }
                    }
                })
    }

    override fun onResume() {
        activity?.let {
            // This call is paired with hideTopPadding(false) in onDestroyView. The title row also
            // gets top padding equal to the status bar height, and the status bar uses light
            // icons, so the title clears the status bar.
            hideTopPadding(true)
            ImmersionBar.with(it).statusBarDarkFont(false).init()
            binding?.let { bin ->
                bin.rlTitle.setPadding(0, ImmersionBar.getStatusBarHeight(it), 0, 0)
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        activity?.let {
            hideTopPadding(false)
        }
        super.onDestroyView()
    }
}
