/*
 * Shared object-name tags used when converting between EaseMessage and RC messages; all are final
 * constants, and most equal a value in MessageType.
 */
package com.im.server;

/**
 * 此类用于EaseMessage和RcMessage的转换的Tag管理
 */

public class EaseTransformationRongUtils {
    public final static String SIGHT_MESSAGE_TAG = "RC:SightMsg";
    public final static String TXT_MESSAGE_TAG = "RC:TxtMsg";
    /**
     * Same value as MessageType.APP_LINK despite the report name.
     */
    public final static String REPORT_MESSAGE_TAG = "ZX:AppLinkMsg"; //自定义应用链接消息
    public final static String LOCATION_MESSAGE_TAG = "RC:LBSMsg";
    public final static String FILE_MESSAGE_TAG = "RC:FileMsg";  //正在使用的文件消息
    public final static String IMAGE_MESSAGE_TAG = "RC:ImgMsg";
    public final static String VIDEO_MESSAGE_TAG = "ZX:VideoMsg";
    public final static String WEB_SHARE_MESSAGE_TAG="ZX:WebShareMsg";
    /**
     * Voice has no counterpart field in MessageType, so MessageType.TypeName returns an empty
     * string for it.
     */
    public final static String VOICE_MESSAGE_TAG = "RC:VcMsg";
    /**
     * MessageType.TypeName maps this tag to "RICH_IMAGE", the value of FREE_TO_SHOOT.
     */
    public final static String ZXRICH_MESSAGE_TAG = "ZX:RichMsg";
    public final static String TO_DO_MESSAGE_TAG = "ZX:ToDoMsg";
    /**
     * Also absent from MessageType, so TypeName returns an empty string for it.
     */
    public final static String ACTION_CARD_MESSAGE_TAG="ZX:ActionCardMsg";
    public final static String ENCRYPT_FILE_MESSAGE_TAG="ZX:EncryptFileMsg";             //加密ObjectName
    public final static String ENCRYPT_IMAGE_MESSAGE_TAG="ZX:EncryptImgMsg";             //加密ObjectName
    public final static String ENCRYPT_VIDEO_MESSAGE_TAG="ZX:EncryptVideoMsg";             //加密ObjectName
    public final static String GIF_MESSAGE_TAG = "ZX:GIFMsg";             //自定义GIF消息ObjectName
}
