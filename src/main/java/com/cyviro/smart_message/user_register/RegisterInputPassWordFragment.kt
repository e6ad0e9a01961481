/*
 * Collects a new account password twice, checks it and submits it with the phone number and SMS
 * code that were passed in through the fragment arguments. The binding is inflated once in
 * initView, which reads the arguments and then calls setView to wire every listener. The
 * isSamePassWord flag is shared by the focus listeners and the confirm button: the button sets it
 * to false on a mismatch, and the next focus change clears it and replaces the red border. When
 * the server answers with a code that is not one of four failure codes, it opens the finish
 * screen.
 */
package com.cyviro.smart_message.user_register

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.RegisterInputPasswordFragmentBinding
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.server_interface.register.RegisterInterfaceParentBean
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import util.RSAUtil
import util.toast.ToastUtil
import android.content.Intent
import java.util.concurrent.TimeUnit

class RegisterInputPassWordFragment : BaseFragment() {

    /**
     * Created only on the first initView call and reused after that, so the listeners in setView
     * are attached once.
     */
    private var binding: RegisterInputPasswordFragmentBinding? = null
    /**
     * Read from the arguments under TELETHONE and passed on unchanged in the request and to the
     * finish screen; it is null if the caller left it out.
     */
    private var telephone: String? = null
    private var smsCode: String? = null
    /**
     * False only after a confirm tap found that the two fields differ, while password box 2 shows
     * the red mismatch border.
     */
    private var isSamePassWord = true

