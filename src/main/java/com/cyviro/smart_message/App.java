/*
 * The application object sets up preferences, the database session and activity lifecycle
 * tracking, but only in the main app process, and it puts off third-party SDK setup until the
 * stored agreement flag is true. Lifecycle callbacks keep a started-activity counter, a weak map
 * of live activities and the latest started activity. These drive the foreground checks, the
 * launcher badge, shake-to-open and closing every page. Starting MainActivity or
 * ConversationActivity begins an IM connection check, and a failed connect schedules timed
 * retries. The retry state (connectTimes, isReConnecting, timer) is shared under the App monitor.
 * Static helpers build QuickBean intents that open micro apps and web pages.
 */
package com.cyviro.smart_message;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.util.Log;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.baidu.mapapi.SDKInitializer;
import com.cyviro.smart_message.common.crash_handler.CrashHandler;
import com.cyviro.smart_message.common.manager.NoticesManager;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.main_table.actioncenter.widget.NotifyWindowView;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.shortcut_badger.ShortcutBadger;
import com.cyviro.smart_message.widget.sui_shou_pai.HandClapMainActivity;
import com.im.base.RongIM;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.util.DeleteCacheFileUtil;
import com.zg.android_net.util.NetConnectUtils;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean_dao.NotificationMemberAndType;
import greendao.greendao_helpher.GreenDaoHelper;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.json.JSONObject;

import util.ConstantUtil;
import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.SystemUtils;
import util.shake.CanShakeActivityManager;
import util.shake.SensorManagerHelper;

import view.APIMainActivity;
import view.X5WebViewActivity;

public class App extends MultiDexApplication {

