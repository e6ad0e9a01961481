/*
 * Asks the server whether a newer app build exists and, if so, shows an update dialog over the
 * given activity. getNewVersion reads the installed versionName and versionCode, strips a known
 * prefix from the name, and sends the result in a request. The response is handled on an io
 * thread: it is compared by build number and, for optional updates, checked against a stored
 * skipped build. The dialog is then built on the main thread. The shared singleton holds the
 * pending subscriber, the latest version and the current dialog; releaseOnDestroy dismisses that
 * dialog when its activity is destroyed.
 */
package com.cyviro.smart_message.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cache.PrefManager;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.versation_load.NewVersionDownLoadFragment;
import com.cyviro.smart_message.databinding.ItemNewVersionBinding;
import com.cyviro.smart_message.databinding.ItemNewVersionFunctionBinding;
import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion;
import com.cyviro.smart_message.server_interface.NewVersionInterface;
import com.cyviro.smart_message.widget.CustomDialog;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;

public class ForceUpdateUtil {
    private static final String TAG = "ForceUpdateUtil";
    /**
     * Created lazily by the first instance() call; all callers share its subscriber, version and
     * dialog fields.
     */
    private static ForceUpdateUtil forceUpdateUtil;

    private ForceUpdateUtil() {
    }

    public static ForceUpdateUtil instance() {
        if (forceUpdateUtil == null) {
            forceUpdateUtil = new ForceUpdateUtil();
        }
        return forceUpdateUtil;
    }

    /**
     * Returns {versionName, versionCode}, or null when the package lookup throws. Callers must
     * check for null, then cast index 0 to String and index 1 to int.
     */
    private Object[] currentVersion() {
        Object[] versionIfo = new Object[2];
        try {
            PackageManager pm = App.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(App.getContext().getPackageName(), 0);
            versionIfo[0] = pi.versionName;
            versionIfo[1] = pi.versionCode;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            versionIfo = null;
        }
        return versionIfo;
    }

    /**
     * Newest entry from the last response; the dialog buttons read this field when clicked, not
     * when they are built.
     */
    private PlatformNewVersion newVersion = null;
    /**
     * Tracks one update dialog at a time; a new dialog dismisses the previous one before replacing
     * it.
     */
    private CustomDialog dialog = null;
    /**
     * Non-null while a version request is in flight, and getNewVersion does nothing while it is
     * set. Both callbacks reset it to null so the next call can request again.
     */
    DefaultSubscriber defaultSubscriber;