    /**
     * Argument keys that callers must use when they build this fragment's bundle.
     */
    companion object StaticParams {
        val TELETHONE: String = "tel"
        val CODE: String = "code"
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.register_input_password_fragment, container, false)
            telephone = arguments.getString(TELETHONE)
            smsCode = arguments.getString(CODE)
            setView()
        }
        return binding!!
    }

    override fun initData() {

    }

    private fun setView() {
        // The same tip text is shown again as the toast when a password fails the letter-and-digit
        // rule.
        binding!!.tvTips.text = Html.fromHtml("密码至少<font color='#3E7EFF'>8</font>个字符，必须同时包含<font color='#3E7EFF'>字母和数字</font>")
        binding!!.layoutBtnBack.setOnClickListener {
            parentActivity.hideSoftKeyboard()
            onBackPressed()
        }
        // The focus request and the soft keyboard are posted 300 ms later, so they run after
        // initView has returned the view.
        Handler().postDelayed({
            binding!!.etPwd1.requestFocus()
            parentActivity.inputMethodManager!!.showSoftInput(binding!!.etPwd1, 0)
        }, 300)
        // The tag holds the Boolean show/hide state, starting hidden; the cast in the click
        // handler depends on it always being a Boolean.
        binding!!.imgEye1.tag = false
        binding!!.imgEye1.setOnClickListener {
            // The cursor position is remembered so it can be put back after the input type
            // changes; it is -1 when the field has no focus.
            val selectionStart: Int
            selectionStart = if (binding!!.etPwd1.hasFocus())
                binding!!.etPwd1.selectionStart
            else// 眼睛点击事件
                -1
            binding!!.imgEye1.tag = !(binding!!.imgEye1.tag as Boolean)
            binding!!.imgEye1.setImageResource(if (binding!!.imgEye1.tag as Boolean) R.drawable.eye_show_12dp else R.drawable.eye_hide_12dp)
            if (binding!!.imgEye1.tag as Boolean) {
                binding!!.etPwd1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding!!.etPwd1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // The cursor is restored only for positions above 0, so a cursor at 5 stays at 5,
            // while 0 or -1 is left as is.
            if (binding!!.etPwd1.hasFocus() && selectionStart > 0) {
                binding!!.etPwd1.setSelection(selectionStart)
            }
        }
        binding!!.imgClear1.setOnClickListener {
            binding!!.etPwd1.setText("")
        }
        binding!!.imgClear2.setOnClickListener {
            binding!!.etPwd2.setText("")
        }
        binding!!.imgEye2.tag = false
        binding!!.imgEye2.setOnClickListener {
            var selectionStart = 0
            if (binding!!.etPwd2.hasFocus()) {
                selectionStart = binding!!.etPwd2.selectionStart
                // 眼睛点击事件
            } else {
                selectionStart = -1
            }
            binding!!.imgEye2.tag = !(binding!!.imgEye2.tag as Boolean)
            binding!!.imgEye2.setImageResource(if (binding!!.imgEye2.tag as Boolean) R.drawable.eye_show_12dp else R.drawable.eye_hide_12dp)
            if (binding!!.imgEye2.tag as Boolean) {
                binding!!.etPwd2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding!!.etPwd2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            if (binding!!.etPwd2.hasFocus() && selectionStart > 0) {
                binding!!.etPwd2.setSelection(selectionStart)
            }
        }
        // Besides highlighting box 1, any focus change here resets a red mismatch border on box 2
        // and clears the flag.
        binding!!.etPwd1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding!!.layoutPassword1.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
            } else {
                binding!!.layoutPassword1.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
            }
            if (!isSamePassWord) {
                binding!!.layoutPassword2.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
                isSamePassWord = true
            }
        }
        // Both branches set box 2 by focus state, which covers the red border; the only difference
        // is that a mismatch flag is cleared.
        binding!!.etPwd2.setOnFocusChangeListener { v, hasFocus ->
            if (!isSamePassWord) {
                if (hasFocus) {
                    binding!!.layoutPassword2.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
                } else {
                    binding!!.layoutPassword2.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
                }
                isSamePassWord = true
            } else {
                if (hasFocus) {
                    binding!!.layoutPassword2.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
                } else {
                    binding!!.layoutPassword2.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
                }
            }
        }
        binding!!.etPwd1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Confirm is enabled only when both trimmed fields have at least 8 characters:
            // "abc12345" with "abcd123" (7) leaves it off. Input made only of spaces hides the
            // clear icon.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var text = s.toString().trim { it <= ' ' }
                if (text.length >= 8) {
                    text = text.trim { it <= ' ' }
                    binding!!.tvSure.isEnabled = binding!!.etPwd2.getText().toString().trim { it <= ' ' }.length >= 8
                } else {
                    binding!!.tvSure.isEnabled = false
                }
                binding!!.imgClear1.visibility = if (text.length > 0) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        binding!!.etPwd2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Mirror of the first watcher, with the roles of the two fields swapped.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var text = s.toString().trim { it <= ' ' }
                if (text.length >= 8) {
                    text = text.trim { it <= ' ' }
                    binding!!.tvSure.isEnabled = binding!!.etPwd1.getText().toString().trim { it <= ' ' }.length >= 8
                } else {
                    binding!!.tvSure.isEnabled = false
                }
                binding!!.imgClear2.visibility = if (text.length > 0) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // throttleFirst passes the first tap and ignores further taps for one second.
        RxView.clicks(binding!!.tvSure).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Clearing focus first runs the focus listeners before the mismatch branch, so the red
            // border and the false flag set below are not overwritten right away.
            binding!!.etPwd1.clearFocus()
            binding!!.etPwd2.clearFocus()
            var pwd1 = binding!!.etPwd1.getText().toString().trim { it <= ' ' }
            var pwd2 = binding!!.etPwd2.getText().toString().trim { it <= ' ' }
            // Length was already enforced by the enabled state, so only equality and the character
            // rule are checked here.
            if (pwd1 == pwd2) {
                binding!!.tvErrorTip.visibility = View.GONE
                // "abcdefgh" fails for lack of a digit, "abcd_1234" fails the character pattern,
                // and "abcd1234" passes.
                if (!isLetterDigit(pwd1)) {
                    ToastUtil.showToast(binding!!.tvTips.text.toString())
                    return@subscribe
                }
                parentActivity.hideSoftKeyboard()
                val passWord = binding!!.etPwd1.getText().toString().trim { it <= ' ' }
                postPassWord(passWord)
            } else {
                isSamePassWord = false
                binding!!.tvErrorTip.visibility = View.VISIBLE
                binding!!.layoutPassword2.setBackgroundResource(R.drawable.shape_stroke_ea5858_solid_trans90_ea5858)
            }
        }
    }

    /**
     * 判断字符串中既有字母又有数字
     *
     * @return true 字符串中既有字母又有数字
     */
    private fun isLetterDigit(str: String): Boolean {
        // The pattern allows only ASCII letters and digits, so non-ASCII letters that
        // Character.isLetter accepts are still rejected; an empty string fails the pattern.
        val regex = "^[a-zA-Z0-9]+$"
        var isDigit = false//定义一个boolean值，用来表示是否包含数字
        var isLetter = false//定义一个boolean值，用来表示是否包含字母
        for (i in str.indices) {   //循环遍历字符串
            if (Character.isDigit(str[i])) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true
            }
            if (Character.isLetter(str[i])) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true
            }
        }
        return str.matches(regex.toRegex()) && isDigit && isLetter
    }

    private fun postPassWord(passWord: String) {
        // mobile and smsCode may be null; the password is encrypted with RSAUtil's public-key
        // method before it is sent.
        var map = HashMap<String, String?>()
        map["mobile"] = telephone
        map["password"] = RSAUtil.encryptByPublic(passWord)
        map["regChannel"] = "Android"
        map["smsCode"] = smsCode
        RetrofitHandler.getService(RegisterInterface::class.java)
            .postPassWord(map)
            .subscribe(object : ProgressSubscriber<JsonObjectResult<RegisterInterfaceParentBean>>(context, false) {
                override fun onSuccess(result: JsonObjectResult<RegisterInterfaceParentBean>) {
                    super.onSuccess(result)
                    // Any of these four codes counts as failure and shows the server's bMsg; every
                    // other code is taken as success. data is assumed to be non-null.
                    if (result.data!!.bCode != "E0001" && result.data!!.bCode != "R1001" && result.data!!.bCode != "R1002" && result.data!!.bCode != "R3005") {
                        var intent = Intent(activity, ContainerActivity::class.java)
                        // The finish screen gets the phone number and the plain password, not the
                        // encrypted one.
                        intent.putExtra("FRAGMENT_NAME", RegisterFinishFragment::class.java)
                        intent.putExtra(RegisterFinishFragment.TELETHONE, telephone)
                        intent.putExtra(RegisterFinishFragment.PASS_WORD, passWord)
                        startActivity(intent)
                        // Finishing the parent activity removes this screen from the back stack.
                        parentActivity.finish()
                    } else {
                        ToastUtil.showToast(result.data!!.bMsg)
                    }
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    // The error's message is shown as a toast.
                    ToastUtil.showToast(e!!.message)
                }
            })
    }
}
