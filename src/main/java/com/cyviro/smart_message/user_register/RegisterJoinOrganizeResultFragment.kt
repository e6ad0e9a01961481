/*
 * Shows the outcome of a request to join an organization. The corp name and two flags are read
 * from the fragment arguments once, when the binding is first inflated. setView then fills the
 * title, tip texts and icon, and wires three throttled click handlers: back, re-join, and go to
 * main. The register flag is passed on when re-joining, and it decides whether the go-to-main
 * handler does extra work before closing the host activity.
 */
package com.cyviro.smart_message.user_register

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.common.manager.IncrementalDataManager
import com.cyviro.smart_message.databinding.FragmentRegisterApplyJoinOrganizeResultBinding
import com.cyviro.smart_message.login.UpdatePersonalDataActivity
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

/**
 *团队申请结果页（注册流程）
 */
class RegisterJoinOrganizeResultFragment : BaseFragment() {
    /**
     * Keys the caller must put into the fragment arguments.
     */
    companion object StaticParams {
        val COMPANY_NAME = "corpName"
        val FROM_REGISTER = "fromRegister"
        val NEED_APPROVAL = "need_approval"
    }

    private var binding: FragmentRegisterApplyJoinOrganizeResultBinding? = null
    //由注册流程跳转过来的标志位
    private var isFromRegister: Boolean = false

    private var corpName: String = ""
    //标志位：是否需要审批
    private var needApproval: Boolean = true

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        // The binding is cached, so arguments are read and listeners attached only on the first
        // call; later calls return the same binding without re-wiring.
        if (binding == null) {
            // Inflate the layout for this fragment
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_apply_join_organize_result, container, false)
                    as FragmentRegisterApplyJoinOrganizeResultBinding
            corpName = arguments.getString(COMPANY_NAME)
            // getBoolean returns false when the key is absent, so a missing flag replaces the
            // field's default of true and shows the "joined" state.
            needApproval = arguments.getBoolean(NEED_APPROVAL)
            isFromRegister = arguments.getBoolean(FROM_REGISTER, false)
            setView()
        }
        return binding as FragmentRegisterApplyJoinOrganizeResultBinding
    }

    override fun initData() {

    }

    private fun setView() {
        binding!!.layoutTitle.tvTitleName.text = "加入团队"
        if (needApproval) {//审批
            binding!!.tvJoinTypeTip.text = "申请成功"
            binding!!.tvJoinInTip.text = "您已申请加入“$corpName”，管理员审批通过后您将收到通知，敬请留意。"
            binding!!.imgResultIcon.setImageResource(R.drawable.register_apply_join_success_icon)
        } else {
            binding!!.tvJoinTypeTip.text = "加入成功"
            binding!!.tvJoinInTip.text = "您已成功加入“$corpName”。"
            binding!!.imgResultIcon.setImageResource(R.drawable.register_join_success_icon)
        }
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap cannot navigate twice.
        RxView.clicks(binding!!.layoutTitle.layoutBtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onBackPressed() }
        RxView.clicks(binding!!.tvReJoin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    val intent = Intent(context, ContainerActivity::class.java)
                    // The fragment class goes into the intent extras for ContainerActivity to
                    // host, together with the register flag so the channel page knows it is in the
                    // registration flow.
                    intent.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment::class.java)
                    intent.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.FROM_REGISTER, isFromRegister)
                    startActivity(intent)
                    // Finishing the host keeps this result page off the back stack after
                    // re-joining.
                    parentActivity.finish()
                }
        RxView.clicks(binding!!.tvToMain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    if (isFromRegister) {
                        // The join took effect without approval, so stored push results are
                        // cleared and the user goes on to fill in personal data, with
                        // TO_SEND_IMAGE set to false.
                        if (!needApproval) {//加入成功，未审批
                            InitCrossModuleApproach.getInstance().clearGeTuiPushJoinOrganizeResults()
                            val intent = Intent(context, UpdatePersonalDataActivity::class.java)
                            intent.putExtra(UpdatePersonalDataActivity.TO_SEND_IMAGE, false)
                            startActivity(intent)
                        } else {//加入成功，已审批
                            // Each stored join result is handed to JoinOrganizeSuccess before the
                            // list is cleared; clearing happens only when the list is non-empty.
                            if (InitCrossModuleApproach.getInstance().joinOrganizeResults != null &&
                                    InitCrossModuleApproach.getInstance().joinOrganizeResults.size > 0) {
                                for (result in InitCrossModuleApproach.getInstance().joinOrganizeResults)
                                    IncrementalDataManager.getInstance().JoinOrganizeSuccess(result)
                                InitCrossModuleApproach.getInstance().clearGeTuiPushJoinOrganizeResults()
                            }
                        }
                    }
                    // The host closes in every case, whether or not the page was reached from
                    // registration.
                    parentActivity.finish()
                }
    }

}
