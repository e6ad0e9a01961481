// Stand-in for XRecyclerView: the load-more footer row (loading, done, or nothing more to load).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadingMoreFooter extends TextView {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                // Only text is shown here. XRecyclerView's footer also shows a progress indicator
                // while it loads.
                setText("正在加载...");
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                setText("没有更多了");
                setVisibility(VISIBLE);
                break;
            default:
                setText("");
                setVisibility(GONE);
                break;
        }
        // A hidden footer keeps no height, since the list lays out gone rows too.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getVisibility() == VISIBLE ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        setLayoutParams(params);
    }
}
