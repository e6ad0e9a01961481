package interfaces;

/**
 * 类描述：监听webview滚动
 */
public interface IWebviewScrollChanged {
    /**
     *
     * @param l    控件在X轴上的位置
     * @param t    控件在Y轴上的位置
     * @param oldl 之前在X轴上的位置
     * @param oldt 之前在Y轴上的位置
     */
    void onScroll(int l, int t, int oldl, int oldt);
}
