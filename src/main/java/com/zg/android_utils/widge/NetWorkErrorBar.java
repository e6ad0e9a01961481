/*
 * Error bar that inflates its own layout in every constructor and shows a status message with a
 * settable left image. A right icon, when shown, reports taps to an optional listener.
 * setNetWorkErrorInfo sets both the text and whether that icon is visible.
 */
package com.zg.android_utils.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zg.basis_function_api.R;

/**
 * 检测网络的控件
 */
public class NetWorkErrorBar extends RelativeLayout {

    private ImageView mIvRight;
    private TextView mTvStateInfo;
    private ImageView mIvLeft;

    public NetWorkErrorBar(Context context) {
        super(context);
        initView(context);
    }

    public NetWorkErrorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetWorkErrorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views to this bar, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_net_work_error, this);
        mIvRight = (ImageView) findViewById(R.id.iv_error_right);
        mTvStateInfo = (TextView) findViewById(R.id.iv_error_info);
        mIvLeft = (ImageView) findViewById(R.id.iv_error_left);
        initEvent();
    }

    /**
     * The listener is read at click time, so setting it after construction still takes effect;
     * with none set, a tap does nothing.
     */
    private void initEvent() {
        mIvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新网络
                if (onNetWorkErrorClickListener != null) {
                    onNetWorkErrorClickListener.onNetWorkErrorClick();
                }
            }
        });
    }

    public void setNetWorkErrorInfo(String info, boolean isFresh) {
        if (mTvStateInfo != null) {
            mTvStateInfo.setText(info);
        }
        // isFresh decides whether the refresh icon shows. GONE also frees the space the icon took
        // in the layout.
        if (isFresh) {
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
        }
    }

    //回调
    public interface OnNetWorkErrorClickListener {
        void onNetWorkErrorClick();
    }

    private OnNetWorkErrorClickListener onNetWorkErrorClickListener;

    public void setOnNetWorkErrorClickListener(OnNetWorkErrorClickListener onNetWorkErrorClickListener) {
        this.onNetWorkErrorClickListener = onNetWorkErrorClickListener;
    }

    public void setLeftImage(int resId) {
        if (mIvLeft != null) {
            mIvLeft.setImageResource(resId);
        }
    }
}
