/*
 * Shows a new-version prompt with its numbered change list and the update actions. The constructor
 * styles the window, sets the content and calls setView, which ends with show(), so constructing
 * the dialog displays it. The buttons depend on two checks: whetherUpdate equal to 1 makes the
 * update forced, and a non-empty storeId adds a market option beside in-app download. In the
 * optional case, every action button writes newVersion's note under "ignore_app_update_code" in
 * PrefManager and then dismisses the dialog.
 */
package com.cyviro.smart_message.main_table.mine.version;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.versation_load.NewVersionDownLoadFragment;
import com.cyviro.smart_message.databinding.ItemNewVersionBinding;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

public class NewVersionDialog extends Dialog {

    private Context context;

    private ItemNewVersionBinding itemNewVersionBinding;

    private PlatformNewVersion newVersion;

    /**
     * Package name passed to launchAppDetail as the market app to open; when empty, only the
     * in-app download button is shown.
     */
    private String storeId;

    public NewVersionDialog(Context context,
                            PlatformNewVersion newVersion,
                            String storeId) {
        super(context);

        this.context = context;
        this.newVersion = newVersion;
        this.storeId = storeId;

        // Must run before content is set, because Android rejects window feature requests after
        // the content view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        itemNewVersionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_new_version, null, false);
        super.setContentView(itemNewVersionBinding.getRoot());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Example: on a 1080-pixel screen where dp2px(60) is 180, the dialog is 900 pixels wide.
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        getWindow().setAttributes(layoutParams);

        // Everything that depends on newVersion, including show(), happens here, so the fields
        // must be assigned first.
        setView();
    }

