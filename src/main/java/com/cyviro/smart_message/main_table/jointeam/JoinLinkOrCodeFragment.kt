/*
 * Runs one screen that lets a team member hand out a join code for the current company, as plain
 * code text, a clickable link or a QR image, depending on the intent type passed in the fragment
 * arguments. On first view creation it reads that type, loads the company's department list, picks
 * the first department and asks the server to create a code for it. The server's TeamCodeResponse
 * is stored in codeResponse and drawn by setView. That shared state drives later clicks on copy,
 * share, refresh and department selection. The progress dialog is shown before each request and
 * hidden in both its success and failure callbacks.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import bean.QuickBean

import cache.PrefManager
import cache.bean.CompanyDepartMessage

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentJoinCodeBinding
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.cyviro.smart_message.util.ShareToOtherAppUtils
import com.cyviro.smart_message.widget.CustomDialog
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.im.util.SpannableStringBuilderAllVer
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.util_common.PhotoBitmapUtils

import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import util.RuntimeUtil
import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

import view.X5WebViewActivity

/**
 * Most handlers read codeResponse first and do nothing while it is null, so no action works until
 * the first create request has answered.
 */
class JoinLinkOrCodeFragment : BaseFragment() {

    private val LOGO_URL = "http://images.example/image/b32f1434c4eb4974a1909b4db5d5ca31.jpg"
    val TAG: String = JoinLinkOrCodeFragment::class.java.simpleName
    private var binding: FragmentJoinCodeBinding? = null
    val TEAM_TYPE = "TEAM_CODE"     //团队码
    val QRCODE_TYPE = "QRCODE"      //二维码
    val LINK_TYPE = "LINK"          //链接
    /**
     * Derived only from mIntentType in initViewData and sent to the server as the last TeamCode
     * argument; an unrecognised intent type leaves it at 0.
     */
    private var teamType = 0 //团队码类型,   0团队码，1链接  2 二维码
    val EXTRA_INTENT_TYPE = "intent_type"
    /**
     * Set once from the fragment arguments and compared by string equality against TEAM_TYPE,
     * QRCODE_TYPE and LINK_TYPE throughout the class.
     */
    var mIntentType = ""

