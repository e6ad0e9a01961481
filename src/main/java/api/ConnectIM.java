/*
 * Static handlers for a web page's "im" bridge calls. Each one turns the call's JSON into either a
 * string map or a bean with Gson, checks the required fields, and then either fails the callback
 * with a message or asks CoreApiUtil to send a message or open a chat. Before sending, the image,
 * video, file, rich-image and app-link handlers store the callback's port under the key
 * "OnTransmitTime" on the fragment's WebloaderControl. Success is reported right after the
 * CoreApiUtil call returns.
 */
package api;


import bean.AppLinkBean;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_utils.preview.rich_image.RichImageContent;

import control.WebloaderControl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.ContextUtil;
import util.connect_main_module.CoreApiUtil;

import view.IQuickFragment;

public class ConnectIM implements IBridgeImpl {
	public static String RegisterName = "im";

	/**
	 * 点击Js中执行发送图片消息请求
	 */
	public static void imageTransmit(IQuickFragment fragment,WebView webView, JSONObject data, Callback cb) {
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		// String.valueOf turns a null data into the text "null", which Gson parses to a null map;
		// the null check below catches that case.
		Map<String, String> map = new Gson().fromJson(String.valueOf(data), type);
		// Only remoteUrl is required. A missing localPath, name, size or encryptType is passed on
		// as null.
		if (null == map || map.size() == 0 || ContextUtil.isEmptyString(map.get("remoteUrl"))) {
			cb.applyFail("转发参数为空");
		} else {
			// The port is registered before the send starts, so it is already stored when the send
			// is handed off.
			fragment.getWebloaderControl().addPort("OnTransmitTime", cb.getPort());
			CoreApiUtil.sendImageMessage(fragment.getPageControl().getContext(), map.get("localPath"), map.get("remoteUrl"), map.get("name"), map.get("size"), map.get("encryptType"));
			cb.applySuccess();
		}
	}

	/**
	 * 点击Js中执行发送视频消息请求
	 */
	public static void videoTransmit(IQuickFragment fragment,WebView webView, JSONObject data, Callback cb) {
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		Map<String, String> map = new Gson().fromJson(String.valueOf(data), type);
		if (null == map || map.size() == 0 || ContextUtil.isEmptyString(map.get("remoteUrl"))) {
			cb.applyFail("转发参数为空");
		} else {
			fragment.getWebloaderControl().addPort("OnTransmitTime", cb.getPort());
			// Only remoteUrl and duration are passed on; every other send argument is null.
			CoreApiUtil.sendVideoMessage(fragment.getPageControl().getContext(), map.get("remoteUrl"), null, null, null, map.get("duration"), null);
			cb.applySuccess();
		}
	}

	/**
	 * 点击Js中执行发送文件消息请求
	 */
	public static void fileTransmit(IQuickFragment fragment,WebView webView, JSONObject data, Callback cb) {
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		Map<String, String> map = new Gson().fromJson(String.valueOf(data), type);
		// For files, fileUrl is the one required key. fileName, fileType and fileSize may be null.
		if (null == map || map.size() == 0 || ContextUtil.isEmptyString(map.get("fileUrl"))) {
			cb.applyFail("转发参数为空");
		} else {
			fragment.getWebloaderControl().addPort("OnTransmitTime", cb.getPort());
			CoreApiUtil.sendFileMessage(fragment.getPageControl().getContext(), map.get("fileUrl"), map.get("fileName"), map.get("fileType"), map.get("fileSize"), null);
			cb.applySuccess();
		}
	}

