/*
 * Shows a greeting and avatar for the stored user, then offers four paths: join an organization,
 * continue as a visitor, create an organization through a dialog that posts to the server, or
 * place a phone call once permission is held. The isFromRegister flag is read from the arguments
 * on first inflation. It decides whether UpdatePersonalDataActivity is started before the host
 * activity finishes on the visitor path and after a successful creation. It is also passed on to
 * RegisterJoinOrganizeChannelFragment. The binding is created once, and the create dialog is kept
 * in a field so the success flow can dismiss it.
 */
package com.cyviro.smart_message.user_register

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import cache.PrefManager
import cache.bean.UserMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.StringSignature
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentJoinGroupBinding
import com.cyviro.smart_message.login.UpdatePersonalDataActivity
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.util_common.ImageUtils
import com.zg.android_utils.util_common.PermissionUtil
import greendao.util.DataCenter
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
import util.ConstantUtil
import util.StringUtils
import util.toast.ToastUtil

class RegisterJoinOrganizeFragment : BaseFragment() {

    /**
     * Inflated only on the first initView call, so later calls return the same view and setView
     * never adds a second set of click subscriptions.
     */
    private var binding: FragmentJoinGroupBinding? = null

    /**
     * Replaced with a new dialog on every create-row click, and dismissed from the finish dialog's
     * callback after the server accepts the request.
     */
    var dialog: CreateCorpDialog? = null

    companion object StaticParams {
        /**
         * Argument key for the boolean this fragment reads in initView; when the key is absent the
         * flag stays false.
         */
        val FROM_REGISTER = "fromRegister"
    }

    internal var isFromRegister = false

    // 用户信息
    private val userMessage: UserMessage

