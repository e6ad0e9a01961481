/*
 * Runs incremental refreshes and location work on a shared thread pool, started by push messages,
 * timed tasks and app events. A lazily created singleton holds one lazily created controller per
 * kind of work. Each controller is a Runnable with a pending list and an "executing" marker, so
 * only one request of its kind runs at a time while later calls just queue. Each run makes a
 * Retrofit request or takes a Baidu location fix, writes results to PrefManager or DataCenter,
 * posts EventBus events, and ends by calling polling(). polling() either submits the next pending
 * request or clears the marker, so a run that never reaches polling() leaves its controller marked
 * busy and later execute calls only queue.
 */
package com.cyviro.smart_message.common.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.SuspensionNoticeActivity;
import com.cyviro.smart_message.auto_clock.AutoClockResult;
import com.cyviro.smart_message.auto_clock.AutoClockUtil;
import com.cyviro.smart_message.auto_clock.DayTimeBean;
import com.cyviro.smart_message.auto_clock.JudgeLocationResult;
import com.cyviro.smart_message.auto_clock.NotificationGetLocationUtils;
import com.cyviro.smart_message.auto_clock.SignStatistics;
import com.cyviro.smart_message.common.bean.GTTCMsg;
import com.cyviro.smart_message.common.bean.GeTuiPushJoinOrganizeResult;
import com.cyviro.smart_message.common.bean.InterContactBean;
import com.cyviro.smart_message.more_version.AppEntranceUtil;
import com.cyviro.smart_message.server_interface.AutoClockInterface;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.mail.MailUnreadResponseBean;
import com.cyviro.smart_message.server_interface.mail.ZhiYouInterface;
import com.cyviro.smart_message.util.UpdateBadgeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.MicroAppInterface;
import com.zg.android_net.interface_base_package.PlatformAuthInterface;
import com.zg.android_net.interface_base_package.bean.auth.LoggedDeviceInfo;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.PermissionUtil;

import greendao.bean.InterContactMemberMessage;
import greendao.bean.MicroAppBean;
import greendao.bean.MicroAppDataResultBean;
import greendao.bean.UserUpdateBean;
import greendao.bean_dao.CompanyInfo;
import greendao.bean_dao.MicroApp;
import greendao.bean_dao.MicroAppNotice;
import greendao.util.DataCenter;

import interfaces.BaiDuDingWeiCallBack;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

import util.LogUtil;
import util.StringUtils;
import util.SystemUtils;

/**
 * 增量数据刷新处理，个推触发、处理新公告查询
 * <p>
 * 通知查询 、个推的增量数据更新
 */

public class IncrementalDataManager {

    /**
     * Update id for DataUpdateIndex that refreshes the notice list. NoticeReadChangeController
     * also falls back to it when a read-state push can't be applied locally.
     */
    public static final int NEW_NOTICE = 1; //新公告

    public static final int USER_CHANGE = 2; //通讯录信息

    public static final int ZHI_YOU_CHANGE = 5; //智邮

    public static final int MORE_CHANGE = 6; //切换公司等信息

    /**
     * Created on the first getInstance call and kept for the life of the process, so every
     * controller and its queue is shared by all callers.
     */
    private static IncrementalDataManager instance;

    private static String TAG = "IncrementalDataManager";

    /**
     * One pool shared by every controller; each controller submits itself here whenever it moves
     * from idle to busy or picks up a pending request.
     */
    private ExecutorService executorService;

    private NoticeNewController noticeNewController;//通知处理

    private UserChangeController userChangeController;//通讯录处理

    private ZhiYouChangeController zhiYouChangeController;//智邮信息变更

    private MoreOrganizationController moreOrganizationController;

    private NoticeReadChangeController noticeReadChangeController; 				//通知已读映射

    private AutoClockController autoClockController;		//自动打卡

    private JoinOrganizeGetDataController joinOrganizeGetDataController;

    private BaiDuDingWeiController baiDuDingWeiController;

    private PCLoginStatusController pcLoginStatusController; 		//PC登录状态

    /**
     * Lazily creates the single instance on first use; the constructor builds the pool, so the
     * pool exists before any controller can submit.
     */
    public static IncrementalDataManager getInstance() {
        if (instance == null) {
            instance = new IncrementalDataManager();
        }
        return instance;
    }

