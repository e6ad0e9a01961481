/*
 * Adds a location button to the chat extension and turns a point chosen on the map into a
 * LocationMessage for the current conversation. onClick stores the conversation type and target
 * id. It then either starts BaiduMapChoosePositionActivity under REQUEST_LOCATION or asks the
 * extension to request the location permissions, with this object as the callback. The permission
 * callback and onAppPermissionSetUiResult lead back to the same start step, each first checking
 * that the device location service is on and otherwise offering to open it. onActivityResult reads
 * the two stored fields, so onClick must have run on this instance before a result arrives.
 */
package com.im.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.im.base.RongIM;
import com.im.dialogue.RongExtension;
import com.im.plugin.location.BaiduMapChoosePositionActivity;
import com.zg.IM.R;
import com.zg.android_utils.util_common.DialogClickResultInterface;
import com.zg.android_utils.util_common.PermissionUtil;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import util.StringUtils;
import util.toast.ToastUtil;

public class DefaultLocationPlugin implements IPluginModule, IPluginRequestPermissionResultCallback{

    /**
     * onActivityResult acts only on results that carry this code, together with RESULT_OK and a
     * non-null intent.
     */
    private static final int REQUEST_LOCATION = 26;
    /**
     * Set on every click and read in onActivityResult instead of asking the extension again, so
     * both are null until onClick has run.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.location_button_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.location);
    }

    @Override
    public void onClick(final Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Coarse location, fine location and network state are checked as one set, and
        // PermissionUtil.checkPermissions must pass for the whole set before the picker can open.
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE};
        // The permissions are granted, but a second gate checks the system location switch,
        // because the app permission and that switch are separate.
        if (PermissionUtil.checkPermissions(currentFragment.getActivity(),permissions)) {
            if(PermissionUtil.hasOpenLocationService(currentFragment.getContext())){
                startLocationActivity(currentFragment, extension);
            }else{
                // The location service is off, so a dialog offers to turn it on. Cancelling only
                // shows a toast, and this method starts nothing further in either case.
                PermissionUtil.openLocationService(currentFragment, true, new DialogClickResultInterface() {
                    @Override
                    public void isCancel() {
                        ToastUtil.showToast("位置服务未开启，位置功能无法使用");
                    }
                });
            }
            // Returning here keeps the permission request below from running when the permissions
            // are already held.
            return;
        }
        // Request code 255 is passed on, but onRequestPermissionResult never reads it and relies
        // only on grantResults.
        extension.requestPermissionForPluginResult(permissions, 255, null, this);
    }

    private void startLocationActivity(final Fragment currentFragment, RongExtension extension) {
        extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), BaiduMapChoosePositionActivity.class), REQUEST_LOCATION, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen point goes to the conversation open at click time, with the map snapshot (base64) as extra.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            // Missing latitude or longitude extras fall back to 0, and the address is whatever
            // string the intent holds.
            LocationMessage location = LocationMessage.obtain(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
                    data.getStringExtra("address"), null);
            location.setExtra(data.getStringExtra("extra"));
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, location), null, null, null);
        }
    }

    @Override
    public void onRequestPermissionResult(final Fragment currentFragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array means the request was interrupted, so nothing is
        // started.
        if(grantResults.length == 0){
            return;
        }
        // Builds one list of the denied permissions joined by 、. If coarse and fine are both
        // denied and PermissionUtil names them X and Y, permissionStr ends as X、Y. An empty name
        // adds no separator, and while permissionStr is still empty the next name becomes its
        // start.
        if(grantResults.length != 0){
            String permissionStr = "";
            boolean isAlter = false;
            for(int i = 0 ; i < grantResults.length ; i++){
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    String permissionNames = PermissionUtil.getPermissionName(permissions[i]);
                    if(StringUtils.isEmpty(permissionStr)){
                        permissionStr = permissionNames;
                    }else{
                        permissionStr = permissionStr + (StringUtils.isEmpty(permissionNames) ? "" : ("、"+permissionNames));
                    }
                    isAlter = true;
                }
            }
            // A single denial is enough to show the failure alert and stop, so the picker opens
            // only when every entry in grantResults was granted.
            if(isAlter){
                extension.showRequestPermissionFailedAlter(permissionStr,null,this);
                return;
            }
        }
        // Every permission was granted, so the same location-service gate as in onClick runs
        // before the picker starts.
        if(PermissionUtil.hasOpenLocationService(currentFragment.getContext())){
            startLocationActivity(currentFragment, extension);
        }else{
            PermissionUtil.openLocationService(currentFragment, true, new DialogClickResultInterface() {
                @Override
                public void isCancel() {
                    ToastUtil.showToast("位置服务未开启，位置功能无法使用");
                }
            });
        }
    }

    @Override
    public void onAppPermissionSetUiResult(final Fragment currentFragment, RongExtension extension, int requestCode) {
        // Rechecks the same three permissions without making a new request. If they still do not
        // pass, the method ends silently.
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE};
        if (PermissionUtil.checkPermissions(currentFragment.getActivity(),permissions)) {
            if(PermissionUtil.hasOpenLocationService(currentFragment.getContext())){
                startLocationActivity(currentFragment, extension);
            }else{
                PermissionUtil.openLocationService(currentFragment, true, new DialogClickResultInterface() {
                    @Override
                    public void isCancel() {
                        ToastUtil.showToast("位置服务未开启，位置功能无法使用");
                    }
                });
            }
        }
    }
}
