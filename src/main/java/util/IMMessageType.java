/*
 * Holds the message type identifiers as string constants. Names with an "RC:" prefix are marked in
 * their comments as the IM service's built-in types. Those with a "ZX:" prefix are custom types
 * such as GIF, video, web share, combined-history and encrypted file, image and video messages.
 */
package util;

/**
 * 融云消息类型
 */

public interface IMMessageType {

    String IMAGE_MESSAGE = "RC:ImgMsg"; //图片消息（融云自带）
    String SIGHT_VIDEO_MESSAGE = "RC:SightMsg"; //小视频消息（融云自带）
    String TXT_MESSAGE = "RC:TxtMsg"; //文字消息（融云自带）
    String VOICE_MESSAGE = "RC:VcMsg"; //语音消息 （融云自带）
    String FILE_MESSAGE = "RC:FileMsg"; //文件消息 （融云自带）
    String RCNTF_MESSAGE = "RC:RcNtf"; // 小灰条提示
    String LOCATION_MESSAGE = "RC:LBSMsg"; //位置消息（融云自带）
    String APP_LINK_MESSAGE = "ZX:AppLinkMsg"; //AppLink消息

    String GIF_MESSAGE = "ZX:GIFMsg"; //GIF消息
    String VIDEO_MESSAGE = "ZX:VideoMsg"; //视频消息
    String WEB_SHARE_MESSAGE = "ZX:WebShareMsg"; //网页分享消息

    String COMBINE_MESSAGE = "ZX:CombineMsg"; //聊天记录消息
    String SUI_SHOU_PAI_MESSAGE = "ZX:RichMsg";
    String TO_DO_MESSAGE = "ZX:ToDoMsg";
    String ACTION_CARD_MESSAGE = "ZX:ActionCardMsg";

    String ENCRYPT_FILE_MESSAGE = "ZX:EncryptFileMsg"; // 加密文件
    String ENCRYPT_IMAGE_MESSAGE = "ZX:EncryptImgMsg"; // 加密图片
    String ENCRYPT_VIDEO_MESSAGE = "ZX:EncryptVideoMsg"; // 加密视频
}
