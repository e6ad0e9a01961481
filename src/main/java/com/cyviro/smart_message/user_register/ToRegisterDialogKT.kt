/*
 * Shows a dialog anchored to the bottom of the screen with a masked phone number, so the user can
 * register with this number or with another one. The binding is inflated in onStart, and then
 * initEvent wires the listeners to it. Both register buttons work only while the agreement radio
 * button is checked. They report through OnButtonClickResult and then dismiss the dialog. The
 * agreement link opens ContainerActivity and passes it the agreement fragment class.
 */
package com.cyviro.smart_message.user_register

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.view.Gravity
import android.view.LayoutInflater
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.databinding.DialogToRegisterBinding
import com.cyviro.smart_message.main_table.mine.ServicesAgreementFragment
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit
import util.WindowUtils
import util.toast.ToastUtil

class ToRegisterDialogKT(context: Context, themeResId: Int,val tel:String,val onButtonClickResult: OnButtonClickResult) : Dialog(context, themeResId) {

    val mContext: Context = context
    var dialogToRegisterBinding: DialogToRegisterBinding? = null
    override fun onStart() {
        super.onStart()
        // Inflation runs on every onStart, so each time the dialog is shown it gets a new view,
        // and initEvent binds the listeners to that new binding.
        dialogToRegisterBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_to_register, null, false)
        dialogToRegisterBinding!!.run {
            setContentView(root)
            val window = window!!
            //设置对话框底部显示
            window.setGravity(Gravity.BOTTOM)
            //设置动画
            window.setWindowAnimations(R.style.dialog_animatoion_style)
            val lp = window.attributes
            lp.width = WindowUtils.getScreenWidth() // 宽度为屏幕宽度
            // The height is the screen height minus the status bar and 147 dp. The cast means the
            // dialog must be built with an Activity context.
            lp.height = WindowUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(mContext as Activity) - WindowUtils.dp2px(147)
            window.attributes = lp
            //value1 + "****" + value2
            val blindTel = StringBuilder().append(tel.substring(0, 3)).append(" **** ").append(tel.substring(tel.length - 4, tel.length)).toString()
            tvTel.text = blindTel
        }
        initEvent()
    }


    private fun initEvent() {
        //关闭弹窗
        dialogToRegisterBinding!!.run {
            imgClose.setOnClickListener {
                dismiss()
            }
            //此电话注册
            tvThisPhoneTelRegister.setOnClickListener {
                //同意协议才能点击
                if (!dialogToRegisterBinding!!.radioAgreeXieYi.isChecked)
                    ToastUtil.showToast("请先同意用户协议与隐私条款")
                else
                {//执行回调
                    // The callback runs before dismiss, so the caller gets the unmasked tel.
                    onButtonClickResult?.onThisPhoneRegister(tel)
                    dismiss()
                }
            }
            //其他电话注册
            tvElseTelRegister.setOnClickListener {
                //同意协议才能点击
                if (!dialogToRegisterBinding!!.radioAgreeXieYi.isChecked)
                    ToastUtil.showToast("请先同意用户协议与隐私条款")
                else
                {//执行回调
                    onButtonClickResult?.onElseTelRegister()
                    dismiss()
                }
            }
            //用户协议
            RxView.clicks(tvXieYi).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                //打开用户协议页面
                var intent = Intent(mContext, ContainerActivity::class.java)
                // The fragment Class is passed as a Serializable extra under the key
                // "FRAGMENT_NAME".
                intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment::class.java)
                mContext.startActivity(intent)
            }
        }
    }

    interface OnButtonClickResult {
        //此电话注册
        fun onThisPhoneRegister(tel:String)
        //其他电话注册
        fun onElseTelRegister()
    }
}
