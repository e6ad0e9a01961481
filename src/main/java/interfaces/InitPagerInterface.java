package interfaces;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Host for a page that may live in either a Fragment or an Activity. isFragment tells callers
 * whether getFragment or getActivity is the one to use. Unlike APIPageInterface, getFragment here
 * returns the support-library Fragment type. closePagerView and showErrorPage both take an int
 * code supplied by the caller.
 */
public interface InitPagerInterface {

    /**
     * 获取根布局
     *
     * @return
     */
    View getRootView();

    /**
     * 获取Fragment对象,如果此对象为Fragment类型
     *
     * @return
     */
    Fragment getFragment();

    /**
     * 获取Activity对象，如果存在
     *
     * @return
     */
    Activity getActivity();

    /**
     * 当前放置的控件，一般为FrameLayout
     *
     * @return
     */
    View getPagerView();

    /**
     * findViewById
     *
     * @param viewId
     * @return
     */
    View findViewById(int viewId);

    /**
     * globalOnClick
     *
     * @return
     */
    XuNiActivityInterface.TitleBarOnClick getTitleBarOnClick();

    /**
     * ProgressBar
     *
     * @return
     */
    View getProgressBar();

    /**
     * 显示Dialog对话框
     */
    void showDialogCircleProgress(String msg);

    /**
     * 隐藏Dialog对话框
     */
    void hideDialogCircleProgress();

    /**
     * setWebViewTopTitleName
     *
     * @param domainTitle
     */
    void setWebViewTopTitleName(String domainTitle);

    /**
     * getContext
     *
     * @return
     */
    Context getContext();

    /**
     * initProgress
     *
     * @param newProgress
     */
    void initProgress(int newProgress);

    /**
     * 关闭页面
     *
     * @param code 关闭的错误处理
     */
    void closePagerView(int code);

    /**
     * 当前对象是否为Fragment类型
     *
     * @return
     */
    boolean isFragment();

    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * 如果是Activity
     */
    void onResume();

    /**
     * 显示错误页面
     * @param code
     */
    void showErrorPage(int code);

    /**
     * @return
     */
    APIErrorPageInterface getErrorPage();
}
