/*
 * Shows the detail page of one group chat and runs its actions: rename, mute and pin, clearing
 * history, complaints, leaving or disbanding the group, and editing which companies may add
 * members. initView binds the views once and registers on the EventBus. The first onResume starts
 * getGroupInfo after a delay. A successful load rewrites the group, member and robot rows in
 * DataCenter, then calls setDisturbListener, setTopDialogueListener, setViewData and
 * upDateGroupAvatar in that order. The fields group, canAddCorpIdList, showGroupMemberIds and
 * mImAttribute are shared by the click handlers. Bus events carrying this group's id reload the
 * data or close the page.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.broadcast.BroadcastManager;
import com.cyviro.smart_message.databinding.FragmentGroupDetailsInfoBinding;
import com.cyviro.smart_message.databinding.ItemUserNameBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.add_member.GroupAddMemberMainFragment;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.AddGroupMembersCorpListResult;
import com.cyviro.smart_message.main_table.instant_message.zhixin.RobotListFragment;
import com.cyviro.smart_message.server_interface.easeui.GroupInterfaceParameters;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.GroupOrUserInfoGetManage;
import com.cyviro.smart_message.util.RobotDataUtils;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.conversation.bean.ConversationOperateMessage;
import com.im.event_bus.EventBus;
import com.im.gather.GatherAndConversationOperateUtil;
import com.im.manager.ServerMessagesDealManager;
import com.im.widge.TribeAvatar;
import com.im.widge.TribeAvatarBean;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GetGroupInfoInterface;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.interface_base_package.bean.ServerMessagesPostBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.PermissionUtil;

import greendao.bean.ZuZhiGroupCanAddCorpBean;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
import greendao.bean_dao.ImAttribute;
import greendao.util.DataCenter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

import view.APIMoreActivity;

/**
 * One onClick switch handles every static view registered in initView. Member tiles and action
 * tiles get their own anonymous listeners.
 */
