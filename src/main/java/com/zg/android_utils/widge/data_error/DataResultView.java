package com.zg.android_utils.widge.data_error;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网络错误或者  无数据时展示这个界面
 */
public class DataResultView extends FrameLayout {

    public DataResultView(Context context) {
        super(context);
        initView();
    }

    /**
     * Unlike the single-argument constructor, the XML constructors do not call initView.
     */
    public DataResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 没有错误码
     *
     * @param errorType
     */
    public void setErrorType(DataErrorTypeEnum errorType) {
        // -1 and "" stand for no error code and no message.
        setErrorType(errorType, -1, "");
    }

    /**
     * 设置错误
     *
     * @param errorType
     * @param errorCode // 错误代码 如果错误代码<0则表示没有 ，将不会显示
     */
    public void setErrorType(DataErrorTypeEnum errorType, int errorCode) {
        setErrorType(errorType, errorCode,"");
    }

    /**
     * 设置错误 文案需要手动设置
     * @param type  设置的类型
     * @param errorCode  错误代码  <0 的话不显示
     * @param errorMessage 错误文字
     */
    public void setErrorType(DataErrorTypeEnum type, int errorCode, String errorMessage) {
        // Only makes the view visible; type, code and message are not read here.
        setVisibility(VISIBLE);
    }

    /**
     * 设置错误 文案需要手动设置
     * @param type  设置的类型
     * @param errorCode  错误代码  <0 的话不显示
     * @param errorMessage 错误文字
     */
    public void setErrorType(DataErrorTypeEnum type, int errorCode, int errorMessage) {
        // errorMessage is a string resource id. An unknown id makes getString throw
        // Resources.NotFoundException.
        setErrorType(type, errorCode, getResources().getString(errorMessage));
    }

    private void initView() {
    }

    /**
     * 实现刷新操作 重新加载数据的回调
     */
    public interface RefreshClick {
        void refresh();
    }

    private RefreshClick refreshClick;

    public void setRefreshClick(RefreshClick refreshClick){
        this.refreshClick = refreshClick;
    }

}
