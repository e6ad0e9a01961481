/*
 * Builds the "about" screen: it shows the installed version name, asks a version service for the
 * newest platform release and switches between two indicators, tvNewVersion and imgNewVersion.
 * myInitData fills currentVersion and currentVersionCode from the package manager.
 * getPlatFormNewVersion and its callback then read those fields, so they must run in that order.
 * Clicks on the check-version row open NewVersionDialog only when imgNewVersion is visible and a
 * release was fetched. The other rows start ContainerActivity with a fragment class as an extra.
 * The dialog is kept in a field so onDestroyView can dismiss it.
 */
package com.cyviro.smart_message.main_table.mine

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.InitCrossModuleApproach
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentAboutMeBinding
import com.cyviro.smart_message.main_table.mine.version.HistoryVersionFragment
import com.cyviro.smart_message.main_table.mine.version.NewVersionDialog
import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion
import com.cyviro.smart_message.server_interface.NewVersionInterface
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import util.LogUtil
import util.toast.ToastUtil

class KtAboutMeFragment : BaseFragment(), View.OnClickListener {
    private val TAG = KtAboutMeFragment::class.java.simpleName
    private var binding: FragmentAboutMeBinding? = null
    private var inflater: LayoutInflater? = null
    private var newPlatFormVersion: PlatformNewVersion? = null
    private var currentVersion: String? = null
    private var currentVersionCode = 0
    private var dialog: NewVersionDialog? = null
    /**
     * Inflation and the version request happen only on the first call. Click listeners are
     * attached again on every call, including when the cached binding is reused.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        this.inflater = inflater
        if (this.binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_me, container, false)
            // This must run before getPlatFormNewVersion, which dereferences currentVersion with
            // !!.
            myInitData()
            getPlatFormNewVersion()
        }
        if (this.binding != null) {
            this.binding!!.layoutCheckVersion.setOnClickListener(this)
            this.binding!!.layoutInformation.setOnClickListener(this)
            this.binding!!.layoutAboutTile.layoutBtnBack.setOnClickListener(this)
            this.binding!!.layoutPrivacyPolicy.setOnClickListener(this)
            this.binding!!.layoutServiceAgreement.setOnClickListener(this)
        }
        // Returns the cached binding. The elvis branch is reached only if inflation produced null.
        return this@KtAboutMeFragment.binding
            ?: throw TypeCastException("null cannot be cast to non-null type com.cyviro.smart_message.databinding.FragmentAboutMeBinding")
    }

    override fun initData() {}
    /**
     * If the package lookup throws, the error is only logged, so currentVersion stays null and
     * currentVersionCode stays 0.
     */
    private fun myInitData() {
        if (binding == null) {
            return
        }
        binding!!.layoutAboutTile.tvTitleName.text = getString(R.string.about_smart_message)
        try {
            val pm: PackageManager = context!!.packageManager
            val pi: PackageInfo = pm.getPackageInfo(context!!.packageName, 0)
            currentVersion = pi.versionName
            currentVersionCode = pi.versionCode
            binding!!.tvVersionInfo.text = currentVersion
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.layout_btn_back -> onBackPressed()
            // imgNewVersion is made visible only by the version callback, when a newer release was
            // found and its url is not an empty string.
            R.id.layout_check_version ->
                if (binding!!.imgNewVersion.visibility == View.VISIBLE && newPlatFormVersion != null) {
                    val url: String? =
                        InitCrossModuleApproach.getInstance().canLoadByStore(context, newPlatFormVersion)
                    // The dialog is stored so that onDestroyView can dismiss it if it is still
                    // showing.
                    dialog = NewVersionDialog(context, newPlatFormVersion, url)
                } else {
                    ToastUtil.showToast(R.string.is_new_version)
                }
            R.id.layout_information -> { //版本信息
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_NAME", HistoryVersionFragment::class.java)
                startActivity(intent)
            }
            R.id.layout_privacy_policy -> { // 隐私政策
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment::class.java)
                intent.putExtra("link_url", " file:///android_asset/work/privacyPolicy.html")
                intent.putExtra("title", "隐私权政策")
                startActivity(intent)
            }
            R.id.layout_service_agreement -> { //服务协议
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * 检查版本更新
     */
    private fun getPlatFormNewVersion() {
        // Each branch strips a known tag, for example "v1.2.3" becomes "1.2.3" and "Beta 2.0"
        // becomes "2.0". replace removes every occurrence of the tag, not just the prefix. A name
        // with any other prefix is logged and no request is sent.
        var currentV: String = currentVersion!!
        if (currentV.startsWith("v")) {
            currentV = currentV.replace("v", "").trim { it <= ' ' }
        } else if (currentV.startsWith("Beta")) {
            currentV = currentV.replace("Beta", "").trim { it <= ' ' }
        } else if (currentV.startsWith("Test")) {
            currentV = currentV.replace("Test", "").trim { it <= ' ' }
        } else {
            LogUtil.e("ForceUpdateUtil", "未知版本类型", true)
            return
        }

        RetrofitHandler.getService(
            NewVersionInterface::class.java
        )
            .getPlatFormVersion("zx", 1, currentV)
            .subscribe(object :
                DefaultSubscriber<JsonObjectResult<List<PlatformNewVersion>>>() {
                override fun onSuccess(platformNewVersions: JsonObjectResult<List<PlatformNewVersion>>) {
                    super.onSuccess(platformNewVersions)
                    // Only the first element of the list is used. A null or empty list returns
                    // before assignment, so newPlatFormVersion keeps its earlier value.
                    val data: List<PlatformNewVersion>? = platformNewVersions.data
                    if (data == null || data.isEmpty()) return
                    newPlatFormVersion = data[0]
                    try {
                        // The release note is parsed as an integer version code. For example, with
                        // currentVersionCode 12 and a note of "15", 12 < 15 marks the release as
                        // newer. A non-numeric note throws, is caught below and leaves both
                        // indicators unchanged, although newPlatFormVersion is already set.
                        val newVersionCode: Int =
                            newPlatFormVersion!!.getNote().toInt()
                        if (newPlatFormVersion != null && currentVersionCode < newVersionCode) {
                            val url: String? =
                                InitCrossModuleApproach.getInstance().canLoadByStore(
                                    context,
                                    newPlatFormVersion
                                )
                            // An empty url shows the text indicator. A null or non-empty url shows
                            // the image, which makes the check-version click open the dialog.
                            if (url != null && url.isEmpty()) {
                                binding!!.tvNewVersion.visibility = View.VISIBLE
                                binding!!.imgNewVersion.visibility = View.GONE
                            } else {
                                binding!!.tvNewVersion.visibility = View.GONE
                                binding!!.imgNewVersion.visibility = View.VISIBLE
                            }
                        } else {
                            // The release is not newer, so the text indicator is shown.
                            binding!!.tvNewVersion.visibility = View.VISIBLE
                            binding!!.imgNewVersion.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        LogUtil.e("getVersion", e.message)
                    }
                }

                // A failed request is only logged, and both indicators keep their layout defaults.
                override fun onFail(e: Throwable) {
                    LogUtil.e("getVersion", e.message)
                }
            })
    }

    override fun onDestroyView() {
        // The dialog is dismissed before super.onDestroyView so it does not stay open after its
        // view is torn down.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        super.onDestroyView()
    }
}
