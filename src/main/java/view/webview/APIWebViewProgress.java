/*
 * Compound progress widget: every constructor inflates api_loading_progress_view into this
 * LinearLayout and caches its progress bar and text label. setAPILoadingProgress then updates both
 * together.
 */
package view.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import mellelin.R;

public class APIWebViewProgress extends LinearLayout {
    private ProgressBar mProgress;
    private TextView mTvProgressInfo;
    private Context context;

    public APIWebViewProgress(Context context) {
        super(context);
        initView(context);
    }

    public APIWebViewProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public APIWebViewProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.api_loading_progress_view, this);
        mProgress = findViewById(R.id.progress_bar);
        mTvProgressInfo = findViewById(R.id.tv_progress);
    }

    public void setAPILoadingProgress(int progress, String txt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The animated setProgress(int, boolean) exists only from API 24, so older devices
            // jump straight to the new value.
            mProgress.setProgress(progress, true);
        } else {
            mProgress.setProgress(progress);
        }
        mTvProgressInfo.setText(txt);
    }

}
