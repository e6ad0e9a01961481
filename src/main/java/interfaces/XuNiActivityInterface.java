/*
 * Contract for the title bar of a page hosted in place of a real Activity. It exposes its views
 * via ViewHolder, sets the title, and shows or hides parts by tag.
 */
package interfaces;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 虚拟化Activity的接口
 */
public interface XuNiActivityInterface {

    /**
     * InitPagerInterface.getTitleBarOnClick hands out this listener for back presses.
     */
    interface TitleBarOnClick {

        /**
         * 按下返回键时候的回调<br>
         * 这会消费到按下返回键时候的事件
         */
        void onXuNiBackButton();

    }

    ViewHolder getViewHolder();

    class ViewHolder {
        public RelativeLayout btnClose;
        public RelativeLayout btnBack;
        public TextView titleName;
        public View bottomLine;

        public LinearLayout titleRootView;
    }

    /**
     * 设置VirtualActivity Title
     *
     * @param titleName
     */
    void setXuNiActivityTitleName(String titleName);

    /**
     * 对titleBar进行显示等
     *
     * @param tag
     */
    void hideOrShowView(int tag);
}
