/*
 * Downloads an app update file on a background thread, resuming from the byte count stored in the
 * AppUpdateInfo and writing into a file in the external storage download folder. run first probes
 * the total length if none is stored, then requests the rest of the file as a byte range. A 206
 * reply is written on from the saved offset, and any other reply restarts the file from zero.
 * Progress is saved through DataCenter and posted to the handler, which calls the progress
 * listeners. When status 1 is set on the info from outside, the loop stops and the partial file is
 * kept; a finished run sets status 3.
 */
package com.cyviro.smart_message.activity.versation_load;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import greendao.bean_dao.AppUpdateInfo;
import greendao.util.DataCenter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownLoadTask extends Thread {
    /**
     * Shared with callers: run reads its status on every chunk and writes the finished count back,
     * so setDate must be called before start.
     */
    private AppUpdateInfo appUpdateInfo;
    /**
     * Bytes in the file so far, including the resumed offset.
     */
    private int finishedLength = 0;
    /**
     * Time of the last progress post; it starts at 0, so the first chunk always posts.
     */
    private long lastFreshTime = 0;
    private AppLoadListener listener;
    private AppLoadStateListener appLoadStateListener;
    private NotifyListener notifyListener;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the task, and the listener calls run on that thread rather than on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    if (listener != null) {
                        listener.updateProgress(msg.arg1, msg.arg2);
                    }
                    if (notifyListener != null) {
                        // Fraction done; for example, 2048 of 8192 bytes gives 0.25.
                        notifyListener.progress((msg.arg2 * 1.0f) / msg.arg1);
                    }
                    break;

            }
        }
    };

    public AppDownLoadTask(AppLoadStateListener appLoadStateListener) {
        this.appLoadStateListener = appLoadStateListener;
    }

    public void setDate(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    public void setLoadListener(AppLoadListener listener) {
        this.listener = listener;
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        RandomAccessFile raf = null;
        // A stored length of 0 or less triggers a probe; if the probe fails, the stored length is
        // left unchanged.
        if (appUpdateInfo.getLength() <= 0) {
            getLength();
        }
        try {
            try {
                if (appLoadStateListener != null) {
                    appLoadStateListener.threadStartListener();
                }

                // Download type 1 selects the partial URL and any other value the full version
                // URL, the same choice getLength makes.
                URL url = new URL(
                        appUpdateInfo.getDownLoadType() == 1 ?
                                appUpdateInfo.getPartialUrl() : appUpdateInfo.getVersionUrl());
                con = (HttpURLConnection) url.openConnection();
                int startIndex = appUpdateInfo.getFinished();

                con.setRequestMethod("GET");
                con.setRequestProperty("Accept-Encoding", "identity");
                // Requests only the bytes from the saved offset on; for example, 5000 bytes done
                // sends bytes=5000-. Identity encoding keeps the byte counts equal to file
                // offsets.
                con.setRequestProperty("Range", "bytes=" + startIndex + "-");
                con.setConnectTimeout(10000);
                // Connecting waits up to 10 seconds, and each read up to 10 minutes.
                con.setReadTimeout(600000);
                File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File apkFile = new File(file.getAbsolutePath() + File.separator + appUpdateInfo.getVersionName());
                // Rejects a version name that resolves outside the download folder, such as one
                // holding ../, before any file is opened.
                if (!apkFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + appUpdateInfo.getVersionName());
                }
                raf = new RandomAccessFile(apkFile, "rw");
                // Writing starts at the resume offset, so the bytes already in the file are kept.
                raf.seek(startIndex);
                finishedLength = startIndex;
                // status 1 stops the download, status 3 marks it complete
                boolean paused = false;
                // 206 means the server honoured the range, so data continues from the offset; any
                // other code is treated as a full body.
                if (con.getResponseCode() == 206) {
                    InputStream inputStream = con.getInputStream();
                    // Reads in 4096-byte chunks.
                    byte[] buffer = new byte[1024 << 2];
                    int length = -1;
                    while ((length = inputStream.read(buffer)) != -1) {
                        // The stop check runs before the write, so a chunk read after the stop
                        // request is dropped and the finished count still matches the bytes on
                        // disk.
                        if (appUpdateInfo.getStatus() == 1) {
                            Message message = new Message();
                            message.what = 291;
                            message.arg1 = appUpdateInfo.getLength();
                            message.arg2 = finishedLength;
                            handler.sendMessage(message);
                            lastFreshTime = System.currentTimeMillis();
                            inputStream.close();
                            DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
                            paused = true;
                            break;
                        }
                        raf.write(buffer, 0, length);
                        finishedLength += length;
                        appUpdateInfo.setFinished(finishedLength);
                        setHandler(finishedLength, appUpdateInfo.getLength());
                    }
                } else {
                    // The whole file is being sent again, so the old partial file is removed and
                    // counting restarts at 0; an HTTP error status makes getInputStream throw,
                    // which goes to the catch below.
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    finishedLength = 0;
                    DataInputStream is = new DataInputStream(con.getInputStream());
                    DataOutputStream fos = null;
                    try {
                        fos = new DataOutputStream(new FileOutputStream(apkFile));
                        byte[] buffer = new byte[1024 << 2];
                        int len = 0;
                        while ((len = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                            finishedLength += len;
                            appUpdateInfo.setFinished(finishedLength);
                            setHandler(finishedLength, appUpdateInfo.getLength());
                            // Here the check comes after the write, so the last chunk read is kept
                            // before stopping.
                            if (appUpdateInfo.getStatus() == 1) {
                                paused = true;
                                break;
                            }
                        }
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                        is.close();
                    }
                    if (paused) {
                        DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
                    }
                }
                // Reached only when the stream ended without a stop request; status 3 is saved
                // before the end callback fires.
                if (!paused) {
                    appUpdateInfo.setStatus(3);
                    DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
                    if (appLoadStateListener != null) {
                        appLoadStateListener.threadEndListener();
                    }
                }
            } catch (Exception e) {
                // The info, with the bytes done so far, is saved only when a state listener is
                // set.
                if (appLoadStateListener != null) {
                    DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
                    appLoadStateListener.threadErrorListener();
                }
                e.printStackTrace();
            }
        } finally {
            // Runs on every path, including stop and error.
            if (con != null) {
                con.disconnect();
            }
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts progress and saves the info when the finished count equals the length, or when at
     * least one second has passed since the last post, which limits UI updates and storage writes
     * to about one a second.
     */
    private void setHandler(int finishedLength, int length) {
        long currentTime = System.currentTimeMillis();
        if (finishedLength == length) {
            Message msg = new Message();
            msg.what = 291;
            msg.arg1 = length;
            msg.arg2 = finishedLength;
            handler.sendMessage(msg);
            DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
        } else if (currentTime - lastFreshTime >= 1000) {
            Message msg = new Message();
            msg.what = 291;
            msg.arg1 = length;
            msg.arg2 = finishedLength;
            handler.sendMessage(msg);
            lastFreshTime = currentTime;
            DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
        }
    }

    /**
     * Probes the total size with a GET and stores it only when the reply is 200 with a positive
     * Content-Length; on failure it logs the error and leaves the info unchanged.
     */
    private void getLength() {
        HttpURLConnection con = null;
        int length = -1;
        try {
            URL url = new URL(
                    appUpdateInfo.getDownLoadType() == 1 ?
                            appUpdateInfo.getPartialUrl() : appUpdateInfo.getVersionUrl());
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            // Uses a shorter 3-second connect timeout than the download itself.
            con.setConnectTimeout(3000);
            con.setRequestProperty("Accept-Encoding", "identity");
            if (con.getResponseCode() == 200) {
                length = con.getContentLength();
            }
            if (length > 0) {
                appUpdateInfo.setLength(length);
                DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                try {
                    con.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
