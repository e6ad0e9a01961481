/*
 * Runs one HTTP download at a time on a worker thread and reports progress, success or failure to
 * a BaseJsRealizationInterface callback on the main thread. toLoad clears the shared cancel flag
 * and hands the work to downLoad. downLoad first checks the file name and the target folder, then
 * streams the body to disk. Plain files are written under external storage plus unit. Encrypted
 * files are first written to an encrypted cache directory and then decrypted into the SDCardUtils
 * path plus unit. loadCancel sets the flag that the read loop polls.
 */
package util;

import android.os.Environment;

import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.proxy_cache_server.BaseStorageUtils;

import interfaces.BaseJsRealizationInterface;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadFileUtils {

    /**
     * Public and created lazily by getInstance; the synchronized getter keeps two callers from
     * each building an instance.
     */
    public static DownLoadFileUtils instance;

    /**
     * Written by the caller's thread and read by the download thread, hence volatile. There is one
     * flag for all downloads, so a later toLoad clears a cancel that was requested for an earlier
     * one.
     */
    private volatile boolean cancelLoad;

    public static synchronized DownLoadFileUtils getInstance() {
        if (instance == null)
            instance = new DownLoadFileUtils();
        return instance;
    }

    public void loadCancel() {
        cancelLoad = true;
    }

    public void toLoad(final String pre_name, final String name, final String path, final String unit,
                       final boolean isEncrypt, final BaseJsRealizationInterface baseJsInterface) {
        // The flag is reset before the task is queued, so a cancel issued before this call does
        // not stop the new download.
        cancelLoad = false;
        APIThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                downLoad(pre_name, name, path, unit, isEncrypt, baseJsInterface);
            }
        });
    }

    private void downLoad(final String pre_name, final String name, final String path, final String unit, final boolean isEncrypt,
                          final BaseJsRealizationInterface baseJsInterface) {
        // The name is valid only if File.getName returns it unchanged, that is, it has no
        // separator. For example, pre_name "a" and name "b.pdf" give "a_b.pdf" and pass, while
        // name "../x" gives getName "x" and fails.
        final String fileName = pre_name + "_" + name;
        boolean validName = new File(fileName).getName().equals(fileName);
        boolean validUnit;
        // unit must resolve, after canonicalisation, to the base folder or something inside it.
        // The base is the SDCardUtils path for encrypted downloads and external storage otherwise.
        if (isEncrypt) {
            File saveBase = new File(SDCardUtils.path.getPath());
            validUnit = isWithin(saveBase, new File(SDCardUtils.path.getPath() + unit));
        } else {
            validUnit = isWithin(Environment.getExternalStorageDirectory(),
                    new File(Environment.getExternalStorageDirectory() + unit));
        }
        // Either check failing ends the call with loadingFail, and nothing is created or fetched.
        if (!validName || !validUnit) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    if (baseJsInterface != null)
                        baseJsInterface.loadingFail();
                }
            });
            return;
        }
        final File toDownPath;
        if(isEncrypt) {
            // Encrypted downloads land in the cache directory under the same name and are only
            // decrypted to their final place after the body is fully read.
            toDownPath = new File(BaseStorageUtils.getEncryptCacheDirectory(), pre_name + "_" + name);
        }else{
            File dir = new File(Environment.getExternalStorageDirectory() + unit);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            toDownPath = new File(dir, pre_name + "_" + name);
        }
        InputStream stream = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(path);
            URLConnection urlConnection = url.openConnection();
            // Asking for identity encoding keeps the server from compressing the body, so
            // getContentLength refers to the bytes actually read.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            stream = urlConnection.getInputStream();
            int length = urlConnection.getContentLength();
            // An unknown or zero length is turned into an exception so the catch block reports
            // failure; the length is needed below as the divisor for progress.
            if (length <= 0) {
                throw new RuntimeException("无法获知文件大小");
            }
            if (stream == null) {
                throw new RuntimeException("stream is null");
            }
            fos = new FileOutputStream(toDownPath);
            byte buf[] = new byte[4096];
            long downLoadedSize = 0;
            do {
                // Cancellation is checked before each 4096-byte read. The partial file is deleted
                // here and the streams are closed right after the loop.
                if(cancelLoad){
                    if(toDownPath.exists())
                        toDownPath.delete();
                    break;
                }
                int numread = stream.read(buf);
                if (numread == -1) {
                    break;
                }
                fos.write(buf, 0, numread);
                downLoadedSize += numread;
                // For example, 500 of 1000 bytes gives (500 × 1.1 / 1000) × 100 = 55, and the
                // value reaches 110 once all bytes are read. The final local copy lets the
                // main-thread runnable capture it.
                final int rate = (int) ((downLoadedSize * 1.1f / length) * 100);
                APIThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseJsInterface != null)
                            baseJsInterface.loadingProgress(rate);
                    }
                });
            } while (true);
            stream.close();
            fos.close();
            // A cancelled download ends without any callback.
            if(cancelLoad)
                return;
            if(isEncrypt){
                // An empty savePath is still passed to loadingSuccess, but with the
                // decryption-failed message instead of the saved-to text.
                final String savePath = FileEnDecryptManager.initDecryptBySection(toDownPath.getPath(), SDCardUtils.path.getPath() + unit, pre_name + "_" + name);
                APIThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseJsInterface != null)
                            baseJsInterface.loadingSuccess(savePath, StringUtils.isEmpty(savePath) ? "此文件为加密文件，解密失败" : "已成功保存至:内部存储" + unit + pre_name + "_" + name);
                    }
                });
            }else {
                APIThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseJsInterface != null)
                            baseJsInterface.loadingSuccess(toDownPath.getPath(), "已成功保存至:内部存储" + unit + pre_name + "_" + name);
                    }
                });
            }
        } catch (Exception e) {
            // Streams may be null or already closed here, depending on where the exception arose;
            // closeQuietly tolerates both.
            closeQuietly(stream);
            closeQuietly(fos);
            if(toDownPath.exists())
                toDownPath.delete();
            // A failure after cancellation, for example from reading a stream the cancel path
            // touched, is not reported.
            if(cancelLoad)
                return;
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    if (baseJsInterface != null)
                        baseJsInterface.loadingFail();
                }
            });
        }
    }

    /**
     * Closes c if it is present and swallows the IOException, so cleanup in the catch block cannot
     * throw again.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The File.separator suffix keeps a sibling from matching. Base "/sdcard" accepts
     * "/sdcard/Docs", but rejects "/sdcard2" and "/sdcard/../etc", which canonicalises to "/etc".
     * Any IOException counts as outside.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
