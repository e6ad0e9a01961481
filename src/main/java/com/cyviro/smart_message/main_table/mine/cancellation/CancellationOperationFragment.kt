/*
 * Runs the account-cancellation screen, where the user types a reason and a password and then
 * submits both through the header's right-hand text. initView builds the binding once and wires
 * the listeners. Edits to either field recolor the submit text. submitData encrypts the password
 * and posts a SubmitCancellationBean. On success, exitUser clears local login state and sessions
 * before any navigation, and then either a dialog shows the server's text or toLogin runs at once.
 * Dismissing that dialog also leads to toLogin.
 */
package com.cyviro.smart_message.main_table.mine.cancellation

import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cache.PrefManager

import com.cyviro.smart_message.App
import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentCancellationOperationBinding
import com.cyviro.smart_message.databinding.LayoutScrollTextBinding
import com.cyviro.smart_message.login.LoginActivity
import com.cyviro.smart_message.server_interface.CancellationInterface
import com.cyviro.smart_message.server_interface.log_in.LoginInterface
import com.cyviro.smart_message.widget.CustomDialog
import com.igexin.sdk.PushManager
import com.im.base.RongIM
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_net.util.BaseUtil

import greendao.util.DataCenter

import rx.Observable
import rx.schedulers.Schedulers

import util.RSAUtil
import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

class CancellationOperationFragment : BaseFragment() {
    var binding: FragmentCancellationOperationBinding? = null

