/*
 * Dialog-style fragment that shows one micro-app web page inside APIMainActivity or
 * APIMoreActivity. On view creation it takes the host's InitPagerControl and reads the QuickBean
 * from its arguments. It shows the title bar only for pageStyle 1, builds a WebloaderControl
 * around the web view, registers itself for error-page reload clicks and starts loading.
 * Lifecycle, activity results and button clicks are forwarded to that WebloaderControl or used to
 * navigate the web view's history.
 */
package view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bean.QuickBean;

import com.gyf.immersionbar.ImmersionBar;

import control.InitPagerControl;
import control.WebViewTopViewControl;
import control.WebloaderControl;

import mellelin.R;

import interfaces.APIErrorPageInterface;
import interfaces.WebViewTopBarInterface;
import interfaces.XuNiActivityInterface;

import util.ApiActivityGatherUtil;

import view.webview.APIWebView;

/**
 * 描述：这是一个地址打开页面的交易fragment <br>
 */
public class APIMainFragment extends DialogFragment implements IQuickFragment,
        XuNiActivityInterface.TitleBarOnClick,
        APIErrorPageInterface.ErrorPageOnClick,
        WebViewTopBarInterface.TitleBarOnClick{



    /**
     * The host is cast to one of two activity classes to reach its public pageControl.
     */
    private Activity parentActivity;
    private APIWebView wv;
    //微应用的配置
    private QuickBean bean;
    /**
     * The host's page control, reused rather than created here, so the title bar and error page
     * this fragment registers live on the host's control.
     */
    private InitPagerControl initPagerControl;

    @Override
    public void setQuickBean(QuickBean bean){
        this.bean = bean;
    }

    @Override
    public QuickBean getQuickBean(){
        return bean;
    }

    /**
     * 核心动作控制类
     */
    private WebloaderControl control;
    private LinearLayout titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any host other than APIMainActivity is cast to APIMoreActivity, so these two are the
        // only supported hosts.
        if(inflater.getContext() instanceof  APIMainActivity){
            parentActivity = (APIMainActivity) inflater.getContext();
            initPagerControl = (InitPagerControl) (((APIMainActivity) parentActivity).pageControl);
        }else{
            parentActivity = (APIMoreActivity) inflater.getContext();
            initPagerControl = (InitPagerControl) (((APIMoreActivity) parentActivity).pageControl);
        }
        View contentView = inflater.inflate(R.layout.api_main_fragment, null);

        titleView = (LinearLayout) contentView.findViewById(R.id.layout_title_btn);
        // Arguments must hold a "bean" entry; APIMainActivity passes its intent extras, which
        // carry that key.
        bean = (QuickBean) getArguments().getSerializable("bean");
        // Must follow the titleView lookup and the bean read, since it toggles that view based on
        // the bean.
        setTopTitleViewVisibleOrGone();

        wv = (APIWebView) contentView.findViewById(R.id.api_web_view);
        // Pushes content below the status bar, which the host makes transparent.
        contentView.setPadding(0, ImmersionBar.getStatusBarHeight(parentActivity),0,0);

        FrameLayout full_screen_container = (FrameLayout)contentView.findViewById(R.id.full_screen_container);
        control = new WebloaderControl(this, bean, wv,full_screen_container);

        // Registering here routes the host's error-page reload button to errorViewReloadButton.
        initPagerControl.setErrorPageOnClick(this);

        // Loading starts only after the control and error handler are wired up.
        control.loadPage();

        return contentView;
    }

    @Override
    public void setTopTitleViewVisibleOrGone(){
        if(bean!=null) {
            // Only pageStyle 1 gets the in-page title bar; its controller is registered on the
            // page control so hideOrShowCloseBtn can reach it later.
            if (bean.pageStyle == 1) {
                titleView.setVisibility(View.VISIBLE);
                WebViewTopViewControl webViewTopViewControl = new WebViewTopViewControl(titleView, this);


                initPagerControl.setWebViewTopBarInterface(webViewTopViewControl);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public InitPagerControl getPageControl() {
        return initPagerControl;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // control is null until the view has been created, so results and lifecycle calls before
        // that are dropped.
        if(control!=null){
            control.onResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(control!=null){
            control.onResume();
        }
        // Paired with the removal in onStop, so only started fragments stay in the running set.
        ApiActivityGatherUtil.getInstance().addRunFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(control!=null){
            control.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ApiActivityGatherUtil.getInstance().removeRunFragment(this);
    }
    @Override
    public void onDestroyView() {
        // The web control is torn down before the view hierarchy goes away.
        if(control!=null){
            control.onDestroy();
        }
        super.onDestroyView();
    }



    @Override
    public void errorViewReloadButton(){
        if(control!=null){
            control.reLoadPage();
        }
    }

    @Override
    public void onXuNiBackButton() {
        // A page-registered "OnClickNbBack" handler takes over the button; otherwise the control
        // steps back one page with false.
        if(control.autoCallbackEvent.isRegist("OnClickNbBack")){
            control.autoCallbackEvent.onClickNbBack();
        }else{
            control.loadLastPage(false);
        }
    }

    @Override
    public void onWebViewBackButton() {
        // Walks back through web history first and closes the host only when no earlier page
        // remains.
        if(wv.canGoBack()){
            wv.goBack();
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void onWebViewCloseButton() {
        getActivity().finish();
    }

    @Override
    public void hideOrShowCloseBtn() {
        // The close button shows only while the web view has history; this needs the top bar
        // registered for pageStyle 1.
        initPagerControl.getWebViewTopBarInterface().hideOrShowCloseBtn(wv.canGoBack()?View.VISIBLE:View.GONE);
    }
}
