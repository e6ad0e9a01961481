/*
 * Runs the membership upgrade and certification screen. It reads the starting level and audit
 * state from the fragment arguments and the cached user record, then sets up the view for one of
 * four states: first entry, under review, rejected or certified. In every state except first entry
 * it prefills the form through getData. A certificate image travels from the album or camera
 * through onActivityResult, childThreadGetPath and postImageFile to PostImageFileSubscriber, which
 * stores the uploaded URL in imageUrl. setSubmitEnable combines imageUrl, realName, corpName and
 * workStatus to enable submission. submitData sends the form, and SubmitDataSubscriber updates the
 * cache and either finishes the activity or switches the view to under review.
 */
package com.cyviro.smart_message.user_register

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import cache.PrefManager
import cache.bean.UserMessage

import com.bumptech.glide.Glide
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentAuthVipUpgradeBinding
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.cyviro.smart_message.server_interface.log_in.LoginInterface
import com.cyviro.smart_message.util.PictureSelectUtil
import com.cyviro.smart_message.util.PictureUtil
import com.cyviro.smart_message.util.ThreadUtil
import com.cyviro.smart_message.widget.CustomDialog
import com.cyviro.smart_message.widget.UploadPictureDialog
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.preview.ImagePreviewActivity
import com.zg.android_utils.util_common.PermissionUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import util.ConstantUtil
import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

/**
 * Implements View.OnClickListener itself so that one onClick handles the certificate image and the
 * album and camera buttons of UploadPictureDialog.
 */
class AuthVipUpgradeFragment : BaseFragment(), View.OnClickListener
{

    // Argument keys read once in initDataView; the caller must put values under these same keys.
    val EXTRA_PLATFORMID_KEY = "platformId"
    val EXTRA_VIP_LEVEL_KEY = "vipLevel"
    val EXTRA_IDCARD_KEY = "idCard"
    val EXTRA_NAME_KEY = "realName"
    val EXTRA_AUDIT_STATUS = "auditStatus"

