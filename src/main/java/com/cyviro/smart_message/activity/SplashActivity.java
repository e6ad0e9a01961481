/*
 * Entry activity that routes a launch, often from a notification, either straight to a target
 * screen or through the app's launcher intent. A bundle already stored under
 * startAppByNotification is forwarded unchanged. Otherwise a microAppNotice or conversation notice
 * is opened directly when SystemUtils.isZhiXinLineAlive and App.isRun both hold. If they do not,
 * it is repacked for the launcher or dropped in favour of a normal launch. Direct opening goes
 * through microAppNotice or iMMessageNotice, which start MainActivity with a tab hint, plus a
 * target activity on top when one applies, and then finish.
 */
package com.cyviro.smart_message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bean.QuickBean;

import com.cyviro.smart_message.App;

import java.util.Locale;

import util.StringUtils;
import util.SystemUtils;

import view.APIMainActivity;
import view.APIMoreActivity;
import view.X5WebViewActivity;

/**
 * Splash Activity
 *
 * 根据通知内容启动主页或打开对应的页面
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app's launcher entry point, used for every path that starts the app normally.
        Intent launchIntent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());

        // A notification bundle prepared elsewhere is passed on as is, so the launcher activity
        // can act on it.
        Bundle bundle = getIntent().getBundleExtra("startAppByNotification");
        if (null != bundle) {
            launchIntent.putExtra("startAppByNotification", bundle);
        } else if (getIntent().getExtras() != null) {//IM消息通知、微应用通知
            // The "" default keeps equals from failing when noticeType is absent. url, para and
            // actionId default to null, and useWNSDK defaults to "true".
            if (getIntent().getExtras().getString("noticeType", "").equals("microAppNotice")) {
                String url = getIntent().getExtras().getString("url", null);
                String corpId = getIntent().getExtras().getString("corpId", "");
                String uid = getIntent().getExtras().getString("uid", "");
                String para = getIntent().getExtras().getString("para", null);
                String useWNSDK = getIntent().getExtras().getString("useWNSDK", "true");
                String actionId = getIntent().getExtras().getString("actionId", null);

                //是否运行于后台
                if (!SystemUtils.isZhiXinLineAlive(this) || !App.getInstance().isRun()) {
                    //启动主页
                    Bundle noticeBundle = new Bundle();
                    noticeBundle.putString("noticeType", "microAppNotice");
                    noticeBundle.putString("url", url);
                    noticeBundle.putString("corpId", corpId);
                    noticeBundle.putString("uid", uid);
                    noticeBundle.putString("para", para);
                    noticeBundle.putString("useWNSDK", useWNSDK);
                    noticeBundle.putString("actionId", actionId);
                    launchIntent.putExtra("startAppByNotification", noticeBundle);

                    startActivity(launchIntent);
                    finish();
                    return;
                }

                // microAppNotice finishes the activity itself; the return skips the plain launch
                // at the end of onCreate.
                microAppNotice("microAppNotice", url, corpId, uid, para, useWNSDK, actionId); //打开应用中心或相应的应用
                return;
            } else if (getIntent().getExtras().getString("noticeType", "").equals("conversation")) {
                String conversationId = getIntent().getExtras().getString("conversationId", null);
                String conversationType = getIntent().getExtras().getString("conversationType", null);
                String conversationName = getIntent().getExtras().getString("conversationName", "");

                // A chat is opened directly only when the app is running and both id and type are
                // non-empty. Otherwise control falls through to the plain launch below, and the
                // conversation fields are not forwarded.
                if (SystemUtils.isZhiXinLineAlive(this) && App.getInstance().isRun()) {
                    if (!StringUtils.isEmpty(conversationId) && !StringUtils.isEmpty(conversationType)) {
                        iMMessageNotice(conversationId, conversationType, conversationName);//打开对应聊天窗口
                        return;
                    }
                }
            }
        }

        // A string passed in by another app under "options" is carried over to the launcher
        // intent.
        String uri = getIntent().getStringExtra("options");
        if (!StringUtils.isEmpty(uri)) {
            launchIntent.putExtra("options", uri);  // 从其他app进来
        }
        Bundle extras = launchIntent.getExtras();
        if (null != extras) {
            launchIntent.putExtras(extras);
        }

        // Default path for any launch not handled above.
        startActivity(launchIntent);
        finish();
    }

    /**
     * 微应用通知
     *
     * @param noticeType
     * @param url        应用地址
     * @param corpId     企业id
     * @param uid        用户id
     * @param para       第三方参数
     */
    private void microAppNotice(String noticeType, String url, String corpId, String uid, String para, String useWNSDK, String actionId) {
        // MainActivity is always started; the nested bundle tells it which tab to show.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Example: actionId "a1" gives "actionCenterNotice"; a null or empty actionId gives
        // noticeType, here "microAppNotice".
        bundle.putString("toMainActivityTableType", StringUtils.isEmpty(actionId) ? noticeType : "actionCenterNotice");
        mainIntent.putExtra("notice_enter_table", bundle);

        Intent changeIntent = null;
        if (!StringUtils.isEmpty(actionId)) {//打开应用中心
            // actionId "-1" leaves changeIntent null, so only MainActivity starts, still with the
            // actionCenterNotice tab hint.
            if (!actionId.equals("-1")) {//为-1时不打开应用中心
                changeIntent = new Intent(this, APIMainActivity.class);
                QuickBean quickBean = new QuickBean();
                quickBean.pageStyle = 1;
                quickBean.actionCenterId = actionId;
                quickBean.urlParameter = "clientType=app";
                quickBean.showOpenProgressBar = false;
                changeIntent.putExtra("bean", quickBean);
            }
        } else if (!StringUtils.isEmpty(url)) {
            // Example query: corpId "c1" and para "a=1" give "corpId=c1&clientType=app&a=1"; with
            // para empty it ends at "clientType=app".
            if (StringUtils.isEmpty(useWNSDK) || useWNSDK.equals("true")) {
                changeIntent = new Intent(this, APIMoreActivity.class);
                QuickBean quickBean = new QuickBean(url, "corpId=" + corpId + "&clientType=app" + (StringUtils.isEmpty(para) ? "" : "&" + para), 1, "", "", false);
                changeIntent.putExtra("bean", quickBean);
            } else {
                // This branch uses page style 2, leaves para out of the query and stores the bean
                // under "quickBean", not "bean".
                changeIntent = new Intent(this, X5WebViewActivity.class);
                QuickBean quickBean = new QuickBean(url, "corpId=" + corpId + "&clientType=app", 2, false);
                changeIntent.putExtra("quickBean", quickBean);
            }
        }

        if (null == changeIntent) {
            startActivity(mainIntent);
        } else {
            // startActivities stacks MainActivity under the target, so Back from the target lands
            // on the main screen.
            Intent[] intents = new Intent[2];
            intents[0] = mainIntent;
            intents[1] = changeIntent;
            startActivities(intents);
        }

        finish();
    }

    /**
     * IM消息通知栏
     *
     * @param conversationId
     * @param conversationType
     * @param conversationName
     */
    private void iMMessageNotice(String conversationId, String conversationType, String conversationName) {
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

            // A VIEW intent carrying this URI, resolved by whichever activity declares matching
            // data.
            changeIntent = new Intent("android.intent.action.VIEW", uri);
        }

        if (null == changeIntent) {
            startActivity(mainIntent);
        } else {
            Intent[] intents = new Intent[2];
            intents[0] = mainIntent;
            intents[1] = changeIntent;
            startActivities(intents);
        }

        finish();
    }
}
