/*
 * Runs the face-verification step of the real-name flow. A tap on the agree button first makes
 * sure camera and storage permissions are held, then fetches a token and request id from
 * JoinTeamInterface and passes the token to RPVerify. The outcome then takes one of three paths.
 * In direct mode a pass goes back to the calling activity as a result carrying the request id.
 * Otherwise the server is asked for the recorded result, the cached user is marked certified and
 * AuthVipUpgradeFragment opens. An unverified outcome is reported through aliErrorOperation.
 * Arguments must be set before initView, because initDataView reads them with !!.
 */
package com.cyviro.smart_message.user_register

import android.Manifest
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import cache.PrefManager
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentAgreeRealNameBinding
import com.cyviro.smart_message.main_table.mine.ServicesAgreementFragment
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.cyviro.smart_message.widget.CustomDialog
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.util_common.PermissionUtil
import java.util.concurrent.TimeUnit
import util.ConstantUtil
import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

class AgreeRealNameFragment : BaseFragment() {
    var realNameToken: String? = null
    var aliId: String? = null // 阿里云人脸识别中使用，作为一次请求的唯一标记，贯穿请求的整个流程
    private var binding: FragmentAgreeRealNameBinding? = null
    var auditStatus = 0
    /**
     * Listener set through setOnSelectEntityListener and cleared in onDestroyView.
     */
    var o: OnRealNameListener? = null
    var platformId: String? = null

    /**
     * Argument keys read in initDataView; callers must put the platform id and VIP level under
     * these names.
     */
    val EXTRA_PLATFORMID_KEY = "platformId"
    val EXTRA_VIP_LEVEL_KEY = "vipLevel"
    /**
     * Starts at 0 and is overwritten from arguments with default 0, so the !! in getRealNameResult
     * holds once initDataView has run.
     */
    var vipLevel: Int? = 0

