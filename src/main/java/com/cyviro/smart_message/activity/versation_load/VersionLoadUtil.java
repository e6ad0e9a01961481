/*
 * Downloads, checks and installs an app update through one shared instance that holds the update
 * record, a listener and the download thread. It starts an AppDownLoadTask and also acts as that
 * task's notify and state listener. Each progress callback updates one ongoing notification. At
 * completion, a patch download is merged with the installed APK into a full APK and checked by
 * MD5, while a full download is checked directly; a failed patch path is reset to a full download
 * and restarted. Callers must call setDataAndListener before start, continueLoad, pause, stop,
 * restart or getCurrentState, since each reads appUpdateInfo.
 */
package com.cyviro.smart_message.activity.versation_load;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.ComposeApkDialog;
import com.zg.android_utils.util_common.Md5Util;

import greendao.bean_dao.AppUpdateInfo;
import greendao.util.DataCenter;

import io.sigpipe.jbsdiff.ui.FileUI;

import java.io.File;
import java.util.List;

import util.LogUtil;
import util.SystemUtils;

/**
 * describe:下载管理类
 */
public class VersionLoadUtil implements NotifyListener,AppLoadStateListener {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static VersionLoadUtil versionLoadUtil;
    /**
     * Update record that drives file names, download type, expected MD5 and status; it is set only
     * by setDataAndListener.
     */
    private AppUpdateInfo appUpdateInfo;

    /**
     * Current download thread; threadEndListener sets it to null so the next start creates a new
     * task instead of only re-attaching the listener.
     */
    private AppDownLoadTask appDownLoadTask;

    /**
     * True between threadStartListener and threadEndListener; start uses it to decide whether an
     * existing task should just get the current listener.
     */
    private boolean threadIsRun = false;
    /**
     * Kept as the opposite of threadIsRun by the two thread callbacks.
     */
    private boolean threadIsFinish = false;

    /**
     * Created in setNotification and reused by progress and the install steps, so all of them post
     * to the same notification id -1.
     */
    private NotificationManager mNotificationManager;
    private Notification notification;
    /**
     * Kept after the first build so later progress updates change only the bar, text and
     * auto-cancel flag of the same notification.
     */
    private NotificationCompat.Builder builder;

    /**
     * Static and replaced on every getInstance call, so the last caller's context is the one used
     * to show the merge dialog.
     */
    private static Context mContext;

    /**
     * Listener stored by setDataAndListener; it is handed to each new task and receives error and
     * restart-as-full callbacks.
     */
    private AppLoadListener listener;

    private VersionLoadUtil() {

    }

    /**
     * Double-checked creation under the class lock; the context is stored on every call, even when
     * the instance already exists.
     */
    public static VersionLoadUtil getInstance(Context context) {
        mContext = context;
        if (versionLoadUtil == null) {
            synchronized (VersionLoadUtil.class) {
                if (versionLoadUtil == null) {
                    versionLoadUtil = new VersionLoadUtil();
                }
            }
        }
        return versionLoadUtil;
    }

    /**
     * After this, synthesisApp returns at once (no dialog, no merge, no install) until getInstance
     * is called again.
     */
    public void cleanContext(){
        mContext=null;
    }

    public void setDataAndListener(AppUpdateInfo appUpdateInfo, AppLoadListener listener) {
        this.appUpdateInfo = appUpdateInfo;
        this.listener = listener;
    }

    /**
     * Only the running task gets the new listener; the stored listener field is unchanged, so
     * tasks created later still use the one from setDataAndListener.
     */
    public void setAppLoadListener(AppLoadListener listener) {
        if (appDownLoadTask != null)
            appDownLoadTask.setLoadListener(listener);
    }

    public void start() {
        // The notification is built once per instance; later starts reuse it and do not reset its
        // text or progress.
        if (notification == null) {
            setNotification(getApkName(appUpdateInfo.getVersionNameCode()), System.currentTimeMillis(), -1);
        }

        // An existing task that is running only gets the listener re-attached, and an existing
        // task that is not running leaves this call doing nothing more. A new task is created only
        // when no task exists.
        if (appDownLoadTask != null) {
            if (threadIsRun) {
                appDownLoadTask.setLoadListener(listener);
            }
        } else {
            appDownLoadTask = new AppDownLoadTask(this);
            appDownLoadTask.setDate(appUpdateInfo);
            appDownLoadTask.setLoadListener(listener);
            appDownLoadTask.setNotifyListener(this);
            appDownLoadTask.start();
        }
    }