    var platformId : String? = null
    var userId : String? = null
    // Chosen cases: 0 shows the personal-user header, 2 shows the ordinary-member header, and 1
    // leaves the layout defaults. SubmitDataSubscriber also branches on this value.
    var vipLevel : Int? = 0
    var idCard : String? = ""
    var realName : String? = null
    var corpName : String? = null
    var imageUrl : String? = null
    // 0 means no job status is picked yet, and setSubmitEnable keeps submit disabled while it
    // stays 0. The selector buttons set it to 1, 2 or 9, and getData overwrites it with the
    // server's jobStatus.
    var workStatus: Int? = 0
    // 24 is rejected, 11 is under review, 1 is certified, and any other value is treated as first
    // entry. It picks the initial layout, the back-key behaviour and the certified-only layout in
    // getData.
    var auditStatus : Int = 0  /*用来表示状态的变量*/
    /*定义一个dialog*/
    var progressDialog : ProgressSubscriber.CustomProgressDialog? = null
    private var pictureDialog: UploadPictureDialog? = null
    // Saved before the camera starts so onActivityResult can read the photo from it when the
    // result carries no thumbnail.
    private var cameraFileUri: Uri? = null
    private val sdCardPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)

    // Kept across view recreation. Nearly every method dereferences it with !!, so initView must
    // run before any of them.
    var binding : FragmentAuthVipUpgradeBinding? = null

    // Inflates and wires the layout only on the first call. Later calls return the same binding,
    // so listeners are not added twice and the form keeps its state.
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding{

        if(binding == null){
            binding = DataBindingUtil.inflate(inflater!!,R.layout.fragment_auth_vip_upgrade,container,false)
            initDataView()
            initEvent()
        }
        return binding as FragmentAuthVipUpgradeBinding
    }

    override fun initData() {
    }

    // Reads corpName fresh from the EditText on every call, so submitData sends the last value
    // read here. Example: workStatus 1 with imageUrl and realName set but an empty organization
    // field leaves submit disabled. A null workStatus skips the first check and falls through to
    // the three text checks.
    fun setSubmitEnable(){
        corpName = binding!!.etCorpName.text.toString()

        binding!!.tvSubmit.isEnabled = if(workStatus != null && workStatus == 0 ) false else !StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(realName) && !StringUtils.isEmpty(corpName)
    }

    /*初始化数据和监听*/
    private fun initDataView() {

        // Registers for back-key events delivered to onKeyDownListener. The registration is
        // removed in onDestroyView.
        getKeyDownEvent()

        // arguments is used without a null check, so the fragment must be created with an
        // arguments bundle.
        vipLevel = arguments.getInt(EXTRA_VIP_LEVEL_KEY, 0)
        platformId = arguments.getString(EXTRA_PLATFORMID_KEY)
        idCard = arguments.getString(EXTRA_IDCARD_KEY)
        realName = arguments.getString((EXTRA_NAME_KEY))
        auditStatus  = arguments.getInt(EXTRA_AUDIT_STATUS)
        // Icons reflect the cached certified flag, where 1 means certified, and not the audit
        // state passed in.
        val userMessage = PrefManager.getUserMessage()
        userId = userMessage.getPlatformUserId()
        if (userMessage.getIsCertified() == 1) {
            binding!!.ivRealName.setImageResource(R.drawable.icon_real_name_bg)
            binding!!.ivRealStatus.setImageResource(R.drawable.icon_record_success)
        } else {
            binding!!.ivRealName.setImageResource(R.drawable.icon_no_real_name_bg)
            binding!!.ivRealStatus.setImageResource(R.drawable.icon_record_error)
        }

        // Built here so that the iv_album and iv_camera handlers always have a dialog to dismiss.
        // Its width is the screen width minus 60dp.
        pictureDialog = UploadPictureDialog(activity)
        var dialogWindow : Window = pictureDialog!!.window
        var dialogAttributes = dialogWindow.attributes
        dialogAttributes.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
        dialogWindow.attributes = dialogAttributes
        pictureDialog!!.setBtnClickListener(this)


        //设置标题和真实姓名
        if (binding != null) {
            binding!!.layoutAboutTile.tvTitleName.text = "会员升级认证"
            binding!!.tvRealName.text = realName

            //赋值文本显示
            if(vipLevel != null) {
                // The when statement has no else branch, so any level other than 0, 1 or 2 leaves
                // the header untouched.
                when(vipLevel){
                    0 -> {
                        binding!!.tvStatus.text = "您当前为 - 个人用户"
                        binding!!.rlUpgrade.setBackgroundResource(R.drawable.shape_color_3e7eff_radius_8dp)
                        binding!!.ivStatus.setImageResource(R.drawable.icon_real_name_person)
                    }

                    1 -> {
                    }

                    2 -> {
                        binding!!.tvStatus.text = "您当前为 - 协会普通会员"
                        binding!!.rlUpgrade.setBackgroundResource(R.drawable.icon_auth_vip_upgrade_bg)
                        binding!!.ivStatus.setImageResource(R.drawable.icon_ordinary_vip_upgrade_bg)
                    }
                }
            }
        }

        // Rejected state: shows the reason and the delete button and keeps editing enabled, so the
        // user can fix the data and resubmit.
        if(auditStatus == 24){                   /*未通过认证*/
            run {
                binding!!.tvAuthStatus.visibility = View.VISIBLE
                binding!!.tvAuthStatus.setTextColor(ContextCompat.getColor(context,R.color.color_EA5858))
                binding!!.tvAuthStatus.text = "会员等级升级失败"

                binding!!.tvReason.visibility = View.VISIBLE

                binding!!.tvSubmit.visibility = View.VISIBLE

                //显示图片删除按钮
                binding!!.ivDelete.visibility = View.VISIBLE

                binding!!.tvVipLabel.text = "很遗憾，您的实名资料审核未通过，请修改后再次提交"
                binding!!.etCorpName.isEnabled = true
            }
            // vipLevel is sent as text, for example 2 becomes "2", and the fragment's platformId
            // is sent as corpId.
            getData(vipLevel.toString(),userId ,platformId)
        }
        else if (auditStatus == 11) {           /*审核中*/
            run {
                binding!!.tvAuthStatus.visibility = View.VISIBLE
                binding!!.tvAuthStatus.setTextColor(ContextCompat.getColor(context,R.color.color_3E7EFF))
                binding!!.tvAuthStatus.text = "认证资料审核中，请耐心等待…"

                binding!!.tvReason.visibility = View.GONE
                binding!!.tvSubmit.visibility = View.GONE

                //隐藏删除按钮
                binding!!.ivDelete.visibility = View.GONE

                binding!!.etCorpName.isEnabled = false

            }
                //真实姓名，营业机构，工作状态，证件照
            getData(vipLevel.toString(),userId ,platformId)
        } else if (auditStatus == 1) {    /*已认证*/
            run {
                binding!!.tvStatus.text = "您当前为 - 协会认证会员"
                binding!!.rlUpgrade.setBackgroundResource(R.drawable.icon_mine_vip_bg)

                binding!!.tvAuthStatus.visibility = View.GONE
                binding!!.tvReason.visibility = View.GONE
                binding!!.tvSubmit.visibility = View.GONE

                //隐藏删除按钮
                binding!!.ivDelete.visibility = View.GONE

                binding!!.etCorpName.isEnabled = false

                //心图变化
                binding!!.ivStatus.setImageResource(R.drawable.icon_mine_upgrade_hight)

                //实现调取接口数据请求
                getData(vipLevel.toString(),userId ,platformId)
            }
        } else {
            //首次进入此页面
            run {
                binding!!.tvAuthStatus.visibility = View.GONE
                binding!!.tvReason.visibility = View.GONE

                binding!!.tvSubmit.visibility = View.VISIBLE

                binding!!.etCorpName.isEnabled = true
            }

        }


    }

    private fun initEvent() {
        if (binding != null) {

            // Re-evaluates the submit button after every edit of the organization field, because
            // corpName is only refreshed by setSubmitEnable.
            binding!!.etCorpName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setSubmitEnable()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })

            /*退出按钮*/
            binding!!.layoutAboutTile.layoutBtnBack.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // In a known audit state there is nothing unsaved to lose, so it leaves at
                    // once. On first entry it asks for confirmation through initBackDialog.
                    if (auditStatus == 11
                            || auditStatus == 24
                            || auditStatus == 1) {
                        onBackPressed()
                    } else {
                        initBackDialog()
                    }
                }
            })

            binding!!.layoutAboutTile.tvSubHeadButton.setOnClickListener { }

            /*删除imageUrl，设置为点击区域*/
            binding!!.ivDelete.setOnClickListener(object : View.OnClickListener {
                // Clearing imageUrl makes the next tap on the certificate open the picker instead
                // of the preview, and it disables submit.
                override fun onClick(v: View) {
                    imageUrl = null
                    binding!!.ivDelete.visibility = View.GONE
                    binding!!.ivCertificates.setImageResource(R.drawable.icon_real_name_id_card_bg)

                    //重新判断提交按钮是否可用
                    setSubmitEnable()
                }
            })

            /*提交申请数据*/
            binding!!.tvSubmit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // userId is passed as both accountId and userId. workStatus is sent as text,
                    // for example 9 becomes "9".
                    submitData(userId, imageUrl, platformId, workStatus.toString(), corpName, realName, userId)
                }
            })
            /*上传图片*/
            binding!!.ivCertificates.setOnClickListener(this)
            /*是否是工作人员*/
            binding!!.tvWorker.setOnClickListener(object : View.OnClickListener {
                // The three job-status buttons are mutually exclusive. Each one highlights itself,
                // resets the other two to the outlined style and stores its code: 1 for worker, 2
                // for student, 9 for other.
                override fun onClick(v: View) {
                    workStatus = 1
                    binding!!.tvWorker.setBackgroundResource(R.drawable.shape_solid_3e7eff_radius_4dp)
                    binding!!.tvWorker.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding!!.tvStudents.setBackgroundResource(R.drawable.shape_stroke_color_979797_radius_4dp)
                    binding!!.tvStudents.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B))
                    binding!!.tvOther.setBackgroundResource(R.drawable.shape_stroke_color_979797_radius_4dp)
                    binding!!.tvOther.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B))
                    setSubmitEnable()
                }
            })

            binding!!.tvStudents.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    workStatus = 2
                    binding!!.tvWorker.setBackgroundResource(R.drawable.shape_stroke_color_979797_radius_4dp)
                    binding!!.tvWorker.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B))
                    binding!!.tvStudents.setBackgroundResource(R.drawable.shape_solid_3e7eff_radius_4dp)
                    binding!!.tvStudents.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding!!.tvOther.setBackgroundResource(R.drawable.shape_stroke_color_979797_radius_4dp)
                    binding!!.tvOther.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B))
                    setSubmitEnable()
                }
            })

            binding!!.tvOther.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    workStatus = 9
                    binding!!.tvWorker.setBackgroundResource(R.drawable.shape_stroke_color_979797_radius_4dp)
                    binding!!.tvWorker.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B))
                    binding!!.tvStudents.setBackgroundResource(R.drawable.shape_stroke_color_979797_radius_4dp)
                    binding!!.tvStudents.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B))
                    binding!!.tvOther.setBackgroundResource(R.drawable.shape_solid_3e7eff_radius_4dp)
                    binding!!.tvOther.setTextColor(ContextCompat.getColor(context, R.color.white))
                    setSubmitEnable()
                }
            })


        }
    }

    // Fetches the existing application and copies it into the form. It runs only when an audit
    // state is known.
    private fun getData(isVip:String?,userId:String?,corpId:String?){
        val map = HashMap<String, String?>()
        map["isVip"] = isVip
        map["userId"] = userId
        map["corpId"] = corpId
        RetrofitHandler.getService(JoinTeamInterface::class.java)
                .getMemberApplyDetail(map)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<MemberApplyResponse>>(context, true) {
                    override fun onSuccess(result: JsonObjectResult<MemberApplyResponse>?) {
                        super.onSuccess(result)
                        // Inside these nested run blocks, unqualified names resolve to the
                        // response data or the binding first. That is why the fragment's realName
                        // is assigned through this@AuthVipUpgradeFragment.
                        binding!!.run {
                            result!!.data.run {
                                tvRealName.text = realName
                                when(jobStatus){          //1：工作，2：学生，9：其他
                                    // performClick reuses the selector handlers to apply the
                                    // highlight. Any other jobStatus value leaves every button
                                    // unhighlighted.
                                    1 -> tvWorker.performClick()
                                    2 -> tvStudents.performClick()
                                    9 -> tvOther.performClick()
                                }
                                // Assigned after performClick so that workStatus matches the
                                // server value even when it is not 1, 2 or 9.
                                workStatus = jobStatus
                                this@AuthVipUpgradeFragment.realName = realName
                                etCorpName.setText(organization)
                                tvReason.text = authorContent
                                imageUrl = cardUrl
                                val request = Glide.with(this@AuthVipUpgradeFragment.context).load(cardUrl)
                                request.into(ivCertificates)

                                // A certified application is shown read-only. Sections with no
                                // data are hidden, and only the chosen job-status button stays
                                // visible. Other states show all three sections for editing.
                                if(auditStatus == 1){
                                    tvVipLabel.text = "您已加入:" + corpName
                                    if(!StringUtils.isEmpty(imageUrl)){
                                        llCard.visibility = View.VISIBLE
                                    }else {
                                        llCard.visibility = View.GONE
                                    }

                                    if (workStatus != null && workStatus != 0) {
                                        llWorkStatus.visibility = View.VISIBLE

                                        when(jobStatus){          //1：工作，2：学生，9：其他
                                            1 ->
                                                {
                                                    tvWorker.visibility = View.VISIBLE
                                                    tvStudents.visibility = View.GONE
                                                    tvOther.visibility = View.GONE
                                                }

                                            2 ->
                                                {
                                                    tvWorker.visibility = View.GONE
                                                    tvStudents.visibility = View.VISIBLE
                                                    tvOther.visibility = View.GONE
                                                }

                                            9 ->
                                                {
                                                    tvWorker.visibility = View.GONE
                                                    tvStudents.visibility = View.GONE
                                                    tvOther.visibility = View.VISIBLE
                                                }

                                        }

                                    }else {
                                        llWorkStatus.visibility = View.GONE
                                    }
                                    if(!StringUtils.isEmpty(organization)){
                                        llCorpName.visibility = View.VISIBLE
                                    }else {
                                        llCorpName.visibility = View.GONE
                                    }
                                }else {
                                    llCard.visibility = View.VISIBLE
                                    llCorpName.visibility = View.VISIBLE
                                    llWorkStatus.visibility = View.VISIBLE
                                }

                            }
                        }

                        // Runs after the fields are filled, so a complete rejected application can
                        // be resubmitted without further edits.
                        setSubmitEnable()
                    }
                })
    }

    // The parameters map one to one onto request keys of the same names. The response is handled
    // by SubmitDataSubscriber.
    fun submitData(accountId:String?,cardUrl: String?,corpId:String?,jobStatus:String?,organization: String?,realName: String?,userId:String?){
        val map = HashMap<String,String?>()
        map["accountId"] = accountId
        map["cardUrl"] = cardUrl
        map["corpId"] = corpId
        map["jobStatus"] = jobStatus
        map["organization"] = organization
        map["realName"] = realName
        map["userId"] = userId
        RetrofitHandler.getService(JoinTeamInterface::class.java)
                .submitPersonInfo(map)
                .subscribe(SubmitDataSubscriber(this,context,true))
    }

    /**
     * 上传图片
     * @param bitmap
     */
    fun postImageFile(bitmap: Bitmap) {

        // Each upload is written under a new millisecond-timestamp name in this external
        // directory, so earlier files are never overwritten.
        val dir = File(Environment.getExternalStorageDirectory().toString() + "/ZhiXin/Download/智信相册/")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"

        val photoFile = File(dir.absolutePath + File.separator + fileName)

        // Compresses the bitmap at quality 90 and uploads the file at the path compressImageToPath
        // returns. The multipart part is named "image".
        val file = File(PictureUtil.compressImageToPath(bitmap, photoFile.path, 90))
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

        val body = MultipartBody.Part.createFormData("image", photoFile.name, requestFile)
        RetrofitHandler.getService(LoginInterface::class.java)
                .postImageFile(body)
                .subscribe(PostImageFileSubscriber(this,photoFile,context,false))

    }

    private fun startCallCamera() {
        // The URI is stored before the camera opens so the result handler can find the photo.
        cameraFileUri = PictureSelectUtil.instance().imgFileUri
        PictureSelectUtil.instance().selectPicFromCamera(cameraFileUri, this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            //证件照
            R.id.iv_certificates -> {

                // No image yet: open the picker, after storage permission if needed. With an
                // image: open a full-screen preview of the remote URL.
                if(StringUtils.isEmpty(imageUrl)){
                    //首次点击进来
                    if(PermissionUtil.checkPermissions(context,sdCardPermissions)){
                        // The dialog is rebuilt on each tap with the same width rule as in
                        // initDataView.
                        pictureDialog = UploadPictureDialog(context)
                        var dialogWindow : Window = pictureDialog!!.window
                        var dialogAttributes = dialogWindow.attributes
                        dialogAttributes.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
                        dialogWindow.attributes = dialogAttributes
                        pictureDialog!!.setBtnClickListener(this)

                        pictureDialog!!.show()
                    }else {
                        // The answer arrives in onRequestPermissionsResult under the storage
                        // request code, which opens the dialog when everything was granted.
                        PermissionUtil.applyPermission(this, sdCardPermissions, ConstantUtil.APPLY_PERMISSION_STORAGE_CODE)
                    }

                    //已有图片时预览
                }else {
                    val intent = Intent(activity, ImagePreviewActivity::class.java)
                    intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, imageUrl)
                    intent.putExtra(ImagePreviewActivity.IMAGE_NAME, "IDPhoto")
                    intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN,false)
                    startActivity(intent)
                }

            }
            //从相册中选取
            R.id.iv_album -> {
                // The dialog is dismissed before the album opens. The result comes back as
                // REQUEST_CODE_LOCAL.
                pictureDialog!!.dismiss()
                //打开相册
                PictureSelectUtil.instance().selectPicFromLocal(this)
            }
            //拍照获取
            R.id.iv_camera -> {
                var cameraPermission = arrayOf(Manifest.permission.CAMERA)
                // The dialog is dismissed only when permission is already held. Otherwise it stays
                // open while the system asks.
                if(PermissionUtil.checkPermissions(context,cameraPermission) ){
                    startCallCamera()
                    pictureDialog!!.dismiss()
                }else {
                    PermissionUtil.applyPermission(this, cameraPermission, ConstantUtil.APPLY_PERMISSION_CAMERA_CODE)
                }
            }
        }
    }

    // For each request code it joins the readable names of the denied permissions with "、". For
    // example, two denied permissions named A and B give "A、B". An empty grantResults, from an
    // interrupted request, does nothing.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ConstantUtil.APPLY_PERMISSION_CAMERA_CODE) {
            if (grantResults.size != 0) {
                val grantNum = grantResults.size
                var hasCameraPermission = false
                var lackedPermission: String? = ""
                for (i in 0 until grantNum) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Set true as soon as any permission in the result is denied.
                        hasCameraPermission = true
                        val subPermission = PermissionUtil.getPermissionName(permissions[i])
                        if (StringUtils.isEmpty(lackedPermission))
                            lackedPermission = subPermission
                        else
                            lackedPermission += if (StringUtils.isEmpty(subPermission)) "" else "、" + subPermission
                    }
                }
                if (hasCameraPermission)
                    // A camera denial opens the phone settings dialog. A grant does not start the
                    // camera, so the user must tap the camera button again.
                    PermissionUtil.openPhonePermissionSetDialog(this, lackedPermission, ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, PermissionUtil.PermissionDialogCancelResult { })
            }
        } else if (requestCode == ConstantUtil.APPLY_PERMISSION_STORAGE_CODE) {
            if (grantResults.size != 0) {
                val grantNum = grantResults.size
                var hasSDCardPermission = false
                var lackedPermission: String? = ""
                for (i in 0 until grantNum) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasSDCardPermission = true
                        val subPermission = PermissionUtil.getPermissionName(permissions[i])
                        if (StringUtils.isEmpty(lackedPermission))
                            lackedPermission = subPermission
                        else
                            lackedPermission += if (StringUtils.isEmpty(subPermission)) "" else "、" + subPermission
                    }
                }
                // A storage denial only shows a toast. A full grant opens the picture dialog that
                // the earlier tap could not show.
                if (hasSDCardPermission)
                    ToastUtil.showToast("权限权限未开启，无法选择头像")
                else {
                    pictureDialog = UploadPictureDialog(context)
                    var dialogWindow : Window = pictureDialog!!.window
                    var dialogAttributes = dialogWindow.attributes
                    dialogAttributes.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
                    dialogWindow.attributes = dialogAttributes

                    pictureDialog!!.setBtnClickListener(this)
                    pictureDialog!!.show()
                }

            }
        }
    }

    // Every successful path passes a URI to childThreadGetPath. A cancelled result returns early
    // and leaves imageUrl as it was.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //取消选择照片
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            //打开本地相册
            PictureSelectUtil.REQUEST_CODE_LOCAL ->
                if (data != null)
                    try {
                        childThreadGetPath(data.data)
                    } catch (e: Exception) {
                        ToastUtil.showToast(getString(R.string.photo_set_error))
                    }

            //拍照，调用系统相机
            PictureSelectUtil.REQUEST_CODE_CAMERA -> if (data != null && data.hasExtra("data")) {
                if (data.hasExtra("data")) {
                    try {
                        val bitmap = data.getParcelableExtra<Bitmap>("data")
                        val uri = saveBitmap(bitmap, "temp")
                        // If saveBitmap failed and returned null, this !! throws, and the catch
                        // below turns that into the error toast.
                        childThreadGetPath(uri!!)
                    } catch (e: Exception) {
                        ToastUtil.showToast(getString(R.string.photo_set_error))
                    }

                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        childThreadGetPath(cameraFileUri!!)
                    } catch (e: Exception) {
                        ToastUtil.showToast(getString(R.string.photo_set_error))
                    }

                } else {
                    try {
                        childThreadGetPath(cameraFileUri!!)
                    } catch (e: Exception) {
                        ToastUtil.showToast(getString(R.string.photo_set_error))
                    }

                }
            }
        }
    }

    // Writes the bitmap as PNG to the fixed name avator.png, overwriting it each time. PNG
    // compression is lossless, so the quality value 85 has no effect. It returns a FileProvider
    // content URI on Android N and later and a file URI before that, or null if the write fails.
    private fun saveBitmap(bm: Bitmap?, dirPath: String): Uri? {

        val dir = File(Environment.getExternalStorageDirectory().toString() + "/" + dirPath)
        if (!dir.exists()) {
            // mkdir creates only the last directory level, unlike the mkdirs calls elsewhere.
            dir.mkdir()
        }
        val photoFile = File(dir.absolutePath + "/avator.png")
        try {
            val fout = FileOutputStream(photoFile)
            bm!!.compress(Bitmap.CompressFormat.PNG, 85, fout)
            fout.flush()
            fout.close()

            val imgUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(context, "com.cyviro.smart_message.fileProvider", photoFile)
            } else {
                imgUri = Uri.fromFile(photoFile)
            }
            return imgUri
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    // Confirms leaving on first entry. "仍要退出" goes back, and "继续认证" only closes the dialog. The
    // dialog width is the screen width minus 100dp.
    private fun initBackDialog() {
        var customDialog : CustomDialog<Any> = CustomDialog(context)
        val dialogWindow = customDialog.window!!
        val lp = dialogWindow.attributes
        lp.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100)
        customDialog.window!!.attributes = lp
        customDialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false)
        customDialog.setMessage("您已上传资料，现在退出，资料将删除。是否确定退出？", R.color.color_5D616B, R.dimen.txt_size_14sp)
        customDialog.addButton("仍要退出", R.color.transparent, R.color.color_5D616B, object : View.OnClickListener {
            override fun onClick(v: View) {
                customDialog.dismiss()
                onBackPressed()
            }
        })
        customDialog.addButton("继续认证", R.color.transparent, R.color.color_3E7EFF, ContinueAuthClickListener(customDialog))
        customDialog.show()
    }

    // Holds the dialog so the button can dismiss it without a captured local.
    private inner class ContinueAuthClickListener internal constructor(var dialog : CustomDialog<Any>) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }


    // Shows the progress dialog, resolves the file path on a background thread, then loads and
    // uploads the bitmap on the UI thread. It returns at once if the activity is finishing, so no
    // dialog is shown on a closing window.
    private fun childThreadGetPath(uri: Uri) {
        if (activity.isFinishing)
            return
        if (progressDialog == null) {
            progressDialog = ProgressSubscriber.CustomProgressDialog(context)
            progressDialog!!.setMessage("正在处理图片…")
            progressDialog!!.setCancelable(false)
        }
        progressDialog!!.show()

        ThreadUtil.executeChildThread{
            var path: String? = "";
            try {
                path = PictureUtil.getFilePathByUri(activity, uri)
            } catch (e: Exception) {
            }
            // 获取不到路径时使用生成的路径
            if (TextUtils.isEmpty(path)) {
                val dir = File(Environment.getExternalStorageDirectory().toString() + "/ZhiXin/Download/智信相册/")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                val photoFile = File(dir.absolutePath + File.separator + fileName)
                path = photoFile.path
            }
            // Copied into a val so the UI-thread lambda captures a fixed value.
            val finalPath = path
            // Switches back to the UI thread because the dialogs, toasts and postImageFile touch
            // views.
            activity.runOnUiThread {
                if (TextUtils.isEmpty(finalPath)) {
                    ToastUtil.showToast(activity.getString(R.string.photo_set_error))
                    progressDialog!!.dismiss()
                } else {
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = PictureUtil.getMatrixBitmapByFilePath(context, finalPath!!)
                    } catch (e: Exception) {
                    }

                    if (bitmap != null) {
                        postImageFile(bitmap)
                    } else {
                        ToastUtil.showToast(activity.getString(R.string.photo_set_error))
                        progressDialog!!.dismiss()
                    }
                }
            }
        }
    }

    // Handles the upload result through a weak reference to the fragment. Every outcome dismisses
    // the shared progressDialog.
    private inner class PostImageFileSubscriber constructor(fragment: AuthVipUpgradeFragment, var file: File?, context: Context, isProgress: Boolean)
        : ProgressSubscriber<JsonObjectResult<String>>(context, isProgress) {
        private var fragmentWeakReference: WeakReference<AuthVipUpgradeFragment>? = null

        init {
            this.fragmentWeakReference = WeakReference(fragment)
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            fragmentWeakReference?.get()?.progressDialog?.dismiss()
        }

        override fun onSuccess(result : JsonObjectResult<String>){
            super.onSuccess(result)

            if (fragmentWeakReference!!.get() != null) {
                val fragment = fragmentWeakReference!!.get()!!

                val resultURLObject = result.data .replace("\\", "")

                // Setting imageUrl switches the certificate tap to preview mode and can enable
                // submit through setSubmitEnable.
                fragment.imageUrl = resultURLObject

                Glide.with(fragment.context).load(resultURLObject).into(fragment.binding!!.ivCertificates)
                fragment.progressDialog?.dismiss()

                fragment.setSubmitEnable()
                // The saved file path is passed to PictureUtil.scannerFilePath once, then file is
                // cleared so a repeated callback skips it.
                if (file != null) {
                    PictureUtil.scannerFilePath(context, file!!.path)
                    file = null
                }
            }
        }
    }

    // Chooses the outcome by vipLevel. For 0 it caches corp status 2, the certified flag and
    // corpName, returns result code 111 with auditStatus 11 and finishes the activity. For 2 it
    // caches corp status 11 and switches the view to under review in place. Any other level shows
    // the failure toast.
    private inner class SubmitDataSubscriber constructor(fragment: AuthVipUpgradeFragment, context: Context, isProgress: Boolean)
        : ProgressSubscriber<JsonObjectResult<SubmitMemberResponse>>(context, isProgress) {
        private var fragmentWeakReference: WeakReference<AuthVipUpgradeFragment>? = null

        init {
            this.fragmentWeakReference = WeakReference(fragment)
        }

        override fun onSuccess(result : JsonObjectResult<SubmitMemberResponse>){
            super.onSuccess(result)

            if (fragmentWeakReference!!.get() != null) {

                if(vipLevel == 0){
                    ToastUtil.showServiceToast("基本信息更新成功。")
                    /*更新SharedPrefrence*/
                    var userMessage : UserMessage = PrefManager.getUserMessage()
                    userMessage.setCorpStatus(2)
                    userMessage.setIsCertified(1)
                    userMessage.setCorpName(corpName)
                    PrefManager.saveUserMessage(userMessage)

                    var intent = Intent()
                    intent.putExtra("auditStatus",11)
                    activity.setResult(111,intent)
                    activity.finish()
                }else if(vipLevel == 2) {
                    ToastUtil.showServiceToast("信息提交成功，等待工作人员审核。")
                    /*更新SharedPrefrence*/
                    var userMessage : UserMessage = PrefManager.getUserMessage()
                    userMessage.setCorpStatus(11)
                    userMessage.setCorpName(corpName)
                    PrefManager.saveUserMessage(userMessage)
                    // Updating auditStatus makes the back button and back key leave without the
                    // confirmation dialog from now on.
                    auditStatus = 11
                    binding!!.tvAuthStatus.visibility = View.VISIBLE
                    binding!!.tvAuthStatus.setTextColor(ContextCompat.getColor(context,R.color.color_3E7EFF))
                    binding!!.tvAuthStatus.text = "认证资料审核中，请耐心等待…"

                    binding!!.tvSubmit.visibility = View.GONE

                    //隐藏删除按钮
                    binding!!.ivDelete.visibility = View.GONE

                    binding!!.etCorpName.isEnabled = false
                }else {
                    ToastUtil.showAttentionToast("提交信息失败，请重试！")
                }
            }
        }
    }

    // The back key follows the same rule as the title-bar back button.
    protected override fun onKeyDownListener(isKeyDown: Boolean) {
        if (auditStatus == 11
                || auditStatus == 24
                || auditStatus == 1) {
            onBackPressed()
        } else {
            initBackDialog()
        }
    }

    override fun onDestroyView() {
        // Unregisters the key listener before super tears down the view, which balances
        // getKeyDownEvent in initDataView.
        removeKeyDownEvent()
        super.onDestroyView()
    }
}
