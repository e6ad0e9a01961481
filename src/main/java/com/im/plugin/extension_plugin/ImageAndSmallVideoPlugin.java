/*
 * Adds a capture button that opens TakePhotoGraphActivity for a photo or short video and sends the
 * captured file to the current conversation. onClick saves the conversation, then checks camera,
 * storage, location and audio permissions together. It either starts capture under request code 24
 * or has the extension request the permissions with APPLY_MORE_PERMISSIONS_CODE. Every start and
 * every request passes extension.imageAndSmallVideoPluginPosition along with this callback.
 * onActivityResult wraps the returned path in an Image and routes it to the video or image upload
 * in SendMultimediaManager.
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
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.take_picture_video.TakePhotoGraphActivity;
import com.zg.android_utils.util_common.PermissionUtil;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.Collections;

import util.ConstantUtil;
import util.StringUtils;

public class ImageAndSmallVideoPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    /**
     * These are package-private, set in onClick and read when the capture result comes back.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.image_video_take_button_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.attach_take_pic);
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // All six permissions are checked as one set, so lacking any one of them, including
        // location or audio, sends the flow to the permission request.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO};
        if (PermissionUtil.checkPermissions(fragment.getActivity(),permissions)) {
            Intent intent = new Intent(fragment.getActivity(), TakePhotoGraphActivity.class);
            intent.putExtra("take_photo_video", true);
            extension.startActivityForPluginResult(intent, 24, extension.imageAndSmallVideoPluginPosition, this);
            return;
        }
        extension.requestPermissionForPluginResult(permissions, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE, extension.imageAndSmallVideoPluginPosition, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a null intent stops handling here. Neither the request code nor the result code is
        // compared, so any intent delivered to this plugin is treated as a capture result.
        if (data == null) {
            return;
        }
        // The intent carries the media path, a video flag that defaults to false, and a duration
        // that defaults to 0.
        String path = data.getStringExtra("takeMediaPath");
        boolean isVideo = data.getBooleanExtra("isVideo", false);
        int duration = data.getIntExtra("duration", 0);
        // The file name and size are read from disk for the Image; File.length gives 0 when the
        // file does not exist.
        File file = new File(path);
        String name = file.getName();
        long fileSize = file.length();
        // The Image is rebuilt from the intent values so the same SendMultimediaManager calls that
        // ImagePlugin uses apply here.
        Image image = new Image(path, 0L, name, isVideo, null, fileSize, duration);
        if (image.isVideo()) {
            SendMultimediaManager.getInstance().sendVideoWithOSS(conversationType, targetId, image, false, null);
        } else {
            SendMultimediaManager.getInstance().sendImagesWithOSS(conversationType, targetId, Collections.singletonList(Uri.parse(image.getPath().startsWith("file://") ? image.getPath() : "file://" + image.getPath())), false, null);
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
            // Joins the names of the denied permissions with 、, so CAMERA and RECORD_AUDIO denied
            // and named C and A give the alert text C、A. Empty names are skipped without a
            // separator.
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
            if(isAlter){
                // The alert also receives the plugin position, the same value that was passed when
                // the request started.
                extension.showRequestPermissionFailedAlter(permissionStr,extension.imageAndSmallVideoPluginPosition,this);
                return;
            }
        }
        // Reached only when every returned result was granted; capture then starts with the same
        // extra and request code as in onClick.
        Intent intent = new Intent(currentFragment.getActivity(), TakePhotoGraphActivity.class);
        intent.putExtra("take_photo_video", true);
        extension.startActivityForPluginResult(intent, 24, extension.imageAndSmallVideoPluginPosition, this);
    }

    @Override
    public void onAppPermissionSetUiResult(Fragment fragment, RongExtension extension, int requestCode) {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO};
        // Rechecks all six permissions without a new request. Capture starts only if they now
        // pass; otherwise nothing happens.
        if (PermissionUtil.checkPermissions(fragment.getActivity(),permissions)) {
            Intent intent = new Intent(fragment.getActivity(), TakePhotoGraphActivity.class);
            intent.putExtra("take_photo_video", true);
            extension.startActivityForPluginResult(intent, 24, extension.imageAndSmallVideoPluginPosition, this);
        }
    }
}