    /**
     * Starts true and is then overwritten by the X5 view-init result; while it is false, a
     * finished core install triggers another initX5Environment(false).
     */
    private boolean isInitinitX5Environment = true;
    /**
     * Set only in onCreate after the process check, so in any other process getInstance returns
     * null.
     */
    private static App instance;
    /**
     * Replaced on every onActivityStarted; none of these callbacks clears it, so it can point at
     * an activity that is no longer visible.
     */
    private static Activity currentActivity;
    private SensorManagerHelper sensorManagerHelper;
    //已启动的activity集合
    private static Map<Activity, Integer> activityCache = new WeakHashMap<>();
    /**
     * Incremented on each start and decremented on each stop, never below zero; zero means no
     * activity is started, so the app is in the background.
     */
    private static int activityCount = 0;
    /**
     * Unread count per notice type; setUnreadBubbleNumber replaces one entry and
     * getAppLogUnreadBubble sums all of them.
     */
    private static Map<Integer, Integer> noticeBadge = new HashMap<>();
    /**
     * IM unread count, subtracted from the badge sum when the notice row is stored.
     */
    private int messageBubble;
    private TimeTaskService timeTaskService;
    /**
     * connectTimes, isReConnecting and timer are read and written only while the App monitor is
     * held, either in synchronized blocks or inside the synchronized judgeIMConnect.
     */
    private int connectTimes;
    private boolean isReConnecting;
    private Timer timer = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // When the name does not match, including when getProcessName_2 finds no name and returns
        // an empty string, none of the setup below runs.
        if (!getProcessName_2().equals("com.cyviro.smart_message")) {
            return;
        }
        // Must come before anything reads preferences, including getIsAgree below.
        PrefManager.init(this);
        instance = this;
        // Registered before any activity starts, so the start and stop counting begins at zero.
        collectActivity();
        GreenDaoHelper.getDaoSession(this);
        DataCenter.instance();
        // Without the agreement flag, the IM, network and SDK setup stays off until
        // initAgreeService is called.
        if(PrefManager.getIsAgree()){
            initAgreeService();
        }
    }

    /**
     * Starts IM, the Retrofit client and cross-module setup first, then hands off to initThreadSDK
     * for the remaining SDKs.
     */
    public void initAgreeService() {
        IMApplication.getInstance().init(this);
        RetrofitHandler.init();
        InitCrossModuleApproach.getInstance().init(this);
        initThreadSDK();
    }

    /**
     * Finds this process's name by matching its own pid against the running app processes; returns
     * an empty string when the service, the list or a matching name is missing.
     */
    private String getProcessName_2() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return "";
        List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
        if (runningProcess == null) return "";
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcess) {
            if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * 初始化sdk
     */
    private void initThreadSDK() {
        // Crash handling, the shake sensor, folder creation and cache cleanup run on a worker
        // thread; the Bugly, X5 and map setup below runs at once on the calling thread without
        // waiting for it.
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                //初始化崩溃统计
                CrashHandler.getInstance().init(instance);
                //加速计
                initShake();
                //创建缓存文件
                SDCardUtils.createFolder();
                //删除图片编辑缓存图片
                List<File> filelist = new ArrayList<>();
                // Collects the image-edit, camera and preview cache directories to hand to
                // DeleteCacheFileUtil together with the value 7.
                filelist.add(BaseStorageUtils.getImageEditCacheDirectory(instance));
                filelist.add(BaseStorageUtils.getJCameraCacheDirectory(instance));
                filelist.add(BaseStorageUtils.getPreviewCacheDirectory());
                DeleteCacheFileUtil.deleteCacheFileUtil(filelist, 7);
                // A one-time step: while the stored marker is null, it deletes the old
                // notification channel id, records the marker and recreates the channel, so later
                // launches skip this block.
                if (PrefManager.needDeleteNoticeIdStatus(false, "v3.0.7") == null) {
                    InitCrossModuleApproach.getInstance().deleteNotificationChannelId();
                    PrefManager.needDeleteNoticeIdStatus(true, "v3.0.7");
                    InitCrossModuleApproach.getInstance().createNotificationChannel();
                }
            }
        });
        // One try block covers all three calls, so an exception in Bugly setup also skips X5 and
        // map init and is only logged.
        try {
            //bugly检测
            initBugly();
            //初始化腾讯x5内核
            initTBS();
            //初始化地图
            SDKInitializer.initialize(instance);
        } catch (Exception e) {
            LogUtil.e("APP", e.getMessage());
        }
    }


    /**
     * bugly初始化
     */
    private void initBugly() {
        // Both patch flags are set before Bugly.init is called.
        com.tencent.bugly.beta.Beta.canAutoDownloadPatch = true;
        com.tencent.bugly.beta.Beta.canAutoPatch = true;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 设置bugly的UserId
     *
     * @param userId
     */
    public void setBuglyUserId(String userId) {
        // Empty ids are replaced with the placeholder "未知" (unknown) before being handed to the
        // crash reporter.
        CrashReport.setUserId(StringUtils.isEmpty(userId) ? "未知" : userId);
    }

    /**
     * 初始化腾讯X5内核
     */
    private void initTBS() {
        // Reset before the new init so the install listener stays idle until the view-init
        // callback reports failure.
        isInitinitX5Environment = true;
        // Lets the X5 core download over a mobile connection as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        Log.d("app", " onViewInitFinished is " + getApplicationContext());
        java.util.HashMap<String, Object> map = new java.util.HashMap<String, Object>();
        // These loader options go to initTbsSettings before initX5Environment runs.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Apart from onInstallFinish, the listener methods only log progress.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                LogUtil.d("QbSdk", "onDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                LogUtil.d("QbSdk", "onInstallFinish -->安装X5内核进度：" + i);
                // Example: the first init reports false, so the flag is false and a download
                // starts; when the install finishes, init runs again with isFirst false, so a
                // second failure does not start another download.
                if (!isInitinitX5Environment) {
                    initX5Environment(false);
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                LogUtil.d("QbSdk", "onDownloadProgress -->下载X5内核进度：" + i);
            }
        });
        // The first call passes true, so only this call can trigger loadQbSdkNeiHe on failure.
        initX5Environment(true);
    }

    /**
     * 下载X5内核
     */
    public void loadQbSdkNeiHe() {
        // Download and install progress arrive in the TbsListener registered in initTBS.
        TbsDownloader.startDownload(this);
    }

    public void initX5Environment(boolean isFirst) {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.d("QbSdk", " onViewInitFinished is " + b);
                // Stored so that onInstallFinish can tell whether a retry is needed.
                isInitinitX5Environment = b;
                if (!isInitinitX5Environment && isFirst) {
                    loadQbSdkNeiHe();
                }
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.d("QbSdk", " onCoreInitFinished");
            }
        });
    }


    /**
     * Configures and starts the Sensors Analytics SDK; it is called only from addTitleToShenCe
     * when initSDK is true, and before any sharedInstance use there.
     */
    private void initShenCe() {
        String SA_SERVER_URL = "https://analytics.example/sa?token=YOUR_SENSORS_TOKEN&project=production";
        SAConfigOptions configOptions = new SAConfigOptions(SA_SERVER_URL);
        // 打开自动采集, 并指定追踪哪些 AutoTrack 事件（15 为全部四类事件）
        configOptions.setAutoTrackEventType(15)
                // 是否打开 Log
                .enableLog(false)
                .enableTrackAppCrash()
                .enableJavaScriptBridge(true)
                // 打开 AutoTrack 的 $WebViewPageLeave
                .enableTrackPageLeave(true)
                .enableVisualizedProperties(true);
        SensorsDataAPI.startWithConfigOptions(this, configOptions);
    }

    /**
     * 初始化神策数据收集
     */
    public void addTitleToShenCe(final String accountId, final String corpId, final String corpName, final boolean initSDK) {
        // On a worker thread it optionally starts the SDK, logs in the account, registers
        // per-event super properties and tracks the install event; starting first makes sure
        // sharedInstance is configured before login.
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                if (initSDK) {
                    initShenCe();
                }
                SensorsDataAPI.sharedInstance().login(accountId);
                // The SDK calls this for each event, so the captured corp name and id go with
                // every event; if building the JSON throws, it returns null.
                SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
                    @Override
                    public JSONObject getDynamicSuperProperties() {
                        try {
                            JSONObject dynamicJson = new JSONObject();
                            dynamicJson.put("client_type", "android");
                            dynamicJson.put("corp_name", corpName);
                            dynamicJson.put("corp_id", corpId);
                            return dynamicJson;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
                try {
                    JSONObject properties = new JSONObject();
                    // Tracks the install event with an empty property object; a failure is printed
                    // and does not stop the steps that follow.
                    SensorsDataAPI.sharedInstance().trackAppInstall(properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (initSDK) {
                    //腾讯内核预加载web页面
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            SensorsDataAPI.sharedInstance().showUpX5WebView(new WebView(App.getContext()), true);
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.tencent.bugly.beta.Beta.installTinker();
    }


    /**
     * 监听Activity生命周期，维护前后台状态和im连接
     */
    private void collectActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The count is read before this start is added, so zero means the app is coming to
                // the foreground: pending notifications are cleared, and a version check runs if
                // MainActivity is the first page.
                if (activityCount == 0) {
                    //清除所有多系统模块通知
                    NoticesManager.closeAllNotification();
                    //检测升级程序
                    if (activity.getClass().getSimpleName().equals("MainActivity")) {
                        InitCrossModuleApproach.getInstance().getNewVersion(activity);
                    }
                }
                // Each MainActivity start resets the retry state and cancels any pending retry
                // timer, then checks the IM connection again from zero.
                if (activity.getClass().getSimpleName().equals("MainActivity")) {
                    try {
                        // Uses the same monitor as the synchronized judgeIMConnect and the connect
                        // callbacks.
                        synchronized (App.this) {
                            connectTimes = 0;
                            isReConnecting = false;
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                                timer = null;
                            }
                            judgeIMConnect();
                        }
                    } catch (Exception e) {
                        LogUtil.e("MainActivity", "connect im error");
                    }
                    //检测升级程序
                    if (activityCount == 1) {
                        InitCrossModuleApproach.getInstance().getNewVersion(activity);
                    }
                }
                //会话列表，更新im连接
                if (activity.getClass().getSimpleName().equals("ConversationActivity")) {
                    try {
                        synchronized (App.this) {
                            connectTimes = 0;
                            isReConnecting = false;
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                                timer = null;
                            }
                            judgeIMConnect();
                        }
                    } catch (Exception e) {
                        LogUtil.e("ConversationActivity", "connect im error");
                    }
                }
                // Incremented only after the checks above, so those checks see the count from
                // before this start.
                activityCount += 1;
                activityCache.put(activity, activity.hashCode());
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going below zero.
                if (activityCount > 0) {
                    activityCount -= 1;
                }
                // Reaching zero means the app has left the foreground, so the dialogue unread
                // badge is refreshed and the launcher badge is applied without the background
                // check.
                if (activityCount == 0) {
                    //app退出前台，更新dialogue未读数角标
                    InitCrossModuleApproach.getInstance().initDialogueUnReadCount();
                    //app退出前台，更新日志未读数角标
                    setAppCorner(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes floating notify windows tied to this activity, and drops it from the
                // cache so getAppLive and isRun stop seeing it.
                NotifyWindowView.INSTANCE.removeActivityWindow(activity);
                activityCache.remove(activity);
            }
        });
    }

    /**
     * im消息的未读数输入
     */
    public void setImMessageUnreadBubble(int unreadBubble) {
        // Only stored; it takes effect the next time getAppLogUnreadBubble runs.
        messageBubble = unreadBubble;
    }

    /**
     * 设置未读角标数
     *
     * @param type  类型
     * @param count 消息数量
     */
    public void setUnreadBubbleNumber(int type, int count) {
        if (noticeBadge == null) {
            noticeBadge = new HashMap<>();
        }
        //替换
        noticeBadge.put(type, count);
        // Passing false means the launcher badge changes only while the app is in the background.
        setAppCorner(false);
    }

    /**
     * 设置app角标
     *
     * @param forceChange 是否强制更改
     */
    private void setAppCorner(boolean forceChange) {
        if (forceChange) {
            // forceChange skips the background check, which is used when the last activity stops.
            ShortcutBadger.applyCount(App.this.getContext(), getAppLogUnreadBubble());
        } else {
            if (SystemUtils.isInBackground(getContext())) {
                ShortcutBadger.applyCount(App.this.getContext(), getAppLogUnreadBubble());
            }
        }
    }

    /**
     * 获得日志的消息未读数
     */
    private int getAppLogUnreadBubble() {
        // Returns the sum of all notice counts and, as a side effect, stores that sum minus
        // messageBubble in the current user's notice row; for example, with counts {1:3, 2:4} and
        // messageBubble 2, it returns 7 and stores 5.
        if (noticeBadge == null) {
            return 0;
        }
        int appLogUnreadBubble = 0;
        for (Integer appJurUnreadBubble : noticeBadge.values()) {
            appLogUnreadBubble = appLogUnreadBubble + appJurUnreadBubble;
        }
        try {
            CompanyUserMessage company = PrefManager.getCurrentCompany();
            // Without a current company, nothing is stored and only the sum is returned.
            if (company == null) {
                return appLogUnreadBubble;
            }
            // The row is looked up by user id, type "notice", title "通知" (notice) and corp id.
            NotificationMemberAndType noticeMessageBeanDao = DataCenter.instance().getNotice(PrefManager.getUserMessage().getId(), "notice", "通知", company.getCorpId());
            if (noticeMessageBeanDao != null) {
                noticeMessageBeanDao.setCount(appLogUnreadBubble - messageBubble);
                DataCenter.instance().insertOrUpdateNotice(noticeMessageBeanDao);
            } else {
                // A new row's key is the user id followed by "and通知"; the stored count uses the
                // same subtraction as the update branch.
                DataCenter.instance().insertOrUpdateNotice(new NotificationMemberAndType(null,
                        PrefManager.getUserMessage().getId() + "and通知",
                        "notice", null, appLogUnreadBubble - messageBubble, "通知",
                        PrefManager.getUserMessage().getId(), company.getCorpId()));
            }
        } catch (Exception e) {
            // Any failure here, such as a null user message, is logged, and the badge sum is still
            // returned.
            LogUtil.e("APP", e.getMessage());
        }
        return appLogUnreadBubble;
    }


    /**
     * 功能描述：关闭所有Activity
     */
    public void closeAllActivity() {
        // Iterates over a snapshot of the keys, so removals from the weak map during the loop
        // cannot disturb it.
        ArrayList<Activity> list = new ArrayList<>(activityCache.keySet());
        for (int i = 0, len = list.size(); i < len; i++) {
            list.get(i).finish();
        }
    }

    /**
     * 功能描述：关闭所有Activity并重启app
     */
    public void closeAllActivityRestartApp(Activity activity) {
        closeAllActivity();
        // The activity is only checked for null; the app is relaunched through its own launch
        // intent.
        if (activity != null) {
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(
                            getBaseContext().getPackageName());
            startActivity(intent);
        }
    }

    /**
     * Uses contains, so any class whose simple name includes "MainActivity", such as
     * APIMainActivity, also counts as running.
     */
    public boolean isRun() {
        if (activityCache != null && activityCache.size() != 0) {
            ArrayList<Activity> list = new ArrayList<>(activityCache.keySet());
            for (Activity activity : list) {
                if (activity.getClass().getSimpleName().contains("MainActivity")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True while at least one activity is started.
     */
    public boolean getAppForeGround() {
        return activityCount > 0;
    }


    public boolean getAppLive() {
        //activity集合为空，说明已经没有存活的页面
        return activityCache != null && activityCache.size() != 0;
    }


    /**
     * Finishes the pages first, then kills this process by its pid; System.exit follows.
     */
    public void killProcess() {
        closeAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }


    public static App getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException when instance is unset, that is, outside the main process or
     * before onCreate.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }


    @Override
    public Resources getResources() {
        // Reapplied on every call, so the default configuration is set again each time resources
        // are requested.
        Resources resources = super.getResources();
        //使用默认配置，不受系统字体大小设置影响
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 加载在线应用相关
     */
    public static void startMicroAppForResult(Fragment fragment, String url, String para, String appId, String microAppName) {
        Intent intent = new Intent(fragment.getContext(), APIMainActivity.class);
        QuickBean quickBean;
        String urlPara;
        // Example: para "a=1" with appId "42" gives "a=1&clientType=app&appId=42"; an empty para
        // gives "clientType=app&appId=42".
        if (StringUtils.isEmpty(para)) {
            urlPara = "clientType=app&" + "appId=" + appId;
        } else {
            urlPara = para + "&clientType=app&" + "appId=" + appId;
        }
        quickBean = new QuickBean(url, urlPara, 1, "", appId, false);
        quickBean.setMicroAppName(microAppName);
        CompanyUserMessage user = PrefManager.getCurrentCompany();
        // User and corp ids are attached only when a current company is stored.
        if (user != null) {
            quickBean.setUserId(user.getId());
            quickBean.setCorpId(user.getCorpId());
        }
        quickBean.setCreateUseLog(true);
        // pageStyle is 1 when the URL carries WITH_ZX_TITLE=1, otherwise -1.
        quickBean.pageStyle = url.contains("WITH_ZX_TITLE=1") ? 1 : -1;
        intent.putExtra("bean", quickBean);
        // The result comes back to the fragment under the request code GO_TO_MICRO_APP.
        fragment.startActivityForResult(intent, ConstantUtil.GO_TO_MICRO_APP);
    }

    /**
     * 加载H5页面相关
     */
    public static void startWebForResult(Context context, String url, String para, String appId, String microAppName, boolean x5Environment) {
        Intent intent;
        // URLs with the portal host or a 192.168 address open in APIMainActivity with built
        // parameters; any other URL opens in X5WebViewActivity with the bare URL.
        if (url.contains("portal.example") || url.contains("192.168")) {
            intent = new Intent(context, APIMainActivity.class);
            String urlPara;
            // Example: appId "42" with an empty para gives "clientType=app&appId=42"; an empty
            // appId with para "a=1" gives "a=1&clientType=app".
            if (StringUtils.isEmpty(appId)) {
                urlPara = "";
            } else {
                urlPara = "&" + "appId=" + appId;
            }
            QuickBean quickBean = new QuickBean(url, StringUtils.isEmpty(para) ? "clientType=app" + urlPara : para + "&clientType=app" + urlPara, 1, "", appId, false);
            quickBean.setMicroAppName(microAppName);
            intent.putExtra("bean", quickBean);
        } else {
            intent = new Intent(App.getContext(), X5WebViewActivity.class);
            intent.putExtra("quickBean", new QuickBean(url, null, 2, false));
        }
        context.startActivity(intent);
    }


    /**
     * Called from the initThreadSDK worker; the listener is registered only when the current
     * process is the main application process.
     */
    private void initShake() {
        String curProcessName = SystemUtils.getCurProcessName(getContext());
        if (BuildConfig.APPLICATION_ID.equals(curProcessName)) {
            //摇一摇打开随手拍
            sensorManagerHelper = new SensorManagerHelper(this);
            sensorManagerHelper.start();
            sensorManagerHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                @Override
                public boolean onShake() {
                    // The current activity stays null until the first activity has started.
                    if (currentActivity == null) {
                        LogUtil.e("APP", "currentActivity is destroy", true);
                        return false;
                    }
                    if (CanShakeActivityManager.prohibitShake(currentActivity.getLocalClassName())) {
                        return false;
                    }
                    // KeyBordShow dereferences currentActivity, so it is called only after the
                    // null check above.
                    if (KeyBordShow()) {
                        return false;
                    }
                    Intent intent = new Intent(App.getContext(), HandClapMainActivity.class);
                    // A new task is needed because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                    // Every branch returns false, whether or not a page was opened.
                    return false;
                }
            });
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public APIMainActivity getAPIMainActivity() {
        ArrayList<Activity> list = new ArrayList<>(activityCache.keySet());
        // Scans a snapshot of the cache from its end and casts the first class whose simple name
        // contains "APIMainActivity"; returns null when none is alive.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().getSimpleName().contains("APIMainActivity")) {
                return (APIMainActivity) list.get(i);
            }
        }
        return null;
    }

    public boolean KeyBordShow() {
        // The keyboard counts as shown when the visible frame ends above two thirds of the window
        // height; for example, with height 1800 the limit is 1200, so a bottom of 1000 returns
        // true and 1800 returns false.
        int winHeight = currentActivity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        currentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return winHeight * 2 / 3 > rect.bottom;
    }

    public TimeTaskService getTimeTaskService() {
        return timeTaskService;
    }

    public void setTimeTaskService(TimeTaskService timeTaskService) {
        this.timeTaskService = timeTaskService;
    }


    private synchronized void judgeIMConnect() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus currentConnectionStatus = RongIM.getInstance().getCurrentConnectionStatus();
        // Statuses other than these three, such as a connect in progress, leave the retry state
        // untouched.
        switch (currentConnectionStatus) {
            case CONNECTED://连接成功。
                connectTimes = 0;
                isReConnecting = false;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
            case UNCONNECTED://未连接。
                // Example: the first failure schedules a retry that raises connectTimes to 1, and
                // the fifth retry's failure raises it to 5; judgeIMConnect then stops and cancels
                // the timer, giving six connect attempts 1500 ms apart.
                if (!isReConnecting && connectTimes < 5) {
                    isReConnecting = true;
                    reConnectIM();
                } else if (connectTimes >= 5 && timer != null) {
                    timer.cancel();
                    timer = null;
                }
                break;
            default:
                break;
        }
    }

    private void reConnectIM() {
        // With no network, no connect is tried, but a retry is still scheduled, so offline time
        // also uses up the five rounds.
        if (NetConnectUtils.isNetWorkConnected(this)) {
            // Without a stored user or IM token, no connect is started.
            if (PrefManager.getUserMessage() == null || StringUtils.isEmpty(PrefManager.getUserMessage().getImToken())) {
                return;
            }
            RongIM.connect(PrefManager.getUserMessage().getImToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    // The connect callbacks take the App monitor before touching the shared retry
                    // state.
                    synchronized (App.this) {
                        isReConnecting = false;
                        connectTimes = 0;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    synchronized (App.this) {
                        if (connectTimes < 5) {
                            // The timer is created lazily and reused across retries until a
                            // success or a reset cancels it.
                            if (timer == null) {
                                timer = new Timer();
                            }
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The task runs on the Timer thread, so it takes the monitor
                                    // again before changing the counter and rechecking.
                                    synchronized (App.this) {
                                        isReConnecting = false;
                                        connectTimes++;
                                        judgeIMConnect();
                                    }
                                }
                            }, 1500);
                        } else {
                            // At the cap no retry is scheduled; only the in-flight flag is
                            // cleared.
                            isReConnecting = false;
                        }
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                }
            });
        } else {
            if (connectTimes < 5) {
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (App.this) {
                            isReConnecting = false;
                            connectTimes++;
                            judgeIMConnect();
                        }
                    }
                }, 1500);
            } else {
                isReConnecting = false;
            }
        }
    }


}
