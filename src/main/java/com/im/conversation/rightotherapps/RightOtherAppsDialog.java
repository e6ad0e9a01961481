/*
 * Shows a dimmed side panel on the right holding the user's collected apps, loaded from
 * InitOtherApp when the dialog is built. Tapping an app launches it, or offers its web link when
 * no launch intent exists, while tapping the trailing type-3 edit item opens OtherAppsDialog with
 * the collected and uncollected lists fetched again. When that dialog closes, the collected list
 * it edited in place is handed back to this panel's adapter so the panel shows the new selection.
 */
package com.im.conversation.rightotherapps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zg.IM.R;

import greendao.bean_dao.OtherAppInfo;

import java.util.List;

import util.WindowUtils;

/**
 * 右滑出入口常用应用Dialog
 * 呼出方式 -> dialog.show()
 */
public class RightOtherAppsDialog extends Dialog implements View.OnClickListener {

    private RightOtherAppsAdapter mAdapter;
    /**
     * The same list object passed to OtherAppsDialog, which edits it in place; onFinishClick
     * reloads the adapter from it.
     */
    private List<OtherAppInfo> appInfoCollectionList;
    private List<OtherAppInfo> otherAppList;
    private RecyclerView mRvList;
    private Context context;
    /**
     * Kept so openAppSet can refuse to open a second editor while one is showing.
     */
    OtherAppsDialog mOtherAppsDialog;

    public RightOtherAppsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_right_other_app, null);
        initView(view);
        initEvent();
        setContentView(view);
        setWindow();
    }

    /**
     * Anchors the panel to the right edge, vertically centred, as wide as its content and as tall
     * as the display less dp2px(120), with a 0.2 dim behind it.
     */
    private void setWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.dialog_left_to_right_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        wl.height = context.getResources().getDisplayMetrics().heightPixels - WindowUtils.dp2px(120);
        wl.dimAmount = 0.2F;
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
    }

    private void initView(LinearLayout view) {
        mRvList = view.findViewById(R.id.rv_right_apps);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(linearLayoutManager);
        mAdapter = new RightOtherAppsAdapter();
        mRvList.setAdapter(mAdapter);
        // The collected list is read once here; later changes arrive only through onFinishClick.
        List<OtherAppInfo> otherAppInfos = InitOtherApp.instance().getCollectAppData();
        mAdapter.setList(otherAppInfos);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new RightOtherAppsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OtherAppInfo otherAppInfo) {
                if (otherAppInfo != null) {
                    // Type 3 is the edit item appended by RightOtherAppsAdapter.setList, so it
                    // opens the editor rather than an app.
                    if (3 == otherAppInfo.getOtherAppType()) {
                        openAppSet(context, otherAppInfo);
                    } else {
                        goToApp(context, otherAppInfo);
                    }
                }
            }
        });
    }

    private void goToApp(final Context context, final OtherAppInfo otherAppInfo) {
        if (context == null || otherAppInfo == null) {
            return;
        }
        // A null launch intent means the package manager found no launchable activity for the
        // package, which is treated as not installed.
        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(otherAppInfo.getPackageName());
        //检测是否安装
        if (launchIntent != null) {
            getContext().startActivity(launchIntent);
        } else {
            // The prompt names the app and asks whether to open its web version; confirming opens
            // linkUrl with ACTION_VIEW, while cancelling only closes the prompt.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("您未安装" + otherAppInfo.getName() + "app，是否跳转至网页版");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse(otherAppInfo.getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * 打开应用设置界面
     * @param otherAppInfo
     */
    private void openAppSet(final Context context, OtherAppInfo otherAppInfo) {
        if (context == null) {
            return;
        }
        // A tap while the editor is showing does nothing; once it has closed, each tap builds a
        // new editor.
        if (mOtherAppsDialog != null && mOtherAppsDialog.isShowing()) {
            return;
        }
        mOtherAppsDialog = new OtherAppsDialog(getContext(), R.style.loading_dialog_style);
        // Both lists are fetched again on each opening, so the editor starts from InitOtherApp's
        // current data.
        appInfoCollectionList = InitOtherApp.instance().getCollectAppData();
        otherAppList = InitOtherApp.instance().getElseAppData();
        mOtherAppsDialog.setOtherList(appInfoCollectionList, otherAppList);
        mOtherAppsDialog.show();
        // Setting the listener after show is enough, because its methods run only on later user
        // taps or on dismissal.
        mOtherAppsDialog.setOnItemClickListener(new OtherAppsDialog.OnItemClickListener() {
            @Override
            public void onFinishClick() {
                // setList also appends a new edit item to this list before the panel redraws.
                mAdapter.setList(appInfoCollectionList);
            }

            @Override
            public void onItemClick(OtherAppInfo otherAppInfo) {
                if (otherAppInfo != null) {
                    goToApp(context, otherAppInfo);
                }
            }
        });
    }
}