@SuppressWarnings(value = "unchecked")
public class GroupDetailsInfoFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = GroupDetailsInfoFragment.class.getSimpleName();
    private FragmentGroupDetailsInfoBinding binding = null;
    /**
     * groupId is read from the "dialogueId" argument in initView. groupOwnerId is set in
     * setViewData and becomes "" when the group has no owner.
     */
    private String groupId, groupOwnerId;
    /**
     * Read once when the fragment is constructed. Its id is compared with the owner, sent as
     * accountId in requests, and used as half of the local GroupInfo key.
     */
    private UserMessage currentUserInfo = PrefManager.getUserMessage();
    /**
     * Cap on member tiles, counting the owner. setViewData resets it to 4, 5 or 6 so that member
     * and action tiles together fill the six slots of a row. Owner: 4 members plus add and delete
     * makes 6. Non-owner when anyone may manage: 5 plus add makes 6. Non-owner with
     * onlyOwnerManage 1: 6 and no action tile.
     */
    private int MAX_SHOW_NUMBER = 6;
    /**
     * Key for the group id in the 1001 result intent and in the bundle given to the history search
     * screen.
     */
    public final static String GROUP_ID = "group_id";
    /**
     * Null until a load finishes. getGroupInfo, setGroupMemberSize and onActivityResult replace it
     * as a whole, and most click branches do nothing while it is null.
     */
    private GroupInfo group;
    /**
     * Kept as fields so that onDestroy can dismiss a dialog that is still showing.
     */
    private CustomDialog emptyDialog = null, leaveDialog = null;
    private LayoutInflater mLayoutInflater;
    /**
     * Account ids of the member tiles, in the same order as the first children of layoutMembers.
     * The UserDetailInfoRefresh handler relies on that order to find a child by index, and the
     * delete callback checks it to decide whether to redraw.
     */
    private List<String> showGroupMemberIds = new ArrayList<>();
    /**
     * Created in initView. It runs the delayed first load, and onDestroy removes its pending
     * callbacks.
     */
    private Handler mHandler;
    private boolean isMyCreateGroup = false;
    /**
     * Created on first use by showProgressDialog and reused for the clear, disband and leave
     * flows. Each callback dismisses it only while it shows and the activity is not finishing.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    /**
     * Its size is shown as the assistant count. It is refilled from the server response, or from
     * DataCenter when the request fails.
     */
    private List<GroupRobot> groupRobotList = new ArrayList<>();
    /**
     * Makes the delayed load run only on the first resume. Coming back from child screens does not
     * fetch again.
     */
    private boolean isResumed = false;
    /**
     * Holds this conversation's pin and mute flags. It is null until getGroupInfo finishes, which
     * is why both toggle listeners are bound only after that.
     */
    private ImAttribute mImAttribute;
    /**
     * Companies allowed to add members to an organization group. Null or empty means only the
     * group's own company: the range label shows a count of 1, and the add flow passes just
     * group.getCorpId().
     */
    private List<ZuZhiGroupCanAddCorpBean> canAddCorpIdList = null;
    /**
     * Set after a successful server load. onDestroy then posts the current name and member count
     * to other screens.
     */
    private boolean needRefreshGroupSize = false;
    /**
     * Non-null while a group-info request is in flight, so getGroupInfo returns at once and bus
     * events arriving during a load start no second request. Both callbacks set it back to null at
     * the end.
     */
    private ProgressSubscriber getGroupInfoProgressSubscriber = null;
    /**
     * Flattened company tree handed to the range dialog. It is cleared before every refill.
     */
    List<AddGroupMembersCorpListResult> addGroupMembersCorpListResultList = new ArrayList<>();

    /**
     * Builds the binding only on the first call and returns the same binding after that, so
     * listeners and bus registration happen once per instance. groupId is read here and must be
     * set before the delayed load in onResume runs.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_details_info, container, false);
            mLayoutInflater = inflater;
            groupId = getArguments().getString("dialogueId");
            binding.layoutPageTitle.tvTitleName.setText(R.string.group_detail);
            binding.layoutPageTitle.layoutBtnBack.setOnClickListener(this);
            binding.tvGroupName2.setOnClickListener(this);
            binding.tvGroupManager.setOnClickListener(this);
            binding.tvGroupMemberSize.setOnClickListener(this);
            binding.tvGroupChatContent.setOnClickListener(this);
            binding.imgFanWeiJiantou.setOnClickListener(this);
            binding.tvGroupFanWeiManage.setOnClickListener(this);
            binding.tvGroupZhuShou.setOnClickListener(this);
            binding.tvClear.setOnClickListener(this);
            binding.btnExitGroup.setOnClickListener(this);
            binding.tvTouSu.setOnClickListener(this);
            mHandler = new Handler();
            // Registration is checked first so that a repeated call never registers twice.
            // onDestroy unregisters with the same check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return binding;
    }

    //会话设置免打扰
    private void setDisturbListener() {
        // The switch is set to the stored flag before the listener is attached, so on the first
        // call the initial state sends nothing. Only a change the user makes produces a sync
        // message.
        binding.tbDisturb.setChecked(mImAttribute.getIsDisturb());
        binding.tbDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // Flags use 1 for on and 2 for off. The third argument is 2 here for mute and 1 in
                // the pin listener. Example: muting a pinned group sends top 1 and disturb 1. The
                // pin flag comes from mImAttribute, which the pin listener keeps up to date.
                ConversationOperateMessage mConversationOperateMessage = ConversationOperateMessage.obtain(groupId, "group", 2, mImAttribute.isTop ? 1 : 2, b ? 1 : 2);
                // The operation is sent as a PRIVATE message whose target is the current user's
                // own id.
                Message mConversationOperateMsg = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, mConversationOperateMessage);
                RongIM.getInstance().sendMessage(mConversationOperateMsg, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    // Local state changes only after the send succeeds. The flag is saved to
                    // DataCenter, the IM notification status is set, a GroupIsDisturb event is
                    // posted, and the gather list is updated. On error only a toast is shown.
                    @Override
                    public void onSuccess(Message message) {
                        mImAttribute.setIsDisturb(b);
                        // Notification status is the inverse of the switch. Muting (b true) passes
                        // mIsNotify false, which maps to DO_NOT_DISTURB.
                        setConversationNotificationStatus(io.rong.imlib.model.Conversation.ConversationType.GROUP, groupId, !b);// 操作会话引起的免打扰和消息推送状态信息更新

                        DataCenter.instance().setImAttribute(mImAttribute);
                        EventBus.getDefault().post(new Event.GroupIsDisturb(mImAttribute.getIsDisturb(), Conversation.ConversationType.GROUP, groupId));
                        GatherAndConversationOperateUtil.setConversationDisturb(groupId, 1, b ? 1 : 2);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast((b ? "设置" : "取消") + "免打扰失败，请稍候重试！");
                    }
                });
            }
        });
    }

    //置顶
    private void setTopDialogueListener() {
        binding.tbSetTopDialog.setChecked(mImAttribute.getIsTop());
        binding.tbSetTopDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // Same layout as the mute message, with operation 1, the new pin flag, and the
                // current mute flag taken from mImAttribute.
                ConversationOperateMessage mConversationOperateMessage = ConversationOperateMessage.obtain(groupId, "group", 1, b ? 1 : 2, mImAttribute.getIsDisturb() ? 1 : 2);
                Message mConversationOperateMsg = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, mConversationOperateMessage);
                RongIM.getInstance().sendMessage(mConversationOperateMsg, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // The pin flag is written to a fresh copy read from DataCenter.
                        // mImAttribute is updated as well, because its isTop value is what the
                        // mute message sends.
                        ImAttribute imAttribute = DataCenter.instance().getImAttribute(groupId, "group", "");
                        imAttribute.setIsTop(b);
                        mImAttribute.setIsTop(b);
                        DataCenter.instance().setImAttribute(imAttribute);
                        // The pin change goes out on the RongContext event bus, not on the default
                        // EventBus used for the mute change.
                        RongContext.getInstance().getEventBus().post(new Event.ConversationTopEvent(Conversation.ConversationType.GROUP, groupId, b));
                        GatherAndConversationOperateUtil.setConversationTop(groupId, 1, b ? 1 : 2);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast((b ? "置顶" : "取消置顶") + "失败，请稍候重试！");
                    }
                });
            }
        });
    }

    //首次显示时延迟获取群信息
    @Override
    public void onResume() {
        // The 200 ms delay is posted on mHandler, and onDestroy removes it. A fragment destroyed
        // within that window never starts the request.
        super.onResume();
        if (!isResumed) {
            isResumed = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGroupInfo();
                }
            }, 200);
        }
    }

    /**
     * Fills the page from group. setGroupAvatar runs even when group is null, so a cached avatar
     * still shows. Owner status and MAX_SHOW_NUMBER are decided here before getGroupMembersInfo
     * builds the tiles. It is called after every load, including the fallback to local data, and
     * after the manage screen reports a change.
     */
    private void setViewData() {
        setGroupAvatar();
        if (group == null) {
            return;
        }
        // A null owner becomes "". The equals check then simply fails, and the first member tile
        // gets an empty id.
        groupOwnerId = group.getOwner() == null ? "" : group.getOwner();
        isMyCreateGroup = currentUserInfo.getId().equals(groupOwnerId);
        //群名称
        binding.tvGroupName.setText(group.getGroupName());
        //外联企业
        if (group.getGroupType() < 10) {
            binding.tvCompanyName.setText(group.getCorpName());
        } else {
            binding.tvCompanyName.setVisibility(View.GONE);
        }
        //群聊名称
        binding.tvGroupName2.setText(group.getGroupName());
        //群聊人数
        binding.tvGroupMemberSize.setText("共" + group.getGroupMemberCount() + "人");
        //群聊名称是否可以修改
        if (isMyCreateGroup) {
            //群主无限制
            binding.imgChangeGroupName.setVisibility(View.VISIBLE);
            binding.layoutGroupManager.setVisibility(View.VISIBLE);
            binding.layoutGroupManager.requestLayout();
        } else {
            if (group.getOnlyOwnerManage() == 0) { //任何人可操作
                binding.imgChangeGroupName.setVisibility(View.VISIBLE);
            } else { //仅群主可操作，隐藏编辑按钮
                binding.imgChangeGroupName.setVisibility(View.GONE);
            }
        }
        //群类型
        if (group.getGroupType() < 10) { //组织
            binding.tvGroupShuXing.setText("组织");
            binding.imgShuXingIcon.setImageResource(R.drawable.group_add_member_zu_zhi_selected);
            binding.layoutGroupFanWei.setVisibility(View.VISIBLE);
            // Label shows the stored range size, or 1 when the list is null or empty. Example:
            // three allowed companies give "(3家)".
            binding.tvGroupFanWei.setText(canAddCorpIdList != null && canAddCorpIdList.size() != 0 ? "(" + canAddCorpIdList.size() + "家)" : "(1家)");
            binding.layoutGroupFanWei.requestLayout();
            binding.tvGroupFanWeiManage.setVisibility(isMyCreateGroup ? View.VISIBLE : View.GONE);
        } else { //外联
            binding.tvGroupShuXing.setText("外联");
            binding.tvGroupShuXing.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36D18E));
            binding.imgShuXingIcon.setImageResource(R.drawable.group_add_member_waixie_selected);
            binding.layoutGroupBelong.setVisibility(View.GONE);
            binding.layoutGroupBelong.requestLayout();
        }
        //归属企业
        binding.tvCompanyName2.setText(group.getCorpName());
        //群助手
        if (groupRobotList != null) {
            binding.tvGroupZhuShouCount.setText(String.valueOf(groupRobotList.size()));
        }
        binding.btnExitGroup.setText(isMyCreateGroup ? R.string.disband_group : R.string.exit_group);
        binding.btnExitGroup.setTextColor(isMyCreateGroup ? ContextCompat.getColor(getContext(), R.color.color_3E7EFF) : ContextCompat.getColor(getContext(), R.color.color_EA5858));
        // Non-owner with onlyOwnerManage 0: 5 member tiles plus the add tile. Any other value
        // takes 6, and createAndAddMember then adds no action tile.
        MAX_SHOW_NUMBER = isMyCreateGroup ? 4 : group.getOnlyOwnerManage() == 1 ? 6 : 5;
        getGroupMembersInfo();
    }

    //设置群头像
    private void setGroupAvatar() {
        // Loads the composite avatar only when its cached file exists. The update index from
        // DataCenter is the Glide signature, so a changed index makes Glide load again instead of
        // reusing its cache. Without the file the view keeps its layout image.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + groupId + "/group_" + groupId);
        if (file.exists()) {
            String userAvatarUpdataIndex = DataCenter.instance().getUserAvatarUpDataIndex(groupId);
            Glide.with(App.getContext())
                    .load(file)
                    .signature(new StringSignature(userAvatarUpdataIndex))
                    .error(R.drawable.putong_icon)
                    .into(binding.ivAvatar);
        }
    }

    /**
     * Returns true only when camera and both storage permissions are already granted. Otherwise it
     * requests them, and onRequestPermissionsResult continues the flow.
     */
    private boolean isCanTakePhoto() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.checkPermissions(getContext(), permissions)) {
            return true;
        }
        PermissionUtil.applyPermission(this, permissions, ConstantUtil.APPLY_PERMISSION_CAMERA_CODE);
        return false;
    }

    //合成群头像
    private void upDateGroupAvatar() {
        // Runs on a worker thread. It takes up to three non-owner accounts in DataCenter order and
        // puts the owner first. Example: rows A(admin), B, C, D, O(owner) give [O, A, B, C]. With
        // no group loaded it returns before composing.
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                List<GroupAccount> list = DataCenter.instance().getGroupAccountList(groupId);
                List<String> ids = new ArrayList<>();
                for (GroupAccount sublist : list) {
                    if (ids.size() < 3 && sublist.getAccountType() != 1) { //普通成员，最多取前三现有成员，不加群主头像
                        ids.add(sublist.getAccountId());
                    }
                }
                if (group == null) return;
                // The owner goes in at index 0 so that it leads the composed image. The list holds
                // at most four ids.
                ids.add(0, group.getOwner()); //群主
                new TribeAvatar(App.getContext(), groupId, ids, new TribeAvatar.ImageBackListener() {
                    @Override
                    public void groupAvatar(final Bitmap bitmap, final String groupIn) {
                        RongContext.getInstance().getEventBus().post(new Event.GroupAvatarRefresh(new TribeAvatarBean(groupId, null)));
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback runs on the main thread and applies the bitmap only
                                // when it belongs to this page's group.
                                if (groupId.equals(groupIn))
                                    GroupDetailsInfoFragment.this.binding.ivAvatar.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }
        });
    }

    //群成员
    private void getGroupMembersInfo() {
        // Rebuilds from scratch: the owner first, then DataCenter rows in stored order, skipping
        // duplicates (the owner's own type 1 row) and stopping at MAX_SHOW_NUMBER. Example: MAX 4
        // and rows A, B, O, C give [O, A, B, C].
        showGroupMemberIds.clear();
        showGroupMemberIds.add(groupOwnerId);
        List<GroupAccount> mPersonList = DataCenter.instance().getGroupAccountList(groupId);
        for (GroupAccount groupAccount : mPersonList) {
            if (showGroupMemberIds.size() >= MAX_SHOW_NUMBER) {
                break;
            }
            if (!showGroupMemberIds.contains(groupAccount.getAccountId())) {
                showGroupMemberIds.add(groupAccount.getAccountId());
            }
        }
        createAndAddMember(showGroupMemberIds);
    }

    private void createAndAddMember(List<String> ids) {
        binding.layoutMembers.removeAllViews();
        // Each tile is a square of one sixth of the screen width. Example: 1080 px wide gives 180
        // x 180, so six tiles fill a row.
        int size = WindowUtils.getScreenWidth() / 6;
        for (String accountId : ids) {
            ItemUserNameBinding bind = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_user_name, null, false);
            EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountIdDefaultNull(accountId);
            bind.tvFullName.setVisibility(View.VISIBLE);
            // An account not in DataCenter shows a placeholder name and starts a server lookup.
            // The name is filled in later if a UserDetailInfoRefresh event arrives for that
            // account.
            if (userInfo == null) {
                bind.tvFullName.setText("获取中...");
                GroupOrUserInfoGetManage.getInstance().getTheUserDetailInfoFromServer(accountId, null);
            } else {
                bind.tvFullName.setText(userInfo.getFullName());
            }
            getUserAvatar(userInfo, bind.ivAvatar);
            bind.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupMemberListFragment groupMemberListFragment = new GroupMemberListFragment();
                    groupMemberListFragment.setBundle(getArguments());
                    switchFragment(groupMemberListFragment, true);
                }
            });
            // Member tiles are added before any action tile, which keeps child index i equal to
            // showGroupMemberIds index i.
            binding.layoutMembers.addView(bind.getRoot(), size, size);
        }
        // Action tiles follow the same rule as renaming. The owner gets add and delete, anyone
        // gets add when onlyOwnerManage is 0, and otherwise no action tile is added.
        if (isMyCreateGroup) {
            glAddView(R.drawable.tianjia_i, size, "add");
            glAddView(R.drawable.shanchu_i, size, "delete");
        } else {
            if (group.getOnlyOwnerManage() == 0) //任何人可操作
                glAddView(R.drawable.tianjia_i, size, "add");
        }
    }

    // 设置头像
    private void getUserAvatar(EaseUserInfo mContactDto, ImageView mAvatarImg) {
        // Chooses the image in this order: the cached local file with its update-index signature,
        // then the remote avatar URL, then a key built from the account id. Each Glide load falls
        // back to an image made from the account id and nickname. An unknown user gets the default
        // worker drawable.
        if (mContactDto == null) {
            mAvatarImg.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
            return;
        }
        String accountId = mContactDto.getAccountId();
        //先加载本地
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/"
                + accountId + "/user_" + accountId);
        if (file.exists()) {
            String userAvatarUpdataIndex = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
            Glide.with(App.getContext())
                    .load(file)
                    .signature(new StringSignature(userAvatarUpdataIndex))
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, mContactDto.getNickName(), 12)))
                    .into(mAvatarImg);
        } else if (!StringUtils.isEmpty(mContactDto.getAvatar())) {
            Glide.with(App.getContext())
                    .load(mContactDto.getAvatar())
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, mContactDto.getNickName(), 12)))
                    .into(mAvatarImg);
            // Besides showing the remote avatar, the URL is also handed to TribeAvatarUtil for
            // this account.
            TribeAvatarUtil.getInstance().loadUserAvatar(accountId, mContactDto.getAvatar());
        } else {
            Glide.with(App.getContext())
                    .load("zhixin_" + accountId)
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, mContactDto.getNickName(), 12)))
                    .into(mAvatarImg);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Adds an add or delete tile. The tag string picks the branch in setMemberListener.
     */
    private void glAddView(int imgId, int size, String action) {
        final ItemUserNameBinding bind = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_user_name, null, false);
        bind.ivAvatar.setImageResource(imgId);
        // INVISIBLE keeps the empty name row's space, so action tiles line up with member tiles.
        bind.tvFullName.setVisibility(View.INVISIBLE);
        bind.getRoot().setTag(action);
        setMemberListener(bind.getRoot());
        binding.layoutMembers.addView(bind.getRoot(), size, size);
    }

    private void setMemberListener(View view) {
        // The add path opens the add-member screen for a result. The delete path opens
        // RemoveGroupMemberFragment with a callback that refreshes this page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("add".equals(view.getTag().toString())) { //"添加群成员"
                    Intent it = new Intent(getContext(), ContainerActivity.class);
                    it.putExtra("FRAGMENT_NAME", GroupAddMemberMainFragment.class);
                    it.putExtra("dialogueId", groupId);
                    // Only organization groups pass a company list. An empty range falls back to
                    // the group's own company id, so the list is never empty here.
                    if (group.getGroupType() < 10) {
                        ArrayList<String> ids = new ArrayList<>();
                        if (canAddCorpIdList == null || canAddCorpIdList.size() == 0) {
                            ids.add(group.getCorpId());
                        } else {
                            for (ZuZhiGroupCanAddCorpBean zuZhiGroupAddCorpBean : canAddCorpIdList) {
                                ids.add(zuZhiGroupAddCorpBean.getCorpId());
                            }
                        }
                        it.putStringArrayListExtra(GroupAddMemberMainFragment.CAN_ADD_MEMBER_CORPS, ids);
                    }
                    // The result is read back in onActivityResult under the "addMembers" key.
                    startActivityForResult(it, ConstantUtil.GROUP_ADD_MEMBER);
                } else if ("delete".equals(view.getTag().toString())) { //"删除群成员"
                    RemoveGroupMemberFragment groupMemberFragment = new RemoveGroupMemberFragment();
                    groupMemberFragment.setArguments(getArguments());
                    groupMemberFragment.setLoginNameInterface(new LoginNameInterface() {
                        @Override
                        public void loginNameDelete(List<String> loginName) {
                            // Tiles are redrawn only when a removed id is on screen. The composite
                            // avatar and the member count are rebuilt after every removal.
                            boolean isContain = false;
                            for (String s : loginName) {
                                if (showGroupMemberIds.contains(s)) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (isContain) {
                                getGroupMembersInfo();
                            }
                            upDateGroupAvatar();
                            setGroupMemberSize();
                        }

                        @Override
                        public void loginNameAdd(List<String> loginName) {
                        }
                    });
                    switchFragment(groupMemberFragment, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back, member-list and range-manage branches work before the group is loaded. Most
        // others break at once while group is null.
        switch (v.getId()) {
            case R.id.layout_btn_back://关闭

                // Closing with the back button always returns this result.
                getParentActivity().setResult(ConstantUtil.GROUP_DETAIL);
                getParentActivity().finish();
                break;
            case R.id.tv_clear://清除聊天记录
                if (group == null) break;
                clearChatMessage();
                break;

            case R.id.tv_tou_su://群投诉
                if (group == null) break;
                // The complaint page opens right away only when camera and storage permissions are
                // already granted. Otherwise the permission result handler opens it once all are
                // granted.
                if (isCanTakePhoto()) {
                    toComplaint();
                }

                break;

            case R.id.tv_group_name2: //群名称
                if (group == null) break;
                // Same rule as the edit icon in setViewData: the owner always may rename, others
                // only when onlyOwnerManage is 0.
                if (isMyCreateGroup) { //我是群主
                    toChangeGroupName();
                } else {
                    if (group.getOnlyOwnerManage() == 0) {//任何人可操作
                        toChangeGroupName();
                    } else {//仅群主可操作
                        ToastUtil.showToast("本群仅群主可修改群资料，请联系群主进行更改");
                    }
                }
                break;
            case R.id.tv_group_member_size: //跳转到群成员列表
                GroupMemberListFragment groupMemberListFragment = new GroupMemberListFragment();
                groupMemberListFragment.setBundle(getArguments());
                switchFragment(groupMemberListFragment, true);
                break;
            case R.id.tv_group_zhu_shou: //群助手
                if (group == null) break;
                RobotListFragment robotListFragment = new RobotListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_group_id_key", groupId);
                bundle.putString("extra_account_id_key", currentUserInfo.getId());
                bundle.putString("extra_group_own_id_key", groupOwnerId);
                robotListFragment.setBundle(bundle);
                switchFragment(robotListFragment, true);
                break;
            case R.id.tv_group_manager:  //群管理
                if (group == null) break;
                Intent mIntent = new Intent(getContext(), ContainerActivity.class);
                mIntent.putExtra("FRAGMENT_NAME", GroupManageFragment.class);
                mIntent.putExtra(GroupManageFragment.GROUP_ID, groupId);
                mIntent.putExtra(GroupManageFragment.GROUP_MEMBER, group.getGroupMemberCount());
                // Handled only when the manage screen also returns GROUP_CHANGE_OWNER.
                startActivityForResult(mIntent, ConstantUtil.GROUP_CHANGE_OWNER);
                break;
            case R.id.tv_group_chat_content: //查找聊天记录
                if (group == null) break;
                GroupSearchHistoryMessageFragment messageFragment = new GroupSearchHistoryMessageFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString(GROUP_ID, groupId);
                // The null check here never fires, because the branch already returns early on a
                // null group.
                bundle1.putString("group_name", group == null ? "未知群聊" : group.getGroupName());
                // belongSubgroup is 1 for types of 10 and above and 0 otherwise, the same
                // threshold as setViewData.
                bundle1.putInt("belongSubgroup", group.getGroupType() >= 10 ? 1 : 0);
                messageFragment.setBundle(bundle1);
                switchFragment(messageFragment, true);
                break;
            case R.id.img_fan_wei_jiantou:
                if (group == null) break;
                // The arrow's tag drives three states. Null means the first open and builds the
                // company rows. "open" hides them, and "close" shows them again without
                // rebuilding. Rows built on the first open stay until the range dialog replaces
                // them.
                if (binding.imgFanWeiJiantou.getTag() == null) { //展开 收起
                    binding.imgFanWeiJiantou.setTag("open");
                    binding.layoutGroupFanWeiCompanyView.setVisibility(View.VISIBLE);
                    binding.layoutGroupFanWeiCompanyView.requestLayout();
                    binding.imgFanWeiJiantou.setImageResource(R.drawable.down_jian_tou_more_user);
                    if (canAddCorpIdList == null || canAddCorpIdList.size() == 0) {
                        TextView textView = new TextView(getContext());
                        textView.setText(group.getCorpName());
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1F2329));
                        textView.setTextSize(16);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setPadding(WindowUtils.dp2px(15), 0, 0, 0);
                        textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_E7E7E7));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowUtils.dp2px(50));
                        binding.layoutCanAddCorp.addView(textView, layoutParams);
                    } else {
                        // A 1 px separator goes before every row but the first. Example: three
                        // companies give three rows and two separators.
                        for (int x = 0; x < canAddCorpIdList.size(); x++) {
                            if (x > 0) {
                                View bindedView = new View(getContext());
                                bindedView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F6F6F6));
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                binding.layoutCanAddCorp.addView(bindedView, layoutParams);
                            }
                            TextView textView = new TextView(getContext());
                            textView.setText(canAddCorpIdList.get(x).getCorpName());
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1F2329));
                            textView.setTextSize(16);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setSingleLine(true);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setPadding(WindowUtils.dp2px(15), 0, 0, 0);
                            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_E7E7E7));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowUtils.dp2px(50));
                            binding.layoutCanAddCorp.addView(textView, layoutParams);
                        }
                    }
                } else if ("open".equals(binding.imgFanWeiJiantou.getTag())) { //open
                    binding.imgFanWeiJiantou.setTag("close");
                    binding.imgFanWeiJiantou.setImageResource(R.drawable.up_jian_tou_more_user);
                    binding.layoutGroupFanWeiCompanyView.setVisibility(View.GONE);
                    binding.layoutGroupFanWeiCompanyView.requestLayout();
                } else { //close
                    binding.imgFanWeiJiantou.setTag("open");
                    binding.imgFanWeiJiantou.setImageResource(R.drawable.down_jian_tou_more_user);
                    binding.layoutGroupFanWeiCompanyView.setVisibility(View.VISIBLE);
                    binding.layoutGroupFanWeiCompanyView.requestLayout();
                }
                break;
            case R.id.tv_group_fan_wei_manage://管理范围
                // Fetches the company tree again on every tap, so the dialog always starts from
                // current server data.
                getAddGroupMembersCorpList();
                break;
            case R.id.btn_exit_group: //退出或解散群
                if (group == null) break;
                leaveDialog = new CustomDialog(getContext());
                WindowManager.LayoutParams params = leaveDialog.getWindow().getAttributes();
                // The dialog spans the screen width minus 60 dp. clearChatMessage uses the same
                // sizing.
                params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                leaveDialog.getWindow().setAttributes(params);
                leaveDialog.showTitle(false);
                leaveDialog.setMessage(isMyCreateGroup ? "是否确认解散群组？" : "是否确认退出群组？");
                leaveDialog.addButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leaveDialog.dismiss();
                    }
                });
                leaveDialog.addButton(R.string.que_ding, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leaveDialog.dismiss();
                        exitGroup();
                    }
                });
                leaveDialog.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array returns without opening anything.
        if (grantResults.length == 0) return;
        boolean isPermissionRequestResultsExistence = false;
        String permissionName = "";
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                String tempPermissionName = PermissionUtil.getPermissionName(permissions[i]);
                // Names of denied permissions are joined with "、". The first non-empty name
                // becomes the start, and later empty names add nothing. Example: camera and read
                // storage denied give "camera name、storage name".
                permissionName = StringUtils.isEmpty(permissionName) ? tempPermissionName : permissionName + (StringUtils.isEmpty(tempPermissionName) ? "" : "、" + tempPermissionName);
                isPermissionRequestResultsExistence = true;
            }
        }
        // Any denial opens the system-settings dialog. Cancelling it only shows a toast, and the
        // complaint page opens only when every permission is granted.
        if (isPermissionRequestResultsExistence) {
            String finalPermissionName = permissionName;
            PermissionUtil.openPhonePermissionSetDialog(getParentActivity(), finalPermissionName, ConstantUtil.APPLY_PERMISSION_CAMERA_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                @Override
                public void cancel(String permissionName) {
                    ToastUtil.showToast("请打开相机权限");
                }
            });
        } else { //全部允许
            toComplaint();
        }
    }

    private void toComplaint() {
        // Opens APIMoreActivity with a fixed endpoint and the query string as the QuickBean
        // content.
        if (group != null) {
            // The fields are URL-encoded and concatenated into a query string.
            String content = "complaintId=" + encodeParam(PrefManager.getUserMessage().getId()) +
                    "&type=1&beComplaintId=" + encodeParam(group.getGroupId()) +
                    "&complaintName=" + encodeParam(PrefManager.getUserMessage().getNickName()) +
                    "&beComplaintName=" + encodeParam(group.getGroupName());
            QuickBean mQuickBean = new QuickBean("https://app.example/downloads/complaint", content, 2, "");
            APIMoreActivity.go(getContext(), mQuickBean);
        }
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null into the text "null" before encoding. URLEncoder encodes
            // a space as "+", so "A B" becomes "A+B".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private void toChangeGroupName() {
        // The rename screen reports back through a listener. Both name labels and the in-memory
        // group are updated, and no DataCenter write happens in this method.
        GroupChangeNameFragment groupChangeNameFragment = new GroupChangeNameFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(GroupChangeNameFragment.GROUP_ID, groupId);
        mBundle.putString(GroupChangeNameFragment.GROUP_NAME, group.getGroupName());
        groupChangeNameFragment.setBundle(mBundle);
        groupChangeNameFragment.setNewGroupNameListener(new GroupChangeNameFragment.NewGroupNameListener() {
            @Override
            public void newGroupName(String newName) {
                binding.tvGroupName.setText(newName);
                binding.tvGroupName2.setText(newName);
                group.setGroupName(newName);
            }
        });
        switchFragment(groupChangeNameFragment, true);
    }

    private void clearChatMessage() {
        // Confirm dialog. Cancel only dismisses it. Confirm shows the shared progress dialog and
        // starts clearDialogueAndMessage.
        emptyDialog = new CustomDialog(getContext());
        WindowManager.LayoutParams params = emptyDialog.getWindow().getAttributes();
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        emptyDialog.getWindow().setAttributes(params);
        emptyDialog.showTitle(false);
        emptyDialog.setMessage("是否清空聊天记录？");
        emptyDialog.addButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyDialog.dismiss();
            }
        });
        emptyDialog.addButton(R.string.que_ding, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyDialog.dismiss();
                showProgressDialog("正在清空聊天记录…");
                clearDialogueAndMessage();
            }
        });
        emptyDialog.show();
    }

    private void clearDialogueAndMessage() {
        // Steps run in order: remote history up to now, then local messages, then removing the
        // conversation and posting the server message bean. Each step starts only after the
        // previous one succeeds.
        RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, groupId, System.currentTimeMillis(), new RongIMClient.OperationCallback() { //清空当前用户在该会话中的远端历史消息
            @Override
            public void onSuccess() {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) { //删除所有会话消息
                        //移除会话列表
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                        //清除完成消息
                        ServerMessagesPostBean msgBean = new ServerMessagesPostBean(RongIM.getInstance().getCurrentUserId(), null, groupId, "3", "android", "2");
                        ServerMessagesDealManager.getInstance().dealServerMessage(msgBean);
                        if (null != progressDialog) {
                            if (progressDialog.isShowing()) {
                                if (!getParentActivity().isFinishing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                        ToastUtil.showToast(R.string.delete_group_message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (null != progressDialog) {
                            if (progressDialog.isShowing()) {
                                if (!getParentActivity().isFinishing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                        ToastUtil.showToast("记录清除失败");
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // When the roaming service is unavailable, the remote step is skipped and the
                // local clear still runs. Any other remote error stops the flow with a failure
                // toast.
                if (errorCode == RongIMClient.ErrorCode.MSG_ROAMING_SERVICE_UNAVAILABLE) {
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) { //删除所有会话消息
                            //移除会话列表
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                            //清除完成消息
                            ServerMessagesPostBean msgBean = new ServerMessagesPostBean(RongIM.getInstance().getCurrentUserId(), null, groupId, "3", "android", "2");
                            ServerMessagesDealManager.getInstance().dealServerMessage(msgBean);
                            if (null != progressDialog) {
                                if (progressDialog.isShowing()) {
                                    if (!getParentActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            ToastUtil.showToast(R.string.delete_group_message);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            if (null != progressDialog) {
                                if (progressDialog.isShowing()) {
                                    if (!getParentActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            ToastUtil.showToast("记录清除失败");
                        }
                    });
                } else {
                    // Every exit path dismisses the progress dialog under the same guard, so it
                    // never stays up after the flow ends.
                    if (null != progressDialog) {
                        if (progressDialog.isShowing()) {
                            if (!getParentActivity().isFinishing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                    ToastUtil.showToast("记录清除失败");
                }
            }
        });
    }

    private void exitGroup() {
        // The owner disbands through destroyGroup. Anyone else removes only their own id through
        // delMembersInGroup. Both success paths then clean up the same way.
        if (isMyCreateGroup) { //解散
            showProgressDialog("正在解散群…");
            Map<String, String> params = new HashMap<>();
            params.put("groupId", groupId);
            params.put("operationId", PrefManager.getUserMessage().getId());
            params.put("corpId", PrefManager.getCurrentCompany().getCorpId());
            RetrofitHandler.getService(GroupManageInterface.class)
                    .destroyGroup(params)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> result) {
                            super.onSuccess(result);
                            // Local messages are cleared and the conversation removed only if
                            // getConversation succeeds. Failures in these steps are ignored.
                            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
                                @Override
                                public void onSuccess(final Conversation conversation) {
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() { //删除所有会话消息
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);  //移除会话列表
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
                            RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, groupId, 0, new RongIMClient.OperationCallback() { //清空当前用户在该会话中的远端历史消息
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });

                            //清除完成消息
                            ServerMessagesPostBean msgBean = new ServerMessagesPostBean(RongIM.getInstance().getCurrentUserId(), null, groupId, "3", "android", "2");
                            ServerMessagesDealManager.getInstance().dealServerMessage(msgBean);

                            if (null != progressDialog) {
                                if (progressDialog.isShowing()) {
                                    if (!getParentActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            // Stops before the broadcast, result and local cleanup when the
                            // activity is already finishing.
                            if (getParentActivity().isFinishing()) return;
                            //退出或解散群发送广播，更新群列表
                            BroadcastManager.getInstance(getContext()).sendBroadcast("GROUP_LIST_UPDATE");
                            // Sets result 501 on the activity before the local rows are cleaned up
                            // and the activity finishes.
                            getActivity().setResult(501, new Intent());
                            //本地删除该群的群信息、群用户、群主从
                            GroupInfo groupInfo = DataCenter.instance().getGroupInfo(currentUserInfo.getId(), groupId);
                            List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
                            DataCenter.instance().removeGroupAccount(groupAccountList);///移除群账号
                            if (groupInfo != null) {
                                groupInfo.setIsDelete(true);//标记删除
                                DataCenter.instance().setGroupInfoAsDelete(groupInfo);
                            }
                            getActivity().finish();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (null != progressDialog) {
                                if (progressDialog.isShowing()) {
                                    if (!getParentActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            ToastUtil.showToast("解散群失败！");
                        }
                    });
        } else { //退群
            showProgressDialog("正在退出群…");
            // The request lists only the current user's id, with type 1 and the current company
            // id.
            GroupInterfaceParameters.AddUserInfo addUserInfo = new GroupInterfaceParameters.AddUserInfo();
            List<String> mStrings = new ArrayList<>();
            mStrings.add(currentUserInfo.getId());
            addUserInfo.setAccountIds(mStrings);
            addUserInfo.setGroupId(groupId);
            addUserInfo.setType(1);
            addUserInfo.setCorpId(PrefManager.getCurrentCompany().getCorpId());
            RetrofitHandler.getService(GroupManageInterface.class)
                    .delMembersInGroup(addUserInfo)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> result) {
                            super.onSuccess(result);
                            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
                                @Override
                                public void onSuccess(final Conversation conversation) {
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() { //删除所有会话消息
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);  //移除会话列表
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
                            RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, groupId, 0, new RongIMClient.OperationCallback() { //清空当前用户在该会话中的远端历史消息
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });

                            //清除完成消息
                            ServerMessagesPostBean msgBean = new ServerMessagesPostBean(RongIM.getInstance().getCurrentUserId(), null, groupId, "3", "android", "2");
                            ServerMessagesDealManager.getInstance().dealServerMessage(msgBean);

                            if (null != progressDialog) {
                                if (progressDialog.isShowing()) {
                                    if (!getParentActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }

                            if (null != progressDialog) {
                                if (progressDialog.isShowing()) {
                                    if (!getParentActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            // Same finishing check and cleanup as the disband branch.
                            if (getParentActivity().isFinishing()) return;
                            //退出或解散群发送广播，更新群列表
                            BroadcastManager.getInstance(getContext()).sendBroadcast("GROUP_LIST_UPDATE");

                            getActivity().setResult(501, new Intent());
                            //本地删除该群的群信息、群用户、群主从
                            GroupInfo groupInfo = DataCenter.instance().getGroupInfo(currentUserInfo.getId(), groupId);
                            List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
                            DataCenter.instance().removeGroupAccount(groupAccountList);///移除群账号
                            if (groupInfo != null) {
                                groupInfo.setIsDelete(true);//标记删除
                                DataCenter.instance().setGroupInfoAsDelete(groupInfo);
                            }
                            getActivity().finish();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (null != progressDialog) {
                                if (progressDialog.isShowing()) {
                                    if (!getParentActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            ToastUtil.showToast("退出群失败！");
                        }
                    });
        }
    }

    private void setGroupMemberSize() {
        // Replaces group with the stored copy, so later handlers see the count DataCenter now
        // holds.
        group = DataCenter.instance().getGroupInfo(currentUserInfo.getId(), groupId);
        binding.tvGroupMemberSize.setText("共" + group.getGroupMemberCount() + "人");
    }

    private void getGroupInfo() {
        // Returns while a request is still in flight. Bus events that arrive during a load are
        // dropped, not queued.
        if (getGroupInfoProgressSubscriber != null) return;
        // Request parameters are the group id, the current account id and version "v2".
        Map<String, String> map = new HashMap<>();
        map.put("id", groupId);
        map.put("accountId", currentUserInfo.getId());
        map.put("version", "v2");
        getGroupInfoProgressSubscriber = new ProgressSubscriber<JsonObjectResult<GroupListResponse.GroupAccountInfoBean>>(getContext(), false) {
            @Override
            public void onSuccess(JsonObjectResult<GroupListResponse.GroupAccountInfoBean> result) {
                super.onSuccess(result);
                // Data present means the user still belongs to the group. Null data takes the else
                // branch, which marks the group deleted and finishes with result 1001.
                if (result.getData() != null) {
                    GroupListResponse.GroupAccountInfoBean accountInfoBean = result.getData();
                    List<GroupAccount> mGroupAccounts = new ArrayList<>();
                    long timeInfo = 0, joinTime;
                    // joinTime is parsed as a long. An empty or unparsable value leaves timeInfo
                    // at 0, and then no GroupOtherInfo is saved.
                    if (!StringUtils.isEmpty(accountInfoBean.joinTime) && timeInfo == 0) {
                        try {
                            joinTime = Long.parseLong(accountInfoBean.joinTime);
                            timeInfo = joinTime;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The GroupOtherInfo key is the group id followed by the user id.
                    if (timeInfo != 0) {
                        GroupOtherInfo mGroupOtherInfo2 = new GroupOtherInfo(null, accountInfoBean.getId(), currentUserInfo.getId(), timeInfo, accountInfoBean.getId() + currentUserInfo.getId());
                        DataCenter.instance().saveGroupOtherInfo(mGroupOtherInfo2);
                    }

                    // The server count is used unless it is 0. Then the count is 1 for the owner
                    // plus admins plus members. Example: 0 with 2 admins and 5 members gives 8.
                    int groupNumber = accountInfoBean.getGroupNumber() != 0 ? accountInfoBean.getGroupNumber() : 1 + (result.getData().getGroupAdmins() == null ? 0 : result.getData().getGroupAdmins().size()) + (result.getData().getGroupMembers() == null ? 0 : result.getData().getGroupMembers().size());
                    long createTime = 0;

                    // createAt is read in UTC with a pattern that has no offset. DateFormat.parse
                    // ignores trailing text, such as fractional seconds. A failure leaves
                    // createTime at 0.
                    if (!StringUtils.isEmpty(accountInfoBean.createAt)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        try {
                            createTime = simpleDateFormat.parse(accountInfoBean.createAt).getTime();
                        } catch (ParseException mE) {
                            mE.printStackTrace();
                        }
                    }

                    // The row key is the group id followed by the current user id, the same pair
                    // used to read the group back from DataCenter.
                    group = new GroupInfo(null, accountInfoBean.id, accountInfoBean.name, accountInfoBean.corpId, accountInfoBean.corpName, accountInfoBean.deptId, accountInfoBean.type, accountInfoBean.onlyOwnerManage, accountInfoBean.onlyOwnerAtAll, accountInfoBean.onlyOwnerUpdate, accountInfoBean.freshViewHistory, accountInfoBean.userLimit, accountInfoBean.owner, accountInfoBean.creator, accountInfoBean.comment, PrefManager.getUserMessage().getId(), groupNumber, accountInfoBean.id + PrefManager.getUserMessage().getId(), false, result.getCtime(), createTime);
                    if (accountInfoBean.groupAdmins != null) {
                        for (String groupAdminId : accountInfoBean.groupAdmins) {
                            mGroupAccounts.add(new GroupAccount(null, accountInfoBean.id, accountInfoBean.corpId, 2, groupAdminId, accountInfoBean.id + groupAdminId, 0, 0));
                        }
                    }
                    if (accountInfoBean.groupMembers != null) {
                        for (String groupMemberId : accountInfoBean.groupMembers) {
                            mGroupAccounts.add(new GroupAccount(null, accountInfoBean.id, accountInfoBean.corpId, 3, groupMemberId, accountInfoBean.id + groupMemberId, 0, 0));
                        }
                    }
                    canAddCorpIdList = accountInfoBean.getCorpIdList();
                    // The owner row is appended after all admins and members, with account type 1.
                    // Admins get type 2 and members type 3. The avatar builder excludes rows of type 1.
                    mGroupAccounts.add(new GroupAccount(null, accountInfoBean.id, accountInfoBean.corpId, 1, accountInfoBean.owner, accountInfoBean.id + accountInfoBean.owner, 0, 0));

                    // Mention counts and last-mention times on old rows are copied onto the
                    // matching new rows, matched by GroupAccount.equals, so a refresh keeps them.
                    // The old rows are then deleted.
                    List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(accountInfoBean.id);
                    if (groupAccountList != null && groupAccountList.size() > 0) {
                        for (GroupAccount sublist : groupAccountList) {
                            if (sublist.getAtTimes() > 0 && mGroupAccounts.contains(sublist))
                                mGroupAccounts.get(mGroupAccounts.indexOf(sublist)).setAtTimes(sublist.getAtTimes());
                            if (sublist.getLastAtTime() > 0 && mGroupAccounts.contains(sublist))
                                mGroupAccounts.get(mGroupAccounts.indexOf(sublist)).setLastAtTime(sublist.getLastAtTime());
                        }
                        DataCenter.instance().removeGroupAccount(groupAccountList);///移除群账号
                    }
                    // The stored group is removed and the new one saved. The member rows are
                    // replaced the same way.
                    GroupInfo groupInfo = DataCenter.instance().getGroupInfo(currentUserInfo.getId(), groupId);
                    DataCenter.instance().removeGroupInfo(groupInfo); ///移除群信息
                    //更新或者存储群信息
                    DataCenter.instance().saveGroupInfo(group);
                    //添加群的成员
                    DataCenter.instance().saveGroupAccount(mGroupAccounts, true, groupId);

                    //添加机器人
                    DataCenter.instance().deleteGroupRobot(groupId);
                    // Robot rows are deleted first and rebuilt from the response, so robots no
                    // longer listed disappear.
                    RobotDataUtils mRobotDataUtils = new RobotDataUtils();
                    groupRobotList = mRobotDataUtils.getGroupRobotList(groupId, accountInfoBean.getGroupRobots());
                    ///更新群机器人信息
                    if (groupRobotList != null) {
                        DataCenter.instance().saveGroupRobotList(groupRobotList);
                    }
                    // Read only after group is set, because the lookup uses the group's company
                    // id.
                    mImAttribute = DataCenter.instance().getImAttribute(groupId, "group", group == null ? "" : group.getCorpId());
                    // Toggles come first because they need mImAttribute. setViewData then needs
                    // group and groupRobotList, and the avatar uses the member rows just saved.
                    setDisturbListener();
                    setTopDialogueListener();
                    setViewData();
                    upDateGroupAvatar();
                    // Only a successful server load sets this, so a page that fell back to local
                    // data posts nothing on destroy.
                    needRefreshGroupSize = true;
                } else {
                    // The same toast appears a second time when a group was already loaded. The
                    // group is saved as deleted, and result 1001 with the group id goes back to
                    // the caller.
                    Intent it = new Intent();
                    ToastUtil.showToast("您已不在该群");
                    if (group != null) {
                        group.setIsDelete(true);//标记删除
                        DataCenter.instance().saveGroupInfo(group);
                        ToastUtil.showToast("您已不在该群");
                    }
                    it.putExtra(GROUP_ID, groupId);
                    getActivity().setResult(1001, it);
                    getActivity().finish();
                }
                // Cleared on both paths so the next event or resume can start a new request.
                getGroupInfoProgressSubscriber = null;
            }

            @Override
            protected void onFail(Throwable e) {
                super.onFail(e);
                // A failure whose cause message is M_U_019 ends the page with result 1001, like a
                // null-data success. The local group is marked deleted only when one was already
                // loaded.
                if (e.getCause() != null && "M_U_019".equals(e.getCause().getMessage())) {
                    if (group == null) {
                        Intent it = new Intent();
                        it.putExtra(GROUP_ID, groupId);
                        getActivity().setResult(1001, it);
                        getActivity().finish();
                    } else {
                        group.setIsDelete(true);//标记删除
                        DataCenter.instance().saveGroupInfo(group);
                        Intent it = new Intent();
                        it.putExtra(GROUP_ID, groupId);
                        getActivity().setResult(1001, it);
                        getActivity().finish();
                    }
                } else {
                    // Any other failure draws the page from local copies of the group, robots and
                    // attributes.
                    group = DataCenter.instance().getGroupInfo(currentUserInfo.getId(), groupId);
                    //添加机器人
                    groupRobotList = DataCenter.instance().getGroupRobotList(groupId);
                    mImAttribute = DataCenter.instance().getImAttribute(groupId, "group", group == null ? "" : group.getCorpId());
                    setDisturbListener();
                    setTopDialogueListener();
                    setViewData();
                    upDateGroupAvatar();
                }
                getGroupInfoProgressSubscriber = null;
            }
        };
        RetrofitHandler.getService(GetGroupInfoInterface.class)
                .getGroupManageMessage(map)
                .subscribe(getGroupInfoProgressSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when the parent activity is already destroyed, so no view is touched.
        if (getParentActivity().isDestroyed()) return;
        if (requestCode == ConstantUtil.GROUP_ADD_MEMBER) {
            if (data != null) {
                List<String> add = data.getStringArrayListExtra("addMembers");
                // Newly added members fill tiles only up to the cap, skipping one already shown
                // (the group's tip may have reloaded them first). The member count is reread from
                // the database whenever data is returned, even when no tile was added.
                if (add != null && add.size() > 0 && showGroupMemberIds.size() < MAX_SHOW_NUMBER) {
                    for (String s : add) {
                        // Example: MAX 4, shown [O, A], added [B, C, D] gives [O, A, B, C]. D is
                        // counted but gets no tile.
                        if (showGroupMemberIds.size() == MAX_SHOW_NUMBER) {
                            break;
                        }
                        if (!showGroupMemberIds.contains(s)) showGroupMemberIds.add(s);
                    }
                    createAndAddMember(showGroupMemberIds);
                    upDateGroupAvatar();
                }
                setGroupMemberSize();
            }
        } else if (requestCode == ConstantUtil.GROUP_CHANGE_OWNER && resultCode == ConstantUtil.GROUP_CHANGE_OWNER) {
            // The manage screen reports changes with this result code. In that case the group is
            // reloaded from the database and the whole view is redrawn.
            group = DataCenter.instance().getGroupInfo(currentUserInfo.getId(), groupId);
            setViewData();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses dialogs still showing, removes the pending first load, and unregisters from
        // the bus before the size event is posted.
        if (null != emptyDialog) {
            if (emptyDialog.isShowing()) {
                emptyDialog.dismiss();
            }
        }
        if (leaveDialog != null && leaveDialog.isShowing()) leaveDialog.dismiss();
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Posts with changeName true, carrying the loaded group's name and member count.
        if (needRefreshGroupSize) {
            EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(group.getGroupName(), groupId, group.getGroupMemberCount(), true));
        }
        // Dismisses the progress dialog of an unfinished group-info request and drops the
        // subscriber.
        if (getGroupInfoProgressSubscriber != null) {
            getGroupInfoProgressSubscriber.dismissProgressDialog();
            getGroupInfoProgressSubscriber = null;
        }
        super.onDestroy();
    }

    public void onEventMainThread(Event.GroupNameMemberSizeChangeEvent message) {
        // Updates both name labels only when the event is for this group and has changeName set.
        if (groupId.equals(message.groupId)) {
            if (message.changeName) {
                binding.tvGroupName.setText(message.newGroupName);
                binding.tvGroupName2.setText(message.newGroupName);
            }
        }
    }

    //群主解散
    public void onEventMainThread(Event.GroupDismiss info) { //群主解散
        // Another party disbanded this group, so the hosting activity closes.
        if (groupId.equals(info.groupId)) {
            getActivity().finish();
        }
    }

    /**
     * 退群通知
     */
    public void onEventMainThread(Event.GroupQuit message) {
        // The quit, owner-change, kick, add and new-group handlers all reload through getGroupInfo
        // when the group id matches. A load already in flight makes that call return at once.
        if (groupId.equals(message.groupId)) {
            getGroupInfo();
        }
    }

    /**
     * 移交群主
     */
    public void onEventMainThread(Event.GroupChangeOwner message) {
        if (groupId.equals(message.groupId)) {
            getGroupInfo();
        }
    }

    public void onEventMainThread(Event.GroupKicked message) {
        if (groupId.equals(message.groupId)) {
            getGroupInfo();
        }
    }

    public void onEventMainThread(Event.GroupAdd message) {
        if (groupId.equals(message.groupId)) {
            getGroupInfo();
        }
    }

    public void onEventMainThread(Event.GroupNew message) {
        if (groupId.equals(message.groupId)) {
            getGroupInfo();
        }
    }

    /**
     * 用户信息更新，刷新群成员名称
     */
    public void onEventMainThread(Event.UserDetailInfoRefresh message) {
        // Finds the tile by the account's index in showGroupMemberIds. Example: shown [O, A, B]
        // and an event for B update child 2.
        if (binding.layoutMembers == null || showGroupMemberIds.size() <= 0) return;
        int i = -1;
        for (int j = 0; j < showGroupMemberIds.size(); j++) {
            if (message.accountId.equals(showGroupMemberIds.get(j))) {
                i = j;
                break;
            }
        }
        if (i != -1) {
            TextView f = (TextView) binding.layoutMembers.getChildAt(i).findViewById(R.id.tv_full_name);
            f.setText(message.fullName);
        }
    }

    private void showProgressDialog(String message) {
        // A single dialog is kept and reused. Each call only changes its message, keeps it
        // cancelable and shows it.
        if (null == progressDialog) {
            progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    //更性会话免打扰状态
    public void setConversationNotificationStatus(io.rong.imlib.model.Conversation.ConversationType type, String targetId, boolean mIsNotify) {
        //设置会话免打扰，或者恢复会话免打扰
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, mIsNotify ? io.rong.imlib.model.Conversation.ConversationNotificationStatus.NOTIFY : io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<io.rong.imlib.model.Conversation.ConversationNotificationStatus>() {
            // The result is only logged. A failure does not undo the mute flag already saved.
            @Override
            public void onSuccess(io.rong.imlib.model.Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                LogUtil.i(TAG, "setConversationNotificationStatus success");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtil.i(TAG, "setConversationNotificationStatus error" + e.getMessage());
            }
        });
    }

    private void getAddGroupMembersCorpList() {
        // Fetches the company tree for the group's own company. Only a non-empty result clears the
        // flat list, rebuilds it and calls showAddGroupMemberCorpDialog. A null or empty result
        // changes nothing.
        RetrofitHandler.getService(GroupManageInterface.class)
                .getAddGroupMembersCorpList(group.getCorpId())
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<AddGroupMembersCorpListResult>>>(getContext()) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<AddGroupMembersCorpListResult>> result) {
                        super.onSuccess(result);
                        if (result.getData() != null) {
                            if (result.getData().size() > 0) {
                                addGroupMembersCorpListResultList.clear();
                                analysisCanAddMemberCorpData(result.getData());
                                showAddGroupMemberCorpDialog();
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void analysisCanAddMemberCorpData(List<AddGroupMembersCorpListResult> data) {
        // Flattens the tree depth first. Each node is added once (checked with contains) and its
        // children are visited even when it was already present.
        for (AddGroupMembersCorpListResult checkedItem : data) {
            if (!addGroupMembersCorpListResultList.contains(checkedItem)) {
                // With no stored range, only the group's own company is preselected, and it cannot
                // be deselected.
                if (canAddCorpIdList == null || canAddCorpIdList.size() == 0) {
                    if (group.getCorpId().equals(checkedItem.getCorpId())) {
                        checkedItem.setSelected(true);
                        checkedItem.setCanCancel(false);
                    }
                    addGroupMembersCorpListResultList.add(checkedItem);
                } else {
                    // With a stored range, each company in it is selected. All of them except the
                    // group's own company can be deselected.
                    for (ZuZhiGroupCanAddCorpBean canAddCorpBean : canAddCorpIdList) {
                        if (canAddCorpBean.getCorpId().equals(checkedItem.getCorpId())) {
                            checkedItem.setSelected(true);
                            checkedItem.setCanCancel(!checkedItem.getCorpId().equals(group.getCorpId()));
                            break;
                        }
                    }
                    addGroupMembersCorpListResultList.add(checkedItem);
                }
            }
            // Children are handled after their parent. Example: parent P with children C1 and C2
            // flattens to [P, C1, C2].
            if (checkedItem.getChildren() != null && checkedItem.getChildren().size() > 0) {
                analysisCanAddMemberCorpData(checkedItem.getChildren());
            }
        }
    }

    private void showAddGroupMemberCorpDialog() {
        // The dialog gets the flattened list and this group's id.
        GroupAddCorpRangeManageDialog dialog = new GroupAddCorpRangeManageDialog(getContext(), R.style.dialog, addGroupMembersCorpListResultList, groupId);
        dialog.setOnItemClickListener(new GroupAddCorpRangeManageDialog.OnCompanySelectedListener() {
            @Override
            public void onChoose(List<ZuZhiGroupCanAddCorpBean> lists) {
                dialog.dismiss();
                // The choice replaces the range used by the add flow and by the label count.
                canAddCorpIdList = lists;
                binding.tvGroupFanWei.setText("(" + canAddCorpIdList.size() + "家)");
                // Rows are rebuilt only if the panel has been opened before. Otherwise the first
                // open builds them from the new list.
                if (binding.imgFanWeiJiantou.getTag() != null) { //展开 收起
                    binding.layoutCanAddCorp.removeAllViews();
                    for (int x = 0; x < canAddCorpIdList.size(); x++) {
                        if (x > 0) {
                            View bindedView = new View(getContext());
                            bindedView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F6F6F6));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            binding.layoutCanAddCorp.addView(bindedView, layoutParams);
                        }
                        TextView textView = new TextView(getContext());
                        textView.setText(canAddCorpIdList.get(x).getCorpName());
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1F2329));
                        textView.setTextSize(16);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setPadding(WindowUtils.dp2px(15), 0, 0, 0);
                        textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_E7E7E7));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowUtils.dp2px(50));
                        binding.layoutCanAddCorp.addView(textView, layoutParams);
                    }
                }
            }
        });
    }
}
