/*
 * Lets the user type or scan an invitation code to join an organization, then opens a result
 * screen. initView inflates the layout once and reads whether the screen was opened during
 * registration. setView then wires up throttled clicks, focus styling and a text watcher that
 * stores the code and enables the confirm button. Confirming calls joinOrganize, which sends the
 * code; when the response carries data, the join is recorded if no audit is needed, and the result
 * fragment is opened with the company name, origin flag and approval flag.
 */
package com.cyviro.smart_message.user_register

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.common.bean.GeTuiPushJoinOrganizeResult
import com.cyviro.smart_message.databinding.FragmentRegisterJoinOrganizeCodeBinding
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.server_interface.register.RegisterJoinResult
import com.im.base.Event
import com.im.event_bus.EventBus
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity

import java.util.HashMap
import java.util.concurrent.TimeUnit

import util.toast.ToastUtil

/**
 * 注册-加入公司（编辑邀请码）
 */
class RegisterJoinOrganizeCodeFragment : BaseFragment() {

    /**
     * Argument key callers use to say the screen was opened from registration; a missing key is
     * read as false.
     */
    companion object StaticParams {
        val FROM_REGISTER = "fromRegister"
    }

    /**
     * Stays null until the first initView; keeping it means a recreated view reuses the same
     * binding and the listeners are attached only once.
     */
    private var binding: FragmentRegisterJoinOrganizeCodeBinding? = null
    /**
     * Holds the last non-empty trimmed text of the code field. Clearing the field does not reset
     * it, but the confirm button is disabled then.
     */
    private var code: String = ""
    private var isFromRegister: Boolean = false

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_join_organize_code, container, false)
            // The arguments bundle must be non-null here. The flag decides whether a successful
            // join also posts JoinOrganizeResultEvent, and it is forwarded to the result screen.
            isFromRegister = arguments.getBoolean(FROM_REGISTER, false)
            setView()
        }
        return binding as FragmentRegisterJoinOrganizeCodeBinding
    }

    override fun initData() {
    }

    private fun setView() {
        binding!!.layoutTitle.tvTitleName.text = "加入企业/团队/协会"
        //关闭页面
        RxView.clicks(binding!!.layoutTitle.layoutBtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { _ ->
                    parentActivity.hideSoftKeyboard()
                    // throttleFirst drops clicks within one second of the previous one, so a
                    // double tap closes the page only once.
                    onBackPressed()
                }
        //扫描邀请码
        RxView.clicks(binding!!.tvSaoMa)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { _ ->
                    parentActivity.hideSoftKeyboard()
                    startActivity(Intent(activity, SaoYiSaoActivity::class.java))
                }
        //加入组织
        RxView.clicks(binding!!.tvSure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { _ ->
                    parentActivity.hideSoftKeyboard()
                    // The one-second throttle keeps a quick double tap from sending two join
                    // requests.
                    joinOrganize()
                }

        binding!!.etCode.onFocusChangeListener = View.OnFocusChangeListener { _, isFocus ->
            if (isFocus) {
                // The field's container is highlighted while the code field has focus and returns
                // to the plain shape when focus leaves.
                binding!!.layoutCode.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
            } else {
                binding!!.layoutCode.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
            }
        }
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The trimmed length picks the state. Empty text resets letter spacing and
                // disables confirm; otherwise the code is stored and confirm is enabled only at
                // exactly six characters. For example, " 12345 " trims to five and stays disabled.
                val length = s.trim().length
                if (length == 0) {
                    binding!!.etCode.letterSpacing = 0f
                    binding!!.tvSure.isEnabled = false
                } else {
                    binding!!.etCode.letterSpacing = 1f
                    code = s.trim().toString()
                    binding!!.tvSure.isEnabled = code.length == 6
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        //延时弹出键盘
        Handler().postDelayed({ parentActivity.inputMethodManager!!.showSoftInput(binding!!.etCode, 0) }, 300)
    }

    private fun joinOrganize() {
        val map = HashMap<String, String>()
        map["type"] = "0"
        map["search"] = code
        RetrofitHandler.getService(RegisterInterface::class.java)
                .joinOrganize(map)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<RegisterJoinResult>>(context) {
                    override fun onSuccess(result: JsonObjectResult<RegisterJoinResult>) {
                        super.onSuccess(result)
                        // A response without data is treated as a server error, and only a toast
                        // is shown.
                        if (result.data != null) {
                            // When no audit is required, the join is recorded right away, and the
                            // event is posted only outside registration. Either way the result
                            // fragment opens, and NEED_APPROVAL tells it whether approval is still
                            // pending.
                            if (!result.data.isAudit) {
                                val joinOrganizeResult = GeTuiPushJoinOrganizeResult()
                                joinOrganizeResult.corpId = result.data.corpId
                                joinOrganizeResult.corpName = result.data.corpName
                                InitCrossModuleApproach.getInstance().addJoinOrganizeResult(joinOrganizeResult)
                                if (!isFromRegister) {
                                    EventBus.getDefault().post(Event.JoinOrganizeResultEvent())
                                }
                            }
                            val fragment = RegisterJoinOrganizeResultFragment()
                            val bundle = Bundle()
                            bundle.putString(RegisterJoinOrganizeResultFragment.COMPANY_NAME, result.data.corpName)
                            bundle.putBoolean(RegisterJoinOrganizeResultFragment.FROM_REGISTER, isFromRegister)
                            bundle.putBoolean(RegisterJoinOrganizeResultFragment.NEED_APPROVAL, result.data.isAudit)
                            fragment.setBundle(bundle)
                            switchFragment(fragment, true)
                        } else {
                            ToastUtil.showToast("服务器异常，请稍候重试！")
                        }
                    }

                    // Failure only shows the throwable's message; the screen stays where it is.
                    override fun onFail(e: Throwable) {
                        ToastUtil.showToast(e.message)
                    }
                })
    }
}