    init {
        // Fetched once when the fragment instance is constructed; setView reads the user from here
        // rather than from PrefManager again.
        userMessage = PrefManager.getUserMessage()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_group, container, false)
            // Read only on first inflation; the value then also travels to the channel fragment
            // and chooses the visitor and finish behaviour.
            isFromRegister = arguments.getBoolean(FROM_REGISTER, false)
            setView()
        }
        return binding!!
    }

    override fun initData() {
    }

    private fun setView() {
        val binding = binding!!
        // 姓名
        binding.tvName.text = userMessage.nickName + "，你好！"

        // 设置头像
        val userAvatarRoot = Environment.getExternalStorageDirectory().toString() + "/ZhiXin/source/avatar/" + userMessage.id + "/"
        // For a user id of 42 this gives <external storage>/ZhiXin/source/avatar/42/user_42.
        val imagePath = userAvatarRoot + "user_" + userMessage.id
        val file = File(imagePath)
        if (file.exists()) {
            val dataCenter = DataCenter.instance()
            // Used as the Glide signature, so a changed index makes Glide treat its cached copy as
            // stale and reload the file, while an unchanged index lets the cached image be reused.
            val userAvatarUpDataIndex = dataCenter.getUserAvatarUpDataIndex(userMessage.id)

            // Generated from latterTwoName and shown as the error drawable if Glide cannot load
            // the file.
            val bitmap = ImageUtils.createNameImage(userMessage.id, userMessage.latterTwoName, 12)
            Glide.with(this)
                    .load(file)
                    .signature(StringSignature(userAvatarUpDataIndex))
                    .error(BitmapDrawable(resources, bitmap))
                    .into(binding.avatar)
        } else {
            // With no local avatar file, an empty nickname falls back to the bundled drawable;
            // otherwise a name image is drawn, even though it is built from latterTwoName rather
            // than nickName.
            if (StringUtils.isEmpty(userMessage.nickName)) {
                binding.avatar.setImageResource(R.drawable.worker_img)
            } else {
                val bitmap = ImageUtils.createNameImage(userMessage.id, userMessage.latterTwoName, 12)
                binding.avatar.setImageBitmap(bitmap)
            }
        }

        // 返回
        RxView.clicks(binding.layoutBtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onBackPressed() }

        // 加入组织
        RxView.clicks(binding.llJoinCorp)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Each click builds a new channel fragment carrying the register flag, so the
                    // next screen knows which flow it belongs to.
                    val registerJoinOrganizeChannelFragment = RegisterJoinOrganizeChannelFragment()
                    val bundle = Bundle()
                    bundle.putBoolean(RegisterJoinOrganizeChannelFragment.StaticParams.FROM_REGISTER, isFromRegister)
                    registerJoinOrganizeChannelFragment.setBundle(bundle)
                    switchFragment(registerJoinOrganizeChannelFragment, true)
                }
        // Performs exactly the same navigation as the join-organization row.
        RxView.clicks(binding.layoutAddToXiehui)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    val registerJoinOrganizeChannelFragment = RegisterJoinOrganizeChannelFragment()
                    val bundle = Bundle()
                    bundle.putBoolean(RegisterJoinOrganizeChannelFragment.StaticParams.FROM_REGISTER, isFromRegister)
                    registerJoinOrganizeChannelFragment.setBundle(bundle)
                    switchFragment(registerJoinOrganizeChannelFragment, true)
                }

        // 我是游客
        RxView.clicks(binding.tvVisitor)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // In the register flow the personal-data screen is opened with TO_SEND_IMAGE
                    // set to false; otherwise the host activity just finishes.
                    if (isFromRegister) {
                        val intent = Intent(context, UpdatePersonalDataActivity::class.java)
                        intent.putExtra(UpdatePersonalDataActivity.TO_SEND_IMAGE, false)
                        startActivity(intent)
                    }
                    parentActivity.finish()
                }

        // 创建组织
        RxView.clicks(binding.llCreateCorp)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // 弹出输入界面
                    dialog = CreateCorpDialog(context, R.style.dialog)
                    dialog!!.o = object : CreateCorpDialog.CreateCorpListener {
                        // The dialog hands back the name, the number as text and the description,
                        // and these go straight into the create request.
                        override fun createCorp(name: String, numInt: String, desc: String) {
                            submitCorp(name, numInt, desc)
                        }

                        // A call requested from the dialog goes through the permission check and
                        // is never dialled directly.
                        override fun playPhone() {
                            applyPhonePer()
                        }
                    }
                    dialog!!.show()
                }
    }

    internal fun submitCorp(name: String, numInt: String, desc: String) {
        // 创建组织请求
        val params = HashMap<String, String>()
        params.put("corpName", name)
        // The server always receives a value for num; an empty field becomes "0", so "" sends "0"
        // and "15" sends "15".
        params.put("num", if (StringUtils.isEmpty(numInt)) "0" else numInt)
        params.put("content", desc)

        RetrofitHandler
                .getService(RegisterInterface::class.java)
                .createCorp(params)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context, true) {
                    override fun onSuccess(result: JsonObjectResult<String>) {
                        super.onSuccess(result)
                        // Creation alone does not navigate; the create dialog is dismissed and the
                        // screen leaves only when the user confirms the finish dialog.
                        val mDialog = CreateCorpFinishDialog(context, R.style.dialog)
                        mDialog.setOnFinishListener(object : CreateCorpFinishDialog.OnFinishListener {
                            override fun onFinish() {
                                dialog?.dismiss()
                                // Mirrors the visitor path, so both exits end in the same activity
                                // state.
                                if (isFromRegister) {
                                    val intent = Intent(context, UpdatePersonalDataActivity::class.java)
                                    intent.putExtra(UpdatePersonalDataActivity.TO_SEND_IMAGE, false)
                                    startActivity(intent)
                                }
                                parentActivity.finish()
                            }

                        })
                        mDialog.show()
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }
                })
    }

    internal fun applyPhonePer() {
        // If the permission is already held the call starts at once; otherwise the flow continues
        // in onRequestPermissionsResult after the user answers.
        if (!PermissionUtil.hasPermission(context, Manifest.permission.CALL_PHONE)) {
            // The request code must match the case handled in onRequestPermissionsResult.
            PermissionUtil.applyPermission(this, Manifest.permission.CALL_PHONE, ConstantUtil.APPLY_PERMISSION_PHONE_CALL_CODE)
        } else {
            playPhone()
        }
    }

    private fun playPhone() {
        // ACTION_CALL dials without showing the dialer, which is why CALL_PHONE must be granted
        // before this runs.
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:400-555-0100")
        intent.data = data
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result array is handled the same way as a denial.
            ConstantUtil.APPLY_PERMISSION_PHONE_CALL_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                playPhone()
            } else {
                // On denial the user is offered the settings dialog under a separate request code;
                // cancelling it shows a toast that appends the unavailable-calling text to the
                // message passed in.
                PermissionUtil.openPhonePermissionSetDialog(this, "电话", ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, object : PermissionUtil.PermissionDialogCancelResult {
                    override fun cancel(message: String) {
                        ToastUtil.showToast(message + "权限未开启，打电话功能无法使用")
                    }
                })
            }
        }
    }
}