    private IncrementalDataManager() {
        executorService = getExecutorService();
    }

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            // Seven core threads, no practical upper bound, and a SynchronousQueue that holds
            // nothing, so each submit goes straight to an idle thread or starts a new one instead
            // of waiting. Threads above the seven core ones end after 60 seconds idle. Since
            // controllers are serialised, the number of busy threads roughly follows how many
            // controller kinds are active at once.
            executorService = new ThreadPoolExecutor(7, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    threadFactory("IncrementalDataManager", false));
        }
        return executorService;
    }

    /**
     * Every thread gets the same fixed name and the given daemon flag. With false, pool threads
     * are ordinary user threads.
     */
    private ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    /**
     * Maps a push update id to its controller and queues index 0. Every controller treats 0 as
     * push-triggered, so no timed-task state is written. Ids without a case, MORE_CHANGE among
     * them, do nothing here.
     */
    public void DataUpdateIndex(int updateId) {
        switch (updateId) {
            case NEW_NOTICE:
                if (noticeNewController == null) {
                    noticeNewController = new NoticeNewController();
                }
                noticeNewController.execute(0);
                break;
            case USER_CHANGE:
                if (userChangeController == null) {
                    userChangeController = new UserChangeController();
                }
                // A push-driven contact update should not post the RefreshMingLu event; only the
                // refresh started by MoreOrganizationController sets this to true.
                userChangeController.setRefresh(false);
                userChangeController.execute(0);
                break;
            case ZHI_YOU_CHANGE:
                if (zhiYouChangeController == null) {
                    zhiYouChangeController = new ZhiYouChangeController();
                }
                zhiYouChangeController.execute(0);
                break;
            default:
                break;
        }
    }

    /**
     * The type is stored on the shared controller before queuing index 0, so a call made while a
     * run is in flight overwrites the value for that run too.
     */
    public void moreOrganizationUpdate(int type) {
        if (moreOrganizationController == null) {
            moreOrganizationController = new MoreOrganizationController();
        }
        moreOrganizationController.setType(type);
        moreOrganizationController.execute(0);
    }

    /**
     * Read-state pushes are queued whole, not coalesced; NoticeReadChangeController works through
     * them one by one in arrival order.
     */
    public void NoticeReadChange(GTTCMsg indexData) {
        if (noticeReadChangeController == null) {
            noticeReadChangeController = new NoticeReadChangeController();
        }
        noticeReadChangeController.execute(indexData);
    }

    /**
     * Timed-task entry point. The task number itself becomes the controller's executingIndex, and
     * because it is above 0 the controller records the outcome with
     * DataCenter.upDataTimeTaskState. For example, TimeTaskIndex(102) runs the notice query with
     * executingIndex 102 and, on success, stores state for task 102 with the server time.
     */
    public void TimeTaskIndex(int index) {
        switch (index) {
            case 101:
                if (userChangeController == null) {
                    userChangeController = new UserChangeController();
                }
                userChangeController.setRefresh(false);
                userChangeController.execute(index);
                break;
            case 102:
                if (noticeNewController == null) {
                    noticeNewController = new NoticeNewController();
                }
                noticeNewController.execute(index);
                break;
            case 103:
                if (zhiYouChangeController == null) {
                    zhiYouChangeController = new ZhiYouChangeController();
                }
                zhiYouChangeController.execute(index);
                break;
            default:
                break;
        }
    }

    /**
     * Repeat mode: the run skips the clock-time window checks and trusts isOnWork as passed in to
     * choose on-work or off-work handling.
     */
    public void autoClockWithRepeat(boolean isOnWork) {
        if (autoClockController == null) {
            autoClockController = new AutoClockController();
        }
        autoClockController.execute(isOnWork, true);
    }

    /**
     * Non-repeat mode: the true passed here is only a placeholder, because run replaces
     * executingOnWork with a value derived from the current clock-time window.
     */
    public void autoClockScreenOn() {
        if (autoClockController == null) {
            autoClockController = new AutoClockController();
        }
        autoClockController.execute(true, false);
    }

    /**
     * The callback joins the controller's callback list. Every callback waiting when a fix arrives
     * receives that same fix or failure.
     */
    public void baiDuDingWei(boolean isOnWork, BaiDuDingWeiCallBack callBack) {
        if (baiDuDingWeiController == null) {
            baiDuDingWeiController = new BaiDuDingWeiController();
        }
        baiDuDingWeiController.execute(isOnWork, callBack);
    }

    public void JoinOrganizeSuccess(GeTuiPushJoinOrganizeResult organizeResult) {
        if (joinOrganizeGetDataController == null) {
            joinOrganizeGetDataController = new JoinOrganizeGetDataController();
        }
        joinOrganizeGetDataController.execute(organizeResult);
    }

    /**
     * Only the notice controller can be cancelled from outside; cancel drops its pending requests
     * and clears its marker, so the next execute submits at once even if a response is still on
     * its way.
     */
    public void cancelNoticeChangeController() {
        if (noticeNewController != null) {
            noticeNewController.cancel();
        }
    }

    /**
     * The queued value is only a placeholder; run reads nothing from it, and repeated calls while
     * a request is in flight collapse into one follow-up request.
     */
    public void PCLoginStatus() {
        if(pcLoginStatusController == null){
            pcLoginStatusController = new PCLoginStatusController();
        }
        pcLoginStatusController.execute(1);
    }
    /**
     * 获取PC端登录状态
     */
    private class PCLoginStatusController implements Runnable{

        /**
         * Non-null while a request is running or submitted; execute uses null to decide whether to
         * submit at once or only queue.
         */
        Integer executingStatus;

        List<Integer> list = new ArrayList<>();

        /**
         * Adds the request and, if idle, immediately takes the oldest entry as the running one and
         * submits; otherwise it waits in the list for polling().
         */
        public void execute(Integer data){
            synchronized (list){
                list.add(data);
                if(executingStatus == null){
                    executingStatus = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * Clears pending entries and the busy marker together under the same lock that execute and
         * polling use, so the next execute starts a new run.
         */
        public void cancel() {
            synchronized (list){
                list.clear();
                if(executingStatus != null){
                    executingStatus = null;
                }
            }
        }

        /**
         * Coalesces: only the newest pending entry is kept and the rest are discarded. For
         * example, with three calls queued during one request, only one more request follows.
         */
        private void polling() {
            synchronized (list){
                if(list.size() > 0){
                    executingStatus = list.remove(list.size() - 1);
                    list.clear();
                    executorService.submit(this);
                }else {
                    list.clear();
                    executingStatus = null;
                }
            }
        }

        @Override
        public void run() {
            // The request is asynchronous, so run returns at once; the busy marker stays set until
            // a subscriber callback calls polling().
            RetrofitHandler.getService(PlatformAuthInterface.class).logInInfo().onBackpressureBuffer()
                    .subscribe(new DefaultSubscriber<JsonObjectResult<LoggedDeviceInfo>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<LoggedDeviceInfo> data) {
                            super.onSuccess(data);
                            LoggedDeviceInfo deviceInfo = data.getData();
                            boolean isLogin = false;
                            if (deviceInfo != null){
                                // Online only when the status equals 1; a response without data
                                // counts as not logged in, so the event is still posted with
                                // false.
                                isLogin = deviceInfo.getOnLineStatus() == 1;
                            }
                            EventBus.getDefault().post(new Event.PCLoginStatusEvent(isLogin));
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            polling();
                        }
                    });
        }
    }

    /**
     * 获取用户最新信息，然后获取该组织下的应用
     * */
    private class JoinOrganizeGetDataController implements Runnable{

        /**
         * The organization being processed; the later steps read its corp id, so it has to stay
         * set until the final polling() call.
         */
        GeTuiPushJoinOrganizeResult executing;

        List<GeTuiPushJoinOrganizeResult> organizeList = new ArrayList<>();

        /**
         * Unlike most controllers, pending organizations are never discarded; each queued push
         * result is processed eventually.
         */
        public void execute(GeTuiPushJoinOrganizeResult data) {
            synchronized (organizeList) {
                organizeList.add(data);
                if (executing == null) {
                    executing = organizeList.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (organizeList) {
                organizeList.clear();
                if (executing != null) {
                    executing = null;
                }
            }
        }

        /**
         * Takes the newest pending entry but keeps the others, so the backlog is processed newest
         * first. With X running and A then B queued, the order is X, B, A.
         */
        private void polling() {
            synchronized (organizeList) {
                if (organizeList.size() > 0) {
                    executing = organizeList.remove(organizeList.size() - 1);
                    executorService.submit(this);
                } else {
                    organizeList.clear();
                    executing = null;
                }
            }
        }

        @Override
        public void run() {
            // Starts a chain of three requests: user message, then company members, then micro app
            // list. Each step moves to the next whether it succeeds or fails, and only the last
            // step calls polling().
            getMyUserMessage();
        }

        private void getMyUserMessage(){
            RetrofitHandler.getService(LoginInterface.class)
                    .logInAndGetUserMessageOrganization()
                    .subscribe(new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<UserMessage> result) {
                            super.onSuccess(result);
                            UserMessage userMessage = result.getData();
                            // The password field from the server copy is replaced with the locally
                            // stored one before saving, so the saved user message keeps the local
                            // value.
                            userMessage.setPastWord(PrefManager.getUserMessage().getPastWord());
                            PrefManager.saveUserMessage(userMessage);
                            AppEntranceUtil.analysisZhiXinModel();
                            requestCompanyMembers();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // A failed user-message request still goes on to the member request,
                            // so one failure does not stop the chain or leave the controller busy.
                            requestCompanyMembers();
                        }
                    });

        }

        private void requestCompanyMembers(){
            CompanyInterface companyInterface = RetrofitHandler.getService(CompanyInterface.class);
            // Members are requested for the corp id of the organization being processed. The
            // response body is not read here; success and failure both lead to getMicroAppData.
            companyInterface.getCorpUsersByCorpId(executing.getCorpId(),3,10000,3)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<InterContactBean>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<InterContactBean> result) {
                            super.onSuccess(result);
                            getMicroAppData();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            LogUtil.e("JoinOrganizeGetDataController",e.getMessage());
                            getMicroAppData();
                        }
                    });
        }

        /**
         * Needs the saved user message to list a company membership for the joined corp. With no
         * memberships, or no match, it calls polling() and skips the micro app request.
         */
        private void getMicroAppData(){
            List<CompanyUserMessage> companyUserMessageList = PrefManager.getUserMessage().getCorpUsers();
            if(companyUserMessageList == null || companyUserMessageList.size() == 0){
                polling();
                return;
            }
            CompanyUserMessage myCompany = null;
            // Entries without a corp object are skipped, but the match itself compares getCorpId
            // against the pushed corp id; the first match wins.
            for(CompanyUserMessage item : companyUserMessageList){
                if(item.getCorp() != null){
                    if(item.getCorpId().equals(executing.getCorpId())){
                        myCompany = item;
                        break;
                    }
                }
            }
            if(myCompany == null){
                polling();
                return;
            }
            RetrofitHandler.getService(MicroAppInterface.class).getMicroAppList(myCompany.getCorpId(),
                    myCompany.getId(),myCompany.getAccountId(),
                    "app", PrefManager.getVersionCode())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<MicroAppDataResultBean>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<MicroAppDataResultBean> result) {
                            super.onSuccess(result);
                            // The micro app list response is not stored here; both outcomes end
                            // this organization's run and move on to the next queued one.
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            polling();
                        }
                    });
        }

    }

    /**
     * Gets one Baidu location fix on request and hands latitude, longitude and the address as JSON
     * to every waiting callback.
     */
    private class BaiDuDingWeiController implements Runnable {

        /**
         * Busy marker only; run never reads the boolean value itself.
         */
        Boolean executingOnDingWei;

        private String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"};

        List<Boolean> list = new ArrayList<>();

        /**
         * Filled by execute and emptied whenever a result is delivered. It is not tied to the
         * pending flags, so callbacks survive when polling() discards older flags.
         */
        List<BaiDuDingWeiCallBack> callBackList = new ArrayList<>();

        public void execute(Boolean data, BaiDuDingWeiCallBack callBack) {
            synchronized (list) {
                list.add(data);
                callBackList.add(callBack);
                if (executingOnDingWei == null) {
                    executingOnDingWei = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                list.clear();
                callBackList.clear();
                if (executingOnDingWei != null) {
                    executingOnDingWei = null;
                }
            }
        }

        /**
         * When requests are pending, only the flag list is trimmed to the newest entry; callbacks
         * registered during the last fix stay in callBackList and are answered by the resubmitted
         * run.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingOnDingWei = list.remove(list.size() - 1);
                    list.clear();
                    executorService.submit(this);
                } else {
                    list.clear();
                    callBackList.clear();
                    executingOnDingWei = null;
                }
            }
        }

        @Override
        public void run() {
            // Collects what is missing before starting a fix: "locationPermission" when the
            // permissions check fails, "locationService" when location services are off.
            ArrayList<String> permissionList = new ArrayList<>();
            if (!PermissionUtil.checkPermissions(App.getContext(), permissions)) {
                permissionList.add("locationPermission");
            }
            if (!PermissionUtil.hasOpenLocationService(App.getContext())) {
                permissionList.add("locationService");
            }
            if (permissionList.size() > 0) {
                // The missing-permission event is posted only while the app is in the foreground,
                // but waiting callbacks get the failure either way.
                if (!SystemUtils.isInBackground(App.getContext())) {
                    EventBus.getDefault().post(new Event.AutoClockHasNoPermission(permissionList));
                }
                // Callbacks are copied and cleared under the lock, then invoked outside it. A
                // callback that calls baiDuDingWei again is queued for the next run rather than
                // answered by this result.
                List<BaiDuDingWeiCallBack> callBacks;
                synchronized (list) {
                    callBacks = new ArrayList<>(callBackList);
                    callBackList.clear();
                }
                for (BaiDuDingWeiCallBack callBack : callBacks) {
                    callBack.fail("位置权限未开启");
                }
                polling();
                return;
            }
            // A new client is created for each run, and the listener stops it on the first result,
            // so each run produces exactly one fix attempt.
            final LocationClient mLocClient = new LocationClient(App.getContext());
            mLocClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    mLocClient.stop();
                    // A null location, or a coordinate equal to Double.MIN_VALUE, counts as no fix
                    // and takes the failure path.
                    if (bdLocation == null || bdLocation.getLatitude() == Double.MIN_VALUE ||
                            bdLocation.getLongitude() == Double.MIN_VALUE) {
                        // Permissions are checked again after a failed fix, because they may have
                        // been revoked or location turned off while the fix was running.
                        boolean hasPermissions = PermissionUtil.checkPermissions(App.getContext(), permissions);
                        boolean hasOpenLocationService = PermissionUtil.hasOpenLocationService(App.getContext());
                        if (!hasPermissions || !hasOpenLocationService) {
                            if (!SystemUtils.isInBackground(App.getContext())) {
                                ArrayList<String> permissionList = new ArrayList<>();
                                if (!hasPermissions) {
                                    permissionList.add("locationPermission");
                                }
                                if (!hasOpenLocationService) {
                                    permissionList.add("locationService");
                                }
                                if (permissionList.size() > 0) {
                                    EventBus.getDefault().post(new Event.AutoClockHasNoPermission(permissionList));
                                }
                            }
                        }
                        List<BaiDuDingWeiCallBack> callBacks;
                        synchronized (list) {
                            callBacks = new ArrayList<>(callBackList);
                            callBackList.clear();
                        }
                        for (BaiDuDingWeiCallBack callBack : callBacks) {
                            callBack.fail("位置权限未开启");
                        }
                        polling();
                        return;
                    }

                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();

                    // Copies each field declared on the Address class into an insertion-ordered
                    // map by reflection, with null values replaced by empty strings, and wraps the
                    // map in a JSONObject. If field access throws IllegalAccessException, json
                    // stays null and callbacks receive null as the address.
                    Address address = bdLocation.getAddress();
                    JSONObject json = null;
                    try {
                        Map<String, Object> map = new LinkedHashMap<>();
                        Field[] fields;
                        Class cl = address.getClass();
                        System.out.println(cl);
                        fields = cl.getDeclaredFields();
                        for (Field field : fields) {
                            field.setAccessible(true);
                            String fieldName = field.getName();
                            Object o = field.get(address);
                            o = o == null ? "" : o;
                            map.put(fieldName, o);
                        }
                        json = new JSONObject(map);
                    } catch (IllegalAccessException e) {
                    }

                    // Success delivery: every waiting callback gets the same coordinates and
                    // address JSON, then polling() picks up any request queued meanwhile.
                    List<BaiDuDingWeiCallBack> callBacks;
                    synchronized (list) {
                        callBacks = new ArrayList<>(callBackList);
                        callBackList.clear();
                    }
                    for (BaiDuDingWeiCallBack callBack : callBacks) {
                        callBack.success(latitude, longitude, json);
                    }
                    polling();
                }
            });
            // High-accuracy mode with GPS, coordinates in Baidu's bd09ll system, and address plus
            // location description requested so getAddress has data to fill the JSON.
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开 gps
            option.setCoorType("bd09ll");
            option.setAddrType("all");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedLocationDescribe(true);
            option.setIgnoreKillProcess(false);
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }

    }

    /**
     * Automatic attendance clock-in: takes a fix, checks it against the workplace through
     * AutoClockUtil, and signs on-work at once. Off-work signing is deferred until a later fix
     * lands outside the workplace.
     */
    private class AutoClockController implements Runnable {

        Boolean executingOnWork;

        /**
         * Paired with executingOnWork: both are taken from the same position of their lists so a
         * request's mode and flag stay together.
         */
        Boolean isRepeat;

        private String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"};

        /**
         * list and repeatList are parallel; execute adds to both and polling removes from both, so
         * their sizes always match under the lock.
         */
        List<Boolean> list = new ArrayList<>();

        List<Boolean> repeatList = new ArrayList<>();

        public void execute(Boolean data, boolean isRepeat) {
            synchronized (list) {
                list.add(data);
                repeatList.add(isRepeat);
                if (executingOnWork == null) {
                    executingOnWork = list.remove(0);
                    this.isRepeat = repeatList.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                list.clear();
                repeatList.clear();
                if (executingOnWork != null) {
                    executingOnWork = null;
                }
                if (isRepeat != null) {
                    isRepeat = null;
                }
            }
        }

        /**
         * Takes the newest flag and repeat mode together and drops the rest, so a burst of
         * screen-on events leads to one extra run.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingOnWork = list.remove(list.size() - 1);
                    isRepeat = repeatList.remove(repeatList.size() - 1);
                    list.clear();
                    repeatList.clear();
                    executorService.submit(this);
                } else {
                    list.clear();
                    repeatList.clear();
                    executingOnWork = null;
                    isRepeat = null;
                }
            }
        }

        @Override
        public void run() {
            // In non-repeat mode the run stops early, without touching location, unless auto clock
            // is allowed, the time bean says auto clock is on, and now falls inside an on-work or
            // off-work clock window.
            if (!isRepeat) {
                if (!AutoClockUtil.hasAutoClockLimit()) {
                    polling();
                    return;
                }
                DayTimeBean timeBean = AutoClockUtil.getCanAutoClockTime(App.getContext(), System.currentTimeMillis());
                if (!timeBean.isAutoClock()) {
                    polling();
                    return;
                }

                if (!timeBean.isInOnOrOffWorkClockTimeSpace()) {
                    polling();
                    return;
                }
                // The time window decides the direction: an off-work window gives false (off-work
                // handling), any other window gives true, replacing whatever the caller passed.
                executingOnWork = !timeBean.isOffWorkClock();
            }

            // Location permission and location services are required; notification permission only
            // decides what is reported.
            ArrayList<String> permissionList = new ArrayList<>();
            if (!PermissionUtil.checkPermissions(App.getContext(), permissions)) {
                permissionList.add("locationPermission");
            }
            if (!PermissionUtil.hasOpenLocationService(App.getContext())) {
                permissionList.add("locationService");
            }
            // Without location the run stops. The notification status is added to the same list
            // only so the foreground prompt can show every missing item at once.
            if (permissionList.size() > 0) {
                if (!PermissionUtil.hasNotificationsEnabled(App.getContext())) {
                    permissionList.add("notificationPermission");
                }
                if (!SystemUtils.isInBackground(App.getContext())) {
                    EventBus.getDefault().post(new Event.AutoClockHasNoPermission(permissionList));
                }
                polling();
                return;
            } else if (!PermissionUtil.hasNotificationsEnabled(App.getContext())) {
                //没开通知栏，但是有定位权限，即使在后台也继续
                permissionList.add("notificationPermission");
                if (!SystemUtils.isInBackground(App.getContext())) {
                    EventBus.getDefault().post(new Event.AutoClockHasNoPermission(permissionList));
                }
            }

            final LocationClient mLocClient = new LocationClient(App.getContext());
            mLocClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Removes the foreground notification that may have been started below for
                    // background runs, then stops the client so this stays a one-shot fix.
                    mLocClient.disableLocInForeground(true);
                    mLocClient.stop();
                    if (bdLocation == null || bdLocation.getLatitude() == Double.MIN_VALUE ||
                            bdLocation.getLongitude() == Double.MIN_VALUE) {
                        boolean hasPermissions = PermissionUtil.checkPermissions(App.getContext(), permissions);
                        boolean hasOpenLocationService = PermissionUtil.hasOpenLocationService(App.getContext());
                        if (!hasPermissions || !hasOpenLocationService) {
                            if (!SystemUtils.isInBackground(App.getContext())) {
                                ArrayList<String> permissionList = new ArrayList<>();
                                if (!hasPermissions) {
                                    permissionList.add("locationPermission");
                                }
                                if (!hasOpenLocationService) {
                                    permissionList.add("locationService");
                                }
                                if (permissionList.size() > 0) {
                                    EventBus.getDefault().post(new Event.AutoClockHasNoPermission(permissionList));
                                }
                            }
                        }
                        polling();
                        return;
                    }

                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();

                    // A null result or a position outside every workplace takes the outer else
                    // branch; inside a workplace the direction flag picks on-work or off-work.
                    JudgeLocationResult result = AutoClockUtil.isInWorkAround(latitude, longitude);
                    if (result != null && result.isInWorkPlace()) {
                        //在指定的打卡范围内, 执行
                        if (executingOnWork) {
                            //上班
                            final AutoClockResult autoClockResult = new AutoClockResult();
                            // On-work clock-in is sent at once with the workplace id and location
                            // from the match result.
                            autoClockResult.setOffice(result.getWorkPlaceId());
                            autoClockResult.setLocation(result.getWorkLocation());

                            Map<String, String> params = new HashMap<>();
                            params.put("corpId", "6");//公司id

                            params.put("userId", AutoClockUtil.getAutoClockUserId());//获取userId

                            params.put("location", result.getWorkLocation());//具体位置

                            params.put("lon", String.valueOf(result.getmLongtitude()));//经度

                            params.put("lat", String.valueOf(result.getmLantitude()));//纬度

                            params.put("office", result.getWorkPlaceId());//工作地点编号

                            // Sign type "0" marks on-work; the deferred off-work request below
                            // uses "1".
                            params.put("signType", "0");//签到类型

                            RetrofitHandler.getService(AutoClockInterface.class).onWorkSign(params)
                                    .onBackpressureBuffer()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new DefaultSubscriber<JsonObjectResult<SignStatistics>>() {
                                        @Override
                                        public void onSuccess(JsonObjectResult<SignStatistics> statisticsResult) {
                                            super.onSuccess(statisticsResult);
                                            autoClockResult.setAccountId(PrefManager.getUserMessage().getId());
                                            // The stored day and clock time come from the server's
                                            // response time, not the device clock, so the saved
                                            // record matches what the server recorded.
                                            final String currentTimeString = new SimpleDateFormat("yyyy-MM-dd").format(statisticsResult.getCtime());
                                            autoClockResult.setDay(currentTimeString);
                                            autoClockResult.setOnWorkClockTime(statisticsResult.getCtime());
                                            autoClockResult.setOnWorkClockSuccess(true);
                                            PrefManager.saveAutoClockResult(new Gson().toJson(autoClockResult));
                                            // The success message appears only when the user's
                                            // auto clock alarm setting is the string "open": as a
                                            // system notification in the background, or as an
                                            // in-app event showing HH:mm in the foreground.
                                            if (PrefManager.getAutoClockAlarmSet(PrefManager.getUserMessage().getId()).equals("open")) {
                                                if (SystemUtils.isInBackground(App.getContext())) {
                                                    UpdateBadgeUtil.showAutoClockNotification(App.getContext(), "上班打卡成功", "自动打卡", statisticsResult.getCtime());
                                                } else {
                                                    String time = new SimpleDateFormat("HH:mm").format(statisticsResult.getCtime());
                                                    EventBus.getDefault().post(new Event.AutoClockSuccessEvent("上班自动打卡成功，打卡时间 " + time));
                                                }
                                            }
                                            polling();
                                        }

                                        @Override
                                        public void onFail(Throwable e) {
                                            polling();
                                        }
                                    });
                        } else {
                            //下班
                            String autoClockResultJson = PrefManager.getAutoClockResult();
                            // Inside the workplace at off-work time nothing is signed yet. The
                            // current time and position are saved as a pending off-work record,
                            // reusing the stored record when present so its other fields carry
                            // over.
                            AutoClockResult autoClockResult = null;
                            if (!StringUtils.isEmpty(autoClockResultJson)) {
                                autoClockResult = new Gson().fromJson(autoClockResultJson, AutoClockResult.class);
                            }
                            if (autoClockResult == null) {
                                autoClockResult = new AutoClockResult();
                            }
                            autoClockResult.setAccountId(PrefManager.getUserMessage().getId());
                            autoClockResult.setDay(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));

                            // Each in-area off-work fix moves this time forward, so the last fix
                            // taken inside the workplace is the time that gets signed.
                            autoClockResult.setOffWorkClockTime(System.currentTimeMillis());

                            // Marked unsent so the outside-workplace branch below will send it.
                            autoClockResult.setOffWorkClockSuccess(false);

                            autoClockResult.setOffWorkClockLantitude(result.getmLantitude());

                            autoClockResult.setOffWorkClockLongtitude(result.getmLongtitude());

                            autoClockResult.setLocation(result.getWorkLocation());

                            autoClockResult.setOffice(result.getWorkPlaceId());

                            PrefManager.saveAutoClockResult(new Gson().toJson(autoClockResult));
                            polling();
                        }

                    } else {
                        // Leaving the workplace during an on-work window triggers nothing.
                        if (executingOnWork) {
                            polling();
                            return;
                        }
                        // Off-work and outside the workplace: try to send the pending record saved
                        // by an earlier in-area fix. Without a stored record there is nothing to
                        // send.
                        String autoClockResultJson = PrefManager.getAutoClockResult();
                        AutoClockResult autoClockResult = null;
                        if (!StringUtils.isEmpty(autoClockResultJson)) {
                            autoClockResult = new Gson().fromJson(autoClockResultJson, AutoClockResult.class);
                        }
                        if (autoClockResult == null) {
                            polling();
                            return;
                        }
                        // Sends only a record for the current user with positive coordinates and a
                        // positive time that has not already been sent; a record with a zero or
                        // negative coordinate is never sent.
                        if (!autoClockResult.getAccountId().equals(PrefManager.getUserMessage().getId())
                                || autoClockResult.getOffWorkClockLantitude() <= 0
                                || autoClockResult.getOffWorkClockLongtitude() <= 0
                                || autoClockResult.getOffWorkClockTime() <= 0
                                || autoClockResult.isOffWorkClockSuccess()) {
                            polling();
                            return;
                        }

                        // The record's day must equal today's local date, so a record left over
                        // from yesterday is ignored.
                        String currentTimeString = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
                        if (!currentTimeString.equals(autoClockResult.getDay())) {
                            polling();
                            return;
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("corpId", "6");//公司id

                        params.put("userId", AutoClockUtil.getAutoClockUserId());//获取userId

                        params.put("location", autoClockResult.getLocation());//具体位置

                        params.put("lon", String.valueOf(autoClockResult.getOffWorkClockLongtitude()));//经度

                        params.put("lat", String.valueOf(autoClockResult.getOffWorkClockLantitude()));//纬度

                        params.put("office", autoClockResult.getOffice());//工作地点编号

                        params.put("signType", "1");//签到类型

                        // The signed time is the stored last in-area time, not now. A fix inside
                        // at 18:10 and a later one outside at 18:30 sends the 18:10 time as
                        // yyyy-MM-dd HH:mm:ss.
                        params.put("signDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(autoClockResult.getOffWorkClockTime()));//签到时间
                        final AutoClockResult finalAutoClockResult = autoClockResult;
                        RetrofitHandler.getService(AutoClockInterface.class).offWorkSign(params)
                                .onBackpressureBuffer()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new DefaultSubscriber<JsonObjectResult<SignStatistics>>() {
                                    @Override
                                    public void onSuccess(JsonObjectResult<SignStatistics> statisticsResult) {
                                        super.onSuccess(statisticsResult);
                                        // The record is marked sent and saved again, so later
                                        // outside fixes on the same day fail the check above and
                                        // don't sign twice.
                                        finalAutoClockResult.setOffWorkClockSuccess(true);
                                        PrefManager.saveAutoClockResult(new Gson().toJson(finalAutoClockResult));
                                        if (PrefManager.getAutoClockAlarmSet(PrefManager.getUserMessage().getId()).equals("open")) {
                                            if (SystemUtils.isInBackground(App.getContext())) {
                                                UpdateBadgeUtil.showAutoClockNotification(App.getContext(), "下班打卡成功", "自动打卡", finalAutoClockResult.getOffWorkClockTime());
                                            } else {
                                                String time = new SimpleDateFormat("HH:mm").format(finalAutoClockResult.getOffWorkClockTime());
                                                EventBus.getDefault().post(new Event.AutoClockSuccessEvent("下班自动打卡成功，打卡时间 " + time));
                                            }
                                        }
                                        polling();
                                    }

                                    @Override
                                    public void onFail(Throwable e) {
                                        polling();
                                    }
                                });
                    }
                }

            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开 gps
            option.setCoorType("bd09ll");
            option.setAddrType("all");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedLocationDescribe(true);
            option.setIgnoreKillProcess(false);
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            // In the background the client runs as a foreground location service with notification
            // id 1001; the listener's disableLocInForeground call removes it when the fix arrives.
            if (SystemUtils.isInBackground(App.getContext())) {
                Notification notification;
                // Android O and later need a notification built on a channel; older versions build
                // one directly with a pending intent that opens SuspensionNoticeActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification = new NotificationGetLocationUtils(App.getContext()).getAndroidChannelNotification
                            ("自动打卡", "正在获取您的位置").build();
                } else {
                    Notification.Builder builder = new Notification.Builder(App.getContext());
                    Intent nfIntent = new Intent(App.getContext(), SuspensionNoticeActivity.class);
                    Context context = App.getContext();
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            nfIntent, 0);
                    builder.setContentIntent(pendingIntent)
                            .setContentTitle("自动打卡")
                            .setSmallIcon(R.drawable.app_logo_zhi_xin)
                            .setContentText("正在获取您的位置") // 设置上下文内容
                            .setWhen(System.currentTimeMillis())
                            .setSound(null)
                            .setVibrate(new long[]{0})
                            .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);// 将这些内容添加到通知构建器中
                    notification = builder.build();
                }
                mLocClient.enableLocInForeground(1001, notification);
            }
            mLocClient.start();
        }

    }

    /**
     * Refreshes the user's company memberships and company table after an organization change,
     * then starts a contact refresh that posts RefreshMingLu.
     */
    private class MoreOrganizationController implements Runnable {

        Integer executingIndex;

        List<Integer> list = new ArrayList<>();

        private int companyIndex = 0;

        private int type;

        private List<InterContactMemberMessage> memberMessageList = new ArrayList<>();

        private List<CompanyUserMessage> filterList = new ArrayList<>();

        public void setType(int type) {
            this.type = type;
        }

        public void execute(int data) {
            synchronized (list) {
                list.add(data);
                if (executingIndex == null) {
                    executingIndex = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                list.clear();
                if (executingIndex != null) {
                    executingIndex = null;
                }
            }
        }

        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingIndex = list.remove(list.size() - 1);
                    list.clear();
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingIndex = null;
                }
            }
        }

        @Override
        public void run() {
            // Catches exceptions thrown while setting up the request so polling() still runs and
            // the controller doesn't stay busy.
            try {
                getCompanyUserInfo();
            } catch (Exception e) {
                polling();
            }
        }

        /**
         * Fetches the user message with memberships; a response without data ends the run with no
         * local change.
         */
        private synchronized void getCompanyUserInfo() {
            RetrofitHandler.getService(LoginInterface.class)
                    .logInAndGetUserMessageOrganization()
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<UserMessage> result) {
                            super.onSuccess(result);
                            UserMessage message = result.getData();
                            if (message == null) {
                                polling();
                                return;
                            }
                            UserMessage localUserMessage = PrefManager.getUserMessage();

                            // Only the membership list is copied into the stored user message;
                            // other local fields are kept. A null list leaves the stored
                            // memberships as they were.
                            if (message.getCorpUsers() != null) {
                                localUserMessage.setCorpUsers(message.getCorpUsers());
                                PrefManager.saveUserMessage(localUserMessage);
                            }
                            DataCenter.instance().setUpDataUserMessage(localUserMessage);
                            saveCompanyInfo(localUserMessage);
                            // Chains a contact update with refresh on and index 0, so contacts
                            // reload as a push-style update and RefreshMingLu is posted if data
                            // changed.
                            if (userChangeController == null) {
                                userChangeController = new UserChangeController();
                            }
                            userChangeController.setRefresh(true);
                            userChangeController.execute(0);
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            polling();
                        }
                    });
        }

        /**
         * Clears every stored company and inserts one per membership in the user message, so
         * companies no longer in the list disappear from the table.
         */
        private void saveCompanyInfo(UserMessage message) {
            DataCenter.instance().clearCompanyInfos();
            List<CompanyInfo> companyInfos = new ArrayList<>();
            for (CompanyUserMessage item : message.getCorpUsers()) {
                companyInfos.add(new CompanyInfo(item.getCorp()));
            }
            DataCenter.instance().batchInsertOrUpdateCompanyInfo(companyInfos);
        }

    }

    /**
     * 智邮变更信息
     */
    private class ZhiYouChangeController implements Runnable {

        /**
         * 0 for push-triggered runs, a task number above 0 for timed runs; it decides whether task
         * state is written.
         */
        Integer executingIndex;

        List<Integer> list = new ArrayList<>();

        public void execute(int data) {
            synchronized (list) {
                list.add(data);
                if (executingIndex == null) {
                    executingIndex = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                list.clear();
                if (executingIndex != null) {
                    executingIndex = null;
                }
            }
        }

        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingIndex = list.remove(list.size() - 1);
                    list.clear();
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingIndex = null;
                }
            }
        }

        @Override
        public void run() {
            // Needs a current company and a micro app named 智邮 stored for that company and
            // account; without either the run ends with no request.
            CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
            if (currentCompany == null) {
                polling();
                return;
            }

            MicroApp microApp = DataCenter.instance().getMicroAppByName(currentCompany.getCorpId(), currentCompany.getAccountId(), "智邮");
            if (microApp == null) {
                polling();
                return;
            }
            RetrofitHandler.getService(ZhiYouInterface.class).getMailUnReadNum(currentCompany.getCorpId(), currentCompany.getId())
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<MailUnreadResponseBean>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<MailUnreadResponseBean> result) {
                            super.onSuccess(result);
                            MailUnreadResponseBean responseBean = result.getData();
                            int unReadPot = 0;
                            int unReadNum = 0;
                            if (responseBean != null) {
                                // Sums the four unread counters, treating negative values as 0.
                                // For example, mail 3, message -1, notice 2 and milepost 0 give 5.
                                // A response without data posts 0 and 0.
                                unReadPot = (responseBean.getMailUnreadPot() > 0 ? responseBean.getMailUnreadPot() : 0)
                                        + (responseBean.getMsgUnreadPot() > 0 ? responseBean.getMsgUnreadPot() : 0)
                                        + (responseBean.getNoticeUnreadPot() > 0 ? responseBean.getNoticeUnreadPot() : 0)
                                        + (responseBean.getMilepostUnreadPot() > 0 ? responseBean.getMilepostUnreadPot() : 0);

                                unReadNum = (responseBean.getMailUnreadCount() > 0 ? responseBean.getMailUnreadCount() : 0) +
                                        (responseBean.getMsgUnreadCount() > 0 ? responseBean.getMsgUnreadCount() : 0) +
                                        (responseBean.getNoticeUnreadCount() > 0 ? responseBean.getNoticeUnreadCount() : 0) +
                                        (responseBean.getMilepostUnreadCount() > 0 ? responseBean.getMilepostUnreadCount() : 0);
                            }

                            // Posted on RongContext's event bus, not the default EventBus, with
                            // the micro app id and name so listeners can update its badge.
                            RongContext.getInstance().getEventBus().post(new Event.MicroAppUnreadMessage(microApp.getMicroAppId(), microApp.getName(), unReadPot, unReadNum));
                            // Only timed runs write task state, with the server time on success or
                            // the device time on failure; push runs only log.
                            if (executingIndex > 0) {
                                DataCenter.instance().upDataTimeTaskState(PrefManager.getUserMessage().getId(), executingIndex, true, result.getCtime());
                                LogUtil.d("Zhi you task time", "Run success!", true);
                            } else {
                                LogUtil.d("Zhi you by getui", "Run success!", true);
                            }
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (executingIndex > 0) {
                                DataCenter.instance().upDataTimeTaskState(PrefManager.getUserMessage().getId(), executingIndex, false, System.currentTimeMillis());
                                LogUtil.d("Zhi you task time", "Run error!" + e.getMessage(), true);
                            } else {
                                LogUtil.d("Zhi you by getui", "Run error!" + e.getMessage(), true);
                            }
                            polling();
                        }
                    });
        }

    }

    /**
     * 处理用户信息改变
     */
    private class UserChangeController implements Runnable {

        /**
         * 0 marks a push-triggered run; above 0 it is the timed task number whose state is
         * written.
         */
        Integer executingIndex;

        List<Integer> list = new ArrayList<>();

        /**
         * Read when the response arrives, not when execute is called, so a later setRefresh
         * changes the behaviour of a run already in flight.
         */
        boolean isRefresh;

        public void setRefresh(boolean refresh) {
            this.isRefresh = refresh;
        }

        public void execute(int data) {
            synchronized (list) {
                list.add(data);
                if (executingIndex == null) {
                    executingIndex = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                list.clear();
                if (executingIndex != null) {
                    executingIndex = null;
                }
            }
        }

        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingIndex = list.remove(list.size() - 1);
                    list.clear();
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingIndex = null;
                }
            }
        }

        @Override
        public void run() {
            // Incremental: asks for contact changes since the last saved server time. Success
            // saves the response time as the next starting point; failure keeps the old one, so
            // the same range is requested again.
            RetrofitHandler.getService(CompanyInterface.class)
                    .updateUserMessageInterface(PrefManager.getUpdataContactUserTime())
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<List<UserUpdateBean>>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<List<UserUpdateBean>> updateResult) {
                            super.onSuccess(updateResult);
                            // An empty change list writes nothing and posts no refresh event, but
                            // the saved time still moves forward.
                            if (updateResult.getData() != null && updateResult.getData().size() > 0) {
                                DataCenter.instance().setUpDataUserMessage(updateResult.getData());
                                if (isRefresh) {
                                    EventBus.getDefault().post(new Event.RefreshMingLu());
                                }
                            }
                            if (executingIndex > 0) {
                                LogUtil.d("User data task time", "Run success!", true);
                                DataCenter.instance().upDataTimeTaskState(PrefManager.getUserMessage().getId(), executingIndex, true, updateResult.getCtime());
                            } else {
                                LogUtil.d("User data change by getui", "Run success!", true);
                            }
                            // The server time is used, not the device time, so the next request
                            // starts exactly where the server says this one ended.
                            PrefManager.saveUpdataContactUserTime(updateResult.getCtime());
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (executingIndex > 0) {
                                LogUtil.d("User data task time", "Run error!" + e.getMessage(), true);
                                DataCenter.instance().upDataTimeTaskState(PrefManager.getUserMessage().getId(), executingIndex, false, System.currentTimeMillis());
                            } else {
                                LogUtil.d("User data change by getui", "Run srror!" + e.getMessage(), true);
                            }
                            polling();
                        }
                    });
        }

    }

    /**
     * Applies a push about notice read state to one stored micro app notice. When that can't be
     * done it falls back to a full notice refresh.
     */
    private class NoticeReadChangeController implements Runnable {

        GTTCMsg executingIndex;

        List<GTTCMsg> list = new ArrayList<>();

        public void execute(GTTCMsg data) {
            synchronized (list) {
                list.add(data);
                if (executingIndex == null) {
                    executingIndex = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                list.clear();
                if (executingIndex != null) {
                    executingIndex = null;
                }
            }
        }

        /**
         * Takes from the front and never discards, so every queued message is handled in arrival
         * order.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingIndex = list.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingIndex = null;
                }
            }
        }

        @Override
        public void run() {
            Type reference = new TypeToken<Map<String, String>>() {
            }.getType();
            // The message's extra string is read as a flat string map holding appId, unreadPoint
            // and unreadNum.
            Map<String, String> result = new Gson().fromJson(executingIndex.getExtra(), reference);
            // An empty or missing map can't be applied locally, so a full notice query is queued
            // before moving on.
            if (result == null || result.size() == 0) {
                IncrementalDataManager.this.DataUpdateIndex(NEW_NOTICE);
                polling();
                return;
            }
            boolean executeEventBus = false;
            try {
                // A missing or non-numeric count makes parseInt throw; the catch leaves
                // executeEventBus false, which leads to the full refresh below.
                int unreadPot = Integer.parseInt(result.get("unreadPoint"));
                int unreadCount = Integer.parseInt(result.get("unreadNum"));
                executeEventBus = DataCenter.instance().updateSignalMicroAppNotice(PrefManager.getUserMessage().getId(), executingIndex.getCompanyId(),
                        result.get("appId"), unreadPot, unreadCount);
            } catch (Exception e) {
                LogUtil.e("SmartReceiveMessage", e.getMessage());
            }

            if (executeEventBus) {
                //更新成功维持先前状态
                RongContext.getInstance().getEventBus().post(new Event.MicroAppNoticeUpdate(executingIndex.getCompanyId(),
                        PrefManager.getUserMessage().getId(), result.get("appId")));
            } else {
                // Called from the pool thread; it only queues the notice controller, which runs on
                // its own, so this run continues straight to polling().
                IncrementalDataManager.this.DataUpdateIndex(NEW_NOTICE);
            }
            polling();
        }

    }

    /**
     * 处理通知的新增及改变
     */
    private class NoticeNewController implements Runnable {

        /**
         * 0 for push-triggered runs, a task number above 0 for timed runs.
         */
        Integer executingIndex;

        List<Integer> list = new ArrayList<>();

        public void execute(int data) {
            synchronized (list) {
                list.add(data);
                if (executingIndex == null) {
                    executingIndex = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                list.clear();
                if (executingIndex != null) {
                    executingIndex = null;
                }
            }
        }

        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingIndex = list.remove(list.size() - 1);
                    list.clear();
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingIndex = null;
                }
            }
        }

        @Override
        public void run() {
            String requestCorpId;
            String requestAccountId;
            // Without a current company the query uses corp "0" and no account id, and the local
            // delete and event use that same corp id.
            CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
            if (currentCompany != null) {
                requestCorpId = currentCompany.getCorpId();
                requestAccountId = currentCompany.getId();
            } else {
                requestCorpId = "0";
                requestAccountId = null;
            }
            RetrofitHandler.getService(MicroAppInterface.class).getMicroAppNotice(requestCorpId,
                    requestAccountId, "v4", "2")
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<List<MicroAppBean>>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<List<MicroAppBean>> result) {
                            super.onSuccess(result);
                            List<MicroAppBean> resultData = result.getData();
                            // A non-empty list replaces the stored notices; an empty or missing
                            // list deletes the user's notices for this corp, so the stored set
                            // always follows the latest response.
                            if (resultData != null && resultData.size() > 0) {
                                analysisData(resultData, requestCorpId);
                            } else {
                                DataCenter.instance().deleteMicroAppNotice(PrefManager.getUserMessage().getId(), requestCorpId);
                                EventBus.getDefault().post(new Event.MicroAppNoticeUpdate(requestCorpId,
                                        PrefManager.getUserMessage().getId(), null));
                            }
                            // Timed runs record task state with the server time; push runs only
                            // log.
                            if (executingIndex > 0) {
                                LogUtil.d("Notice task time", "Run success!", true);
                                DataCenter.instance().upDataTimeTaskState(PrefManager.getUserMessage().getId(), executingIndex, true, result.getCtime());
                            } else {
                                LogUtil.d("Notice change by getui", "Run success!", true);
                            }
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (executingIndex > 0) {
                                LogUtil.d("Notice task time", "Run error!" + e.getMessage(), true);
                                DataCenter.instance().upDataTimeTaskState(PrefManager.getUserMessage().getId(), executingIndex, false, System.currentTimeMillis());
                            } else {
                                // For push runs a failure still posts the update event, so
                                // listeners refresh from what is stored; timed runs record failure
                                // instead.
                                EventBus.getDefault().post(new Event.MicroAppNoticeUpdate(requestCorpId,
                                        PrefManager.getUserMessage().getId(), null));
                            }
                            polling();
                        }
                    });
        }

        /**
         * Turns each returned micro app into a stored notice row for the current user, then swaps
         * out the whole set for the requested corp.
         */
        private void analysisData(List<MicroAppBean> resultData, String requestCorpId) {
            List<MicroAppNotice> allMicroNotice = new ArrayList<>();
            for (MicroAppBean box : resultData) {
                MicroAppNotice notice = new MicroAppNotice();
                notice.setAccountId(PrefManager.getUserMessage().getId());
                notice.setCorpId(box.getCorpId());
                // A null id lets the database assign a new key on insert, since the old rows are
                // deleted first.
                notice.setId(null);
                notice.setListUrl(box.getNotificationUrl());
                notice.setLogoUrl(box.getNotificationLogo());
                notice.setMicroAppId(box.getId());
                notice.setMicroAppName(box.getName());
                notice.setTableIndex(box.getMenuType());
                // The key joins corp id, account id and app id with "and". For example, corp "12",
                // account "u1" and app "a9" give "12andu1anda9".
                notice.setUniqueIndex(box.getCorpId() + "and" + PrefManager.getUserMessage().getId() + "and" + box.getId());
                notice.setParentCode(box.getParentCode());
                notice.setInParentUnitOrder(box.getInParentUnitOrder());

                // An empty count leaves the bubble field unset; a non-numeric one is logged and
                // stored as 0.
                if (!StringUtils.isEmpty(box.getUnReadNumberCount())) {
                    int unReadBubble = 0;
                    try {
                        unReadBubble = Integer.parseInt(box.getUnReadNumberCount());
                    } catch (Exception e) {
                        LogUtil.e(TAG, "数值转换错误" + e.getMessage());
                    }
                    notice.setUnReadBubble(unReadBubble);
                }

                if (!StringUtils.isEmpty(box.getUnReadCounts())) {
                    int unreadPot = 0;
                    try {
                        unreadPot = Integer.parseInt(box.getUnReadCounts());
                    } catch (Exception e) {
                        LogUtil.e(TAG, "数值转换错误" + e.getMessage());
                    }
                    notice.setUnreadPot(unreadPot);
                }

                // Visible only when openPush equals 1.
                notice.setShow(box.getOpenPush() == 1);
                // Open type 1 maps to "oa", 2 to "iot", and any other number is stored as its own
                // text, so 3 becomes "3".
                notice.setBelongTo(box.getOpenType() == 1 ? "oa" :
                        box.getOpenType() == 2 ? "iot" : String.valueOf(box.getOpenType()));
                allMicroNotice.add(notice);
            }
            // The delete uses the corp id that was requested, while each row carries the corp id
            // from its own bean; the update event is posted after both steps so listeners read the
            // new set.
            DataCenter.instance().deleteMicroAppNotice(PrefManager.getUserMessage().getId(), requestCorpId);
            DataCenter.instance().setMicroAppNotice(allMicroNotice);
            EventBus.getDefault().post(new Event.MicroAppNoticeUpdate(requestCorpId,
                    PrefManager.getUserMessage().getId(), null));
        }

    }

}
