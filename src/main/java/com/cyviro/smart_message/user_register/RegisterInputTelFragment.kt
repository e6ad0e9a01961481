/*
 * Runs the phone-number step of registration. The Next button is enabled only while the trimmed
 * input is exactly 11 characters. Tapping Next while the agreement radio is unchecked shakes the
 * bottom view instead of sending anything. Otherwise judgeTelephone asks the server about the
 * number and, unless it answers "R3005", pushes RegisterInputVerficationCodeFragment with the
 * number in its bundle. The binding is inflated once and cached, so setView wires its listeners
 * and schedules the keyboard only on that first inflation.
 */
package com.cyviro.smart_message.user_register

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.content.Intent

import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.RegisterInputTelFragmentBinding
import com.cyviro.smart_message.main_table.mine.ServicesAgreementFragment
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.server_interface.register.RegisterInterfaceParentBean
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber

import java.util.concurrent.TimeUnit

import rx.functions.Action1

import util.toast.ToastUtil

class RegisterInputTelFragment : BaseFragment() {

    /**
     * Kept across view recreations, because initView reuses it when it is non-null.
     */
    private var binding: RegisterInputTelFragmentBinding? = null

    /**
     * Returns the cached binding on later calls instead of reinflating, so listeners are never
     * attached twice.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.register_input_tel_fragment, container, false)
            setView()
        }
        return binding as RegisterInputTelFragmentBinding
    }

    private fun setView() {
        binding!!.layoutBtnBack.setOnClickListener {
            parentActivity.hideKeyboard()
            onBackPressed()
        }
        // Swaps the phone box background between a focused style and an unfocused style.
        binding!!.etTel.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding!!.layoutPhone.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
            } else {
                binding!!.layoutPhone.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
            }
        }
        binding!!.etTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Only length is checked, after trimming characters up to and including space from
                // both ends. For example, " 13800000000 " trims to 11 characters and enables Next,
                // while "138 0000 0000" stays at 13 characters because inner spaces count, so Next
                // is disabled.
                if (s.toString().trim { it <= ' ' }.length == 11) {
                    binding!!.tvNext.isEnabled = true
                } else {
                    binding!!.tvNext.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding!!.radioAgreeXieYi.setOnCheckedChangeListener { buttonView, isChecked -> }

        // throttleFirst drops further taps for one second after the first one, so a quick double
        // tap starts only one activity.
        RxView.clicks(binding!!.tvXieYi)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        parentActivity.hideSoftKeyboard()
                        val intent = Intent(activity, ContainerActivity::class.java)
                        // Passes only the fragment class, with no title or link extras, unlike the
                        // privacy handler below.
                        intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment::class.java)
                        startActivity(intent)

                    }
                })

        RxView.clicks(binding!!.tvPrivacy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        parentActivity.hideSoftKeyboard()
                        val intent = Intent(activity, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment::class.java)
                        // Supplies the screen title and the local asset page that
                        // ServicesAgreementFragment is given for the privacy text.
                        intent.putExtra("title", "隐私权政策")
                        intent.putExtra("link_url", " file:///android_asset/work/privacyPolicy.html")
                        startActivity(intent)
                    }
                })


        // Next is only tappable once the 11-character rule above has enabled it.
        RxView.clicks(binding!!.tvNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Action1<Void> {
                               override fun call(aVoid: Void?) {

                                   parentActivity.hideSoftKeyboard()
                                   // The request is gated on the agreement radio; when it is
                                   // unchecked, the shake animation on llBottomView is the only
                                   // feedback.
                                   if (!binding!!.radioAgreeXieYi.isChecked) {
                                       val shake: Animation
                                       shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
                                       binding!!.llBottomView.startAnimation(shake)
                                   } else {
                                       //验证手机号状态，是注册还是登录
                                       judgeTelephone()
                                   }

                               }
                           }
                )

        // Handler() binds to the current thread's looper; setView runs from initView, so the
        // delayed call below runs on that thread.
        val handler: Handler
        handler = Handler()
        // After 300 ms, asks the parent activity's input method manager to show the keyboard for
        // etTel. The call throws if that manager is null.
        handler.postDelayed({ parentActivity.inputMethodManager!!.showSoftInput(binding!!.etTel, 0) }, 300)

    }

    /**
     * Sends the raw, untrimmed etTel text, so surrounding spaces that passed the length check
     * reach the server as typed.
     */
    private fun judgeTelephone() {
        RetrofitHandler.getService<RegisterInterface>(RegisterInterface::class.java)
                .checkTelephoneState(binding!!.etTel.text.toString())
                .subscribe(object : ProgressSubscriber<JsonObjectResult<RegisterInterfaceParentBean>>(context, false) {

                               // The ProgressSubscriber base handling runs first, then the code
                               // branches on the business code inside result.data.
                               override fun onSuccess(result: JsonObjectResult<RegisterInterfaceParentBean>) {
                                   super.onSuccess(result)
                                   // The code "R3005" keeps the user on this screen and shows the
                                   // server's bMsg. Every other code continues to the verification
                                   // step.
                                   if ("R3005" == result.data.bCode) {
                                       ToastUtil.showToast(result.data.bMsg)
                                   } else {
                                       val registerInputVerficationCodeFragment: RegisterInputVerficationCodeFragment = RegisterInputVerficationCodeFragment()
                                       val bundle: Bundle = Bundle()
                                       // The number is stored under the key that the next fragment
                                       // defines, again untrimmed.
                                       bundle.putString(RegisterInputVerficationCodeFragment.StaticParams.TELETHONE, binding!!.etTel.text.toString())
                                       registerInputVerficationCodeFragment.setBundle(bundle)
                                       switchFragment(registerInputVerficationCodeFragment, true)
                                   }
                               }

                               override fun onFail(e: Throwable) {
                                   // The base failure handling runs first, then the exception
                                   // message is shown as a toast.
                                   super.onFail(e)
                                   ToastUtil.showToast(e.message)
                               }
                           }
                )
    }

    override fun initData() {

    }
}