    /**
     * 获取权限
     */
    private val sdCardPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    interface OnRealNameListener {
        fun onRealNameSuccess(bizId: String?)
    }
    /**
     * When isDirect is true, a pass ends this screen with an activity result instead of the server
     * lookup; it is read from arguments and defaults to false.
     */
    val EXTRA_AUDIT_STATUS = "auditStatus"
    val EXTRA_IS_DIRECT: String = "isDirect"
    var isDirect: Boolean?=false
    /**
     * Inflates only on the first call; later calls return the cached binding without re-reading
     * arguments or registering click handlers again.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_agree_real_name, container, false)
            initDataView()
            initEvent()
        }
        return binding as FragmentAgreeRealNameBinding
    }

    private fun initEvent() {
        binding?.let {
            it.tvXieYi.setOnClickListener {
                val intent = Intent(context, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment::class.java)
                intent.putExtra("title", "人脸识别服务协议")
                intent.putExtra("link_url", " file:///android_asset/work/faceService.html")
                startActivity(intent)
            }
            it.layoutAboutTile.layoutBtnBack.setOnClickListener {
                onBackPressed()
            }
            // throttleFirst lets the first tap through and drops further taps within one second,
            // so a double tap does not start two token requests.
            RxView.clicks(it.tvAgree).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // With every permission already held, the token is fetched at once; otherwise
                    // the flow resumes in onRequestPermissionsResult.
                    if (PermissionUtil.checkPermissions(context, sdCardPermissions)) {
                        getToken()
                    } else {
                        // The request code must match the check in onRequestPermissionsResult, or
                        // the grant never leads to getToken.
                        PermissionUtil.applyPermission(this, sdCardPermissions, ConstantUtil.APPLY_PERMISSION_STORAGE_CODE)
                    }
                }
        }
    }

    private fun getToken() {
        RetrofitHandler.getService(JoinTeamInterface::class.java)
            .getRealNameToken()
            .subscribe(object : ProgressSubscriber<JsonObjectResult<RealNameTokenResponse>>(context, false) {
                override fun onSuccess(response: JsonObjectResult<RealNameTokenResponse>) {
                    super.onSuccess(response)
                    // A response with null data ends here with no toast or dialog.
                    if (response.data != null) {
                        realNameToken = response.data!!.token
                        aliId = response.data!!.bizId

                        // A null times counts as 0. Verification starts only when times is above
                        // 0; otherwise the server's remarks text is shown through initErrorDialog.
                        val times = if (response.data!!.times == null) 0 else response.data!!.times!!
                        if (times > 0) {
                            // Both the token and the request id must be non-empty, because the
                            // request id is needed later to query or return the result.
                            if (!StringUtils.isEmpty(realNameToken) && !StringUtils.isEmpty(aliId)) {
                                RPVerify.start(
                                    this@AgreeRealNameFragment.context,
                                    realNameToken,
                                    object : RPEventListener() {
                                        // Every branch uses the aliId stored when the token
                                        // arrived. In direct mode an AUDIT_FAIL outcome does
                                        // nothing here.
                                        override fun onFinish(auditResult: RPResult, code: String, msg: String) {
                                            if (auditResult == RPResult.AUDIT_PASS) {
                                                // 认证通过
                                                if (isDirect == true) {
                                                    // Direct mode skips the server lookup. The request
                                                    // id goes back under
                                                    // MineDetailFragment.EXTRA_BIZ_ID, with
                                                    // MineDetailFragment.REQUEST_CODE passed as the
                                                    // result code, before the screen closes.
                                                    val intent = Intent()
                                                    intent.putExtra(MineDetailFragment.EXTRA_BIZ_ID, aliId)
                                                    activity!!.setResult(MineDetailFragment.REQUEST_CODE, intent)
                                                    onBackPressed()
                                                } else {
                                                    // In non-direct mode, both a pass and a failure ask
                                                    // the server for the recorded outcome.
                                                    getRealNameResult(aliId)
                                                }
                                            } else if (auditResult == RPResult.AUDIT_FAIL) {
                                                //认证不通过
                                                if (isDirect != true) {
                                                    getRealNameResult(aliId)
                                                }
                                            } else if (auditResult == RPResult.AUDIT_NOT) {
                                                //未认证
                                                aliErrorOperation()
                                            }
                                        }
                                    })
                            } else {
                                ToastUtil.showToast("token获取失败")
                            }
                        } else {
                            initErrorDialog(response.data!!.remarks)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Called after both AUDIT_PASS and AUDIT_FAIL. Any non-null data sets isCertified to 1 and
     * stores the returned name as the nickname in PrefManager, then the screen switches to
     * AuthVipUpgradeFragment.
     */
    fun getRealNameResult(mBizId: String?) {
        RetrofitHandler.getService(JoinTeamInterface::class.java)
            .getRealNameStatus(mBizId)
            .subscribe(object : ProgressSubscriber<JsonObjectResult<RealNameResultResponse>>(context, false) {
                override fun onSuccess(response: JsonObjectResult<RealNameResultResponse>) {
                    super.onSuccess(response)
                    if (response.data != null) {
                        var userMessage = PrefManager.getUserMessage()
                        userMessage.isCertified = 1
                        userMessage.nickName = response.data!!.name
                        PrefManager.saveUserMessage(userMessage)

                        // The bundle carries platformId and vipLevel from this screen's arguments
                        // plus the server-returned id card and name, each under the key field of
                        // the new fragment instance.
                        var authVipUpgradeFragment: AuthVipUpgradeFragment =AuthVipUpgradeFragment()
                        var bundle:Bundle = Bundle()
                        bundle.putString(authVipUpgradeFragment.EXTRA_PLATFORMID_KEY, platformId)
                        bundle.putInt(authVipUpgradeFragment.EXTRA_VIP_LEVEL_KEY, vipLevel!!)
                        bundle.putString(authVipUpgradeFragment.EXTRA_IDCARD_KEY, response.data!!.idcard)
                        bundle.putString(authVipUpgradeFragment.EXTRA_NAME_KEY, response.data!!.name)
                        authVipUpgradeFragment.setBundle(bundle)
                        switchFragment(authVipUpgradeFragment,true)
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Reports an AUDIT_NOT outcome to the server; both callbacks only call the ProgressSubscriber
     * defaults.
     */
    fun aliErrorOperation() {
        RetrofitHandler.getService(JoinTeamInterface::class.java)
            .aliErrorOperation()
            .subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context, false) {
                override fun onSuccess(response: JsonObjectResult<String>) {
                    super.onSuccess(response)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }
            })
    }

    private fun initDataView() {
        // RPVerify is initialised with the application context here, before any RPVerify.start,
        // which can only follow a tap.
        RPVerify.init(App.getContext())
        // arguments!! throws if the fragment was created without a bundle, so every caller must
        // supply one.
        vipLevel = arguments!!.getInt(EXTRA_VIP_LEVEL_KEY,0)
        platformId = arguments!!.getString(EXTRA_PLATFORMID_KEY)
        auditStatus = arguments!!.getInt(EXTRA_AUDIT_STATUS)
        isDirect = arguments!!.getBoolean(EXTRA_IS_DIRECT,false)
        binding?.let { it.layoutAboutTile.tvTitleName.text = "实名认证" }
    }
    fun initErrorDialog(str: String?) {
        val customDialog = CustomDialog<Any>(context)
        val attributes = customDialog.window!!.attributes
        // The dialog is 100 dp narrower than the screen. At 3x density on a 1080 px screen that is
        // 1080 - 300 = 780 px.
        attributes.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100)
        customDialog.window!!.attributes = attributes
        //对话框体的title部分
        customDialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false)
        //对话框体的内容部分
        customDialog.setMessage(str, R.color.color_5D616B, R.dimen.txt_size_14sp)
        // The only button just dismisses; verification is not retried.
        customDialog.addButton("确定", R.color.transparent, R.color.color_5D616B) {
            customDialog.dismiss()
        }
        customDialog.show()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code used in initEvent is handled, and an empty result array does
        // nothing.
        if (requestCode == ConstantUtil.APPLY_PERMISSION_STORAGE_CODE && grantResults.isNotEmpty()) {
            var name = ""
            var hasPermissionDismiss = false
            val SIZE = grantResults.size
            for (i in 0 until SIZE) {
                // -1 is PackageManager.PERMISSION_DENIED; a single denied permission is enough to
                // block the token request.
                if (grantResults[i] === -1) {
                    val sName = PermissionUtil.getPermissionName(permissions[i])
                    name = if (StringUtils.isEmpty(name)) {
                        sName
                    } else {
                        name + if (StringUtils.isEmpty(sName)) "" else "、$sName"
                    }
                    hasPermissionDismiss = true
                }
            }

            //如果没有授予该权限，就去提示用户显示
            if (hasPermissionDismiss) {
                // The flow stops here, and the user must tap agree again to be asked once more.
                ToastUtil.showToast("权限权限未开启，无法开启实人认证")
            } else {
                // Reached only when every requested permission was granted.
                getToken()
            }
        }
    }

    override fun initData() {

    }

    fun setOnSelectEntityListener(o: OnRealNameListener) {
        this.o = o
    }

    override fun onDestroyView() {
        // Drops the listener with the view; it must be set again through setOnSelectEntityListener
        // if needed afterwards.
        if (o != null) o = null
        super.onDestroyView()
    }

}
