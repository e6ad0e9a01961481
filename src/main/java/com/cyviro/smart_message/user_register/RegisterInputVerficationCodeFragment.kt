/*
 * Runs the registration step where the user enters a four-character verification code sent to
 * their phone number, spread over four single-character boxes. setView wires the listeners, asks
 * the server for a code and starts a 60-second resend countdown. MyTextWatcher copies each box
 * into code1..code4 and moves focus forward, and judgeEditText calls initIdentifyCode once all
 * four are filled. The server either rejects the code, which clears the boxes and marks them red,
 * or accepts it, which opens the password step. isChecking blocks overlapping checks, and
 * waitSubscription is shared by the countdown, the code-request failure path and onDestroy.
 */
package com.cyviro.smart_message.user_register

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.RegisterInputVerificationCodeFragmentBinding
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.server_interface.register.RegisterInterfaceParentBean
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber

import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import util.StringUtils
import util.toast.ToastUtil

class RegisterInputVerficationCodeFragment : BaseFragment() {
    companion object StaticParams {
        /**
         * Argument key for the phone number, which initView reads; setView dereferences that value
         * with !!, so the caller must supply it.
         */
        val TELETHONE = "tel"
    }

    /**
     * True only while a checkTelCode request is in flight; both of its callbacks reset it, and
     * judgeEditText will not start another check while it is set.
     */
    var isChecking: Boolean = false
    private var telephone: String? = null