    var progress: ProgressSubscriber.CustomProgressDialog? = null
    /**
     * Null until the first create request returns; after a failed create it becomes an empty
     * TeamCodeResponse instead, so the null guards in the click handlers then let actions run on
     * blank data.
     */
    var codeResponse: TeamCodeResponse? = null
    /**
     * Rebuilt by setView for the QR type only, from codeResponse.search; stays null when that type
     * is not used or when getQrCode fails.
     */
    var qrBitmap: Bitmap? = null
    /**
     * Read once when the fragment object is constructed, so switching company later does not
     * change it for this instance.
     */
    var corpId: String = PrefManager.getCurrentCompany().corpId//企业id
    /**
     * Holds the department currently shown in tvJoinName; the selection dialog compares against it
     * to skip creating a code for the same department twice.
     */
    var defaultId: String? = ""  //选择企业部门的id
    /**
     * Null until the department request answers; a failed request leaves it as an empty list.
     */
    var deptList: ArrayList<CompanyDepartMessage>? = null//可选部门列表
    /**
     * Built in initViewData and passed to getQrCode; QR generation needs initViewData to have run
     * first.
     */
    var options: HmsBuildBitmapOption? = null

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // The binding is kept across view recreation, so a recreated view reuses it and skips
        // setup, event wiring and the department request.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!,
                    R.layout.fragment_join_code, container, false)
            // The order matters: initViewData creates progress and options, which getDeptList_2
            // and later getQrCode use.
            initViewData()
            initEvent()
            getDeptList_2()
        }
        return binding!!
    }

    override fun initData() {
    }

    private fun initViewData() {
        // White background, black modules and a margin of 3 are applied to every QR bitmap
        // produced by getQrCode.
        options = HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE)
                .setBitmapColor(Color.BLACK)
                .setBitmapMargin(3)
                .create()
        progress = ProgressSubscriber.CustomProgressDialog(context)
        progress!!.setMessage("正在加载信息…")
        progress!!.setCancelable(true)
        // The non-null assertion on arguments means the fragment must be created with arguments,
        // and the value must match one of the three type constants for any layout to be shown.
        mIntentType = arguments!!.getString(EXTRA_INTENT_TYPE)
        binding?.apply {
            // Each branch reveals only the view for its own type (tvTeamCode, ivQr or tvLink) and
            // sets teamType to the value the server expects for that type.
            when {
                mIntentType == TEAM_TYPE -> {
                    teamType = 0
                    layoutAboutTile.tvTitleName.text = "团队码加入"
                    tvCopyCode.text = "复制团队码"
                    tvTeamCode.visibility = View.VISIBLE
                    tvDesc.text = "分享团队码\n成员复制后打开示例应用即可加入"
                    tvShare.visibility = View.VISIBLE
                }
                mIntentType == QRCODE_TYPE -> {
                    teamType = 2
                    layoutAboutTile.tvTitleName.text = "团队二维码加入"
                    tvCopyCode.text = "保存二维码"
                    ivQr.visibility = View.VISIBLE
                    tvDesc.text = "使用示例应用或任意工具\n扫描二维码，加入团队"
                    tvShare.visibility = View.VISIBLE
                }
                mIntentType == LINK_TYPE -> {
                    teamType = 1
                    layoutAboutTile.tvTitleName.text = "团队链接加入"
                    tvCopyCode.text = "复制团队链接"
                    tvLink.visibility = View.VISIBLE
                    tvDesc.text = "分享团队链接\n成员点击可快速加入该团队"
                    tvShare.visibility = View.VISIBLE
                }
            }
        }
    }

    fun initEvent() {
        // Each click stream uses throttleFirst with one second, so repeated taps inside that
        // window are dropped.
        binding?.apply {
            layoutAboutTile.layoutBtnBack.setOnClickListener {
                onBackPressed()
            }

            //分享
            RxView.clicks(binding!!.tvShare).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Sharing branches on the type: QR renders and shares an image, link
                        // shares a card, and every other type shares the text from
                        // getCopyShareTxt.
                        if (codeResponse == null) return@subscribe
                        if (mIntentType == QRCODE_TYPE) {
                            //检测二维码是否失效
                            codeResponse?.apply {
                                // An expiresAtTimestamp of 0 means the code never expires.
                                // Otherwise it is compared with the current time.
                                if (expiresAtTimestamp != 0L
                                        && System.currentTimeMillis() > codeResponse!!.expiresAtTimestamp)
                                {
                                    ToastUtil.showToast("二维码失效，请刷新")
                                    return@subscribe
                                }
                            }

                            // getQrCode returns null on failure, and then there is nothing to
                            // render, so the share stops here silently.
                            if (qrBitmap == null) return@subscribe
                            // Builds a separate QR card layout that is never attached to the
                            // window; it is measured and laid out by hand below so that it can be
                            // drawn into a bitmap.
                            val view = setQrCodeView()
                            Observable.create(Observable.OnSubscribe<Bitmap> { subscriber ->
                                try {
                                    view.measure(
                                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                                    // The width is fixed to the screen width minus 30dp, while the
                                    // height comes from the unspecified measure pass; the save
                                    // path below uses the measured width instead.
                                    view.layout(0, 0, WindowUtils.getScreenWidth() - WindowUtils.dp2px(30), view.measuredHeight)
                                    // The drawing cache bitmap belongs to the view, so every
                                    // branch below ends with destroyDrawingCache once the bitmap
                                    // has been used or has failed.
                                    view.buildDrawingCache()
                                    subscriber.onNext(view.drawingCache)
                                    subscriber.onCompleted()
                                } catch (e: Exception) {
                                    subscriber.onError(e)
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Observer<Bitmap?> {
                                        override fun onCompleted() {}
                                        override fun onError(e: Throwable) {
                                            view.destroyDrawingCache()
                                        }
                                        override fun onNext(bitmap: Bitmap?) {
                                            if (bitmap != null) {
                                                // The image is written to storage first, and the
                                                // returned path is what gets shared to WeChat; the
                                                // empty string argument is passed through unchanged.
                                                val url = PhotoBitmapUtils.savePhotoToSD(bitmap, context, 60)
                                                ShareToOtherAppUtils.shareImageToWeChat(Wechat.NAME, "", url, object : PlatformActionListener {
                                                    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                                                    }
                                                    override fun onCancel(platform: Platform?, action: Int) {
                                                    }
                                                    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                                                        ToastUtil.showToast("分享失败")
                                                    }
                                                })
                                            }
                                            view.destroyDrawingCache()
                                        }
                                    })
                        } else if (mIntentType == LINK_TYPE) {
                            // For links the server URL becomes the target of a WeChat link card
                            // rather than plain text.
                            shareCardToWeChat()
                        } else {
                            // Only the team-code type reaches this branch among the known types,
                            // so the text is worded "可通过团队码" followed by the code.
                            val text = getCopyShareTxt()
                            ShareToOtherAppUtils.shareTextToWeChat(Wechat.NAME, "示例应用", text, object : PlatformActionListener {
                                override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {

                                }
                                override fun onCancel(platform: Platform?, action: Int) {

                                }
                                override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                                    ToastUtil.showToast("分享失败")
                                }
                            })
                        }
                    }

            //选择部门
            RxView.clicks(binding!!.ivSelect).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // The dialog opens even before the department list has loaded; an empty
                        // list is then passed so that nothing can be picked.
                        val dialog = SelectNameDialog(context!!, R.style.dialog)
                        dialog.setList(deptList ?: ArrayList())
                        dialog.show()
                        dialog.setOnItemClickListener(object : SelectNameAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                dialog.dismiss()
                                deptList?.let {
                                    // This return leaves onItemClick, so choosing the department
                                    // already selected closes the dialog without sending a new
                                    // create request.
                                    if (it!![position].id.equals(defaultId))return
                                    binding!!.tvJoinName.text = it!![position].name
                                    // defaultId is updated only after the request starts; the
                                    // label changes at once even if the create then fails.
                                    createTeamCode(corpId, it!![position].id)
                                    defaultId = it!![position].id

                                }

                            }
                        })
                    }

            //刷新团队码
            RxView.clicks(binding!!.tvRefresh).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Refresh needs an existing codeId, so it only offers the confirmation
                        // dialog once a response exists.
                        if (codeResponse != null) {
                            initDialog()
                        }
                    }

            //复制
            RxView.clicks(binding!!.tvCopyCode).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Copy follows the type: the raw code for team codes, the full invitation
                        // sentence for links, and a saved PNG for QR.
                        if (codeResponse != null) {
                            if (mIntentType == TEAM_TYPE) {    //团队码
                                // Only the search value is copied here, without the invitation
                                // wording that the share path adds.
                                RuntimeUtil.clipboard(context, codeResponse!!.search)
                                ToastUtil.showToast("复制成功")
                            } else if (mIntentType == LINK_TYPE) { //团队链接
                                val str = getCopyShareTxt()
                                RuntimeUtil.clipboard(context, str)
                                ToastUtil.showToast("复制成功")
                            } else if (mIntentType == QRCODE_TYPE) {   //二维码
                                //检测二维码是否失效
                                codeResponse?.apply {
                                    if (expiresAtTimestamp != 0L
                                            && System.currentTimeMillis() > codeResponse!!.expiresAtTimestamp)
                                    {
                                        ToastUtil.showToast("二维码失效，请刷新")
                                        return@subscribe
                                    }
                                }

                                // The expiry check above and this bitmap check give the same stop
                                // conditions as the QR share path.
                                if (qrBitmap == null) return@subscribe
                                val view = setQrCodeView()
                                Observable.create(Observable.OnSubscribe<Bitmap> { subscriber->
                                            try {
                                                view.measure(
                                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                                                // Unlike the share path, the saved image keeps the
                                                // layout's own measured width.
                                                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                                                view.buildDrawingCache()
                                                subscriber.onNext(view.drawingCache)
                                                subscriber.onCompleted()
                                            } catch (e: Exception) {
                                                subscriber.onError(e)
                                            }
                                        }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : Observer<Bitmap?> {
                                            override fun onCompleted() {

                                            }

                                            override fun onError(e: Throwable) {
                                                view.destroyDrawingCache()
                                                ToastUtil.showToast("保存失败")
                                            }

                                            override fun onNext(bitmap: Bitmap?) {
                                                if (bitmap != null) {
                                                    // The file name is the current epoch milliseconds
                                                    // with .png, so two saves in the same millisecond
                                                    // would produce the same name.
                                                    PhotoBitmapUtils.savePhotoToSD(bitmap, System.currentTimeMillis().toString() + ".png", context, false)
                                                    ToastUtil.showToast("已保存")
                                                } else {
                                                    ToastUtil.showToast("保存失败")
                                                }
                                                view.destroyDrawingCache()
                                            }
                                        })
                            }
                        }
                    }
        }
    }

    //分享实体卡片至微信
    private fun shareCardToWeChat() {
        // The non-null assertion relies on the caller having checked codeResponse; the search
        // value doubles as the card's URL.
        val url = codeResponse!!.search
        val userMessage = PrefManager.getUserMessage()
        val companyMessage = PrefManager.getCurrentCompany()
        // Corp and department names are joined unless they are equal: corp "A" with dept "A" gives
        // "A", with dept "B" gives "AB". getCopyShareTxt, setView and setQrCodeView repeat this
        // rule.
        val usernameAndPosition = StringBuilder().append(userMessage.getNickName()).append("邀请你加入")
                .append(if (companyMessage.corp.getName() == codeResponse!!.deptName)
                    companyMessage.corp.getName()
                else
                    companyMessage.corp.getName() + codeResponse!!.deptName)
                .toString()
        val message = StringBuffer(usernameAndPosition)
        // The card has a fixed title and LOGO_URL as its thumbnail, and the invitation sentence as
        // its description.
        ShareToOtherAppUtils.shareUrlToWeChat(Wechat.NAME, "邀请加入", message.toString(), LOGO_URL, url!!, object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {

            }
            override fun onCancel(platform: Platform?, action: Int) {

            }
            override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                ToastUtil.showToast("分享失败")
            }
        })
    }

    //复制
    private fun getCopyShareTxt(): String {
        // Example for a link: nickname "Li", corp "A", dept "B" and search "s" give
        // "Li邀请你加入AB,点击s加入团队".
        val userMessage = PrefManager.getUserMessage()
        val companyMessage = PrefManager.getCurrentCompany()
        val usernameAndPosition = StringBuilder().append(userMessage.getNickName()).append("邀请你加入")
                .append(if (companyMessage.corp.getName() == codeResponse!!.deptName)
                    companyMessage.corp.getName()
                else
                    companyMessage.corp.getName() + codeResponse!!.deptName)
                .append(",").toString()
        val message = StringBuffer(usernameAndPosition)
        // Any non-link type, including QR, gets the team-code wording; the only callers are the
        // link copy path and the team-code share path.
        if (mIntentType == LINK_TYPE) {
            message.append("点击")
        } else {
            message.append("可通过团队码")
        }
        message.append(codeResponse!!.search).append("加入团队")
        return message.toString()
    }

    //提示
    private fun initDialog() {
        // A confirmation is required because refreshing on the server invalidates the current
        // code, link and QR all together, as the message says.
        val dialog = CustomDialog<Any>(context)
        val wl = dialog.window!!.attributes
        // The dialog width is the screen width minus 100dp; it must be set on the window
        // attributes before show.
        wl.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100)
        dialog.window!!.attributes = wl
        dialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false)
        dialog.setMessage("刷新后之前的团队码、团队链接、二维码都将失效，是否确定刷新？",  R.color.color_5D616B, R.dimen.txt_size_14sp)
        dialog.addButton(R.string.cancel, R.color.transparent, R.color.color_5D616B, View.OnClickListener {dialog.dismiss()})
        dialog.addButton(R.string.que_ding, R.color.transparent, R.color.color_5D616B, View.OnClickListener {
            dialog.dismiss()
            // Refresh uses the stored codeId; after a failed create, the empty response gives an
            // empty codeId, and refreshTeamCode then only shows a toast.
            refreshTeamCode(codeResponse!!.codeId) })
        dialog.show()
    }

    /**
     * 获取公司所有部门列表
     */
    private fun getDeptList_2() {
        // The dialog stays up through the chained create request; it is hidden here only on
        // failure or on an empty list, otherwise createTeamCode's callbacks hide it.
        if (!progress!!.isShowing) {
            progress!!.show()
        }
        RetrofitHandler.getService(JoinTeamInterface::class.java).getDeptList(corpId)
                .subscribe(object : DefaultSubscriber<JsonObjectResult<ArrayList<CompanyDepartMessage>>>() {
                    override fun onSuccess(t: JsonObjectResult<ArrayList<CompanyDepartMessage>>?) {
                        super.onSuccess(t)
                        // The response data becomes the selectable list as is; the first entry is
                        // taken as the default department.
                        deptList = t!!.data
                        if (deptList!!.size > 0) {
                            defaultId = deptList!![0].id
                            binding!!.tvJoinName.text = deptList!![0].name
                            createTeamCode(corpId, defaultId)
                        } else {
                            // With no departments no code is ever created, so codeResponse stays
                            // null and every action handler does nothing.
                            progress!!.hide()
                        }
                    }

                    override fun onFail(e: Throwable?) {
                        super.onFail(e)
                        // An empty list keeps the selection dialog usable but empty after a failed
                        // load.
                        deptList = ArrayList()
                        progress!!.hide()
                    }
                })
    }

    /**
     * 生成团队码
     * @param corpId    公司id
     * @param deptId    部门id
     */
    fun createTeamCode(corpId: String?, deptId: String?) {
        // Both ids are required; on a missing id a toast is shown and no request is sent, and an
        // open progress dialog from getDeptList_2 is left as it is.
        if (StringUtils.isEmpty(corpId) || StringUtils.isEmpty(deptId)) {
            ToastUtil.showToast("创建团队码失败")
            return
        }
        if (!progress!!.isShowing) {
            progress!!.show()
        }
        // The middle 0 and empty string are sent as they stand; only the type comes from this
        // screen's state.
        val code = TeamCode(corpId, deptId, 0, "", teamType)
        RetrofitHandler.getService(JoinTeamInterface::class.java).createCode(code)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<TeamCodeResponse>>() {
                override fun onSuccess(t: JsonObjectResult<TeamCodeResponse>?) {
                    super.onSuccess(t)
                    // The new response replaces the old one for every later action, including
                    // refresh, which uses its codeId.
                    codeResponse = t!!.data
                    setView(codeResponse!!)
                    progress!!.hide()
                }

                override fun onFail(e: Throwable?) {
                    super.onFail(e)
                    progress!!.hide()
                    // An empty response still goes through setView, so the screen shows "永久有效"
                    // with empty code content instead of the previous code.
                    codeResponse = TeamCodeResponse()
                    setView(codeResponse!!)
                }
            })
    }

    /**
     * An empty expiresAt is shown as permanent, which matches the expiry checks that treat a
     * timestamp of 0 as no expiry.
     */
    fun setView(data: TeamCodeResponse) {
        //描述文本
        binding!!.tvInvalidTime.text = if (StringUtils.isEmpty(data.expiresAt)) "永久有效"
        else "失效时间：" + data.expiresAt
        when {
            mIntentType == TEAM_TYPE -> {
                binding!!.tvTeamCode.text = data.search
            }
            mIntentType == QRCODE_TYPE -> {
                // If QR generation fails, the ImageView keeps its previous image while qrBitmap
                // becomes null, so share and save stop at their bitmap check.
                qrBitmap = getQrCode(data.search)
                if (qrBitmap != null) {
                    binding!!.ivQr.setImageBitmap(qrBitmap)
                }
            }
            mIntentType == LINK_TYPE -> {
                val userMessage = PrefManager.getUserMessage()
                val companyMessage = PrefManager.getCurrentCompany()
                // Same corp and department join as in getCopyShareTxt, ending with ",可通过点击" so
                // that the link follows.
                val usernameAndPosition: String = userMessage.getNickName().toString() + "邀请你加入" +
                        (if (companyMessage.corp.getName() == data.deptName)
                            companyMessage.corp.getName()
                        else
                            companyMessage.corp.getName() + data.deptName) + ",可通过点击"
                // Only the search text carries the clickable URLClick span; the surrounding words
                // stay plain.
                val ss = SpannableStringBuilderAllVer(usernameAndPosition)
                        .append(data.search, URLClick(data.search?:""), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append("加入团队")
                binding!!.tvLink.setText(ss, TextView.BufferType.SPANNABLE)
                // LinkMovementMethod is required for the TextView to send taps to the
                // ClickableSpan.
                binding!!.tvLink.movementMethod = LinkMovementMethod.getInstance()

            }
        }
    }

    //根据字符串获取二维码图片
    private fun getQrCode(content: String?): Bitmap? {
        // Any exception from the scan kit is swallowed, and null is returned instead; a null or
        // empty content ends up here too if the kit throws for it.
        try {
            // The output is a 400 by 400 bitmap using options, so initViewData must already have
            // run.
            return ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, 400, 400, options)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 刷新团队码
     * @param codeId    团队码id
     */
    private fun refreshTeamCode(codeId: String?) {
        // An empty codeId is reported as a failed refresh without a request.
        if (StringUtils.isEmpty(codeId)) {
            ToastUtil.showToast("刷新失败")
            return
        }
        if (!progress!!.isShowing) {
            progress!!.show()
        }
        // On success the server's new response replaces codeResponse, and the old code is no
        // longer shown.
        RetrofitHandler.getService(JoinTeamInterface::class.java).refreshCode(codeId!!)
                .subscribe(object : DefaultSubscriber<JsonObjectResult<TeamCodeResponse>>() {
                    override fun onSuccess(t: JsonObjectResult<TeamCodeResponse>?) {
                        super.onSuccess(t)
                        // setView is called twice on this path, once before and once after hiding
                        // the progress dialog.
                        codeResponse = t!!.data
                        setView(codeResponse!!)
                        progress!!.hide()
                        setView(codeResponse!!)
                    }

                    // On failure codeResponse and the screen keep the previous code.
                    override fun onFail(e: Throwable?) {
                        super.onFail(e)
                        progress!!.hide()
                    }
                })
    }

    /**
     * Dismissing here removes the dialog window while the view is destroyed; the dialog object
     * itself is kept along with the binding.
     */
    override fun onDestroyView() {
        progress?.dismiss()
        super.onDestroyView()
    }

    //创建一个显示二维码的布局
    internal fun setQrCodeView(): View {
        // Inflated with no parent, so the layout has no layout params from a container, and the
        // callers measure it themselves.
        val view = LayoutInflater.from(context).inflate(R.layout.view_qr_code, null)
        // Without a response the bare layout is returned, but the share and save callers have
        // already returned before this on a null response.
        if (codeResponse != null) {
            val usernameAndPosition = PrefManager.getUserMessage()
            val companyMessage = PrefManager.getCurrentCompany()

            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = "${usernameAndPosition.getNickName()}邀请您加入"

            val tvDept = view.findViewById<TextView>(R.id.tv_corp_dept)
            // Same corp and department join as in getCopyShareTxt.
            if (companyMessage.corp.getName() == codeResponse!!.deptName)
                tvDept.text = companyMessage.corp.getName()
            else
                tvDept.text = companyMessage.corp.getName() + codeResponse!!.deptName
            val qrCode = view.findViewById<ImageView>(R.id.img_qr_code)
            qrCode.setImageBitmap(qrBitmap)
        }
        return view
    }

    /**
     * Holds the link text and opens it in the in-app web view when tapped.
     */
    inner class URLClick(private var text: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (!text!!.contains("http://")
                    && !text!!.contains("https://")
                    && !text!!.contains("rtsp://")) {
                text = "http://" + text!!
            }

            //超链接跳转
            widget.context.startActivity(Intent(widget.context, X5WebViewActivity::class.java)
                    .putExtra("quickBean", QuickBean(text, null, 2, false) as Serializable))
        }

        /**
         * Replaces the default link look with a fixed blue colour and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // parseColor takes the fixed "#3E7EFF" string, so the span colour does not follow the
            // theme.
            ds.color = Color.parseColor("#3E7EFF")
            ds.isUnderlineText = false
        }
    }
}
