/*
 * Sets up the shared page frame around a root view the host supplies. The constructor stacks an
 * error view and then a hidden progress bar into the pager view, and the remaining methods route
 * page requests to those views, to a lazily created progress dialog and to an optional top bar.
 * The activity field decides the hosting mode: when it is null, activity and context come from the
 * fragment and isFragment reports true. onDestroy should run before the host goes away so the
 * dialog is dismissed.
 */
package control;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import interfaces.APIErrorPageInterface;
import interfaces.InitPagerInterface;
import interfaces.WebViewTopBarInterface;
import interfaces.XuNiActivityInterface;

import mellelin.R;

import view.APILoadProgressDialog;
import view.webview.APIWebViewProgress;

/**
 * The frame of a micro-app page, hosted by an activity (APIMainActivity, APIMoreActivity) or by a
 * fragment alone (APIWebViewEmbedFragment). rootView is the inflated api_basis_view; the load
 * progress view and the error view are laid over its R.id.base_content.
 */
public class InitPagerControl implements InitPagerInterface {

    /**
     * Null for fragment-only pages; the getters then fall back to the fragment.
     */
    private final Activity activity;
    private final Fragment fragment;
    private final View rootView;
    /**
     * Kept only as the fallback top-bar title when the page reports an empty one.
     */
    private final String title;
    private final XuNiActivityInterface.TitleBarOnClick titleBarOnClick;
    private final APIWebViewProgress progressBar;
    private final APIPageErrorStatusControl errorPage;
    /**
     * Stays null until setWebViewTopBarInterface is called; title updates before then are dropped.
     */
    private WebViewTopBarInterface webViewTopBarInterface;
    private APILoadProgressDialog loadProgressDialog;

    /**
     * A page hosted by activity, whose content is fragment.
     */
    public InitPagerControl(Activity activity, Fragment fragment, View rootView, String title,
                            XuNiActivityInterface.TitleBarOnClick titleBarOnClick) {
        // No reload callback here; activity hosts attach one later through setErrorPageOnClick.
        this(activity, fragment, rootView, title, titleBarOnClick, null);
    }

    /**
     * A page that lives in fragment alone; errorPageOnClick reloads it.
     */
    public InitPagerControl(Fragment fragment, View rootView, String title,
                            XuNiActivityInterface.TitleBarOnClick titleBarOnClick,
                            APIErrorPageInterface.ErrorPageOnClick errorPageOnClick) {
        this(null, fragment, rootView, title, titleBarOnClick, errorPageOnClick);
    }

    private InitPagerControl(Activity activity, Fragment fragment, View rootView, String title,
                             XuNiActivityInterface.TitleBarOnClick titleBarOnClick,
                             APIErrorPageInterface.ErrorPageOnClick errorPageOnClick) {
        this.activity = activity;
        this.fragment = fragment;
        this.rootView = rootView;
        this.title = title;
        this.titleBarOnClick = titleBarOnClick;
        Context context = rootView.getContext();
        // rootView must already be assigned above, since getPagerView reads it; the content view
        // must be a ViewGroup or this cast throws.
        ViewGroup container = (ViewGroup) getPagerView();

        errorPage = new APIPageErrorStatusControl(context);
        errorPage.setErrorPageOnClick(errorPageOnClick);
        // FrameLayout.LayoutParams extend MarginLayoutParams, which
        // APIPageErrorStatusControl.showErrorView relies on when it casts them to set its top
        // margin below a visible title bar.
        container.addView(errorPage.getRootView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the error view so it draws above it, until showErrorView calls bringToFront
        // on the error view.
        progressBar = new APIWebViewProgress(context);
        progressBar.setVisibility(View.GONE);
        container.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Activity getActivity() {
        // fragment.getActivity() may be null once the fragment is detached, which closePagerView
        // checks for.
        return activity != null ? activity : fragment.getActivity();
    }

    @Override
    public Context getContext() {
        return activity != null ? activity : fragment.getContext();
    }

    /**
     * R.id.base_content of the root view, or the root view itself when it has none.
     */
    @Override
    public View getPagerView() {
        // findViewById searches rootView itself and all its descendants.
        View content = rootView.findViewById(R.id.base_content);
        return content != null ? content : rootView;
    }

    @Override
    public View findViewById(int viewId) {
        return rootView.findViewById(viewId);
    }

    @Override
    public XuNiActivityInterface.TitleBarOnClick getTitleBarOnClick() {
        return titleBarOnClick;
    }

    /**
     * The load progress view (an APIWebViewProgress).
     */
    @Override
    public View getProgressBar() {
        return progressBar;
    }

    @Override
    public void showDialogCircleProgress(String msg) {
        if (loadProgressDialog == null) {
            loadProgressDialog = new APILoadProgressDialog(getContext());
        }
        // Repeated calls while the dialog is showing only replace its message; null shows an empty
        // one.
        loadProgressDialog.setMessage(msg == null ? "" : msg);
        if (!loadProgressDialog.isShowing()) {
            loadProgressDialog.show();
        }
    }

    @Override
    public void hideDialogCircleProgress() {
        if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
            loadProgressDialog.dismiss();
        }
    }

    /**
     * Shows domainTitle in the page's own top bar, when it has one; an empty title falls back to
     * the name the page was opened with.
     */
    @Override
    public void setWebViewTopTitleName(String domainTitle) {
        if (webViewTopBarInterface != null) {
            // For example, with a page opened with title "Notes" and given "" or null, the bar
            // shows "Notes".
            webViewTopBarInterface.setWebViewTitleName(domainTitle == null || domainTitle.length() == 0 ? title : domainTitle);
        }
    }

    /**
     * newProgress 0..100 on the progress view.
     */
    @Override
    public void initProgress(int newProgress) {
        // The value is passed on unchecked; 42 becomes progress 42 with label "42%".
        progressBar.setAPILoadingProgress(newProgress, newProgress + "%");
    }

    /**
     * Closes the page's activity; code is the reason the page gives.
     */
    @Override
    public void closePagerView(int code) {
        // For a fragment-only page this finishes the fragment's activity; nothing happens when
        // none is attached.
        Activity host = getActivity();
        if (host != null) {
            host.finish();
        }
    }

    @Override
    public boolean isFragment() {
        return activity == null;
    }

    @Override
    public void onDestroy() {
        hideDialogCircleProgress();
        // Dropping the reference makes the next showDialogCircleProgress build a fresh dialog from
        // the current context.
        loadProgressDialog = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void showErrorPage(int code) {
        // The ERROR_* codes map to fixed messages; any other code is shown as a string resource
        // id.
        errorPage.showErrorView(code);
    }

    @Override
    public APIErrorPageInterface getErrorPage() {
        return errorPage;
    }

    public void setErrorPageOnClick(APIErrorPageInterface.ErrorPageOnClick errorPageOnClick) {
        errorPage.setErrorPageOnClick(errorPageOnClick);
    }

    public APIErrorPageInterface.ErrorPageOnClick getErrorPageOnClick() {
        return errorPage.getErrorPageOnClick();
    }

    public WebViewTopBarInterface getWebViewTopBarInterface() {
        return webViewTopBarInterface;
    }

    public void setWebViewTopBarInterface(WebViewTopBarInterface webViewTopBarInterface) {
        this.webViewTopBarInterface = webViewTopBarInterface;
    }
}
