/*
 * Receives callbacks from the push SDK and turns them into app actions. A new client id is stored
 * in a static field and sent to the server together with device details. A device token that
 * carries a prefix is handed to the matching push channel. Pass-through messages are parsed from
 * JSON into a GTTCMsg and dispatched on its type to data refreshes, event bus posts, dialogs, a
 * login screen or local notifications. Unknown types, payloads that fail to parse and null results
 * are dropped without any log.
 */
package com.cyviro.smart_message.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cache.PrefManager;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.InitCrossModuleApproach;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.common.bean.GTTCMsg;
import com.cyviro.smart_message.common.bean.GeTuiPushJoinOrganizeResult;
import com.cyviro.smart_message.common.bean.ReceiveGlobalNoticeExtraBean;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.login.platform_auth.PlatFormAuthLoginActivity;
import com.cyviro.smart_message.main_table.jointeam.dialog.JoinOrganizeGlobalDialog;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.util.UpdateBadgeUtil;
import com.cyviro.smart_message.widget.DialogManager;
import com.cyviro.smart_message.widget.GlobalNoticeDialog;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.bean.ActionNewMsgBean;
import com.im.bean.NotifyWindowBean;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GlobalNoticeInterface;
import com.zg.android_net.interface_base_package.bean.GlobalNoticeDialogBean;
import com.zg.android_net.interface_base_package.bean.auth.AuthTouChuan;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import io.rong.push.PushManager;
import io.rong.push.PushType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

import util.LogUtil;
import util.StringUtils;
import util.SystemUtils;

public class SmartReceiveMessage extends GTIntentService {

    private static String cid;