    /**
     * Only changes the record's status to 1; the task thread itself is not touched here.
     */
    public void pause() {
        //暂停
        appUpdateInfo.setStatus(1);
    }

    /**
     * Unlike start, this always creates and starts a new task and replaces any existing reference,
     * after setting status 2.
     */
    public void continueLoad() {
        if (notification == null) {
            setNotification(getApkName(appUpdateInfo.getVersionNameCode()), System.currentTimeMillis(), -1);
        }
        //下载中
        appUpdateInfo.setStatus(2);

        appDownLoadTask = new AppDownLoadTask(this);
        appDownLoadTask.setDate(appUpdateInfo);
        appDownLoadTask.setLoadListener(listener);
        appDownLoadTask.setNotifyListener(this);
        appDownLoadTask.start();
    }

    /**
     * Only sets the record's status to 0.
     */
    public void stop() {
        //停止
        appUpdateInfo.setStatus(0);
    }

    /**
     * Sets status 0, deletes any leftover patch file and full APK for this version, waits 100 ms,
     * then calls start.
     */
    public void restart() {
        stop();
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + "智信v" + appUpdateInfo.getVersionNameCode() + ".patch");
            if (file.exists()) {
                file.delete();
            }

            file = new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + getApkName(appUpdateInfo.getVersionNameCode()));
            if (file.exists()) {
                file.delete();
            }

            // The catch covers only the InterruptedException that sleep can throw.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        start();
    }

    /**
     * @return 返回当前下载状态
     */
    public int getCurrentState() {
        return appUpdateInfo.getStatus();
    }

    /**
     * On Android O and later, the notification goes through a minimum-importance channel with
     * lights, sound and vibration turned off. The builder starts at 0% on a determinate 0–100 bar.
     */
    private void setNotification(String fileName, long when, int id) {
        mNotificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("zhixin_notification_else",
                    "其他通知", NotificationManager.IMPORTANCE_MIN);

            channel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(App.getContext(), channel.getId());
            builder.setOnlyAlertOnce(true)       //设置是否设置成一次性的
                    .setContentTitle(fileName)      //标题
                    .setSmallIcon(R.drawable.app_logo_zhi_xin)    //Sets the small icon for the ticker
                    .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                    .setPriority(Notification.PRIORITY_MAX)           //设置该通知优先级
                    .setAutoCancel(false)               //设置是否自动删除 false，当此通知被用户单击或调用cancel时
                    .setContentText("下载中:0%")   //文本内容
                    .setSound(null)
                    .setVibrate(new long[]{0})
                    .setWhen(when)                  //可以显示从这个时间开始计算的通知
                    .setProgress(100, 0, false);    //可以显示带进度的通知
        } else {
            builder = new NotificationCompat.Builder(App.getContext());
            builder.setOnlyAlertOnce(true)       //设置是否设置成一次性的
                    .setContentTitle(fileName)      //标题
                    .setSmallIcon(R.drawable.app_logo_zhi_xin)    //Sets the small icon for the ticker
                    .setPriority(Notification.PRIORITY_MAX)           //设置该通知优先级
                    .setAutoCancel(false)               //设置是否自动删除 false，当此通知被用户单击或调用cancel时
                    .setContentText("下载中:0%")   //文本内容
                    .setSound(null)
                    .setVibrate(new long[]{0})
                    .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                    .setWhen(when)                  //可以显示从这个时间开始计算的通知
                    .setProgress(100, 0, false);    //可以显示带进度的通知
        }
        // The notification is posted under the given id; every caller passes -1, which matches the
        // id used by progress and cancel.
        notification = builder.build();
        mNotificationManager.notify(id, notification);

    }

    @Override
    public void progress(final float progress) {
        // progress is a fraction from 0 to 1, truncated to a whole percent; for example, 0.437
        // becomes 43 and is shown as "下载中:43%".
        int result = (int) (progress * 100);
        builder.setProgress(100, result, false)
                .setAutoCancel(false)    //设置是否自动删除 false，当此通知被用户单击或调用cancel时
                .setContentText("下载中:" + result + "%");
        notification = builder.build();
        mNotificationManager.notify(-1, notification);


        // At 1 or more, the builder is switched to no progress bar, the text "下载完成" and
        // auto-cancel. This is posted only in the branches that attach an install intent; the
        // other branches cancel the notification.
        if (progress >= 1) {
            builder.setProgress(0, 0, false).setContentText("下载完成")
                    .setAutoCancel(true);        //设置是否自动删除 false，当此通知被用户单击或调用cancel时

            // Download type 1 means a patch package, which must be merged before install; any
            // other type is treated as a full APK.
            if (appUpdateInfo.getDownLoadType() == 1) {//如果是差量包，进行合成，然后安装

                synthesisApp();
            } else if (!isApkIntact(new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", appUpdateInfo.getVersionName()))) {
                mNotificationManager.cancel(-1);
                File downloadedFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", appUpdateInfo.getVersionName());
                if (downloadedFile.exists()) {
                    downloadedFile.delete();
                }
                threadErrorListener();
            } else if (SystemUtils.isInBackground(App.getContext())) {
                File apkFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", appUpdateInfo.getVersionName());
                Intent intent = getInstallAppIntent(App.getContext(), apkFile);
                Context context = App.getContext();
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                notification = builder.setContentIntent(pendingIntent).build();
                mNotificationManager.notify(-1, notification);

            } else {
                // In the foreground, install starts 2000 ms later. new Handler() binds to the
                // calling thread's Looper, so this branch needs a thread that has one.
                mNotificationManager.cancel(-1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        installApp();
                    }
                }, 2000);
            }
        }
    }

    /**
     * 合成全量包
     */
    private void synthesisApp() {
        // With no context, no dialog can be shown, so nothing is merged or installed.
        if (mContext == null) {//检查有无上下文，没有不弹框
            return;
        }
        //合成安装进度条
        final ComposeApkDialog progressDialog = new ComposeApkDialog(mContext, R.style.dialog);
        progressDialog.show();
        // Dialog callback that abandons the patch and switches this update to a full download.
        progressDialog.setOnAllUpdateListener(new ComposeApkDialog.OnAllUpdateListener() {
            @Override
            public void onAllUpdate() {
                // The reset marks the patch as failed, sets status, finished bytes and length to 0
                // and the type to full, and renames the target to the full APK name. It then
                // persists the record, and restart deletes old files and starts again.
                if (appUpdateInfo != null) {//把下载信息改为全量包下载
                    appUpdateInfo.setIsIncrementFailed(true);//当前失败原因为增量包问题导致的
                    appUpdateInfo.setStatus(0);
                    appUpdateInfo.setFinished(0);
                    appUpdateInfo.setLength(0);
                    appUpdateInfo.setDownLoadType(0);
                    appUpdateInfo.setVersionName(getApkName(appUpdateInfo.getVersionNameCode()));
                    DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);

                    restart();

                    //通知当前activity修改界面
                    if (listener != null) {
                        listener.onRestartFull();
                    }
                }
            }
        });
        // The merge and MD5 check run off the main thread; every result that touches the UI is
        // posted back with executeMainThread.
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                // The base for the patch is the APK of the currently installed app.
                String oldApkSource = App.getContext().getApplicationInfo().sourceDir;
                File oldApkSourceFile = new File(oldApkSource);
                File patchFile = new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + appUpdateInfo.getVersionName());
                File newApkSourceFile = new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + getApkName(appUpdateInfo.getVersionNameCode()));
                try {
                    // Builds the new full APK from the installed APK plus the downloaded patch,
                    // writing it under the full-APK name.
                    FileUI.patch(oldApkSourceFile, newApkSourceFile, patchFile);

                    String newMD5 = Md5Util.getFileMD5(newApkSourceFile);
                    // The stored MD5 is compared against the upper-cased hex digest, so the record
                    // must hold it in upper case; a null digest counts as a mismatch.
                    if (newMD5 != null && newMD5.toUpperCase().equals(appUpdateInfo.getAppMd5())) {
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // Same install choice as in progress, but it uses the merged
                                // file's full-APK name instead of versionName.
                                if (SystemUtils.isInBackground(App.getContext())) {
                                    File apkFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", getApkName(appUpdateInfo.getVersionNameCode()));
                                    Intent intent = getInstallAppIntent(App.getContext(), apkFile);
                                    Context context = App.getContext();
                                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                                    notification = builder.setContentIntent(pendingIntent).build();
                                    mNotificationManager.notify(-1, notification);

                                } else {
                                    mNotificationManager.cancel(-1);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            installApp();
                                        }
                                    }, 2000);
                                }
                            }
                        });
                    } else {
                        //合成包校验未通过，将安装包删除，重新下载 全量包
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (appUpdateInfo != null) {//把下载信息改为全量包下载
                                    appUpdateInfo.setIsIncrementFailed(true);//当前失败原因为增量包问题导致的
                                    appUpdateInfo.setStatus(0);
                                    appUpdateInfo.setFinished(0);
                                    appUpdateInfo.setLength(0);
                                    appUpdateInfo.setDownLoadType(0);
                                    appUpdateInfo.setVersionName(getApkName(appUpdateInfo.getVersionNameCode()));
                                    DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);

                                    restart();

                                    //通知当前activity修改界面
                                    if (listener != null) {
                                        listener.onRestartFull();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception during patching or hashing takes the same reset-to-full path
                    // as an MD5 mismatch.
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (appUpdateInfo != null) {//把下载信息改为全量包下载
                                appUpdateInfo.setIsIncrementFailed(true);//当前失败原因为增量包问题导致的
                                appUpdateInfo.setStatus(0);
                                appUpdateInfo.setFinished(0);
                                appUpdateInfo.setLength(0);
                                appUpdateInfo.setDownLoadType(0);
                                appUpdateInfo.setVersionName(getApkName(appUpdateInfo.getVersionNameCode()));
                                DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);

                                restart();

                                //通知当前activity修改界面
                                if (listener != null) {
                                    listener.onRestartFull();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Calls clearAllDetach before installing, and launches only when some activity can handle the
     * intent; any exception is printed and the install is skipped.
     */
    private void installApp() {
        try {
            DataCenter.instance().clearAllDetach();
            File apkFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", getApkName(appUpdateInfo.getVersionNameCode()));
            Intent intent = getInstallAppIntent(App.getContext(), apkFile);
            List<ResolveInfo> resolveInfoList = App.getContext().getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList.size() > 0) {
                App.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开安装包
     *
     * @param context 上下文
     * @param file    文件
     */
    public Intent getInstallAppIntent(Context context, File file) {
        // On Android N and later, the file is exposed through a FileProvider content URI with
        // authority "<package>.fileProvider" plus read grants, and older versions use a file URI.
        // On any exception, such as a file outside the provider's paths, the result is null.
        try {
            Intent installAppIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            installAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installAppIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                installAppIntent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file), "application/vnd.android.package-archive");
            } else {
                installAppIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            LogUtil.d("version", file.toString());
            return installAppIntent;
        } catch (Exception e) {
            LogUtil.d("version", e.getMessage());
        }
        return null;
    }

    /**
     * Called by the download task when its thread starts.
     */
    @Override
    public void threadStartListener() {
        threadIsRun = true;
        threadIsFinish = false;
    }

    @Override
    public void threadEndListener() {
        threadIsRun = false;
        threadIsFinish = true;
        appDownLoadTask = null;
    }

    @Override
    public void threadErrorListener() {
        // The listener is called on the main thread, because the error can be raised from the
        // download thread or from progress.
        ThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onErrorState();
                }
            }
        });
    }

    /**
     * Builds the full-APK file name; for example, the key "2.1.0" gives "智信v2.1.0.apk".
     */
    private String getApkName(String key) {
        return "智信v" + key + ".apk";
    }

    /**
     * True only when a digest can be computed and its upper-cased form equals the record's
     * expected MD5.
     */
    private boolean isApkIntact(File apkFile) {
        String md5 = Md5Util.getFileMD5(apkFile);
        return md5 != null && md5.toUpperCase().equals(appUpdateInfo.getAppMd5());
    }
}
