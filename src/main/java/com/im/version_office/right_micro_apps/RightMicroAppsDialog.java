/*
 * Right-side dialog listing the current company's micro apps. The user can reorder them by
 * dragging and open one by tapping it. Construction loads the apps from DataCenter, group by
 * group, then sorts them by their stored order and binds them to a draggable adapter. The dialog
 * is shown, or dismissed with a toast if no app exists. At the end of a drag, the current list
 * order is written back as new order values. A tap picks one of four launch routes from markers in
 * the app's home-page URL.
 */
package com.im.version_office.right_micro_apps;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.zg.IM.R;
import com.zg.android_utils.connect_main_module.UserCodeInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.util_common.Md5Util;

import greendao.bean_dao.MicroApp;
import greendao.bean_dao.MicroAppParentForm;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import util.ConstantUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

import view.APIMainActivity;
import view.X5WebViewActivity;

public class RightMicroAppsDialog extends Dialog {
/**
 * The same list object is handed to the adapter, so dragging reorders it in place. Both the
 * drag-end save and the click lookup rely on this.
 */
private List<MicroApp> appList = new ArrayList<>();
private Fragment fragment;
private RecyclerView mRvList;
private RightMicroAppAdapter mAdapter;
private CompanyUserMessage currentCompany;

/**
 * initView runs before setContentView and itself calls show() or dismiss(), so the dialog is
 * already shown or dismissed by the time the content and window attributes are applied.
 */
public RightMicroAppsDialog(Fragment fragment, int themeResId, CompanyUserMessage currentCompany) {
    super(fragment.getContext(), themeResId);
    this.fragment = fragment;
    this.currentCompany = currentCompany;
    LinearLayout inflate = (LinearLayout) LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_right_other_app, null);
    initView(inflate);
    setContentView(inflate);
    setWindow();
}

private void setWindow() {
    Window window = getWindow();
    window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    window.setWindowAnimations(R.style.dialog_left_to_right_style);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    // Height is the display height minus 120 dp. For example, if dp2px(120) returns 360 on a
    // 1920-pixel-tall display, the height is 1560.
    params.height = fragment.getResources().getDisplayMetrics().heightPixels - WindowUtils.dp2px(120);
    params.dimAmount = 0.2f;
    window.setAttributes(params);
}

private void initView(LinearLayout inflate) {
    mRvList = inflate.findViewById(R.id.rv_right_apps);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mRvList.setLayoutManager(linearLayoutManager);

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // Enlarges the logo by 1.2 times, shows a mask over it and hides the name while the
            // item is held, with a 70 ms vibration as feedback.
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            holder.setVisible(R.id.logo_mask, true).setVisible(R.id.module_name, false);
            RelativeLayout layout = holder.getView(R.id.layout_logo);
            layout.setScaleX((float) 1.2);
            layout.setScaleY((float) 1.2);
            // This assumes the fragment is still attached. Otherwise getActivity() returns null
            // here.
            Vibrator vibrator = (Vibrator) fragment.getActivity().getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            // Reverses the drag-start changes to mask, name and scale.
            holder.setGone(R.id.logo_mask, false).setVisible(R.id.module_name, true);
            RelativeLayout layout = holder.getView(R.id.layout_logo);
            layout.setScaleX((float) 1.0);
            layout.setScaleY((float) 1.0);
            // Renumbers every app from its position: with three apps, the top one gets order 0,
            // the next 1 and the last 2. All apps are saved, not just the moved one.
            List<MicroApp> maList = new ArrayList<>();
            int index = 0;
            for (MicroApp ma : appList) {
                ma.setOrder(index++);
                maList.add(ma);
            }
            DataCenter.instance().updateMicroAppInfoOrder(maList);
        }
    };
    // Needs a non-null company with corp and account ids. Each form group's apps are fetched with
    // its type code and appended, and empty or null results are skipped.
    List<MicroAppParentForm> microAppForm = DataCenter.instance().getMicroAppForm(currentCompany.getCorpId(), currentCompany.getAccountId());
    for (MicroAppParentForm microAppParentForm : microAppForm) {
        List<MicroApp> microAppByModuleOpenType = DataCenter.instance().getMicroAppByModuleParentCode(currentCompany.getCorpId(), currentCompany.getAccountId(), 0, microAppParentForm.getTypeCode());
        if (microAppByModuleOpenType != null && microAppByModuleOpenType.size() > 0) {
            appList.addAll(microAppByModuleOpenType);
        }
    }
    if (appList.size() > 0) {
        //顺序排序 数字小的排前面
        Collections.sort(appList, new Comparator<MicroApp>() {
            @Override
            public int compare(MicroApp microApp, MicroApp t1) {
                if (t1.getOrder() < microApp.getOrder()) {
                    return 1;
                } else if (t1.getOrder() > microApp.getOrder()) {
                    return -1;
                }
                return 0;
            }
        });
    }
    // The adapter shares appList, so the drag and click handlers see the same ordering it
    // displays.
    mAdapter = new RightMicroAppAdapter(appList);
    ItemDragAndSwipeCallback item = new ItemDragAndSwipeCallback(mAdapter);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(item);
    itemTouchHelper.attachToRecyclerView(mRvList);

