/*
 * Bridge handlers for the web page's "util" calls, each taking the hosting fragment, the web view,
 * the page's JSON arguments and a reply callback. Most convert the JSON to a Map with Gson and
 * check required keys. They then either launch a screen for a result, hand the work to
 * CoreApiUtil, or answer the callback directly. Handlers whose answer arrives later register the
 * callback's port with the fragment's loader control under an event name and do not answer the
 * callback themselves. A missing or empty argument object is answered with the failure "参数为空"
 * everywhere except scan and selectFile.
 */
package api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import bean.SelectedMemberBook;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity;

import control.WebloaderControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.ContextUtil;
import util.connect_main_module.CoreApiUtil;
import util.toast.ToastUtil;

import view.IQuickFragment;

public class UtilApi implements IBridgeImpl {
    /**
     * Holds "util" and is not final, so other code can reassign it.
     */
    public static String RegisterName = "util";

    /** 扫一扫 */
    public static void scan(final IQuickFragment quickFragment,
                            final WebView webView,
                            final JSONObject dataJo,
                            final Callback callback) {
        // 没数据
        if (null == dataJo) {
            // With no arguments the scanner starts without the URL extra, and the callback is
            // never answered on this path.
            Intent intent = new Intent(quickFragment.getPageControl().getContext(),
                                       SaoYiSaoActivity.class);
            quickFragment.getPageControl().getFragment().startActivityForResult(
                    intent,
                    WebloaderControl.SAO_YI_SAO_REQUEST_CODE);
            return;
        }

        // String.valueOf gives the JSONObject's JSON text, which Gson reads back as a map of
        // string values.
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> params = new Gson().fromJson(String.valueOf(dataJo), type);

        // 无返回参数
        if (null == params || 0 == params.size()){
            // An empty object {} parses to an empty map and is handled the same way as no data.
            Intent intent = new Intent(quickFragment.getPageControl().getContext(),
                    SaoYiSaoActivity.class);
            quickFragment.getPageControl().getFragment().startActivityForResult(
                    intent,
                    WebloaderControl.SAO_YI_SAO_REQUEST_CODE);
            return;
        }

        //0:url返回给js
        boolean urlToJs = "0".equals(params.get("returnUrlToJs"));

        // urlToJs is true only when returnUrlToJs equals "0"; absence or any other value leaves it
        // false and the extra is put as false.
        Intent intent = new Intent(quickFragment.getPageControl().getContext(),
                SaoYiSaoActivity.class);
        intent.putExtra(SaoYiSaoActivity.NEED_URL_CALLBACK, urlToJs);
        quickFragment.getPageControl().getFragment().startActivityForResult(
                intent,
                WebloaderControl.SAO_YI_SAO_REQUEST_CODE);

        // In URL mode the port is kept under "OnScanCode" and the reply is deferred; otherwise
        // success is sent at once, before the scan finishes.
        if (urlToJs) {
            // 添加port，用于接收回调
            quickFragment.getWebloaderControl()
                         .addPort("OnScanCode",
                                  callback.getPort()
                                 );
        } else {
            callback.applySuccess();
        }
    }


    /** 选择文件 */
    public static void selectFile(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        // dataJo is ignored, and this launch uses INTENT_REQUEST_CODE rather than the scan code;
        // the reply is deferred under "OnPageResult".
        Intent intent = new Intent(quickFragment.getPageControl().getContext(), ChatFileChooseActivity.class);
        quickFragment.getPageControl().getFragment().startActivityForResult(intent, WebloaderControl.INTENT_REQUEST_CODE);
        quickFragment.getWebloaderControl().addPort("OnPageResult", callback.getPort());
    }

