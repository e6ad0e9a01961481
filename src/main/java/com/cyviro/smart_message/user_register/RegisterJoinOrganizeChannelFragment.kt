/*
 * Offers three ways to join an organization: search, organization code and scanning.
 * isFromRegister is read from the arguments on first inflation and forwarded to the search and
 * code fragments; the scan entry starts SaoYiSaoActivity without it. The back button first hands
 * every pending result in InitCrossModuleApproach.joinOrganizeResults to
 * IncrementalDataManager.JoinOrganizeSuccess and clears them, then goes back. Like the other
 * register screens, the binding is cached and the listeners are set up once.
 */
package com.cyviro.smart_message.user_register

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.common.manager.IncrementalDataManager
import com.cyviro.smart_message.databinding.FragmentRegisterJoinOrganizeChannelBinding
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity

import java.util.concurrent.TimeUnit

import rx.functions.Action1

class RegisterJoinOrganizeChannelFragment : BaseFragment() {

    private var binding: FragmentRegisterJoinOrganizeChannelBinding? = null

    /**
     * Set only in initView. It stays false when the arguments lack the key.
     */
    private var isFromRegister: Boolean = false

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_join_organize_channel, container, false)
            // arguments!! throws if the fragment was shown without a bundle, so callers must
            // always supply one, even if the flag is false.
            isFromRegister = arguments!!.getBoolean(StaticParams.FROM_REGISTER, false)
            setView()
        }
        return binding as FragmentRegisterJoinOrganizeChannelBinding
    }

    private fun setView() {
        binding!!.layoutTitle.tvTitleName.text = "选择加入方式"
        RxView.clicks(binding!!.layoutTitle.layoutBtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        // A null or empty list skips straight to onBackPressed.
                        if (InitCrossModuleApproach.getInstance().joinOrganizeResults != null
                                && InitCrossModuleApproach.getInstance().joinOrganizeResults.size > 0) {
                            // Results are delivered in list order, one JoinOrganizeSuccess call
                            // each, before the pending list is cleared below.
                            for (joinOrganizeResult in InitCrossModuleApproach.getInstance().joinOrganizeResults)
                                IncrementalDataManager.getInstance().JoinOrganizeSuccess(joinOrganizeResult)

                            InitCrossModuleApproach.getInstance().clearGeTuiPushJoinOrganizeResults()


                        }
                        onBackPressed()
                    }
                })

        RxView.clicks(binding!!.layoutSearchAdd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        val registerJoinSearchOrganizeFragment: RegisterJoinSearchOrganizeFragment = RegisterJoinSearchOrganizeFragment()
                        val bundle: Bundle = Bundle()
                        // Forwards this screen's flag so the search fragment knows whether it sits
                        // inside the registration flow.
                        bundle.putBoolean(RegisterJoinSearchOrganizeFragment.StaticParams.FROM_REGISTER, isFromRegister)
                        registerJoinSearchOrganizeFragment.setBundle(bundle)
                        switchFragment(registerJoinSearchOrganizeFragment, true)
                    }

                })


        RxView.clicks(binding!!.layoutOrganizeCodeAdd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        val registerJoinOrganizeCodeFragment: RegisterJoinOrganizeCodeFragment = RegisterJoinOrganizeCodeFragment()
                        val bundle: Bundle = Bundle()
                        // Forwards the same flag to the code-entry fragment under that fragment's
                        // own key.
                        bundle.putBoolean(RegisterJoinOrganizeCodeFragment.StaticParams.FROM_REGISTER, isFromRegister)
                        registerJoinOrganizeCodeFragment.setBundle(bundle)
                        switchFragment(registerJoinOrganizeCodeFragment, true)
                    }

                })

        RxView.clicks(binding!!.layoutSaoMaAdd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        // The scan activity gets no extras, so isFromRegister does not reach it.
                        startActivity(Intent(activity, SaoYiSaoActivity::class.java))
                    }

                })
    }


    override fun initData() {

    }

    /**
     * FROM_REGISTER is the key callers must put in this fragment's arguments. Its value matches
     * the string that the sibling fragments read.
     */
    companion object StaticParams {
        val FROM_REGISTER = "fromRegister"
    }
}
