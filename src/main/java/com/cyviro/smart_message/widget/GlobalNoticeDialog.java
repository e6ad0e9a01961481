/*
 * Bottom-anchored, full-width dialog that shows a notice's app name, title, text and a grid of
 * action buttons. The two-argument constructor inflates the layout, finds the views and wires the
 * click handlers, then setData fills them from a GlobalNoticeDialogBean that the handlers read
 * later. Tapping the content area opens the notice's detail page in APIMoreActivity. Tapping a
 * button either just closes the dialog or first sends a request to the button's URL; after a
 * successful request, the current web page is refreshed if it shows the same micro app.
 */
package com.cyviro.smart_message.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GlobalNoticeInterface;
import com.zg.android_net.interface_base_package.bean.GlobalNoticeDialogBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import java.util.HashMap;
import java.util.Map;

import util.StringUtils;

import view.APIMainActivity;
import view.APIMoreActivity;

/**
 * des：全局弹窗通知的dialog
 */
public class GlobalNoticeDialog extends Dialog {

    private RecyclerView mRecycler;
    private GlobalNoticeButtonAdapter mAdapter;
    private TextView mTvContent, mTvTitle, mTvMicroAppName;
    private LinearLayout mLlContent;

    /**
     * Set only by setData; both click handlers read it, so clicks are meant to come after setData.
     */
    private GlobalNoticeDialogBean bean;

    public GlobalNoticeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and assigns the view fields, so setData relies on
     * it having been used.
     */
    public GlobalNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_global_notice, null);
        initView(view);
        initEvent();
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animatoion_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With BOTTOM gravity, the x and y values are offsets from that edge; width is set to the
        // full screen width in pixels, while height wraps the content.
        lp.x = 0;
        lp.y = -20;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Touches outside the dialog do not close it, so it is dismissed only through the handlers
        // below or a cancel such as back.
        setCanceledOnTouchOutside(false);
    }

    private void initView(LinearLayout view) {
        mAdapter = new GlobalNoticeButtonAdapter(getContext());
        mRecycler = (RecyclerView) view.findViewById(R.id.rv_button);
        // Three columns, so for example five buttons lay out as a row of three and a row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecycler.setLayoutManager(layoutManager);

        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMicroAppName = (TextView) view.findViewById(R.id.tv_micro_name);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);

        mRecycler.setAdapter(mAdapter);
    }

    private void initEvent() {
        mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the detail URL and the app id must be non-empty; otherwise the tap does
                // nothing and the dialog stays open.
                if (!StringUtils.isEmpty(bean.getDetailUrl()) && !StringUtils.isEmpty(bean.getAppId())) {
                    Intent intent = new Intent(getContext(), APIMoreActivity.class);
                    CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
                    String parmas = "";
                    // Adds the current company id only when there is one, for example
                    // "corpId=C1&clientType=app&appId=A9" versus "clientType=app&appId=A9".
                    if (companyUserMessage != null) {
                        parmas = "corpId=" + companyUserMessage.getCorpId() + "&clientType=app&appId=" + bean.getAppId();
                    } else {
                        parmas = "clientType=app&appId=" + bean.getAppId();
                    }
                    QuickBean quickBean = new QuickBean(bean.getDetailUrl(), parmas, 1, "");
                    intent.putExtra("bean", quickBean);
                    getContext().startActivity(intent);
                    // Dismissed only after startActivity, so the dialog closes once the detail
                    // page has been launched.
                    dismiss();
                }
            }
        });

        mAdapter.setOnItemClickListener(new GlobalNoticeButtonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                if (bean != null && bean.getPopupBtnList() != null) {
                    // A button with no URL just closes the dialog; one with a URL keeps the dialog
                    // open until the request either succeeds or fails.
                    if (StringUtils.isEmpty(bean.getPopupBtnList().get(pos).getUrl())) {
                        dismiss();
                    } else {
                        // The request body is an empty map; the button's URL alone selects the
                        // action.
                        Map<String, Object> parmas = new HashMap<>();
                        RetrofitHandler.getService(GlobalNoticeInterface.class)
                                .globalNoticeToDo(bean.getPopupBtnList().get(pos).getUrl(), parmas)
                                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                                    @Override
                                    public void onSuccess(JsonObjectResult<String> objectJsonObjectResult) {
                                        super.onSuccess(objectJsonObjectResult);
                                        //请求成功，关闭弹窗并刷新当前微应用
                                        dismiss();
                                        // The refresh needs both the app id and the app name; if
                                        // either is empty, success only closes the dialog.
                                        if (!StringUtils.isEmpty(bean.getAppId()) && !StringUtils.isEmpty(bean.getAppName())) {
                                            judgeSurfaceMailActivity(bean.getAppId(), bean.getAppName());
                                        }
                                    }

                                    @Override
                                    public void onFail(Throwable e) {
                                        super.onFail(e);
                                        dismiss();
                                    }
                                });
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Refreshes only when the foreground activity is an APIMainActivity or APIMoreActivity whose
     * fragment and web loader exist and whose bean's microAppId equals appId. Otherwise it does
     * nothing. The two branches differ only in the activity type they cast to.
     */
    private void judgeSurfaceMailActivity(String appId, String appName) {
        if (App.getCurrentActivity() != null && (App.getCurrentActivity() instanceof APIMainActivity
                || App.getCurrentActivity() instanceof APIMoreActivity)) {
            if (App.getCurrentActivity() instanceof APIMainActivity) {
                if (((APIMainActivity) App.getCurrentActivity()).getFragment() != null
                        && ((APIMainActivity) App.getCurrentActivity()).getFragment().getWebloaderControl() != null) {
                    if (((APIMainActivity) App.getCurrentActivity()).bean != null && ((APIMainActivity) App.getCurrentActivity()).bean.microAppId != null
                            && ((APIMainActivity) App.getCurrentActivity()).bean.microAppId.equals(appId)) {
                        ((APIMainActivity) App.getCurrentActivity()).getFragment().getWebloaderControl().refreshDate("1",
                                appId, appName, "");
                    }
                }
            } else {
                if (((APIMoreActivity) App.getCurrentActivity()).getFragment() != null
                        && ((APIMoreActivity) App.getCurrentActivity()).getFragment().getWebloaderControl() != null) {
                    if (((APIMoreActivity) App.getCurrentActivity()).bean != null && ((APIMoreActivity) App.getCurrentActivity()).bean.microAppId != null
                            && ((APIMoreActivity) App.getCurrentActivity()).bean.microAppId.equals(appId)) {
                        ((APIMoreActivity) App.getCurrentActivity()).getFragment().getWebloaderControl().refreshDate("1",
                                appId, appName, "");
                    }
                }
            }
        }
    }

    /**
     * Requires a non-null bean and the views set up by the two-argument constructor; it also
     * replaces the button list shown by the adapter.
     */
    public void setData(GlobalNoticeDialogBean bean) {
        this.bean = bean;
        mTvMicroAppName.setText(bean.getAppName());
        mTvTitle.setText(bean.getTitle());
        mTvContent.setText(bean.getContent());
        mAdapter.setDataList(bean.getPopupBtnList());
    }
}
