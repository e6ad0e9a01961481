/*
 * Converts between file paths and Uris. getUri makes a Uri that can be handed to other apps for a
 * path. getPath goes the other way: it tries file Uris first, then storage-access document Uris by
 * provider authority, then this app's FileProvider Uris, and finally the _data column of any
 * content provider. Each branch that cannot resolve a Uri returns null instead of throwing.
 */
package com.zg.android_utils.util_common;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Between file paths and Uris: file and content Uris to paths, paths to shareable Uris.
 */
public class UriUtils {

    /**
     * A content Uri from the app's FileProvider (authority packageName + ".fileProvider") from
     * Android 7 on, a file Uri before.
     */
    public static Uri getUri(String path, String packageName, Context context) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider.getUriForFile needs a provider in the manifest with exactly this
            // authority. The file must also lie under one of the provider's configured paths.
            return FileProvider.getUriForFile(context, packageName + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The file path behind a file, media, document or FileProvider Uri, or null.
     */
    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // A document id looks like "primary:DCIM/a.jpg" and resolves to the external
                // storage directory + "/DCIM/a.jpg". Ids on other volumes fall through to the null
                // at the end of this block.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Some download documents carry the whole path after "raw:", so it is returned
                // without a query.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // A numeric id is appended to the public downloads Uri and the data column is
                    // then queried. An id that is not numeric gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                // An id such as "image:42" queries row _id 42 of the images table. Types other
                // than image and video are looked up as audio.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // This app's own FileProvider Uris are resolved from their path first. The generic
            // query would not find a _data column for them.
            String fileProviderPath = getFileProviderPath(context, uri);
            if (fileProviderPath != null) {
                return fileProviderPath;
            }
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Paths of this app's FileProvider Uris, which name a root of file_paths.xml and the rest.
     */
    private static String getFileProviderPath(Context context, Uri uri) {
        // Only Uris from this app's provider are handled, and they need a root segment plus at
        // least one more segment.
        if (!(context.getPackageName() + ".fileProvider").equals(uri.getAuthority()) || uri.getPathSegments().size() < 2) {
            return null;
        }
        String root = uri.getPathSegments().get(0);
        File base;
        if ("external".equals(root)) {
            base = Environment.getExternalStorageDirectory();
        } else if ("files".equals(root)) {
            base = context.getFilesDir();
        } else if ("cache".equals(root)) {
            base = context.getCacheDir();
        } else if ("external_cache".equals(root)) {
            base = context.getExternalCacheDir();
        } else {
            return null;
        }
        if (base == null) {
            return null;
        }
        // This drops the leading "/", the root and the next "/" from the path. For
        // "/files/img/a.jpg" the root "files" has 5 letters, so substring(7) leaves "img/a.jpg"
        // under getFilesDir().
        return new File(base, uri.getPath().substring(root.length() + 2)).getAbsolutePath();
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor on every path. Any exception, such as a missing
        // column or a refused query, gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
