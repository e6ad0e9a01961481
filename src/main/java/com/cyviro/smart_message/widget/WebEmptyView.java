/*
 * Placeholder view for a web page that failed or has nothing to show, inflating view_web_empty
 * into itself. setWebState picks the message, picture and refresh link for one of three cases,
 * setBackground tints the inner layout, and setOnRefreshClickLister attaches the retry action to
 * the refresh link.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class WebEmptyView extends LinearLayout{

    /**
     * State 1 (network error) is compared as a literal; only the no-data state has a named
     * constant.
     */
    public static final int NO_DATA = 2;

    private LinearLayout item;
    private TextView tvErrorInfo;
    private TextView tvRefresh;
    private ImageView ivErrorBg;

    public WebEmptyView(Context context) {
        super(context);
        initView();
    }

    public WebEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates with this view as root, so the child views exist and the lookups below succeed in
     * every constructor.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_web_empty, this);
        item = (LinearLayout) findViewById(R.id.layout_item);
        tvErrorInfo = (TextView) findViewById(R.id.tv_error_info);
        tvRefresh = (TextView) findViewById(R.id.tv_refresh);
        ivErrorBg = (ImageView) findViewById(R.id.iv_error_bg);
    }

    /**
     * Takes a color int, not a resource id, and is an overload of View.setBackground, not an
     * override; it colors only the inner layout.
     */
    public void setBackground(int color) {
        if(item != null) {
            item.setBackgroundColor(color);
        }
    }

    /**
     * 1 shows the network error and 2 (NO_DATA) shows the no-notice message, both with refresh
     * visible; any other value, such as 0 or 3, shows the no-authority message. INVISIBLE hides
     * refresh but keeps its space, so the layout does not shift.
     */
    public void setWebState(int state) {
        if(state == 1) {
            tvErrorInfo.setText(getContext().getString(R.string.net_unconnect_error));
            ivErrorBg.setImageResource(R.drawable.icon_net_work_error_bg);
            tvRefresh.setVisibility(View.VISIBLE);
        } else if(state == NO_DATA) {
            tvErrorInfo.setText(getContext().getString(R.string.no_notify));
            ivErrorBg.setImageResource(R.drawable.icon_no_notify_bg);
            tvRefresh.setVisibility(View.VISIBLE);
        } else {
            tvErrorInfo.setText(getContext().getString(R.string.no_authority));
            ivErrorBg.setImageResource(R.drawable.icon_no_authority_bg);
            tvRefresh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The listener stays attached in every state, but only states 1 and 2 make the refresh link
     * visible.
     */
    public void setOnRefreshClickLister(OnClickListener listener) {
        tvRefresh.setOnClickListener(listener);
    }
}
