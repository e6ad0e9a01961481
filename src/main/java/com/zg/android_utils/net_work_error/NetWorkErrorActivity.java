/*
 * Shows a full-screen page telling the user that the network is unavailable. onCreate sets up a
 * transparent, dark-font system bar, pads the root layout by the status bar and navigation bar
 * heights so the content stays clear of both, gives the first suggestion a hanging indent, and
 * makes the back row finish the activity. The static start method launches the page, or shows a
 * toast and returns when the context is null.
 */
package com.zg.android_utils.net_work_error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zg.basis_function_api.R;

import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * 网络异常提示界面
 */
public class NetWorkErrorActivity extends FragmentActivity {

    private RelativeLayout mRlBack = null;
    private TextView mTvConsiderOne;
    private LinearLayout layoutView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).transparentBar().init();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_error);

        layoutView = findViewById(R.id.new_error_layout_view);
        layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, ImmersionBar.getNavigationBarHeight(this));
        initView();
        // Bound before initEvent, which attaches the finish handler to it.
        mRlBack = (RelativeLayout) findViewById(R.id.layout_btn_back);
        initEvent();
    }

    private void initView() {
        mTvConsiderOne = findViewById(R.id.tv_consider_one);
        String string = getString(R.string.net_work_consider1);

        SpannableString spannableString = new SpannableString(string);
        // Standard(0, 10dp) leaves the first line unindented and indents every wrapped line by
        // 10dp, across the whole string.
        spannableString.setSpan(new LeadingMarginSpan.Standard(0, WindowUtils.dp2px(10)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvConsiderOne.setText(spannableString);
    }

    private void initEvent() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetWorkErrorActivity.this.finish();
            }
        });
    }

    /**
     * 跳转网络异常界面
     */
    public static void start(Context context) {
        // A null context cannot start an activity, so a failure toast is shown instead.
        if (context == null) {
            ToastUtil.showToast("跳转失败");
            return;
        }
        context.startActivity(new Intent(context, NetWorkErrorActivity.class));
    }

}
