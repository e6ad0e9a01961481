/*
 * Runs the registration step where a new account sets a nickname, gender, avatar, area and
 * industry, then submits them. The avatar path goes from the picture dialog to the camera or
 * gallery. The result then comes back through onActivityResult, and childThreadGetPath corrects
 * rotation off the main thread. startImageZoom crops the image, and postHeadImageFile uploads it
 * and keeps the returned URL in avatarUrl. Area names are fetched once at startup into list1,
 * list2 and areaData for the picker, and a one-shot location fix can prefill areaCode. Every
 * change calls judgeMessageIsSet to re-enable Next, and pushMyMessage submits the collected fields
 * and moves on to joining an organisation.
 */
package com.cyviro.smart_message.user_register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentSetUserMessageBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.register.RegisterAreaResultBean;
import com.cyviro.smart_message.server_interface.register.RegisterInterface;
import com.cyviro.smart_message.server_interface.register.RegisterInterfaceParentBean;
import com.cyviro.smart_message.util.PictureSelectUtil;
import com.cyviro.smart_message.util.PictureUtil;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.UploadPictureDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_net.util.BaseUtil;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.android_utils.util_common.PhotoBitmapUtils;
import com.zg.android_utils.util_common.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * Implements View.OnClickListener so that a single onClick serves the avatar row, both gender rows
 * and the camera and album buttons of the picture dialog.
 */
