package interfaces;

import android.content.Intent;
import android.net.Uri;

import bean.UploadMediaBean;

import bridge.Callback;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 媒体选择接口
 */
public interface MediaChooseInterface {
    /**
     * 媒体选择
     *
     * @param mWebView
     * @param filePathCallback
     * @param fileChooserParams
     */
    void showFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * @param valueCallback
     * @param s
     */
    void showFileChooser(ValueCallback valueCallback, String s);

    /**
     * @param valueCallback
     * @param s
     * @param s1
     */
    void showFileChooser(ValueCallback<Uri> valueCallback, String s, String s1);

    /**
     * 把媒体选择的结果分发到Activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onChooseFileResult(int requestCode, int resultCode, Intent data);

    /**
     * @param bean
     * @param callback
     */
    void uploadMediaChooser(UploadMediaBean bean, Callback callback);
}