    private void setView() {

        // The label gets a "v" prefix unless it already has one: "2.1.0" and "v2.1.0" both show as
        // "v2.1.0更新内容：". An empty code hides the label.
        if (!StringUtils.isEmpty(newVersion.getCode())) {
            if (newVersion.getCode().startsWith("v")) {
                itemNewVersionBinding.tvVersion.setText(newVersion.getCode() + "更新内容：");
            } else {
                itemNewVersionBinding.tvVersion.setText("v" + newVersion.getCode() + "更新内容：");
            }
        } else {
            itemNewVersionBinding.tvVersion.setVisibility(View.GONE);
        }

        addUpdateContent();

        //是否需要强制更新，1为强制更新
        if (newVersion.getWhetherUpdate() == 1) {

            // Forced mode has no close icon, is not cancelable, and none of its handlers dismiss
            // the dialog or write the ignore key.
            if (!StringUtils.isEmpty(storeId)) {
                itemNewVersionBinding.layoutStore.setVisibility(View.VISIBLE);
                itemNewVersionBinding.layoutUpdateInnerApp.setVisibility(View.VISIBLE);
                itemNewVersionBinding.layoutUpdateCurrent.setVisibility(View.GONE);
                // throttleFirst passes a tap, then drops taps for 2 seconds: taps at 0 s, 1 s and
                // 2.5 s trigger the handler twice.
                RxView.clicks(itemNewVersionBinding.layoutStore).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> launchAppDetail(context, storeId));
                RxView.clicks(itemNewVersionBinding.layoutUpdateInnerApp).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
                    Intent intent = new Intent(NewVersionDialog.this.context, ContainerActivity.class);
                    // The container activity receives the fragment class under "FRAGMENT_NAME" and
                    // the version under NEW_VERSION.
                    intent.putExtra("FRAGMENT_NAME", NewVersionDownLoadFragment.class);
                    intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, newVersion);
                    context.startActivity(intent);
                });
            } else {
                itemNewVersionBinding.layoutStore.setVisibility(View.GONE);
                itemNewVersionBinding.layoutUpdateInnerApp.setVisibility(View.GONE);
                itemNewVersionBinding.layoutUpdateCurrent.setVisibility(View.VISIBLE);
                RxView.clicks(itemNewVersionBinding.layoutUpdateCurrent).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
                    Intent intent = new Intent(NewVersionDialog.this.context, ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", NewVersionDownLoadFragment.class);
                    intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, newVersion);
                    context.startActivity(intent);
                });
            }
            itemNewVersionBinding.imgCancel.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            // Closing by the icon still records the note, the same as the action buttons.
            itemNewVersionBinding.imgCancel.setVisibility(View.VISIBLE);
            RxView.clicks(itemNewVersionBinding.imgCancel)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        PrefManager.put("ignore_app_update_code", newVersion.getNote());
                        dismiss();
                    });

            if (!StringUtils.isEmpty(storeId)) {
                itemNewVersionBinding.layoutStore.setVisibility(View.VISIBLE);
                itemNewVersionBinding.layoutUpdateInnerApp.setVisibility(View.VISIBLE);
                itemNewVersionBinding.layoutUpdateCurrent.setVisibility(View.GONE);
                RxView.clicks(itemNewVersionBinding.layoutStore)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            // launchAppDetail catches its own errors, so the note is saved and the
                            // dialog closes even when the store fails to open.
                            launchAppDetail(context, storeId);
                            PrefManager.put("ignore_app_update_code", newVersion.getNote());
                            dismiss();
                        });
                RxView.clicks(itemNewVersionBinding.layoutUpdateInnerApp)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            Intent intent = new Intent(NewVersionDialog.this.context, ContainerActivity.class);
                            intent.putExtra("FRAGMENT_NAME", NewVersionDownLoadFragment.class);
                            intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, newVersion);
                            context.startActivity(intent);
                            PrefManager.put("ignore_app_update_code", newVersion.getNote());
                            dismiss();
                        });
            } else {
                itemNewVersionBinding.layoutStore.setVisibility(View.GONE);
                itemNewVersionBinding.layoutUpdateInnerApp.setVisibility(View.GONE);
                itemNewVersionBinding.layoutUpdateCurrent.setVisibility(View.VISIBLE);
                RxView.clicks(itemNewVersionBinding.layoutUpdateCurrent)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            Intent intent = new Intent(NewVersionDialog.this.context, ContainerActivity.class);
                            intent.putExtra("FRAGMENT_NAME", NewVersionDownLoadFragment.class);
                            intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, newVersion);
                            context.startActivity(intent);
                            PrefManager.put("ignore_app_update_code", newVersion.getNote());
                            dismiss();
                        });
            }

            // The back key can cancel the optional dialog; that path has no handler here, so no
            // ignore key is written.
            setCancelable(true);
        }
        // Touches outside never close the dialog in either mode.
        setCanceledOnTouchOutside(false);

        show();
    }

    /**
     * 添加更新内容
     */
    private void addUpdateContent() {
        // Clears earlier rows so a repeated call does not duplicate the list.
        itemNewVersionBinding.layoutContent.removeAllViews();

        // A null or empty contents list hides the scroll area completely.
        if (newVersion.getContents() == null || newVersion.getContents().size() == 0) {
            itemNewVersionBinding.scrollView.setVisibility(View.GONE);
            return;
        }

        itemNewVersionBinding.scrollView.setVisibility(View.VISIBLE);
        int index = 1;
        // Each map's "text" value is cast to String and numbered from 1. With two entries the rows
        // read "1.…" and "2.…", and only the second gets the 5 dp top margin.
        for (Map content : newVersion.getContents()) {
            TextView textView = new TextView(context);
            textView.setText(index + "." + (String) content.get("text"));
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B));
            textView.setTextSize(13);
            textView.setLineSpacing(WindowUtils.dp2px(3.0f), 1f);
            // Each row is capped at five lines, so a long item cannot fill the whole list.
            textView.setMaxLines(5);
            if (index > 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = WindowUtils.dp2px(5);
                itemNewVersionBinding.layoutContent.addView(textView, params);
            } else {
                itemNewVersionBinding.layoutContent.addView(textView);
            }

            index++;
        }
    }

    /**
     * 跳转到应用商店下载
     */
    private void launchAppDetail(Context context, String channelPkg) {
        // The market URI names this app's id, and setPackage limits the intent to channelPkg. If
        // that package cannot handle it, startActivity throws and the toast suggests in-app
        // download. FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an
        // Activity.
        try {
            Uri uri = Uri.parse("market://details?id=com.cyviro.smart_message");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(channelPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("启动应用商店失败，请选择应用内下载");
        }
    }
}
