/*
 * Submits a batch of files to the Android media scanner over one connection and disconnects after
 * the last scan reports back. scanFiles stores the lists and connects, onMediaScannerConnected
 * queues each scan, and onScanCompleted counts callbacks against fileCount.
 */
package util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection mediaScanConn = null;
    private ArrayList<String> filePaths;
    private ArrayList<String> mimeTypes;
    private int scanTimes = 0;
    // 待扫描文件数，filePaths 在连接后被置空，完成回调里以此判断是否全部扫描完
    private int fileCount = 0;

    public MediaScanner(Context mContext) {
        mediaScanConn = new MediaScannerConnection(mContext, this);
    }

    // 对一些文件进行扫描
    public void scanFiles(ArrayList<String> filePaths, ArrayList<String> mimeTypes) {
        // mimeTypes needs an entry for every index of filePaths, because the two lists are paired
        // by position.
        this.filePaths = filePaths;
        this.mimeTypes = mimeTypes;
        mediaScanConn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        fileCount = filePaths.size();
        // An empty batch gets no completion callback, so the connection is closed here and the
        // loop below runs zero times.
        if (fileCount == 0) {
            mediaScanConn.disconnect();
        }
        for (int i = 0; i < filePaths.size(); i++) {
            mediaScanConn.scanFile(filePaths.get(i), mimeTypes.get(i));
        }
        filePaths = null;
        mimeTypes = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanTimes++;
        if (scanTimes == fileCount) {
            mediaScanConn.disconnect();
            scanTimes = 0;
        }
    }
}
