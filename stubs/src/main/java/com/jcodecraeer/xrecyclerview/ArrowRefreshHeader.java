// Stand-in for XRecyclerView: the pull-to-refresh header row; it grows with the pull and shows the refresh state and, optionally, the last refresh time.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final TextView mStatusText;
    private final TextView mTimeText;
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;
    private long mLastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mStatusText = new TextView(context);
        mStatusText.setTextColor(0xFF666666);
        mTimeText = new TextView(context);
        mTimeText.setTextColor(0xFF999999);
        mTimeText.setVisibility(GONE);
        addView(mStatusText);
        addView(mTimeText);
        mMeasuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        mTimeText.setVisibility(show ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusText.setText("正在刷新...");
                setVisibleHeight(mMeasuredHeight);
                break;
            case STATE_DONE:
                mStatusText.setText("刷新完成");
                break;
            default:
                mStatusText.setText("下拉刷新");
                break;
        }
        mTimeText.setText(mLastRefreshTime == 0 ? "" : "上次更新时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(mLastRefreshTime)));
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params == null ? 0 : params.height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The height changes at once. XRecyclerView's header animates to the new height instead,
        // and it also shows an arrow and a progress indicator that this stub lacks.
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    /** Follows the finger while the list is pulled down past its top. */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On finger up: starts refreshing if pulled far enough (returns true), else springs back. */
    boolean releaseAction() {
        boolean refreshing = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        setVisibleHeight(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refreshing;
    }

    void refreshComplete() {
        mLastRefreshTime = System.currentTimeMillis();
        // STATE_NORMAL replaces STATE_DONE straight away, so the done text never shows.
        // XRecyclerView keeps the done state on screen for a short delay before it resets.
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
