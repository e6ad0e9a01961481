/*
 * A loading indicator that inflates view_x5_loading into itself and exposes one setter that
 * updates both the progress bar and its text label.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class X5WebViewProgress extends LinearLayout {

    private TextView mTvProgressInfo;
    private ProgressBar mProgress;
    private Context context;

    public X5WebViewProgress(Context context)
    {
        super(context);
        initView(context);
    }

    public X5WebViewProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public X5WebViewProgress(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors go through here; inflating with this as the root attaches the
     * layout's children to this LinearLayout.
     */
    private void initView(Context context)
    {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_x5_loading, this);
        mProgress = (ProgressBar) findViewById(R.id.progress_bar);
        mTvProgressInfo = (TextView) findViewById(R.id.tv_progress);
    }

    public void setX5LoadingProgress(int pro,String text){
        // The animated setProgress overload exists only from API 24 (N); older devices use the
        // plain call, and the label is set either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProgress.setProgress(pro, true);
            mTvProgressInfo.setText(text);
        } else {
            mProgress.setProgress(pro);
            mTvProgressInfo.setText(text);
        }
    }

}
