/*
 * Runs the capture screen of the hand-clap flow: a camera view that is stamped with the current
 * location and server time, and gated on a set of runtime permissions. The first onResume waits
 * 400 ms and then checks permissions. If all are granted it runs initView(), initLocation() and
 * getNowTime(). If not, onRequestPermissionsResult and onActivityResult run those same steps after
 * the user answers or comes back from system settings. Captured photos are saved asynchronously.
 * Their local paths arrive as EventBus events and are written into the parent activity's image
 * list. The right button opens the edit screen only once every photo in that list has a local
 * path.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.HandClapTakePictureBinding;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.HandClapImageOperateBean;
import com.cyviro.smart_message.widget.sui_shou_pai.listener.HandClapCameraListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.SystemInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.take_picture_video.ChooseLocationByBoundaryActivity;
import com.zg.android_utils.take_picture_video.listener.ClickListener;
import com.zg.android_utils.take_picture_video.listener.ReturnListener;
import com.zg.android_utils.util_common.DateUtil;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.android_utils.util_common.QueckClickUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.ConstantUtil;
import util.StringUtils;
import util.toast.ToastUtil;

/**
 *  随手拍 拍摄
 */
public class HandClapTakePictureFragment extends HandClapBaseFragment {
    /**
     * Inflated only once in initView(inflater, container) and reused when the view is rebuilt, so
     * the camera view and its listeners survive; every other method assumes it is non-null.
     */
    private HandClapTakePictureBinding binding;
    public MyLocationListener myListener;
    private LocationClient mLocClient;

    /**
     * Request code for the location picker; onActivityResult matches it together with RESULT_OK.
     */
    private int locationChooseCode = 110;

