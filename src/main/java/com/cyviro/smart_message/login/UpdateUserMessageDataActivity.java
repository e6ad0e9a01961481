/*
 * Rebuilds the signed-in user's local group and contact data from the server behind a progress
 * screen, then connects to the IM service and opens the main screen. onCreate loads the cached
 * user, getIndividualData clears the local user and group tables, starts a timer thread that
 * drives the progress bar, and calls requestGroupInfo. On success, requestGroupInfo stores the
 * groups and then chains requestCompanyMembers over the user's companies one at a time. Every step
 * reports back through the shared handler: SAVE_USER_DATA writes the collected members and
 * schedules the jump to main, and any failure sends JUMP_ACTIVITY_LOGIN.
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
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.common.bean.InterContactBean;
import com.cyviro.smart_message.databinding.ActivityUpdataPersonalDataBinding;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.util.RobotDataUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.RongIM;
import com.im.conversation.rightotherapps.InitOtherApp;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean.CorpAndUserRelation;
import greendao.bean.InterContactMemberMessage;
import greendao.bean.MicroAppDataResultBean;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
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
import java.util.TimeZone;

import util.LogUtil;
import util.StringUtils;
import util.toast.ToastUtil;

/*
* 增量更新个人数据
* */
public class UpdateUserMessageDataActivity extends BaseActivity {

    private ActivityUpdataPersonalDataBinding binding;
    /**
     * Set to true once the data is saved. It stops the progress thread's loop and makes later
     * PROGRESS messages do nothing, so the bar is not pulled back below 100.
     */
    private boolean isLoadFinish;
    /**
     * Simulated elapsed time that the progress thread raises by 330 for every 300 ms it sleeps.
     * The percentage shown is derived from it.
     */
    private long timeAccount;
    private Thread thread;
    private UserMessage userInfo;
    /**
     * Contacts gathered per company by requestCompanyMembers, held until SAVE_USER_DATA writes
     * them all in a single batch.
     */
    private Map<CorpAndUserRelation, List<InterContactMemberMessage>> allMemberMessageMap = new HashMap<>();
    private Map<String, MicroAppDataResultBean> microMap = new LinkedHashMap<>();
    /**
     * The user's companies in the order they are fetched. userOrder indexes into this list.
     */
    private List<CompanyUserMessage> comList = new ArrayList<>();
    private List<CompanyUserMessage> directlyUnderComList = new ArrayList<>();
    /**
     * Message codes for the handler below. The background thread and the network callbacks only
     * post these codes, and the handler acts on them.
     */
    private final int PROGRESS = 0;
    private final int DATA_FINISH = 1;
    private final int JUMP_ACTIVITY_MAIN = 2;
    private final int JUMP_ACTIVITY_LOGIN = 3;
    private final int SAVE_USER_DATA = 5;

