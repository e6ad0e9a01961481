package interfaces;

import android.view.View;

/**
 * 错误页面接口
 */
public interface APIErrorPageInterface {

    /**
     * ErrorPage 回调接口
     */
    interface ErrorPageOnClick {

        /**
         * ErrorPage 重新加载按钮的点击回调接口
         */
        void errorViewReloadButton();
    }

    /**
     * 获取根控件
     *
     * @return
     */
    View getRootView();

    /**
     * 显示当前的错误界面,并带有一个错误信息
     *
     * @param infoResId 错误信息的资源id
     */
    void showErrorView(int infoResId);

    /**
     * 显示当前的错误界面,并带有一个错误信息
     *
     * @param infoResId 错误信息的资源id
     * @param level     错误级别
     */
    void showErrorView(int infoResId, String level);

    /**
     * 显示当前的错误界面,并带有一个错误信息
     *
     * @param errorInfo
     */
    void setErrorDescription(String errorInfo);

    /**
     * 隐藏错误界面
     */
    void hideErrorView();

    /**
     * openSuccess 事件的响应 ，当ErrorView显示的时候进行隐藏
     */
    void openSuccess();
}
