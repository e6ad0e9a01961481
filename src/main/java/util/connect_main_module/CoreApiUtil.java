/*
 * Forwards calls from this module to the host-side providers registered on the CoreApiInterface
 * singleton, through static methods grouped by provider: IM messaging, URL and token work, address
 * book, company data, micro-app and system features, media and WeChat sharing. A static
 * initializer reads every provider once, when the class is first initialized, and keeps each in a
 * static field. Providers must therefore be set on CoreApiInterface before any method here is
 * first used. Each method checks its provider for null; if it is absent, the method does nothing,
 * or the company getters return an empty string.
 */
package util.connect_main_module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import bean.ImagesBean;
import bean.ReturnMediaBean;

import interfaces.BaiDuDingWeiCallBack;
import interfaces.MediaUploadResultInterface;
import interfaces.NativeTokenCallBack;

import java.util.List;
import java.util.Map;

public class CoreApiUtil {

    /**
     * Package-visible snapshots of the singleton's providers. Only the static block fills them, so
     * a provider set or replaced on CoreApiInterface afterwards is not seen here.
     */
    static CoreApiInterface.SendMessageToIM sendMessageToIM;
    static CoreApiInterface.UrlWithOperate urlWithOperate;
    static CoreApiInterface.ChooseAddressBook chooseAddressBook;
    static CoreApiInterface.CompanyOperate companyOperate;
    static CoreApiInterface.MicroAppAndSystemApp microAppAndSystemApp;
    static CoreApiInterface.MediaOperate mediaOperate;
    static CoreApiInterface.GetTokenFromNative tokenFromNative;
    static CoreApiInterface.ShareToWeChat shareToWeChat;

    static {
        // Runs once, on first use of CoreApiUtil. For example, if setSendMessageToIM is called
        // after sendTextMessage has already run, sendMessageToIM stays null and every IM call
        // keeps doing nothing.
        sendMessageToIM = CoreApiInterface.getInstance().getSendMessageToIM();
        urlWithOperate = CoreApiInterface.getInstance().getUrlWithOperate();
        chooseAddressBook = CoreApiInterface.getInstance().getChooseAddressBook();
        companyOperate = CoreApiInterface.getInstance().getCompanyOperate();
        microAppAndSystemApp = CoreApiInterface.getInstance().getMicroAppAndSystemApp();
        mediaOperate = CoreApiInterface.getInstance().getMediaOperate();
        tokenFromNative = CoreApiInterface.getInstance().getTokenFromNative();
        shareToWeChat = CoreApiInterface.getInstance().getShareToWeChat();
    }


    /**
     * 向tim发送图片消息
     *
     * @param context     上下文
     * @param localPath   图片的本地路径
     * @param remoteUrl   原图的url
     * @param name        图片的名字
     * @param size        图片的大小
     * @param encryptType "1" 加密，"2" 不加密
     */
    public static void sendImageMessage(Context context, String localPath, String remoteUrl, String name, String size, String encryptType) {
        // A missing IM provider makes the call a silent no-op: no exception, no message sent, and
        // no feedback to the caller.
        if (sendMessageToIM != null) {
            sendMessageToIM.sendImageMessage(context, localPath, remoteUrl, name, size, encryptType);
        }
    }


    public static void sendVideoMessage(Context context, String url, String imgUrl, String width, String height, String duration, String messageUnique) {
        if (sendMessageToIM != null) {
            sendMessageToIM.sendVideoMessage(context, url, imgUrl, width, height, duration, messageUnique);
        }
    }

    public static void sendFileMessage(Context context, String url, String name, String extension, String size, String messageUnique) {
        if (sendMessageToIM != null) {
            sendMessageToIM.sendFileMessage(context, url, name, extension, size, messageUnique);
        }
    }

    public static void sendAppLinkMessage(Fragment fragment, Context context, Map<String, String> params, int requestCode) {
        if (sendMessageToIM != null) {
            sendMessageToIM.sendAppLinkMessage(fragment, context, params, requestCode);
        }
    }

    public static void sendWebShareMessage(Context context, Map<String, String> params, int requestCode) {
        if (sendMessageToIM != null) {
            sendMessageToIM.sendWebShareMessage(context, params, requestCode);
        }
    }

    public static void sendTextMessage(Context context, String text) {
        if (sendMessageToIM != null) {
            sendMessageToIM.sendTextMessage(context, text);
        }
    }