    /**
     * The binding is cached in a field, so setDataView and initEvent run only on the first call.
     * Later calls return the same binding, which keeps listeners from being attached twice.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate<FragmentCancellationOperationBinding>(
                inflater!!,
                R.layout.fragment_cancellation_operation,
                container,
                false
            )
            setDataView()
            initEvent()
        }
        return binding as FragmentCancellationOperationBinding
    }

    override fun initData() {

    }

    private fun setDataView() {
        binding?.let {
            // The right text starts gray, and setRightText later recolors it. Tapping it always
            // calls submitData whatever its color, because submitData checks the fields itself.
            it.tvRight.setText("申请注销")
            it.tvTitleName.setText("注销账号")
            it.tvRight.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))
            it.rlTvRight.visibility = View.VISIBLE
            it.layoutBtnBack.setOnClickListener(View.OnClickListener {
                onBackPressed()
            })
            it.rlTvRight.setOnClickListener(View.OnClickListener {
                submitData()
            })
        }
    }

    private fun setRightText() {
        // Only the color changes here, never clickability. The text is blue when both fields hold
        // non-empty text and gray otherwise, and it is re-evaluated on every text change in either
        // field.
        var enable = false
        if (!StringUtils.isEmpty(binding!!.etDesc.getText().toString())
            && !StringUtils.isEmpty(binding!!.etPwd.getText().toString())
        ) {
            enable = true
        }
        if (enable) {
            binding!!.tvRight.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
        } else {
            binding!!.tvRight.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))
        }
    }

    private fun initEvent() {
        binding!!.etPwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding!!.layoutPassword.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
            } else {
                binding!!.layoutPassword.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
            }
        }

        // The tag holds whether the password is shown. It starts as false, which masks the
        // password to match the default input type.
        binding!!.imgEye.tag = false
        binding!!.imgEye.setOnClickListener(View.OnClickListener {
            // The caret position is saved only while the field has focus, because assigning
            // inputType can reset the selection. It is restored only when greater than 0, so a
            // caret at position 0 is left as the reset puts it.
            var index = -1
            if (binding!!.etPwd.hasFocus()) {
                index = binding!!.etPwd.selectionStart
            }
            // The tag is flipped first, and the icon and input type then follow its new value:
            // true gives eye_show and visible text, false gives eye_hide and masked text.
            binding!!.imgEye.tag = !(binding!!.imgEye.tag as Boolean)
            binding!!.imgEye.setImageResource(if (binding!!.imgEye.tag as Boolean) R.drawable.eye_show_12dp else R.drawable.eye_hide_12dp)
            if (binding!!.imgEye.tag as Boolean) {
                binding!!.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding!!.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            if (binding!!.etPwd.hasFocus() && index > 0) {
                binding!!.etPwd.setSelection(index)
            }
        })


        binding!!.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setRightText()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding!!.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setRightText()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun submitData() {
        // Submission quietly does nothing if either field is empty.
        if (StringUtils.isEmpty(binding!!.etDesc.getText().toString()) ||
            StringUtils.isEmpty(binding!!.etPwd.getText().toString())
        ) {
            return
        }

        val bean = SubmitCancellationBean(
            accountId = PrefManager.getUserMessage().id,
            cancelReason = binding!!.etDesc.getText().toString(),
            password = try {
                // The password is sent only in RSA-encrypted form. If encryption throws, a toast
                // is shown and the return leaves submitData entirely, so no request is made.
                RSAUtil.encryptByPublic(binding!!.etPwd.getText().toString())
            } catch (e: Exception) {
                ToastUtil.showToast("密码获取异常")
                return
            }
        )
        RetrofitHandler.getService(CancellationInterface::class.java)
            .submitCancellation(bean)
            .subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context, true) {
                override fun onSuccess(result: JsonObjectResult<String>?) {
                    super.onSuccess(result)
                    // Local logout happens before the navigation choice. A non-empty data string
                    // is shown in a dialog whose dismissal leads to login, and an empty one goes
                    // to login at once.
                    exitUser()
                    if (!StringUtils.isEmpty(result!!.data)) {
                        showSubDataDialog(result.data)
                    } else {
                        toLogin()
                    }
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                }
            })
    }

    fun showSubDataDialog(content: String) {
        val customDialog = CustomDialog<LayoutScrollTextBinding>(context)
        val window = customDialog.window
        val params = window!!.attributes
        customDialog.setNoPaddingView(R.layout.layout_scroll_text)
        // The width is the screen width less dp2px(100). For example, if dp2px(100) returns 300 on
        // a 1080-pixel-wide screen, the dialog is 780 pixels wide.
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100)
        customDialog.getWindow()!!.setAttributes(params)
        customDialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false)
        val bindingScroll = customDialog.binding as LayoutScrollTextBinding
        val tvDesc = bindingScroll.tvDesc
        tvDesc.text = content
        customDialog.addButton(R.string.que_ding, R.color.transparent, R.color.color_4498F0, View.OnClickListener { v: View? ->
            customDialog.dismiss()
        })
        customDialog.show()
        // Every dismissal, including the one triggered by the OK button, leads to toLogin.
        customDialog.setOnDismissListener { di: DialogInterface? -> toLogin() }
    }

    /**
     * 系统默认退出登录
     */
    private fun exitUser() {
        // Steps run in this order: unread dialog state is cleared, then the stored user's password
        // and IM token, then the saved tokens and login id, then a server token deletion request,
        // local data, push and finally the RongIM connection.
        InitCrossModuleApproach.getInstance().clearDialogUnreadBean()
        val userMessage = PrefManager.getUserMessage()
        // Only these two fields are nulled. The rest of the stored user message is saved back
        // unchanged.
        userMessage.pastWord = null
        userMessage.imToken = null
        PrefManager.saveUserMessage(userMessage)
        PrefManager.put("rongIMToken", "")
        // 清空当前所有的记录（登录记录）
        PrefManager.put("loginid", "")
        // The request is asynchronous, and logout continues without waiting for it.
        deleteServerToken()
        DataCenter.instance().clearAllDetach()
        // Any exception from turning off push is swallowed, so the RongIM logout still runs.
        try {
            PushManager.getInstance().turnOffPush(App.getContext())
        } catch (e: Exception) {
        }

        // 清除融云连接
        RongIM.getInstance().logout()
    }

    private fun toLogin() {
        // All open activities are closed before LoginActivity starts, so login becomes the only
        // screen. NEW_TASK is required because the start goes through the application context
        // rather than an activity.
        App.getInstance().closeAllActivity()
        val mIntent =
            Intent(BaseUtil.getContext(), LoginActivity::class.java)
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.getContext().startActivity(mIntent)
    }

    private fun deleteServerToken() {
        // 通知服务器删除token，结果忽略
        val observable: Observable<JsonObjectResult<String>> =
            RetrofitHandler.getService(LoginInterface::class.java).deleteServerToken()
        // Both subscription and observation happen on io threads. The empty onFail drops failures
        // without notice.
        observable.onBackpressureBuffer().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).subscribe(object :
                DefaultSubscriber<JsonObjectResult<String>>() {
                override fun onSuccess(t: JsonObjectResult<String>?) {
                    super.onSuccess(t)
                }

                override fun onFail(e: Throwable) {}
            })
    }
}