    /**
    * 方法描述-获取本地头像
    */
    public static void localAvatar(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        // A null dataJo becomes the text "null", which Gson parses to a null map, so the "参数为空"
        // branch below covers it.
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> params = new Gson().fromJson(String.valueOf(dataJo), type);
        if (null == params || 0 == params.size()) {
            callback.applyFail("参数为空");
        } else {
            String accountId = params.get("accountId");
            if (ContextUtil.isEmptyString(accountId)) {
                callback.applyFail("用户id为空");
            } else {
                // avatarDir is the boundary that the built path must stay within.
                File avatarDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/");
                String path = Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId;
                File file = new File(path);
                // For accountId "a" the file is <external storage>/ZhiXin/source/avatar/a/user_a.
                // An id containing ".." can resolve outside avatarDir, and that fails here just
                // like a missing file.
                if (isInsideDir(avatarDir, file) && file.exists()) {
                    try {
                        InputStream inputStream = new FileInputStream(file);
                        // The buffer is sized from available() and filled by a single read() call.
                        int available = inputStream.available();
                        byte[] buffer = new byte[available];
                        inputStream.read(buffer);
                        // NO_CLOSE only affects Base64 streams, so this encodes like DEFAULT, with
                        // line breaks in the output.
                        String base64 = Base64.encodeToString(buffer, Base64.NO_CLOSE);
                        Map<String, String> returnMap = new HashMap<>();
                        // Despite the key name "path", the value is the Base64 file content, not a
                        // file path.
                        returnMap.put("path", base64);
                        callback.applySuccess((Object) returnMap);
                        inputStream.close();
                    } catch(Exception e) {
                        e.printStackTrace();
                        // Any read or encoding error gets the same message as a missing file.
                        callback.applyFail("本地无此人头像");
                    }
                } else {
                    callback.applyFail("本地无此人头像");
                }
            }
        }
    }


    /**
     * Resolves both paths canonically, which removes ".." and symlinks, then checks the prefix.
     * Returns false when either path cannot be resolved.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling such as ".../avatarX/f" from matching the
            // base ".../avatar".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and returns it as DEFAULT-flag Base64. Returns
     * null for a null bitmap or when an IOException occurs.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 方法描述-选择通讯录
     */
    public static void chooseAddressBook(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        // The values are Objects, so Gson turns JSON numbers into Double. A numeric corpId 12
        // becomes "12.0" below.
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        Map<String, Object> returnMap = new Gson().fromJson(String.valueOf(dataJo), type);
        if (null == returnMap || 0 == returnMap.size()) {
            callback.applyFail("参数为空");
        } else {
            // A missing corpId is passed as the empty string rather than failing.
            String corpId = "";
            if (returnMap.get("corpId") != null) {
                corpId = String.valueOf(returnMap.get("corpId"));
            }
            // The port is kept under "OnChooseAddressBook" before the picker starts, and the
            // callback is not answered here.
            quickFragment.getWebloaderControl().addPort("OnChooseAddressBook",callback.getPort());

            List<String> canDelectList = new ArrayList<>();
            List<String> checkedList = new ArrayList<>();
            if (returnMap.get("selectedMemberList") != null) {
                type = new TypeToken<List<SelectedMemberBook>>(){}.getType();
                Gson gson = new Gson();
                String jsonStr = gson.toJson(returnMap.get("selectedMemberList"));
                List<SelectedMemberBook> sMemberList = gson.fromJson(jsonStr,type);
                // Members with canEdit 0 go to canDelectList and all others go to checkedList;
                // both lists are passed to the picker.
                for (SelectedMemberBook book : sMemberList) {
                    if (book.getCanEdit() == 0) {
                        canDelectList.add(book.getAccountId());
                    } else {
                        checkedList.add(book.getAccountId());
                    }
                }
            }

            boolean canRepeat = false;
            // Only the string "1" enables canRepeat. A JSON number 1 is parsed as Double 1.0,
            // whose text "1.0" does not match.
            if ("1".equals(String.valueOf(returnMap.get("chooseType")))) {
                canRepeat = true;
            }
            // Starts the address book picker for the one corpId, with the result tied to
            // CHOOSE_ADDRESS_BOOK.
            CoreApiUtil.getAddressBook(quickFragment.getPageControl().getFragment(), corpId, checkedList, canDelectList, canRepeat, WebloaderControl.CHOOSE_ADDRESS_BOOK);
        }
    }

