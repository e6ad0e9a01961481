/*
 * Accessors a QuickBean page fragment exposes: page control, web loader control, web view, the
 * bean itself and a title-bar toggle.
 */
package view;

import bean.QuickBean;

import control.InitPagerControl;
import control.WebloaderControl;

import view.webview.APIWebView;

public interface IQuickFragment {
    InitPagerControl getPageControl();

    WebloaderControl getWebloaderControl();

    APIWebView getQuickWebView();

    void setQuickBean(QuickBean quickBean);

    QuickBean getQuickBean();

    void setTopTitleViewVisibleOrGone();
}