    /**
     * Carries the delayed permission check posted in onResume; onDestroy removes its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Checked and requested as one group; onRequestPermissionsResult singles out network state and
     * coarse location so time and location can still start on a partial denial.
     */
    private String[] permissions = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE};

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The null check makes inflation happen once, so the status-bar padding and the return
        // listener are also set only once.
        if(binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.hand_clap_take_picture, container, false);
            binding.llInfo.setPadding(0, ImmersionBar.getStatusBarHeight(getParentActivity()),0,0);
            binding.jcameraview.setHandClapImageList(getParentActivity().getHandClapImageList());
            binding.jcameraview.setReturnListener(new ReturnListener() {
                @Override
                public void onReturn() {
                    // Repeated fast taps are ignored so the activity is not finished twice.
                    if (QueckClickUtil.isFastClick()) return;
                    getParentActivity().finish();
                }
            });
        }
        return binding;
    }

    /**
     * Configures the camera view and must run only after permissions are granted. It can be
     * reached from onResume, from onRequestPermissionsResult or from onActivityResult. It also
     * registers this fragment on EventBus, which onEventMainThread depends on and onDestroy
     * undoes.
     */
    private void initView(){
        binding.jcameraview.setFeatures(259);
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/" );
        binding.jcameraview.setSaveVideoPath( file.getAbsolutePath());

        binding.jcameraview.setJCameraLisenter(new HandClapCameraListener() {
            @Override
            public void captureSuccess(HandClapImageOperateBean handClapImageOperateBean) {
                // The photo is handed to the save manager and its local path stays empty until
                // onEventMainThread fills it; the right-button check below waits for that.
                binding.jcameraview.setFeatures(257);
                BitMapSaveToSDCardManager.getInstance().saveBitMap(handClapImageOperateBean);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                binding.jcameraview.setFeatures(258);
            }
        });
        binding.jcameraview.setPostVideo();
        binding.jcameraview.onResume();

        // Only beans with form type "0" (photos) gate this button; videos neither count as a
        // picture nor block it. Example: the list holds one video and one photo with no local
        // path, so hasPic is true and cacheFinish is false. The dialog is shown and no switch
        // happens until a save event arrives.
        binding.jcameraview.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                if(getParentActivity().getHandClapImageList().size() > 0){
                    boolean hasPic = false;
                    boolean cacheFinish = true;
                    for (HandClapImageOperateBean bean : getParentActivity().getHandClapImageList()){
                        if(bean.getMediaBean().getFormType().equals("0") && StringUtils.isEmpty(bean.getMediaBean().getLocalMediaPath())){//照片未缓存成功
                            cacheFinish = false;
                        }
                        if(bean.getMediaBean().getFormType().equals("0")){//有照片
                            hasPic = true;
                        }
                    }
                    if(hasPic && cacheFinish){//有图,而且全部缓存成功
                        switchFragment(new HandClapPictureEditFragment(),true);
                    }else{
                        // A list with only videos also reaches this toast, because hasPic stays
                        // false.
                        if(!hasPic){
                            ToastUtil.showToast("请拍摄一张实时照片或视频");
                        }
                        if(!cacheFinish){
                            // The dialog is not cancelable, so only onEventMainThread dismisses
                            // it, once an event reports allSaveFinish.
                            progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
                            progressDialog.setMessage("正在缓存图片…");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        }
                    }
                }else{
                    ToastUtil.showToast("请拍摄一张实时照片或视频");
                }
            }
        });


        EventBus.getDefault().register(this);
    }

    /**
     * 初始化定位
     * @param checkNetWork  true：已有定位客户端时直接重新定位
     */
    private void initLocation(boolean checkNetWork) {
        // If the location service is off, the user is prompted to turn it on, but setup continues
        // anyway. onActivityResult treats request LOCATION_SERVICE_CODE as the return from the GPS
        // settings.
        if(!PermissionUtil.hasOpenLocationService(getContext())){
            PermissionUtil.openLocationService(HandClapTakePictureFragment.this,true, null);
        }

        // When a client already exists and a re-locate is asked for, it restarts and returns
        // early. This skips a second click subscription and a second client. A true flag with no
        // client yet still falls through to full setup.
        if(checkNetWork && mLocClient != null){
            mLocClient.restart();
            return;
        }
        // Only the first click in any 3-second window opens the picker; the picked text comes back
        // through onActivityResult.
        RxView.clicks(binding.btnLocationList)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void forecastTaskCard) {
                        Intent intent = new Intent(getContext(), ChooseLocationByBoundaryActivity.class);
                        startActivityForResult(intent,locationChooseCode);
                    }
                });
        // The listener stops the client after the first non-null fix, so each start or restart
        // yields a single location update.
        myListener = new MyLocationListener();
        mLocClient = new LocationClient(getContext());
        //声明LocationClient类
        mLocClient.registerLocationListener(myListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//是否打开gps，因为打开gps后定位精准
        option.setCoorType("bd09ll");//设置坐标类型，不设置的话默认是gcj02
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，此模式下，既使用GPS，也使用网络
        option.setIsNeedLocationDescribe(true);//设置是否需要位置描述，可以配合setaddrtype一起使用，可以用来确定你所处的位置
        option.setIsNeedLocationPoiList(true);//设置是否需要获取poi结果，可以配合setaddrtype一起使用，可以获取所处的位置的poi
        option.setIgnoreKillProcess(false);//设置退出时停止定位服务
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 获取系统时间
     */
    private void getNowTime() {
        // The server timestamp is used instead of the device clock. Empty data and failures leave
        // the label and parent time unchanged, since onFail does nothing.
        RetrofitHandler.getService(SystemInterface.class).getNowTime().subscribe(new DefaultSubscriber<JsonObjectResult<String>>(){
            @Override
            public void onSuccess(JsonObjectResult<String> result) {
                super.onSuccess(result);
                if(!StringUtils.isEmpty(result.getData())){
                    // The same formatted string goes to the parent activity, the label and the
                    // camera view, so all three agree.
                    String time = DateUtil.timeStamp2Date(Long.parseLong(result.getData()));
                    getParentActivity().setSystemTime(time);
                    binding.tvTime.setText(time);
                    binding.jcameraview.setTimeStr(time);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }


    /**
     * 设置定位显示文字位置
     * @param  locationStr 位置文字
     */
    public void setLocationTxt(String locationStr) {
        // Making the picker button visible lets the user correct the shown text.
        binding.tvLocation.setText(locationStr);
        binding.btnLocationList.setVisibility(View.VISIBLE);
    }


    /**
     * The first resume runs the permission check and setup. Later resumes refresh the camera
     * view's box state and open the camera again.
     */
    private boolean isResumed = false;
    @Override
    public void onResume() {
        super.onResume();
        // Bars are hidden on every resume, not just the first.
        ImmersionBar.with(getParentActivity()).hideBar(BarHide.FLAG_HIDE_BAR).init();
        if(!isResumed){
            // Runs only for the first resume; it holds permission check and setup.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(PermissionUtil.checkPermissions(getContext(), permissions)){
                        initView();
                        initLocation(false);
                        getNowTime();
                    }else{
                        PermissionUtil.applyPermission(HandClapTakePictureFragment.this,permissions,ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
                    }
                }
            },400);
            // The flag is set before the delayed runnable runs. A resume within those 400 ms takes
            // the else branch, where binding already exists from initView(inflater, container).
            isResumed =true;
        }else{
            // The camera view is reopened after onPause closed it.
            binding.jcameraview.setBoxShowState();
            binding.jcameraview.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.jcameraview.onPause();
    }

    @Override
    public void onDestroy() {
        // Stopping location, dropping the pending delayed check and unregistering keep callbacks
        // from reaching a destroyed fragment.
        if (null != mLocClient) {
            mLocClient.stop();
        }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the text by joining city, district, street and the first POI name with no separator,
     * skipping empty parts. Example: city "A", district "B", empty street and POI "C" give "ABC".
     * An all-empty result leaves the previous location untouched. tvLocation is not updated here;
     * only the parent activity and camera view are.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                // Stopping on the first fix keeps later updates from overwriting a location the
                // user may pick by hand.
                mLocClient.stop();
                StringBuffer locationSb = new StringBuffer();
                if(!StringUtils.isEmpty(location.getCity())){
                    locationSb.append(location.getCity());
                }
                if(!StringUtils.isEmpty(location.getDistrict())){
                    locationSb.append(location.getDistrict());
                }
                if(!StringUtils.isEmpty(location.getStreet())){
                    locationSb.append(location.getStreet());
                }

                if(location.getPoiList() != null && location.getPoiList().size() != 0){
                    if(!StringUtils.isEmpty(((Poi) location.getPoiList().get(0)).getName())){
                        locationSb.append(((Poi) location.getPoiList().get(0)).getName());
                    }
                }

                String locationStr = locationSb.toString();
                if(!StringUtils.isEmpty(locationStr)){
                    getParentActivity().setLocation(locationStr);
                    binding.jcameraview.setLocationStr(locationStr);
                }
            }
        }
    }

    /**
     * Shared by the right-button click, which shows it, and the save event handler, which
     * dismisses it.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;

    public void onEventMainThread(Event.HandClapSaveBitMapEvent event) {
        for (HandClapImageOperateBean bean : getParentActivity().getHandClapImageList()){
            // Only the first photo whose media name matches the event gets the path; video entries
            // are skipped.
            if(bean.getMediaBean().getFormType().equals("0") && bean.getMediaBean().getMediaName().equals(event.name)){//从列表中找到这张照片,设置本地缓存地址
                bean.getMediaBean().setLocalMediaPath(event.path);
                break;
            }
        }

        if(event.allSaveFinish){
            // The switch happens only if the dialog is showing, meaning the user already tapped
            // the right button while caching. Otherwise the next tap finds every path filled and
            // switches directly.
            if(progressDialog !=null && progressDialog.isShowing()){
                progressDialog.dismiss();
                switchFragment(new HandClapPictureEditFragment(),true);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from an interrupted request, changes nothing.
        if(grantResults.length != 0){
            String result = "";
            boolean isFail = false;
            boolean hasNetworkPer = false;
            boolean hasCoarsePer = false;
            for (int i = 0, len = grantResults.length; i < len; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    String permissionName = PermissionUtil.getPermissionName(permissions[i]);
                    isFail = true;
                    // The first denied name is taken as is; later names are joined with "、", and
                    // empty later names are skipped.
                    if(!StringUtils.isEmpty(result)){
                        result += (StringUtils.isEmpty(permissionName) ? "" : "、" + permissionName);
                    }else{
                        result = permissionName;
                    }
                }else{
                    if(permissions[i].equals( Manifest.permission.ACCESS_NETWORK_STATE)){
                        hasNetworkPer = true;
                    }
                    if(permissions[i].equals( Manifest.permission.ACCESS_COARSE_LOCATION)){
                        hasCoarsePer = true;
                    }
                }
            }
            // On partial denial, features whose permission was granted still start. Cancelling the
            // settings dialog closes the activity.
            if(isFail){
                // On partial denial the time and location still start if their permissions were
                // granted, but the camera view is not set up.
                if(hasNetworkPer){
                    getNowTime();
                }
                if(hasCoarsePer){
                    initLocation(false);
                }
                // Going to settings returns through onActivityResult with
                // OPPEN_PHONE_PERMISSION_SET_CODE.
                PermissionUtil.openPhonePermissionSetDialog(HandClapTakePictureFragment.this, result, ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE,  new PermissionUtil.PermissionDialogCancelResult(){
                    @Override
                    public void cancel(String permissionMsg) {
                        ToastUtil.showToast( permissionMsg + "权限未开启，随手拍功能无法使用");
                        getParentActivity().finish();
                    }
                });
            }else{
                initView();
                initLocation(false);
                getNowTime();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked text is stored in the parent activity only. A non-OK result, null data or an
        // empty "location" extra leaves it unchanged.
        if (requestCode == locationChooseCode && resultCode == Activity.RESULT_OK) {//定位
            if(data != null){
                String chooseLocationSr = data.getStringExtra("location");
                if(!StringUtils.isEmpty(chooseLocationSr)){
                    getParentActivity().setLocation(chooseLocationSr);
                }
            }
        }else if (requestCode == ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE) {//系统设置打开权限的回调
            // All permissions are checked again. initLocation(true) restarts a client that may
            // already exist from the partial-denial path instead of creating a second one.
            if(PermissionUtil.checkPermissions(getContext(), permissions)){
                initView();
                initLocation(true);
                getNowTime();
            }else{
                ToastUtil.showToast( "随手拍使用权限未开启，功能无法使用");
                getParentActivity().finish();
            }
        }else if (requestCode == ConstantUtil.LOCATION_SERVICE_CODE) {//系统设置打开GPS的回调
            // Returning from the location-service settings restarts the client if one exists, or
            // else does full location setup.
            initLocation(true);
        }
    }
}
