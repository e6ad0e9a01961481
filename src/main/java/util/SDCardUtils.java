/*
 * Locates the device's primary external storage and builds the app's folder tree under it from the
 * path constants, which start with a slash and are appended directly to the storage root. Static
 * fields capture the root and a StatFs when the class loads; availableSize refreshes that StatFs,
 * while getFreeBytes builds its own. deleteDir does recursive removal, and deleteFolder uses it to
 * clear media folders and report them to FileEncrypt. The other helpers give free space, mounted
 * volumes, timestamp file names and media-scan broadcasts.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.format.DateFormat;

import bean.StorageInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * sd卡的辅助类
 */

public class SDCardUtils {
    public static final String ZHI_XIN = "/ZhiXin/";
    public static final String ZHI_XIN_MY_HEAD = "/ZhiXin/MyHead/";
    public static final String ZHI_XIN_LOG = "/ZhiXin/Log/";
    public static final String ZHI_XIN_DOWN = "/ZhiXin/Download/";
    public static final String ZHI_XIN_MY_CHAT_TXT = "/ZhiXin/ChatTxt/";//会话体txt存放地址
    public static final String ZHI_XIN_SOURCE = "/ZhiXin/source/";
    public static final String ZHI_XIN_USER_AVATAR = ZHI_XIN_SOURCE + "avatar/";//用户头像
    public static final String ZHI_XIN_GROUP_AVATAR = ZHI_XIN_USER_AVATAR + "group1/";//群头像
    public static final String ZHI_XIN_DOWN_FILE = ZHI_XIN_DOWN + "File/";
    public static final String ZHI_XIN_DOWN_IMAGES = ZHI_XIN_DOWN + "智信相册" + "/";
    public static final String ZHI_XIN_DOWN_APP = ZHI_XIN_DOWN + "App/";//使用外置SD卡的下载路径
    public static final String ZHI_XIN_DOWN_VIDEO = ZHI_XIN_DOWN + "智信视频" + "/";
    public static final String ZHI_XIN_DOWN_VOICE = ZHI_XIN_DOWN + "Voice/";
    /**
     * BaseUtil.getContext() runs during class initialization, so it must already return a context
     * before any member of this class is first touched.
     */
    public static final String THUMBNAIL_PATH = "/Android/data/" + BaseUtil.getContext().getPackageName() + "/" + "files/res/";
    public static final String IMAGE_SMALL_PATH = "/Android/data/" + BaseUtil.getContext().getPackageName() + "/" + "files/small/";

    /**
     * Always throws, so the class is used only through its static members, and reflective
     * construction fails too.
     */
    private SDCardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * These static fields are set once at class load, so path keeps describing the
     * storage seen then.
     */
    public static File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
    /**
     * pathStr is the prefix that creatDir and getReallyPath join onto, so those methods stay on
     * the root captured at class load.
     */
    public static String pathStr = path.getAbsolutePath();
    public static StatFs statfs = new StatFs(path.getPath());

    /**
     * blockSize and availableBlock start as the class-load snapshot and are overwritten on every
     * availableSize call, so other readers see the last refreshed values.
     */
    public static long blockSize = statfs.getBlockSize();
    public static long availableBlock = statfs.getAvailableBlocks();


