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

/**
 * 和核心节点交互
 */
public final class CoreApiInterface {
    /**
     * Holds the host-supplied implementation for each group of cross-module calls. Every field
     * starts null and stays null until its setter runs, and nothing here supplies a default.
     */
    private ShareToWeChat shareToWeChat;
    private GetTokenFromNative tokenFromNative;
    private SendMessageToIM sendMessageToIM;
    private UrlWithOperate urlWithOperate;
    private ChooseAddressBook chooseAddressBook;
    private CompanyOperate companyOperate;
    private MicroAppAndSystemApp microAppAndSystemApp;
    private MediaOperate mediaOperate;

    //单例创建私有化操作
    private CoreApiInterface() {
    }

    /**
     * Created lazily by getInstance and replaceable through setInstance.
     */
    private static CoreApiInterface instance;

    /**
     * Synchronized, so concurrent first calls create only one instance. The getters and setters
     * below are not synchronized.
     */
    public static synchronized CoreApiInterface getInstance() {
        if (instance == null) {
            instance = new CoreApiInterface();
        }
        return instance;
    }

    public ShareToWeChat getShareToWeChat() {
        return shareToWeChat;
    }

    public void setShareToWeChat(ShareToWeChat shareToWeChat) {
        this.shareToWeChat = shareToWeChat;
    }

    public SendMessageToIM getSendMessageToIM() {
        return sendMessageToIM;
    }

    public void setSendMessageToIM(SendMessageToIM sendMessageToIM) {
        this.sendMessageToIM = sendMessageToIM;
    }

    public UrlWithOperate getUrlWithOperate() {
        return urlWithOperate;
    }

    public void setUrlWithOperate(UrlWithOperate urlWithOperate) {
        this.urlWithOperate = urlWithOperate;
    }

    public ChooseAddressBook getChooseAddressBook() {
        return chooseAddressBook;
    }

    public void setChooseAddressBook(ChooseAddressBook chooseAddressBook) {
        this.chooseAddressBook = chooseAddressBook;
    }

    /**
     * Replaces the shared instance for later getInstance calls. Passing null makes the next
     * getInstance build a fresh instance whose fields are all null. CoreApiUtil reads the instance
     * only once, when its class initializes, so a replacement made after that is never seen there.
     */
    public static void setInstance(CoreApiInterface instance) {
        CoreApiInterface.instance = instance;
    }

    public CompanyOperate getCompanyOperate() {
        return companyOperate;
    }

    public void setCompanyOperate(CompanyOperate companyOperate) {
        this.companyOperate = companyOperate;
    }

    public MicroAppAndSystemApp getMicroAppAndSystemApp() {
        return microAppAndSystemApp;
    }

    public void setMicroAppAndSystemApp(MicroAppAndSystemApp microAppAndSystemApp) {
        this.microAppAndSystemApp = microAppAndSystemApp;
    }

    public MediaOperate getMediaOperate() {
        return mediaOperate;
    }

    public void setMediaOperate(MediaOperate mediaOperate) {
        this.mediaOperate = mediaOperate;
    }

    public GetTokenFromNative getTokenFromNative() {
        return tokenFromNative;
    }

    /**
     * Like every setter here, this only stores the reference. CoreApiUtil copies it once at class
     * initialization, so it must be set before CoreApiUtil is first used.
     */
    public void setTokenFromNative(GetTokenFromNative tokenFromNative) {
        this.tokenFromNative = tokenFromNative;
    }

    /**
     * 获取token
     */
    public interface GetTokenFromNative {
        /**
         * The token comes back through the callback, not as a return value. CoreApiUtil.getToken
         * passes its userId in the appChannel position and its isAuditTrial as withoutFingerPrint.
         */
        void getToken(String appChannel, boolean withoutFingerPrint, NativeTokenCallBack nativeTokenCallBack);
    }

    /**
     * 分享到微信的几个方法（文本，图片和url）
     */
    public interface ShareToWeChat {