    /**
     * Hands the params map unchanged to the provider's sendRichMessage; the map's keys are read
     * only by the provider.
     */
    public static void sendRichImagesMessage(Fragment fragment, Map<String, Object> params, int requestCode) {
        if (sendMessageToIM != null) {
            sendMessageToIM.sendRichMessage(fragment, params, requestCode);
        }
    }

    public static void launchChat(Context context, String chatId, String name, String chatType) {
        if (sendMessageToIM != null) {
            sendMessageToIM.launchChat(context, chatId, name, chatType);
        }
    }

    /**
     * The combined URL comes back later through connectMainModuleInterface.urlWithToken. When
     * urlWithOperate is null that callback is never called, so the caller gets neither a result
     * nor an error.
     */
    public static void getUrlWithToken(String url, ConnectMainModuleInterface connectMainModuleInterface) {
        if (urlWithOperate != null) {
            urlWithOperate.getUrlWithOperate(url, connectMainModuleInterface);
        }
    }

    /**
     * The user code, or the error, comes back through connectMainModuleInterface.userCode; with no
     * provider, neither arrives.
     */
    public static void getUserCode(Context context, boolean isAuditTrial, ConnectMainModuleInterface connectMainModuleInterface) {
        if (urlWithOperate != null) {
            urlWithOperate.getUserCode(context, isAuditTrial, connectMainModuleInterface);
        }
    }

    public static void getUrlByActionId(Context context, boolean isAuditTrial, String actionType, ConnectMainModuleInterface connectMainModuleInterface) {
        if (urlWithOperate != null) {
            urlWithOperate.getUrlByActionId(context, isAuditTrial, actionType, connectMainModuleInterface);
        }
    }

    public static void restartApp(Activity mainActivity) {
        if (urlWithOperate != null) {
            urlWithOperate.restartApp(mainActivity);
        }
    }

    /**
     * Success or failure is reported through initCrossModuleApproachCallBack only when a provider
     * exists; otherwise neither callback method runs.
     */
    public static void reloadMicroAppAsVersionUpdate(String appModule, InitCrossModuleApproachCallBack initCrossModuleApproachCallBack) {
        if (urlWithOperate != null) {
            urlWithOperate.reloadMicroAppAsVersionUpdate(appModule, initCrossModuleApproachCallBack);
        }
    }

    /**
     * All six arguments are forwarded in order, including requestCode; with no address-book
     * provider nothing opens and nothing is returned.
     */
    public static void getAddressBook(Fragment fragment, String homeCompanyId, List<String> userIdsStr, List<String> statusStr, boolean isChooseOwner, int requestCode) {
        if (chooseAddressBook != null) {
            chooseAddressBook.chooseAddressBook(fragment,homeCompanyId, userIdsStr, statusStr, isChooseOwner, requestCode);
        }
    }

    /**
     * The caller's isChooseOwner flag is forwarded as the provider's isChooseM argument.
     */
    public static void getAddressBookByCorpIds(Fragment fragment, List<String> companyIds ,List<String> userIdsStr, List<String> statusStr, boolean isChooseOwner, int requestCode) {
        if (chooseAddressBook != null) {
            chooseAddressBook.chooseAddressBookByCorpIds(fragment,companyIds, userIdsStr, statusStr, isChooseOwner, requestCode);
        }
    }

    public static void subscribePersion(Fragment fragment, String url, String title, String appId, int requestCode) {
        if (chooseAddressBook != null) {
            chooseAddressBook.subscribePerson(fragment, url, title, appId, requestCode);
        }

    }

    /**
     * Returns an empty string, not null, when no company provider is registered; otherwise the
     * provider's own return value is passed back as is. getCurrentLoginName and
     * getCurrentCompanyId follow the same rule.
     */
    public static String getCompanyName(String str) {
        if (companyOperate != null) {
            return companyOperate.getCorpName(str);
        }
        return "";
    }

    public static String getCurrentLoginName() {
        if (companyOperate != null) {
            return companyOperate.getCurrentLoginName();
        }
        return "";
    }

    public static String getCurrentCompanyId() {
        if (companyOperate != null) {
            return companyOperate.getCorpId();
        }
        return "";
    }

    public static void showUserDetail(Fragment activity, String avatarUrl, String userId, int requestCode) {
        if (companyOperate != null) {
            companyOperate.showUserDetail(activity, avatarUrl, userId, requestCode);
        }
    }

