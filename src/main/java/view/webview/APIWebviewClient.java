/*
 * Forwards X5 WebViewClient events to a LoadPageInterface given at construction, which decides
 * request interception, URL forwarding, page lifecycle handling and SSL handling. The paired
 * interception overloads are split by API level, so at any level only one of them consults
 * loadPage. All error callbacks funnel into one onReceivedError signature taking a main-frame
 * flag, URL, code and description.
 */
package view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import interfaces.LoadPageInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class APIWebviewClient extends WebViewClient {
    private LoadPageInterface loadPage;
    public APIWebviewClient(LoadPageInterface loadPage){
        this.loadPage = loadPage;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Below API 21 this overload is the one that asks loadPage. From 21 on it defers to super,
        // because the request-based overload asks instead.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            return super.shouldInterceptRequest(webView, url);
        }else {
            return loadPage.shouldInterceptRequest(webView, url);
        }
    }

    /**
     * Api21后：第一步
     * @param webView
     * @param webResourceRequest
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse response = null;
        // From API 21, loadPage decides by URL string. A null answer, or any call below 21 where
        // response stays null, falls through to super for normal loading.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            response = loadPage.shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
        }
        if(response==null){
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }else {
            return response;
        }
    }

    /**
     * Api24之前：第一步
     * @param webView
     * @param url
     * @return
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every URL passed here is reported through forwardUrl, but the return value is super's,
        // so this method itself does not block the load.
        loadPage.forwardUrl(webView, url);
        return super.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Api24之后：第一步
     * @param webView
     * @param webResourceRequest
     * @return
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // From API 24 only redirects are forwarded: a link to A that redirects to B yields
        // forwardUrl(B), while ordinary link taps are not forwarded here. Below 24 this overload
        // forwards nothing.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            String overridingUrl = webResourceRequest.getUrl().toString();
            if (webResourceRequest.isRedirect()) {
                loadPage.forwardUrl(webView, overridingUrl);
            }
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    /**
     * 第二步
     * @param view
     * @param url
     * @param favicon
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Base handling runs before loadPage sees the event; onPageFinished keeps the same order.
        super.onPageStarted(view, url, favicon);
        loadPage.onPageStarted(view, url, favicon);
    }

    private String getJs(Context context) {

        String js = "";
        try {
            InputStream inStream = context.getAssets().open("loading-state.js");
            byte buffer[] = new byte[1024];
            int byteCount = 0;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((byteCount = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, byteCount);
            }
            inStream.close();
            outStream.close();
            js = outStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return js;
    }

    /**
     * 第三步
     * @param webView
     * @param url
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        loadPage.onPageFinished(webView, url);
    }

    /**
     * 第三步
     * @param webView
     * @param webResourceRequest
     * @param webResourceError
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // This is the only error path that passes the real isForMainFrame value; the CharSequence
        // description is converted to a String.
        loadPage.onReceivedError(webView, webResourceRequest.isForMainFrame(), webResourceRequest.getUrl().toString(), webResourceError.getErrorCode(), webResourceError.getDescription().toString());
    }

    /**
     * 第三步
     * @param webView
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // The legacy callback has no request object, so the main-frame flag is always false here.
        loadPage.onReceivedError(webView, false, failingUrl, errorCode, description);
    }

    /**
     * 第三步
     * @param webView
     * @param webResourceRequest
     * @param webResourceResponse
     */
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // The HTTP status stands in for the error code and the reason phrase for the description,
        // so a 404 response arrives as code 404. The main-frame flag is false regardless of the
        // request.
        loadPage.onReceivedError(webView, false, webResourceRequest.getUrl().toString(), webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase());
    }

    /**
     * 第三步
     * @param webView
     * @param sslErrorHandler
     * @param sslError
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Super is not called; whether the load proceeds or is cancelled rests with loadPage,
        // which receives the handler.
        loadPage.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    /**
     * 有意留空，不调用super，不更新访问历史
     *
     * @param webView
     * @param url
     * @param isReload
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
    }
}
