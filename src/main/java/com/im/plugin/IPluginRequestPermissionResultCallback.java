/*
 * Permission callbacks a plugin implements: one receives the grant results of a request it made,
 * the other receives a later call that carries no grant results.
 */
package com.im.plugin;

import android.support.v4.app.Fragment;

import com.im.dialogue.RongExtension;

/**
 * 权限申请的回调
 */
public interface IPluginRequestPermissionResultCallback {

    void onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, String[] permissions, int[] grantResults);

    void onAppPermissionSetUiResult(Fragment fragment, RongExtension rongExtension, int requestCode);
}
