/*
 * Wires the main app's features into the shared utility and network modules, so that micro apps
 * and the JS bridge can reach them. A lazily created singleton keeps the application context and a
 * list of locally joined organization results. init registers one implementation per callback slot
 * on NetUI, UtilInterface and CoreApiInterface; each implementation reads the login and company
 * stored in PrefManager when it is called. The other public methods check for a new version,
 * choose an app store, set up notification channels and copy the IM unread count into the app
 * badge. The notification methods need init to have run first, because they use the stored
 * context.
 */
package com.cyviro.smart_message;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.address_book.ChooseAddressMemberFragment;
import com.cyviro.smart_message.common.bean.GeTuiPushJoinOrganizeResult;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse;
import com.cyviro.smart_message.main_table.actioncenter.service.ActionService;
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable;
import com.cyviro.smart_message.main_table.directorygroup.JoinPlatformFragment;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.mine.version.AppStoreInfo;
import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion;
import com.cyviro.smart_message.server_interface.UserCodeInterface;
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment;
import com.cyviro.smart_message.util.ForceUpdateUtil;
import com.cyviro.smart_message.util.ShareToOtherAppUtils;
import com.cyviro.smart_message.widget.neng_yuan_yun.ShiLianVideoViewActivity;
import com.cyviro.smart_message.widget.send_media_oss.MediaBean;
import com.cyviro.smart_message.widget.send_media_oss.MediaUploadListener;
import com.cyviro.smart_message.widget.send_media_oss.SendMediaManager;
import com.cyviro.smart_message.widget.subscribe.SubscribeDialogUtil;
import com.cyviro.smart_message.widget.subscribe.SubscribeMemberFragment;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileActivity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.big_image.ImagesPreviewActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.util.NetUI;
import com.zg.android_net.interface_base_package.MicroAppInterface;
import com.zg.android_utils.connect_main_module.UtilConnectMainModuleInterface;
import com.zg.android_utils.connect_main_module.UtilInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bean.ImagesBean;
import bean.QuickBean;
import bean.ReturnMediaBean;
import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;
import greendao.bean.MicroAppDataResultBean;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.MicroApp;
import greendao.util.DataCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import interfaces.BaiDuDingWeiCallBack;
import interfaces.MediaUploadResultInterface;
import interfaces.NativeTokenCallBack;
import util.LogUtil;
import util.NotificationChannelIdAndName;
import util.toast.ToastUtil;
import util.connect_main_module.ConnectMainModuleInterface;
import util.connect_main_module.CoreApiInterface;
import util.connect_main_module.InitCrossModuleApproachCallBack;
import view.APIMainActivity;
import view.X5WebViewActivity;

/**
 * 跨模块的初始化：向 CoreApiInterface 注册主模块提供给 JS 桥（微应用）的实现、检查新版本、
 * 通知渠道、会话未读数角标、以及加入组织的结果暂存。
 */
public class InitCrossModuleApproach {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static InitCrossModuleApproach instance;

