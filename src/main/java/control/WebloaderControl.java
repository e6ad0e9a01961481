/*
 * Connects one fragment's APIWebView to native Android features. The constructor attaches shared
 * PageLoad-based clients, a download listener and a JsInterface object that page script sees as
 * "WebView", registers the JSBridge API classes, and records the navigation bar height. loadPage
 * and reLoadPage build the final URL from the mutable QuickBean, resolving an action-center id and
 * a user code through CoreApiUtil when needed, then set cookies and load it. Native results return
 * either through onResult into AutoCallbackEvent, which shares portMap with this class, or through
 * the send...ToJs helpers that run javascript: URLs. onDestroy sets wv to null, so callers must
 * not use wv-dependent methods after it.
 */
package control;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import api.ConnectIM;
import api.DeviceApi;
import api.Monitor;
import api.PageApi;
import api.RuntimeApi;
import api.ToDoApi;
import api.UIApi;
import api.UtilApi;
import api.register.AuthApi;
import api.register.MediaApi;
import api.register.SystemClickApi;

import bean.QuickBean;
import bean.SelectedMemberBook;

import bridge.JSBridge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_utils.connect_main_module.UtilConnectMainModuleInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.video_player.VideoPlayerNormalActivity;

import mellelin.R;

import event.AutoCallbackEvent;

import interfaces.ActivityResultInterface;
import interfaces.BaseJsRealizationInterface;
import interfaces.SegActionCallBack;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import util.APIThreadUtil;
import util.APIToastUtil;
import util.ContextUtil;
import util.DeviceUtil;
import util.DownLoadFileUtils;
import util.LogUtil;
import util.QuickUtil;
import util.SDCardUtils;
import util.ServiceStateUtils;
import util.StringUtils;
import util.connect_main_module.ConnectMainModuleInterface;
import util.connect_main_module.CoreApiUtil;
import util.file_preview.FileLoadActivity;
import util.system_bar.OnNavigationStateListener;
import util.system_bar.SystemTitleBar;

import view.APIMoreActivity;
import view.IQuickFragment;
import view.webview.APIWebChromeClient;
import view.webview.APIWebView;
import view.webview.APIWebviewClient;

/**
 * Receives activity results (onResult), title segment changes (segAction) and web downloads
 * (onDownloadStart). Every UI access goes through quickFragment.getPageControl().
 */
public class WebloaderControl implements ActivityResultInterface, SegActionCallBack, DownloadListener {
    //============= defalt page ===========
    public static String BLANK = "about:blank";
    private IQuickFragment quickFragment;
    /**
     * Page description that the load callbacks mutate (pageUrl, userCode, needUserCode,
     * urlParameter). A later reLoadPage therefore sees the resolved values rather than the ones
     * first passed in.
     */
    public QuickBean bean;
    /**
     * Becomes null in onDestroy. The async user-code callbacks check it before loading.
     */
    public APIWebView wv;
    /**
     * Created in initWebView and shared by the WebViewClient and WebChromeClient. It also supplies
     * the URL history and the file chooser used by onResult.
     */
    private PageLoad pageLoad;
    /**
     * Filled asynchronously by the listener registered in the constructor and 0 until that fires.
     * videoFullScreen uses it as right-hand padding.
     */
    public int navigationBarHeight;
    /**
     * Intent extra key carrying the error page's isSuccess flag back to the parent when a page
     * closes itself.
     */
    public final static String RESULT_DATA = "resultData";
    /**
     * The same map instance is handed to AutoCallbackEvent in the constructor, so addPort and
     * removePort changes are visible there without copying.
     */
    private HashMap<String, String> portMap = new HashMap<>();
    public FrameLayout full_screen_container;
    public AutoCallbackEvent autoCallbackEvent;

    //============= type port ===========
    //获取返回数据 （fragment）
    public static int INTENT_REQUEST_CODE = 235;
    /**
     * Request codes that onResult switches on. A result arriving with any code not listed here is
     * treated as a file-chooser result.
     */
    public static int SAO_YI_SAO_REQUEST_CODE = 102;
    public static int ZHI_WEN_REQUEST_CODE = 237;
    public static int USER_DETAIL_CODE = 236;

    //可以选择的最多文件数量（发送文件）
    private int canChooseNumber = 9;
    //可以选择的文件最大容量（发送文件 单位M）
    private int canChooseSize = 200;

    //============= port  (activity)============
    public static int OLD_TRANSMIT_CODE = 232;//激活转发
    public static int TRANSMIT_CODE = 233;//激活转发
    public static int OLD_CHOOSE_ADDRESS_BOOK = 231;//选择通讯录（获取）
    public static int CHOOSE_ADDRESS_BOOK = 234;//选择通讯录（获取）

    /**
     * Public and not assigned in this class. videoFullScreen only pads it when something else has
     * set it.
     */
    public FrameLayout fullscreenHolder;

    //========================================interface====================================
    /**
     * js 入口类
     */
    private class JsInterface {

