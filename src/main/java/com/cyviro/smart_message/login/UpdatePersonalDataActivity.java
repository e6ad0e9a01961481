/*
 * Re-downloads a signed-in user's data after wiping the local copies, shows a progress bar, then
 * opens the next screen. onCreate loads the saved user and starts a strictly sequential chain of
 * requests: groups, then conversation top and mute flags and gathers, then micro apps for each
 * direct company, then contacts for each company, then settings. Each step starts the next from
 * its success callback, and every failure in the chain ends on the login screen. A
 * conversation-history request runs beside the chain. The handler serialises view updates and
 * small saves, and two flags make navigation wait for both the history request and a two-second
 * pause after the chain ends.
 */
package com.cyviro.smart_message.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.common.bean.InterContactBean;
import com.cyviro.smart_message.databinding.ActivityUpdataPersonalDataBinding;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.user_register.RegisterSetUserMessageFragment;
import com.cyviro.smart_message.util.RobotDataUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.RongIM;
import com.im.conversation.rightotherapps.InitOtherApp;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.HistoryChatMessageZhiXinServerInterface;
import com.zg.android_net.interface_base_package.MicroAppInterface;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.interface_base_package.bean.gather.ConversationTopAndDisturbBean;
import com.zg.android_net.interface_base_package.bean.gather.GatherAndConversationOperateResult;
import com.zg.android_net.interface_base_package.bean.gather.GatherCreateResult;
import com.zg.android_net.interface_base_package.bean.gather.ServerSessionBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean.CorpAndUserRelation;
import greendao.bean.InterContactMemberMessage;
import greendao.bean.MicroAppDataResultBean;
import greendao.bean.ZhiXinMessageBean;
import greendao.bean_dao.ChatMessageAsRoute;
import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.GatherConversationBean;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
import greendao.bean_dao.ImAttribute;
import greendao.bean_dao.OtherAppInfo;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import rx.schedulers.Schedulers;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.toast.ToastUtil;

/**
 * Runs its sync once per instance: the order counters and result maps are filled but never reset.
 * The activity leaves only through switchActivity, the register-fragment jump or the login jump,
 * since back presses are swallowed.
 */
public class UpdatePersonalDataActivity extends BaseActivity {

    /**
     * Data-bound layout; only its progressBar and tvProgress views are touched, and only from
     * handler messages.
     */
    private ActivityUpdataPersonalDataBinding binding;
    /**
     * The cached user from PrefManager; its id keys most requests and local writes, and its IM
     * token and password fields are changed and saved back from this class.
     */
    private UserMessage userInfo;
    /**
     * Contacts per company, one entry for each company response that had corp data and a list;
     * written to the local store in one batch by SAVE_USER_DATA.
     */
    private Map<CorpAndUserRelation, List<InterContactMemberMessage>> allMemberMessageMap = new HashMap<>();
    /**
     * Micro-app data keyed by corp id; the linked map keeps the order in which direct companies
     * answered, which is the order SAVE_APP_DATA writes them in.
     */
    private Map<String, MicroAppDataResultBean> microMap = new LinkedHashMap<>();
    /**
     * All companies of the user, never null after onCreate; contacts are requested for each of
     * them in list order.
     */
    private List<CompanyUserMessage> comList = new ArrayList<>();
    /**
     * Subset of comList whose corp type is DIRECT; only these get micro-app requests, and an empty
     * list skips that stage.
     */
    private List<CompanyUserMessage> directlyUnderComList = new ArrayList<>();
    /**
     * Elapsed-time counter driving the progress bar, advanced by 330 per 300 ms tick on the
     * progress thread and shown as timeAccount * 3 / 100 percent.
     */
    private long timeAccount;
    /**
     * Set once the settings request succeeds; it ends the progress thread's loop and turns later
     * PROGRESS messages into no-ops so they cannot overwrite 100%.
     */
    private boolean isLoadFinish;

    /**
     * Intent extra key; when the extra is true the activity ends on the register-details fragment
     * instead of connecting IM and opening the main screen.
     */
    public static String TO_SEND_IMAGE = "send_image";
    private boolean toSendImageActivity;

    /**
     * Message codes for handler; each is handled by one case of its switch.
     */
    private final int PROGRESS = 0;
    private final int DATA_FINISH = 1;
    private final int JUMP_ACTIVITY_MAIN = 2;
    private final int JUMP_ACTIVITY_LOGIN = 3;
    private final int SAVE_APP_DATA = 4;
    private final int SAVE_USER_DATA = 5;
    private final int SERVER_MESSAGE = 6;