    public void getNewVersion(final Activity context) {
        final Object[] currentVersion = currentVersion();
        // When the package lookup failed there is no request; only the log written in
        // currentVersion remains.
        if (currentVersion != null) {
            String currentVersionNum = (String) currentVersion[0];
            // Only names starting with v, Beta or Test go on; for example "Beta 2.1.0" becomes
            // "2.1.0" after trim. replace removes every occurrence of the prefix text, not only
            // the leading one.
            if (currentVersionNum.startsWith("v")) {
                currentVersionNum = currentVersionNum.replace("v", "").trim();
            } else if (currentVersionNum.startsWith("Beta")) {
                currentVersionNum = currentVersionNum.replace("Beta", "").trim();
            } else if (currentVersionNum.startsWith("Test")){
                currentVersionNum = currentVersionNum.replace("Test", "").trim();
            }else {
                // Any other name format is logged and no request is sent.
                LogUtil.e(TAG, "未知版本类型",true);
                return;
            }
            if (defaultSubscriber==null) {
                defaultSubscriber = new DefaultSubscriber<JsonObjectResult<List<PlatformNewVersion>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<PlatformNewVersion>> platformNewVersions) {
                        super.onSuccess(platformNewVersions);
                        // Cleared first, so a later call can start a new request whatever this
                        // response contains.
                        defaultSubscriber = null;
                        List<PlatformNewVersion> versionList = platformNewVersions.getData();
                        if (versionList!=null&&versionList.size()!=0) {
                            // Only the first entry of the returned list is considered.
                            newVersion = versionList.get(0);
                            if (newVersion != null) {
                                try {
                                    // The note field holds the build number compared with
                                    // versionCode. With note "120", an installed code of 110 goes
                                    // on, while 120 or higher stops. A non-numeric note throws
                                    // here and ends in the catch below without a dialog.
                                    int version = Integer.valueOf(newVersion.getNote());
                                    if ((int) currentVersion[1] < version) {
                                        final int forceUpdate = newVersion.getWhetherUpdate();
                                        // Only flag 0 checks the skipped build; any other flag
                                        // goes straight on to the dialog step.
                                        if (forceUpdate == 0) {
                                            // Read as a string with default "0", so with nothing
                                            // stored every newer build passes. With "120" stored,
                                            // server build 120 is skipped and 121 is shown.
                                            int lastIgnoreCode = Integer.parseInt(PrefManager.getString("ignore_app_update_code", "0"));
                                            if (version <= lastIgnoreCode) {
                                                return;
                                            }
                                        }
                                        // Both subscribeOn and observeOn use Schedulers.io(), so
                                        // this callback runs off the main thread and all view work
                                        // is posted to it.
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The activity may have finished while the request
                                                // ran; in that case nothing is shown.
                                                if (context != null && !context.isFinishing()) {
                                                    // Any earlier prompt from this class is dismissed
                                                    // and dropped so prompts do not stack.
                                                    if (dialog != null) {
                                                        if (dialog.isShowing()) {
                                                            dialog.dismiss();
                                                        }
                                                        dialog = null;
                                                    }
                                                    dialog = new CustomDialog<>(context);
                                                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                                    // Width is the screen width minus the pixels
                                                    // WindowUtils.dp2px gives for 60.
                                                    params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                                                    dialog.getWindow().setAttributes(params);
                                                    dialog.showTitle(false);
                                                    ItemNewVersionBinding newVersionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_new_version, null, false);
                                                    // Flag 1 means a forced update and gets a fixed
                                                    // title; any other value uses the new_version
                                                    // string.
                                                    if (forceUpdate == 1) {
                                                        newVersionBinding.tv.setText("强制更新");
                                                    } else {
                                                        newVersionBinding.tv.setText(context.getResources().getString(R.string.new_version));
                                                    }
                                                    // Shows the code with one leading v: "2.1" becomes
                                                    // "v2.1" and "v2.1" stays; an empty code shows a
                                                    // blank label.
                                                    if (!StringUtils.isEmpty(newVersion.getCode())) {
                                                        if (newVersion.getCode().startsWith("v")) {
                                                            newVersionBinding.tvVersion.setText(newVersion.getCode());
                                                        } else {
                                                            newVersionBinding.tvVersion.setText("v" + newVersion.getCode());
                                                        }
                                                    } else {
                                                        newVersionBinding.tvVersion.setText("");
                                                    }
                                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                    newVersionBinding.rvNewFunction.setLayoutManager(linearLayoutManager);
                                                    NewFunctionAdapter adapter = new NewFunctionAdapter();
                                                    // getContents supplies the feature lines as maps,
                                                    // which NewFunctionAdapter reads by their text key.
                                                    adapter.setData(newVersion.getContents());
                                                    newVersionBinding.rvNewFunction.setAdapter(adapter);
                                                    dialog.setContentView(newVersionBinding.getRoot());
                                                    // Forced mode offers only the download button. That
                                                    // button starts the download screen but leaves the
                                                    // dialog open.
                                                    if (forceUpdate == 1) {
                                                        dialog.addButton(R.string.load, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Opens ContainerActivity with the download
                                                                // fragment's class and the version object as extras.
                                                                Intent intent = new Intent(context, ContainerActivity.class);
                                                                intent.putExtra("FRAGMENT_NAME", NewVersionDownLoadFragment.class);
                                                                intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, newVersion);
                                                                context.startActivity(intent);
                                                            }
                                                        });
                                                        // The back key cannot dismiss a forced prompt.
                                                        dialog.setCancelable(false);
                                                    } else {
                                                        // Later: stores this build's note as skipped, so the
                                                        // same or an older build is not offered again as an
                                                        // optional update.
                                                        dialog.addButton(R.string.next_load, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                PrefManager.put("ignore_app_update_code", newVersion.getNote());
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        // Download in optional mode also stores the build as
                                                        // skipped, so the prompt does not come back for that
                                                        // build even if it is not installed.
                                                        dialog.addButton(R.string.load, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent intent = new Intent(context, ContainerActivity.class);
                                                                intent.putExtra("FRAGMENT_NAME", NewVersionDownLoadFragment.class);
                                                                intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, newVersion);
                                                                context.startActivity(intent);
                                                                PrefManager.put("ignore_app_update_code", newVersion.getNote());
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        // The optional prompt can be closed with back, which
                                                        // stores nothing, so it appears again on the next
                                                        // check.
                                                        dialog.setCancelable(true);
                                                    }
                                                    // Taps outside close neither kind of prompt.
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.show();
                                                    // Registered after show(), so this dialog is
                                                    // dismissed along with its activity.
                                                    releaseOnDestroy(context, dialog);
                                                }
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // Number parsing failures and any other error in this block
                                    // are logged, and the response is dropped without a dialog.
                                    LogUtil.e(TAG, e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request shows nothing; clearing the guard lets the next call
                        // retry.
                        defaultSubscriber = null;
                    }
                };
                // Sends the stripped version string with two fixed arguments. onBackpressureBuffer
                // holds emissions if the subscriber falls behind.
                RetrofitHandler.getService(NewVersionInterface.class).getPlatFormVersion("zx", 1, currentVersionNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .onBackpressureBuffer()
                        .subscribe(defaultSubscriber);
            }
        }
    }

    /**
     * Dismisses the dialog and drops it from the field when its activity is destroyed.
     */
    private void releaseOnDestroy(final Activity context, final CustomDialog shownDialog) {
        // One callback is registered for each dialog shown. It receives every activity's lifecycle
        // events until it removes itself.
        context.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Events from other activities are ignored.
                if (activity != context) {
                    return;
                }
                context.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (shownDialog.isShowing()) {
                    shownDialog.dismiss();
                }
                // The field is cleared only if no newer dialog has replaced this one, so a later
                // prompt is kept.
                if (dialog == shownDialog) {
                    dialog = null;
                }
            }
        });
    }

    private class NewFunctionAdapter extends RecyclerView.Adapter<NewFunctionAdapter.ViewHolder> {
        /**
         * Each map is one feature line; only its text entry is read.
         */
        private List<Map<String, String>> list = new ArrayList<>();

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setData(List<Map<String, String>> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemNewVersionFunctionBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_new_version_function, parent, false);
            ViewHolder holder = new ViewHolder(itemBinding);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Numbers lines from 1: a map at position 0 with text "Fix login" shows "1.Fix login".
            holder.itemBinding.tvFunction.setText((position + 1) + "." + list.get(position).get("text"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemNewVersionFunctionBinding itemBinding;

            public ViewHolder(ItemNewVersionFunctionBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