    /**
     * 判断SDCard是否可用
     *
     * @return
     */
    public static boolean isSDCardEnable() {
        // Only MEDIA_MOUNTED counts, so a read-only or removed card returns false, which makes
        // getSDCardPath and the path helpers below return null.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 在sd卡上创建文件夹
     */
    public static void createFolder() {
        // Results are ignored, and because mkdirs also creates missing parents, each folder is
        // attempted even if an earlier one failed.
        creatDir(ZHI_XIN);
        creatDir(ZHI_XIN_LOG);
        creatDir(ZHI_XIN_DOWN);
        creatDir(ZHI_XIN_SOURCE);
        creatDir(ZHI_XIN_MY_HEAD);
    }

    /**
     * A folder is recorded whenever deleteDir returns true, which happens whenever it existed. The
     * folders under ZHI_XIN_DOWN_IMAGES, editPicture and ZHI_XIN_MY_CHAT_TXT are removed without
     * being recorded, and the JCamera folder goes into both lists. The database update runs only
     * when at least one list is non-empty.
     */
    public static void deleteFolder(Context context) {
        ArrayList<String> deleteFolderList = new ArrayList<>();
        ArrayList<String> deletePicFolderList = new ArrayList<>();
        File file1 = new File(path + "/ZhiXin/Download/ZhiXin_Images");//富文本下载
        if (deleteDir(file1.getAbsolutePath())) {
            deleteFolderList.add(file1.getAbsolutePath());
        }
        File file2 = new File(path + "/ZhiXin/Download/RichImageContent");//富文本下载
        if (deleteDir(file2.getAbsolutePath())) {
            deleteFolderList.add(file2.getAbsolutePath());
        }
        File file3 = new File(path + ZHI_XIN_DOWN_IMAGES + "Download");//相册原图
        deleteDir(file3.getAbsolutePath());
        File file4 = new File(path + "/ZhiXin/source/editPicture");//相册编辑大图
        deleteDir(file4.getAbsolutePath());
        File file5 = new File(path + "/ZhiXin/Download/DCIM");//相机原图
        if (deleteDir(file5.getAbsolutePath())) {
            deleteFolderList.add(file5.getAbsolutePath());
        }

        File file7 = new File(path + ZHI_XIN_MY_CHAT_TXT);
        deleteDir(file7.getAbsolutePath());
        File file8 = new File(path + "/ZhiXin/WaterMask");//水印
        if (deleteDir(file8.getAbsolutePath())) {
            deleteFolderList.add(file8.getAbsolutePath());
        }
        File file9 = new File(path + "/ZhiXin/JCamera");
        if (deleteDir(file9.getAbsolutePath())) {
            deleteFolderList.add(file9.getAbsolutePath());
            deletePicFolderList.add(file9.getAbsolutePath());
        }
        if (deleteFolderList.size() > 0 || deletePicFolderList.size() > 0) {
            FileEncrypt.updateFileFromDatabase(context, deleteFolderList, deletePicFolderList);//更新数据库
        }
    }

    /**
     * 获得sd卡剩余容量，即可用大小
     *
     * @return
     */
    public static long availableSize() {
        // restat re-reads the filesystem at the class-load root so the figure is current. The
        // result is in mebibytes by integer division: 4096-byte blocks times 262144 free blocks is
        // 1073741824 bytes, which gives 1024.
        statfs.restat(path.getPath());
        blockSize = statfs.getBlockSize();
        availableBlock = statfs.getAvailableBlocks();
        long availableSize = blockSize * availableBlock / 1024 / 1024;
        return availableSize;//默认为M为单位
    }

    /**
     * 获得sd卡的路径
     *
     * @return
     */
    private static String getSDCardPath() {
        if (isSDCardEnable()) {
            // The returned path ends with a separator, and getFreeBytes uses it as a prefix test;
            // null means the card is not mounted.
            return Environment.getExternalStorageDirectory().getPath() + File.separator;
        }
        return null;
    }

    /**
     * @param path 相对路径
     * @return 返回真实的sd卡路径
     */
    public static String getReallyPath(String path) {
        // Inserts a separator, so a relative path such as Log/a.txt becomes pathStr followed by
        // /Log/a.txt; it does not check that the card is mounted.
        return pathStr + File.separator + path;
    }

    /**
     * 创建目录的时候  路径和文件名用不同的变量名
     *
     * @param dirName
     * @return
     */
    private static boolean creatDir(String dirName) {
        // dirName is appended with no separator, so it must start with one, as each path constant
        // here does. An existing entry with that name counts as success.
        File file = new File(pathStr + dirName);
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * 此参数dir 为真实的路径，只是用到本工具类的上面的方法
     * 删除指定文件夹下所有文件
     * param dirPath 文件夹路径
     *
     * @return 文件夹删除结果
     */
    public static boolean deleteDir(String dirPath) {
        File dirFile = new File(dirPath);
        // Returns false only when the path does not exist. For an existing plain file, list()
        // yields null, the loop is skipped and the file itself is deleted.
        if ((!dirFile.exists()) && (!dirFile.isDirectory())) {
            return false;
        }
        String[] filePathList = dirFile.list();
        if (null != filePathList && filePathList.length > 0) {
            for (int i = 0; i < filePathList.length; i++) {
                File file;
                // Avoids doubling the separator when the caller passes a path that already ends in
                // one.
                if (dirPath.endsWith(File.separator)) {
                    file = new File(dirPath + filePathList[i]);
                } else {
                    file = new File(dirPath + File.separator + filePathList[i]);
                }
                if (file.isDirectory()) {
                    // A subdirectory is emptied first, because File.delete does not remove a
                    // directory that still has entries.
                    deleteDir(file.getPath());
                }
                file.delete();
            }
        }
        dirFile.delete();
        // True means the path existed, not that every delete succeeded, because the individual
        // delete results are ignored.
        return true;
    }


    public static long getFreeBytes(String filePath) {
        // A path under the mounted card is measured at the card root. Any other path, or any path
        // while the card is unmounted, is measured on the data directory.
        String sdCardPath = getSDCardPath();
        // 如果是sd卡的下的路径，则获取sd卡可用容量
        if (sdCardPath != null && filePath.startsWith(sdCardPath)) {
            filePath = sdCardPath;
        } else {// 如果是内部存储的路径，则获取内存存储的可用容量
            filePath = Environment.getDataDirectory().getAbsolutePath();
        }
        StatFs stat = new StatFs(filePath);
        // Four blocks are held back from the count: with 100 free blocks of 4096 bytes, 96 times
        // 4096 gives 393216 bytes.
        long availableBlocks = (long) stat.getAvailableBlocks() - 4;
        return stat.getBlockSize() * availableBlocks;
    }

    /**
     * 获取所有可用的挂载点路径，包括SD卡、USB等
     *
     * @return
     */
    public static List<StorageInfo> listAvailableStorage() {
        ArrayList<StorageInfo> storages = new ArrayList<>();
        StorageManager storageManager = (StorageManager) BaseUtil.getContext().getSystemService(BaseUtil.getContext().STORAGE_SERVICE);
        // A reflective failure ends the scan and is only printed. Volumes added before it stay in
        // the returned list, which may be empty.
        try {
            Class<?>[] paramClasses = {};
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList", paramClasses);
            getVolumeList.setAccessible(true);
            Object[] params = {};
            Object[] invokes = (Object[]) getVolumeList.invoke(storageManager, params);
            if (invokes != null) {
                StorageInfo info = null;
                for (int i = 0; i < invokes.length; i++) {
                    Object obj = invokes[i];
                    Method getPath = obj.getClass().getMethod("getPath", new Class[0]);
                    String path = (String) getPath.invoke(obj, new Object[0]);
                    info = new StorageInfo(path);
                    File file = new File(info.path);
                    // Only existing, writable directories are kept, and isMounted on the resulting
                    // StorageInfo decides whether the volume is added.
                    if ((file.exists()) && (file.isDirectory()) && (file.canWrite())) {
                        Method isRemovableMethod = obj.getClass().getMethod("isRemovable");
                        try {
                            // A failure reading the state is only printed and leaves info.state as
                            // the constructor set it, so StorageInfo alone decides whether that
                            // volume passes isMounted.
                            Method getVolumeState = StorageManager.class.getMethod("getVolumeState",
                                    String.class);
                            info.state = (String) getVolumeState.invoke(storageManager, info.path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (info.isMounted()) {
                            info.isRemoveable = (boolean) isRemovableMethod.invoke(obj);
                            storages.add(info);
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        storages.trimToSize();
        return storages;
    }

    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    public static String getFileName() {
        // Formats the current time as a four-digit year, month and day, an underscore, then the
        // hour in 24-hour form, minute and second, each zero-padded.
        return (String) DateFormat.format("yyyyMMdd_HHmmss", new Date());
    }

    public static String getFileName(String prefix) {
        // The argument is appended after the timestamp, so passing .jpg gives the timestamp
        // followed by .jpg.
        return getFileName() + prefix;
    }

    public static String getCachePath() {
        String sdCardPath = getSDCardPath();
        if (sdCardPath == null) {
            return null;
        }
        // Unlike getCrashReportPath, this only builds the path and does not create the folder.
        return sdCardPath + "/ZhiXin/Log/cache";
    }

    public static String getCrashReportPath() {
        if (getSDCardPath() == null) {
            return null;
        }
        // The folder is created if it is missing. Null comes back when the card is unmounted or
        // creation fails.
        String mCrashReportPath = getSDCardPath() + "/ZhiXin/Log/crash";
        File file = new File(mCrashReportPath);
        if (file.exists() || file.mkdirs()) {
            return mCrashReportPath;
        }

        return null;
    }

    public static String getTextPath() {
        String sdCardPath = getSDCardPath();
        if (sdCardPath == null) {
            return null;
        }
        return sdCardPath + "/ZhiXin/Log/text";
    }

    /**
     * 系统扫描刷新图片
     *
     * @param context
     * @param file
     */
    public static void sendImageOrVideoBroadCastToSystem(Context context, File file) {
        if (context != null && file != null) {
            // Asks the media scanner to index the file; a null context or file makes the call do
            // nothing.
            Intent getImageIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            getImageIntent.setData(uri);
            context.sendBroadcast(getImageIntent);
        }
    }

    /**
     * 系统扫描刷新图片
     *
     * @param context
     * @param file
     */
    public static void sendImageOrVideoBroadCastToSystem(Context context, String file) {
        if (context != null && file != null) {
            Intent getImageIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Sends the same broadcast as the File overload, building the File from the string
            // path.
            Uri uri = Uri.fromFile(new File(file));
            getImageIntent.setData(uri);
            context.sendBroadcast(getImageIntent);
        }
    }
}
