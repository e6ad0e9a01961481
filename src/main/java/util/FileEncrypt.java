/*
 * Manages the app's folders on external storage. It creates three folders, each with an empty
 * .nomedia file so the Android media scanner skips them, and offers a recursive suffix rename. It
 * also migrates the image and video download folders to new names. After the migration it scans
 * the moved files into the media store and deletes the rows that still point at the old folder
 * paths. The migration calls renameFile before updateFileFromDatabase, and both get their path
 * lists from zhiXinFileFolderManage.
 */
package util;

import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FileEncrypt {
    public static void createHideFile() {
        File hiddenFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/");
        File hiddenAvatarFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/");
        File hiddenHeadFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/MyHead/");

        // A .nomedia file is written only when the folder did not exist yet; existing folders are
        // left as they are.
        if (!hiddenFile.exists()) {
            hiddenFile.mkdirs();
            createEncryptFile(hiddenFile);
        }
        if (!hiddenAvatarFile.exists()) {
            hiddenAvatarFile.mkdirs();
            createEncryptFile(hiddenAvatarFile);
        }
        if (!hiddenHeadFile.exists()) {
            hiddenHeadFile.mkdirs();
            createEncryptFile(hiddenHeadFile);
        }
    }

    private static void createEncryptFile(File hiddenFile) {
        // Creating the file and then opening and closing an output stream leaves it empty whether
        // or not it already existed.
        File encryptFile = new File(hiddenFile, ".nomedia");
        FileOutputStream out;
        try {
            if (!encryptFile.exists()) {
                encryptFile.createNewFile();
            }
            out = new FileOutputStream(encryptFile);
            out.flush();
            out.close();
        } catch (IOException e) {
            LogUtil.e("IOException", "exception in create .nomedia method");
        }
    }

    /**
     * Walks dir depth-first and renames every file whose name ends with nowFileType.
     */
    public static void suffixRename(File dir, String nowFileType, String newFileType) {
        File[] paths;
        paths = dir.listFiles();

        for (int i = 0; i < paths.length; i++) {
            File path = paths[i];

            if (path.isDirectory()) {
                suffixRename(path, nowFileType, newFileType);
                continue;
            }
            String name = path.getName();
            // The cut uses indexOf, the first occurrence. For example, with ".txt" to ".bak",
            // "a.txt" becomes "a.bak" and "a.txt.txt" also becomes "a.bak".
            if (name.endsWith(nowFileType)) {
                path.renameTo(new File(path.getParent()
                        + File.separator
                        + name.substring(0, name.indexOf(nowFileType))
                        + newFileType));
            }
        }
    }

    /**
     * 智信文件夹管理
     */
    public static void zhiXinFileFolderManage(Context context) {
        try {
            ArrayList<String> rename = new ArrayList<>();
            ArrayList<String> imageRenamedFile = new ArrayList<>();
            ArrayList<String> videoRenamedFile = new ArrayList<>();

            File imageFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/Images/");
            if (imageFile.exists()) {
                // The old absolute path is kept so its media-store rows can be deleted after the
                // move.
                imageRenamedFile.add(imageFile.getAbsolutePath());
                File newImageFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
                // The result of renameTo is not checked, so the new path is queued for scanning
                // even if the move did not happen.
                imageFile.renameTo(newImageFile);
                rename.add(newImageFile.getAbsolutePath());

            }

            File videoFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/Video/");
            if (videoFile.exists()) {
                videoRenamedFile.add(videoFile.getAbsolutePath());
                File newVideoFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/");
                videoFile.renameTo(newVideoFile);
                rename.add(newVideoFile.getAbsolutePath());
            }

            // Scanning must follow the renames so the files are found under their new paths.
            renameFile(rename, context);

            updateFileFromDatabase(context, imageRenamedFile, videoRenamedFile);

        } catch (Exception e) {
            LogUtil.e("mediaScanner", e.getMessage());
        }
    }

    /**
     * Only the direct children of each folder are scanned; subfolders are skipped, not descended
     * into.
     */
    private static void renameFile(ArrayList<String> dirs, Context context) {
        ArrayList<File> filesAfter = new ArrayList<>();
        for (String fileDir : dirs) {
            File[] files = new File(fileDir).listFiles();
            if (files != null && files.length > 0) {
                filesAfter.addAll(Arrays.asList(files));
            }
        }

        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();

        for (File file : filesAfter) {
            if (file.isDirectory()) {
                continue;
            }
            paths.add(file.getPath());
            String fileType = getFileType(file.getName());
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // The MIME type comes from the file's extension. For an unknown or empty extension
            // MimeTypeMap returns null, and that null is still added, so paths and types stay
            // index-aligned.
            String fileName = mime.getMimeTypeFromExtension(fileType);
            types.add(fileName);
        }

        // The two lists always grow together, so this is true exactly when at least one file was
        // found.
        if (paths.size() > 0 && types.size() > 0) {
            MediaScanner scanner = new MediaScanner(context);
            scanner.scanFiles(paths, types);
        }
    }

    /**
     * Returns the text after the last dot, or "" when there is none. "photo.jpg" gives "jpg".
     * ".jpg" (dot at index 0), "name." (dot at the end) and any name under four characters give
     * "".
     */
    private static String getFileType(String fileName) {
        if (fileName != "" && fileName.length() > 3) {
            int dot = fileName.lastIndexOf(".");
            if ((dot > 0) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot + 1);
            }
        }
        return "";
    }

    public static void updateFileFromDatabase(Context context,
                                              ArrayList<String> imageRenamedFile, ArrayList<String> videoRenamedFile) {
        try {
            if (imageRenamedFile != null && imageRenamedFile.size() > 0) {
                for (String deletePath : imageRenamedFile) {
                    // LIKE with path + "%" deletes every row whose DATA starts with the old folder
                    // path, which covers all files that lived inside it.
                    String where = MediaStore.Images.Media.DATA + " like ?";
                    int result = context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{deletePath + "%"});
                    if (result > 0) {
                        LogUtil.e("mediaScanner", "照片媒体库删除成功");
                    }
                }
            }

            if (videoRenamedFile != null && videoRenamedFile.size() > 0) {
                for (String deletePath : videoRenamedFile) {
                    String where = MediaStore.Video.Media.DATA + " like ?";
                    int result = context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, new String[]{deletePath + "%"});
                    if (result > 0) {
                        LogUtil.e("mediaScanner", "视频媒体库删除成功");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("updateFileFromDatabase", e.getMessage());
        }
    }

}