    /**
     * Null until init runs; getNotificationManager treats null as "not ready", so both channel
     * methods do nothing before init.
     */
    private Context context;
    /**
     * 本地加入组织成功、待同步数据的结果
     */
    private final List<GeTuiPushJoinOrganizeResult> joinOrganizeResults = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private InitCrossModuleApproach() {
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each build their own
     * instance and lose the other's joinOrganizeResults.
     */
    public static synchronized InitCrossModuleApproach getInstance() {
        if (instance == null) {
            instance = new InitCrossModuleApproach();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept instead of the caller's context, so holding it in the
        // singleton does not keep an Activity alive after it is destroyed.
        this.context = context.getApplicationContext();
        //工具模块的回调：NetUtil、UtilUtil 在类加载时只读取一次，须在它们首次使用前注册
        NetUI.getInstance().setToMicroApp(new ToMicroAppImpl());
        UtilInterface.getInstance().setUrlWithOperate(new UtilUrlWithOperateImpl());
        UtilInterface.getInstance().setAppIsRun(new UtilInterface.AppIsRun() {
            @Override
            public boolean isRun() {
                return App.getInstance().isRun();
            }
        });
        // Each setter below fills one slot that the other modules call back through; the rest of
        // this class assumes all of them are set once init has run.
        CoreApiInterface coreApi = CoreApiInterface.getInstance();
        coreApi.setCompanyOperate(new CompanyOperateImpl());
        coreApi.setUrlWithOperate(new UrlWithOperateImpl());
        // Ignores the channel and fingerprint arguments: it always hands back the token stored in
        // PrefManager, with null as the second callback argument.
        coreApi.setTokenFromNative(new CoreApiInterface.GetTokenFromNative() {
            @Override
            public void getToken(String appChannel, boolean withoutFingerPrint, NativeTokenCallBack nativeTokenCallBack) {
                nativeTokenCallBack.tokenCallBack(PrefManager.getToken(), null);
            }
        });
        coreApi.setChooseAddressBook(new ChooseAddressBookImpl());
        coreApi.setSendMessageToIM(new SendMessageToIMImpl());
        coreApi.setShareToWeChat(new ShareToWeChatImpl());
        coreApi.setMicroAppAndSystemApp(new MicroAppAndSystemAppImpl());
        // Both media callbacks open the same picker activity; IS_CHOOSE_STATE tells it whether to
        // pick files or save one.
        coreApi.setMediaOperate(new CoreApiInterface.MediaOperate() {
            @Override
            public void getMediaFromZhiWin(Fragment fragment, int type, int media_save_type) {
                //从智文选择文件，type 为可选数量，media_save_type 为请求码
                Intent intent = new Intent(fragment.getContext(), ZhiWenChooseFileActivity.class);
                // Choose mode is started for a result, so the caller's fragment gets the picked
                // files back under the request code it supplied.
                intent.putExtra(ZhiWenChooseFileActivity.IS_CHOOSE_STATE, true);
                intent.putExtra(ZhiWenChooseFileActivity.CHOOSE_NUM, type);
                fragment.startActivityForResult(intent, media_save_type);
            }

            @Override
            public void saveMediaToZhiWin(Fragment context, String medianUrl, String fileName, String fileType, String mediaType) {
                //保存到智文，fileType 传的是文件大小
                Intent intent = new Intent(context.getContext(), ZhiWenChooseFileActivity.class);
                // Save mode passes the name, URL and the value sent as fileType, and is started
                // without a result, so nothing comes back to the caller.
                intent.putExtra(ZhiWenChooseFileActivity.IS_CHOOSE_STATE, false);
                intent.putExtra(ZhiWenChooseFileActivity.SAVE_FILE_NAME, fileName);
                intent.putExtra(ZhiWenChooseFileActivity.SAVE_FILE_URL, medianUrl);
                intent.putExtra(ZhiWenChooseFileActivity.SAVE_FILE_SIZE, fileType);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 检查新版本
     */
    public void getNewVersion(Activity activity) {
        // Delegates entirely to the shared ForceUpdateUtil instance; this class keeps no version
        // state.
        ForceUpdateUtil.instance().getNewVersion(activity);
    }

    /**
     * 能否通过手机品牌的应用商店更新：返回商店的包名；该商店设置了不提示更新时返回空串；
     * 该商店未上架新版本或未安装时返回null（应用内下载）
     */
    public String canLoadByStore(Context context, PlatformNewVersion version) {
        // Returns null, which means downloading inside the app, when the server sent no store
        // information at all.
        if (version == null || version.getAppStoreInfo() == null) {
            return null;
        }
        AppStoreInfo storeInfo = version.getAppStoreInfo();
        // Upper-casing makes the match case-insensitive, so a manufacturer reported in lower case
        // still hits its case. A null manufacturer becomes "" and falls through to default.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        String storePackage;
        boolean uploaded;
        boolean ignore;
        // Each branch sets three values: the store's package, whether the new version is listed
        // there, and whether that store is marked not to prompt for updates.
        switch (brand) {
            case "HUAWEI":
            case "HONOR":
                storePackage = "com.huawei.appmarket";
                uploaded = storeInfo.isUploadHuaWeiStore();
                ignore = storeInfo.isUpdateIgnoreHuaWeiStore();
                break;
            case "XIAOMI":
                storePackage = "com.xiaomi.market";
                uploaded = storeInfo.isUploadXiaoMiStore();
                ignore = storeInfo.isUpdateIgnoreXiaoMiStore();
                break;
            case "OPPO":
                storePackage = "com.oppo.market";
                uploaded = storeInfo.isUploadOPPOStore();
                ignore = storeInfo.isUpdateIgnoreOPPOStore();
                break;
            case "VIVO":
                storePackage = "com.bbk.appstore";
                uploaded = storeInfo.isUploadVIVOStore();
                ignore = storeInfo.isUpdateIgnoreVIVOStore();
                break;
            default:
                //其他品牌：应用宝、360
                if (isInstalled(context, "com.tencent.android.qqdownloader")) {
                    storePackage = "com.tencent.android.qqdownloader";
                    uploaded = storeInfo.isUploadYingYongBao();
                    ignore = storeInfo.isUpdateIgnoreYingYongBao();
                } else {
                    storePackage = "com.qihoo.appstore";
                    uploaded = storeInfo.isUpload360Store();
                    ignore = storeInfo.isUpdateIgnore360Store();
                }
                break;
        }
        // The ignore flag wins over everything else. "" is returned even when the store is not
        // installed or the version is not listed there.
        if (ignore) {
            return "";
        }
        // Both conditions must hold. For example, if the version is listed but the store app is
        // missing, null is returned; if it is listed and the store is installed, the package name
        // is returned.
        return uploaded && isInstalled(context, storePackage) ? storePackage : null;
    }

    /**
     * Looks the package up with no flags; only NameNotFoundException is turned into false, so any
     * other exception reaches the caller.
     */
    private boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 删除不再使用的通知渠道
     */
    public void deleteNotificationChannelId() {
        // Null before init or below API 26; in both cases nothing is deleted.
        NotificationManager manager = getNotificationManager();
        if (manager == null) {
            return;
        }
        String[] disuseIds = {NotificationChannelIdAndName.DISUSE_CHANNEL_ID_Id,
                NotificationChannelIdAndName.DISUSE_CHANNEL_ID_ApplicationId,
                NotificationChannelIdAndName.DISUSE_CHANNEL_ID_LoadVersion,
                NotificationChannelIdAndName.DISUSE_CHANNEL_ID_GetLocation,
                NotificationChannelIdAndName.DISUSE_CHANNEL_ID_OPPO1,
                NotificationChannelIdAndName.DISUSE_CHANNEL_ID_OPPO2,
                NotificationChannelIdAndName.DISUSE_CHANNEL_ID_OPPO3};
        // Each old ID is deleted on its own, one by one in the array's order.
        for (String id : disuseIds) {
            manager.deleteNotificationChannel(id);
        }
    }

    /**
     * 创建通知渠道：聊天消息、微应用通知、打卡、其他
     */
    public void createNotificationChannel() {
        // Channels exist only from API 26 on, so on older systems this returns without doing
        // anything.
        NotificationManager manager = getNotificationManager();
        if (manager == null) {
            return;
        }
        String messageId = NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MESSAGE_ID;
        String microAppId = NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MICROAPP_ID;
        // The manufacturer match ignores case. One manufacturer gets its own IDs for both the
        // message and micro app channels; another gets its own ID for the message channel only;
        // every other device uses the default IDs.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            messageId = NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MESSAGE_ID_XIAOMI;
            microAppId = NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MICROAPP_ID_XIAOMI;
        } else if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            messageId = NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MESSAGE_ID_FOR_OPPO;
        }
        // The message and micro app channels get high importance, the clock-in channel default
        // importance and the other channel low importance.
        createChannel(manager, messageId, NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MESSAGE_NAME,
                NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MESSAGE_DESCRIPTION, NotificationManager.IMPORTANCE_HIGH);
        createChannel(manager, microAppId, NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MICROAPP_NAME,
                NotificationChannelIdAndName.NOTIFICATION_CHANNEL_MICROAPP_DESCRIPTION, NotificationManager.IMPORTANCE_HIGH);
        createChannel(manager, NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_ID, NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_NAME,
                NotificationChannelIdAndName.NOTIFICATION_CHANNEL_AUTO_CLOCK_DESCRIPTION, NotificationManager.IMPORTANCE_DEFAULT);
        // The other channel is created without a description, because createChannel skips
        // setDescription when it receives null.
        createChannel(manager, NotificationChannelIdAndName.NOTIFICATION_CHANNEL_ELSE_ID, NotificationChannelIdAndName.NOTIFICATION_CHANNEL_ELSE_NAME,
                null, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Builds one channel from the given ID, name and importance, and creates it through the system
     * NotificationManager.
     */
    private void createChannel(NotificationManager manager, String id, String name, String description, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        if (description != null) {
            channel.setDescription(description);
        }
        manager.createNotificationChannel(channel);
    }

    private NotificationManager getNotificationManager() {
        // The context check matters when these methods run before init; the version check is
        // needed because NotificationChannel only exists from API 26 (O).
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 把单聊、群聊的未读数交给应用角标
     */
    public void initDialogueUnReadCount() {
        // Asynchronous: the badge is updated later, on the callback, and only private and group
        // conversations are counted.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A null count is treated as 0, so the badge is cleared instead of left unchanged.
                App.getInstance().setImMessageUnreadBubble(count == null ? 0 : count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the badge keeps its previous value; only a log line is written.
                LogUtil.e("InitCrossModuleApproach", "get unread count error: " + errorCode);
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /**
     * 退出登录时清空会话未读数
     */
    public void clearDialogUnreadBean() {
        App.getInstance().setImMessageUnreadBubble(0);
    }

    /**
     * Returns the live list rather than a copy, so whatever a caller changes in it also changes
     * what isAlreadyJoined sees.
     */
    public List<GeTuiPushJoinOrganizeResult> getJoinOrganizeResults() {
        return joinOrganizeResults;
    }

    /**
     * Appends without any duplicate check, so the same corp can be added more than once.
     */
    public void addJoinOrganizeResult(GeTuiPushJoinOrganizeResult result) {
        joinOrganizeResults.add(result);
    }

    public void clearGeTuiPushJoinOrganizeResults() {
        joinOrganizeResults.clear();
    }

    /**
     * 推送来的加入组织结果是否已在本地加入时处理过
     */
    public boolean isAlreadyJoined(GeTuiPushJoinOrganizeResult result) {
        // Matches on corpId alone. A stored entry with a null corpId never matches, and the first
        // match returns true at once.
        for (GeTuiPushJoinOrganizeResult joined : joinOrganizeResults) {
            if (joined.getCorpId() != null && joined.getCorpId().equals(result.getCorpId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 公司信息
     */
    private static class CompanyOperateImpl implements CoreApiInterface.CompanyOperate {
        /**
         * Returns "" rather than null when the company or its corp is not stored locally.
         */
        @Override
        public String getCorpName(String corpId) {
            CompanyUserMessage company = PrefManager.getCompanyById(corpId);
            return company == null || company.getCorp() == null ? "" : company.getCorp().getName();
        }

        @Override
        public String getCurrentLoginName() {
            // The value returned as the login name is the stored user's mobile number; it is ""
            // when no user message is stored.
            UserMessage userMessage = PrefManager.getUserMessage();
            return userMessage == null ? "" : userMessage.getMobile();
        }

        @Override
        public String getCorpId() {
            // Uses the currently selected company, not a lookup by ID; it is "" when none is
            // selected.
            CompanyUserMessage company = PrefManager.getCurrentCompany();
            return company == null ? "" : company.getCorpId();
        }

        @Override
        public void showUserDetail(Fragment fragment, String avatarUrl, String username, int requestCode) {
            // ContainerActivity is told which fragment to host by passing the fragment's class
            // under FRAGMENT_NAME.
            Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
            intent.putExtra("FRAGMENT_NAME", ChatUserDetailsFragment.class);
            intent.putExtra("dialogueId", username);
            // The request code is sent twice: as an extra for the detail page and as the code used
            // by startActivityForResult.
            intent.putExtra("to_user_detail", requestCode);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 地址、用户code、重启、加入组织/平台
     */
    private static class UrlWithOperateImpl implements CoreApiInterface.UrlWithOperate {
        @Override
        public void getUrlWithOperate(String url, ConnectMainModuleInterface connectMainModuleInterface) {
            String token = PrefManager.getToken();
            // Appends the stored token as one more query parameter. For example, "page" becomes
            // "page?access_token=" plus the token, and "page?x=1" becomes "page?x=1&access_token="
            // plus the token.
            connectMainModuleInterface.urlWithToken(url + (url.contains("?") ? "&" : "?") + "access_token=" + token);
        }

        @Override
        public void getUserCode(Context context, boolean isAuditTrial, final ConnectMainModuleInterface connectMainModuleInterface) {
            // Network call; the result arrives asynchronously through the subscriber, not as a
            // return value.
            RetrofitHandler.getService(UserCodeInterface.class).getUserCode()
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> result) {
                            // super is called first so the base subscriber's own handling runs
                            // before the result is forwarded.
                            super.onSuccess(result);
                            // On success the data is passed with a null error; on failure the data
                            // is null and the throwable is passed instead.
                            connectMainModuleInterface.userCode(result.getData(), null);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            connectMainModuleInterface.userCode(null, e);
                        }
                    });
        }

        @Override
        public void getUrlByActionId(Context context, boolean isAuditTrial, String actionType, final ConnectMainModuleInterface connectMainModuleInterface) {
            //行动卡片的详情地址
            UserMessage userMessage = PrefManager.getUserMessage();
            // Without a stored actor ID this returns and never calls the callback, so the caller
            // gets no answer at all.
            if (userMessage == null || userMessage.getActorId() == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("actorId", userMessage.getActorId());
            // The actionType argument is sent as the card's "id" parameter.
            params.put("id", actionType);
            params.put("platformId", CommonVariable.Companion.getPLATFORM_ID());
            // onFail is not overridden here, so a failed request never reaches the callback
            // either.
            RetrofitHandler.getService(ActionService.class).getCardDetail(params)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<ActionAllResponse.ActionRetVoList>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<ActionAllResponse.ActionRetVoList> result) {
                            super.onSuccess(result);
                            // The card's href is passed on as is; no token is added, unlike
                            // getUrlWithOperate.
                            if (result.getData() != null) {
                                connectMainModuleInterface.urlWithToken(result.getData().getHref());
                            }
                        }
                    });
        }

        @Override
        public void restartApp(Activity mainActivity) {
            App.getInstance().closeAllActivityRestartApp(mainActivity);
        }

        @Override
        public void reloadMicroAppAsVersionUpdate(final String appModule, final InitCrossModuleApproachCallBack initCrossModuleApproachCallBack) {
            //重新获取微应用列表，之后重新加载打开着的微应用页面，再回复页面
            final CompanyUserMessage company = PrefManager.getCurrentCompany();
            // With no current company there is nothing to fetch, so the caller is told at once
            // that the request failed for this module.
            if (company == null) {
                initCrossModuleApproachCallBack.fail(appModule);
                return;
            }
            // Asks for the list of the current company, passing its corp ID, ID, account ID, the
            // type "app" and the stored version code.
            RetrofitHandler.getService(MicroAppInterface.class).getMicroAppList(company.getCorpId(), company.getId(),
                    company.getAccountId(), "app", PrefManager.getVersionCode())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<MicroAppDataResultBean>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<MicroAppDataResultBean> result) {
                            super.onSuccess(result);
                            // The new list is saved before the page reload below, so the reloaded
                            // page reads the updated micro app data.
                            DataCenter.instance().insertOrUpdateMicroAppInfo(company.getAccountId(), company.getCorpId(), result.getData());
                            // Reloads the open micro app page by running its error view's reload
                            // action; this is skipped when no page or fragment exists.
                            APIMainActivity page = App.getInstance().getAPIMainActivity();
                            if (page != null && page.getFragment() != null) {
                                page.getFragment().getPageControl().getErrorPageOnClick().errorViewReloadButton();
                            }
                            // success is reported after the save and the reload are triggered, not
                            // after the page has finished loading.
                            initCrossModuleApproachCallBack.success();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            initCrossModuleApproachCallBack.fail(appModule);
                        }
                    });
        }

        @Override
        public void joinOrganize(Context context) {
            // Opens the join-organization screen with the from-register flag set to false.
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment.class);
            intent.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.getFROM_REGISTER(), false);
            context.startActivity(intent);
        }

        @Override
        public void joinPlatform(Context context, String id, int requestCode) {
            // This fragment instance is never shown; it is created only to read the names of its
            // extra keys.
            JoinPlatformFragment fragment = new JoinPlatformFragment();
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("FRAGMENT_NAME", JoinPlatformFragment.class);
            intent.putExtra(fragment.getEXTRA_ID_KET(), id);
            // The VIP level is added only when a user message is stored.
            UserMessage userMessage = PrefManager.getUserMessage();
            if (userMessage != null) {
                intent.putExtra(fragment.getEXTRA_VIP_LEVEL(), userMessage.getVipLevel());
            }
            // Only an Activity can start for a result. Other contexts need FLAG_ACTIVITY_NEW_TASK
            // to start an activity, and in that case requestCode is not used.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 工具模块（扫一扫、图片识别二维码）打开微应用或网页。toMicroApp 的布尔参数按调用处的传法：
     * userCodeAndWnsdk 与微应用二维码传 true（需要 userCode），wnsdk 传 false
     */
    private static class ToMicroAppImpl implements NetUI.ToMicroApp {
        @Override
        public void toMicroApp(Context context, MicroApp microApp, Map<String, String> extras, boolean finish) {
            // Builds the query in the map's iteration order. For example, extras {a=1} and appId X
            // give "a=1&clientType=app&appId=X"; with empty extras the query starts at clientType.
            StringBuilder para = new StringBuilder();
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                para.append(extra.getKey()).append('=').append(extra.getValue()).append('&');
            }
            para.append("clientType=app&appId=").append(microApp.getMicroAppId());
            String url = microApp.getHomePageUrl();
            // finish chooses the mode value: 1 when true, 2 when false.
            QuickBean bean = new QuickBean(url, para.toString(), finish ? 1 : 2, "", microApp.getMicroAppId(), false);
            bean.setMicroAppName(microApp.getName());
            CompanyUserMessage company = PrefManager.getCurrentCompany();
            if (company != null) {
                bean.setUserId(company.getId());
                bean.setCorpId(company.getCorpId());
            }
            // pageStyle is 1 when the home page URL contains the marker WITH_ZX_TITLE=1, otherwise
            // -1.
            bean.pageStyle = url.contains("WITH_ZX_TITLE=1") ? 1 : -1;
            APIMainActivity.go(context, bean);
        }

        @Override
        public void openUrlByX5Activity(Context context, String url, String title) {
            // The URL is wrapped in a QuickBean with mode 2, and that bean is the only data passed
            // to the page.
            Intent intent = new Intent(context, X5WebViewActivity.class);
            intent.putExtra("quickBean", new QuickBean(url, null, 2, false));
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to work.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @Override
        public void sendWebShareMessage(Context context, Map<String, String> map, int scene) {
            // The scene value is passed as the request code of the shared send path, which uses it
            // only when the context is an Activity.
            new SendMessageToIMImpl().sendWebShareMessage(context, map, scene);
        }
    }

    /**
     * 工具模块取带签名的OSS地址与 userCode
     */
    private static class UtilUrlWithOperateImpl implements UtilInterface.UrlWithOperate {
        @Override
        public void getUrlWithOperate(String originUrl, final UtilConnectMainModuleInterface utilConnectMainModuleInterface) {
            // Asks the server for a usable form of the given media URL, sent as the "url"
            // parameter.
            Map<String, String> params = new HashMap<>();
            params.put("url", originUrl);
            RetrofitHandler.getService(OSSInterface.class).getMediaUrl(params)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> result) {
                            super.onSuccess(result);
                            utilConnectMainModuleInterface.urlWithToken(result.getData());
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            // Only the throwable's message is passed on, and it can be null.
                            utilConnectMainModuleInterface.urlGetError(e.getMessage());
                        }
                    });
        }

        @Override
        public void getUserCode(Context context, final com.zg.android_utils.connect_main_module.UserCodeInterface userCodeInterface) {
            // Same request as UrlWithOperateImpl.getUserCode, but this interface has no error
            // parameter.
            RetrofitHandler.getService(UserCodeInterface.class).getUserCode()
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> result) {
                            super.onSuccess(result);
                            userCodeInterface.userCode(result.getData());
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            // A failure is reported as a null user code.
                            userCodeInterface.userCode(null);
                        }
                    });
        }
    }

    /**
     * 选人：打开通讯录选人页面，结果以 ADDRESS_BOOK 返回
     */
    private static class ChooseAddressBookImpl implements CoreApiInterface.ChooseAddressBook {
        @Override
        public void chooseAddressBook(Fragment fragment, String homeCompanyId, List<String> userIdsStr, List<String> statusStr, boolean isChooseOwner, int requestCode) {
            // A null or empty home company ID gives an empty list, not null.
            ArrayList<String> corpIds = new ArrayList<>();
            if (homeCompanyId != null && !homeCompanyId.isEmpty()) {
                corpIds.add(homeCompanyId);
            }
            chooseAddressBookByCorpIds(fragment, corpIds, userIdsStr, statusStr, isChooseOwner, requestCode);
        }

        @Override
        public void chooseAddressBookByCorpIds(Fragment fragment, List<String> companyIds, List<String> userIdsStr, List<String> statusStr, boolean isChooseM, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
            intent.putExtra("FRAGMENT_NAME", ChooseAddressMemberFragment.class);
            // Each list is copied into an ArrayList because putStringArrayListExtra takes that
            // type; a null list stays null.
            intent.putStringArrayListExtra(ChooseAddressMemberFragment.CORP_ID, companyIds == null ? null : new ArrayList<>(companyIds));
            intent.putStringArrayListExtra(ChooseAddressMemberFragment.SELECTED_ID_LIST, userIdsStr == null ? null : new ArrayList<>(userIdsStr));
            intent.putStringArrayListExtra(ChooseAddressMemberFragment.CAN_NOT_EDIT_ID_LIST, statusStr == null ? null : new ArrayList<>(statusStr));
            fragment.startActivityForResult(intent, requestCode);
        }

        /**
         * UtilApi 传入：企业id、对方账号、功能模块、请求码。功能模块 1 选择订阅对方的应用，2 打开订阅的人
         */
        @Override
        public void subscribePerson(Fragment activity, String corpId, String accountId, String functionModule, int requestCode) {
            // Only the exact string "2" opens the member page; any other value, including null,
            // builds the subscribe dialog helper.
            if ("2".equals(functionModule)) {
                Intent intent = new Intent(activity.getContext(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", SubscribeMemberFragment.class);
                intent.putExtra(SubscribeMemberFragment.CORP_ID, corpId);
                activity.startActivityForResult(intent, requestCode);
            } else {
                // accountId is passed in two argument positions. The helper object is not kept,
                // and no request code is used on this path.
                new SubscribeDialogUtil(activity.getContext(), 0, accountId, accountId, corpId, true, null);
            }
        }
    }

    /**
     * 微应用发消息：由转发页面选择会话后发送（outside_resource_map 的 TYPE 为消息类型）；发起聊天直接打开会话
     */
    private static class SendMessageToIMImpl implements CoreApiInterface.SendMessageToIM {

        /**
         * Every send path goes through this intent: the transmit page reads the map and the TYPE
         * value, and lets the user choose a conversation.
         */
        private Intent transmitIntent(Context context, Map<String, Object> resource) {
            Intent intent = new Intent(context, TransmitMainActivity.class);
            intent.putExtra("outside_resource", true);
            // The map is copied into a HashMap, which is Serializable, so putExtra can carry it
            // whatever Map type the caller built.
            intent.putExtra("outside_resource_map", new HashMap<>(resource));
            // Added for non-Activity contexts, which cannot start an activity without a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        @Override
        public void sendTextMessage(Context context, String text) {
            Map<String, Object> resource = new HashMap<>();
            // Message types use the keys the transmit page reads: here TYPE plus TXT for text; the
            // other methods use their own keys.
            resource.put("TYPE", "RC:TxtMsg");
            resource.put("TXT", text);
            context.startActivity(transmitIntent(context, resource));
        }

        @Override
        public void sendImageMessage(Context context, String localPath, String remoteUrl, String name, String size, String encryptType) {
            Map<String, Object> resource = new HashMap<>();
            resource.put("TYPE", "RC:ImgMsg");
            resource.put("localPath", localPath);
            resource.put("remoteUrl", remoteUrl);
            resource.put("name", name);
            resource.put("size", size);
            resource.put("encryptType", encryptType);
            context.startActivity(transmitIntent(context, resource));
        }

        @Override
        public void sendVideoMessage(Context context, String url, String imgUrl, String width, String height, String duration, String messageUnique) {
            Map<String, Object> resource = new HashMap<>();
            resource.put("TYPE", "ZX:VideoMsg");
            resource.put("remoteUrl", url);
            // A duration that is null or not a number is caught here and leaves the default of 0.
            long videoDuration = 0;
            try {
                videoDuration = Long.parseLong(duration);
            } catch (NumberFormatException e) {
                //时长缺省为0
            }
            // The file name is the text after the last '/'. For example, "a/b/clip.mp4" gives
            // "clip.mp4", and a URL with no '/' gives the whole string because -1 + 1 is 0.
            resource.put("OBJECT_IMAGE", new Image(null, System.currentTimeMillis(), url.substring(url.lastIndexOf('/') + 1), true, "video/mp4", 0, videoDuration));
            context.startActivity(transmitIntent(context, resource));
        }

        @Override
        public void sendFileMessage(Context context, String url, String name, String extension, String size, String messageUnique) {
            Map<String, Object> resource = new HashMap<>();
            resource.put("TYPE", "RC:FileMsg");
            resource.put("fileUrl", url);
            resource.put("fileName", name);
            resource.put("fileType", extension);
            resource.put("fileSize", size);
            context.startActivity(transmitIntent(context, resource));
        }

        @Override
        public void sendAppLinkMessage(Fragment fragment, Context context, Map<String, String> params, int requestCode) {
            // The caller's params are copied first, so TYPE set after the copy overrides any TYPE
            // already in them.
            Map<String, Object> resource = new HashMap<String, Object>(params);
            resource.put("TYPE", "ZX:AppLinkMsg");
            fragment.startActivityForResult(transmitIntent(context, resource), requestCode);
        }

        @Override
        public void sendWebShareMessage(Context context, Map<String, String> params, int requestCode) {
            Map<String, Object> resource = new HashMap<String, Object>(params);
            resource.put("TYPE", "ZX:WebShareMsg");
            Intent intent = transmitIntent(context, resource);
            // Only an Activity can get a result back; for other contexts requestCode is dropped.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        @Override
        public void sendRichMessage(Fragment fragment, Map<String, Object> params, int requestCode) {
            Map<String, Object> resource = new HashMap<>(params);
            resource.put("TYPE", "ZX:RichMsg");
            fragment.startActivityForResult(transmitIntent(fragment.getContext(), resource), requestCode);
        }

        @Override
        public void launchChat(Context context, String chatId, String name, String chatType) {
            // The chat type is matched without regard to case; any value other than "group",
            // including null, opens a private chat.
            boolean isGroup = "group".equalsIgnoreCase(chatType);
            int belongSubgroup = 1;
            if (!isGroup) {
                EaseUserInfo user = DataCenter.instance().getUserInfoByAccountId(chatId);
                // For a private chat the value is 0 only when local user info exists and marks the
                // user as an organization user; an unknown user gets 1. Group chats always get 1.
                belongSubgroup = user != null && user.isZuZhiUser() ? 0 : 1;
            }
            RongIM.getInstance().startConversation(context,
                    isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                    chatId, name, belongSubgroup);
        }
    }

    /**
     * 微应用分享到微信。参数按 UtilApi 的传法：第一个是渠道（微信、朋友圈），第二个是标题，之后是内容
     */
    private static class ShareToWeChatImpl implements CoreApiInterface.ShareToWeChat {

        /**
         * One listener is shared by all three share methods; completion and cancel are ignored.
         */
        private final PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // A failed share only shows a toast; the micro app caller is not told.
                ToastUtil.showToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        };

        @Override
        public void shareTextToWeChat(String channel, String title, String content) {
            ShareToOtherAppUtils.shareTextToWeChat(channel, title, content, listener);
        }

        @Override
        public void shareImageToWeChat(String channel, String title, String imageUrl) {
            ShareToOtherAppUtils.shareImageUrlToWeChat(channel, title, imageUrl, listener);
        }

        @Override
        public void shareUrlCardToWeChat(String channel, String title, String imageUrl, String content, String url) {
            // The utility takes content before imageUrl, the reverse of this method's order, so
            // the swap has to stay when either signature changes.
            ShareToOtherAppUtils.shareUrlToWeChat(channel, title, content, imageUrl, url, listener);
        }
    }

    /**
     * 微应用调用的系统功能：视联视频、图片预览、微应用未读数、上传文件到OSS、百度定位。
     * 参数按调用处（Monitor、MediaApi、UtilApi、MediaChooser、DeviceApi）的传法使用
     */
    private static class MicroAppAndSystemAppImpl implements CoreApiInterface.MicroAppAndSystemApp {

        /**
         * Monitor 传入：视频编码、用户id、摄像头id、视频类型、开始时间、请求码
         */
        @Override
        public void openShiLianVideoView(Fragment fragment, String chanId, String userId, String cameraId, String videoType, String startTime, int requestCode) {
            // Each argument is forwarded under its own extra key, and the page is started for a
            // result with the caller's request code.
            Intent intent = new Intent(fragment.getContext(), ShiLianVideoViewActivity.class);
            intent.putExtra("extra_chan_id_key", chanId);
            intent.putExtra("extra_user_id_key", userId);
            intent.putExtra("extra_camera_id_key", cameraId);
            intent.putExtra("extra_video_type_key", videoType);
            intent.putExtra("extra_start_time_key", startTime);
            fragment.startActivityForResult(intent, requestCode);
        }

        @Override
        public void previewImageListByOSSUrl(Context context, List<ImagesBean> imageSrcList, int position) {
            Intent intent = new Intent(context, ImagesPreviewActivity.class);
            // Copied into an ArrayList, which the intent carries as a Serializable extra; position
            // picks the first page shown.
            intent.putExtra(ImagesPreviewActivity.IMAGES_BEAN, new ArrayList<>(imageSrcList));
            intent.putExtra(ImagesPreviewActivity.SHOW_PAGER_INDEX, position);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * UtilApi 传入：应用id、应用名称、未读消息数、未读相关数（红点）；存入该应用的工作通知（MicroAppNotice），已有时才更新
         */
        @Override
        public void sendUnreadMessageToSystem(String appId, String appName, int unreadMessageCount, int unreadAboutCount) {
            // Uses the stored user's ID and the current company's corp ID as the key for the
            // notice.
            String accountId = PrefManager.getUserMessage().getId();
            String corpId = PrefManager.getCurrentCompany().getCorpId();
            // The argument order differs here: unreadAboutCount goes before unreadMessageCount.
            // The event is posted only when the update reports true.
            if (DataCenter.instance().updateSignalMicroAppNotice(accountId, corpId, appId, unreadAboutCount, unreadMessageCount)) {
                RongContext.getInstance().getEventBus().post(new Event.MicroAppNoticeUpdate(corpId, accountId, appId));
            }
        }

        /**
         * MediaChooser 传入：待上传文件、是否加密、保存目录；每传完一个回调一次
         */
        @Override
        public void loadMediaByOSSSystem(Context context, final List<ReturnMediaBean> mediaList, String encryption, String saveFolderName, String callbackUploadType, final MediaUploadResultInterface resultInterface) {
            final List<MediaBean> mediaBeans = new ArrayList<>();
            for (ReturnMediaBean media : mediaList) {
                // Each selected item becomes one upload bean. The encryption flag defaults to "0"
                // when null, and every bean shares the same save folder.
                mediaBeans.add(new MediaBean(media.getLocalPath(), "", "", media.getName(), media.getType(), "", "",
                        media.getDuration(), encryption == null ? "0" : encryption, saveFolderName, media.getEncryptType()));
            }
            // The listener is passed to the shared manager's init before sendImagesWithOSS, so it
            // is in place when upload events arrive.
            SendMediaManager.getInstance().init(new MediaUploadListener() {
                @Override
                public void progress(int currentSize, int totalSize) {
                }

                @Override
                public void itemUpLoadFinish(int index, MediaBean imageItem) {
                    // Finds the matching source item through indexOf, that is equals. If none is
                    // found, it falls back to the index clamped to the last item: with 3 items and
                    // index 5, min(5, 2) picks item 2.
                    int position = mediaBeans.indexOf(imageItem);
                    ReturnMediaBean result = mediaList.get(position < 0 ? Math.min(index, mediaList.size() - 1) : position);
                    result.setRemoteUrl(imageItem.getOriginalMediaUrl());
                    List<ReturnMediaBean> uploaded = new ArrayList<>();
                    uploaded.add(result);
                    // Each report carries one item with its remote URL set. With 3 files and index
                    // 1 the call is sendResult(3, 2, [item]).
                    resultInterface.sendResult(mediaList.size(), mediaList.size() - index, uploaded);
                }

                @Override
                public void allUpLoadFinish() {
                    // finish is called once, when the manager reports that every upload is done.
                    resultInterface.finish();
                }

                @Override
                public void error(int index, String message, MediaBean imageItem) {
                    // An upload error only shows a toast; resultInterface is not told about it.
                    ToastUtil.showToast(message);
                }
            });
            SendMediaManager.getInstance().sendImagesWithOSS(mediaBeans);
        }

        @Override
        public void baiDuDiTuDingWei(BaiDuDingWeiCallBack baiDuDingWeiCallBack) {
            // Passes false as the first argument to the incremental data manager, which delivers
            // the result through the callback.
            IncrementalDataManager.getInstance().baiDuDingWei(false, baiDuDingWeiCallBack);
        }
    }
}