public class RegisterSetUserMessageFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = RegisterSetUserMessageFragment.class.getSimpleName();

    /**
     * Stays null until the first initView, and initView only does its setup when it is null.
     * Because of this, listeners, the area fetch and the location client are set up once per
     * fragment instance even if the view is requested again.
     */
    private FragmentSetUserMessageBinding binding = null;
    /**
     * Both keys are read from the fragment arguments in initView. Both are public and not final,
     * so other code can reassign them.
     */
    public static String ACCOUNT_ID = "account_id";
    public static String NIKE_NAME = "nick_name";
    //上传用到的图像Url
    private String avatarUrl = "";
    //昵称
    private String nickName;
    //省市地区编号
    private String areaCode = null;
    //性别
    private String sex = null;

    /**
     * Set in startCallCamera before the camera starts. onActivityResult reads it back when the
     * camera result carries no "data" extra.
     */
    private Uri cameraFileUri;

    //账户id
    private String accountId;
    //加载等待框
    private ProgressSubscriber.CustomProgressDialog progressDialog = null;

    /**
     * Several paths replace this with a new dialog instance. The camera and album branches of
     * onClick dismiss whichever instance was assigned last.
     */
    private UploadPictureDialog pictureDialog;

    //省市地区，总数据
    private List<RegisterAreaResultBean> areaData;
    //省市地区，省市县Name数据,name1
    private List<String> list1 = new ArrayList<>();
    //省市地区，省市县Name数据,name2
    private List<List<String>> list2 = new ArrayList<>();
    //省市地区-选择时对应的位移坐标
    private int chooseAreaPosition1 = 0,chooseAreaPosition2 =0;

    /**
     * Location permissions, checked on first resume and requested if missing.
     */
    private String []permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};

    //选择省市地区界面
    private OptionsPickerView pvOptions;
    /**
     * Kept in a field so that onDestroy can unregister the same listener object that initLocation
     * registered.
     */
    public MyLocationListener myListener;
    private LocationClient mLocClient;
    /**
     * Filled only by MyLocationListener. The area picker shows it in its header row, and tapping
     * that row applies currentAreaCode.
     */
    private String currentPosition;
    private String currentAreaCode;
    private String mName;
    /**
     * Posts the delayed first-resume permission check. onDestroy clears it so the check cannot run
     * after the fragment is gone.
     */
    private Handler handler = new Handler();
    /**
     * Makes the delayed location-permission check in onResume run only on the first resume of this
     * instance.
     */
    private boolean isResumed;
    /**
     * Remains null until an industry is picked in IndustryListFragment. While it is null,
     * judgeMessageIsSet keeps Next disabled.
     */
    private String industryId = null;

    /**
     * Storage permissions needed before the picture chooser opens.
     */
    private String[] sdCardPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_user_message, container, false);
            // getArguments() must be non-null here; a fragment created without arguments would
            // fail at this line.
            accountId = getArguments().getString(ACCOUNT_ID);
            mName = getArguments().getString(NIKE_NAME);
            myInitView();
            //初始化数据
            initData();
            // Fetches the area list quietly in the background, so that a later tap on the area
            // field can open the picker from the cached lists without waiting.
            getArea(false);
            // With false, the restart shortcut in initLocation is skipped, so a new location
            // client is always built and started here.
            initLocation(false);
        }
        return binding;
    }

    private void myInitView() {
        pictureDialog = new UploadPictureDialog(getActivity());
        //适配屏幕宽带
        WindowManager.LayoutParams params = pictureDialog.getWindow().getAttributes();
        // Sets the dialog width to the screen width minus 60dp in pixels. For example, on a
        // 1080-pixel-wide screen where 60dp is 180 pixels, the dialog is 900 pixels wide.
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        pictureDialog.getWindow().setAttributes(params);
        pictureDialog.setBtnClickListener(this);

        //选择上传手机默认照片事件
        binding.llPic.setOnClickListener(this);
        binding.layoutNv.setOnClickListener(this);
        binding.layoutNan.setOnClickListener(this);


        // A name passed in through the arguments locks the field. The watcher below is added after
        // setText, so nickName is set from that name directly.
        if (!StringUtils.isEmpty(mName)) {
            binding.etSetName.setText(mName);
            nickName = mName.trim();
            binding.etSetName.setEnabled(false);
        } else {
            binding.etSetName.setEnabled(true);
        }

        // Updates nickName on every edit. Trimming means a name made only of spaces becomes empty,
        // which keeps Next disabled.
        binding.etSetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取昵称
                nickName = s.toString().trim();
                judgeMessageIsSet();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // throttleFirst drops any tap that comes within one second of an accepted tap, so a double
        // tap cannot start two login screens. FLAG_ACTIVITY_NEW_TASK is required because the
        // activity is started from the application context rather than from an activity.
        RxView.clicks(binding.layoutBtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        App.getInstance().closeAllActivity();
                        Intent intent = new Intent(BaseUtil.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseUtil.getContext().startActivity(intent);
                    }
                });


        //点击下一步，完善个人信息
        RxView.clicks(binding.tvNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        // Reachable only while tvNext is enabled, which means judgeMessageIsSet
                        // has seen both a nickname and an industry id.
                        pushMyMessage();
                    }
                });

        //选择地址
        RxView.clicks(binding.tvChooseArea)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        getParentActivity().hideKeyboard();
                        // With true, getArea either shows the picker straight away from the cached
                        // lists or fetches them first, behind a progress dialog.
                        getArea(true);
                    }
                });
        //选择行业
        RxView.clicks(binding.llIndustry)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        getParentActivity().hideKeyboard();
                        IndustryListFragment fragment = new IndustryListFragment();
                        // On selection, the placeholder text is hidden and the industry name and
                        // description are shown. The id is stored for pushMyMessage, and the Next
                        // state is re-evaluated.
                        fragment.setOnSelectEntityListener(new IndustryListFragment.OnSelectEntityListener() {
                            @Override
                            public void onSelectEntity(IndustryResponse.IndustryDataResponse entity) {
                                binding.tvName.setVisibility(View.VISIBLE);
                                binding.tvDesc.setVisibility(View.VISIBLE);
                                binding.tvChooseIndustry.setVisibility(View.GONE);
                                binding.tvName.setText(entity.getIndustryName());
                                binding.tvDesc.setText(entity.getDescr());
                                industryId = entity.getId();
                                judgeMessageIsSet();
                            }
                        });
                        switchFragment(fragment, true);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pic://选择上传头像照片
                //选择照片权限
                if (PermissionUtil.checkPermissions(getContext(),sdCardPermissions)){
                    pictureDialog = new UploadPictureDialog(getContext());
                    //适配屏幕宽带
                    WindowManager.LayoutParams params = pictureDialog.getWindow().getAttributes();
                    params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                    pictureDialog.getWindow().setAttributes(params);
                    pictureDialog.setBtnClickListener(this);
                    pictureDialog.show();
                }else {
                    // The request is answered in onRequestPermissionsResult, which opens the
                    // picture dialog once the permissions are granted.
                    PermissionUtil.applyPermission(this,sdCardPermissions,ConstantUtil.APPLY_PERMISSION_STORAGE_CODE);
                }
                break;
            //相机拍照
            case R.id.iv_camera:
                //相机权限
                String[] camera = {Manifest.permission.CAMERA};
                // The dialog is dismissed only when camera permission is already held. If a
                // request is made instead, the dialog stays open, and the camera branch of
                // onRequestPermissionsResult does not start the camera, so the user has to tap
                // again after granting.
                if (PermissionUtil.checkPermissions(getContext(), camera)) {
                    startCallCamera();
                    pictureDialog.dismiss();
                } else {
                    PermissionUtil.applyPermission(this, camera, ConstantUtil.APPLY_PERMISSION_CAMERA_CODE);
                }
                break;
            //选择相册
            case R.id.iv_album:
                pictureDialog.dismiss();
                // The gallery result comes back to onActivityResult with
                // PictureSelectUtil.REQUEST_CODE_LOCAL.
                PictureSelectUtil.instance().selectPicFromLocal(this);
                break;
            case  R.id.layout_nan://点击男性
                getParentActivity().hideKeyboard();
                binding.layoutNan.setSelected(true);
                binding.layoutNv.setSelected(false);
                // The value "M" or "F" is sent unchanged as "sex". If neither row is tapped it
                // stays null, and judgeMessageIsSet does not look at it, so Next can be enabled
                // without a gender.
                sex = "M";
                judgeMessageIsSet();
                break;
            case  R.id.layout_nv://点击女性
                getParentActivity().hideKeyboard();
                binding.layoutNan.setSelected(false);
                binding.layoutNv.setSelected(true);
                sex = "F";
                judgeMessageIsSet();
                break;
            default:
                break;
        }
    }

    /**
     * 判断个人信息是否填写完整，设置下一步按钮是否可以点击
     */
    private void judgeMessageIsSet() {
        //昵称和行业都已填写时才可以进入下一步，点击某选项卡后，需要调用此方法
        if ((StringUtils.isEmpty(nickName) || StringUtils.isEmpty(industryId)) ) {
            // Only nickName and industryId decide the button state; avatar, gender and area are
            // optional. For example, nickName "Li" with an industry chosen enables Next, while an
            // empty nickName disables it whatever else is set.
            binding.tvNext.setEnabled(false);
        } else {
            binding.tvNext.setEnabled(true);
        }

    }

    /**
     * 拍照上传
     */
    private void startCallCamera() {
        //通过封装后的方法直接调用相机
        cameraFileUri = PictureSelectUtil.instance().getImgFileUri();
        // The target URI is stored before the camera starts because some camera results return no
        // image data, and the file at this URI is then the only source.
        PictureSelectUtil.instance().selectPicFromCamera(cameraFileUri, RegisterSetUserMessageFragment.this);
    }

    /**
     * 保存bitmap 到本地
     */
    private Uri saveBitmap(Bitmap bm, String picName) {
        // Creates a single-level directory named picName under external storage, then writes
        // avator.png into it, replacing the file from any earlier call. The quality argument has
        // no effect for PNG because PNG is lossless.
        File f = new File(Environment.getExternalStorageDirectory() + "/" + picName);
        if (!f.exists()) {
            f.mkdir();
        }
        File file = new File(f.getAbsolutePath() + "/" + "avator" + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();
            out.close();
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getContext(), "com.cyviro.smart_message.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            return uri;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 裁剪图片大小
     */
    private void startImageZoom(Uri uri) {
        // The cropped output is always written to the same "cropped" file in the app cache,
        // replacing the previous one. The crop is square and capped at 300 by 300 pixels, and its
        // result returns with Crop.REQUEST_CROP.
        Crop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), "cropped")))
                .asSquare()
                .withMaxSize(300, 300) //压缩图片为正方形
                .start(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //取消操作时，resultCode为RESULT_CANCELED
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case PictureSelectUtil.REQUEST_CODE_LOCAL://选择图片，裁剪
                if (intent != null) {
                    try {
                        Uri selectedImage = intent.getData();
                        // The gallery URI goes through childThreadGetPath, which corrects the
                        // rotation and then starts the crop.
                        childThreadGetPath(selectedImage);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                        ToastUtil.showToast(getString(R.string.photo_set_error));
                    }

                }
                break;
            case PictureSelectUtil.REQUEST_CODE_CAMERA://拍照，裁剪
                // Some cameras return only a small bitmap in the "data" extra. It is saved to a
                // file first, because the rotation and crop steps need a URI.
                if (intent != null && intent.hasExtra("data")) {
                    if (intent.hasExtra("data")) {//进行裁剪
                        try{
                            //拍照直接返回bitmap时，先保存到本地
                            Bitmap bitmap = intent.getParcelableExtra("data");
                            Uri tempPath = saveBitmap(bitmap,"temp");
                            childThreadGetPath(tempPath);
                        }catch (Exception e){
                            LogUtil.e(TAG, e.getMessage());
                            ToastUtil.showToast(getString(R.string.photo_set_error));
                        }
                    }
                } else {//使用拍照时指定的图片地址
                    // Without a "data" extra, the photo is expected at the URI chosen in
                    // startCallCamera. Both version branches below hand that same URI to
                    // childThreadGetPath.
                    LogUtil.e(TAG, "Data is null");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            childThreadGetPath(cameraFileUri);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e);
                            ToastUtil.showToast(getString(R.string.photo_set_error));
                        }
                    }else{
                        try {
                            childThreadGetPath(cameraFileUri);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                            ToastUtil.showToast(getString(R.string.photo_set_error));
                        }
                    }

                }
                break;
            case Crop.REQUEST_CROP:
                //处理返回的图片
                if (Crop.getOutput(intent) != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Crop.getOutput(intent));
                        postHeadImageFile(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("\u56fe\u7247\u88c1\u526a\u5931\u8d25");
                    }
                } else {
                    ToastUtil.showToast("\u56fe\u7247\u88c1\u526a\u5931\u8d25");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 向服务器上传图片文件
     * @param bitmap          裁剪后的图片
     */
    private void postHeadImageFile(Bitmap bitmap) {
        // The upload file path is built from the account id. For example, account "42" gives
        // external storage /ZhiXin/source/avatar/42/user_42. The mkdirs calls create any missing
        // parent directories.
        String basePath = Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/";
        File targetDir = new File(basePath);
        if(!targetDir.exists()){
            targetDir.mkdirs();
        }
        File dirs = new File(targetDir,accountId);
        if (!dirs.exists()){
            dirs.mkdirs();
        }
        String targetName = "user_" + accountId;
        File file = new File(dirs.getAbsolutePath() + File.separator + targetName);

        // The upload uses the path returned by compressImage, not the target path itself. The
        // multipart part is named "image" and keeps the file name user_<accountId>.
        String tempPath = PictureUtil.compressImage(bitmap, file.getPath(), 100);
        File compressFile = new File(tempPath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        RetrofitHandler.getService(LoginInterface.class).postImageFile(body)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(),false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> o) {
                        super.onSuccess(o);
                        // The returned data is used as the avatar URL: Glide displays it and
                        // pushMyMessage later sends it as "headImgUrl". A null data value leaves
                        // the previous avatar in place.
                        if(o.getData() != null){
                            Glide.with(getContext())
                                    .load(o.getData())
                                    .into(binding.ivTouxiangLogo);
                            avatarUrl = o.getData();
                            //判断个人信息是否已经填写完整，设置是否可以点击下一步按钮
                            judgeMessageIsSet();
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 提交修改的用戶頭像到服务器
     * @param path          压缩后的图片路径
     * @param fileUrl       服务器存储的地址
     */
    private void postHeadImage(String path, final String fileUrl) {
        Map<String, Object> map = new HashMap<>();
        UserMessage currentUser = PrefManager.getUserMessage();
        map.put("avatar", fileUrl);
        map.put("id", currentUser.getId());

        RetrofitHandler.getService(LoginInterface.class).updateUserInfo(map)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(),false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> o) {
                        super.onSuccess(o);
                        Glide.with(getContext())
                                .load(fileUrl)
                                .into(binding.ivTouxiangLogo);
                        avatarUrl = fileUrl;
                        //判断个人信息是否已经填写完整，设置是否可以点击下一步按钮
                        judgeMessageIsSet();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 开启子线程处理图片压缩和旋转角度计算等
     *
     * @param uri 图片Url
     */
    private void childThreadGetPath(final Uri uri) {
        // Stops early when the activity is finishing, so no dialog is shown on a closing window.
        // The progress dialog is created on first use and reused after that.
        if (getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
            progressDialog.setMessage("\u6b63\u5728\u5904\u7406\u56fe\u7247\u2026");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a worker thread. It resolves the URI to a file path and lets
                    // amendRotatePhoto fix the orientation, producing the path that is then
                    // cropped.
                    final String path = PhotoBitmapUtils.amendRotatePhoto(UriUtils.getPath(App.getContext(), uri), App.getContext());
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have left its activity while the worker ran, so the
                            // dialog and the crop are touched only while the activity still exists
                            // and is not finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                progressDialog.dismiss();
                                startImageZoom(UriUtils.getUri(path, "com.cyviro.smart_message", App.getContext()));
                            }
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.e(TAG, e.getMessage(), true);
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures are reported on the main thread, under the same activity
                            // check, so the dialog is always dismissed before the error toast
                            // appears.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                progressDialog.dismiss();
                                ToastUtil.showToast(getString(R.string.photo_set_error));
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * 推送个人信息
     * 城市编号ID+性别+头像地址+昵称+行业
     */
    private void pushMyMessage() {
        // areaCode and sex may still be null here, and avatarUrl may still be empty if no upload
        // succeeded. The industry goes into a list with exactly one element.
        Map<String, Object> map = new HashMap<>();

        map.put("accountId", accountId);
        map.put("eara", areaCode);
        map.put("headImgUrl", avatarUrl);
        map.put("nickName", nickName);
        map.put("sex", sex);

        List<String> industryList = new ArrayList<>();
        industryList.add(industryId);
        map.put("industryList",industryList);

        RetrofitHandler.getService(RegisterInterface.class).postOwnMessage(map).subscribe(
                new ProgressSubscriber<JsonObjectResult<RegisterInterfaceParentBean>>(getContext()) {
                    @Override
                    public void onSuccess(JsonObjectResult<RegisterInterfaceParentBean> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        getParentActivity().hideSoftKeyboard();
                        // The response code "E0001" only shows the server message, and the user
                        // stays on this screen to correct the input.
                        if(jsonObjectResult.getData().getbCode().equals("E0001")) {
                            ToastUtil.showToast(jsonObjectResult.getData().getbMsg());

                        }else {
                            //保存当前数据到本地
                            UserMessage userInfo = PrefManager.getUserMessage();
                            userInfo.setAvatar(avatarUrl);
                            userInfo.setNickName(nickName);
                            PrefManager.saveUserMessage(userInfo);
                            Intent intent = new Intent(getContext(), ContainerActivity.class);
                            intent.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeFragment.class);
                            intent.putExtra(RegisterJoinOrganizeFragment.StaticParams.getFROM_REGISTER(), true);
                            startActivity(intent);
                            getParentActivity().finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Overrides the default failure handling and shows the throwable's text as
                        // a toast.
                        ToastUtil.showToast(throwable.toString());
                    }
                }
        );
    }




    /**
     * 获取省市地区
     */
    private void getArea(final boolean isShow) {
        // There are three paths here. false fetches quietly, without a progress dialog, and only
        // fills the lists. true with filled lists opens the picker at once. true with empty lists
        // fetches behind a progress dialog and then opens the picker.
        if (!isShow) {
            RetrofitHandler.getService(RegisterInterface.class).getArea()
                    .subscribe(new DefaultSubscriber<JsonObjectResult<List<RegisterAreaResultBean>>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<List<RegisterAreaResultBean>> listJsonObjectResult) {
                            super.onSuccess(listJsonObjectResult);
                            //如果已经存在了，就清空重新赋值
                            if (pvOptions != null && pvOptions.isShowing()) {
                                list1.clear();
                                list2.clear();
                            }
                            //转移省市集合，省为父类，市为子类
                            for (RegisterAreaResultBean listData : listJsonObjectResult.getData()) {
                                list1.add(listData.getName());
                                List<String> scope2 = new ArrayList<>();
                                // A province with no children still adds an empty sub-list, which
                                // keeps list2 aligned by index with list1. For example, a province
                                // with cities A and B adds ["A","B"], and one with none adds [].
                                if (listData.getChildren() != null && listData.getChildren().size() > 0)
                                    for (RegisterAreaResultBean cityData : listData.getChildren()) {
                                        scope2.add(cityData.getName());
                                    }
                                list2.add(scope2);
                            }
                            //保存省的地址Code数据
                            areaData = listJsonObjectResult.getData();


                        }
                    });
        } else if (list1.size() != 0 && list2.size() != 0) {
            showAreaPicker();
        } else {
            RetrofitHandler.getService(RegisterInterface.class).getArea()
                    .subscribe(new ProgressSubscriber<JsonObjectResult<List<RegisterAreaResultBean>>>(getContext()) {
                        @Override
                        public void onSuccess(JsonObjectResult<List<RegisterAreaResultBean>> listJsonObjectResult) {
                            super.onSuccess(listJsonObjectResult);
                            // Both lists are cleared before refilling, so a repeated fetch
                            // replaces the names instead of adding them a second time.
                            list1.clear();
                            list2.clear();
                            //转移省市集合，省为父类，市为子类
                            for (RegisterAreaResultBean listData : listJsonObjectResult.getData()) {
                                list1.add(listData.getName());
                                List<String> scope2 = new ArrayList<>();
                                if (listData.getChildren() != null && listData.getChildren().size() > 0)
                                    for (RegisterAreaResultBean cityData : listData.getChildren()) {
                                        scope2.add(cityData.getName());
                                    }
                                list2.add(scope2);
                            }
                            //保存省的地址Code数据
                            areaData = listJsonObjectResult.getData();
                            showAreaPicker();
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            ToastUtil.showToast(throwable.toString());
                        }
                    });
        }
    }

    private void showAreaPicker() {
            // A new picker is built on every call. setSelectOptions uses chooseAreaPosition1 and
            // chooseAreaPosition2, which stay 0 in this class, so the picker always opens on the
            // first province and its first city.
            pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    areaCode = areaData.get(options1).getCode(); //省级编码
                    String address = areaData.get(options1).getName();
                    //判断有没有二级，若存在，获置为市级编码
                    if (areaData.get(options1).getChildren() != null && areaData.get(options1).getChildren().size() > 0) {
                        areaCode = areaData.get(options1).getChildren().get(options2).getCode();
                        address = address + "\u2014" + areaData.get(options1).getChildren().get(options2).getName();
                    }
                    //设置地址
                    binding.tvChooseArea.setText(address); //设置地址
                    judgeMessageIsSet();//判断个人信息是否已经填写完整，设置是否可以点击下一步按钮
                }
            }).setLayoutRes(R.layout.dialog_register_choose_area, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    ImageView iconImg = (ImageView) v.findViewById(R.id.img_icon);
                    TextView tvChoosedArea = (TextView) v.findViewById(R.id.tv_choosed_area);
                    // The current-location row is shown only after the location callback has set
                    // currentPosition.
                    if (StringUtils.isEmpty(currentPosition)) {
                        iconImg.setVisibility(View.GONE);
                        tvChoosedArea.setVisibility(View.GONE);
                    } else {
                        iconImg.setVisibility(View.VISIBLE);
                        tvChoosedArea.setVisibility(View.VISIBLE);
                        tvChoosedArea.setText("\u60a8\u5f53\u524d\u7684\u4f4d\u7f6e\uff1a" + currentPosition);

                    }
                    // 当前位置点击选项
                    tvChoosedArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Applies the located area directly and closes the picker without
                            // going through onOptionsSelect.
                            areaCode = currentAreaCode;//当前地址code
                            binding.tvChooseArea.setText(currentPosition);//设置地址
                            pvOptions.dismiss();
                        }
                    });

                    TextView ivCancel = (TextView) v.findViewById(R.id.tv_close);
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires onOptionsSelect with the wheel positions that are
                            // showing, then the picker is closed.
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvOptions.dismiss();
                        }
                    });
                }
            }).setContentTextSize(21).isCenterLabel(false).setCyclic(false, false, false)
                    .setSelectOptions(chooseAreaPosition1, chooseAreaPosition2)
                    .setOutSideCancelable(true)//可点击外部消失
                    .setItemVisibleCount(5)
                    .isRestoreItem(true)
                    .build();
            // A two-level picker: the second wheel shows list2's entry for the province chosen in
            // the first wheel.
            pvOptions.setPicker(list1, list2);
            pvOptions.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isResumed) {
            // The permission check runs 300 ms after the first resume. If permission is already
            // held, it restarts the client that initView created. Otherwise it requests permission
            // with APPLY_MORE_PERMISSIONS_CODE.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PermissionUtil.checkPermissions(getContext(), permissions)) {
                        initLocation(true);
                    } else {
                        PermissionUtil.applyPermission(RegisterSetUserMessageFragment.this, permissions, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
                    }
                }
            }, 300);

            isResumed = true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //应用的权限检查需要在onRequestPermissionsResult做
        if (requestCode == ConstantUtil.APPLY_PERMISSION_CAMERA_CODE) {
            // The three request codes each join the readable names of the denied permissions with
            // a separator, skipping empty names after the first. For example, denying both
            // location permissions gives "name1" + separator + "name2". An empty result array is
            // ignored.
            if (grantResults.length != 0) {//防止权限取消时，返回的result.length=0，防止数组下标越界
                boolean rejectPermission = false;
                String rejectPermissionName = "";
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        rejectPermission = true;
                        String name = PermissionUtil.getPermissionName(permissions[i]);
                        if (StringUtils.isEmpty(rejectPermissionName)) {
                            rejectPermissionName = name;
                        } else {
                            rejectPermissionName = rejectPermissionName + (StringUtils.isEmpty(name) ? "" : "\u3001" + name);
                        }
                    }
                }
                if (rejectPermission) {
                    // A denied camera permission opens a dialog that leads to the system settings,
                    // and a toast is shown if the user cancels it.
                    PermissionUtil.openPhonePermissionSetDialog(this, rejectPermissionName, ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                        @Override
                        public void cancel(String rejectPermissionName) {
                            ToastUtil.showToast(rejectPermissionName + "\u6743\u9650\u672a\u5f00\u542f\uff0c\u62cd\u7167\u529f\u80fd\u65e0\u6cd5\u4f7f\u7528");
                        }
                    });
                }
            }
        } else if (requestCode == ConstantUtil.APPLY_MORE_PERMISSIONS_CODE) {
            if (grantResults.length != 0) {//防止权限取消时，返回的result.length=0，防止数组下标越界
                boolean rejectPermission = false;
                String rejectPermissionName = "";
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        rejectPermission = true;
                        String name = PermissionUtil.getPermissionName(permissions[i]);
                        if (StringUtils.isEmpty(rejectPermissionName)) {
                            rejectPermissionName = name;
                        } else {
                            rejectPermissionName = rejectPermissionName + (StringUtils.isEmpty(name) ? "" : "\u3001" + name);
                        }
                    }
                }
                if (rejectPermission) {
                    ToastUtil.showToast("\u6743\u9650\u6743\u9650\u672a\u5f00\u542f\uff0c\u65e0\u6cd5\u5b9a\u4f4d\u60a8\u5f53\u524d\u4f4d\u7f6e");
                } else {
                    // Location starts only when every requested permission was granted. Any denial
                    // shows a toast instead.
                    initLocation(true);
                }
            }
        }else if (requestCode == ConstantUtil.APPLY_PERMISSION_STORAGE_CODE){
            if (grantResults.length != 0) {//防止权限取消时，返回的result.length=0，防止数组下标越界
                boolean rejectPermission = false;
                String rejectPermissionName = "";
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        rejectPermission = true;
                        String name = PermissionUtil.getPermissionName(permissions[i]);
                        if (StringUtils.isEmpty(rejectPermissionName)) {
                            rejectPermissionName = name;
                        } else {
                            rejectPermissionName = rejectPermissionName + (StringUtils.isEmpty(name) ? "" : "\u3001" + name);
                        }
                    }
                }
                if (rejectPermission) {
                    ToastUtil.showToast("\u6743\u9650\u6743\u9650\u672a\u5f00\u542f\uff0c\u65e0\u6cd5\u9009\u62e9\u5934\u50cf");
                }else {
                    //弹出选择上传头像对话框
                    pictureDialog = new UploadPictureDialog(getContext());
                    //适配屏幕宽带
                    WindowManager.LayoutParams params = pictureDialog.getWindow().getAttributes();
                    params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                    pictureDialog.getWindow().setAttributes(params);
                    pictureDialog.setBtnClickListener(this);
                    pictureDialog.show();
                }
            }
        }



    }

    // 初始化并开始定位
    private void initLocation(boolean mIsStart) {
        // When location services are off, the user is asked to turn them on. Setup continues
        // either way.
        if (!PermissionUtil.hasOpenLocationService(getContext())) {
            PermissionUtil.openLocationService(this, true, null);
        }
        // A restart reuses the existing client and listener. Only the first call, or a call with
        // false, builds a new client.
        if (mIsStart && mLocClient != null) {
            mLocClient.restart();
            return;
        }
        // 声明LocationClient类
        myListener = new MyLocationListener();
        mLocClient = new LocationClient(getContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all"); // 返回的定位结果包含地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式 高精度、仅设备、仅网络  模式
        option.setIsNeedLocationDescribe(true); // 返回位置语义化信息
        option.setIsNeedLocationPoiList(true); // 返回周边地址信息
        option.setIgnoreKillProcess(false);//若设置为true,则的定位服务不会被杀死。
        option.setIsNeedAddress(true);  // 返回的定位结果包含地址信息
        mLocClient.setLocOption(option); // 设置locationClientOption
        mLocClient.start(); // 开始定位
    }



    /**
     * 定位结果回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result is ignored and the client keeps running. Otherwise the client is
            // stopped, so each start yields one fix.
            if (location == null) {
                return;
            }
            mLocClient.stop();
            String city = location.getCity();
            String province = location.getProvince();
            String district = location.getDistrict();
            if (province == null) {
                return;
            }
            // Overwrites areaCode too, so a fix that arrives after the user picked an area
            // replaces that choice. A missing province leaves everything unchanged.
            currentAreaCode = location.getCityCode();//城市编码
            areaCode = currentAreaCode;
            // When province and city are equal, the text is province-district. For example,
            // province "X", city "X" and district "Y" give "X-Y". Otherwise the text is city
            // followed by province.
            if (province.equals(city)) {
                currentPosition = province + "-" + district;
            } else {
                currentPosition = city + "-" + province;
            }
            binding.tvChooseArea.setText(currentPosition);
        }
    }
    /**
     * Called once from initView and has nothing to do.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // Removes any pending delayed permission check, and unregisters and stops the location
        // client before the fragment is destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