    /**
     * 接收服务进程 pid
     */
    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.d("SmartReceiveMessage", "onReceiveClientId -> clientid = " + clientid);
        // Kept in a static field so it outlives this service instance, and each new id is sent to
        // the server again.
        cid = clientid;
        setCID(cid);
    }

    /**
     * 接收厂商推送 token，按前缀交给对应厂商通道
     *
     * @param context Context对象
     * @param token   带厂商前缀的token值（HW_：华为，OP_：OPPO，MZ_：魅族，XM_：小米）
     */
    @Override
    public void onReceiveDeviceToken(Context context, String token) {
        super.onReceiveDeviceToken(context, token);
        // A length over 3 makes sure something is left after the three-character prefix; a
        // four-character token leaves one character. Tokens with any other prefix are ignored.
        if (!TextUtils.isEmpty(token) && token.length() > 3) {
            if (token.startsWith("HW_")) {
                token = token.substring(3);
                PushManager.getInstance().onReceiveToken(context, PushType.HUAWEI, token);
            } else if (token.startsWith("OP_")) {
                token = token.substring(3);
                PushManager.getInstance().onReceiveToken(context, PushType.OPPO, token);
            } else if (token.startsWith("MZ_")) {
                token = token.substring(3);
                PushManager.getInstance().onReceiveToken(context, PushType.MEIZU, token);
            } else if (token.startsWith("XM_")) {
                token = token.substring(3);
                PushManager.getInstance().onReceiveToken(context, PushType.XIAOMI, token);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.i("SmartReceiveMessage", "onReceiveOnlineState -> online = " + online);
    }

    /**
     * 接收 透传消息
     *
     * @param context    context
     * @param gttMessage gttMessage
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gttMessage) {
        byte[] payload = gttMessage.getPayload();
        // The bytes are decoded with the platform's default charset.
        String payloadStr = new String(payload);
        ObjectMapper objectMapper = new ObjectMapper();
        GTTCMsg gttcMsg = null;
        // Malformed JSON or a null result ends handling here with no log, so a bad payload is
        // silently dropped.
        try {
            gttcMsg = objectMapper.readValue(payloadStr, GTTCMsg.class);
            if (gttcMsg == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        Integer typeId = gttcMsg.getType();
        // A message without a type is handled like type 1, as a micro app notice.
        if (typeId == null) {
            setMicroAppNotice(context, gttcMsg);
            return;
        }
        switch (typeId) {
            case 1:
                setMicroAppNotice(context, gttcMsg);
                break;
            case 2:
                IncrementalDataManager.getInstance().DataUpdateIndex(2);
                break;
            case 5:
                IncrementalDataManager.getInstance().NoticeReadChange(gttcMsg);
                break;
            case 8:   //沟通模块
                // Type 8 forwards the company id and the raw extra string to listeners on the
                // RongContext event bus, with an empty string as the second argument.
                RongContext.getInstance().getEventBus().post(new Event.SmartMail(gttcMsg.getCompanyId(), "", gttcMsg.getExtra()));
                break;
            case 9:   //全局公告弹框
                // Type 9 needs an extra JSON with a non-empty id. The dialog content is then
                // fetched for that id and the current user's id, and a GlobalNoticeDialog on the
                // current activity is queued through DialogManager rather than shown directly.
                // Fetch failures are ignored.
                if (!StringUtils.isEmpty(gttcMsg.getExtra())) {
                    ReceiveGlobalNoticeExtraBean globalBean = new Gson().fromJson(gttcMsg.getExtra(), ReceiveGlobalNoticeExtraBean.class);
                    if (globalBean != null && !StringUtils.isEmpty(globalBean.getId())) {
                        RetrofitHandler.getService(GlobalNoticeInterface.class)
                                .getGlobalNoticeDialogInfo(globalBean.getId(), PrefManager.getUserMessage().getId())
                                .subscribe(new DefaultSubscriber<JsonObjectResult<GlobalNoticeDialogBean>>() {
                                    @Override
                                    public void onSuccess(JsonObjectResult<GlobalNoticeDialogBean> result) {
                                        super.onSuccess(result);
                                        GlobalNoticeDialog noticeDialog = new GlobalNoticeDialog(App.getCurrentActivity(), R.style.dialog);
                                        noticeDialog.setData(result.getData());
                                        DialogManager.getInstance().pushToQueue(noticeDialog);
                                    }

                                    @Override
                                    public void onFail(Throwable e) {

                                    }
                                });
                    }
                }
                break;
            case 10:  //更新组织列表
                IncrementalDataManager.getInstance().moreOrganizationUpdate(0);
                break;
            case 11:    //入司弹框
                String extra = gttcMsg.getExtra();
                if (!StringUtils.isEmpty(extra)) {
                    GeTuiPushJoinOrganizeResult organizeResult = new Gson().fromJson(extra, new TypeToken<GeTuiPushJoinOrganizeResult>() {
                    }.getType());
                    // The join dialog and event appear only when the from value is the string "0"
                    // and isAlreadyJoined reports the organization as not joined, so a join it
                    // already knows about does not show the dialog again.
                    if (organizeResult != null && "0".equals(organizeResult.getFrom()) && !InitCrossModuleApproach.getInstance().isAlreadyJoined(organizeResult)) {
                        IncrementalDataManager.getInstance().JoinOrganizeSuccess(organizeResult);
                        new JoinOrganizeGlobalDialog(App.getCurrentActivity(), organizeResult.getCorpName());
                        EventBus.getDefault().post(new Event.JoinOrganizeResultEvent());
                    }
                }
                break;
            // 个人信息模块刷新
            case 12:
                RongContext.getInstance().getEventBus().post(new Event.MineCorpRefresh());
                break;
            case 13: {
                // PC自动登录
                String sC = gttcMsg.getExtra();
                // An authType of 0 opens the platform login screen with the unique code; 1 and 2
                // post a PC login status of true and false. Any other value, or a null bean, does
                // nothing.
                AuthTouChuan dataBean = new Gson().fromJson(sC, new TypeToken<AuthTouChuan>() {
                }.getType());
                if (dataBean != null) {
                    if (dataBean.getAuthType() == 0) {
                        Intent loginIntent = new Intent(context, PlatFormAuthLoginActivity.class);
                        loginIntent.putExtra(PlatFormAuthLoginActivity.UNIQUE_CODE, dataBean.getAuthUniqueCode());
                        // The context here is a service, not an activity, and Android needs the
                        // new-task flag to start an activity from a non-activity context.
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(loginIntent);
                    } else if (dataBean.getAuthType() == 1) {
                        EventBus.getDefault().post(new Event.PCLoginStatusEvent(true));
                    } else if (dataBean.getAuthType() == 2) {
                        EventBus.getDefault().post(new Event.PCLoginStatusEvent(false));
                    }
                }
            }
            break;
            case 14:
                // Gson returns null for a null extra, and the null bean is then posted as it is.
                ActionNewMsgBean newMsgBean = new Gson().fromJson(gttcMsg.getExtra(), ActionNewMsgBean.class);
                RongContext.getInstance().getEventBus().post(new Event.ActionNewMsgEvent(newMsgBean));
                break;
            case 15:
                setActionAppNotice(context, gttcMsg);
                break;
            case 16: {
                NotifyWindowBean windowBean = new Gson().fromJson(gttcMsg.getExtra(), NotifyWindowBean.class);
                // Falls back to an empty actionId when extra parses to null, so the refresh event
                // is still posted.
                String actionId = "";
                if (windowBean != null) {
                    actionId = windowBean.getActionId();
                }
                RongContext.getInstance().getEventBus().post(new Event.ActionRefreshEvent(true, actionId, false));
            }
            break;
            default:
                break;

        }
    }

    /**
     * message 事件处理
     */
    private void setMicroAppNotice(Context context, GTTCMsg message) {
        // A notification is raised only while the app is in the background and the micro notice
        // push setting equals "open".
        if (SystemUtils.isInBackground(App.getContext()) && PrefManager.getMicroNoticePushSet().equals("open")) {
            try {
                String url = "";
                Gson gson = new Gson();
                Type gsonType = new TypeToken<Map<String, Object>>() {
                }.getType();
                // The url is read from extra.properties.url. For example, an extra of
                // {"properties":{"url":"u"}} gives "u", and a missing level leaves the url as "".
                // Any parse or cast error is swallowed, and then no notification is shown.
                Map data = gson.fromJson(message.getExtra(), gsonType);
                Map properties = null;
                if (data != null) {
                    properties = (Map) data.get("properties");
                }
                if (properties != null) {
                    url = (String) properties.get("url");
                }
                UpdateBadgeUtil.setMicroAppNotification("microAppNotice", null, message.getTitle()
                        , message.getText(), url, message.getCompanyId(), message.getUuid(), "", "true"
                        , message.getTs());
            } catch (Exception e) {

            }
        }
    }

    private void setActionAppNotice(Context context, GTTCMsg message) {
        // Unlike setMicroAppNotice, this checks App's foreground flag rather than
        // SystemUtils.isInBackground.
        if (!App.getInstance().getAppForeGround() && PrefManager.getMicroNoticePushSet().equals("open")) {
            try {
                NotifyWindowBean bean = new Gson().fromJson(message.getExtra(), NotifyWindowBean.class);
                // An empty action id becomes "-1". A null bean throws here, and the catch then
                // drops the notification.
                String actionId = StringUtils.isEmpty(bean.getActionId()) ? "-1" : bean.getActionId();
                UpdateBadgeUtil.setMicroAppNotification("microAppNotice", actionId, message.getTitle()
                        , message.getText(), null
                        , message.getCompanyId(), message.getUuid(), "", "true", message.getTs());
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    /**
     * 个推回调
     *
     * @param context    context
     * @param cmdMessage cmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.i("SmartReceiveMessage", "onReceiveCommandResult -> cmdMsg: action= " + cmdMessage.getAction() + ",pkg=" + cmdMessage.getPkgName());
    }

    /**
     * 设置cid
     */
    private void setCID(String cid) {

        Map<String, String> params = new HashMap<>();
        // A fixed appVersion string is sent along with the device code, the client id and the
        // model and OS version values from SystemUtils.
        params.put("appVersion", "v3.2.4");
        params.put("deviceCode", SystemUtils.getUUID());
        params.put("gtClientId", cid);
        params.put("osType", SystemUtils.getSystemModel());
        params.put("osVersion", SystemUtils.getSystemVersion());

        // The request is subscribed on the io scheduler and its callbacks are observed there too,
        // so they must not touch views.
        RetrofitHandler.getService(LoginInterface.class)
                .sendDeviceParameter(params)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure is only logged and not retried here; the next client id
                        // callback sends the parameters again.
                        LogUtil.e("SmartReceiveMessage", "发送CID失败" + (e == null ? "" : e.getMessage()), true);
                    }
                });
    }
}
