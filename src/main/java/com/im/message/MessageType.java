/*
 * Object-name strings for chat message types, plus TypeName, which turns an object name into a
 * short label through a chain of equals checks and returns an empty string when nothing matches.
 */
package com.im.message;

import util.StringUtils;

/**
 * 描述:消息类型ObjectName定义
 */
public class MessageType {

	/**
	 * TXT through WEB_SHARE are not final and may be reassigned, but TypeName compares against
	 * literals, so reassignment does not change which names it recognizes.
	 */
	public static String TXT = "RC:TxtMsg";
	public static String IMAGE = "RC:ImgMsg";
	public static String VIDEO = "ZX:VideoMsg"; //自定义视频消息
	/**
	 * No branch of TypeName matches this value, so it maps to an empty string.
	 */
	public static String VIDEO_SLIGHT = "RC:SightMsg";
	public static String LOCATION = "RC:LBSMsg";
	public static String FILE = "RC:FileMsg";  //文件消息
	public static String APP_LINK = "ZX:AppLinkMsg"; //自定义应用链接消息
	public static String FREE_TO_SHOOT = "RICH_IMAGE"; //自定义随手拍消息
	public static String WEB_SHARE = "ZX:WebShareMsg"; //自定义分享消息
	public static final String TO_DO_OBJECT_NAME = "ZX:ToDoMsg"; //自定义待办通知消息
	public static final String FILE_ENCRYPY_NAME="ZX:EncryptFileMsg";             //加密ObjectName
	public static final String IMAGE_ENCRYPY_NAME="ZX:EncryptImgMsg";             //加密ObjectName
	public static final String VIDEO_ENCRYPY_NAME="ZX:EncryptVideoMsg";             //加密ObjectName
	public static final String GIF_MSG_NAME="ZX:GIFMsg";               //自定义格式ObjectName

	/**
	 * Built-in names get short labels, e.g. "RC:TxtMsg" gives "TXT"; "ZX:RichMsg" gives
	 * "RICH_IMAGE"; to-do, encrypted and GIF names return themselves.
	 */
	public static String TypeName(String typeName) {
		return StringUtils.isEmpty(typeName) ? "" : (typeName.equals("RC:TxtMsg") ? "TXT" : (typeName.equals("RC:ImgMsg") ? "IMAGE" : (typeName.equals("ZX:VideoMsg") ? "VIDEO" : (typeName.equals("RC:LBSMsg") ? "LOCATION" :
				(typeName.equals("RC:FileMsg") ? "FILE" :
						(typeName.equals("ZX:AppLinkMsg") ? "APP_LINK" :
								(typeName.equals("ZX:RichMsg") ? FREE_TO_SHOOT :
						(typeName.equals("ZX:WebShareMsg") ? "WEB_SHARE" :
								(typeName.equals(TO_DO_OBJECT_NAME)? TO_DO_OBJECT_NAME :
										(typeName.equals(FILE_ENCRYPY_NAME)? FILE_ENCRYPY_NAME :
												(typeName.equals(IMAGE_ENCRYPY_NAME)? IMAGE_ENCRYPY_NAME :
														(typeName.equals(VIDEO_ENCRYPY_NAME) ? VIDEO_ENCRYPY_NAME : (typeName.equals("ZX:GIFMsg")? GIF_MSG_NAME : ""))))
				)))))))));
	}
}