    /**
     * 方法描述-选择通讯录 根据组织id列表
     */
    public static void chooseAddressBookByCorpIds(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        Gson gson = new Gson();
        Map<String, Object> returnMap = gson.fromJson(String.valueOf(dataJo), type);
        if (null == returnMap || 0 == returnMap.size()) {
            callback.applyFail("参数为空");
        } else {
            // corpIds goes through a Gson round trip to become a List<String>. A numeric entry 5
            // arrives as Double 5.0 and ends up as "5.0".
            List<String> corpIds = null;
            if (returnMap.get("corpIds") != null) {
                type = new TypeToken<List<String>>(){}.getType();
                String jsonStr = gson.toJson(returnMap.get("corpIds"));
                corpIds = gson.fromJson(jsonStr,type);
            }
            // A missing or empty corpIds fails before any port is registered, so no deferred reply
            // is left waiting.
            if (corpIds == null || corpIds.size() == 0) {
                callback.applyFail("corpIds参数为空");
            } else {
                quickFragment.getWebloaderControl().addPort("OnChooseAddressBook",callback.getPort());

                // Uses the same canEdit split and the same chooseType rule as chooseAddressBook.
                List<String> canDelectList = new ArrayList<>();
                List<String> checkedList = new ArrayList<>();
                if (returnMap.get("selectedMemberList") != null) {
                    type = new TypeToken<List<SelectedMemberBook>>(){}.getType();
                    Gson gson1 = new Gson();
                    String jsonStr1 = gson1.toJson(returnMap.get("selectedMemberList"));
                    List<SelectedMemberBook> sMemberList = gson1.fromJson(jsonStr1,type);
                    for (SelectedMemberBook book : sMemberList) {
                        if (book.getCanEdit() == 0) {
                            canDelectList.add(book.getAccountId());
                        } else {
                            checkedList.add(book.getAccountId());
                        }
                    }
                }

                boolean canRepeat = false;
                if ("1".equals(String.valueOf(returnMap.get("chooseType")))) {
                    canRepeat = true;
                }
                CoreApiUtil.getAddressBookByCorpIds(quickFragment.getPageControl().getFragment(), corpIds, checkedList, canDelectList, canRepeat, WebloaderControl.CHOOSE_ADDRESS_BOOK);
            }
        }

    }

    /**
     * 方法描述-查看用户详情
     */
    public static void showUserDetail(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        // Both accountId and corpId are required. On success the detail screen opens and the
        // callback is not answered here.
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> returnMap = new Gson().fromJson(String.valueOf(dataJo), type);
        if (null == returnMap || 0 == returnMap.size()) {
            callback.applyFail("参数为空");
        } else {
            String accountId = returnMap.get("accountId");
            String corpId = returnMap.get("corpId");
            if (ContextUtil.isEmptyString(accountId) || ContextUtil.isEmptyString(corpId)) {
                callback.applyFail("用户id为空");
            } else {
                CoreApiUtil.showUserDetail(quickFragment.getPageControl().getFragment(), corpId, accountId, WebloaderControl.USER_DETAIL_CODE);
            }
        }
    }

    /**
     * 方法描述-订阅用户
     */
    public static void subscribePerson(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> returnMap = new Gson().fromJson(String.valueOf(dataJo), type);
        if (null == returnMap || 0 == returnMap.size()) {
            callback.applyFail("参数为空");
        } else {
            String accountId = returnMap.get("accountId");
            String corpId = returnMap.get("corpId");
            String functionModule = returnMap.get("functionModule");
            if (ContextUtil.isEmptyString(accountId) || ContextUtil.isEmptyString(corpId)) {
                callback.applyFail("用户id为空");
            } else {
                // Only functionModule "1" or "2" is forwarded; this call reuses USER_DETAIL_CODE
                // as its request code, and success is not answered here.
                if ("1".equals(functionModule) || "2".equals(functionModule)) {
                    CoreApiUtil.subscribePersion(quickFragment.getPageControl().getFragment(), corpId, accountId, returnMap.get("functionModule"), WebloaderControl.USER_DETAIL_CODE);
                } else {
                    callback.applyFail("功能模块参数错误");
                }
            }
        }
    }