    /**
     * Trimmed text of et1..et4 as last seen by MyTextWatcher, joined in this order to form the
     * code that initIdentifyCode sends.
     */
    private var code1: String? = null
    private var code2: String? = null
    private var code3: String? = null
    private var code4: String? = null
    /**
     * Counts down from MAX_WAIT_TIME; refreshWaitTime decrements before displaying, so the first
     * tick shows 59.
     */
    private var waiting_time: Int = 0
    private val MAX_WAIT_TIME = 60
    private var waitSubscription: Subscription? = null
    /**
     * Set after the server rejects a code; any focus change on a box then restores the normal
     * background through setEditTextStroke(false), which clears this flag again.
     */
    private var isCodeError = false
    private var binding: RegisterInputVerificationCodeFragmentBinding? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        // The binding is created once, so a recreated view reuses the same views and listeners and
        // does not request a new code.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.register_input_verification_code_fragment, container, false)
            telephone = arguments.getString(TELETHONE)
            setView()
        }
        return binding as RegisterInputVerificationCodeFragmentBinding
    }

    private fun setView() {
        val tel = telephone!!
        // Masks the middle digits, e.g. "13812345678" becomes "138 **** 5678"; the number needs at
        // least four characters or substring throws.
        val blindTel = StringBuilder().append(tel.substring(0, 3)).append(" **** ").append(tel.substring(tel.length - 4, tel.length)).toString()
        binding!!.tvTips.text = Html.fromHtml("请输入发送至 <font color='#3E7EFF'>+86$blindTel</font>的4位数验证码，有效期10分钟。如未收到，请尝试重新获取验证码。")
        binding!!.layoutBtnBack.setOnClickListener {
            parentActivity.hideSoftKeyboard()
            onBackPressed()
        }
        // throttleFirst drops extra taps within one second; each accepted tap restarts the
        // countdown and requests a fresh code.
        RxView.clicks(binding!!.tvGetNewCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    setIdentifyCodeSecond()
                    getIdentifyCode()
                }

        //用控件id标记各输入框
        binding!!.et1.tag = R.id.et_1
        // The tags let the shared MyTextWatcher tell which box changed, since afterTextChanged
        // switches on the tag.
        binding!!.et2.tag = R.id.et_2
        binding!!.et3.tag = R.id.et_3
        binding!!.et4.tag = R.id.et_4


        binding!!.et1.addTextChangedListener(MyTextWatcher(binding!!.et1))
        binding!!.et2.addTextChangedListener(MyTextWatcher(binding!!.et2))
        binding!!.et3.addTextChangedListener(MyTextWatcher(binding!!.et3))
        binding!!.et4.addTextChangedListener(MyTextWatcher(binding!!.et4))
        // Fires on both gaining and losing focus, so the first focus change after a rejection
        // removes the red stroke.
        binding!!.et1.setOnFocusChangeListener { v, hasFocus ->
            if (isCodeError) {
                setEditTextStroke(false)
            }
        }
        binding!!.et2.setOnFocusChangeListener { v, hasFocus ->
            if (isCodeError) {
                setEditTextStroke(false)
            }
        }
        binding!!.et3.setOnFocusChangeListener { v, hasFocus ->
            if (isCodeError) {
                setEditTextStroke(false)
            }
        }
        binding!!.et4.setOnFocusChangeListener { v, hasFocus ->
            if (isCodeError) {
                setEditTextStroke(false)
            }
        }
        // Delete on an empty et2 jumps back to et1 and clears it, which runs et1's watcher and
        // empties code1; returning false lets the key still reach the box.
        binding!!.et2.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if ((v as EditText).text.length == 0) {
                        binding!!.et1.requestFocus()
                        binding!!.et1.setText("")
                    }
                }
            }
            false
        }

        binding!!.et3.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {

                    if ((v as EditText).text.length == 0) {
                        binding!!.et2.requestFocus()
                        binding!!.et2.setText("")
                    }

                }
            }
            false
        }

        binding!!.et4.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {

                    if ((v as EditText).text.length == 0) {
                        binding!!.et3.requestFocus()
                        binding!!.et3.setText("")
                    }
                }
            }
            false
        }

        // Runs only on first creation of the binding: request a code, start the countdown, then
        // focus et1 and show the keyboard after 300 ms.
        getIdentifyCode()
        setIdentifyCodeSecond()
        Handler().postDelayed({
            binding!!.et1.requestFocus()
            parentActivity.inputMethodManager!!.showSoftInput(binding!!.et1, 0)
        }, 300)
    }

    /**
     * true paints all four boxes with the error background but leaves isCodeError to the caller;
     * false restores the selector and clears the flag.
     */
    fun setEditTextStroke(toError: Boolean) {
        if (toError) {
            binding!!.et1.setBackgroundResource(R.drawable.shape_stroke_ea5858_solid_trans90_ea5858)
            binding!!.et2.setBackgroundResource(R.drawable.shape_stroke_ea5858_solid_trans90_ea5858)
            binding!!.et3.setBackgroundResource(R.drawable.shape_stroke_ea5858_solid_trans90_ea5858)
            binding!!.et4.setBackgroundResource(R.drawable.shape_stroke_ea5858_solid_trans90_ea5858)
        } else {
            isCodeError = false
            binding!!.et1.setBackgroundResource(R.drawable.selector_login_input_frame)
            binding!!.et2.setBackgroundResource(R.drawable.selector_login_input_frame)
            binding!!.et3.setBackgroundResource(R.drawable.selector_login_input_frame)
            binding!!.et4.setBackgroundResource(R.drawable.selector_login_input_frame)
        }
    }

    /**
     * Called on every text change with that box's text: all-digit text switches all four boxes to
     * numeric input, anything else to text input, and empty text changes nothing.
     */
    fun setKeyBordState(s:String){
        if (!TextUtils.isEmpty(s)) {
            //当前输入内容为数字
            if (Pattern.compile("[0-9]*").matcher(s).matches()) {
                binding!!.et1.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                binding!!.et2.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                binding!!.et3.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                binding!!.et4.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            } else {
                binding!!.et1.setRawInputType(InputType.TYPE_CLASS_TEXT)
                binding!!.et2.setRawInputType(InputType.TYPE_CLASS_TEXT)
                binding!!.et3.setRawInputType(InputType.TYPE_CLASS_TEXT)
                binding!!.et4.setRawInputType(InputType.TYPE_CLASS_TEXT)
            }
        }
    }

    override fun initData() {

    }

    private inner class MyTextWatcher(private val editText: EditText) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            setKeyBordState(charSequence.toString())
        }

        /**
         * Stores the box's trimmed text; if this box is now filled and the next one is empty,
         * focus moves forward, otherwise judgeEditText decides whether to submit. Example: typing
         * "7" into et1 with et2 empty focuses et2; editing et1 while et2 is already filled goes to
         * judgeEditText instead. et4 always goes to judgeEditText.
         */
        override fun afterTextChanged(editable: Editable) {
            when (editText.tag as Int) {
                R.id.et_1 -> {
                    code1 = binding!!.et1.text.toString().trim { it <= ' ' }
                    if (!StringUtils.isEmpty(code1) && StringUtils.isEmpty(code2)) {
                        binding!!.et2.requestFocus()
                    } else {
                        judgeEditText()
                    }
                }
                R.id.et_2 -> {
                    code2 = binding!!.et2.text.toString().trim { it <= ' ' }
                    if (!StringUtils.isEmpty(code2) && StringUtils.isEmpty(code3)) {
                        binding!!.et3.requestFocus()
                    } else {
                        judgeEditText()
                    }
                }
                R.id.et_3 -> {
                    code3 = binding!!.et3.text.toString().trim { it <= ' ' }
                    if (!StringUtils.isEmpty(code3) && StringUtils.isEmpty(code4)) {
                        binding!!.et4.requestFocus()
                    } else {
                        judgeEditText()
                    }
                }
                R.id.et_4 -> {
                    code4 = binding!!.et4.text.toString().trim { it <= ' ' }
                    judgeEditText()
                }
            }
        }
    }

    private fun judgeEditText() {
        // The keyboard is hidden whenever all four boxes are filled, even during a running check;
        // focus is cleared only when a new check starts.
        if (!StringUtils.isEmpty(code1) && !StringUtils.isEmpty(code2) && !StringUtils.isEmpty(code3) && !StringUtils.isEmpty(code4)) {
            parentActivity.hideSoftKeyboard()
            if (!isChecking) {
                binding!!.et1.clearFocus()
                binding!!.et2.clearFocus()
                binding!!.et3.clearFocus()
                binding!!.et4.clearFocus()
                initIdentifyCode()
            }
        }
    }


    private fun getIdentifyCode() {
        // No request is sent without a phone number; on success, a toast appears only for the two
        // listed result codes.
        if (telephone != null) {
            val httpService = RetrofitHandler.getService(RegisterInterface::class.java)
            httpService.getTelCode(telephone!!)
                    .subscribe(object : DefaultSubscriber<JsonObjectResult<RegisterInterfaceParentBean>>() {
                        override fun onSuccess(data: JsonObjectResult<RegisterInterfaceParentBean>) {
                            super.onSuccess(data)
                            if (data.data.getbCode() == "R1003" || data.data.getbCode() == "S_S_001") {
                                ToastUtil.showToast(data.data.getbMsg())
                            }
                        }

                        // On failure the countdown stops at once and the resend button returns, so
                        // the user can retry right away.
                        override fun onFail(e: Throwable) {
                            super.onFail(e)
                            if (waitSubscription != null) {
                                waitSubscription!!.unsubscribe()
                                waitSubscription = null
                            }
                            ToastUtil.showToast(e.message)
                            binding!!.tvSeconds.visibility = View.GONE
                            binding!!.tvGetNewCode.visibility = View.VISIBLE
                        }
                    })
        }
    }


    private fun setIdentifyCodeSecond() {
        waiting_time = MAX_WAIT_TIME
        // Initial delay 0 makes the first tick immediate; ticks run every second on the io
        // scheduler but are delivered on the main thread because refreshWaitTime updates views.
        // Starting from 60, the tick at 59 seconds reaches 0 and ends the countdown.
        waitSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshWaitTime() }
    }

    private fun refreshWaitTime() {
        waiting_time--
        binding!!.tvSeconds.text = "$waiting_time" + "秒后可重新获取验证码"
        // At zero the subscription is disposed and the resend button replaces the countdown text;
        // above zero the countdown stays visible.
        if (waiting_time <= 0) {
            waitSubscription!!.unsubscribe()
            waitSubscription = null
            binding!!.tvSeconds.visibility = View.GONE
            binding!!.tvGetNewCode.visibility = View.VISIBLE
        } else {
            binding!!.tvSeconds.visibility = View.VISIBLE
            binding!!.tvGetNewCode.visibility = View.GONE
        }
    }

    private fun initIdentifyCode() {
        // Set before the request so that watcher callbacks fired while the boxes are cleared
        // cannot start a second check.
        isChecking = true
        // Example: code1..code4 of "1", "2", "3", "4" send "1234" together with the phone number.
        val identifyCode = "$code1$code2$code3$code4"
        val map = HashMap<String, String?>()
        map.put("mobile", telephone)
        map.put("code", identifyCode)
        val httpService = RetrofitHandler.getService(RegisterInterface::class.java)
        httpService.checkTelCode(map)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<RegisterInterfaceParentBean>>(context, false) {
                    override fun onSuccess(data: JsonObjectResult<RegisterInterfaceParentBean>) {
                        super.onSuccess(data)
                        // The listed result codes count as a rejection; any other result,
                        // including a null data body, is treated as accepted.
                        if (data.data != null && (data.data.getbCode() == "R1001" || data.data.getbCode() == "R1002" || data.data.getbCode() == "R1003" || data.data.getbCode() == "R3006")) {
                            // Each setText below runs MyTextWatcher, so code4 down to code1 also
                            // become empty before focus returns to et1.
                            val rootView = this@RegisterInputVerficationCodeFragment.view
                            (rootView.findViewById(R.id.et_4) as EditText).setText("")
                            (rootView.findViewById(R.id.et_3) as EditText).setText("")
                            (rootView.findViewById(R.id.et_2) as EditText).setText("")
                            (rootView.findViewById(R.id.et_1) as EditText).setText("")
                            (rootView.findViewById(R.id.et_1) as EditText).isFocusable = true
                            (rootView.findViewById(R.id.et_1) as EditText).isFocusableInTouchMode = true
                            (rootView.findViewById(R.id.et_1) as EditText).requestFocus()
                            // The soft input mode is set so that the keyboard stays visible for
                            // re-entry after a rejection.
                            activity.window.setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                            isCodeError = true
                            setEditTextStroke(true)
                            ToastUtil.showToast(data.data.getbMsg())
                        } else {
                            // The accepted phone number and code are passed on to the password
                            // step.
                            val nextFragment = RegisterInputPassWordFragment()
                            val bundle = Bundle()
                            bundle.putString(RegisterInputPassWordFragment.StaticParams.TELETHONE, telephone)
                            bundle.putString(RegisterInputPassWordFragment.StaticParams.CODE, identifyCode)
                            nextFragment.bundle = bundle
                            switchFragmentWithDeleteFrontFragment(nextFragment, true, 1)
                        }
                        // Reached after either branch, so the boxes accept a new submission once
                        // this response is handled.
                        isChecking = false
                    }

                    override fun onFail(e: Throwable?) {
                        super.onFail(e)
                        // On failure the boxes keep their text; because isChecking is reset, the
                        // next edit that leaves all four boxes filled submits again.
                        ToastUtil.showToast(e!!.message)
                        isChecking = false
                    }

                })


    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so later ticks no longer update the views of a destroyed fragment.
        if (waitSubscription != null) {
            waitSubscription!!.unsubscribe()
            waitSubscription = null
        }

    }
}
