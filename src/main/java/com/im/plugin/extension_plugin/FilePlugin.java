/*
 * Adds a file attachment button that opens ChatFileChooseActivity and uploads each chosen file to
 * the current conversation through SendMultimediaManager. onClick saves the conversation type and
 * target id. It then either starts the chooser under REQUEST_FILE or asks the extension for
 * storage read and write permissions. The permission callback starts the chooser once nothing was
 * denied, and onAppPermissionSetUiResult starts it if the permissions now pass. onActivityResult
 * relies on the fields that onClick saved.
 */
package com.im.plugin.extension_plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.im.dialogue.RongExtension;
import com.im.manager.SendMultimediaManager;
import com.im.plugin.IPluginModule;
import com.im.plugin.IPluginRequestPermissionResultCallback;
import com.zg.IM.R;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import com.zg.android_utils.util_common.PermissionUtil;

import io.rong.imlib.model.Conversation;

import java.util.List;

import util.StringUtils;

public class FilePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * The same code is used by all three start calls and is the only code onActivityResult acts
     * on.
     */
    private static final int REQUEST_FILE = 25;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.file_button_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.attach_file);
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // Both storage permissions must pass before the chooser opens; otherwise the extension is
        // asked to request them with code 255.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.checkPermissions(fragment.getContext(),permissions)) {
            extension.startActivityForPluginResult(new Intent(fragment.getActivity(),
                            ChatFileChooseActivity.class),
                    REQUEST_FILE, null, this);
            return;
        }
        extension.requestPermissionForPluginResult(permissions, 255, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Files are sent for any result with this code that carries an intent.
        if (requestCode == REQUEST_FILE && i != null) {
            List<String> filePath = i.getStringArrayListExtra("filePath");
            List<String> fileType = i.getStringArrayListExtra("fileType");
            // Each path gets its own sendFileWithOSS call to the conversation saved in onClick, so
            // three chosen files give three separate sends, in list order.
            for (int j = 0; j < filePath.size(); j++) {
                String file = filePath.get(j);
                SendMultimediaManager.getInstance().sendFileWithOSS(conversationType, targetId, file, false, null);
            }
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
            // Joins the names of the denied permissions with 、, so both denied and named W and R
            // gives W、R. An empty name is skipped without leaving a separator.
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
            // One denial is enough to show the alert and skip the chooser.
            if(isAlter){
                extension.showRequestPermissionFailedAlter(permissionStr,null,this);
                return;
            }
        }
        extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(),
                        ChatFileChooseActivity.class),
                REQUEST_FILE, null, this);
    }

    @Override
    public void onAppPermissionSetUiResult(Fragment fragment, RongExtension extension, int requestCode) {
        // Rechecks both storage permissions without a new request. The chooser opens only if they
        // now pass; otherwise the method ends silently.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.checkPermissions(fragment.getActivity(),permissions)) {
            extension.startActivityForPluginResult(new Intent(fragment.getActivity(),
                            ChatFileChooseActivity.class),
                    REQUEST_FILE, null, this);
        }
    }
}
