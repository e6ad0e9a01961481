/*
 * A DialogFragment that embeds one web page for a QuickBean passed through newInstance arguments.
 * onCreateView inflates the base layout, puts api_main_fragment inside base_content, and builds an
 * InitPagerControl with a fixed title. initQuickBean then creates a WebloaderControl over the web
 * view and full-screen container and loads the page. Lifecycle calls and activity results are
 * forwarded to both controls, and onRefresh and the error-page reload button reload the page. The
 * isShowToWindow flag, together with the resumed state, decides when the bean is passed to
 * addPermanentRunFragment or removePermanentRunFragment.
 */
package view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import bean.QuickBean;


import control.InitPagerControl;
import control.WebloaderControl;

import mellelin.R;

import interfaces.APIErrorPageInterface;

import util.APIToastUtil;
import util.ApiActivityGatherUtil;
import util.WindowUtils;

import view.webview.APIWebView;

/**
 * 只允许单独使用的webView的fragment，如固定栏目的webview，支持栏目可刷新
 */
public class APIWebViewEmbedFragment extends DialogFragment implements IQuickFragment, APIErrorPageInterface.ErrorPageOnClick {
    public QuickBean bean;
    /**
     * Stays null when no bean was supplied; every caller checks for that.
     */
    private WebloaderControl control;
    private InitPagerControl pageControl;

    /**
     * Found in rootView only after api_main_fragment has been added under base_content.
     */
    private APIWebView wv;
    private FrameLayout fullScreenContainer;
    private ProgressBar pb;
    /**
     * Argument flag; getBoolean reads it as false when newInstance(QuickBean) left it out.
     */
    private static final String USER_DETAIL_KEY = "IS_USER_DETAIL";

    /**
     * Left empty; this fragment has no title bar to toggle.
     */
    @Override
    public void setTopTitleViewVisibleOrGone() {

    }

    /**
     * Sets no USER_DETAIL_KEY, so initView keeps the refresh button's default layout.
     */
    public static APIWebViewEmbedFragment newInstance(QuickBean quickBean) {

        APIWebViewEmbedFragment mFragment = new APIWebViewEmbedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", quickBean);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * With isUserDetail true, initView moves the error page's refresh button up.
     */
    public static APIWebViewEmbedFragment newInstance(QuickBean quickBean, boolean isUserDetail) {

        APIWebViewEmbedFragment mFragment = new APIWebViewEmbedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", quickBean);
        bundle.putBoolean(USER_DETAIL_KEY, isUserDetail);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.api_basis_view, null);
        FrameLayout container2 = (FrameLayout) rootView.findViewById(R.id.base_content);
        View v = inflater.inflate(R.layout.api_main_fragment, null);
        container2.addView(v);
        // Created before initQuickBean because initView reads the error page from it.
        pageControl = new InitPagerControl(this, rootView, "订阅", null, this);
        wv = (APIWebView) rootView.findViewById(R.id.api_web_view);
        fullScreenContainer = (FrameLayout) rootView.findViewById(R.id.full_screen_container);
        // Must follow the wv and fullScreenContainer lookups, since WebloaderControl is built from
        // them.
        initQuickBean();

        return rootView;
    }

    /**
     * A missing bean only shows a toast; the fragment stays without a control, so later lifecycle
     * and reload calls skip it.
     */
    public void initQuickBean() {
        if (getArguments() != null && getArguments().get("bean") != null) {
            bean = (QuickBean) getArguments().getSerializable("bean");
        }
        if (bean == null) {
            APIToastUtil.showToast(getString(R.string.status_data_error));
        } else {
            initView();
        }

    }

    private void initView() {
        control = new WebloaderControl(this, bean, wv, fullScreenContainer);
        if (getArguments().getBoolean(USER_DETAIL_KEY)) {
            //如果是个人详情页面的话需要额外给刷新按钮加个margin bottom不然就和FloatActionButton挨到一块了
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(WindowUtils.dp2px(128), WindowUtils.dp2px(45));
            mParams.setMargins(0, 0, 0, WindowUtils.dp2px(140));//4个数字分别为左上右下
            mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            View tvRefresh = pageControl.getErrorPage().getRootView().findViewById(R.id.tv_refresh);
            tvRefresh.setLayoutParams(mParams);
        }
        control.loadPage();

    }

    /**
     * Hands the new bean to the control before reloading; the fragment's own bean field is left
     * unchanged.
     */
    public void onRefresh(QuickBean quickBean) {
        if (control != null) {
            control.upDateQuickBean(quickBean);
            control.reLoadPage();
        }

    }

    @Override
    public InitPagerControl getPageControl() {
        return pageControl;
    }

    @Override
    public WebloaderControl getWebloaderControl() {
        return control;
    }

    @Override
    public APIWebView getQuickWebView() {
        return wv;
    }

    @Override
    public void setQuickBean(QuickBean quickBean) {
        bean = quickBean;
    }

    @Override
    public QuickBean getQuickBean() {
        return bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (control != null) {
            control.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageControl != null) {
            pageControl.onResume();
        }
        if (control != null) {
            control.onResume();
        }
        // Registers again on each resume while visible, pairing with the removal in onStop.
        if (isShowToWindow) {
            ApiActivityGatherUtil.getInstance().addPermanentRunFragment(bean);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (control != null) {
            control.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isShowToWindow) {
            ApiActivityGatherUtil.getInstance().removePermanentRunFragment(bean);
        }
    }

    /**
     * False until a hint method sets it, so nothing is registered before then.
     */
    private boolean isShowToWindow; //是否展示给用户

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShowToWindow = isVisibleToUser;
        // While not resumed only the flag is stored; onResume does the registration later.
        if (!isResumed()) {
            return;
        }
        if (isShowToWindow) {
            ApiActivityGatherUtil.getInstance().addPermanentRunFragment(bean);
        } else {
            ApiActivityGatherUtil.getInstance().removePermanentRunFragment(bean);
        }
    }

    /**
     * Same bookkeeping as setUserVisibleHint, but without calling the framework hint.
     */
    public void setVisibleHint(boolean isVisibleToUser) {
        isShowToWindow = isVisibleToUser;
        if (!isResumed()) return;
        if (isShowToWindow) {
            ApiActivityGatherUtil.getInstance().addPermanentRunFragment(bean);
        } else {
            ApiActivityGatherUtil.getInstance().removePermanentRunFragment(bean);
        }
    }

    @Override
    public void onDestroyView() {
        // Controls are released before super.onDestroyView tears down the views they hold.
        if (pageControl != null) {
            pageControl.onDestroy();
        }
        if (control != null) {
            control.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * 错误页面点击重新加载时
     */
    @Override
    public void errorViewReloadButton() {
        // Does nothing when no bean was supplied, since control was never created.
        if (control != null) {
            control.reLoadPage();
        }
    }
}
