/*
 * Contract for the title bar shown above a web page. It exposes its views through ViewHolder,
 * toggles the close button and sets the title, while TitleBarOnClick reports back-button and
 * close-button presses.
 */
package interfaces;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * WebView上显示
 *
 */
public interface WebViewTopBarInterface {

    /**
     * 获取ViewHolder
     *
     * @return
     */
    ViewHolder getViewHolder();

    /**
     * @param tag
     */
    void hideOrShowCloseBtn(int tag);

    interface TitleBarOnClick {

        /**
         * 按下返回键时候的回调<br>
         * 这会消费到按下返回键时候的事件
         */
        void onWebViewBackButton();

        /**
         * 点击关闭按钮的回调
         */
        void onWebViewCloseButton();

        /**
         * 状态栏点击，判断是否是刊登状态还是刊登后状态
         */
        void hideOrShowCloseBtn();

    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        /**
         * Filled in by the implementation; the fields stay null until it assigns its views.
         */
        public RelativeLayout btnClose;
        public RelativeLayout btnBack;

        public TextView titleName;


    }

    /**
     * 设置webViewTitleName
     *
     * @param titleName
     */
    void setWebViewTitleName(String titleName);

}
