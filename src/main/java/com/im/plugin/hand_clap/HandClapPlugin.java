/*
 * Adds a "free to shoot" entry to the chat extension panel by supplying its icon and title, and on
 * a tap opens a camera screen only once all seven listed permissions are held. onClick either
 * starts the screen at once or asks the extension to request the permissions, passing this object
 * as the callback. onRequestPermissionResult then either starts the screen or passes the names of
 * the denied permissions to the extension's alert. onAppPermissionSetUiResult checks the same list
 * again and starts the screen only if every permission is now granted. onActivityResult does
 * nothing.
 */
package com.im.plugin.hand_clap;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.im.dialogue.RongExtension;
import com.im.plugin.IPluginModule;
import com.im.plugin.IPluginRequestPermissionResultCallback;
import com.zg.IM.R;
import com.zg.android_utils.util_common.PermissionUtil;

import util.ConstantUtil;
import util.StringUtils;

/**
 * 自由拍
 */
public class HandClapPlugin implements IPluginModule,IPluginRequestPermissionResultCallback{
    @Override
    public Drawable obtainDrawable(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.hand_clap_button_selector);
        return drawable;
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.free_to_shoot);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The same list appears again in onAppPermissionSetUiResult, so change both together or
        // the later check will not match what was requested.
        String[] hasPermission = new String[]{   //以下为安卓权限管理，这里还需要做相关的权限请求处理才能使用
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,   //麦克风
                Manifest.permission.ACCESS_NETWORK_STATE};
        boolean granted = PermissionUtil.checkPermissions(currentFragment.getContext(), hasPermission);
        if (granted) {
            // The screen is found by an implicit action, so its intent filter must declare exactly
            // this string; for package "a.b" the action is "a.b.handClapMainActivity".
            Intent intent = new Intent(""+currentFragment.getContext().getPackageName()+".handClapMainActivity");
            currentFragment.getContext().startActivity(intent);
        }else{
            // The request code comes back in onRequestPermissionResult, which does not check it.
            extension.requestPermissionForPluginResult(hasPermission, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE, null, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // notGrant records whether any permission was denied, and permission collects their
        // display names for the alert.
        boolean notGrant=false;
        String permission="";
        // An empty result array means the request was cancelled, so the screen is not started.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults.length != 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i]==PackageManager.PERMISSION_DENIED){
                    // Index i pairs permissions with grantResults. The first denied name starts
                    // the string and later ones are appended after "、", with empty names skipped,
                    // so camera and microphone denied give "name1、name2". If the first name is
                    // empty, the next one is taken without a separator.
                    String name = PermissionUtil.getPermissionName(permissions[i]);
                    if (StringUtils.isEmpty(permission))
                        permission=name;
                    else
                        permission+=StringUtils.isEmpty(name)?"":"、"+name;
                    notGrant=true;
                }
            }
            if (notGrant) {
                // The return keeps the screen from opening while any permission is denied.
                extension.showRequestPermissionFailedAlter(permission, null, this);
                return;
            }
        }
        // Reached only when every entry in grantResults is granted.
        Intent intent = new Intent(""+fragment.getContext().getPackageName()+".handClapMainActivity");
        fragment.getContext().startActivity(intent);
    }

    @Override
    public void onAppPermissionSetUiResult(Fragment fragment, RongExtension extension, int requestCode) {
        String[] hasPermission = new String[]{   //以下为安卓权限管理，这里还需要做相关的权限请求处理才能使用
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,   //麦克风
                Manifest.permission.ACCESS_NETWORK_STATE};
        boolean granted = PermissionUtil.checkPermissions(fragment.getActivity(), hasPermission);
        // If anything is still missing, nothing happens here and no new request is made.
        if (granted) {
            Intent intent = new Intent(""+fragment.getContext().getPackageName()+".handClapMainActivity");
            fragment.getContext().startActivity(intent);
        }
    }
}
