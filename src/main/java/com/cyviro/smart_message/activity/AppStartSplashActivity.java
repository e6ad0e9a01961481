/*
 * Runs the launch screen and decides where the app goes next. onCreate either finishes at once
 * when an existing task is brought to the front with something to open, or shows a static or
 * once-per-user animated splash whose length sets a minimum wait. onStart first requires agreement
 * through a dialog, then sends the user to login or re-logs in on the server, connects the IM
 * client and pulls group and conversation-attribute increments in parallel. Each async result sets
 * a flag and calls goToMain, which moves on only when all four flags are true and the splash time
 * has passed. getStartAppIntent turns share, notification and system-push extras into a back stack
 * of the main screen plus a detail screen.
 */
package com.cyviro.smart_message.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;
import cache.bean.UserMessage;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.common.manager.changed_dada.ChangeDataSaveListener;
import com.cyviro.smart_message.common.manager.changed_dada.UserChangedDataManager;
import com.cyviro.smart_message.databinding.DialogAgreeServiceBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.login.UpdateUserMessageDataActivity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.cyviro.smart_message.main_table.mine.ServicesAgreementFragment;
import com.cyviro.smart_message.more_version.AppEntranceUtil;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.user_register.RegisterSetUserMessageFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.RongIM;
import com.im.conversation.rightotherapps.InitOtherApp;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.interface_base_package.bean.gather.GatherAndConversationOperateResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.AppStatusManager;

import greendao.bean.UserUpdateBean;
import greendao.bean_dao.OtherAppInfo;
import greendao.util.DataCenter;
import greendao.util.EaseCommonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.schedulers.Schedulers;

import util.LogUtil;
import util.QuickUtil;
import util.StringUtils;
import util.SystemUtils;
import util.ThreadUtil;

import view.APIMainActivity;
import view.APIMoreActivity;
import view.X5WebViewActivity;

public class AppStartSplashActivity extends AppCompatActivity {
    private static final String TAG = AppStartSplashActivity.class.getSimpleName();
    private RelativeLayout layout_splash_normal;
    private GifImageView layout_splash_gif;

