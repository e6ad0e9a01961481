/*
 * Adds a gallery button that opens ImageSelectorActivity for up to nine images or videos and sends
 * each selected item to the current conversation. onClick saves the conversation and checks the
 * two storage permissions. It either starts the selector under request code 23 or asks the
 * extension for them with APPLY_MORE_PERMISSIONS_CODE, passing extension.imagePluginPosition each
 * time. The permission callbacks reopen the selector with the same extras once nothing is denied.
 * onActivityResult reads the select_result list and sends each entry on its own, with videos and
 * images going through separate SendMultimediaManager calls.
 */
package com.im.plugin.extension_plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.im.dialogue.RongExtension;
import com.im.manager.SendMultimediaManager;
import com.im.plugin.IPluginModule;
import com.im.plugin.IPluginRequestPermissionResultCallback;
import com.zg.IM.R;
import com.zg.android_utils.imageselector.ImageSelectorActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.util_common.PermissionUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.ConstantUtil;
import util.StringUtils;

public class ImagePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    /**
     * Set in onClick and read in onActivityResult, so both are null until a click has happened.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.image_choose_button_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.image1);
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.checkPermissions(fragment.getContext(),permissions)) {
            // Selector setup: at most nine items, videos listed, multiple selection, a send action
            // shown and nothing preselected. The same extras are repeated in the other two start
            // paths, so any change must be made in all three.
            Intent intent = new Intent(fragment.getActivity(), ImageSelectorActivity.class);
            intent.putExtra("max_select_count", 9);
            intent.putExtra("is_show_video", true);
            intent.putExtra("is_single", false);
            intent.putExtra("is_show_send", true);
            intent.putStringArrayListExtra("selected", null);
            extension.startActivityForPluginResult(intent, 23, extension.imagePluginPosition, this);
            return;
        }
        extension.requestPermissionForPluginResult(permissions, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE, extension.imagePluginPosition, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 23 is handled; any other code falls through the switch with no effect.
        switch (requestCode) {
            case 23:
                if (data == null) {
                    return;
                }
                // The serialized extra is cast without a check, and a missing or empty list
                // returns before anything is sent.
                List<Image> list = (ArrayList<Image>) data.getSerializableExtra("select_result");
                if (list == null || list.size() == 0) {
                    return;
                }
                for (Image image : list) {
                    if (image.isVideo()) {
                        SendMultimediaManager.getInstance().sendVideoWithOSS(conversationType, targetId, image, false, null);
                    } else {
                        SendMultimediaManager.getInstance().sendImagesWithOSS(conversationType, targetId, Collections.singletonList(Uri.parse(image.getPath().startsWith("file://") ? image.getPath() : "file://" + image.getPath())), false, null);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionResult(final Fragment currentFragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array means the request was interrupted, so nothing is
        // started.
        if(grantResults.length == 0){
            return;
        }
        if(grantResults.length != 0){
            String permissionStr = "";
            boolean isAlter = false;
            // Collects the names of the denied permissions joined by 、, giving W、R when both are
            // denied with those names. An empty name adds nothing.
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
            // Any denial shows the alert with the plugin position and stops here.
            if(isAlter){
                extension.showRequestPermissionFailedAlter(permissionStr,extension.imagePluginPosition,this);
                return;
            }
        }
        Intent intent = new Intent(currentFragment.getActivity(), ImageSelectorActivity.class);
        intent.putExtra("max_select_count", 9);
        intent.putExtra("is_show_video", true);
        intent.putExtra("is_single", false);
        intent.putExtra("is_show_send", true);
        intent.putStringArrayListExtra("selected", null);
        extension.startActivityForPluginResult(intent, 23, extension.imagePluginPosition, this);
    }

    @Override
    public void onAppPermissionSetUiResult(Fragment fragment, RongExtension extension, int requestCode) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Rechecks both storage permissions without a new request. The selector opens only if they
        // now pass; otherwise the method does nothing.
        if (PermissionUtil.checkPermissions(fragment.getActivity(), permissions)) {
            Intent intent = new Intent(fragment.getActivity(), ImageSelectorActivity.class);
            intent.putExtra("max_select_count", 9);
            intent.putExtra("is_show_video", true);
            intent.putExtra("is_single", false);
            intent.putExtra("is_show_send", true);
            intent.putStringArrayListExtra("selected", null);
            extension.startActivityForPluginResult(intent, 23, extension.imagePluginPosition, this);
        }
    }
}