	/**
	 * 点击Js中执行发送富图文消息请求
	 */
	public static void richImageTransmit(IQuickFragment fragment,WebView webView, JSONObject data, Callback cb) {
		Type type = new TypeToken<RichImageContent>() {
		}.getType();
		// A null result means the data was null or was JSON null. A bean with no messageInfoId is
		// rejected separately, with its own message.
		RichImageContent richImageContent = new Gson().fromJson(String.valueOf(data), type);
		if (null == richImageContent) {
			cb.applyFail("转发内容为空");
			return;
		} else if (ContextUtil.isEmptyString(richImageContent.getMessageInfoId())) {
			cb.applyFail("转发内容ID为空");
			return;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("rich_image_app_transmit", richImageContent);
		fragment.getWebloaderControl().addPort("OnTransmitTime",cb.getPort());
		// The content goes out under one fixed map key. This call takes the page's fragment rather
		// than a context, together with WebloaderControl.TRANSMIT_CODE.
		CoreApiUtil.sendRichImagesMessage(fragment.getPageControl().getFragment(), map, WebloaderControl.TRANSMIT_CODE);
		cb.applySuccess();
	}

	/**
	 * 发起聊天
	 * 点击Js中执行发起聊天功能
	 */
	public static void launchChat(IQuickFragment fragment,WebView webView, JSONObject data, Callback cb) {
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		Map<String, String> map = new Gson().fromJson(String.valueOf(data), type);
		if (null == map || map.size() == 0) {
			cb.applyFail("参数为空");
		} else if (ContextUtil.isEmptyString(map.get("conversationId")) || ContextUtil.isEmptyString(map.get("chatType"))) {
			cb.applyFail("会话id或类型为空");
		} else {
			CoreApiUtil.launchChat(fragment.getPageControl().getContext(), map.get("conversationId"), map.get("conversationName"), map.get("chatType"));
			cb.applySuccess();
		}
	}

	/**
	 * 功能：一键应用转发
	 * 参数：
	 * app_link_path 	链接
	 * app_link_title      标题
	 * app_link_prompt     提示语
	 * app_link_content    内容
	 * app_link_extra   	 json对象
	 * app_link_image_path  图片地址
	 */
	public static void appLinkTransmit(IQuickFragment fragment, WebView webView, JSONObject data, Callback cb) {

		Type type = new TypeToken<AppLinkBean>() {
		}.getType();
		AppLinkBean appLinkBean = new Gson().fromJson(String.valueOf(data), type);
		if (null == appLinkBean) {
			cb.applyFail("转发内容为空");
		} else if (ContextUtil.isEmptyString(appLinkBean.getApp_link_path()) || ContextUtil.isEmptyString(appLinkBean.getApp_link_prompt()) || ContextUtil.isEmptyString(appLinkBean.getApp_link_title())) {
			cb.applyFail("转发参数(链接,标题,提示语)为空");
			return;
		} else {
			Map<String, String> maps = new HashMap();
			maps.put("TYPE", "ZX:AppLinkMsg");//自空间类型
			maps.put("app_link_title", appLinkBean.getApp_link_title());
			maps.put("app_link_path", appLinkBean.getApp_link_path());
			maps.put("app_link_prompt", appLinkBean.getApp_link_prompt());
			maps.put("app_link_content", appLinkBean.getApp_link_content());
			// Only the first image path becomes app_link_logo. With a null or empty list the key
			// is never added.
			if (null != appLinkBean.getApp_link_image_path() && appLinkBean.getApp_link_image_path().size() > 0)
				maps.put("app_link_logo", appLinkBean.getApp_link_image_path().get(0));
			maps.put("app_link_extra", appLinkBean.getApp_link_extra());
			fragment.getWebloaderControl().addPort("OnTransmitTime", cb.getPort());
			CoreApiUtil.sendAppLinkMessage(fragment.getPageControl().getFragment(),fragment.getPageControl().getContext(), maps, WebloaderControl.TRANSMIT_CODE);

		}

	}
	/**
	 * 功能：网页分享转发
	 * 参数：
	 * WEB_SHARE_URL    分享链接
	 * TYPE             消息类型(WEB_SHARE)
	 */
	public static void webShareTransmit(IQuickFragment fragment, WebView webView, JSONObject data, Callback cb) {
		Type type = new TypeToken<Map<String,String>>() {
		}.getType();
		Map<String,String> mapData = new Gson().fromJson(String.valueOf(data), type);
		// Only this handler tolerates a null callback; each failure branch checks for it first.
		if (null == mapData || mapData.size()==0) {
			if (cb != null) cb.applyFail("转发参数为空");
		} else if (ContextUtil.isEmptyString(mapData.get("WEB_SHARE_URL"))) {
			if (cb != null) cb.applyFail("转发参数为空");

		} else if (!ContextUtil.isEmptyString(mapData.get("TYPE")) && mapData.get("TYPE").equals("WEB_SHARE")) {
			mapData.put("TYPE", "ZX:WebShareMsg");//自空间类型
			// The context here comes from the WebView rather than from the page control, and no
			// transmit port is registered.
			CoreApiUtil.sendWebShareMessage(webView.getContext(), mapData, WebloaderControl.TRANSMIT_CODE);

		} else if (cb != null) cb.applyFail("转发消息类型错误");

	}
}
