/*
 * Trampoline activity opened from a notification: judgeTo decides where the user lands, and then
 * the activity finishes. If SystemUtils.isZhiXinLineAlive or App.isRun fails, it restarts through
 * the launcher intent and repacks conversation and microAppNotice fields under
 * startAppByNotification, the key SplashActivity forwards. Otherwise it opens the chat through
 * iMMessageNotice, the mini app or action center through microAppNotice, or MainActivity on its
 * conversation tab for any other type. Missing extras or any exception during routing lead to a
 * plain launch.
 */
package com.cyviro.smart_message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bean.QuickBean;

import com.cyviro.smart_message.App;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

import util.LogUtil;
import util.StringUtils;
import util.SystemUtils;

import view.APIMainActivity;
import view.APIMoreActivity;
import view.X5WebViewActivity;

/***
 *
 * 根据通知类型启动主页或打开对应的页面
 */

public class SuspensionNoticeActivity extends AppCompatActivity {
    /**
     * Log tag for routing failures.
     */
    private String TAG = "SuspensionNoticeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Transparent bars for this screen, which only redirects.
        ImmersionBar.with(this).transparentBar().init();

        judgeTo();
    }

    /**
     * 判断跳转哪个界面
     */
    private void judgeTo() {
        // Without an intent, the activity starts the app normally through its launcher entry.
        if (getIntent() == null) {
            Intent launchIntent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            startActivity(launchIntent);
            finish();
        }

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            try {
                // A missing type becomes "allNotice", which matches neither case below and ends in
                // the default MainActivity branch, or in a plain launch when the app is not
                // running.
                String noticeType = bundle.getString("noticeType", "allNotice");
                //是否运行于后台
                if (!SystemUtils.isZhiXinLineAlive(this) || !App.getInstance().isRun()) {
                    Intent launchIntent = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    Bundle bundle4Process = null;
                    // Only the two known types get a bundle; any other type leaves it null, so the
                    // launcher starts without notice extras.
                    switch (noticeType) {
                        case "conversation":
                            bundle4Process = new Bundle();
                            String conversationId = bundle.getString("conversationId", null);
                            String conversationType = bundle.getString("conversationType", null);
                            String conversationName = bundle.getString("conversationName", "");
                            // The same keys are written back so the receiving side can read them
                            // under the names the notification used.
                            bundle4Process.putString("noticeType", "conversation");
                            bundle4Process.putString("conversationId", conversationId);
                            bundle4Process.putString("conversationType", conversationType);
                            bundle4Process.putString("conversationName", conversationName);
                            break;
                        case "microAppNotice":
                            bundle4Process = new Bundle();
                            String url = bundle.getString("url", null);
                            String corpId = bundle.getString("corpId", "");
                            String uid = bundle.getString("uid", "");
                            String para = bundle.getString("para", null);
                            String useWNSDK = bundle.getString("useWNSDK", "true");
                            String actionId = bundle.getString("actionId", null);
                            // url, para and actionId may be stored as null here, matching the
                            // defaults SplashActivity uses when it reads them directly.
                            bundle4Process.putString("noticeType", noticeType);
                            bundle4Process.putString("url", url);
                            bundle4Process.putString("corpId", corpId);
                            bundle4Process.putString("uid", uid);
                            bundle4Process.putString("para", para);
                            bundle4Process.putString("useWNSDK", useWNSDK);
                            bundle4Process.putString("actionId", actionId);

                            break;
                    }
                    if (bundle4Process != null) {
                        launchIntent.putExtra("startAppByNotification", bundle4Process);
                    }

                    startActivity(launchIntent);
                    finish();
                    return;
                }

                // The app is running, so the target screen is opened directly in the existing
                // task.
                if (noticeType.equals("conversation")) {
                    String conversationId = bundle.getString("conversationId", null);
                    String conversationType = bundle.getString("conversationType", null);
                    String conversationName = bundle.getString("conversationName", "");

                    iMMessageNotice(conversationId, conversationType, conversationName);//打开对应聊天窗口
                } else if (noticeType.equals("microAppNotice")) {
                    String url = bundle.getString("url", null);
                    String corpId = bundle.getString("corpId", "");
                    String uid = bundle.getString("uid", "");
                    // para defaults to "" on this path, while the restart path above stores a null
                    // default.
                    String para = bundle.getString("para", "");
                    String useWNSDK = bundle.getString("useWNSDK", "true");
                    String actionId = bundle.getString("actionId", null);
                    microAppNotice(noticeType, url, corpId, uid, para, useWNSDK, actionId); //打开应用中心或相应的应用
                } else {
                    // Any other type opens MainActivity on the conversation tab, the same hint
                    // that chat notices use.
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle tableTypeBundle = new Bundle();
                    tableTypeBundle.putString("toMainActivityTableType", "conversation");
                    mainIntent.putExtra("notice_enter_table", tableTypeBundle);

                    startActivity(mainIntent);
                    finish();
                }
            } catch (Exception e) {
                // Any exception during routing is logged and the app falls back to a normal
                // launch, so the user still reaches the app.
                LogUtil.e(TAG, e.getMessage());

                Intent launchIntent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                startActivity(launchIntent);
                finish();
            }
        } else {
            // A notification without extras just starts the app.
            Intent launchIntent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());

            startActivity(launchIntent);
            finish();
        }
    }


    /**
     * IM消息通知栏
     *
     * @param conversationId   收信人ID
     * @param conversationType 会话类型
     * @param conversationName 收信人名字
     */
    private void iMMessageNotice(String conversationId, String conversationType, String conversationName) {
        // Here the id and type may be empty, because judgeTo does not check them; in that case
        // only MainActivity is started.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("toMainActivityTableType", "conversation");
        mainIntent.putExtra("notice_enter_table", bundle);

        String urlStr = "rong://" + getPackageName();
        Intent changeIntent = null;
        if (!StringUtils.isEmpty(conversationId) && !StringUtils.isEmpty(conversationType)) {
            Uri uri = Uri.parse(urlStr).buildUpon().appendPath("conversation").appendPath(conversationType.toLowerCase(Locale.US))
                    .appendQueryParameter("targetId", conversationId)
                    .appendQueryParameter("title", conversationName).build();

            changeIntent = new Intent("android.intent.action.VIEW", uri);
        }

        if (null == changeIntent) {
            startActivity(mainIntent);
        } else {
            // MainActivity goes first, so it sits beneath the chat and Back from the chat returns
            // to it.
            Intent[] intents = new Intent[2];
            intents[0] = mainIntent;
            intents[1] = changeIntent;
            startActivities(intents);
        }

        finish();
    }

    /**
     * 微应用通知
     *
     * @param noticeType 通知类型
     * @param url        应用url
     * @param corpId     企业ID
     * @param uid        用户ID
     * @param para       透传参数
     */
    private void microAppNotice(String noticeType, String url, String corpId, String uid, String para, String useWNSDK, String actionId) {
        // Same routing as SplashActivity.microAppNotice: MainActivity with a tab hint, plus an
        // optional target activity on top.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // A non-empty actionId selects the "actionCenterNotice" tab; otherwise the notice type
        // itself is the hint.
        bundle.putString("toMainActivityTableType", StringUtils.isEmpty(actionId) ? noticeType : "actionCenterNotice");
        mainIntent.putExtra("notice_enter_table", bundle);

        Intent changeIntent = null;
        if (!StringUtils.isEmpty(actionId)) {//打开应用中心
            // actionId "-1" opens no target, so only MainActivity starts.
            if (!actionId.equals("-1")) {//为-1时不打开应用中心
                changeIntent = new Intent(this, APIMainActivity.class);
                QuickBean quickBean = new QuickBean();
                quickBean.pageStyle = 1;
                quickBean.actionCenterId = actionId;
                quickBean.urlParameter = "clientType=app";
                quickBean.showOpenProgressBar=false;
                changeIntent.putExtra("bean", quickBean);
            }
        } else if (!StringUtils.isEmpty(url)) {
            // An empty useWNSDK or "true" opens APIMoreActivity with para appended to the query;
            // any other value opens X5WebViewActivity without para.
            if (StringUtils.isEmpty(useWNSDK) || useWNSDK.equals("true")) {
                changeIntent = new Intent(this, APIMoreActivity.class);
                QuickBean quickBean = new QuickBean(url, "corpId=" + corpId + "&clientType=app" + (StringUtils.isEmpty(para) ? "" : "&" + para), 1, "", "", false);
                changeIntent.putExtra("bean", quickBean);
            } else {
                changeIntent = new Intent(this, X5WebViewActivity.class);
                QuickBean quickBean = new QuickBean(url, "corpId=" + corpId + "&clientType=app", 2, false);
                changeIntent.putExtra("quickBean", quickBean);
            }
        }

        if (null == changeIntent) {
            startActivity(mainIntent);
        } else {
            // The two intents are started as one stack, with the target on top of MainActivity.
            Intent[] intents = new Intent[2];
            intents[0] = mainIntent;
            intents[1] = changeIntent;
            startActivities(intents);
        }

        finish();
    }
}
