package interfaces;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import view.IQuickFragment;

/**
 * What the WebView clients of a micro-app page hand on to the page's loader: load progress and
 * errors, titles, visited addresses, file choosing and the bridge state.
 */
public interface LoadPageInterface {

    /**
     * The page's fragment, the receiver of bridge calls.
     */
    IQuickFragment getFragment();

    /**
     * Handles file inputs of the page.
     */
    MediaChooseInterface getFileChooser();

    /**
     * True once the page has passed auth.config.
     */
    boolean hasConfig();

    WebResourceResponse shouldInterceptRequest(WebView webView, String url);

    /**
     * The page moves on to url.
     */
    void forwardUrl(WebView webView, String url);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onProgressChanged(WebView webView, int progress);

    void onReceivedTitle(String url, String title);

    void onReceivedError(WebView webView, boolean isForMainFrame, String failingUrl, int errorCode, String description);

    void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);
}
