/*
 * Downloads avatar images for a list of users and saves each one as a JPEG file in a per-account
 * folder under external storage. run walks the list and skips users whose file already exists or
 * who have no avatar value. For the rest it loads the image through Glide as a blocking call,
 * shrinks it with compressImage and zoomImg, and passes it to saveImageToGallery. That method
 * writes the file and stores a timestamp for the account in DataCenter. Because the load blocks,
 * run belongs on a worker thread.
 */
package com.cyviro.smart_message.receiver;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.cyviro.smart_message.App;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import util.StringUtils;

/**
 * 异步下载头像
 */
public class DownLoadImageService implements Runnable {

    private List<EaseUserInfo> easeUserInfoList;
    private Context context;

    /**
     * constructor
     *
     * @param list 需要下载头像的用户列表
     */
    public DownLoadImageService(List<EaseUserInfo> list) {
        context = App.getContext();
        easeUserInfoList = list;
    }

    @Override
    public void run() {
        for (EaseUserInfo u : easeUserInfoList) {
            // This is the same path that saveImageToGallery writes, so once an avatar file is
            // saved this class skips that user from then on, even if the avatar value changes.
            File f = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + u.getAccountId() + "/" + "user_" + u.getAccountId());
            if (f.exists()) {
                continue;
            }
            String uuid = u.getAvatar();
            if (StringUtils.isEmpty(uuid)) {
                continue;
            }
            try {
                // get() waits until the load finishes. The disk and memory caches are both
                // skipped, so every call fetches the image again. Any failure is caught for that
                // user only, and the rest of the list still runs.
                Bitmap bitmap = Glide.with(context)
                        .load(uuid + "@!100x100")
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                if (bitmap != null) {
                    final Bitmap userBitmap = compressImage(bitmap, 100);
                    saveImageToGallery(context, userBitmap, u.getAccountId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置头像大小
     */
    private Bitmap compressImage(Bitmap image, int quality) {
        String value = "avatar";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//质量压缩方法
        //像素转换
        int avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                Resources.getSystem().getDisplayMetrics());
        // Integer division rounds down, so resizing starts only at 13 KB and above: 13,209 bytes
        // gives 12 and keeps the original, while 13,312 gives 13 and resizes. The target side is
        // 150 dp converted to pixels, for example 450 px at a density of 3.
        if ((baos.toByteArray().length / 1024) > 12) {//判断如果图片大于12kb,再进行压缩
            //压缩图片尺寸
            image = zoomImg(image, avatarSize, avatarSize);
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while ((baos.toByteArray().length / 1024) > 12 && quality > 0) {//循环判断如果压缩后图片是否大于12kb,大于继续压缩
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            }
        }
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            Log.e(value, e.getMessage());
        }
        // Returns the bitmap, resized only when the first encoding was over the limit; the encoded
        // bytes in the stream are not used.
        return image;
    }

    /**
     * zoomImg
     *
     * @param bm        参数
     * @param newWidth  参数
     * @param newHeight 参数
     * @return 返回值
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 图片源
        // 获取这个图片的宽和高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放率，新尺寸除原始尺寸
        float scaleWidth = ((float) newWidth) / width;
        // Width and height scale separately, so the aspect ratio is not kept; resizing 300x200 to
        // 450x450 uses factors of 1.5 and 2.25.
        float scaleHeight = ((float) newHeight) / height;
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建新的图片
        Bitmap bit = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return bit;
    }

    /**
     * 保存图片到本地 saveImageToGallery
     *
     * @param context 上下文
     * @param bmp     url产出的头像对象
     */
    public synchronized void saveImageToGallery(Context context, Bitmap bmp, String accountId) {

        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File mediaImgFolder = new File(appDir, accountId);
        if (!mediaImgFolder.exists()) {
            mediaImgFolder.mkdirs();
        }

        // Returning here when the file exists also skips the DataCenter update below, because that
        // finally block runs only once the try has started.
        File file = new File(mediaImgFolder.getAbsolutePath() + File.separator + "user_" + accountId);
        if (file.exists()) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("Bitmap compress failed");
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file after a failed write, so the exists check in run
            // does not treat it as saved.
            file.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // Runs after every attempted write, whether it worked or not, and stores the current
            // time in milliseconds against the account through DataCenter.
            DataCenter.instance().setUserAvatarUpDataIndex(accountId, String.valueOf(System.currentTimeMillis()), false);
        }
    }

}
