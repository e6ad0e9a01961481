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
     * @param acceptType
     */
    void showFileChooser(ValueCallback valueCallback, String acceptType);

    /**
     * @param valueCallback
     * @param acceptType
     * @param capture
     */
    void showFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);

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
