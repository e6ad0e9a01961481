package interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 页面接口
 */
public interface APIPageInterface {
    /**
     * 设置字符串类型的Title
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * 显示圆形进度条
     */
    void showCircleProgress();

    /**
     * 显示指定文本的圆形进度条
     */
    void showCircleProgress(String msg);

    /**
     * 隐藏圆形进度条
     */
    void hideCircleProgress();

    /**
     * 设置呈现布局，如果存在就
     * 通过resID
     */
    void setLayout(int resID);

    /**
     * 通过传递R中的View生成呈现布局
     */
    void setLayout(View baseContent);

    /**
     * 获取呈现布局View
     *
     * @return
     */
    View getBaseContent();

    /**
     * 获取根控件
     *
     * @return
     */
    View getRootView();

    /**
     * 当前对象是Fragment
     *
     * @return
     */
    boolean isFragment();

    /**
     * 获取当前的Fragment
     *
     * @return
     */
    Object getFragment();

    /**
     * 获取当前的Activity
     *
     * @return
     */
    Activity getActivity();

    /**
     * 获取当前的上下文
     *
     * @return
     */
    Context getContext();

    /**
     * 开始
     */
    void initBaseView(View contentView);

    /**
     * 查找控件
     *
     * @param id 控件在父布局中的id
     * @return
     */
    View findViewById(int id);

    /**
     * 获取错误页
     *
     * @return
     */
    APIErrorPageInterface getErrorPage();

    /**
     * 获取 TitleView
     *
     * @return
     */
    XuNiActivityInterface getTitleBar();

    /**
     * resume 逻辑数据刷新用
     */
    void onResume();

    /**
     * destroyView用
     */
    void onDestroyFragmentView();

    /**
     * destroy用
     */
    void onDestroy();

    /**
     * Toast
     * @param msg
     */
    void toast(String msg);
}