        /**
         * CoreApiUtil forwards all three share calls unchanged and skips them entirely when no
         * implementation is set.
         */
        public void shareTextToWeChat(String content, String appId, String type);

        public void shareImageToWeChat(String imageUrl, String appId, String type);

        public void shareUrlCardToWeChat(String url, String title, String desc, String imageUrl, String appId);
    }


    /**
     * 通 im 模块页面交互相关（调用对应方法，输入参数固定，不可变更）
     * 主要是通过几个自定义的方法向 tim 发送信息
     */
    public interface SendMessageToIM {

        /**
         * 向tim发送文本消息
         *
         * @param context 上下文
         * @param text    发送的文字
         */
        void sendTextMessage(Context context, String text);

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
        void sendImageMessage(Context context, String localPath, String remoteUrl, String name, String size, String encryptType);

        /**
         * 向 tim发送视频消息
         *
         * @param context
         * @param url           视频的url
         * @param imgUrl        视频截图的url
         * @param width         视频的宽
         * @param height        视频的高
         * @param duration      视频的播放时长（单位秒）
         * @param messageUnique 唯一id
         */
        void sendVideoMessage(Context context, String url, String imgUrl, String width, String height, String duration, String messageUnique);

        /**
         * @param context
         * @param url           文件的url
         * @param name          文件的名字
         * @param extension     文件的后缀名
         * @param size          文件的大小
         * @param messageUnique 唯一id
         */
        void sendFileMessage(Context context, String url, String name, String extension, String size, String messageUnique);

        /**
         * @param context       上下文
         * @param params        appLink 的参数
         */
        void sendAppLinkMessage(Fragment fragment, Context context, Map<String, String> params, int requestCode);

        /**
         * @param context       上下文
         * @param params        url和标题
         */
        void sendWebShareMessage(Context context, Map<String, String> params, int requestCode);

        /**
         * 向tim发送相关信息
         *
         * @param fragment
         * @param params  发送的信息包含， 参数：{ 商品id,// 商品id 商品名,// 商品名 商品图,// 商品图 店铺名,// 店铺名 价格,// 价格 是否是平台(邀请,面议),// 是否是平台(是) 平台名字,// 平台名字(当几个页面打开时候,可以返回相应的数据) }
         */
        void sendRichMessage(Fragment fragment, Map<String, Object> params, int requestCode);

        /**
         * 打开某个群聊（或者单聊）
         *
         * @param context
         * @param chatId   chatId
         * @param name     会话名称
         * @param chatType 会话类型 ，(可填：单聊、SINGLE_CHAT; 群聊、GROUP_CHAT)
         */
        void launchChat(Context context, String chatId, String name, String chatType);

    }


    /**
     * 获取url的相关操作
     */
    public interface UrlWithOperate {
        /**
         * 拼接 url 和 token（通过native）
         *
         * @param url                          原始的url
         * @param connectMainModuleInterface   输出的拼接后的url
         */
        void getUrlWithOperate(String url, ConnectMainModuleInterface connectMainModuleInterface);

        /**
         * 获取用户的code
         *
         * @param context
         * @param isAuditTrial
         * @param connectMainModuleInterface
         */
        void getUserCode(Context context, boolean isAuditTrial, ConnectMainModuleInterface connectMainModuleInterface);

        /**
         * @param context
         * @param isAuditTrial
         * @param actionType
         * @param connectMainModuleInterface
         */
        void getUrlByActionId(Context context, boolean isAuditTrial, String actionType, ConnectMainModuleInterface connectMainModuleInterface);

        /**
         * 重启app
         * @param mainActivity
         */
        void restartApp(Activity mainActivity);

        /**
         *
         * @param appModule
         * @param initCrossModuleApproachCallBack
         */
        void reloadMicroAppAsVersionUpdate(final String appModule, InitCrossModuleApproachCallBack initCrossModuleApproachCallBack);

        //加入组织
        void joinOrganize(Context context);