    /**
     * Created with no looper argument, so it takes the looper of the thread that builds the
     * activity. Messages posted from the progress thread therefore update the views on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS:
                    // Ignores ticks that are already queued when loading finishes, so the 100% set
                    // by DATA_FINISH stays on screen.
                    if (isLoadFinish)
                        return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The cast applies to timeAccount alone, and the rest is integer math. For
                        // example, 330 * 3 / 100 = 9%, and the last tick at 3300 gives 99%. Only
                        // DATA_FINISH ever shows 100.
                        binding.progressBar.setProgress((int) timeAccount * 3 / 100, true);
                        binding.tvProgress.setText((int) timeAccount * 3 / 100 + "%");
                    } else {
                        binding.progressBar.setProgress((int) timeAccount * 3 / 100);
                        binding.tvProgress.setText((int) timeAccount * 3 / 100 + "%");
                    }
                    break;
                case DATA_FINISH:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progressBar.setProgress(100, true);
                        binding.tvProgress.setText("100%");
                    } else {
                        binding.progressBar.setProgress(100);
                        binding.tvProgress.setText("100%");
                    }
                    break;
                case JUMP_ACTIVITY_MAIN:
                    judgeToActivity();
                    break;
                case JUMP_ACTIVITY_LOGIN:
                    // Clears the saved password before the user is stored again, so the login
                    // screen needs fresh credentials after a failed sync.
                    userInfo.setPastWord(null);
                    PrefManager.saveUserMessage(userInfo);
                    startActivity(new Intent(UpdateUserMessageDataActivity.this, LoginActivity.class));
                    finish();
                    break;
                case SAVE_USER_DATA:
                    // Writes every company's contacts under the user's id in one call, on the
                    // handler's thread.
                    DataCenter.instance().batchInsertUserInfo(allMemberMessageMap, userInfo.getId());
                    isLoadFinish = true;
                    handler.sendEmptyMessage(DATA_FINISH);
                    // Waits one second so the full bar stays visible before the IM login and the
                    // switch to the main screen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(JUMP_ACTIVITY_MAIN);
                        }
                    }, 1000);
                    break;
            }
        }
    };
    /**
     * Number of company member responses received so far. It is also the index of the next company
     * to request.
     */
    private int userOrder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).transparentNavigationBar().init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_updata_personal_data);
        // If no user is cached, userInfo stays null and comList keeps its empty default.
        // getIndividualData then only shows a toast, and the screen stays as it is.
        userInfo = PrefManager.getUserMessage();
        if (userInfo != null && (comList = userInfo.getCorpUsers()) == null)
            comList = new ArrayList<>();
        getIndividualData();
    }


    private void getIndividualData() {
        // With no cached user, the method returns before the progress thread or any request is
        // started.
        if (userInfo == null) {
            ToastUtil.showToast("数据同步失败");
            return;
        }
        if (comList != null && comList.size() > 0) {
            // Companies whose corp type is DIRECT are collected into directlyUnderComList.
            // Companies with no corp data are skipped.
            for (CompanyUserMessage companyUserMessage : comList) {
                //筛选组织下直属连接
                if (companyUserMessage.getCorp() != null && CorpTypeEnums.DIRECT == companyUserMessage.getCorp().getCorpTypeEnums()) {
                    directlyUnderComList.add(companyUserMessage);
                }
            }
        }
        // Local contacts and groups are wiped first, so the responses that follow replace them
        // completely instead of merging into old rows.
        DataCenter.instance().clearUserInfo();
        DataCenter.instance().removeAllGroup();
        //动画线程
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Ticks every 300 ms until loading finishes or timeAccount passes 3000. Counting
                // 330, 660 and so on, that is ten ticks ending at 3300, about three seconds. An
                // interrupt or other exception logs and ends the loop.
                while (!isLoadFinish && timeAccount <= 3000) {
                    try {
                        Thread.sleep(300);
                        timeAccount += 330;
                        handler.sendEmptyMessage(PROGRESS);
                    } catch (Exception e) {
                        LogUtil.e("upData", e.getMessage());
                        break;
                    }
                }
            }
        });
        thread.start();


        DataCenter.instance().setUpDataUserMessage(userInfo);
        // Groups are fetched first. Only their success callback starts the company contact chain,
        // so the two kinds of request never run at the same time.
        requestGroupInfo(userInfo.getId());
    }


    /*
     * 请求所有  联系人
     * */
    private void requestCompanyMembers(CompanyUserMessage companyUserMessage) {
        //按关联类型确定查询类型
        int relType = 3;
        try {
            // The relation code is mapped to a query type: 1 or 2 give 1, 3 or 4 give 2, and 0 or
            // any other code, or a company without corp data, keeps 3. Any exception here clears
            // contacts and returns to login.
            if (companyUserMessage.getCorp() != null
                    && companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() != 0) {
                if (companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 1
                        || companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 2) {
                    relType = 1;
                } else if (companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 4
                        || companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 3) {
                    relType = 2;
                }
            }
        } catch (Exception ee) {
            ToastUtil.showToast("联系人数据更新失败," + ee.getMessage());
            DataCenter.instance().clearUserInfo();
            handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
            return;
        }

        RetrofitHandler.getService(CompanyInterface.class).getCorpUsersByCorpId(
                companyUserMessage.getCorpId(), relType, 10000, 1
        )
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<InterContactBean>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<InterContactBean> result) {
                        super.onSuccess(result);
                        // Companies are fetched one at a time. userOrder counts completed
                        // responses, and the next request is started only from this callback. A
                        // response with no data still counts, so the chain always reaches
                        // comList.size(). A company without corp data counts but adds nothing.
                        userOrder++;
                        if (companyUserMessage.getCorp() != null
                                && result.getData() != null && result.getData().getList() != null) {
                            List<InterContactMemberMessage> list = result.getData().getList();
                            allMemberMessageMap.put(new CorpAndUserRelation(companyUserMessage.getCorpId(), companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode(), companyUserMessage.getCorp().getCanJoin()), list);
                        }
                        // Example with three companies: index 0 is requested by the group
                        // callback, and responses then move userOrder to 1 and 2, each starting
                        // the next index. The third response makes userOrder equal 3, which ends
                        // the chain.
                        if (userOrder == comList.size()) {
                            // The stored contact update time comes from the last company's
                            // response only.
                            PrefManager.saveUpdataContactUserTime(result.getCtime());
                            handler.sendEmptyMessage(SAVE_USER_DATA);
                        } else {
                            requestCompanyMembers(comList.get(userOrder));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure on any company stops the chain. The contacts gathered so far
                        // are dropped when the local user info is cleared, and the user is sent
                        // back to login.
                        ToastUtil.showToast("联系人数据更新失败," + e.getMessage());
                        DataCenter.instance().clearUserInfo();
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                });

    }

    private void judgeToActivity() {
        loginRongIm(userInfo.getImToken(), userInfo.getId(), userInfo.getNickName(), true);
    }

    private void switchActivity(Class t) {
        // Skips the status write and the navigation if the activity is already finishing. IM
        // callbacks can still arrive after the handler's messages have been removed.
        if (!isFinishing()) {
            // Records, for this user id, the fixed version string and a true flag before leaving
            // this screen.
            PrefManager.updateUserMessageDataStatus(
                    userInfo.getId(),
                    "v3.0.6",
                    true
            );
            startActivity(new Intent(this, t));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave this screen while the sync chain is
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestGroupInfo(String accountId) {
        // Requests the account's groups as one page with a page size of 10000, with isDelete set
        // to 1.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("pageNum", 1);
        map.put("pageSize", 10000);
        map.put("isDelete", 1);
        RetrofitHandler.getService(GroupManageInterface.class).getGroupList(
                map
        )
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GroupListResponse> result) {
                        super.onSuccess(result);
                        List<GroupListResponse.GroupAccountInfoBean> groupList = null;
                        if (result.getData() != null) {
                            groupList = result.getData().getResultList();
                        }

                        if (groupList != null && groupList.size() > 0) {
                            List<GroupInfo> tempGroupList = new ArrayList<>();
                            List<GroupAccount> tempGroupAccountList = new ArrayList<>();
                            List<GroupOtherInfo> groupOtherInfoList = new ArrayList<>();
                            for (GroupListResponse.GroupAccountInfoBean groupInfoBean : groupList) {
                                // joinTime is expected to be a numeric string. If it is empty or
                                // cannot be parsed, the stored time stays 0.
                                long endAtTime = 0;
                                if (!StringUtils.isEmpty(groupInfoBean.joinTime)) {
                                    try {
                                        endAtTime = Long.parseLong(groupInfoBean.joinTime);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Each GroupOtherInfo row is keyed by the group id joined with the
                                // account id.
                                groupOtherInfoList.add(new GroupOtherInfo(
                                        null,
                                        groupInfoBean.getId(),
                                        accountId,
                                        endAtTime,
                                        groupInfoBean.getId() + accountId
                                ));
                                // The + 1 counts the owner, who is not in either list. For
                                // example, with groupNumber 0, two admins and five members, the
                                // count is 3 + 5 = 8. A non-zero groupNumber from the server is
                                // used as it is.
                                int groupAdminSize = (groupInfoBean.getGroupAdmins() == null ? 0 : groupInfoBean.getGroupAdmins().size()) + 1;
                                int groupMemberSize = groupInfoBean.getGroupMembers() == null ? 0 : groupInfoBean.getGroupMembers().size();
                                int groupCount = groupInfoBean.getGroupNumber() != 0
                                        ? groupInfoBean.getGroupNumber()
                                        : groupAdminSize + groupMemberSize;

                                long createTime = 0;
                                if (!StringUtils.isEmpty(groupInfoBean.createAt)) {
                                    // The time is read as UTC with no zone in the pattern.
                                    // parse(String) stops after the seconds, so any text that
                                    // follows them is ignored. If parsing fails, createTime stays
                                    // 0.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    try {
                                        createTime = dateFormat.parse(groupInfoBean.createAt).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //保存群聊信息
                                tempGroupList.add(new GroupInfo(
                                        null,
                                        groupInfoBean.id,
                                        groupInfoBean.name,
                                        groupInfoBean.corpId,
                                        groupInfoBean.corpName,
                                        groupInfoBean.deptId,
                                        groupInfoBean.type,
                                        groupInfoBean.onlyOwnerManage,
                                        groupInfoBean.onlyOwnerAtAll,
                                        groupInfoBean.onlyOwnerUpdate,
                                        groupInfoBean.freshViewHistory,
                                        groupInfoBean.userLimit,
                                        groupInfoBean.owner,
                                        groupInfoBean.creator,
                                        groupInfoBean.comment,
                                        accountId,
                                        groupCount,
                                        groupInfoBean.id + accountId,
                                        false,
                                        result.getCtime(),
                                        createTime
                                ));
                                // Local rows for this group are read so that admins and members
                                // found in them keep their stored lastAtTime and atTimes. New
                                // entries start at 0.
                                List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupInfoBean.id);
                                if (groupInfoBean.groupAdmins != null) {
                                    for (String userId : groupInfoBean.groupAdmins) {
                                        GroupAccount groupAccount = new GroupAccount(null, groupInfoBean.id,
                                                groupInfoBean.corpId, 2, userId, groupInfoBean.id + userId, 0, 0L);
                                        if (groupAccountList != null && groupAccountList.size() > 0 && groupAccountList.contains(groupAccount)) {
                                            groupAccount.setLastAtTime(groupAccountList.get(groupAccountList.indexOf(groupAccount)).getLastAtTime());
                                            groupAccount.setAtTimes(groupAccountList.get(groupAccountList.indexOf(groupAccount)).getAtTimes());
                                        }
                                        tempGroupAccountList.add(groupAccount);
                                    }
                                }
                                if (groupInfoBean.groupMembers != null) {
                                    for (String userId : groupInfoBean.groupMembers) {
                                        GroupAccount groupAccount2 = new GroupAccount(null, groupInfoBean.id,
                                                groupInfoBean.corpId, 3, userId, groupInfoBean.id + userId, 0, 0L);
                                        if (groupAccountList != null && groupAccountList.size() > 0 && groupAccountList.contains(groupAccount2)) {
                                            groupAccount2.setLastAtTime(groupAccountList.get(groupAccountList.indexOf(groupAccount2)).getLastAtTime());
                                            groupAccount2.setAtTimes(groupAccountList.get(groupAccountList.indexOf(groupAccount2)).getAtTimes());
                                        }
                                        tempGroupAccountList.add(groupAccount2);
                                    }
                                }
                                // The owner row is always added with type 1 and zero at-counters.
                                // No local values are carried over for it.
                                GroupAccount groupAccount2 = new GroupAccount(null, groupInfoBean.id,
                                        groupInfoBean.corpId, 1, groupInfoBean.owner, groupInfoBean.id + groupInfoBean.owner, 0, 0L);
                                tempGroupAccountList.add(groupAccount2);
                                /**
                                 * 成员类型（1=owner；2=admin；3=member）
                                 */
                                List<GroupRobot> groupRobotList = new RobotDataUtils().getGroupRobotList(groupInfoBean.id, groupInfoBean.getGroupRobots());
                                if (groupRobotList != null) {
                                    DataCenter.instance().saveGroupRobotList( groupRobotList);
                                }
                            }
                            if (tempGroupList.size() > 0) {
                                DataCenter.instance().saveGroupInfo(tempGroupList);
                            }
                            if (tempGroupAccountList.size() > 0) {
                                DataCenter.instance().saveGroupAccount(tempGroupAccountList, false, "");
                            }
                            if (groupOtherInfoList.size() > 0) {
                                DataCenter.instance().saveGroupOtherInfoList(groupOtherInfoList);
                            }
                        }
                        // The group update time is saved even when the list is empty, so an empty
                        // response still counts as a completed sync.
                        PrefManager.saveUpdateIncrementGroupTime(result.getCtime());
                        // Starts the company chain at index 0. With no companies there is nothing
                        // to collect, so the finish sequence from SAVE_USER_DATA runs here without
                        // the batch insert.
                        if (comList != null && comList.size() > 0)
                            requestCompanyMembers(comList.get(0));
                        else {
                            isLoadFinish = true;
                            handler.sendEmptyMessage(DATA_FINISH);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(JUMP_ACTIVITY_MAIN);
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showToast("群组数据更新失败," + e.getMessage());
                        // On failure, any group data is removed and the stored group time is reset
                        // to 0 before returning to login.
                        DataCenter.instance().removeAllGroup();
                        PrefManager.saveUpdateIncrementGroupTime(0L);
                        handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
                    }
                });
    }


    /**
     * 登录 融云
     */
    public void loginRongIm(final String token, final String accountId, String name, boolean isFirst) {
        // If the IM client is already connected, no token is needed. The default micro-app data is
        // created only when none is stored for this account, and the main screen opens.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            List<OtherAppInfo> otherAppList = DataCenter.instance().getOtherAppList(accountId);
            if (otherAppList == null || otherAppList.size() <= 0) {
                InitOtherApp.instance().saveAppData();
            }
            switchActivity(MainActivity.class);
            return;
        }
        if (StringUtils.isEmpty(token)) {
            // isFirst allows one token refresh. requestIMToken calls back into this method with
            // false, so a second missing or rejected token goes to login instead of looping.
            if(isFirst){
                requestIMToken(accountId, name, "example");
            }else{
                userInfo.setImToken(null);
                ToastUtil.showToast("个人数据更新失败，请重试");
                handler.sendEmptyMessage(JUMP_ACTIVITY_LOGIN);
            }
            return;
        }
        // Connects with the cached token. On success, the token is saved again and the same
        // micro-app check runs as in the connected path above.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                PrefManager.saveIMToken(token);
                List<OtherAppInfo> otherAppList = DataCenter.instance().getOtherAppList(accountId);
                if (otherAppList == null || otherAppList.size() <= 0) {
                    InitOtherApp.instance().saveAppData();
                }
                switchActivity(MainActivity.class);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Only a rejected token leads to a refresh, and only on the first attempt. Any
                // other error code clears the token and returns to login.
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    if(isFirst){
                        requestIMToken(accountId, name, "example");
                    }else{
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

    /**
     * 融云 token
     */
    private void requestIMToken(String accountId, String name, String avatar) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("name", name);
        map.put("avatar", avatar);
        // Asks the server for a new IM token, sending the account id, the name and a fixed avatar
        // value.
        RetrofitHandler.getService(LoginInterface.class).getIMToken(map)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // The new token is stored in the user and saved before the retry. If the
                        // response has no data, the retry sees an empty token with isFirst false
                        // and returns to login.
                        userInfo.setImToken(result.getData());
                        PrefManager.saveUserMessage(userInfo);
                        //融云登录
                        loginRongIm(result.getData(), accountId, name, false);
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

    @Override
    protected void onDestroy() {
        // Drops pending handler messages, including the delayed jump to main, so they do not run
        // against the destroyed activity.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
