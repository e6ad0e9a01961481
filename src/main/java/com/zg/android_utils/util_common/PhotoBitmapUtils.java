/*
 * Saves bitmaps to files and corrects photos that are rotated through their EXIF orientation tag.
 * Each public method builds a target File and then calls writeBitmap to compress and write it.
 * File names are based on the current time in milliseconds. Corrected copies and plain saves go to
 * the app's cache directory. Named saves go to the shared pictures folder and are announced to the
 * media scanner.
 */
package com.zg.android_utils.util_common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving bitmaps, and turning photos upright by their EXIF orientation.
 */
public class PhotoBitmapUtils {

    /**
     * Returns the path of an upright copy of the photo, or the same path when it needs no turn or
     * cannot be read.
     */
    public static String amendRotatePhoto(String originalPath, Context context) {
        if (originalPath == null) {
            return null;
        }
        // An unreadable file or one without an orientation tag gives 0, and then the original path
        // is returned unchanged.
        int degree = readPictureDegree(originalPath);
        if (degree == 0) {
            return originalPath;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(originalPath);
        if (bitmap == null) {
            return originalPath;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap can return the source itself when no transform is needed. The source is
        // therefore recycled only if a new bitmap was made, so the result is never recycled by
        // mistake.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        File file = new File(cacheDir(context), "rotate_" + System.currentTimeMillis() + ".jpg");
        boolean saved = writeBitmap(rotated, file, Bitmap.CompressFormat.JPEG, 100);
        // The rotated bitmap is released on both outcomes. If the write fails, the caller gets the
        // unrotated original path.
        rotated.recycle();
        return saved ? file.getAbsolutePath() : originalPath;
    }

    /**
     * Writes a JPEG at the given quality into the app's cache and returns its path, or null.
     */
    public static String savePhotoToSD(Bitmap bitmap, Context context, int quality) {
        File file = new File(cacheDir(context), System.currentTimeMillis() + ".jpg");
        return writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, quality) ? file.getAbsolutePath() : null;
    }

    /**
     * Writes the bitmap under fileName into the pictures folder and tells the media scanner, so it
     * shows in the gallery. Returns the path, or null.
     */
    public static String savePhotoToSD(Bitmap bitmap, String fileName, Context context, boolean recycle) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If the pictures folder is missing and cannot be created, the file goes to the cache
        // directory instead, and it is still sent to the media scanner.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = cacheDir(context);
        }
        File file = new File(dir, fileName);
        // The format follows the extension without regard to case, so "a.PNG" is saved as PNG and
        // any other name as JPEG at quality 100.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean saved = writeBitmap(bitmap, file, format, 100);
        // The bitmap is recycled here only when recycle is true, and even if the write failed.
        if (recycle) {
            bitmap.recycle();
        }
        if (!saved) {
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotation values are mapped. Mirrored orientations and unknown
            // values give 0, so those images are left as they are.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static File cacheDir(Context context) {
        // The external cache may be unavailable, for example when storage is not mounted, and then
        // the internal cache is used.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the directory cannot be made, the
            // FileOutputStream below throws, and the method returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