        void joinPlatform(Context context,String id,int requestCode);
    }

    //选人操作
    public interface ChooseAddressBook {

        /**
         * 获取通讯录（未根据公司hash获取）
         *
         * @param fragment 人通讯录页面
         */
        void chooseAddressBook(Fragment fragment, String homeCompanyId ,List<String> userIdsStr, List<String> statusStr, boolean isChooseOwner, int requestCode);

        /**
         * 获取通讯录（根据公司hash获取指定）
         * @param fragment  返回的 fragment
         * @param companyIds 公司组
         * @param userIdsStr
         * @param statusStr
         * @param isChooseM
         * @param requestCode
         */
        void chooseAddressBookByCorpIds(Fragment fragment, List<String> companyIds ,List<String> userIdsStr, List<String> statusStr, boolean isChooseM,int requestCode);

        /**
         * 跳转到用户主页
         *
         * @param activity  跳转的activity
         * @param avatarUrl 用户头像
         * @param username  用户名字
         * @param userId    用户的id
         * @param title     check 标题
         */
        void subscribePerson(Fragment activity, String avatarUrl, String username, String userId, int title);

    }


    //公司操作
    public interface CompanyOperate {
        /**
         * CoreApiUtil.getCompanyName forwards here. It returns an empty string instead when no
         * CompanyOperate is set, and the two getters below behave the same way.
         */
        public String getCorpName(String corpId);

        String getCurrentLoginName();

        String getCorpId();

        /**
         * 跳转个人的信息
         * @param fragment
         * @param avatarUrl
         * @param username
         * @param requestCode
         */
        void showUserDetail(Fragment fragment, String avatarUrl, String username, int requestCode);
    }

    //微应用和系统app
    public interface MicroAppAndSystemApp {


        /**
         * CoreApiUtil passes all arguments through unchanged. The int type is not checked against
         * any range on this side.
         */
        void openShiLianVideoView(Fragment fragment,String imei, String chan, String token, String baseUrl, String streamLocationType, int type);

        /**
         * native 预览执法仪照片
         *
         * @param context
         * @param imageSrcList
         * @param position
         */
        void previewImageListByOSSUrl(Context context, List<ImagesBean> imageSrcList, int position);

        /**
         * 监听未读消息并发送到native
         *
         * @param appTitle             应用的Title
         */
        void sendUnreadMessageToSystem(String appTitle, String displayUrl, int layoutType, int countNum);

        /**
         * 案件模块向native发起文件文件上传至oss的请求
         *
         * @param context           上下文
         * @param imageUrllist      多媒体文件地址
         * @param type              上传文件的类型，包括图片和视频
         * @param key               oss文件的保存文件路径
         * @param baseUrl           环境的baseUrl
         * @param mediaUploadResultInterface 上传成功后的回调，回电调返回多媒体的oss文件地址
         */
        void loadMediaByOSSSystem(Context context, List<ReturnMediaBean> imageUrllist, String type, String key, String baseUrl, MediaUploadResultInterface mediaUploadResultInterface);

        /**
         * The location is delivered only through the callback. If no implementation is set,
         * CoreApiUtil never invokes that callback.
         */
        public  void baiDuDiTuDingWei(BaiDuDingWeiCallBack baiDuDingWeiCallBack);
    }


    /**
     * Media exchange with the host. CoreApiUtil exposes these methods as getMediaFromZhiWen and
     * saveMediaToZhiWen.
     */
    public interface MediaOperate {

        /**
         * 从native 获取多媒体文件
         *
         * @param fragment
         * @param type
         * @param media_save_type
         */
        public void getMediaFromZhiWin(Fragment fragment, int type, int media_save_type);

        /**
         * The parameter is named context but takes a Fragment. CoreApiUtil passes its fragment
         * argument here.
         */
        public void saveMediaToZhiWin(Fragment context, String medianUrl, String fileName, String fileType,String mediaType);
    }

}