    /**
     * The layout type and count are forwarded as given; no range check is done here, so a negative
     * count reaches the provider unchanged.
     */
    public static void microAppUnreadMessageCount(String appTitle, String displayUrl, int layoutType, int countNum) {
        if (microAppAndSystemApp != null) {
            microAppAndSystemApp.sendUnreadMessageToSystem(appTitle, displayUrl, layoutType, countNum);
        }
    }

    /**
     * The uploaded files' addresses come back only through mediaUploadResultInterface. If
     * microAppAndSystemApp is null that callback never fires, so a caller waiting on it gets no
     * result.
     */
    public static void uploadMedia(Context context, List<ReturnMediaBean> imageUrlList, String type, String key, String baseUrl, MediaUploadResultInterface mediaUploadResultInterface) {
        if (microAppAndSystemApp != null) {
            microAppAndSystemApp.loadMediaByOSSSystem(context, imageUrlList, type, key, baseUrl, mediaUploadResultInterface);
        }
    }

    /**
     * saveMediaToZhiWen and getMediaFromZhiWen reach the provider's ZhiWin-named methods, and both
     * do nothing without a media provider.
     */
    public static void saveMediaToZhiWen(Fragment fragment, String medianUrl, String fileName, String fileType,String mediaType) {
        if(mediaOperate!=null)
        {
            mediaOperate.saveMediaToZhiWin(fragment,medianUrl,fileName,fileType,mediaType);
        }
    }

    public static void getMediaFromZhiWen(Fragment fragment, int type,int media_save_type) {
        if(mediaOperate!=null)
        {
            mediaOperate.getMediaFromZhiWin(fragment, type,media_save_type);
        }

    }

    public static void getToken(String userId, boolean isAuditTrial, NativeTokenCallBack nativeTokenCallBack) {
        if (tokenFromNative!=null)
        {
            tokenFromNative.getToken(userId,isAuditTrial,nativeTokenCallBack);
        }
    }

    /**
     * Device, channel, token, base URL and stream type are forwarded untouched; with no micro-app
     * provider no view opens.
     */
    public static void openShiLianVideoView(Fragment fragment,String imei, String chan, String token, String baseUrl, String streamLocationType, int type) {
        if(microAppAndSystemApp!=null)
        {
            microAppAndSystemApp.openShiLianVideoView( fragment,imei,  chan,  token,  baseUrl,  streamLocationType,type );
        }
    }

    public static void previewImageListByOSSUrl(Context context, List<ImagesBean> imagesBeans, int position) {
        if(microAppAndSystemApp!=null)
        {
            microAppAndSystemApp.previewImageListByOSSUrl(context,imagesBeans,position);
        }
    }

    /**
     * Any location result comes only through baiDuDingWeiCallBack, which is never called when the
     * provider is absent.
     */
    public static void baiDuDiTuDingWei(BaiDuDingWeiCallBack baiDuDingWeiCallBack) {
        if(microAppAndSystemApp!=null)
        {
            microAppAndSystemApp.baiDuDiTuDingWei( baiDuDingWeiCallBack);
        }
    }

    /**
     * joinOrganize and joinPlatform go through urlWithOperate rather than a provider of their own,
     * so they stop working along with the URL calls when it is absent.
     */
    public static void joinOrganize(Context context) {
        if(urlWithOperate!=null)
        {
            urlWithOperate.joinOrganize(context);
        }
    }

    public static void joinPlatform(Context context,String id,int requestCode){
        if(urlWithOperate!=null)
        {
            urlWithOperate.joinPlatform(context,id,requestCode);
        }
    }

    /**
     * The three WeChat share methods all use the shareToWeChat provider and do nothing when it is
     * absent.
     */
    public static void shareTextToWeChat(String content, String appId, String type) {
        if (shareToWeChat != null) {
            shareToWeChat.shareTextToWeChat(content, appId, type);
        }

    }

    public static void shareImageToWeChat(String imageUrl, String appId, String type) {
        if (shareToWeChat != null) {
            shareToWeChat.shareImageToWeChat(imageUrl, appId, type);
        }
    }

    public static void shareUrlCardToWeChat(String url, String title, String desc, String imageUrl, String appId) {
        if (shareToWeChat != null) {
            shareToWeChat.shareUrlCardToWeChat(url, title, desc, imageUrl, appId);
        }
    }
}