        /**
         * Switches the hosting activity to landscape and pads the fullscreen holder on the right
         * by navigationBarHeight. The orientation call runs on the bridge thread, while the
         * padding is posted to the main thread.
         */
        @JavascriptInterface
        public void videoFullScreen(String type){
            // Any value other than the literal text "undefined" counts as a request for
            // fullscreen.
            if(!type.equals("undefined"))
            {
                //设置成横屏
                quickFragment.getPageControl().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // JavascriptInterface methods run on a background thread, and views may only be
                // touched on the main thread.
                APIThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fullscreenHolder != null){
                            fullscreenHolder.setPadding(0,0,navigationBarHeight,0);
                        }
                    }
                });
            }
        }

        /**
         * Handles three text commands from page script. "back" presses back only inside
         * APIMainActivity or APIMoreActivity. "close" finishes the page with a result, except in
         * MainActivity. Any text containing "companyId" has its first 9 characters cut off, and
         * the company name for the rest is sent to the page, so "companyIdA1" looks up "A1".
         */
        @JavascriptInterface
        public void showInfoFromJs(final String name) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    if (name.equals("back")) {
                        // Activities are compared by simple class name, so a package prefix in
                        // getLocalClassName does not matter.
                        if(getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName()).equals("APIMainActivity")){
                            quickFragment.getPageControl().getActivity().onBackPressed();
                        }
                        if (getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName()).equals("APIMoreActivity")) {
                            quickFragment.getPageControl().getActivity().onBackPressed();
                        }
                    }
                    if (name.equals("close")) {
                        // MainActivity is never finished from script; the command is ignored
                        // there.
                        if (getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName()).equals("MainActivity")) {
                            return;
                        }
                        //关闭页面并将结果返回给父页面
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_DATA, ((APIPageErrorStatusControl)quickFragment.getPageControl().getErrorPage()).isSuccess());
                        quickFragment.getPageControl().getActivity().setResult(Activity.RESULT_OK, intent);
                        quickFragment.getPageControl().getActivity().finish();
                    }
                    //公司名称
                    if (name.contains("companyId")) {
                        //截掉前 9 个字符，取后面的 companyId
                        String subName = name.subSequence(9, name.length()).toString();
                        //传给网页公司名称
                        sendMessageToJs(wv, CoreApiUtil.getCompanyName(subName));
                    }
                }
            });
        }

        /**
         * Takes a JSON object with fileName, fileUrl, operateType, isEncrypt and needUrlToken.
         * operateType "1" downloads the file into external storage with a progress overlay. Any
         * other value previews it: images and videos through previewImage, everything else through
         * FileLoadActivity.
         */
        @JavascriptInterface
        public void showFilePreViewInfoFromJs(final String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    // Gson yields null for empty or null input, which the next check turns into a
                    // silent return.
                    final Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    final String name = dataMap.get("fileName");
                    final String url = dataMap.get("fileUrl");
                    // Both name and URL are required for either path; otherwise only a toast is
                    // shown.
                    if (ContextUtil.isEmptyString(url) || ContextUtil.isEmptyString(name)) {
                        APIToastUtil.showToast("无法预览，参数错误");
                    } else {
                        //为1 表示下载
                        if ("1".equals(dataMap.get("operateType"))) {
                            // The name becomes part of a file path below, so names containing a
                            // separator are refused before any path is built.
                            if (!isPlainFileName(name)) {
                                APIToastUtil.showToast("无法预览，参数错误");
                                return;
                            }
                            // The returned map's "oss_url" entry is the download URL and the hash
                            // input. Its "oss_url_token" value "encrypt" selects the
                            // token-fetching path below.
                            LinkedHashMap<String, String> processUrlData = UpLoadMedia.needGetUrlToken(url);
                            final String ossUrl = processUrlData.get("oss_url");
                            // Prefixing the URL's MD5 to the name maps the same URL to the same
                            // local file and keeps equal names from different URLs apart.
                            final String pre_name = Md5Util.md5(ossUrl);
                            String dir;
                            // The suffix match is case-sensitive and covers exactly the spellings
                            // listed; any other name goes to the generic File folder.
                            if (name.endsWith(".png") || name.endsWith(".PNG") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".jpe")) {
                                dir = "/ZhiXin/Download/智信相册/";
                            } else if (name.endsWith(".mp4") || name.endsWith(".MP4")) {
                                dir = "/ZhiXin/Download/智信视频/";
                            } else {
                                dir = "/ZhiXin/Download/File/";
                            }
                            // The resulting path is external storage + dir + md5(ossUrl) + "_" +
                            // name. For example, a.pdf ends up in the File folder as <md5>_a.pdf.
                            File localFile = new File(Environment.getExternalStorageDirectory() + dir + pre_name + "_" + name);
                            // A file already present is not downloaded again. The toast and the
                            // gallery broadcast are still issued, and the method returns early.
                            if (localFile.exists()) {
                                APIToastUtil.showToast("已成功保存至:内部存储" + dir + pre_name + "_" + name);
                                //发送广播更新图库
                                SDCardUtils.sendImageOrVideoBroadCastToSystem(quickFragment.getPageControl().getContext(), localFile);
                                return;
                            }
                            // The download overlay views must exist in the page's layout; they are
                            // looked up by id each time.
                            final LinearLayout loadLayout = (LinearLayout) quickFragment.getPageControl().findViewById(R.id.layout_download);
                            final ProgressBar loadProgressBar = (ProgressBar) quickFragment.getPageControl().findViewById(R.id.progressBar);
                            final TextView loadTextNumber = (TextView) quickFragment.getPageControl().findViewById(R.id.tv_percent_number);
                            final TextView cancelButton = (TextView) quickFragment.getPageControl().findViewById(R.id.btn_cancel);
                            // An empty click handler makes the overlay consume taps so the page
                            // behind it does not react during a download.
                            loadLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            // Cancel stops the single shared downloader and hides the overlay; no
                            // fail callback is relied on for hiding.
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DownLoadFileUtils.getInstance().loadCancel();
                                    loadLayout.setVisibility(View.GONE);
                                }
                            });
                            // The overlay is reused between downloads, so progress is reset before
                            // it is shown.
                            loadTextNumber.setText("0");
                            loadProgressBar.setProgress(0);
                            loadLayout.setVisibility(View.VISIBLE);
                            // Copied into a final local because the anonymous callbacks below can
                            // only capture effectively final variables.
                            final String finalDir = dir;
                            // For encrypted URLs, a tokened URL is fetched first and the download
                            // starts in its callback; otherwise the download starts at once with
                            // ossUrl.
                            if (processUrlData.get("oss_url_token").equals("encrypt")) {
                                UtilUtil.getUrlWithToken(ossUrl, new UtilConnectMainModuleInterface() {
                                    @Override
                                    public void urlWithToken(String url) {
                                        // isEncrypt "1" is passed to the downloader as a boolean;
                                        // any other value or a missing key gives false.
                                        DownLoadFileUtils.getInstance().toLoad(pre_name, name, url, finalDir, "1".equals(dataMap.get("isEncrypt")), new BaseJsRealizationInterface() {
                                            @Override
                                            public void loadingProgress(int current) {
                                                // The same progress value drives both the bar and
                                                // the percentage text.
                                                loadProgressBar.setProgress(current);
                                                loadTextNumber.setText(String.valueOf(current));
                                            }

                                            @Override
                                            public void loadingSuccess(String path, String msg) {
                                                // On success the overlay is hidden, the downloader's
                                                // message is shown, and the saved path is broadcast
                                                // so the gallery picks it up.
                                                loadLayout.setVisibility(View.GONE);
                                                APIToastUtil.showToast(msg);
                                                SDCardUtils.sendImageOrVideoBroadCastToSystem(quickFragment.getPageControl().getContext(), path);

                                            }

                                            @Override
                                            public void loadingFail() {
                                                // On failure the overlay is hidden and a retry toast
                                                // is shown; nothing is cleaned up here.
                                                loadLayout.setVisibility(View.GONE);
                                                APIToastUtil.showToast("下载失败,请重试");
                                            }
                                        });
                                    }

                                    @Override
                                    public void urlGetError(String msg) {
                                        loadLayout.setVisibility(View.GONE);
                                        APIToastUtil.showToast("下载失败:" + msg);
                                    }
                                });
                            } else {
                                // This is the same download flow as the tokened branch, but it
                                // uses ossUrl directly.
                                DownLoadFileUtils.getInstance().toLoad(pre_name, name, ossUrl, finalDir, "1".equals(dataMap.get("isEncrypt")), new BaseJsRealizationInterface() {
                                    @Override
                                    public void loadingProgress(int current) {
                                        loadProgressBar.setProgress(current);
                                        loadTextNumber.setText(String.valueOf(current));
                                    }

                                    @Override
                                    public void loadingSuccess(String path, String msg) {
                                        loadLayout.setVisibility(View.GONE);
                                        APIToastUtil.showToast(msg);
                                        SDCardUtils.sendImageOrVideoBroadCastToSystem(quickFragment.getPageControl().getContext(), path);
                                    }

                                    @Override
                                    public void loadingFail() {
                                        loadLayout.setVisibility(View.GONE);
                                        APIToastUtil.showToast("下载失败,请重试");
                                    }
                                });
                            }

                        } else {
                            // previewImage returns true when it opened an image or video viewer.
                            // Only when it returns false is the generic file preview page started.
                            if (!previewImage(name, url, dataMap.get("needUrlToken"))) {
                                //非图片和视频 使用文件预览页展示内容
                                Intent intent = new Intent(quickFragment.getPageControl().getContext(), FileLoadActivity.class);
                                intent.putExtra(FileLoadActivity.FILE_NAME, name);
                                intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, url);
                                // needUrlToken "1" is forwarded as a flag so the preview page
                                // fetches a tokened URL itself.
                                if ("1".equals(dataMap.get("needUrlToken"))) {
                                    intent.putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true);
                                }
                                quickFragment.getPageControl().getContext().startActivity(intent);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Lets the page set the file-picker limits: needFileNumber is a count and fileSizeLimit is
         * in MB. The getters fall back to 9 and 200 when a stored value is zero or negative, so
         * sending "0" restores the default.
         */
        @JavascriptInterface
        public void showFileNumberFromJs(final String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    // An empty map passes this check but changes neither limit, because both keys
                    // are read individually.
                    if (dataMap == null) {
                        return;
                    }
                    if (dataMap.get("needFileNumber") != null) {
                        canChooseNumber = Integer.valueOf(dataMap.get("needFileNumber"));
                    }
                    if (dataMap.get("fileSizeLimit") != null) {
                        canChooseSize = Integer.parseInt(dataMap.get("fileSizeLimit"));
                    }
                }
            });
        }

        /**
         * Forwards an app-link message that needs both app_link_path and app_link_title, tagged
         * with TYPE. It uses OLD_TRANSMIT_CODE, so onResult later reports the forward count back
         * as {"alreadyTransmit":n}.
         */
        @JavascriptInterface
        public void appLinkTransmit(String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    if (ContextUtil.isEmptyString(dataMap.get("app_link_path")) || ContextUtil.isEmptyString(dataMap.get("app_link_title"))) {
                        return;
                    }
                    dataMap.put("TYPE", "ZX:AppLinkMsg");
                    CoreApiUtil.sendAppLinkMessage(quickFragment.getPageControl().getFragment(), quickFragment.getPageControl().getContext(), dataMap, OLD_TRANSMIT_CODE);
                }
            });
        }

        /**
         * Like appLinkTransmit but with no required fields; any non-empty object is forwarded,
         * tagged as REPORT.
         */
        @JavascriptInterface
        public void reportTransmit(String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    dataMap.put("TYPE", "REPORT");
                    CoreApiUtil.sendAppLinkMessage(quickFragment.getPageControl().getFragment(), quickFragment.getPageControl().getContext(), dataMap, OLD_TRANSMIT_CODE);
                }
            });
        }

        /**
         * Sends a file message built from the fileUrl, fileName, fileType and fileSize entries;
         * missing entries are passed as null.
         */
        @JavascriptInterface
        public void fileTransmit(String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    dataMap.put("TYPE", "RC:FileMsg");
                    CoreApiUtil.sendFileMessage(quickFragment.getPageControl().getContext(), dataMap.get("fileUrl"), dataMap.get("fileName"), dataMap.get("fileType"), dataMap.get("fileSize"), null);
                }
            });
        }

        /**
         * Toggles the page loading indicator. status "0", an empty object or unparsable input
         * hides it. Any other status, including a missing status key in a non-empty object, shows
         * it.
         */
        @JavascriptInterface
        public void loading(final String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        quickFragment.getWebloaderControl().getPageLoad().hideProgress(wv);
                        return;
                    }
                    if ("0".equals(dataMap.get("status"))) {
                        quickFragment.getWebloaderControl().getPageLoad().hideProgress(wv);
                        return;
                    } else {
                        quickFragment.getWebloaderControl().getPageLoad().showLoadProgress();
                        return;
                    }
                }
            });
        }

        /**
         * 页面跳转或关闭当前页
         */
        @JavascriptInterface
        public void ManageView(final String msg) {

            //type 0 打开新页面 1、2 关闭当前页
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    // Values other than 0, 1 and 2 do nothing. Type 0 opens the given url in
                    // APIMoreActivity for a result. Types 1 and 2 both finish the activity with
                    // the RESULT_DATA flag, except in MainActivity.
                    int viewType = Integer.parseInt(dataMap.get("type"));
                    if (viewType == 0) {
                        String companyId = CoreApiUtil.getCurrentCompanyId();
                        // For example, company id c1 and login name u give
                        // "corpId=c1&companyId=c1&loginName=u", passed as the new page's URL
                        // parameters.
                        String urlPort = "corpId=" + companyId + "&companyId=" + companyId + "&loginName=" + CoreApiUtil.getCurrentLoginName();
                        QuickBean quickBean = new QuickBean(dataMap.get("url"), urlPort, 1);
                        Intent intent = new Intent();
                        intent.setClass(quickFragment.getPageControl().getContext(), APIMoreActivity.class);
                        intent.putExtra("bean", quickBean);
                        // The activity is started from the fragment, so the result arrives at
                        // onResult under INTENT_REQUEST_CODE, which reports openStatus and marks
                        // the page visible again.
                        quickFragment.getPageControl().getFragment().startActivityForResult(intent, INTENT_REQUEST_CODE);
                    } else if (viewType == 1) {
                        if (getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName()).equals("MainActivity")) {
                            return;
                        }
                        //关闭页面并将结果返回给父页面
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_DATA, ((APIPageErrorStatusControl)quickFragment.getPageControl().getErrorPage()).isSuccess());
                        quickFragment.getPageControl().getActivity().setResult(Activity.RESULT_OK, intent);
                        quickFragment.getPageControl().getActivity().finish();
                    } else if (viewType == 2) {
                        if (getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName()).equals("MainActivity")) {
                            return;
                        }
                        //关闭页面并将结果返回给父页面
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_DATA, ((APIPageErrorStatusControl)quickFragment.getPageControl().getErrorPage()).isSuccess());
                        quickFragment.getPageControl().getActivity().setResult(Activity.RESULT_OK, intent);
                        quickFragment.getPageControl().getActivity().finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void ZhiXinScan() {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the scanner with startActivity, so no request code is attached to this
                    // launch.
                    quickFragment.getPageControl().getActivity().startActivity(new Intent(quickFragment.getPageControl().getActivity(), SaoYiSaoActivity.class));
                }
            });
        }

        /**
         * Opens the address-book picker. The map is read with Object values because
         * selectedMemberList is a nested array of objects.
         */
        @JavascriptInterface
        public void ChooseAddressBook(final String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    Map<String, Object> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    String corpId = dataMap.get("corpId") != null ? String.valueOf(dataMap.get("corpId")) : "";
                    List<String> deleteList = new ArrayList<>();
                    List<String> noDeleteList = new ArrayList<>();
                    if (dataMap.get("selectedMemberList") != null) {
                        Type memberType = new TypeToken<List<SelectedMemberBook>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Gson gives nested objects under an Object type as generic maps, so the
                        // list is serialised back to JSON and parsed again as SelectedMemberBook
                        // items.
                        String memberJson = gson.toJson(dataMap.get("selectedMemberList"));
                        List<SelectedMemberBook> strList = gson.fromJson(memberJson, memberType);

                        for (SelectedMemberBook book : strList) {
                            // Members with canEdit 0 are collected into deleteList and all others
                            // into noDeleteList. getAddressBook receives them in the order
                            // noDeleteList, deleteList.
                            if (book.getCanEdit() == 0) {
                                deleteList.add(book.getAccountId());
                            } else {
                                noDeleteList.add(book.getAccountId());
                            }
                        }
                    }

                    // The chooseType value is compared as text against "1".
                    boolean showOnlyStaffButton = "1".equals(String.valueOf((dataMap.get("chooseType")))) ? true : false;
                    // OLD_CHOOSE_ADDRESS_BOOK routes the picker's result to the onResult branch
                    // that sends the chosen list to the page as JSON.
                    CoreApiUtil.getAddressBook(quickFragment.getPageControl().getFragment(), corpId, noDeleteList, deleteList, showOnlyStaffButton, OLD_CHOOSE_ADDRESS_BOOK);
                }
            });
        }

        @JavascriptInterface
        public void launchChat(final String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    // Without a conversationId nothing happens; conversationName and chatType may
                    // be null.
                    if (ContextUtil.isNotEmptyString(dataMap.get("conversationId"))) {
                        CoreApiUtil.launchChat(quickFragment.getPageControl().getContext(), dataMap.get("conversationId"), dataMap.get("conversationName"), dataMap.get("chatType"));
                    }
                }
            });
        }

        @JavascriptInterface
        public void callPhone(final String msg) {
            APIThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> dataMap = new Gson().fromJson(msg, type);
                    if (dataMap == null || dataMap.size() == 0) {
                        return;
                    }
                    String phoneNum = dataMap.get("phoneNum");
                    // An empty or missing phoneNum is ignored.
                    if (ContextUtil.isNotEmptyString(phoneNum)) {
                        DeviceUtil.callPhone(quickFragment.getPageControl().getActivity(), phoneNum);
                    }
                }
            });
        }
    }

    //========================================interface====================================

    private void registerFrmApi() {
        // Maps each API's RegisterName to its class so JSBridge can dispatch page calls by name.
        // This runs on every construction.
        JSBridge.register(AuthApi.RegisterName, AuthApi.class);
        JSBridge.register(DeviceApi.RegisterName, DeviceApi.class);
        JSBridge.register(PageApi.RegisterName, PageApi.class);
        JSBridge.register(RuntimeApi.RegisterName, RuntimeApi.class);
        JSBridge.register(UIApi.RegisterName, UIApi.class);
        JSBridge.register(UtilApi.RegisterName, UtilApi.class);
        JSBridge.register(MediaApi.RegisterName, MediaApi.class);
        JSBridge.register(ConnectIM.RegisterName, ConnectIM.class);
        JSBridge.register(Monitor.RegisterName, Monitor.class);
        JSBridge.register(SystemClickApi.RegisterName, SystemClickApi.class);
        JSBridge.register(ToDoApi.RegisterName, ToDoApi.class);
    }

    private void initWebView() {
        // One PageLoad instance is shared by both clients so that they see the same load state,
        // history and file chooser.
        pageLoad = new PageLoad(quickFragment);
        wv.setWebViewClient(new APIWebviewClient(pageLoad));
        wv.setWebChromeClient(new APIWebChromeClient(pageLoad));
        //处理WebView不能下载的问题
        wv.setDownloadListener(this);
        // Exposes JsInterface to page script under the name "WebView". This happens before any
        // page is loaded, because the interface must be added before loading.
        wv.addJavascriptInterface(new JsInterface(), "WebView");
    }

    /**
     * 从quickFragment进入的构建函数
     * 添加状态栏监听器 监听是否为全面屏 监听拿到高度
     */
    public WebloaderControl(IQuickFragment f, QuickBean bean, APIWebView wv, FrameLayout full_screen_container) {
        quickFragment = f;
        this.bean = bean;
        this.wv = wv;
        this.full_screen_container = full_screen_container;
        // AutoCallbackEvent gets wv and portMap before initWebView runs; it must exist before any
        // page can fire callbacks.
        autoCallbackEvent = new AutoCallbackEvent(wv, portMap);
        initWebView();
        registerFrmApi();
        // The height arrives through a callback, so navigationBarHeight may still be 0 right after
        // construction.
        SystemTitleBar.isNavigationBarExist(f.getPageControl().getActivity(), new OnNavigationStateListener() {
            @Override
            public void onNavigationState(boolean show, int navigationBarHeight) {
                WebloaderControl.this.navigationBarHeight = navigationBarHeight;
            }
        });
    }

    /**
     * Only swaps the bean; call loadPage or reLoadPage to apply it.
     */
    public void upDateQuickBean(QuickBean bean) {
        this.bean = bean;
    }


    /**
     * Returns the part after the last dot, so "view.APIMoreActivity" gives "APIMoreActivity"; a
     * name without dots is returned as is.
     */
    private String getActivityName(String className) {
        String[] array;
        if (className.contains(".")) {
            array = className.split("\\.");
            className = array[array.length - 1];
        }
        return className;
    }

    /**
     * 加载页面
     */
    public void loadPage() {
        // A missing bean or an empty URL shows error view 4, and a URL containing Chinese
        // characters shows error view 3. All three return before anything is loaded.
        if (bean == null) {
            quickFragment.getPageControl().getErrorPage().showErrorView(4);
            return;
        }
        if (ContextUtil.isEmptyString(bean.pageUrl)) {
            quickFragment.getPageControl().getErrorPage().showErrorView(4);
            return;
        }
        if (checkChineseChar(bean.pageUrl)) {
            quickFragment.getPageControl().getErrorPage().showErrorView(3);
            return;
        }
        // Either starts the timed loading indicator or hides a progress bar that may still be
        // visible from a previous load.
        if (bean.showOpenProgressBar) {
            this.quickFragment.getWebloaderControl().getPageLoad().setLoadingSecond(wv);
        } else {
            //有可能在加载的状态  先去掉progressBar
            quickFragment.getPageControl().getProgressBar().setVisibility(View.GONE);
        }
        //通过 actionCenterId 获取页面地址
        if (!StringUtils.isEmpty(bean.getActionCenterId())) {
            // The indicator is hidden while the action id is resolved; getUrlByActionId may show
            // its own progress depending on needGetUserCodeProgressBar.
            quickFragment.getWebloaderControl().getPageLoad().hideProgress(wv);
            CoreApiUtil.getUrlByActionId(quickFragment.getPageControl().getContext(), bean.needGetUserCodeProgressBar, bean.actionCenterId, new ConnectMainModuleInterface() {
                @Override
                public void urlWithToken(String actionUrl) {
                    // An empty resolved URL leaves the page blank with no error view.
                    if (StringUtils.isEmpty(actionUrl)) {
                        return;
                    }
                    // URLs containing either listed substring get clientType=app, needUserCode 1,
                    // pageStyle -1 and a title bar and indicator refresh. Any other URL gets
                    // needUserCode 2 and is loaded directly without a user code.
                    if (!actionUrl.contains("portal.example") && !actionUrl.contains("192.168")) {
                        bean.needUserCode = 2;
                        bean.pageStyle = 1;
                    } else {
                        bean.urlParameter = "clientType=app";
                        bean.needUserCode = 1;
                        bean.pageStyle = -1;
                        quickFragment.setTopTitleViewVisibleOrGone();
                        quickFragment.getWebloaderControl().getPageLoad().setLoadingSecond(wv);
                    }
                    // Writing the resolved URL into the bean lets reLoadPage reload it without
                    // resolving the action id again.
                    bean.pageUrl = actionUrl;
                    // The progress flag is cleared before the user-code request so that request
                    // shows no progress of its own.
                    bean.needGetUserCodeProgressBar = false;
                    if (bean.needUserCode == 1) {
                        CoreApiUtil.getUserCode(quickFragment.getPageControl().getContext(), bean.needGetUserCodeProgressBar, new ConnectMainModuleInterface() {
                            @Override
                            public void userCode(String userCode, Throwable throwable) {
                                // wv is null if the page was destroyed while the request was
                                // pending.
                                if (wv == null) {
                                    return;
                                }
                                //api 接口异常
                                if (ContextUtil.isEmptyString(userCode)) {
                                    //无网络
                                    boolean isNetworkError;
                                    // A network type of -1 is treated as no network.
                                    if (DeviceUtil.getNetWorkType(quickFragment.getPageControl().getContext()) == -1) {
                                        isNetworkError = true;
                                    } else {
                                        isNetworkError = false;
                                    }
                                    // hideProgressWhenError gets 1 when the throwable counts as a
                                    // service error, and 0 for every other failure, including a
                                    // null throwable.
                                    if (throwable != null) {
                                        if (ServiceStateUtils.serviceError(throwable)) {
                                            quickFragment.getWebloaderControl().getPageLoad().hideProgressWhenError(wv, isNetworkError, 1);
                                            return;
                                        }
                                    }
                                    quickFragment.getWebloaderControl().getPageLoad().hideProgressWhenError(wv, isNetworkError, 0);
                                    return;
                                } else {
                                    // Storing the code lets a later loadPage skip the request,
                                    // because the branch below only fetches when userCode is
                                    // empty.
                                    bean.userCode = userCode;
                                    String targetUrl;
                                    // A placeholder is replaced in place, so
                                    // "h/p?userCode=_userCode" with code abc becomes
                                    // "h/p?userCode=abc". Otherwise the code is appended: "h/p"
                                    // becomes "h/p?userCode=abc", and "h/p?x=1" becomes
                                    // "h/p?x=1&userCode=abc".
                                    if (bean.pageUrl.contains("userCode=_userCode")) {
                                        targetUrl = bean.pageUrl.replace("_userCode", bean.userCode);
                                    } else {
                                        targetUrl = bean.pageUrl + (bean.pageUrl.contains("?") ? "&" : "?") + "userCode=" + bean.userCode;
                                    }
                                    // After the user code, urlParameter is appended with "&", or
                                    // with "?" if the URL still has no query.
                                    if (ContextUtil.isNotEmptyString(bean.urlParameter)) {
                                        targetUrl += (!targetUrl.contains("?") ? "?" : "&") + bean.urlParameter;
                                    }
                                    // Cookies are set for the exact target URL before loading, so
                                    // the first request already carries them.
                                    QuickUtil.setCookies(wv.getContext(), targetUrl);
                                    wv.loadUrl(targetUrl);
                                }
                            }

                            @Override
                            public void urlWithToken(String url) {
                            }
                        });
                    } else {
                        QuickUtil.setCookies(wv.getContext(), actionUrl);
                        wv.loadUrl(actionUrl);
                    }
                }

                @Override
                public void userCode(String userCode, Throwable throwable) {
                }
            });
            // The action-center path finishes asynchronously; nothing below may run for this bean.
            return;
        }
        if (bean.needUserCode == 1) {
            // Here a user code is fetched only when none is cached in the bean.
            if (ContextUtil.isEmptyString(bean.userCode)) {
                CoreApiUtil.getUserCode(quickFragment.getPageControl().getContext(), bean.needGetUserCodeProgressBar, new ConnectMainModuleInterface() {
                    @Override
                    public void userCode(String userCode, Throwable throwable) {
                        if (wv == null) {
                            return;
                        }
                        //api 接口异常
                        if (ContextUtil.isEmptyString(userCode)) {
                            //无网络
                            boolean isNetworkError;
                            if (DeviceUtil.getNetWorkType(quickFragment.getPageControl().getContext()) == -1) {
                                isNetworkError = true;
                            } else {
                                isNetworkError = false;
                            }
                            if (throwable != null) {
                                if (ServiceStateUtils.serviceError(throwable)) {
                                    quickFragment.getWebloaderControl().getPageLoad().hideProgressWhenError(wv, isNetworkError, 1);
                                    return;
                                }
                            }
                            quickFragment.getWebloaderControl().getPageLoad().hideProgressWhenError(wv, isNetworkError, 0);
                            return;
                        } else {
                            bean.userCode = userCode;
                            String targetUrl;
                            if (bean.pageUrl.contains("userCode=_userCode")) {
                                targetUrl = bean.pageUrl.replace("_userCode", bean.userCode);
                            } else {
                                targetUrl = bean.pageUrl + (bean.pageUrl.contains("?") ? "&" : "?") + "userCode=" + bean.userCode;
                            }
                            if (ContextUtil.isNotEmptyString(bean.urlParameter)) {
                                targetUrl += (!targetUrl.contains("?") ? "?" : "&") + bean.urlParameter;
                            }
                            QuickUtil.setCookies(wv.getContext(), targetUrl);
                            wv.loadUrl(targetUrl);
                        }
                    }

                    @Override
                    public void urlWithToken(String url) {
                    }
                });
            } else {
                // With a cached code, the URL is built synchronously using the same placeholder
                // and append rules as in the callback.
                if (wv == null) {
                    return;
                }
                String targetUrl;
                if (bean.pageUrl.contains("userCode=_userCode")) {
                    targetUrl = bean.pageUrl.replace("_userCode", bean.userCode);
                } else {
                    targetUrl = bean.pageUrl + (bean.pageUrl.contains("?") ? "&" : "?") + "userCode=" + bean.userCode;
                }
                if (ContextUtil.isNotEmptyString(bean.urlParameter)) {
                    targetUrl += (!targetUrl.contains("?") ? "?" : "&") + bean.urlParameter;
                }
                QuickUtil.setCookies(wv.getContext(), targetUrl);
                wv.loadUrl(targetUrl);
            }
        } else {
            if (wv == null) {
                return;
            }
            // With no user code needed, only urlParameter is added. For example, "h/p?" plus "a=1"
            // gives "h/p?a=1", "h/p" gives "h/p?a=1", and "h/p?x=1" gives "h/p?x=1&a=1".
            String targetUrl = bean.pageUrl;
            if (ContextUtil.isNotEmptyString(bean.urlParameter)) {
                targetUrl += targetUrl.endsWith("?") ? bean.urlParameter : (!targetUrl.contains("?") ? "?" : "&") + bean.urlParameter;
            }
            QuickUtil.setCookies(wv.getContext(), targetUrl);
            wv.loadUrl(targetUrl);
        }
    }

    /**
     * Reloads the current bean. Unlike loadPage, it ignores actionCenterId and always requests a
     * fresh user code when needUserCode is 1, even if one is cached.
     */
    public void reLoadPage() {
        if (wv == null) {
            return;
        }
        if (ContextUtil.isEmptyString(bean.pageUrl)) {
            quickFragment.getPageControl().getErrorPage().showErrorView(4);
            return;
        }
        if (checkChineseChar(bean.pageUrl)) {
            quickFragment.getPageControl().getErrorPage().showErrorView(3);
            return;
        }
        if (bean.showOpenProgressBar) {
            this.quickFragment.getWebloaderControl().getPageLoad().setLoadingSecond(wv);
        } else {
            //有可能在加载的状态  先去掉progressBar
            quickFragment.getPageControl().getProgressBar().setVisibility(View.GONE);
        }
        if (bean.needUserCode == 1) {
            CoreApiUtil.getUserCode(quickFragment.getPageControl().getContext(), bean.needGetUserCodeProgressBar, new ConnectMainModuleInterface() {
                @Override
                public void userCode(String userCode, Throwable throwable) {
                    if (wv == null) {
                        return;
                    }
                    //api 接口异常
                    if (ContextUtil.isEmptyString(userCode)) {
                        //无网络
                        boolean isNetworkError;
                        if (DeviceUtil.getNetWorkType(quickFragment.getPageControl().getContext()) == -1) {
                            isNetworkError = true;
                        } else {
                            isNetworkError = false;
                        }
                        if (throwable != null) {
                            if (ServiceStateUtils.serviceError(throwable)) {
                                quickFragment.getWebloaderControl().getPageLoad().hideProgressWhenError(wv, isNetworkError, 1);
                                return;
                            }
                        }
                        quickFragment.getWebloaderControl().getPageLoad().hideProgressWhenError(wv, isNetworkError, 0);
                        return;
                    } else {
                        bean.userCode = userCode;
                        String targetUrl;
                        if (bean.pageUrl.contains("userCode=_userCode")) {
                            targetUrl = bean.pageUrl.replace("_userCode", bean.userCode);
                        } else {
                            targetUrl = bean.pageUrl + (bean.pageUrl.contains("?") ? "&" : "?") + "userCode=" + bean.userCode;
                        }
                        if (ContextUtil.isNotEmptyString(bean.urlParameter)) {
                            targetUrl += (!targetUrl.contains("?") ? "?" : "&") + bean.urlParameter;
                        }
                        QuickUtil.setCookies(wv.getContext(), targetUrl);
                        wv.loadUrl(targetUrl);
                    }
                }

                @Override
                public void urlWithToken(String url) {
                }
            });
        } else {
            String targetUrl = bean.pageUrl;
            if (ContextUtil.isNotEmptyString(bean.urlParameter)) {
                targetUrl += (!targetUrl.contains("?") ? "?" : "&") + bean.urlParameter;
            }
            QuickUtil.setCookies(wv.getContext(), targetUrl);
            wv.loadUrl(targetUrl);
        }
    }

    public void setHasConfig(boolean hasConfig) {
        // Delegates to PageLoad, which exists from construction onward.
        pageLoad.setHasConfig(hasConfig);
    }

    /**
     * 加载上一个进去的页面
     */
    public void loadLastPage(boolean toStart) {
        // With toStart, this reloads the last history entry, or calls loadPage when there is none.
        // Without toStart, an empty or single-entry history finishes the activity (never
        // MainActivity). Otherwise it loads the second-to-last entry and removes the last, so
        // [A,B,C] loads B and leaves [A,B].
        List<String> urls = pageLoad.getHistoryUrl();
        if (urls.isEmpty()) {
            //没有历史记录 重新加载页面 或直接关闭页面
            if (toStart) {
                loadPage();
            } else {
                if (getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName()).equals("MainActivity")) {
                    return;
                }
                quickFragment.getPageControl().getActivity().finish();
            }

        }
        //有历史记录 重新加载最后一条 或返回上一条
        else {
            if (toStart) {
                String url = urls.get(urls.size() - 1);
                wv.loadUrl(url);
            } else {
                if (urls.size() == 1) {
                    if (getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName()).equals("MainActivity")) {
                        return;
                    }
                    quickFragment.getPageControl().getActivity().finish();

                } else {
                    String url = urls.get(urls.size() - 2);
                    urls.remove(urls.size() - 1);
                    wv.loadUrl(url);
                }
            }
        }
    }

    public void addPort(String typeName, String jsonPort) {
        // A repeated typeName overwrites the earlier port.
        portMap.put(typeName, jsonPort);
        LogUtil.d("map", typeName + "-----" + jsonPort + this + portMap.toString());
    }

    public void removePort(String typeName) {
        portMap.remove(typeName);
    }

    public boolean containsPort(String typeName) {
        return portMap.containsKey(typeName);
    }

    /**
     * onResume 触发
     */
    public void onResume() {
        // The page is told about resume only if it registered for "OnPageResume"; the WebView
        // itself is always resumed.
        if (autoCallbackEvent.isRegist("OnPageResume")) {
            autoCallbackEvent.onPageResume();
        }
        wv.onResume();
    }

    /**
     * onPause 触发
     */
    public void onPause() {
        // The page is told about pause only if it registered for "OnPagePause" before the WebView
        // is paused.
        if (autoCallbackEvent.isRegist("OnPagePause")) {
            autoCallbackEvent.onPagePause();
        }
        wv.onPause();
    }

    /**
     * onDestroy 触发
     */
    public void onDestroy() {
        // The steps run in order: stop PageLoad's pending work, blank the content, clear history,
        // detach from the parent and then destroy. Setting wv to null tells the pending callbacks
        // to stop.
        if (wv != null) {
            pageLoad.cancelSubscription();
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            wv.setTag(null);
            wv.removeAllViews();
            // The view is removed from its parent before destroy so that the hierarchy no longer
            // holds a destroyed WebView.
            if (wv.getParent() != null) {
                ((ViewGroup) wv.getParent()).removeView(wv);
            }
            wv.destroy();
            wv = null;
        }
    }

    /**
     * 返回数据时 触发
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are dispatched by request code. Every other result code goes
        // straight to the file chooser, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            Map<String, Object> params = new HashMap<>();
            //来自quickFragment
            if (requestCode == INTENT_REQUEST_CODE) {
                // openStatus is the child page's boolean flag, or an empty string when no intent
                // came back.
                params.put("openStatus", data != null ? data.getBooleanExtra(RESULT_DATA, false) : "");
                params.put("fileData", data != null ? data.getSerializableExtra("fileData") : null);
                autoCallbackEvent.onPageResult(params);
                //通知网页重新可见
                sendVisibilityToJs(wv, "visible");
            }
            //来自扫一扫
            else if (requestCode == SAO_YI_SAO_REQUEST_CODE) {
                String resultString = data.getStringExtra("url");
                // A missing url extra is sent to the page as an empty string.
                params.put("url", resultString != null ? resultString : "");
                autoCallbackEvent.onScanCode(params);
            }
            //旧的转发跳转event
            else if (requestCode == OLD_TRANSMIT_CODE) {
                // A missing extra counts as 0, and 0 is still reported; for example, 3 is sent as
                // {"alreadyTransmit":3}.
                int forwardNumbers = data.getIntExtra("transmitNum", 0);
                if (forwardNumbers >= 0) {
                    Map<String, Integer> result = new HashMap<>();
                    result.put("alreadyTransmit", forwardNumbers);
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    sendJsonMessageToJs(wv, json);
                }
            }
            //新的消息转发
            else if (requestCode == TRANSMIT_CODE) {
                int forwardNumbers = data.getIntExtra("transmitNum", 0);
                //完成转发
                Map<String, Object> transmitParams = new HashMap<>();
                // The newer forwarding path reports through AutoCallbackEvent instead of a direct
                // JavaScript call.
                transmitParams.put("transmitNumbers", forwardNumbers);
                autoCallbackEvent.onTransmitTime(transmitParams);
            }
            //通讯录选人操作回调
            else if (requestCode == CHOOSE_ADDRESS_BOOK) {
                ArrayList result = (ArrayList) data.getSerializableExtra("ADDRESS_BOOK");
                autoCallbackEvent.onChooseAddressBook(result);
            }
            //旧的通讯录选人回调
            else if (requestCode == OLD_CHOOSE_ADDRESS_BOOK) {
                ArrayList addressBookList = (ArrayList) data.getSerializableExtra("ADDRESS_BOOK");
                // An empty or missing selection sends nothing to the page.
                if (addressBookList != null && addressBookList.size() > 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(addressBookList);
                    //返回选择的人员
                    sendJsonMessageToJs(wv, json);
                }
            }
            //指纹信息
            else if (requestCode == ZHI_WEN_REQUEST_CODE) {
                List receive = (List) data.getSerializableExtra("data");
                autoCallbackEvent.onZhiWenDate(receive);
            }
            // 文件处理
            else {
                // OK results with an unknown request code are assumed to belong to the file
                // chooser.
                pageLoad.getFileChooser().onChooseFileResult(requestCode, resultCode, data);
            }
        } else {
            LogUtil.d("WebloaderControl","has no requestDada");
            pageLoad.getFileChooser().onChooseFileResult(requestCode, resultCode, data);
        }

    }

    /**
     * title 改变时触发
     */
    @Override
    public void segAction(int params) {
        // The selected title index is sent to the page under "index".
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("index", params);
        autoCallbackEvent.onTitleChanged(paramsMap);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is used: it is handed to whatever app handles ACTION_VIEW for it, and the
        // header and size arguments are ignored.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        quickFragment.getPageControl().getActivity().startActivity(intent);
    }

    public int getCanChooseNumber() {
        // Zero or negative counts fall back to 9 files.
        return canChooseNumber <= 0 ? 9 : canChooseNumber;
    }

    public void setCanChooseNumber(int canChooseNumber) {
        this.canChooseNumber = canChooseNumber;
    }

    public int getCanChooseSize() {
        // Zero or negative sizes fall back to 200 MB.
        return canChooseSize <= 0 ? 200 : canChooseSize;
    }

    public void setCanChooseSize(int canChooseSize) {
        this.canChooseSize = canChooseSize;
    }


    ///////////////////////////////////////预览//////////////////////////////////////////////////////////////////////
    private boolean previewImage(String fileName, String remoteUrl, String needUrlToken) {
        // The extension is the text after the last dot, so "a.b.PNG" gives "PNG". A name with no
        // dot uses the whole name, because lastIndexOf returns -1 and the substring starts at 0.
        int position = fileName.lastIndexOf(".") + 1;
        String fileType = fileName.substring(position);
        switch (fileType) {
            case "jpg":
            case "JPG":
            case "jpeg":
            case "JPEG":
            case "png":
            case "PNG":
            case "bmp":
            case "gif":
            case "GIF":
                // Image extensions open the image viewer. needUrlToken "1" tells it to fetch a
                // tokened URL.
                Intent intent = new Intent(quickFragment.getPageControl().getContext(), ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, remoteUrl);
                intent.putExtra(ImagePreviewActivity.IMAGE_NAME, fileName);
                if ("1".equals(needUrlToken)) {
                    intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, true);
                }
                quickFragment.getPageControl().getContext().startActivity(intent);
                return true;
            case "mp4":
            case "MP4":
            case "avi":
            case "AVI":
            case "rmvb":
            case "RMVB":
            case "mov":
            case "MOV":
            case "rm":
            case "RM":
            case "3gp":
            case "3GP":
                String fileRealPath = remoteUrl;
                // The query is dropped before hashing, so "h/v.mp4?t=1" and "h/v.mp4?t=2" share
                // the save name of "h/v.mp4".
                if (fileRealPath.contains("?")) {
                    fileRealPath = fileRealPath.substring(0, fileRealPath.lastIndexOf("?"));
                }
                String saveName = Md5Util.md5(fileRealPath);
                if (!StringUtils.isEmpty(fileName)) {
                    // When a file name is given, the name from StringUtils is placed in front of
                    // the hash, joined by "_".
                    saveName = StringUtils.getFileNameByPath(fileName, false) + "_" + saveName;
                }
                Intent intent2 = new Intent(quickFragment.getPageControl().getContext(), VideoPlayerNormalActivity.class);
                intent2.putExtra(VideoPlayerNormalActivity.REMOTE_PATH, remoteUrl);
                // For videos the same needUrlToken value becomes the decrypt flag, and it is set
                // explicitly to false otherwise.
                if ("1".equals(needUrlToken)) {
                    intent2.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT, true);
                } else {
                    intent2.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT, false);
                }
                intent2.putExtra(VideoPlayerNormalActivity.SAVE_NAME, saveName);
                intent2.putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
                quickFragment.getPageControl().getContext().startActivity(intent2);
                return true;
            default:
                // Unknown extensions return false, so the caller falls back to FileLoadActivity.
                return false;
        }
    }

    //===========================================执行脚本=========================================================

    //转义后放入 js 单引号字符串
    private String escapeJsString(String msg) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s. A null message returns null, which
        // the concatenation in the callers renders as the text null.
        if (msg == null) {
            return null;
        }
        return msg.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void sendMessageToJs(WebView webView, String msg) {
        // Each sender wraps its escaped text in single quotes inside a javascript: URL that calls
        // a page function of fixed name.
        String jsonCode = "javascript:showInfoFromJava('" + escapeJsString(msg) + "')";
        webView.loadUrl(jsonCode);
    }

    public void sendUserNameToJs(WebView webView, String msg) {
        String jsonCode = "javascript:showUserNameFromJava('" + escapeJsString(msg) + "')";
        webView.loadUrl(jsonCode);
    }

    public void sendJsonMessageToJs(WebView webView, String msg) {
        String jsonCode = "javascript:showJsonMessageFromJava('" + escapeJsString(msg) + "')";
        webView.loadUrl(jsonCode);
    }

    public void sendVisibilityToJs(WebView webView, String visibility) {
        String jsonCode = "javascript:webviewVisibilityChange('" + escapeJsString(visibility) + "')";
        webView.loadUrl(jsonCode);
    }

    public void sendConnectResult(WebView webView, boolean result) {
        // Booleans need no escaping; the page receives the text "true" or "false", not a boolean.
        String jsonCode = "javascript:connectAppMsg('" + result + "')";
        webView.loadUrl(jsonCode);
    }

    public void sendHexCmdResult(WebView webView, boolean result) {
        String jsonCode = "javascript:sendAppMsg('" + result + "')";
        webView.loadUrl(jsonCode);
    }


    public PageLoad getPageLoad() {
        return pageLoad;
    }

    public void refreshDate(String haveNew, String appId, String title, String otherMessage) {
        // Renames the arguments to the keys the page expects and delivers them through
        // AutoCallbackEvent.
        Map<String, String> param = new HashMap<>();
        param.put("haveNewMessage", haveNew);
        param.put("microAppId", appId);
        param.put("microAppName", title);
        param.put("extra", otherMessage);
        autoCallbackEvent.onRefreshDate(param);
    }

    private boolean isPlainFileName(String fileName) {
        // Refuses any name with a forward or back slash, and any name that File.getName would
        // shorten. "a.txt" passes, while "../a.txt" and "x\\a.txt" do not.
        return fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0
                && new File(fileName).getName().equals(fileName);
    }

    private boolean checkChineseChar(String str) {
        // Finds any single character in the main CJK ideograph range U+4E00 to U+9FA5 anywhere in
        // the string.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        if (pattern.matcher(str).find()) {
            return true;
        }
        return false;
    }

}