    /**
     * 0 while the conversation-history request is pending, 1 after it succeeded or was skipped, 2
     * after it failed; either 1 or 2 lets navigation proceed.
     */
    private int isLoadServerChatConversation = 0;
    /**
     * Set when the two-second pause after the last sync step has passed; navigation runs from
     * whichever of this pause and the history request finishes second.
     */
    private boolean isJumpDelayPassed;

    /**
     * Created without a looper argument while the activity is constructed, so it is bound to the
     * thread that builds the activity, normally the main thread. The progress thread and the
     * network callbacks post here to touch views and to run the small saves.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The ticker sends values 330, 660 and so on up to 3300, so the bar reads 9%, 19%
                // and onward, stopping at 99% (3300 * 3 / 100) if loading is still running; only
                // DATA_FINISH shows 100%.
                case PROGRESS/*循环更新数据*/:
                    if (isLoadFinish) {
                        return;
                    }
                    // The two-argument setProgress with animation exists only from API 24, so
                    // older devices set the same value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progressBar.setProgress((int) (timeAccount * 3 / 100), true);
                        binding.tvProgress.setText((int) (timeAccount * 3 / 100) + "%");

                    } else {
                        binding.progressBar.setProgress((int) (timeAccount * 3 / 100));
                        binding.tvProgress.setText((int) (timeAccount * 3 / 100) + "%");

                    }
                    break;

                // Sent right after isLoadFinish is set, so PROGRESS ticks handled after it are
                // ignored and cannot replace the full bar.
                case DATA_FINISH/*更新完成*/:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progressBar.setProgress(100, true);
                    } else {
                        binding.progressBar.setProgress(100);
                    }
                    binding.tvProgress.setText("100%");

                    break;

                case JUMP_ACTIVITY_MAIN/*跳转到首页*/:
                    // Arrives two seconds after the settings step succeeds; if the history request
                    // is still pending (value 0), SERVER_MESSAGE calls judgeToActivity later
                    // instead.
                    isJumpDelayPassed = true;
                    if (isLoadServerChatConversation == 1 || isLoadServerChatConversation == 2) {
                        judgeToActivity();
                    }
                    break;


                case JUMP_ACTIVITY_LOGIN/*跳转到登录页*/:
                    // Every failure path ends here: the stored password is cleared and the user
                    // record saved, which also persists an IM token set to null just before, then
                    // the login screen replaces this one.
                    userInfo.setPastWord(null);
                    PrefManager.saveUserMessage(userInfo);
                    startActivity(new Intent(UpdatePersonalDataActivity.this, LoginActivity.class));
                    UpdatePersonalDataActivity.this.finish();

                    break;

                case SAVE_APP_DATA/*保存微应用数据*/:
                    // Writes each direct company's micro-app data under the user id; sent once,
                    // after the last direct company answered.
                    Set<String> keys = microMap.keySet();
                    for (String key : keys) {
                        DataCenter.instance().insertOrUpdateMicroAppInfo(userInfo.getId(), key, microMap.get(key));
                    }

                    break;
                case SAVE_USER_DATA/*保存联系人数据*/:
                    // Sent after the last company's contacts arrived; writes every collected
                    // company in one call.
                    DataCenter.instance().batchInsertUserInfo(allMemberMessageMap, userInfo.getId());

                    break;
                case SERVER_MESSAGE/*获取会话数据完毕*/:
                    // Navigates only if the two-second pause already passed; otherwise
                    // JUMP_ACTIVITY_MAIN does it later. A failed history request (value 2) also
                    // arrives here, so history is not required to move on.
                    if (isJumpDelayPassed) {
                        judgeToActivity();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons and a transparent navigation bar, set before the layout is
        // inflated.
        ImmersionBar.with(this).statusBarDarkFont(true).transparentNavigationBar().init();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_updata_personal_data);

        // Defaults to false, which leads to the IM connect and the main screen.
        toSendImageActivity = this.getIntent().getBooleanExtra(TO_SEND_IMAGE, false);

        userInfo = PrefManager.getUserMessage();
        comList = userInfo.getCorpUsers();
        // A user without companies gets an empty list, which later skips both the micro-app and
        // contact stages.
        if (comList == null) {
            comList = new ArrayList<>();
        }

        syncUpServerData();
    }

    /**
     * 同步加载服务器个人数据，微应用数据，公司联系人，群组数据
     */
    private void syncUpServerData() {
        // Stores update index 1 in preferences before the chain begins.
        PrefManager.saveUpdateDataIndex(1);
        getIndividualData();
    }

    /**
     * 清除本地数据，启动进度条线程，并依次请求服务器数据
     */
    private void getIndividualData() {
        // With no cached user the sync is abandoned after a toast: no table is cleared and neither
        // the requests nor the progress thread start.
        if (userInfo == null) {
            ToastUtil.showToast("数据同步失败");
            return;
        }
        // Companies without corp data are skipped here, so they never get micro-app requests,
        // though they still get contact requests.
        if (comList != null && comList.size() > 0) {
            for (CompanyUserMessage companyUserMessage : comList) {
                if (companyUserMessage.getCorp() == null) {
                    continue;
                }
                if (CorpTypeEnums.DIRECT.equals(companyUserMessage.getCorp().getCorpTypeEnums())) {
                    directlyUnderComList.add(companyUserMessage);
                }
            }
        }

        //清除所有数据
        DataCenter.instance().clearMicroApp();//清除微应用
        // Local tables are emptied before any download, so a failure part-way leaves them empty
        // rather than mixing old and new rows; the micro-app, contact, group and attribute failure
        // callbacks also clear their own table again.
        DataCenter.instance().clearUserInfo();//清除联系人
        DataCenter.instance().removeAllGroup();//清除群组
        DataCenter.instance().removeImAttribute();//清除会话属性数据
        DataCenter.instance().deleteAllGroupRobot();
        DataCenter.instance().clearAllDetach();//解散群表清空

        // Progress ticker: about ten ticks of 300 ms, after which the bar holds at 99% until the
        // sync ends; it only posts messages and never touches views itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isLoadFinish && timeAccount <= 3000) {
                    //开启线程监测状态

                    try {
                        // An interrupted sleep is only logged; the tick still counts.
                        Thread.sleep(300);
                    } catch (Exception e) {
                        LogUtil.e("upData", e.getMessage());
                    }
                    timeAccount += 330;
                    handler.sendEmptyMessage(PROGRESS);
                }
            }
        }).start();

        // Stores the cached user as personal data, the first write after clearing.
        DataCenter.instance().setUpDataUserMessage(userInfo);//保存个人数据

        //获取会话数据（获取结束后要执行跳转）
        if (!DataCenter.instance().getUpdateServerMessageState(userInfo.getMobile())) {
            // Runs at the same time as the group chain below. The state flag is keyed by mobile
            // number and set only on success, so after a success later syncs for that number skip
            // the request and mark it loaded.
            getConversationDataFromZhiXinServer();
        } else {
            isLoadServerChatConversation = 1;
        }

        // Starts the main chain: groups, then attributes, micro apps, contacts and settings, each
        // launched from the previous step's success callback.
        requestGroupInfo(userInfo.getId());//群组列表相关信息（不包含消息）

    }

    /**
     * 1.依次获取各个直属公司的微应用
     * 2.微应用数据更新失败退到登录页面，不下载联系人
     */
    private void getMicroAppData(final CompanyUserMessage com) {
        // Requests run one at a time: the success callback stores the result and starts the next
        // direct company, so order follows directlyUnderComList. When the last one answers,
        // comList has an element because it contains every direct company.
        RetrofitHandler.getService(MicroAppInterface.class)
                .getMicroAppList(com.getCorpId(), com.getId(), userInfo.getId(),
                        "app", PrefManager.getVersionCode())
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<MicroAppDataResultBean>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<MicroAppDataResultBean> dataResult) {
                        super.onSuccess(dataResult);

                        // microAppOrder counts answered companies and doubles as the index of the
                        // next one; with 3 direct companies, values 1 and 2 request items 1 and 2,
                        // and 3 ends the stage. A missing data field still counts as answered.
                        microAppOrder++;
                        if (dataResult.getData() != null) {
                            microMap.put(com.getCorpId(), dataResult.getData());
                        }
                        if (microAppOrder == directlyUnderComList.size()) {
                            handler.sendEmptyMessage(SAVE_APP_DATA);
                            // Contacts start from the first company of the full list, not of the
                            // direct list.
                            requestCompanyMembers(comList.get(0));
                        } else {
                            getMicroAppData(directlyUnderComList.get(microAppOrder));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showToast("微应用数据更新失败," + e.getMessage());
                        // A failure drops micro-app data saved so far and skips every later stage;
                        // microMap is never saved.
                        DataCenter.instance().clearMicroApp();//清除微应用
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                });
    }

    /**
     * Request counters for the two per-company loops; they start at 0 and are never reset.
     */
    private int microAppOrder = 0;
    private int userOrder = 0;

    /*
     * 获取当前公司是直属或挂靠 再根据直属或挂靠加载联系人
     * */
    private void requestCompanyMembers(final CompanyUserMessage companyUserMessage) {
        // Relation code 0 asks for type 3, codes 1 or 2 for type 1, codes 3 or 4 for type 2. Any
        // other code, or a company without corp data, keeps the default 3. For example, code 4
        // requests type 2.
        int type = 3;// type:需要的关系类型(0: 任意,1: 直属, 2: 挂靠, 3: 公共关系)
        // Reading the relation code throws if the corp's relation enum is missing; that is handled
        // like a failed request, with contacts cleared and a return to login.
        try {
            if (companyUserMessage.getCorp() == null
                    || companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 0) {
                type = 3;
            } else if (companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 1
                    || companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 2) {
                type = 1;
            } else if (companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 4
                    || companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 3) {
                type = 2;
            }
        } catch (Exception e) {
            ToastUtil.showToast("联系人数据更新失败," + e.getMessage());
            DataCenter.instance().clearUserInfo();//清除联系人
            handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
            return;
        }
        // One page of up to 10000 users for the company, asked with the relation type chosen
        // above.
        RetrofitHandler.getService(CompanyInterface.class)
                .getCorpUsersByCorpId(companyUserMessage.getCorpId(),
                        type,
                        10000,
                        1)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<InterContactBean>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<InterContactBean> dataResult) {
                        super.onSuccess(dataResult);

                        // Like microAppOrder, userOrder indexes comList and advances only on
                        // success. A company without corp data, or whose response has no list, is
                        // counted but adds nothing to allMemberMessageMap.
                        userOrder++;
                        if (companyUserMessage.getCorp() != null
                                && dataResult.getData() != null && dataResult.getData().getList() != null) {//可能直属和挂靠，不走该循环
                            // The key combines corp id, relation code and canJoin flag, so members
                            // are grouped by company relation when batch-saved.
                            allMemberMessageMap.put(new CorpAndUserRelation(companyUserMessage.getCorpId(),
                                    companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode(),
                                    companyUserMessage.getCorp().getCanJoin()),
                                    dataResult.getData().getList());
                        }
                        // Compared with comList.size(), so every company, with or without corp
                        // data, must answer before settings are fetched. Only the last response's
                        // ctime is saved as the contact update time.
                        if (userOrder == comList.size()) {

                            PrefManager.saveUpdataContactUserTime(dataResult.getCtime());

                            // The settings request starts before SAVE_USER_DATA is queued; the
                            // batch write itself runs on the handler's thread.
                            getUserSetInfo();

                            handler.sendEmptyMessage(SAVE_USER_DATA);
                        } else {
                            requestCompanyMembers(comList.get(userOrder));
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // One failed company aborts the loop: contacts gathered so far are not
                        // saved and the screen returns to login.
                        ToastUtil.showToast("联系人数据更新失败," + e.getMessage());
                        DataCenter.instance().clearUserInfo();//清除联系人
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                });


    }

    /**
     * Fetches the user's latest conversations; unlike the chained steps, its failure does not send
     * the user back to login.
     */
    public void getConversationDataFromZhiXinServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("fromUserId", userInfo.getId());
        // The start time is the current time in milliseconds, sent as a string.
        map.put("startTime", String.valueOf(System.currentTimeMillis()));
        RetrofitHandler.getService(HistoryChatMessageZhiXinServerInterface.class)
                .getConversationsFromServerPublish(map).onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<ZhiXinMessageBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiXinMessageBean>> listObjectResult) {
                        super.onSuccess(listObjectResult);

                        // Marked as loaded for this mobile before saving, so an empty result also
                        // counts as done.
                        DataCenter.instance().setUpdateServerMessageState(userInfo.getMobile());

                        if (listObjectResult.getData() != null && listObjectResult.getData().size() > 0) {
                            List<ChatMessageAsRoute> messageAsRoutes = new ArrayList<>();
                            for (ZhiXinMessageBean zhiXinMessageBean : listObjectResult.getData()) {
                                // Each server message is wrapped with the user id, and all are
                                // saved in one call.
                                messageAsRoutes.add(new ChatMessageAsRoute(userInfo.getId(), zhiXinMessageBean));
                            }
                            DataCenter.instance().saveDialogueLastMessageFromServer(messageAsRoutes);
                        }
                        // Value 1 plus SERVER_MESSAGE lets the handler navigate if the two-second
                        // pause has passed.
                        isLoadServerChatConversation = 1;
                        handler.sendEmptyMessage(SERVER_MESSAGE);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure still unblocks navigation; the state flag stays unset, so the
                        // next sync asks again.
                        isLoadServerChatConversation = 2;
                        handler.sendEmptyMessage(SERVER_MESSAGE);
                    }
                });
    }


    /**
     * Called once both navigation conditions hold. With the send-image flag the user goes to the
     * register-details fragment and no IM connection is made; otherwise the IM login decides the
     * next screen.
     */
    private void judgeToActivity() {
        if (toSendImageActivity) {
            Intent it = new Intent(this, ContainerActivity.class);
            it.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment.class);
            it.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userInfo.getId());
            it.putExtra(RegisterSetUserMessageFragment.NIKE_NAME, userInfo.getNickName());
            startActivity(it);
            finish();
        } else {
            // isFirst true allows one fresh-token retry if the cached token is missing or
            // rejected.
            loginRongIm(userInfo.getImToken(), userInfo.getId(), userInfo.getNickName(), true);
        }
    }


    /**
     * isFinishing guards against a second start if this is reached twice. The two preference flags
     * for the user are set only on this path to the main screen, not on the register-fragment
     * path.
     */
    private void switchActivity(Class classForwark) {
        if (!isFinishing()) {
            PrefManager.needUpdatePersonalDataStatus(userInfo.getId(), "v3.0.0", true);
            PrefManager.updateUserMessageDataStatus(userInfo.getId(), "v3.0.6", true);

            Intent it = new Intent(UpdatePersonalDataActivity.this, classForwark);
            startActivity(it);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed during the sync so the user cannot leave before the flow routes
            // them on; other keys get default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取当前人参与的所有群
     *
     * @param accountId 当前用户账号
     */
    private void requestGroupInfo(final String accountId) {
        // One request for up to 10000 groups of the account; isDelete is sent as 1.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("pageNum", 1);
        map.put("pageSize", 10000);
        map.put("isDelete", 1);
        RetrofitHandler.getService(GroupManageInterface.class).getGroupList(map).onBackpressureBuffer().subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse>>() {
            @Override
            public void onSuccess(JsonObjectResult<GroupListResponse> groupListResponse) {
                super.onSuccess(groupListResponse);

                // A missing data field or an empty list saves nothing but still moves on to the
                // attribute step.
                List<GroupListResponse.GroupAccountInfoBean> resultList = groupListResponse.getData() != null ? groupListResponse.getData().getResultList() : null;
                if (resultList != null && resultList.size() > 0) {
                    List<GroupInfo> groupInfos = new ArrayList<>();
                    List<GroupAccount> groupAccounts = new ArrayList<>();
                    List<GroupOtherInfo> otherInfos = new ArrayList<>();

                    for (GroupListResponse.GroupAccountInfoBean groupBean : resultList) {
                        // An empty or non-numeric join time is stored as 0.
                        long joinTime = 0;
                        if (!StringUtils.isEmpty(groupBean.joinTime)) {
                            try {
                                joinTime = Long.parseLong(groupBean.joinTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The key joins group id and account id, matching the key used for
                        // GroupInfo below.
                        otherInfos.add(new GroupOtherInfo(null, groupBean.getId(), accountId, joinTime, groupBean.getId() + accountId));

                        // A server count of 0 is rebuilt from the lists: admins plus members plus
                        // one for the owner, so 2 admins and 5 members give 8.
                        int groupNumber = 0;
                        if (groupBean.getGroupNumber() != 0) {
                            groupNumber = groupBean.getGroupNumber();
                        } else {
                            groupNumber = (groupBean.getGroupAdmins() == null ? 0 : groupBean.getGroupAdmins().size()) + 1;
                            groupNumber += (groupBean.getGroupMembers() == null ? 0 : groupBean.getGroupMembers().size());
                        }

                        long creat = 0;
                        if (!StringUtils.isEmpty(groupBean.createAt)) {

                            //定义时间格式

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            // createAt is read in the yyyy-MM-dd'T'HH:mm:ss layout as UTC and
                            // turned into epoch milliseconds; an empty or badly formed value
                            // leaves 0.
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                            //格式转化
                            try {
                                creat = sdf.parse(groupBean.createAt).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // The record keys on group id plus account id and carries the response
                        // ctime, shared by every group of this response.
                        GroupInfo info = new GroupInfo(null,
                                groupBean.id,
                                groupBean.name,
                                groupBean.corpId,
                                groupBean.corpName,
                                groupBean.deptId,
                                groupBean.type,
                                groupBean.onlyOwnerManage,
                                groupBean.onlyOwnerAtAll,
                                groupBean.onlyOwnerUpdate,
                                groupBean.freshViewHistory,
                                groupBean.userLimit,
                                groupBean.owner,
                                groupBean.creator,
                                groupBean.comment,
                                accountId,
                                groupNumber,
                                groupBean.id + accountId,
                                false,
                                groupListResponse.getCtime(),
                                creat
                        );
                        groupInfos.add(info);

                        // Locally stored accounts of this group supply the at-mention time and
                        // count, copied onto a new record when an equal one is found, so these
                        // values survive the rebuild; the owner record below always starts at 0.
                        List<GroupAccount> oldAccountList = DataCenter.instance().getGroupAccountList(groupBean.id);
                        if (groupBean.groupAdmins != null) {
                            for (String admin : groupBean.groupAdmins) {
                                // Role 2 marks admins; role 3 below marks members and role 1 the
                                // owner.
                                GroupAccount groupAccount = new GroupAccount(null, groupBean.id, groupBean.corpId, 2, admin, groupBean.id + admin, 0, 0l);
                                if (oldAccountList != null && oldAccountList.size() > 0 && oldAccountList.contains(groupAccount)) {
                                    groupAccount.setLastAtTime(oldAccountList.get(oldAccountList.indexOf(groupAccount)).getLastAtTime());
                                    groupAccount.setAtTimes(oldAccountList.get(oldAccountList.indexOf(groupAccount)).getAtTimes());
                                }
                                groupAccounts.add(groupAccount);
                            }
                        }
                        if (groupBean.groupMembers != null) {
                            for (String member : groupBean.groupMembers) {
                                GroupAccount groupAccount = new GroupAccount(null, groupBean.id, groupBean.corpId, 3, member, groupBean.id + member, 0, 0l);
                                if (oldAccountList != null && oldAccountList.size() > 0 && oldAccountList.contains(groupAccount)) {
                                    groupAccount.setLastAtTime(oldAccountList.get(oldAccountList.indexOf(groupAccount)).getLastAtTime());
                                    groupAccount.setAtTimes(oldAccountList.get(oldAccountList.indexOf(groupAccount)).getAtTimes());
                                }
                                groupAccounts.add(groupAccount);
                            }
                        }
                        int bu = 1;//表示用户身份
                        // The owner is added for every group, in addition to any admins and
                        // members.
                        groupAccounts.add(new GroupAccount(null, groupBean.id, groupBean.corpId, bu, groupBean.owner, groupBean.id + groupBean.owner, 0, 0l));

                        // Robots are saved per group inside the loop, while groups, accounts and
                        // other info are saved in three batches after it.
                        List<GroupRobot> robotList = new RobotDataUtils().getGroupRobotList(groupBean.id, groupBean.getGroupRobots());
                        if (robotList != null) {
                            DataCenter.instance().saveGroupRobotList(robotList);
                        }
                    }


                    if (groupInfos.size() > 0) {
                        DataCenter.instance().saveGroupInfo(groupInfos);
                    }
                    if (groupAccounts.size() > 0) {
                        DataCenter.instance().saveGroupAccount(groupAccounts, false, "");
                    }
                    if (otherInfos.size() > 0) {
                        DataCenter.instance().saveGroupOtherInfoList(otherInfos);
                    }
                }
                // The response ctime is saved as the incremental group time even when no groups
                // came back.
                PrefManager.saveUpdateIncrementGroupTime(groupListResponse.getCtime());
                requestImAttribute();
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtil.showToast("群组数据更新失败," + e.getMessage());
                DataCenter.instance().removeAllGroup();//清除群组
                // The time is reset to 0 along with clearing groups, so no incremental point
                // outlives the cleared data.
                PrefManager.saveUpdateIncrementGroupTime(0l);
                handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
            }

        });
    }


    /**
     * When already connected, connect is skipped. On both the connected and the newly connected
     * paths the other-app shortcut data is seeded only if none is stored for this account.
     */
    public void loginRongIm(final String token, final String accoutId, final String name, boolean isFirst) {
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {

            List<OtherAppInfo> otherApps = DataCenter.instance().getOtherAppList(accoutId);
            if (otherApps == null || otherApps.size() <= 0) {
                InitOtherApp.instance().saveAppData();//消息会话页聊天shortcutbox 更多功能 数据设置
            }
            switchActivity(MainActivity.class);
        } else {
            // An empty token triggers one token request when isFirst; if the fetched token is
            // empty too, the flow ends at login.
            if (StringUtils.isEmpty(token)) {
                if (isFirst) {
                    // The avatar is sent as a fixed string.
                    this.requestIMToken(accoutId, name, "example");
                } else {
                    userInfo.setImToken(null);
                    ToastUtil.showToast("个人数据更新失败，请重试");
                    handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                }
                return;
            }
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    // Only a token that connected is saved to preferences.
                    PrefManager.saveIMToken(token);
                    List<OtherAppInfo> otherApps = DataCenter.instance().getOtherAppList(accoutId);
                    if (otherApps == null || otherApps.size() <= 0) {
                        InitOtherApp.instance().saveAppData();//消息会话页聊天shortcutbox 更多功能 数据设置
                    }
                    switchActivity(MainActivity.class);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    // A rejected token gets one fresh-token retry; any other error, or a rejection
                    // on the retry, clears the token and goes to login, where the handler saves
                    // the cleared token.
                    if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        if (isFirst) {
                            requestIMToken(accoutId, name, "example");
                        } else {
                            userInfo.setImToken(null);
                            userInfo.setImToken(null);
                            ToastUtil.showToast("个人数据更新失败，请重试");
                            handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                        }
                    } else {
                        userInfo.setImToken(null);
                        ToastUtil.showToast("个人数据更新失败，请重试");
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }
    }

    /**
     * Asks the server for a new IM token. On success the token is saved with the user and connect
     * is tried again with isFirst false, so this runs at most once per judgeToActivity call.
     */
    private void requestIMToken(final String accountId, final String name, String avatar) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("name", name);
        map.put("avatar", avatar);
        RetrofitHandler.getService(LoginInterface.class).getIMToken(map).onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> data) {
                        super.onSuccess(data);
                        userInfo.setImToken(data.getData());
                        PrefManager.saveUserMessage(userInfo);

                        loginRongIm(data.getData(), accountId, name, false);


                    }

                    @Override
                    public void onFail(Throwable e) {
                        userInfo.setImToken(null);
                        userInfo.setImToken(null);
                        ToastUtil.showToast("个人数据更新失败，请重试");
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                });

    }

    /**
     * 获取会话置顶、免打扰属性及会话合并数据
     */
    private void requestImAttribute() {
        // Subscribed and observed on the io scheduler, so these callbacks, their database writes
        // and the start of the next request run off the handler's thread.
        RetrofitHandler.getService(GatherUnitInterface.class)
                .getGatherAndConversationOperateList(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<GatherAndConversationOperateResult>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GatherAndConversationOperateResult> data) {
                        super.onSuccess(data);
                        GatherAndConversationOperateResult result = data.getData();
                        if (result != null) {

                            List<ConversationTopAndDisturbBean> topAndDisturbBeanList = result.getSessionList();
                            List<GatherCreateResult> gathers = result.getStorageList();
                            if (topAndDisturbBeanList != null && topAndDisturbBeanList.size() > 0) {
                                List<ImAttribute> attributes = new ArrayList<>();
                                for (ConversationTopAndDisturbBean bean : topAndDisturbBeanList) {
                                    // Top and mute flags are true only for the value 1; object
                                    // type 1 means a group, anything else private. updateAt fills
                                    // both time fields, 0 when null; the key is conversation id
                                    // plus account id.
                                    ImAttribute attribute = new ImAttribute(null,
                                            bean.getAccountId(),
                                            "",
                                            bean.getBeId(),
                                            bean.getIsTop() == 1,
                                            bean.getIsDisturb() == 1,
                                            bean.getBeId() + bean.getAccountId(),
                                            bean.getObjectType() == 1 ? "group" : "private",
                                            bean.getUpdateAt() == null ? 0 : Long.parseLong(bean.getUpdateAt()),
                                            bean.getUpdateAt() == null ? 0 : Long.parseLong(bean.getUpdateAt())
                                    );
                                    attributes.add(attribute);
                                }
                                DataCenter.instance().setImAttribute(attributes);
                            }
                            if (gathers != null && gathers.size() > 0) {
                                List<ConversationGather> conversationGather = new ArrayList<>();
                                for (GatherCreateResult gatherCreateResult : gathers) {
                                    List<GatherConversationBean> conversationBeans = new ArrayList<>();
                                    if (gatherCreateResult.getRelList() != null && gatherCreateResult.getRelList().size() > 0) {
                                        // Drops repeated conversations in a gather: the filter key
                                        // is id + "and" + type, so two entries with id X and type
                                        // 1 keep only the first.
                                        List<String> filter = new ArrayList<>();
                                        for (ServerSessionBean beId : gatherCreateResult.getRelList()) {
                                            if (filter.contains(beId.getBeId() + "and" + beId.getObjectType())) {
                                                continue;
                                            }
                                            filter.add(beId.getBeId() + "and" + beId.getObjectType());
                                            GatherConversationBean bean = new GatherConversationBean(beId.getBeId(), beId.getObjectType() == 1 ? "group" : "private");
                                            if (!conversationBeans.contains(bean)) {
                                                conversationBeans.add(bean);
                                            }
                                        }
                                    }
                                    // The key is account id + "and" + gather id; create and update
                                    // times parse to longs, 0 when null, and isTop and isDelete
                                    // are true only for 1.
                                    conversationGather.add(new ConversationGather(null,
                                            gatherCreateResult.getAccountId() + "and" + gatherCreateResult.getId(),
                                            gatherCreateResult.getAccountId(),
                                            gatherCreateResult.getId(),
                                            gatherCreateResult.getName(),
                                            "",
                                            conversationBeans,
                                            gatherCreateResult.getCreateAt() == null ? 0 : Long.parseLong(gatherCreateResult.getCreateAt()),
                                            gatherCreateResult.getIsTop() == 1,
                                            gatherCreateResult.getUpdateAt() == null ? 0 : Long.parseLong(gatherCreateResult.getUpdateAt()),
                                            false,
                                            0,
                                            gatherCreateResult.getUpdateAt() == null ? 0 : Long.parseLong(gatherCreateResult.getUpdateAt()),
                                            gatherCreateResult.getIsDelete() == 1,
                                            gatherCreateResult.getBelongSubgroup()
                                    ));
                                }
                                DataCenter.instance().updateGather(conversationGather);
                            }
                        }

                        // Saves the attribute time, then picks the next stage by the companies the
                        // user belongs to.
                        PrefManager.saveUpdateGatherConOperateTime(data.getCtime());

                        // Direct companies start micro apps; companies with none direct go
                        // straight to contacts; with no companies, this ctime becomes the contact
                        // time and settings are fetched, so SAVE_APP_DATA and SAVE_USER_DATA are
                        // never sent.
                        if (directlyUnderComList.size() > 0) {
                            getMicroAppData(directlyUnderComList.get(0));
                        } else if (comList != null && comList.size() > 0) {
                            requestCompanyMembers(comList.get(0));
                        } else {
                            PrefManager.saveUpdataContactUserTime(data.getCtime());
                            getUserSetInfo();
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Clears attributes and returns to login, skipping every later stage.
                        ToastUtil.showToast("群属性数据更新失败," + e.getMessage());
                        DataCenter.instance().removeImAttribute();
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                });
    }

    /**
     * Last step of the chain. It reads five notification settings, keeping only the values "close"
     * or "open"; a missing, empty or other value leaves the stored setting unchanged.
     */
    private void getUserSetInfo() {
        RetrofitHandler.getService(LoginInterface.class)
                .getUserSetInfo("app-settings")
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<Map<String, String>> data) {
                        super.onSuccess(data);
                        Map<String, String> map = data.getData();
                        // A null settings map stores nothing, but the flow still finishes.
                        if (map != null) {
                            if (!StringUtils.isEmpty(map.get(ConstantUtil.IM_PUSH_SET))) {
                                if (map.get(ConstantUtil.IM_PUSH_SET).equals("close") || map.get(ConstantUtil.IM_PUSH_SET).equals("open")) {
                                    PrefManager.saveMySetPara(ConstantUtil.IM_PUSH_SET,
                                            map.get(ConstantUtil.IM_PUSH_SET));
                                }
                            }

                            if (!StringUtils.isEmpty(map.get(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET))) {
                                if (map.get(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET).equals("close") || map.get(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET).equals("open")) {
                                    PrefManager.saveMySetPara(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET,
                                            map.get(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET));
                                }
                            }
                            if (!StringUtils.isEmpty(map.get(ConstantUtil.NOTICE_SHOW_DETAIL_SET))) {
                                if (map.get(ConstantUtil.NOTICE_SHOW_DETAIL_SET).equals("close") || map.get(ConstantUtil.NOTICE_SHOW_DETAIL_SET).equals("open")) {
                                    PrefManager.saveMySetPara(ConstantUtil.NOTICE_SHOW_DETAIL_SET,
                                            map.get(ConstantUtil.NOTICE_SHOW_DETAIL_SET));
                                }
                            }
                            if (!StringUtils.isEmpty(map.get(ConstantUtil.NOTICE_SOUND_SET))) {
                                if (map.get(ConstantUtil.NOTICE_SOUND_SET).equals("close") || map.get(ConstantUtil.NOTICE_SOUND_SET).equals("open")) {
                                    PrefManager.saveMySetPara(ConstantUtil.NOTICE_SOUND_SET,
                                            map.get(ConstantUtil.NOTICE_SOUND_SET));
                                }
                            }
                            if (!StringUtils.isEmpty(map.get(ConstantUtil.NOTICE_SHAKE_SET))) {
                                if (map.get(ConstantUtil.NOTICE_SHAKE_SET).equals("close") || map.get(ConstantUtil.NOTICE_SHAKE_SET).equals("open")) {
                                    PrefManager.saveMySetPara(ConstantUtil.NOTICE_SHAKE_SET,
                                            map.get(ConstantUtil.NOTICE_SHAKE_SET));
                                }
                            }
                        }
                        // Stops progress updates and shows 100%, then posts the jump message after
                        // 2000 ms; navigation still waits for the history request if it is
                        // pending.
                        isLoadFinish = true;

                        handler.sendEmptyMessage(DATA_FINISH);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(JUMP_ACTIVITY_MAIN);
                            }
                        }, 2000);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A settings failure ends at login without clearing any table.
                        ToastUtil.showToast("获取个人设置信息失败," + e.getMessage());
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages and the delayed jump runnable so nothing navigates or saves
        // through the handler after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
