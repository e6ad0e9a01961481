/*
 * Shows and edits the signed-in user's own profile: nickname, mobile, gender, industry, real-name
 * status, franchise badge and avatar. The profile is fetched once, when the binding is first
 * created, and setDataView fills the rows from it. Each row edit (gender, industry, real-name) is
 * a server call that redraws only its own row when it succeeds. Avatar changes are a chain:
 * storage permission, then the picker dialog, then camera or album, then onActivityResult, then
 * rotation fixing on a worker thread, then Crop, then multipart upload, then the profile update.
 * Successful edits report MINE_INTENT_CODE or MINE_UPDATE_PIC_CODE through the host activity's
 * result.
 */
package com.cyviro.smart_message.user_register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cache.PrefManager

import com.bumptech.glide.Glide
import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentMineDetailBinding
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.cyviro.smart_message.server_interface.log_in.LoginInterface
import com.cyviro.smart_message.server_interface.register.MineDetailResponse
import com.cyviro.smart_message.server_interface.register.RegisterInterface
import com.cyviro.smart_message.util.PictureSelectUtil
import com.cyviro.smart_message.util.PictureUtil
import com.cyviro.smart_message.util.ThreadUtil
import com.cyviro.smart_message.widget.UploadPictureDialog
import com.gyf.immersionbar.ImmersionBar
import com.soundcloud.android.crop.Crop
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.util_common.ActionSheet
import com.zg.android_utils.util_common.PermissionUtil
import com.zg.android_utils.util_common.PhotoBitmapUtils
import com.zg.android_utils.util_common.UriUtils

import greendao.util.DataCenter

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import util.ConstantUtil
import util.StringUtils
import util.WindowUtils
import util.toast.ToastUtil

/**
 * Implements View.OnClickListener so that both the avatar view and the picture dialog's camera and
 * album buttons send their clicks to the single onClick below.
 */
class MineDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * Request and result codes shared with the host activity and the real-name screen.
     */
    companion object {
        /**
         * Extra key that onActivityResult reads from the real-name screen's result Intent to get
         * the verification bizId.
         */
        val EXTRA_BIZ_ID = "bizId"
        /**
         * Request code for the real-name screen; onActivityResult checks it before the
         * RESULT_CANCELED test, so this request is handled whatever the result code.
         */
        val REQUEST_CODE = 1001
        /**
         * Result code set on the host activity after a real-name or industry update succeeds, with
         * no data Intent.
         */
        val MINE_INTENT_CODE = 2008
        /**
         * Result code set on the host activity after the avatar has been uploaded and saved to the
         * profile.
         */
        var MINE_UPDATE_PIC_CODE = 2013
    }

    /**
     * Created once in initView and reused afterwards; because inflation and the detail fetch only
     * run while this is null, a recreated view keeps the old binding and does not refetch.
     */
    var binding: FragmentMineDetailBinding? = null
    /**
     * Keeps the last profile response passed to setDataView.
     */
    var accountData: MineDetailResponse? = null
    /**
     * 处理图片的各流程
     */
    private var imgFileUri: Uri? = null
    /**
     * Recreated each time the avatar is tapped with storage permission granted; the camera and
     * album branches of onClick dismiss it with !!, so they assume the dialog has already been
     * shown.
     */
    private var pictureDialog: UploadPictureDialog? = null
    /**
     * Created lazily on the first childThreadGetPath call and reused for later images; it is shown
     * during the rotation step and dismissed on the main thread.
     */
    internal var progressDialog: ProgressSubscriber.CustomProgressDialog? = null
    /**
     * Both storage permissions must be granted before the picture dialog opens; otherwise they are
     * requested with ConstantUtil.APPLY_PERMISSION_STORAGE_CODE.
     */
    private val sdCardPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    //实名认证状态
    var isRealName: Int? = 0

    /**
     * Inflates only on the first call, then sets the title, wires listeners and starts the profile
     * request; later calls return the same binding unchanged.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate<com.cyviro.smart_message.databinding.FragmentMineDetailBinding>(inflater!!, R.layout.fragment_mine_detail, container, false)
            initDataView()
            initEvent()
            getDetailData()
        }
        // The cast cannot fail here, because the null branch above assigned binding.
        return binding as FragmentMineDetailBinding
    }

    /**
     * Wires the row click handlers; it needs binding to be non-null, which initView guarantees.
     */
    private fun initEvent() {
        binding?.apply {
            layoutBtnBack.setOnClickListener {
                onBackPressed()
            }
            // Opens the industry list inside the same container; the chosen entry comes back
            // through the listener and is sent to the server by setMineIndustry.
            rlIndustry.setOnClickListener {
                val fragment = IndustryListFragment()
                fragment.setOnSelectEntityListener(object : IndustryListFragment.OnSelectEntityListener {
                    override fun onSelectEntity(industry: IndustryResponse.IndustryDataResponse) {
                        setMineIndustry(industry)
                    }
                })
                switchFragment(fragment,true)
            }
            rlSex.setOnClickListener {
                setSexDialog()
            }
            rlRealName.setOnClickListener {
                // The real-name flow opens only while isRealName is not 1, so null, 0 or any other
                // value still lets the user start verification. Both setDataView and a successful
                // submitRealResult update that value.
                if(isRealName== null || isRealName!=1) {
                    val fragment = AgreeRealNameFragment()
                    //进行页面跳转
                    val intent = Intent(context, ContainerActivity::class.java)
                    // The screen to host is passed as a Class extra; the AgreeRealNameFragment
                    // instance above is created only to read its EXTRA_IS_DIRECT key.
                    intent.putExtra("FRAGMENT_NAME", AgreeRealNameFragment::class.java)
                    intent.putExtra(fragment.EXTRA_IS_DIRECT, true)
                    startActivityForResult(intent, REQUEST_CODE)
                }
            }
            // Avatar taps go to onClick under R.id.iv_user_avatar.
            ivUserAvatar.setOnClickListener(this@MineDetailFragment)
        }
    }

    private fun initDataView() {
        binding?.apply {
            tvTitleName.text = "个人详情"
        }
    }

    /**
     * Switches to dark status-bar text and pads the title bar by the status-bar height, so the
     * title sits below the bar; hideTopPadding(true) here is paired with hideTopPadding(false) in
     * onDestroyView.
     */
    override fun onResume() {
        activity?.run {
            hideTopPadding(true)
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            binding?.layoutTitle?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        }
        super.onResume()
    }

    override fun onDestroyView() {
        activity?.run {
            hideTopPadding(false)
        }
        super.onDestroyView()
    }

    override fun initData() {

    }
    /**
     * Sends the verification bizId together with the account id from the cached user message. A
     * success with non-null data redraws the row exactly like the certified branch of setDataView
     * and also replaces the name with the one the server returns; a success with null data changes
     * nothing.
     */
    private fun submitRealResult(bizId: String) {
        var userMessage = PrefManager.getUserMessage()
        var id = userMessage.id
        var params = HashMap<String, String>()
        params.put("bizId", bizId)
        params.put("accountId", id)
        RetrofitHandler.getService(JoinTeamInterface::class.java).passRealName(params)
                .subscribe(object : ProgressSubscriber<JsonObjectResult<RealNameResultResponse>>(context, false) {
                    override fun onSuccess(jsonObjectResult: JsonObjectResult<RealNameResultResponse>) {
                        super.onSuccess(jsonObjectResult)
                        if (jsonObjectResult.data != null) {
                            // Marks the user as certified, so further taps on the real-name row no
                            // longer open the verification screen.
                            isRealName = 1
                            binding!!.apply {
                                ivRealNameStatus.setImageResource(R.drawable.icon_real_name_bg)
                                ivRealNameStatus.visibility = View.VISIBLE
                                tvIdState.setTextColor(ContextCompat.getColor(context!!, R.color.color_36D18E))
                                ivIdArrow.visibility = View.INVISIBLE
                                tvIdState.text = "已经实名认证"
                                ivIdWarn.setImageResource(R.drawable.icon_record_success)
                                tvName.text = jsonObjectResult.data!!.name
                            }
                            activity!!.setResult(MINE_INTENT_CODE)
                        }
                    }

                    override fun onFail(throwable: Throwable) {
                        super.onFail(throwable)
                    }
                })
    }

    /**
     * Sends a list holding at most one id; if the industry has a null id, an empty list is sent.
     * When the call succeeds, the row shows the name and description from the industry that was
     * passed in, not from the server's reply.
     */
    internal fun setMineIndustry(industry: IndustryResponse.IndustryDataResponse) {
        val industryListRequest = ArrayList<String>()
        val data = HashMap<String, Any>()
        if(industry.id != null) {
            industryListRequest.add(industry.id!!)
        }
        data.put("industryList",industryListRequest)
        RetrofitHandler.getService(RegisterInterface::class.java).updateIndustry(data).subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context,false) {
            override fun onSuccess(jsonObjectResult: JsonObjectResult<String>) {
                super.onSuccess(jsonObjectResult)
                binding!!.apply {
                    llIndustry.visibility = View.VISIBLE
                    tvWork.visibility = View.GONE
                    ivWorkWarn.visibility = View.GONE
                    tvWorkName.text = industry.industryName
                    tvWorkDesc.text = industry.descr
                }
                activity!!.setResult(MINE_INTENT_CODE)
            }

            override fun onFail(throwable: Throwable) {
                super.onFail(throwable)
            }
        })
    }

    /**
     * Sends a single "gender" key through the same updateIndustry call that setMineIndustry uses.
     * sexStr comes from setSexDialog as "M" or "F"; any value other than "F" is shown as 男.
     */
    private fun setMineSex(sexStr: String) {
        val data = HashMap<String, Any>()
        data.put("gender",sexStr)
        RetrofitHandler.getService(RegisterInterface::class.java).updateIndustry(data).subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context,false) {
            override fun onSuccess(jsonObjectResult: JsonObjectResult<String>) {
                super.onSuccess(jsonObjectResult)
                binding!!.apply {
                    ivSexWarn.visibility = View.GONE
                    tvSex.setTextColor(ContextCompat.getColor(context!!, R.color.color_5D616B))
                    tvSex.text = if ("F" == sexStr) "女" else "男"
                }
            }
            override fun onFail(throwable: Throwable) {
                super.onFail(throwable)
            }
        })
    }

    /**
     * Loads the profile once; a success whose data is null leaves every row as laid out, and
     * failures go only to the ProgressSubscriber defaults.
     */
    private fun getDetailData() {
        RetrofitHandler.getService(RegisterInterface::class.java).getMineDetail().subscribe(object : ProgressSubscriber<JsonObjectResult<MineDetailResponse>>(context,false) {
            override fun onSuccess(jsonObjectResult: JsonObjectResult<MineDetailResponse>) {
                super.onSuccess(jsonObjectResult)
                jsonObjectResult.data?.let {
                    setDataView(it)
                }
            }
            override fun onFail(throwable: Throwable) {
                super.onFail(throwable)
            }
        })
    }

    /**
     * Fills every row from one profile response and copies isCertified into isRealName, which
     * gates the real-name row click.
     */
    private fun setDataView(dataResult: MineDetailResponse) {
        // Needs binding to be non-null, because the !! on ivUserAvatar throws otherwise.
        Glide.with(this)
                .load(dataResult.avatar)
                .into(binding?.ivUserAvatar!!)
        binding!!.apply {
            //name
            tvName.text = dataResult.nickName
            //mobile
            tvMob.text = dataResult.mobile
            // A null isCertified is copied as null, which keeps the real-name row clickable.
            isRealName = dataResult.isCertified
            //sex
            if(StringUtils.isEmpty(dataResult.gender)) {
                tvSex.text = "待完善"
                ivSexWarn.visibility = View.VISIBLE
                tvSex.setTextColor(ContextCompat.getColor(context!!, R.color.color_feac00))
            } else {
                tvSex.text = if (dataResult.gender=="F") "女" else "男"
                ivSexWarn.visibility = View.GONE
                tvSex.setTextColor(ContextCompat.getColor(context!!, R.color.color_5D616B))
            }
            //工种
            accountData = dataResult
            dataResult.apply {
                // Only the first industry in the list is shown; a null or empty list shows the 工种
                // placeholder and its warning icon instead.
                if(industryList != null && industryList!!.size > 0) {
                    llIndustry.visibility = View.VISIBLE
                    tvWork.visibility = View.GONE
                    ivWorkWarn.visibility = View.GONE
                    tvWorkName.text = industryList!![0].industryName
                    tvWorkDesc.text = industryList!![0].descr
                } else {
                    llIndustry.visibility = View.GONE
                    tvWork.visibility = View.VISIBLE
                    ivWorkWarn.visibility = View.VISIBLE
                }
            }
            //身份验证
            if(dataResult.isCertified == 0) {
                ivRealNameStatus.setImageResource(R.drawable.icon_no_real_name_bg)
                ivRealNameStatus.visibility = View.GONE
                ivIdArrow.visibility = View.VISIBLE
                tvIdState.setTextColor(ContextCompat.getColor(context!!, R.color.color_feac00))
                tvIdState.text = "未认证"
                ivIdWarn.setImageResource(R.drawable.icon_join_warn)
            } else {
                ivRealNameStatus.visibility = View.VISIBLE
                ivRealNameStatus.setImageResource(R.drawable.icon_real_name_bg)
                tvIdState.setTextColor(ContextCompat.getColor(context!!, R.color.color_36D18E))
                ivIdArrow.visibility = View.INVISIBLE
                tvIdState.text = "已经实名认证"
                ivIdWarn.setImageResource(R.drawable.icon_record_success)
            }
            //加盟商状态
            when(dataResult.industryStatus) {
                0 -> {
                    tvJoinStatus.visibility = View.GONE
                    ivJoinStatus.visibility = View.GONE
                }
                1 -> {
                    tvJoinStatus.visibility = View.GONE
                    ivJoinStatus.visibility = View.VISIBLE
                    ivJoinStatus.setImageResource(R.drawable.icon_md_auth_bg)
                }
                2 -> {
                    tvJoinStatus.visibility = View.GONE
                    ivJoinStatus.visibility = View.VISIBLE
                    ivJoinStatus.setImageResource(R.drawable.icon_md_ordinary_bg)
                }
            }
        }
    }

    /**
     * Shows a two-item action sheet. The choice is read from the tapped TextView's text rather
     * than from itemPosition, so 男 sends "M", 女 sends "F", and cancelling sends nothing.
     */
    private fun setSexDialog() {
        val menus = arrayOf("男","女")
        val actionSheet = ActionSheet(context)
        actionSheet.setCancelButtonTitle(context!!.getString(R.string.cancel))
        actionSheet.addItems(*menus)
        actionSheet.setItemClickListener(object : ActionSheet.MenusItemClickListener {
            override fun onItemClick(itemPosition: Int, v: View) {
                val isMan = (v as TextView).text.toString()
                if("男" == isMan) {
                    setMineSex("M")
                } else if("女" == isMan) {
                    setMineSex("F")
                }
            }

            override fun onButtonClickDismiss() {

            }
        })
        actionSheet.setCancelableOnTouchMenuOutside(true)
        actionSheet.showMenu()
    }
    /**
     * The real-name result is handled first and only calls submitRealResult for a non-empty bizId.
     * For every other request a cancelled result returns early; otherwise album, camera and crop
     * results each go on to the next step of the avatar chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_CODE) {
            data?.run {
                val faceId = getStringExtra(EXTRA_BIZ_ID)
                if(!StringUtils.isEmpty(faceId)) {
                    submitRealResult(faceId!!)
                }
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
            when(requestCode) {
                //打开相册
                PictureSelectUtil.REQUEST_CODE_LOCAL ->
                    if (data != null) {
                        // The album result's data Uri goes to the rotation step; a null Uri throws
                        // at the !! and is caught here, so the user sees the error toast.
                        try {
                            //选择图片
                            val thumbnailUri = data.data
                            //子线程处理图片旋转和获取路径
                            childThreadGetPath(thumbnailUri!!)
                        } catch (e: Exception) {
                            ToastUtil.showToast(getString(R.string.photo_set_error))
                        }
                    }
                //拍照
                PictureSelectUtil.REQUEST_CODE_CAMERA ->
                    if (data != null) {
                        // When the camera returns a thumbnail Bitmap in the "data" extra, it is
                        // first written to temp/avator.png. Otherwise the full photo is expected
                        // at imgFileUri, which startCallCamera recorded before launching the
                        // camera.
                        if (data.hasExtra("data")) {
                            try {
                                //保存在本地
                                val fileUri = saveBitmap(data.getParcelableExtra<Bitmap>("data"), "temp")
                                //子线程获取轮转路径
                                childThreadGetPath(fileUri!!)

                            } catch (e: Exception) {
                                ToastUtil.showToast(getString(R.string.photo_set_error))
                            }

                        } else {
                            try {
                                //子线程获取轮转路径
                                childThreadGetPath(imgFileUri!!)
                            } catch (e: Exception) {
                                ToastUtil.showToast(getString(R.string.photo_set_error))
                            }
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                //子线程获取轮转路径
                                childThreadGetPath(imgFileUri!!)

                            } catch (e: Exception) {
                                ToastUtil.showToast(getString(R.string.photo_set_error))
                            }

                        } else {
                            try {
                                //子线程获取轮转路径
                                childThreadGetPath(imgFileUri!!)
                            } catch (e: Exception) {
                                ToastUtil.showToast(getString(R.string.photo_set_error))
                            }

                        }
                    }
                    //裁剪图片
                Crop.REQUEST_CROP -> if (Crop.getOutput(data) != null) {
                    try {
                        val imageBtm = MediaStore.Images.Media.getBitmap(context?.contentResolver, Crop.getOutput(data))
                        postHeadImageFile(imageBtm)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showToast("图片裁剪失败")
                    }
                } else {
                    ToastUtil.showToast("图片裁剪失败")
                }
            }
        }
    }

    /**
     * 调起拍照功能
     */
    private fun startCallCamera() {
        // The Uri is stored in a field before the camera starts, because the later camera result
        // in onActivityResult reads the full-size photo from it.
        val uri = PictureSelectUtil.instance().imgFileUri
        imgFileUri = uri

        //从相机获取图片
        PictureSelectUtil.instance().selectPicFromCamera(imgFileUri, this)
    }

    /**
     * Handles the avatar tap and the picture dialog's two buttons. After a permission request the
     * action is not retried, because onRequestPermissionsResult only reports denials; the user has
     * to tap again.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_camera -> {
                //请求权限
                val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
                if (PermissionUtil.checkPermissions(context, cameraPermissions)) {
                    //拍照
                    startCallCamera()
                    pictureDialog!!.dismiss()
                } else {
                    // Camera permission is requested with the literal code 124.
                    PermissionUtil.applyPermission(this, cameraPermissions, 124)
                }
            }
            R.id.iv_album -> {
                //选择本地图片
                pictureDialog!!.dismiss()
                PictureSelectUtil.instance().selectPicFromLocal(this)
            }
            R.id.iv_user_avatar -> {
                // 动态获取内存卡读取权限
                if (PermissionUtil.checkPermissions(context, sdCardPermissions)) {
                    //弹窗
                    pictureDialog = UploadPictureDialog(context)
                    val dialogWindow = pictureDialog!!.window
                    var params = dialogWindow.attributes
                    // Dialog width is the screen width minus 60dp; for example, on a 1080px-wide
                    // screen at density 3 that is 1080 − 180 = 900px.
                    params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60)
                    dialogWindow.attributes = params
                    pictureDialog!!.setBtnClickListener(this)
                    pictureDialog!!.show()
                } else {
                    PermissionUtil.applyPermission(this, sdCardPermissions, ConstantUtil.APPLY_PERMISSION_STORAGE_CODE)
                }
            }
        }
    }

    /**
     * Collects the display names of the denied permissions, joined with 、, and opens a dialog
     * pointing to the phone's settings. A result with no entries, or with every permission
     * granted, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) {
            return
        }
        var hasUnPermission = false
        var permissionNames = ""
        for (i in grantResults.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                val permitionName = PermissionUtil.getPermissionName(permissions[i])
                // The first denied name is used as is. Later non-empty names are appended after 、,
                // so two denials named A and B give "A、B"; an empty later name adds nothing.
                if (StringUtils.isEmpty(permissionNames)) {
                    permissionNames = permitionName
                } else {
                    permissionNames += if (StringUtils.isEmpty(permitionName)) "" else "、$permitionName"
                }
                hasUnPermission = true
            }
        }

        if (hasUnPermission) {
            PermissionUtil.openPhonePermissionSetDialog(this, permissionNames, ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, object : PermissionUtil.PermissionDialogCancelResult {
                override fun cancel(s: String?) {
                    ToastUtil.showToast(s + "权限未开启，修改头像功能无法使用")
                }
            })
        }
    }

    /**
     * 保存bitmap到指定路径
     * @param bm
     * @param dirPath
     * @return
     */
    private fun saveBitmap(bm: Bitmap?, dirPath: String): Uri? {
        val file: Uri?
        //bitmap保存到指定路径
        //目录文件
        val dirFile = File(Environment.getExternalStorageDirectory().toString() + "/" + dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        //图片文件
        val pictureFile = File(dirFile.getAbsolutePath() + "/avator.png")
        try {
            val pictureOut = FileOutputStream(pictureFile)
            bm!!.compress(Bitmap.CompressFormat.PNG, 85, pictureOut)
            pictureOut.flush()
            pictureOut.close()
            //适用于android 7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0 (N) on, a content Uri from the app's FileProvider is returned
                // instead of a file Uri.
                file = FileProvider.getUriForFile(context, "com.cyviro.smart_message.fileProvider", pictureFile)
            } else {
                file = Uri.fromFile(pictureFile)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // Either IO failure returns null; the camera branch then throws at its !! and catches
            // that, showing the error toast.
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return file
    }

    /**
     * 子线程获取轮转路径
     * @param fileUri
     */
    private fun childThreadGetPath(fileUri: Uri) {
        // activity!! throws if the fragment is detached; the callers in onActivityResult catch
        // that inside their try blocks.
        if (activity!!.isFinishing) {
            return
        }
        if (progressDialog == null) {
            progressDialog = ProgressSubscriber.CustomProgressDialog(context)
            progressDialog!!.setMessage("正在处理图片…")
            progressDialog!!.setCancelable(false)
        }
        progressDialog!!.show()
        ThreadUtil.executeChildThread {
            try {
                //检查旋转角度并返回路径
                val path = PhotoBitmapUtils.amendRotatePhoto(UriUtils.getPath(App.getContext(), fileUri), App.getContext())
                ThreadUtil.executeMainThread(object : Runnable {
                    override fun run() {
                        // Both main-thread callbacks touch the UI only while the activity is still
                        // alive; once it is finishing, the result is dropped and the dialog is not
                        // dismissed.
                        if (activity?.isFinishing == false) {
                            progressDialog!!.dismiss()
                            //生成uri
                            val imgUri = UriUtils.getUri(path, "com.cyviro.smart_message", App.getContext())
                            //开始裁剪
                            startImageZoom(imgUri)
                        }
                    }
                })
            } catch (e: Exception) {
                //旋转图片异常后，退出方法
                ThreadUtil.executeMainThread(object : Runnable {
                    override fun run() {
                        if (activity?.isFinishing == false) {
                            progressDialog!!.dismiss()
                            ToastUtil.showToast(getString(R.string.photo_set_error))
                        }
                    }
                })

            }
        }
    }

    /**
     * 开始图片裁剪
     * @param uri
     */
    internal fun startImageZoom(uri: Uri) {
        //缓存目录
        val currentDir = context!!.cacheDir
        //裁剪图片保存在缓存目录
        Crop.of(uri, Uri.fromFile(File(currentDir, "cropped")))
                .asSquare()
                .withMaxSize(300, 300)
                .start(context!!, this)
    }

    /**
     * Compresses the cropped bitmap to ZhiXin/MyHead/head.jpg in external storage and uploads it
     * as the multipart part "image". The URL the server returns is then stored in the profile by
     * postHeadImage; a null URL ends the chain without any message.
     */
    private fun postHeadImageFile(bitmap: Bitmap) {
        val pathImage = Environment.getExternalStorageDirectory().toString() + "/ZhiXin/MyHead/"
        val fileImage = File(pathImage)
        if (!fileImage.exists()) {
            fileImage.mkdirs()
        }
        val compreFile = PictureUtil.compressImage(bitmap, fileImage.absolutePath + File.separator + "head.jpg", 100)
        // A null result from compressImage throws here; the exception reaches the catch in
        // onActivityResult's crop branch.
        val file = File(compreFile!!)
        //RequestBody，表单请求主体部分分，包含MIDIA_TYPE 和 File文件
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        //最终请求的body，表单名，文件名
        val body = MultipartBody.Part.createFormData("image", file.name, requestBody)

        RetrofitHandler.getService(LoginInterface::class.java).postImageFile(body).subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(this.context, false) {
            override fun onSuccess(jsonObjectResult: JsonObjectResult<String>) {
                super.onSuccess(jsonObjectResult)
                if (jsonObjectResult.data != null) {
                    postHeadImage(compreFile, jsonObjectResult.data!!)
                }
            }

            override fun onFail(throwable: Throwable) {
                super.onFail(throwable)
            }
        })
    }

    /**
     * Saves the uploaded URL as the account's avatar. On success the local file at path is shown
     * at once instead of reloading the URL, and the cached user message is re-read and updated in
     * both DataCenter and PrefManager.
     */
    internal fun postHeadImage(path: String, url: String) {
        val params = HashMap<String, Any>()
        var userMessage = PrefManager.getUserMessage()

        params.put("avatar", url)
        params.put("id", userMessage.id)
        RetrofitHandler.getService(LoginInterface::class.java).updateUserInfo(params).subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context, false) {
            override fun onSuccess(jsonObjectResult: JsonObjectResult<String>) {
                super.onSuccess(jsonObjectResult)
                binding!!.apply {
                    ivUserAvatar.setImageBitmap(BitmapFactory.decodeFile(path))
                }
                activity!!.setResult(MINE_UPDATE_PIC_CODE)
                // The user message is read again here rather than reusing the earlier copy, so the
                // avatar is written onto the latest cached values.
                val savedUserMessage = PrefManager.getUserMessage()
                savedUserMessage.avatar = url
                DataCenter.instance().setUpDataUserMessage(savedUserMessage)
                PrefManager.saveUserMessage(savedUserMessage)
            }

            override fun onFail(throwable: Throwable) {
                super.onFail(throwable)
            }
        })
    }
}