//设置滑动删除方向
    item.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

//设置支持拖拽功能
    mAdapter.enableDragItem(itemTouchHelper);

    mAdapter.setOnItemDragListener(onItemDragListener);
    mRvList.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is mapped through appList, which matches the adapter's data because the
            // list is shared.
            goToApp(appList.get(position));
        }
    });
    // With no apps, a toast is shown and the dialog dismissed instead of shown.
    if (appList.size() == 0) {
        ToastUtil.showToast("暂无微应用");
        dismiss();
    } else {
        show();
    }
}

/**
 * The URL markers are checked in order and the first match wins, so a URL containing several
 * markers takes the earliest route. The home-page URL must not be null, because trim() is called
 * on it.
 */
private void goToApp(MicroApp microApp) {
    String url = microApp.getHomePageUrl();
    if (url.trim().contains("wj_appkey=_wj_appkey")) {
        // Unix time in whole seconds: 12345678 ms becomes "12345".
        String wjTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The query lists app key, user, timestamp and then the signature, which is appended last.
        String params = "wj_appkey=" + fragment.getResources().getString(R.string.wj_appkey) + "&wj_user=" + PrefManager.getUserMessage().getId() + "&wj_timestamp=" + wjTimestamp + "&wj_signature=";
        // The MD5 input order is app key, timestamp, user id and secret, which differs from the
        // order of the query parameters.
        String wj_signature = Md5Util.md5(fragment.getResources().getString(R.string.wj_appkey) + wjTimestamp + PrefManager.getUserMessage().getId() + fragment.getResources().getString(R.string.wj_secret));
        Intent intent = new Intent(getContext(), X5WebViewActivity.class);
        // The marker is removed from the URL, and the real values travel separately as the bean's
        // parameter string.
        url = url.replace("wj_appkey=_wj_appkey", "");
        QuickBean bean = new QuickBean(url, params + wj_signature, 2, false);
        //打开微应用就存
        bean.setCreateUseLog(true);
        //微应用Id
        bean.setMicroAppId(microApp.getMicroAppId());
        // User id and corp id come from the current company at tap time, not from the company
        // passed to the constructor.
        bean.setUserId(PrefManager.getCurrentCompany().getId());
        bean.setCorpId(PrefManager.getCurrentCompany().getCorpId());
        intent.putExtra("quickBean", bean);
        fragment.startActivity(intent);
    } else
        if (url.trim().contains("sobot.com/chat")) {
        //微应用--在线客服
        Intent intent = new Intent(getContext(), X5WebViewActivity.class);
        // Customer-service chat pages open in the web view with no extra parameters.
        intent.putExtra("quickBean", new QuickBean(url, null, 2, false));
        fragment.startActivity(intent);
    } else
        if (url.trim().contains("api/beisen")) {
        //请求获取userCode
        String resultUrl = url.trim();
        // The user code arrives asynchronously. The web view is started only once it is returned.
        UtilUtil.getUserCode(getContext(), new UserCodeInterface() {
            @Override
            public void userCode(String userCode) {
                // An empty code shows an error toast and nothing is opened.
                if (StringUtils.isEmpty(userCode)) {
                    ToastUtil.showToast(R.string.user_code_error);
                    return;
                }
                Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                // Uses the trimmed URL, with userCode and corpId as parameters.
                intent.putExtra("quickBean", new QuickBean(resultUrl, "userCode=" + userCode + "&corpId=" + PrefManager.getCurrentCompany().getCorpId(), 2, false));
                fragment.startActivity(intent);
            }
        });
    } else {
        // The default route opens the API page with the corp id, client type and app id.
        Intent intent = new Intent(fragment.getContext(), APIMainActivity.class);

        QuickBean bean = new QuickBean(url, "corpId=" + PrefManager.getCurrentCompany().getCorpId() + "&clientType=app&appId=" + microApp.getMicroAppId(), 1, "", microApp.getMicroAppId(), false);
        bean.setMicroAppName(microApp.getName());
        bean.setCorpId(PrefManager.getCurrentCompany().getCorpId());
        //打开微应用就存
        bean.setCreateUseLog(true);
        bean.setUserId(PrefManager.getCurrentCompany().getId());
        intent.putExtra("bean", bean);
        // Started for a result under GO_TO_MICRO_APP, so the fragment's result handler receives it
        // when the page returns.
        fragment.startActivityForResult(intent, ConstantUtil.GO_TO_MICRO_APP);
    }
}
}
