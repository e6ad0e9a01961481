/*
 * Loads, straightens and saves images. getBitmap decodes a downsampled bitmap, and
 * getMatrixBitmapByFilePath builds on it to undo the EXIF rotation. compressImage writes JPEG
 * bytes at falling quality until they fit in 200KB. getFilePathByUri turns file Uris and
 * media-store content Uris into paths these methods can read, and scannerFilePath asks the media
 * scanner to index a saved file. All methods are static and keep no state.
 */
package com.cyviro.smart_message.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.LogUtil;

/**
 * 图片处理：压缩保存、按尺寸读取、按拍摄方向旋转、路径解析、通知相册
 */
public class PictureUtil {

    private static final String TAG = "PictureUtil";
    /**
     * 压缩后不超过 200KB
     */
    private static final int MAX_SIZE = 200 * 1024;
    /**
     * 读取时最长边不超过 1280
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 以 JPEG 压缩保存到 path（从 quality 开始降低质量直到不超过 200KB），返回保存的路径
     */
    public static String compressImage(Bitmap bitmap, String path, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int currentQuality = quality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, out);
        // Quality drops in steps of 10 and stops once it is 10 or less, even if the image is still
        // over 200KB. Starting at 100, it tries 100, 90, … 10, at most ten encodings. Starting at
        // 15, it tries 15 and then 5.
        while (out.size() > MAX_SIZE && currentQuality > 10) {
            currentQuality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, out);
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The path is returned whether or not the write worked, and a failed write deletes the
        // partial file. A caller that needs to know the outcome must check that the file exists.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
            file.delete();
        }
        return file.getPath();
    }

    public static String compressImageToPath(Bitmap bitmap, String path, int quality) {
        return compressImage(bitmap, path, quality);
    }

    /**
     * 压缩保存到 file，返回文件的 Uri
     */
    public static Uri compressImageWithStorage(Bitmap bitmap, File file) {
        // Starts at quality 100, so the image loses quality only if the full-quality JPEG exceeds
        // 200KB.
        return Uri.fromFile(new File(compressImage(bitmap, file.getPath(), 100)));
    }

    /**
     * 按最长边 1280 采样读取
     */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
        // no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longest side divided by it is at most 1280. For a
        // 4000x3000 image, 4000 gives 2000 and then 1000, so sampleSize is 4 and the result is
        // about 1000x750. If the file can't be decoded, the bounds are -1, the loop doesn't run
        // and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 读取并按照片的拍摄方向转正
     */
    public static Bitmap getMatrixBitmapByFilePath(Context context, String path) throws IOException {
        Bitmap bitmap = getBitmap(path);
        if (bitmap == null) {
            return null;
        }
        // Orientation is read from the file itself, so downsampling doesn't affect it. Only the
        // three plain rotations are handled. Normal, missing and mirrored orientations fall to
        // default and return the bitmap as decoded.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degree;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap rotated by the matrix; for 90 or 270 degrees, width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * file 和 content（媒体库）Uri 的文件路径，取不到时返回null
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // For content Uris it reads the media DATA column. Null is returned when the provider
            // gives no row or lacks that column, and try-with-resources closes the cursor,
            // skipping it if null.
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    return index < 0 ? null : cursor.getString(index);
                }
            }
        }
        return null;
    }

    /**
     * 通知相册扫描新文件
     */
    public static void scannerFilePath(Context context, String path) {
        // The scan runs asynchronously. With null MIME types and no callback, the scanner infers
        // the type and the caller gets no notice when it finishes.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