    /**
     * Minimum splash duration in milliseconds, set in onCreate: 0 when the static layout shows,
     * otherwise the GIF's length. It is static, so it is shared by every instance of this
     * activity.
     */
    private static int sleepTime = 0;
    /**
     * Guards against building a second agreement dialog when onStart runs again while the first is
     * still open, for example after returning from the policy page opened by one of its links.
     */
    private boolean serviceDialogShown;
    /**
     * Milliseconds elapsed since start, updated only in goToMain. Delays are computed as sleepTime
     * - costTime, so before goToMain has run the full sleepTime is waited. Example: sleepTime 4960
     * and costTime 1200 post the navigation after 3760 ms.
     */
    private long costTime = 0;
    private Handler mHandler;
    private long start;
    /**
     * Loaded from preferences when the activity is constructed. A null value means no saved
     * account and leads straight to login. After a successful server login it is replaced by the
     * server copy.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    private List<CompanyUserMessage> comList = new ArrayList<>();
    /**
     * These are the gates checked by goToMain. updatePersonFinish starts true, so goToMain does
     * not wait on it. The other three start false and are set by the IM connection, the group
     * increment and the conversation-attribute increment, on both the success and the failure
     * paths.
     */
    private boolean imLoginFinish, updatePersonFinish = true, updateGroupFinish, updateGroupParaFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);

        // Makes the status bar transparent with dark icons, and clears the decor background so
        // only the splash layout is drawn.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();
        getWindow().getDecorView().setBackground(null);
        super.onCreate(savedInstanceState);
        // 应用已在运行，被带回前台时直接处理启动意图
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // An existing task was brought to the front, so no splash is needed. A pending
            // personal-data update screen wins first. Otherwise the non-default intent list is
            // built, so screens are started only when the launch carries share, notification or
            // push extras. Any exception is logged and the normal splash path below continues.
            try {
                // With no saved user, userMessage is null and this line throws. The catch then
                // logs it and the regular startup runs.
                if (PrefManager.needUpdatePersonalDataStatus(userMessage.getId(), "v3.0.0", false)) {
                    switchActivity(UpdatePersonalDataActivity.class);
                    return;
                }

                // Passing false makes the result null when the launch intent names nothing
                // specific to open.
                Intent[] startTask = getStartAppIntent(false);
                if (startTask != null) {
                    startActivities(startTask);
                    finish();
                    return;
                } else if (App.getInstance().isRun()) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        // The layout is inflated only here, after the brought-to-front shortcut, so that
        // early-return path never builds splash views.
        setContentView(R.layout.activity_splash);
        layout_splash_normal = findViewById(R.id.layout_splash_normal);
        layout_splash_gif = findViewById(R.id.layout_splash_gif);

        //启动页动画显示
        String lastAppSplashGifVersion = PrefManager.getLastAppSplashGifVersion();
        // The key is a fixed prefix plus the user id, or "0" with no user. The animation therefore
        // plays once per user: after it is saved below, the next launch for user "42" matches the
        // key and shows the static layout with no wait.
        if (("v3.2.4" + (userMessage == null ? "0" : userMessage.getId())).equals(lastAppSplashGifVersion)) {
            layout_splash_normal.setVisibility(View.VISIBLE);
            sleepTime = 0;
        } else {
            layout_splash_gif.setVisibility(View.VISIBLE);
            try {
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.app_splash_gif);
                // The GIF plays a single loop, and its duration becomes the wait, so navigation
                // happens when the animation ends.
                gifDrawable.setLoopCount(1);
                sleepTime = (int) gifDrawable.getDuration();
                layout_splash_gif.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                // If the drawable can't be decoded as a GifDrawable, it is set as a plain resource
                // and a fixed 4960 ms wait is used instead.
                layout_splash_gif.setImageResource(R.drawable.app_splash_gif);
                sleepTime = 4960;
            }

            PrefManager.saveLastAppSplashGifVersion("v3.2.4" + (userMessage == null ? "0" : userMessage.getId()));
        }
        // This is created on the main thread; delayed navigations are posted to it and removed in
        // onDestroy.
        mHandler = new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Until the terms are accepted, only the dialog is shown. Its agree button goes straight
        // to login, so this method does not need to run again to continue.
        if (!PrefManager.getIsAgree()) {
            if (!serviceDialogShown) {
                serviceDialogShown = true;
                setServiceDialog();
            }
            return;
        } else {
            // This is the reference point for costTime, which goToMain computes.
            start = System.currentTimeMillis();  //记录程序开始运行的时间
            if (userMessage == null) {
                // costTime is normally still 0 here, so the user sees the whole animation before
                // login.
                if (sleepTime - costTime > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchActivity(LoginActivity.class);//跳转到登陆页面
                        }
                    }, sleepTime - costTime);
                } else {
                    switchActivity(LoginActivity.class);//跳转到登陆页面
                }

            } else {
                // Without an IM token or a saved password, a background login is impossible, so
                // login is shown after the splash delay.
                if (StringUtils.isEmpty(userMessage.getImToken()) || StringUtils.isEmpty(userMessage.getPastWord())) {
                    judgeToLogin(true);
                } else {
                    //利用后台登录
                    if ("111222".equals(userMessage.getPastWord())) {
                        // A saved password equal to this fixed value is routed the same way as a
                        // missing one.
                        judgeToLogin(true);
                    } else {
                        judgeToLogin(false);
                    }
                }
            }
        }

    }

    /**
     * With ignorePassword true, this goes to LoginActivity after the remaining splash time. With
     * false, it tries the background login when the network is up; otherwise it calls itself with
     * true, so an offline user ends on the login screen.
     */
    private void judgeToLogin(boolean ignorePassword) {
        if (ignorePassword) {
            if (sleepTime - costTime > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchActivity(LoginActivity.class);//跳转到登陆页面
                    }
                }, sleepTime - costTime);
            } else {
                switchActivity(LoginActivity.class);//跳转到登陆页面
            }
        } else {
            //网络连接是否可用
            if (EaseCommonUtils.isNetWorkConnected(this)) {
                login();
            } else {
                judgeToLogin(true);
            }
        }
    }

    /**
     * 登录获取token信息
     */
    private void login() {
        // The request body describes only this client device. On success the server's UserMessage
        // replaces the local copy; on failure the cached copy is used as is.
        Map<String, String> info = new HashMap<>();
        info.put("clientType", "android");
        info.put("deviceId", SystemUtils.getUUID());
        info.put("deviceName", SystemUtils.getDeviceName(AppStartSplashActivity.this));
        info.put("deviceCode", SystemUtils.getDeviceType(AppStartSplashActivity.this));
        info.put("loginIp", SystemUtils.getDeviceIP(AppStartSplashActivity.this));
        info.put("location", SystemUtils.getDeviceLocation(AppStartSplashActivity.this));

        RetrofitHandler.getService(LoginInterface.class).logInAndGetUserMessageOrganizationSystemInfo(info)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<UserMessage> result) {
                        super.onSuccess(result);

                        UserMessage intact_userMessage = result.getData();
                        // The locally saved password is copied onto the server copy so that the
                        // saved UserMessage keeps it for the next background login.
                        intact_userMessage.setPastWord(userMessage.getPastWord());
                        userMessage = intact_userMessage;

                        PrefManager.saveUserMessage(userMessage);
                        DataCenter.instance().setUpDataUserMessage(userMessage);
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        // firstAttempt true allows one token refresh if the IM token is missing or
                        // rejected.
                        loginRongIm(userMessage.getImToken(), userMessage.getId(), userMessage.getNickName(), true);

                        // The group and attribute increments run in parallel with the IM
                        // connection. Whichever finishes last makes goToMain proceed.
                        getPersonData();

                        AppEntranceUtil.analysisZhiXinModel();

                        // This picks the current company. With a saved company and a non-empty
                        // list, the first DIRECT company is kept as a fallback while scanning; if
                        // the saved id is found, the saved company is kept and nothing is written.
                        // Example: saved B, list [A(direct), B] keeps B, while list [A(direct), C]
                        // saves A. An empty list saves null. With no saved company, the first
                        // DIRECT company is saved, if any.
                        CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
                        CompanyUserMessage companyUserMessage = null;
                        boolean saveCurrentCompany = false;
                        // 解析上次登录的企业
                        if (currentCompany != null) {
                            if (userMessage.getCorpUsers() != null && userMessage.getCorpUsers().size() > 0) {
                                saveCurrentCompany = true;
                                for (CompanyUserMessage company : userMessage.getCorpUsers()) {
                                    if (companyUserMessage == null && company.getCorp() != null && CorpTypeEnums.DIRECT == company.getCorp().getCorpTypeEnums()) {
                                        companyUserMessage = company;
                                    }
                                    if (company.getCorpId().equals(currentCompany.getCorpId())) {
                                        // 上次登录的企业仍然存在，保持不变
                                        saveCurrentCompany = false;
                                        companyUserMessage = currentCompany;
                                        break;
                                    }
                                }
                            } else {
                                saveCurrentCompany = true;
                            }
                        } else {
                            if (userMessage.getCorpUsers() != null && userMessage.getCorpUsers().size() > 0) {
                                /**
                                 * 默认取第一个直属企业
                                 */
                                saveCurrentCompany = true;
                                for (CompanyUserMessage company : userMessage.getCorpUsers()) {
                                    if (company.getCorp() != null && CorpTypeEnums.DIRECT == company.getCorp().getCorpTypeEnums()) {
                                        companyUserMessage = company;
                                        break;
                                    }
                                }
                            }
                        }

                        // This can store null, which clears the current company when the list no
                        // longer contains it and has no DIRECT entry.
                        if (saveCurrentCompany) {
                            PrefManager.saveCurrentCompany(companyUserMessage);
                        }
                        //每次根据不同的用户保存相关的信息
                        String curCorpId = "";
                        String curCorpName = "";
                        if (companyUserMessage != null && companyUserMessage.getCorp() != null) {
                            curCorpId = companyUserMessage.getCorpId();
                            curCorpName = companyUserMessage.getCorp().getName();
                        }
                        App.getInstance().addTitleToShenCe(userMessage.getId(), curCorpId, curCorpName, true);
                        // The identifier is nickname and id joined by an underscore, for example
                        // "nick_42".
                        App.getInstance().setBuglyUserId(userMessage.getNickName() + "_" + userMessage.getId());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Startup continues with the cached user: the IM connection and the data
                        // increments still run, so the main screen can open without the server
                        // login.
                        loginRongIm(userMessage.getImToken(), userMessage.getId(), userMessage.getNickName(), true);
                        getPersonData();

                    }
                });

    }


    /**
     * Starts two independent requests. Each one reports through its own flag and goToMain.
     */
    private void getPersonData() {
        requestGroupInfo(userMessage.getId());
        requestImAttribute();
    }

    /**
     * If the client is already connected, this only marks the flag. An empty token, or a
     * token-incorrect error, triggers one new token request on the first attempt; on the retry
     * (firstAttempt false) the saved token and password are cleared and login is shown, so the
     * refresh cannot loop. Any other connect error still sets the flag, so startup is not blocked.
     */
    public void loginRongIm(String imToken, String userId, String nikeName, boolean firstAttempt) {

        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            imLoginFinish = true;
            goToMain();
        } else {
            if (StringUtils.isEmpty(imToken)) {
                if (firstAttempt) {
                    requestIMToken(userId, nikeName, "example");
                } else {
                    //清除本地保存的token和用户密码
                    userMessage.setImToken(null);
                    userMessage.setPastWord(null);
                    PrefManager.saveUserMessage(userMessage);
                    switchActivity(LoginActivity.class);//跳转到登陆页面
                }
            } else {
                // 融云登录
                RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // The token is saved only after it has been accepted by the connection.
                        PrefManager.saveIMToken(imToken);
                        imLoginFinish = true;
                        goToMain();
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                        if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                            if (firstAttempt) {
                                //从新获取token
                                requestIMToken(userId, nikeName, "example");
                            } else {
                                //清除本地保存的token和用户密码
                                userMessage.setImToken(null);
                                userMessage.setPastWord(null);
                                PrefManager.saveUserMessage(userMessage);
                                switchActivity(LoginActivity.class);//跳转到登陆页面
                            }
                        } else {
                            // For errors other than a rejected token, the token is kept and
                            // startup proceeds to the main screen without a live connection.
                            PrefManager.saveIMToken(imToken);
                            imLoginFinish = true;
                            goToMain();
                        }
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    }
                });
            }
        }
    }

    /**
     * Every async completion calls this, so calls made before all four flags are true only update
     * costTime and return. The navigation below is either posted for the remaining splash time or
     * run at once.
     */
    private void goToMain() {
        costTime = System.currentTimeMillis() - start;  //记录程序已运行的时间
        if (imLoginFinish &&
                updatePersonFinish &&
                updateGroupFinish &&
                updateGroupParaFinish) {
            if (sleepTime - costTime > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A status of 0 or an empty nickname sends the user to the profile-setup
                        // fragment, which receives the account id and nickname. It returns before
                        // any data checks.
                        if (userMessage.getStatus() == 0 || StringUtils.isEmpty(userMessage.getNickName())) {
                            Intent intent = new Intent(AppStartSplashActivity.this, ContainerActivity.class);
                            intent.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment.class);
                            intent.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userMessage.getId());
                            intent.putExtra(RegisterSetUserMessageFragment.NIKE_NAME, userMessage.getNickName());
                            startActivity(intent);
                            finish();
                            return;
                        }
                        // When no other-app records exist for this user, the default set is saved
                        // first.
                        List<OtherAppInfo> otherApps = DataCenter.instance().getOtherAppList(userMessage.getId());
                        if (otherApps == null || otherApps.size() <= 0) {
                            InitOtherApp.instance().saveAppData();
                        }
                        //没有好友，升级拉取一遍
                        if (DataCenter.instance().hasEaseUsers()) {
                            // Local contacts exist, so the one-time updates keyed by user id and a
                            // fixed tag are checked in order: the personal-data update first, then
                            // the user-message update. Only when neither is pending does the app
                            // go to the main screen.
                            if (PrefManager.needUpdatePersonalDataStatus(userMessage.getId(), "v3.0.0", false)) {
                                switchActivity(UpdatePersonalDataActivity.class);
                            } else if (PrefManager.updateUserMessageDataStatus(userMessage.getId(), "v3.0.6", false)) {
                                switchActivity(UpdateUserMessageDataActivity.class);
                            } else {
                                IncrementalDataManager.getInstance().DataUpdateIndex(2);
                                toMainActivity();
                            }

                        } else {
                            // With no local contacts, the full personal-data pull screen is used
                            // instead of the main screen.
                            switchActivity(UpdatePersonalDataActivity.class);
                        }

                    }
                }, sleepTime - costTime);
            } else {
                // This is the same decision as the delayed branch above, run immediately because
                // the splash time has already passed. Both copies must be changed together.
                if (userMessage.getStatus() == 0 || StringUtils.isEmpty(userMessage.getNickName())) {
                    Intent intent = new Intent(AppStartSplashActivity.this, ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment.class);
                    intent.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userMessage.getId());
                    intent.putExtra(RegisterSetUserMessageFragment.NIKE_NAME, userMessage.getNickName());
                    startActivity(intent);
                    finish();
                    return;
                }
                List<OtherAppInfo> otherApps = DataCenter.instance().getOtherAppList(userMessage.getId());
                if (otherApps == null || otherApps.size() <= 0) {
                    InitOtherApp.instance().saveAppData();
                }
                if (DataCenter.instance().hasEaseUsers()) {
                    if (PrefManager.needUpdatePersonalDataStatus(userMessage.getId(), "v3.0.0", false)) {
                        switchActivity(UpdatePersonalDataActivity.class);
                    } else if (PrefManager.updateUserMessageDataStatus(userMessage.getId(), "v3.0.6", false)) {
                        switchActivity(UpdateUserMessageDataActivity.class);
                    } else {
                        IncrementalDataManager.getInstance().DataUpdateIndex(2);
                        toMainActivity();
                    }
                } else {
                    //拉取个人用户信息
                    switchActivity(UpdatePersonalDataActivity.class);
                }
            }
        }
    }

    //1.获取个人数据
    private void upDataUserMessage() {
        // Fetches contacts changed since the saved time and stores them with the server ctime. The
        // flag is set, and goToMain called, whether saving succeeds, saving fails or the request
        // fails. The save callbacks hop to the main thread first, so the flag and the navigation
        // are handled there.
        RetrofitHandler.getService(CompanyInterface.class).updateUserMessageInterface(PrefManager.getUpdataContactUserTime()).onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<UserUpdateBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<UserUpdateBean>> result) {
                        super.onSuccess(result);
                        UserChangedDataManager.getInstance().ContactChangeSave(result.getData(), result.getCtime(), new ChangeDataSaveListener() {
                            @Override
                            public void onSuccess() {
                                ThreadUtil.executeMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updatePersonFinish = true;
                                        goToMain();
                                    }
                                });
                            }

                            @Override
                            public void onFile(String msg) {
                                ThreadUtil.executeMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updatePersonFinish = true;
                                        goToMain();
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onFail(Throwable e) {
                        updatePersonFinish = true;
                        goToMain();
                    }
                });
    }

    /**
     * Finishing the splash keeps it out of the back stack, so pressing back from the next screen
     * doesn't return here.
     */
    private void switchActivity(Class classActivity) {
        Intent intent = new Intent(AppStartSplashActivity.this, classActivity);
        startActivity(intent);
        finish();
    }

    /**
     * On success the new token is stored in UserMessage, and the connection is retried with
     * firstAttempt false, so one more rejection ends at login. If the request itself fails, the
     * saved token and password are cleared and login is shown.
     */
    private void requestIMToken(final String userId, final String nikeName, String avatar) {
        Map<String, String> info = new HashMap<>();
        info.put("accountId", userId);
        info.put("name", nikeName);
        info.put("avatar", avatar);

        RetrofitHandler.getService(LoginInterface.class).getIMToken(info)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> imTokenResult) {
                        super.onSuccess(imTokenResult);
                        userMessage.setImToken(imTokenResult.getData());
                        PrefManager.saveUserMessage(userMessage);
                        loginRongIm(imTokenResult.getData(), userId, nikeName, false);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        //清除本地保存的登录信息
                        userMessage.setImToken(null);
                        userMessage.setPastWord(null);
                        PrefManager.saveUserMessage(userMessage);
                        switchActivity(LoginActivity.class);//跳转到登陆页面
                    }
                });
    }

    /**
     * Asks for one page of up to 10000 groups changed since the saved increment time.
     */
    private void requestGroupInfo(String userId) {

        Map<String, Object> info = new HashMap<>();
        info.put("accountId", userId);
        info.put("pageNum", 1);
        info.put("pageSize", 10000);
        info.put("updateTime", PrefManager.getUpdateIncrementGroupTime());

        RetrofitHandler.getService(GroupManageInterface.class).getGroupWithUpdateTime(info).onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GroupListResponse> result) {
                        super.onSuccess(result);
                        // A null data object is treated the same as an empty list.
                        List<GroupListResponse.GroupAccountInfoBean> systemGroups = null;
                        if (result.getData() != null) {
                            systemGroups = result.getData().getResultList();
                        }
                        if (systemGroups != null && systemGroups.size() > 0) {
                            // The server ctime is handed to the save along with the groups; both
                            // listener outcomes release the gate on the main thread.
                            UserChangedDataManager.getInstance().GroupSave(systemGroups, new ChangeDataSaveListener() {
                                @Override
                                public void onSuccess() {
                                    ThreadUtil.executeMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateGroupFinish = true;
                                            goToMain();
                                        }
                                    });
                                }

                                @Override
                                public void onFile(String msg) {
                                    ThreadUtil.executeMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateGroupFinish = true;
                                            goToMain();
                                        }
                                    });
                                }
                            }, result.getCtime());
                        } else {
                            // Nothing changed, so the increment time is simply moved to the server
                            // time, and the next launch asks only for later changes.
                            PrefManager.saveUpdateIncrementGroupTime(result.getCtime());
                            updateGroupFinish = true;
                            goToMain();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the increment time is not advanced, so the same range is
                        // requested on the next launch.
                        updateGroupFinish = true;
                        LogUtil.i("SplashActivity", "群组增量接口失败");
                        goToMain();
                    }
                });

    }

    /**
     * 会话属性获取
     */
    private void requestImAttribute() {
        // Both subscribe and observe run on the io scheduler, so these callbacks run off the main
        // thread. That is why every flag update here is posted to the main thread.
        RetrofitHandler.getService(GatherUnitInterface.class).getGatherAndConversationOperateList(PrefManager.getUpdateGatherConOperateTime())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<GatherAndConversationOperateResult>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GatherAndConversationOperateResult> result) {
                        super.onSuccess(result);
                        // The response counts as empty when data is null, or when both the session
                        // list and the storage list are null or empty. Then only the time is
                        // advanced.
                        if (result.getData() == null || (result.getData().getSessionList() == null || result.getData().getSessionList().size() == 0)
                                && (result.getData().getStorageList() == null || result.getData().getStorageList().size() == 0)) {
                            PrefManager.saveUpdateGatherConOperateTime(result.getCtime());
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateGroupParaFinish = true;
                                    goToMain();
                                }
                            });
                        } else {
                            // Otherwise the session and storage changes are saved with the server
                            // ctime before the gate is released.
                            UserChangedDataManager.getInstance().GatherAndConversationOperateSave(result.getData(), new ChangeDataSaveListener() {
                                @Override
                                public void onSuccess() {
                                    ThreadUtil.executeMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateGroupParaFinish = true;
                                            goToMain();
                                        }
                                    });
                                }

                                @Override
                                public void onFile(String msg) {
                                    ThreadUtil.executeMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateGroupParaFinish = true;
                                            goToMain();
                                        }
                                    });
                                }
                            }, result.getCtime());
                        }
                    }


                    @Override
                    public void onFail(Throwable e) {
                        // On failure the saved time is left unchanged, so the next launch retries
                        // the same range.
                        LogUtil.i("SplashActivity", "群组属性接口失败");
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                updateGroupParaFinish = true;
                                goToMain();
                            }
                        });
                    }
                });

    }


    /**
     * Any exception while building or starting the intent stack falls back to a plain
     * MainActivity. The splash is finished either way.
     */
    private void toMainActivity() {
        try {
            Intent[] startTask = getStartAppIntent(true);
            startActivities(startTask);
        } catch (Exception e) {
            Intent intent = new Intent(AppStartSplashActivity.this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 获取打开app指定的intent
     */
    private Intent[] getStartAppIntent(boolean isDefaultIntent) {
        // Sources are checked in this order: share bundle, in-app notification bundle, top-level
        // micro-app extras, per-manufacturer push extras, and finally the default. MainActivity is
        // always first in a returned array, so startActivities leaves it under the detail screen.
        // With isDefaultIntent false, null is returned when nothing specific is found, which
        // onCreate uses to just finish.
        Intent mainActivity;
        if (getIntent() != null) {
            //IM转发资源进入APP
            Bundle startIMResourceTransmit = getIntent().getBundleExtra("startAppByShare");
            // A share launch opens the forwarding screen over the main screen and passes along the
            // outside resource map. It is returned even when isDefaultIntent is false.
            if (startIMResourceTransmit != null) {
                mainActivity = new Intent(AppStartSplashActivity.this, MainActivity.class);
                Intent transmitActivity = new Intent(AppStartSplashActivity.this, TransmitMainActivity.class);
                transmitActivity.putExtra("outside_resource", true);
                transmitActivity.putExtra("outside_resource_map", getIntent().getBundleExtra("startAppByShare").getSerializable("outside_resource_map"));
                return new Intent[]{mainActivity, transmitActivity};
            }

            //处理消息通知自定义信息
            Bundle startNotificationFromApp = getIntent().getBundleExtra("startAppByNotification");
            if (startNotificationFromApp != null) {
                mainActivity = new Intent(AppStartSplashActivity.this, MainActivity.class);
                Bundle notice_enter_table = new Bundle();
                // A missing type reads as an empty string, so it falls to the default case.
                String noticeType = startNotificationFromApp.getString("noticeType", "");
                switch (noticeType) {
                    case "microAppNotice"://消息（微应用通知）
                        return startNoticeDetail(mainActivity, notice_enter_table, startNotificationFromApp, isDefaultIntent);
                    case "conversation"://会话
                        notice_enter_table.putString("toMainActivityTableType", "conversation");
                        mainActivity.putExtra("notice_enter_table", notice_enter_table);
                        String targetId = startNotificationFromApp.getString("conversationId", null);
                        String conversationType = startNotificationFromApp.getString("conversationType", null);
                        String title = startNotificationFromApp.getString("conversationName", "");
                        Intent conversationActivity = null;
                        if (!StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(conversationType)) {
                            Uri openConversationPath = Uri.parse("rong://" + getPackageName())
                                    .buildUpon()
                                    .appendPath("conversation")
                                    .appendPath(conversationType.toLowerCase(Locale.US))
                                    .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title)
                                    .build();
                            conversationActivity = new Intent(Intent.ACTION_VIEW, openConversationPath);
                        }
                        if (conversationActivity != null) {
                            return new Intent[]{mainActivity, conversationActivity};
                        } else if (isDefaultIntent) {
                            return new Intent[]{mainActivity};
                        }
                        // Without both a target id and a type, a non-default lookup yields nothing
                        // to open.
                        return null;
                    default://其他通知默认进入会话页
                        if (isDefaultIntent) {
                            notice_enter_table.putString("toMainActivityTableType", "conversation");
                            mainActivity.putExtra("notice_enter_table", notice_enter_table);
                            return new Intent[]{mainActivity};
                        }
                        return null;
                }
            } else {
                // Reached only when there is no notification bundle: micro-app notice fields sent
                // as top-level extras are copied into a bundle shaped like the notification
                // bundle.
                if (getIntent().getExtras() != null && getIntent().getExtras().getString("noticeType", "").equals("microAppNotice")) {
                    Bundle bundle = new Bundle();
                    String url = getIntent().getExtras().getString("url", null);
                    // A URL rejected by QuickUtil.isAppUrl becomes null. With no actionId either,
                    // startNoticeDetail then builds no detail screen.
                    bundle.putString("url", QuickUtil.isAppUrl(url) ? url : null);//只打开应用自己的服务器上的页面
                    bundle.putString("corpId", getIntent().getExtras().getString("corpId", ""));
                    bundle.putString("uid", getIntent().getExtras().getString("uid", ""));
                    bundle.putString("para", getIntent().getExtras().getString("para", null));
                    // Unlike the notification bundle path, a missing useWNSDK defaults to "true"
                    // here.
                    bundle.putString("useWNSDK", getIntent().getExtras().getString("useWNSDK", "true"));
                    bundle.putString("actionId", getIntent().getExtras().getString("actionId", null));
                    return startNoticeDetail(new Intent(AppStartSplashActivity.this, MainActivity.class), new Bundle(), bundle, isDefaultIntent);
                }
            }
        } else if (isDefaultIntent) {
            return new Intent[]{new Intent(AppStartSplashActivity.this, MainActivity.class)};
        } else {
            return null;
        }

        //处理系统消息通知
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            // Reached when the launch intent exists but none of the cases above matched. The
            // manufacturer string, compared case-insensitively, selects the push parser; any other
            // device gets the default.
            return HuaweiSystemIMMessagePush(isDefaultIntent);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Meizu")) {
            return MeizuSystemIMMessagePush(isDefaultIntent);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            return OPPOSystemIMMessagePush(isDefaultIntent);
        }
        if (isDefaultIntent) {
            return new Intent[]{new Intent(AppStartSplashActivity.this, MainActivity.class)};
        }
        return null;

    }

    /**
     * 消息推送 跳转
     */
    private Intent[] startNoticeDetail(Intent mainActivity, Bundle notice_enter_table, Bundle startNotificationFromApp, boolean isDefaultIntent) {
        // A non-empty actionId marks the main tab as action-center and opens APIMainActivity,
        // unless it is "-1", which opens no detail screen. Otherwise a URL opens a detail screen
        // chosen by useWNSDK. With neither, only the main screen is returned, and only in default
        // mode.
        Intent noticeDetailActivity = null;
        String url = startNotificationFromApp.getString("url", null);
        String corpId = startNotificationFromApp.getString("corpId", "");
        startNotificationFromApp.getString("uid", "");
        String noticePara = startNotificationFromApp.getString("para", null);
        String noticeWN = startNotificationFromApp.getString("useWNSDK", null);
        String actionCenterId = startNotificationFromApp.getString("actionId", null);
        notice_enter_table.putString("toMainActivityTableType", StringUtils.isEmpty(actionCenterId) ? "microAppNotice" : "actionCenterNotice");
        mainActivity.putExtra("notice_enter_table", notice_enter_table);

        if (!StringUtils.isEmpty(actionCenterId)) {
            if (!actionCenterId.equals("-1")) {//跳转应用中心消息
                noticeDetailActivity = new Intent(AppStartSplashActivity.this, APIMainActivity.class);
                //根据actionCenterId,跳转
                QuickBean quickBean = new QuickBean();
                quickBean.pageStyle = 1;
                quickBean.actionCenterId = actionCenterId;
                quickBean.urlParameter = "clientType=app";
                quickBean.showOpenProgressBar = false;
                noticeDetailActivity.putExtra("bean", quickBean);
            }
        } else if (!StringUtils.isEmpty(url)) {
            // An empty or "true" useWNSDK uses APIMoreActivity. Its query is built as
            // "corpId=<corp>&clientType=app", followed by "&" and para when para is given: corpId
            // "c1" and para "a=1" give "corpId=c1&clientType=app&a=1".
            if (StringUtils.isEmpty(noticeWN) || noticeWN.equals("true")) {
                noticeDetailActivity = new Intent(AppStartSplashActivity.this, APIMoreActivity.class);
                QuickBean quickBean = new QuickBean(url,
                        "corpId=" + corpId + "&clientType=app"
                                + (StringUtils.isEmpty(noticePara) ? "" : "&" + noticePara),
                        1, "", "", false);
                noticeDetailActivity.putExtra("bean", quickBean);
            } else {
                // Any other useWNSDK value uses X5WebViewActivity under the "quickBean" extra key,
                // and para is not appended.
                noticeDetailActivity = new Intent(AppStartSplashActivity.this, X5WebViewActivity.class);
                noticeDetailActivity.putExtra("quickBean", new QuickBean(url,
                        "corpId=" + corpId + "&clientType=app", 2, false));
            }
        }
        if (noticeDetailActivity != null) {
            return new Intent[]{mainActivity, noticeDetailActivity};
        } else if (isDefaultIntent) {
            return new Intent[]{mainActivity};
        }
        return null;
    }

    /**
     * 处理魅族手机系统会话通知
     */
    private Intent[] MeizuSystemIMMessagePush(boolean isDefaultIntent) {
        /**
         * 针对融云的会话通知进行系统推送
         */
        Intent mainActivity;
        // Conversation ids come from the "rc" extra parsed as JSON. The numeric conversationType
        // is mapped to its type name, the title comes from fromUserName, and any exception while
        // parsing returns the default stack or null.
        mainActivity = new Intent(AppStartSplashActivity.this, MainActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getIntent() == null) {
            if (isDefaultIntent) {
                return new Intent[]{mainActivity};
            }
            return null;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // A missing or malformed rc value throws here and lands in the catch below.
                JSONObject rc = new JSONObject(bundle.getString("rc"));
                Conversation.ConversationType conversationType = Conversation.ConversationType.setValue(rc.getInt("conversationType"));
                String conversationTypeString = conversationType.getName();
                String targetId = rc.getString("targetId");
                String title = bundle.getString("fromUserName", null);
                Intent conversationActivity = null;
                if (!StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(conversationTypeString)) {
                    Uri openConversationPath = Uri.parse("rong://" + getPackageName())
                            .buildUpon()
                            .appendPath("conversation")
                            .appendPath(conversationTypeString.toLowerCase(Locale.US))
                            .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title)
                            .build();
                    conversationActivity = new Intent(Intent.ACTION_VIEW, openConversationPath);
                }
                if (conversationActivity != null) {
                    Bundle notice_enter_table = new Bundle();
                    notice_enter_table.putString("toMainActivityTableType", "conversation");
                    mainActivity.putExtra("notice_enter_table", notice_enter_table);
                    return new Intent[]{mainActivity, conversationActivity};
                } else if (isDefaultIntent) {
                    return new Intent[]{mainActivity};
                }
            } catch (Exception e) {
                if (isDefaultIntent) {
                    return new Intent[]{mainActivity};
                }
            }
        } else if (isDefaultIntent) {
            return new Intent[]{mainActivity};
        }
        return null;
    }

    /**
     * 处理OPPO手机系统会话通知
     */
    private Intent[] OPPOSystemIMMessagePush(boolean isDefaultIntent) {
        /**
         * 针对融云的会话通知进行系统推送
         */
        Intent mainActivity;
        mainActivity = new Intent(AppStartSplashActivity.this, MainActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getIntent() == null) {
            if (isDefaultIntent) {
                return new Intent[]{mainActivity};
            }
            return null;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                JSONObject rc = new JSONObject(bundle.getString("rc"));
                Conversation.ConversationType conversationType = Conversation.ConversationType.setValue(rc.getInt("conversationType"));
                String conversationTypeString = conversationType.getName();
                // This handler takes the conversation target from fromUserId instead of targetId.
                String targetId = rc.getString("fromUserId");
                String title = bundle.getString("fromUserName", null);
                Intent conversationActivity = null;
                if (!StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(conversationTypeString)) {
                    Uri openConversationPath = Uri.parse("rong://" + getPackageName())
                            .buildUpon()
                            .appendPath("conversation")
                            .appendPath(conversationTypeString.toLowerCase(Locale.US))
                            .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title)
                            .build();
                    conversationActivity = new Intent(Intent.ACTION_VIEW, openConversationPath);
                }
                if (conversationActivity != null) {
                    Bundle notice_enter_table = new Bundle();
                    notice_enter_table.putString("toMainActivityTableType", "conversation");
                    mainActivity.putExtra("notice_enter_table", notice_enter_table);
                    return new Intent[]{mainActivity, conversationActivity};
                } else if (isDefaultIntent) {
                    return new Intent[]{mainActivity};
                }
            } catch (Exception e) {
                if (isDefaultIntent) {
                    return new Intent[]{mainActivity};
                }
            }
        } else if (isDefaultIntent) {
            return new Intent[]{mainActivity};
        }
        return null;
    }

    /**
     * 处理华为手机系统会话通知
     */
    private Intent[] HuaweiSystemIMMessagePush(boolean isDefaultIntent) {
        /**
         * 针对华为的会话通知进行系统推送
         *
         */
        Intent mainActivity;
        // Here the push data arrives as a JSON string in the "options" extra. Its "rc" field is
        // itself JSON text, read with Gson as a string map, and the title is left empty.
        mainActivity = new Intent(AppStartSplashActivity.this, MainActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getIntent() == null) {
            if (isDefaultIntent) {
                return new Intent[]{mainActivity};
            }
            return null;
        }

        Intent noticeIntent = getIntent();
        String pushJson = noticeIntent.getStringExtra("options");
        if (StringUtils.isEmpty(pushJson)) {
            if (isDefaultIntent) {
                return new Intent[]{mainActivity};
            }
            return null;
        }
        String targetId = null;
        String type = null;
        Intent conversationActivity = null;
        try {
            JSONObject object = new JSONObject(pushJson);
            if (object.has("rc")) {
                String rc = object.getString("rc");
                Type type1 = new TypeToken<Map<String, String>>() {
                }.getType();
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(rc, type1);
                targetId = map.get("targetId");
                // A non-numeric or missing conversationType makes parseInt throw, which is caught
                // below.
                type = Conversation.ConversationType.setValue(Integer.parseInt(map.get("conversationType"))).getName();
            }
            if (!StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(type)) {
                Uri openConversationPath = Uri.parse("rong://" + getPackageName())
                        .buildUpon()
                        .appendPath("conversation")
                        .appendPath(type.toLowerCase(Locale.US))
                        .appendQueryParameter("targetId", targetId).appendQueryParameter("title", "")
                        .build();
                conversationActivity = new Intent(Intent.ACTION_VIEW, openConversationPath);
            }
            if (conversationActivity != null) {
                Bundle notice_enter_table = new Bundle();
                notice_enter_table.putString("toMainActivityTableType", "conversation");
                mainActivity.putExtra("notice_enter_table", notice_enter_table);
                return new Intent[]{mainActivity, conversationActivity};
            } else if (isDefaultIntent) {
                return new Intent[]{mainActivity};
            }
        } catch (Exception e) {
            if (isDefaultIntent) {
                return new Intent[]{mainActivity};
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removes any pending delayed navigation, so a posted runnable can't start screens after
        // the splash has been destroyed, for example after a back press.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void setServiceDialog() {
        // The custom layout is set on the window after show(), replacing the default alert
        // content. Making it non-cancelable means only the two buttons can close it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(((DialogAgreeServiceBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_agree_service, null, false)).getRoot());
            window.setGravity(Gravity.CENTER);
            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                    " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    " 2. 约定我们的限制责任、免责条款;\n" +
                    " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
            // The span bounds 66–72 and 73–79 are fixed character offsets into the text above, so
            // editing that text requires recounting them. The first link opens the bundled policy
            // page with a title; the second opens the agreement fragment without a link.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(AppStartSplashActivity.this, ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment.class);
                    intent.putExtra("link_url", " file:///android_asset/work/privacyPolicy.html");
                    intent.putExtra("title", "隐私权政策");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_3E7EFF));
                    ds.setUnderlineText(false);
                }
            }, 66, 72, 0);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(AppStartSplashActivity.this, ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_3E7EFF));
                    ds.setUnderlineText(false);
                }
            }, 73, 79, 0);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(builder, TextView.BufferType.SPANNABLE);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining finishes the splash, leaving the app without starting any other
                    // screen.
                    alertDialog.cancel();
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting saves the flag, runs the App's agreement-time initialization, and
                    // always opens login, even when a saved account exists.
                    alertDialog.dismiss();
                    PrefManager.saveAgreeService(true);
                    App.getInstance().initAgreeService();
                    switchActivity(LoginActivity.class);
                }
            });
        }
    }
}
