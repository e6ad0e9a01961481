package control;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import interfaces.APIErrorPageInterface;
import interfaces.LoadPageInterface;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import util.DeviceUtil;
import util.StringUtils;

import view.IQuickFragment;
import view.webview.APIWebView;

/**
 * Loading state of one micro-app page: the progress view (with a timer that moves it on while the
 * first response is awaited), the error view, the addresses visited (for the native back button)
 * and whether the page has passed auth.config.
 */
public class PageLoad implements LoadPageInterface {

    /** The timed progress stops here; the real progress or the end of the load takes it on. */
    private static final int TIMED_PROGRESS_LIMIT = 90;

    private final IQuickFragment quickFragment;
    private MediaChooser fileChooser;
    private final List<String> historyUrl = new ArrayList<>();
    private boolean hasConfig;
    private Subscription loadingSubscription;
    private int progress;
    private boolean progressHeldByPage;
    private boolean loadError;

    public PageLoad(IQuickFragment quickFragment) {
        this.quickFragment = quickFragment;
    }

    @Override
    public IQuickFragment getFragment() {
        return quickFragment;
    }

    @Override
    public MediaChooser getFileChooser() {
        if (fileChooser == null) {
            fileChooser = new MediaChooser(quickFragment);
        }
        return fileChooser;
    }

    @Override
    public boolean hasConfig() {
        return hasConfig;
    }

    public void setHasConfig(boolean hasConfig) {
        this.hasConfig = hasConfig;
    }

    /**
     * The addresses the page went through, oldest first; the last one is the page shown.
     * WebloaderControl.loadLastPage takes entries off the end.
     */
    public List<String> getHistoryUrl() {
        return historyUrl;
    }

    /**
     * Stops the progress timer.
     */
    public void cancelSubscription() {
        if (loadingSubscription != null && !loadingSubscription.isUnsubscribed()) {
            loadingSubscription.unsubscribe();
        }
        loadingSubscription = null;
    }

    /**
     * Shows the progress view at 0 and moves it on every 200 ms towards 90% until the page
     * reports progress or ends loading.
     */
    public void setLoadingSecond(APIWebView wv) {
        cancelSubscription();
        progress = 0;
        progressHeldByPage = false;
        showProgressView(0);
        loadingSubscription = Observable.interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (progress >= TIMED_PROGRESS_LIMIT) {
                            cancelSubscription();
                            return;
                        }
                        showProgressView(progress + Math.max(1, (TIMED_PROGRESS_LIMIT - progress) / 10));
                    }
                });
    }

    /**
     * The page itself asks for the progress view; it stays until the page hides it.
     */
    public void showLoadProgress() {
        progressHeldByPage = true;
        showProgressView(progress);
    }

    public void hideProgress(APIWebView wv) {
        cancelSubscription();
        progressHeldByPage = false;
        quickFragment.getPageControl().getProgressBar().setVisibility(View.GONE);
    }

    /**
     * Ends loading with the error view: no network, or else errorType 1 for a server failure
     * and 0 for a failed request.
     */
    public void hideProgressWhenError(APIWebView wv, boolean isNetworkError, int errorType) {
        hideProgress(wv);
        loadError = true;
        quickFragment.getPageControl().getErrorPage().showErrorView(isNetworkError
                ? APIPageErrorStatusControl.ERROR_NETWORK
                : errorType == 1 ? APIPageErrorStatusControl.ERROR_SERVICE : APIPageErrorStatusControl.ERROR_REQUEST);
    }

    private void showProgressView(int value) {
        progress = Math.min(100, value);
        View view = quickFragment.getPageControl().getProgressBar();
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        quickFragment.getPageControl().initProgress(progress);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return null;
    }

    @Override
    public void forwardUrl(WebView webView, String url) {
        addHistory(url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        loadError = false;
        // Each new document must pass auth.config again.
        hasConfig = false;
        addHistory(url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (!progressHeldByPage && webView instanceof APIWebView) {
            hideProgress((APIWebView) webView);
        }
        if (!loadError && !WebloaderControl.BLANK.equals(url)) {
            quickFragment.getPageControl().getErrorPage().openSuccess();
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress > progress && quickFragment.getPageControl().getProgressBar().getVisibility() == View.VISIBLE) {
            showProgressView(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(String url, String title) {
        // Pages without a <title> report their address instead.
        if (StringUtils.isEmpty(title) || title.equals(url) || title.startsWith("http")) {
            title = "";
        }
        quickFragment.getPageControl().setWebViewTopTitleName(title);
    }

    /**
     * Errors of the page itself (not of its images or scripts) replace it with the error view.
     */
    @Override
    public void onReceivedError(WebView webView, boolean isForMainFrame, String failingUrl, int errorCode, String description) {
        if (!isForMainFrame && (failingUrl == null || !failingUrl.equals(webView.getUrl()))) {
            return;
        }
        boolean isNetworkError = DeviceUtil.getNetWorkType(quickFragment.getPageControl().getContext()) == -1;
        hideProgressWhenError(webView instanceof APIWebView ? (APIWebView) webView : null, isNetworkError, 1);
        APIErrorPageInterface errorPage = quickFragment.getPageControl().getErrorPage();
        if (!isNetworkError && !StringUtils.isEmpty(description)) {
            errorPage.showErrorView(APIPageErrorStatusControl.ERROR_SERVICE, errorCode + " " + description);
        }
    }

    /**
     * A page with a bad certificate is not shown.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
        hideProgressWhenError(webView instanceof APIWebView ? (APIWebView) webView : null, false, 1);
    }

    private void addHistory(String url) {
        if (StringUtils.isEmpty(url) || WebloaderControl.BLANK.equals(url) || url.startsWith("javascript:")
                || url.startsWith("data:")) {
            return;
        }
        if (historyUrl.isEmpty() || !historyUrl.get(historyUrl.size() - 1).equals(url)) {
            historyUrl.add(url);
        }
    }
}
