package com.cyviro.smart_message.main_table.instant_message.zhixin;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.SharedElementCallback;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.GroupDetailsInfoFragment;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.server_interface.easeui.GroupInterfaceParameters;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.GroupMessageUtils;
import com.im.base.Event;
import com.im.base.RongIM;
import com.im.dialogue.DialogueItemViewSharedElement;
import com.im.event_bus.EventBus;
import com.im.manager.ServerMessagesDealManager;
import com.im.message_type.tip.UserInfoMessage;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.ServerMessagesPostBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.ConstantUtil;
import util.StringUtils;
import util.toast.ToastUtil;

/**
 * 会话界面
 */
public class ConversationActivity extends BaseActivity implements DialogueItemViewSharedElement {

    private String TAG = ConversationActivity.class.getSimpleName();
    //是否销毁
    private boolean isDestroy = false;
    //是否通过历史搜索界面打开，如果通过历史搜索界面打开，那么从详情页返回的时候应该直接关闭聊天界面。
    private boolean isFromHistorySearch;

    /**
     * Set once in enterFragment. Both exit paths finish only when its onBackPressed returns false,
     * and the shared-element callback asks it for message views.
     */
    private ConversationFragmentExIM fragment;
    //要删除的群组ID
    private String isDestroyGroupId = "";
    //会话标题
    private String title;
    //和当前目标群组群成员人数
    private int groupMember;


    /**
     * Extras copied in onActivityReenter and read once by onMapSharedElements, which then sets
     * this back to null so later transitions use the default mapping.
     */
    private Bundle mReenterState;

