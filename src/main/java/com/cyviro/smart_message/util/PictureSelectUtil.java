/*
 * Starts gallery picks and camera captures from an Activity or a support Fragment. Request codes 1
 * and 2 let onActivityResult tell the two apart. The camera path takes two steps: getImgFileUri
 * gives a new file Uri, and selectPicFromCamera passes it as EXTRA_OUTPUT, so the camera writes
 * the photo to that file. The same file is then read once the result arrives. A single instance is
 * created lazily and holds no state.
 */
package com.cyviro.smart_message.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.cyviro.smart_message.App;

import java.io.File;

/**
 * 选择图片：相册（请求码 1）、拍照（请求码 2，照片写到 getImgFileUri 给出的文件）
 */
public class PictureSelectUtil {

    public static final int REQUEST_CODE_LOCAL = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    private static final String FILE_PROVIDER_AUTHORITY = "com.cyviro.smart_message.fileProvider";

    private static PictureSelectUtil instance;

    private PictureSelectUtil() {
    }

    /**
     * Synchronized so that two threads calling this at the same time cannot each create an
     * instance.
     */
    public static synchronized PictureSelectUtil instance() {
        if (instance == null) {
            instance = new PictureSelectUtil();
        }
        return instance;
    }

    /**
     * 拍照保存的文件（应用的图片目录下，按时间命名）
     */
    public Uri getImgFileUri() {
        // getExternalFilesDir returns null when shared storage is unavailable. In that case the
        // method falls back to a pictures folder in internal storage.
        File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(App.getContext().getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named by the current millisecond, so two calls within the same millisecond
        // return the same file.
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    public void selectPicFromLocal(Fragment fragment) {
        fragment.startActivityForResult(getLocalIntent(), REQUEST_CODE_LOCAL);
    }

    public void selectPicFromLocal(Activity activity) {
        activity.startActivityForResult(getLocalIntent(), REQUEST_CODE_LOCAL);
    }

    public void selectPicFromCamera(Uri fileUri, Fragment fragment) {
        fragment.startActivityForResult(getCameraIntent(fragment.getContext(), fileUri), REQUEST_CODE_CAMERA);
    }

    public void selectPicFromCamera(Uri fileUri, Activity activity) {
        activity.startActivityForResult(getCameraIntent(activity, fileUri), REQUEST_CODE_CAMERA);
    }

    private Intent getLocalIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    private Intent getCameraIntent(Context context, Uri fileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(fileUri.getScheme())) {
            output = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(fileUri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return intent;
    }
}