    /**
     * 方法描述-设置微应用未读消息数
     */
    public static void microAppUnreadMessageCount(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> returnMap = new Gson().fromJson(String.valueOf(dataJo), type);
        if (null == returnMap || 0 == returnMap.size()) {
            callback.applyFail("参数为空");
        } else {
            // The key is spelled "appID" with a capital ID.
            String appId = returnMap.get("appID");
            String appName = returnMap.get("appName");
            if (ContextUtil.isEmptyString(appId) || ContextUtil.isEmptyString(appName)) {
                callback.applyFail("id为空");
            } else {
                // A missing count defaults to 0. A value that is not an integer, such as "" or
                // "2.5", makes Integer.valueOf throw NumberFormatException out of this method, and
                // no reply is sent.
                CoreApiUtil.microAppUnreadMessageCount(appId, appName, returnMap.get("unreadMessageCount") != null ? Integer.valueOf(returnMap.get("unreadMessageCount")) : 0, returnMap.get("unreadAboutCount") != null ? Integer.valueOf(returnMap.get("unreadAboutCount")) : 0);
                callback.applySuccess();
            }
        }
    }

    /**
     * 方法描述-加入平台或组织
     */
    public static void joinOrganize(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> returnMap = new Gson().fromJson(String.valueOf(dataJo), type);
        if (null == returnMap || 0 == returnMap.size()) {
            callback.applyFail("参数为空");
        } else {
            // type "1" joins a platform. Any other value, including a missing type, goes to
            // joining an organization, so any non-empty argument map is answered with success.
            if ("1".equals(returnMap.get("type"))) {
               CoreApiUtil.joinPlatform(webView.getContext(),null,0);
            } else {
                CoreApiUtil.joinOrganize(webView.getContext());
            }
            callback.applySuccess();
        }
    }

    /**
     * 方法描述-分享到微信
     */
    public static void shareToApps(IQuickFragment quickFragment, WebView webView, JSONObject dataJo, Callback callback) {
        // The installed-app check runs before the arguments are parsed, so a device without the
        // app fails with a toast even when the arguments are bad.
        if (webView.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
            ToastUtil.showToast("您的手机尚未安装微信");
            callback.applyFail("您的手机尚未安装微信");
        } else {
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            Map<String, String> returnMap = new Gson().fromJson(String.valueOf(dataJo), type);
            if (null == returnMap || 0 == returnMap.size()) {
                callback.applyFail("参数为空");
            } else {
                String type1 = returnMap.get("type");
                String channel = returnMap.get("channel");
                String title = "";
                String imageUrl = "";
                String content = "";
                String url = "";
                if (ContextUtil.isEmptyString(type1) || ContextUtil.isEmptyString(channel)) {
                    callback.applyFail("分享信息异常");
                } else {
                    // type "1" shares an image (imageUrl and title), "2" a link card (title,
                    // imageUrl, content and url) and "3" text (title and content). Each failure
                    // returns early so that applySuccess below is not also sent.
                    if ("1".equals(type1)) {
                        imageUrl = returnMap.get("imageUrl");
                        title = returnMap.get("title");
                        if (ContextUtil.isEmptyString(imageUrl) || ContextUtil.isEmptyString(title)) {
                            callback.applyFail("分享信息异常");
                            return;
                        }
                        CoreApiUtil.shareImageToWeChat(channel, title, imageUrl);
                    }else if ("2".equals(type1)) {
                        title = returnMap.get("title");
                        imageUrl = returnMap.get("imageUrl");
                        content = returnMap.get("content");
                        url = returnMap.get("url");
                        if (ContextUtil.isEmptyString(imageUrl) || ContextUtil.isEmptyString(title) || ContextUtil.isEmptyString(content) || ContextUtil.isEmptyString(url)) {
                            callback.applyFail("分享信息异常");
                            return;
                        }
                        CoreApiUtil.shareUrlCardToWeChat(channel, title, imageUrl, content, url);
                    }else if ("3".equals(type1)) {
                        title = returnMap.get("title");
                        content = returnMap.get("content");
                        if (ContextUtil.isEmptyString(title) || ContextUtil.isEmptyString(content)) {
                            callback.applyFail("分享信息异常");
                            return;
                        }
                        CoreApiUtil.shareTextToWeChat(channel, title, content);
                    } else {
                        callback.applyFail("分享信息异常");
                        return;
                    }
                    // Reached only after one of the three share calls was made.
                    callback.applySuccess();
                }
            }
        }
    }
}