    /**
     * Last view reported through sharedElementView(); an ImageDragCloseEvent restores its alpha to
     * 1.
     */
    private View sharedElementView = null;
    private int sharedElementViewId = -1;
    /**
     * Looked up only when the image message view can't be found, so the return transition still
     * has a view under the name share_view.
     */
    private View normalFakeView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is set before enterFragment because setGroupTitle may fill groupMember from
        // the database, and enterFragment copies groupMember into the fragment Uri. The EventBus
        // registration made here is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        //设置标题内容。
        Intent intent = getIntent();
        // The launching Intent must carry a data Uri; its query parameters supply from, title and
        // the two index values read in enterFragment. Only the exact value historySearch sets
        // isFromHistorySearch to true; a missing or empty parameter, or any other value, leaves it
        // false.
        String from = intent.getData().getQueryParameter("from");
        if (StringUtils.isEmpty(from)) {
            isFromHistorySearch = false;
        } else {
            if (from.equals("historySearch")) {
                isFromHistorySearch = true;
            } else {
                isFromHistorySearch = false;
            }
        }
        // May be null or empty, in which case the title setters fall back to the stored group or
        // user name.
        title = intent.getData().getQueryParameter("title");
        setActionBarTitle();
        enterFragment(mConversationType, mTargetId);
        EventBus.getDefault().register(this);
        setSharedElement();
    }

    /**
     * 加载会话页面 ConversationFragmentExIM
     *
     * @param mConversationType 会话类型
     * @param mTargetId         会话 Id
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        fragment = new ConversationFragmentExIM();
        // The fragment uses this callback to show or hide both header buttons together.
        fragment.setTopButtonVisibility(new ConversationFragmentExIM.TopButtonVisibility() {
            @Override
            public void isVisibility(boolean isVisibility) {
                mBtnLeft.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                mBtnRight.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            }
        });
        // Both index values are copied unchanged into the fragment Uri below.
        String indexMessageTime = getIntent().getData().getQueryParameter("indexMessageTime");
        String indexMessageFrom = getIntent().getData().getQueryParameter("indexMessageFrom");
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId)
                .appendQueryParameter("groupNumber", String.valueOf(groupMember))
                .appendQueryParameter("belongSubgroup", String.valueOf(belongSubgroup))
                .appendQueryParameter("indexMessageTime", indexMessageTime)
                .appendQueryParameter("indexMessageFrom", indexMessageFrom)
                .appendQueryParameter("conversationName", title).build();
        fragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
        // cost that the transaction may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /*
        * 设置 Actionbar title
        * */
    private void setActionBarTitle() {

        // With no conversation type no title is set. Types other than PRIVATE and GROUP also leave
        // the title unchanged.
        if (mConversationType == null) {
            return;
        }

        if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            setPrivateTitle();
        } else if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            setGroupTitle();
        }
    }

    /**
     * Recomputes the title and company line for a private chat only; group titles are left as they
     * are.
     */
    private void refreshPrivateBarTitle() {
        if (mConversationType == null) {
            return;
        }

        if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            setPrivateTitle();
        }
    }

    private void setGroupTitle() {
        // With no passed title, the stored group record gives both name and count: a group named
        // Team with 8 members shows Team(8人), and a missing record shows 群聊. With a passed title,
        // the count is looked up only while groupMember is still 0, and a count that stays 0 drops
        // the suffix entirely.
        if (StringUtils.isEmpty(title)) {
            GroupInfo info = DataCenter.instance().getGroupInfoIgnoreDelete(RongIM.getInstance().getCurrentUserId(), mTargetId);

            if (info != null) {
                groupMember = info.getGroupMemberCount();
                setTitle(info.getGroupName() + "(" + info.getGroupMemberCount() + "人)");
            } else {
                setTitle("群聊");
            }
        } else {
            if (groupMember == 0) {
                GroupInfo info = DataCenter.instance().getGroupInfoIgnoreDelete(RongIM.getInstance().getCurrentUserId(), mTargetId);
                if (null != info) {
                    groupMember = info.getGroupMemberCount();
                }
            }
            setTitle(title + (groupMember == 0 ? "" : "(" + groupMember + "人)"));
        }

        // Runs after either branch has set the title, using the same target id and current user
        // id.
        GroupMessageUtils.getGroupInfo(mTargetId,RongIM.getInstance().getCurrentUserId());
    }

    /*
     * 设置单聊标题及公司信息
     * */
    private void setPrivateTitle() {
        // The user record is looked up even when a title was passed, because the company line
        // below needs it. With no record only the title is set and no company line is shown.
        EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(mTargetId);

        if (StringUtils.isEmpty(title)) {
            if (userInfo == null) {
                setTitle("单聊");
            } else {
                setTitle(userInfo.getFullName());
            }
        } else {
            setTitle(title);
        }

        if (userInfo != null) {
            // belongSubgroup 0 uses the user's company list. Any other value draws on
            // MyServeCorpList, ServeMyCorpList, HuLianCorpList and MyPinTaiCorpList instead.
            if (belongSubgroup == 0) {
                String companyName = "";
                String companyPost = "";

                CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
                boolean isContain = false;
                // Prefers the entry whose company id equals the current company's corp id. Its
                // first label becomes the post unless getIsHide() returns 1 or that label is
                // empty.
                if (null != companyUserMessage && userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                    for (UserInCompanyInfo userCompany : userInfo.getCompanyUsers()) {
                        if (userCompany.getCompanyId().equals(companyUserMessage.getCorpId())) {
                            isContain = true;
                            companyName = userCompany.getCompanyName();
                            if (null != companyUserMessage && userInfo.getIsHide() != 1 && userCompany.getCorpLabelName() != null && userCompany.getCorpLabelName().size() > 0) {
                                if (!StringUtils.isEmpty(userCompany.getCorpLabelName().get(0))) {
                                    companyPost = userCompany.getCorpLabelName().get(0);
                                }
                            }
                            break;
                        }
                    }
                }

                // Nothing matched the current company, or there was no current company, so the
                // first listed company is shown with the same post rule.
                if (!isContain && userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                    UserInCompanyInfo userCompany = userInfo.getCompanyUsers().get(0);
                    companyName = userCompany.getCompanyName();
                    if (userInfo.getIsHide() != 1 && userCompany.getCorpLabelName() != null && userCompany.getCorpLabelName().size() > 0) {
                        if (!StringUtils.isEmpty(userCompany.getCorpLabelName().get(0))) {
                            companyPost = userCompany.getCorpLabelName().get(0);
                        }
                    }
                }

                // The count is simply the list size. Three companies give 3, which passes true to
                // setCompanyName, while a single company passes false.
                int moreCorpCount =
                        (userInfo.getCompanyUsers() == null || userInfo.getCompanyUsers().size() == 0)
                                ? 0
                                : userInfo.getCompanyUsers().size();

                //没有所属公司时不显示公司信息
                if (moreCorpCount > 0) {
                    setCompanyName(companyName, companyPost, moreCorpCount > 1 ? true : false);
                }
            } else {
                String companyName = "";
                String companyPost = "";
                int moreCorpCount = 0;
                // Lists are checked in a fixed order and the first non-empty one supplies the name
                // and post, while the sizes of all non-empty lists are summed. One MyServeCorpList
                // entry plus two HuLianCorpList entries shows the first name with the （我的服务公司）
                // suffix and a total of 3, so true is passed.
                if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                    UserInCompanyInfo userCompany = userInfo.getMyServeCorpList().get(0);
                    companyName = userCompany.getCompanyName() + "（我的服务公司）";
                    moreCorpCount += userInfo.getMyServeCorpList().size();
                    if (userInfo.getIsHide() != 1 && userCompany.getCorpLabelName() != null && userCompany.getCorpLabelName().size() > 0) {
                        if (!StringUtils.isEmpty(userCompany.getCorpLabelName().get(0))) {
                            companyPost = userCompany.getCorpLabelName().get(0);
                        }
                    }
                }
                if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                    if (StringUtils.isEmpty(companyName)) {
                        UserInCompanyInfo userCompany = userInfo.getServeMyCorpList().get(0);
                        // Reached only when MyServeCorpList gave no name; this list's size is
                        // added to the total either way.
                        companyName = userCompany.getCompanyName() + " 的服务人员";
                        if (userInfo.getIsHide() != 1 && userCompany.getCorpLabelName() != null && userCompany.getCorpLabelName().size() > 0) {
                            if (!StringUtils.isEmpty(userCompany.getCorpLabelName().get(0))) {
                                companyPost = userCompany.getCorpLabelName().get(0);
                            }
                        }

                    }
                    moreCorpCount += userInfo.getServeMyCorpList().size();
                }
                if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                    if (StringUtils.isEmpty(companyName)) {
                        UserInCompanyInfo userCompany = userInfo.getHuLianCorpList().get(0);
                        companyName = userCompany.getCompanyName();
                        if (userInfo.getIsHide() != 1 && userCompany.getCorpLabelName() != null && userCompany.getCorpLabelName().size() > 0) {
                            if (!StringUtils.isEmpty(userCompany.getCorpLabelName().get(0))) {
                                companyPost = userCompany.getCorpLabelName().get(0);
                            }
                        }

                    }
                    moreCorpCount += userInfo.getHuLianCorpList().size();
                }
                if (userInfo.getMyPinTaiCorpList() != null && userInfo.getMyPinTaiCorpList().size() > 0) {
                    if (StringUtils.isEmpty(companyName)) {
                        UserInCompanyInfo userCompany = userInfo.getMyPinTaiCorpList().get(0);
                        companyName = userCompany.getCompanyName();
                        if (userInfo.getIsHide() != 1 && userCompany.getCorpLabelName() != null && userCompany.getCorpLabelName().size() > 0) {
                            if (!StringUtils.isEmpty(userCompany.getCorpLabelName().get(0))) {
                                companyPost = userCompany.getCorpLabelName().get(0);
                            }
                        }
                    }
                    moreCorpCount += userInfo.getMyPinTaiCorpList().size();
                }
                // Unlike the belongSubgroup 0 branch, this call runs even when every list is
                // empty, passing an empty name, an empty post and false.
                setCompanyName(companyName, companyPost, moreCorpCount > 1 ? true : false);
            }
        }
    }


    /**
     * 进入群组或用户详情界面
     */
    private void enterDetailView() {
        Intent intent = new Intent(ConversationActivity.this, ContainerActivity.class);
        // Group chats open GroupDetailsInfoFragment for a result under GROUP_DETAIL. Private chats
        // open ChatUserDetailsFragment without waiting for a result. Any other conversation type
        // opens nothing.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            intent.putExtra("FRAGMENT_NAME", GroupDetailsInfoFragment.class);
            intent.putExtra("dialogueId", mTargetId);
            startActivityForResult(intent, ConstantUtil.GROUP_DETAIL);
            // When opened from history search, the chat finishes at once with result
            // HISTORY_START_CONVERSATION_ONCE. Returning from details then skips this chat.
            if(isFromHistorySearch){
                setResult(ConstantUtil.HISTORY_START_CONVERSATION_ONCE);
                finish();
            }
        } else if (mConversationType == Conversation.ConversationType.PRIVATE) {
            intent.putExtra("FRAGMENT_NAME", ChatUserDetailsFragment.class);
            intent.putExtra("dialogueId", mTargetId);
            intent.putExtra("oneToOne", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 501 closes the chat whatever the request code. Result 1001 is acted on only for
        // GROUP_DETAIL, and every other result is ignored.
        if (resultCode == 501) {
            finish();
        } else if (resultCode == 1001) {
            switch (requestCode) {
                case ConstantUtil.GROUP_DETAIL:
                    isDestroy = true;
                    // From the group detail screen, result 1001 queues that group for deletion on
                    // exit, and data must carry "group_id".
                    isDestroyGroupId = data.getStringExtra("group_id");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy. Passing null to the static setter removes any
        // typing-status listener held by the client.
        EventBus.getDefault().unregister(this);
        RongIMClient.setTypingStatusListener(null);
        super.onDestroy();
    }

    /**
     * 重新加入待删除的群组时取消删除
     *
     * @param groupAdd
     */
    public void onEventMainThread(Event.GroupAdd groupAdd) {
        // Only cancels the pending deletion. A later 1001 result or GroupDestroy event sets
        // isDestroy again.
        if (groupAdd.groupId.equals(isDestroyGroupId)) {
            isDestroy = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //捕获物理按键
        //屏蔽手机返回键
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // The fragment handles back first. Only when its onBackPressed returns false does the
            // activity delete a queued group and then finish.
            if (fragment != null && !fragment.onBackPressed()) {
                if (isDestroy) {
                    deleteGroupInfo(isDestroyGroupId);
                }

                finish();
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hintKbTwo() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise nothing happens.
        if (manager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onHeadLeftButtonClick(View v) {
        // Same exit path as the back key, except that the soft keyboard is hidden before finish.
        if (fragment != null && !fragment.onBackPressed()) {
            //销毁
            if (isDestroy) {
                deleteGroupInfo(isDestroyGroupId);
            }

            //隐藏软键盘
            hintKbTwo();
            finish();
        }
    }

    @Override
    public void onHeadRightButtonClick(View v) {
        // isFastClick drops rapid repeat taps so the detail screen is not opened twice.
        if (QueckClickUtil.isFastClick()) {
            return;
        }
        enterDetailView();
    }

    @Override
    public void onCorpAndDepartClick(View v) {
        // Tapping the company line opens the same detail screen as the right header button.
        if (QueckClickUtil.isFastClick()) {
            return;
        }
        enterDetailView();
    }


    /**
     * 群成员撤销拉群信息
     *
     * @param event
     */
    public void onEventMainThread(Event.RemoveGroupMemberList event) {
        // Sends delMembersInGroup with type 3, the event's group id, the current company's corp id
        // and every user id in the event. Local data changes only in onSuccess through
        // sendMessageToGroup; on error a toast shows the message and local data stays as it was.
        final List<UserInfoMessage> list = event.list;
        GroupInterfaceParameters.AddUserInfo userInfo = new GroupInterfaceParameters.AddUserInfo();
        List<String> accountIds = new ArrayList<>();
        for (UserInfoMessage userInfoMessage : list) {
            accountIds.add(userInfoMessage.userId);
        }
        userInfo.setAccountIds(accountIds);
        userInfo.setGroupId(event.groupId);
        userInfo.setCorpId(PrefManager.getCurrentCompany().getCorpId());
        userInfo.setType(3);
        // onBackpressureBuffer buffers emissions the subscriber cannot consume yet rather than
        // failing.
        RetrofitHandler.getService(GroupManageInterface.class)
                .delMembersInGroup(userInfo)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        sendMessageToGroup(event.groupId, list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showToast("撤销失败：" + throwable.getMessage());
                    }
                });
    }

    public void onEventMainThread(Event.GroupDestroy groupDestroy) {
        // Queues the destroyed group for deletion on the next exit by back key or left header
        // button. The id is not compared with mTargetId.
        isDestroy = true;
        isDestroyGroupId = groupDestroy.groupId;
    }

    /**
     * 群名称，群人数
     * @param event
     */
    public void onEventMainThread(Event.GroupNameMemberSizeChangeEvent event){
        // Only applies to this group chat. A new name Team with size 5 shows Team(5人); groupMember
        // keeps its old value.
        if(mTargetId.equals(event.groupId) && mConversationType.equals(Conversation.ConversationType.GROUP)){
            setTitle(event.newGroupName + "(" + event.size + "人)");
        }
    }

    /**
     * 删除会话及聊天记录
     *
     * @param groupId
     */
    private void deleteGroupInfo(final String groupId) {

        //删除本地会话消息记录
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // Messages are cleared only after the conversation lookup succeeds, and the
                // conversation is removed only after the clear succeeds. An error at either step
                // ends the chain with no report.
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        //清除远端历史消息
        RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, groupId, 0L, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        // The remote history clear above runs alongside the local chain, not after it. This bean
        // reports the clear to the server through ServerMessagesDealManager, with its string codes
        // passed as given.
        ServerMessagesPostBean clearMessagesPostBean = new ServerMessagesPostBean(
                RongIM.getInstance().getCurrentUserId(),
                null,
                groupId,
                "3",
                "android",
                "2");
        ServerMessagesDealManager.getInstance().dealServerMessage(clearMessagesPostBean);

        //删除本地的群信息
        String currentUserId = PrefManager.getUserMessage().getId();
        // Membership rows for the group are removed, while the group record is kept and flagged as
        // deleted instead.
        GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(currentUserId, groupId);
        List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
        DataCenter.instance().removeGroupAccount(groupAccountList);
        if (groupInfo != null) {
            groupInfo.setIsDelete(true);
            DataCenter.instance().setGroupInfoAsDelete(groupInfo);
        }
    }

    private void sendMessageToGroup(final String groupId, List<UserInfoMessage> list) {

        // Updates local data after the server has removed the members. A group with 10 members and
        // 3 removed users drops to 7, then each removed user's GroupAccount row is deleted; users
        // without a row are skipped.
        String currentUserId = PrefManager.getUserMessage().getId();

        GroupInfo groupInfo = DataCenter.instance().getGroupInfo(currentUserId, groupId);
        if (groupInfo != null) {
            groupInfo.setGroupMemberCount(groupInfo.getGroupMemberCount() - list.size());
            DataCenter.instance().saveGroupInfo(groupInfo);
        }

        List<GroupAccount> tempGroupAccountList = new ArrayList<>();
        for (UserInfoMessage userInfoMessage : list) {
            GroupAccount groupAccount = DataCenter.instance().getGroupAccount(groupId, userInfoMessage.userId);
            if (null != groupAccount) {
                tempGroupAccountList.add(groupAccount);

            }
        }

        DataCenter.instance().removeGroupAccount(tempGroupAccountList);

    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Runs when returning from an activity started with a shared-element transition. The
        // extras are copied into a new Bundle that the exit callback reads.
        mReenterState = new Bundle(data.getExtras());
    }

    public void setSharedElement() {
        // Registered in onCreate so the callback is in place before any transition starts.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                // While finishing, or without a fragment, no shared elements are mapped.
                if (isFinishing() || fragment == null) {
                    sharedElements.clear();
                    return;
                }
                if (mReenterState != null) {
                    // -1 means no id came back. An id of 42 asks the fragment for that message's
                    // view; if it returns null, normalFakeView is mapped under share_view.
                    int i = mReenterState.getInt("imageMessageId", -1);
                    sharedElements.clear();
                    View findSharedElementView = null;
                    if (i >= 0)
                        findSharedElementView = fragment.findSharedElementView(i);
                    if (findSharedElementView != null) {
                        sharedElements.put("share_view", findSharedElementView);
                    } else {
                        normalFakeView = findViewById(R.id.normal_fake_view);
                        sharedElements.put("share_view", normalFakeView);
                    }
                    mReenterState = null;
                }
            }

            @Override
            public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                // Forces full alpha so the snapshot shows the view even when its alpha had been
                // lowered.
                sharedElement.setAlpha(1);
                return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
            }

            @Override
            public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
            }

        });
    }

    @Override
    public void sharedElementView(View sharedElementView, int sharedElementViewId, int position) {
        // Called through DialogueItemViewSharedElement to record the view whose alpha the
        // drag-close event restores.
        this.sharedElementView = sharedElementView;
        this.sharedElementViewId = sharedElementViewId;
    }

    public void onEventMainThread(Event.ImageDragCloseEvent event) {
        // On a drag close, makes the recorded view fully visible again; with no recorded view
        // nothing happens.
        if (event.isViewDragClose) {
            if (sharedElementView != null) {
                sharedElementView.setAlpha(1);
            }
        }
    }
}
