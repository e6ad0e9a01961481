/*
 * Runs the member picker for starting a chat group. A sticky-index contact list sits under header
 * rows for group kind, owning company, member range, structure browsing, an org/outside switch,
 * select-all and the creator. The group kind decides which headers stay and which contacts
 * updateUserListData loads from DataCenter. Changing kind, owner or range can clear earlier picks
 * through changeAttributeDialog and reload the list. Picked account ids live in
 * alreadySelectMemberList, which the list adapter, the summary dialog and the search and structure
 * fragments also receive. The create button opens a private chat for a single pick, or else posts
 * a group option to the server, stores the new group locally, and opens or returns it.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentChooseMemberToGroupBinding;
import com.cyviro.smart_message.databinding.ItemAttributeForCreateGroupBinding;
import com.cyviro.smart_message.databinding.ItemChooseAllBinding;
import com.cyviro.smart_message.databinding.ItemChooseGroupEnterpriseBinding;
import com.cyviro.smart_message.databinding.ItemChooseGroupPeopleRangeBinding;
import com.cyviro.smart_message.databinding.ItemChooseZuzhiOrWaixieBinding;
import com.cyviro.smart_message.databinding.ItemDirectoryMenuItemBinding;
import com.cyviro.smart_message.databinding.ItemSelectMemberWithCorpanddepartlinkBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.DirectoryChooseAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.AddGroupMembersCorpListResult;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.TipMessageUtils;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.cyviro.smart_message.util.guide.create_group.GuideCreateGroupViewUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.im.base.RongIM;
import com.im.widge.TribeAvatarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean.ZuZhiGroupCanAddCorpBean;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.ConstantUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

public class CreateGroupChooseMemberFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = CreateGroupChooseMemberFragment.class.getSimpleName();
    private FragmentChooseMemberToGroupBinding binding = null;
    private DirectoryChooseAdapter directoryAdapter = null;
    private StructureChooseNameAdapter chooseNameAdapter = null;
    /**
     * Snapshot of the logged-in user, taken when the fragment is constructed. The creator header
     * and the guide check read PrefManager.getUserMessage() again instead.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    private CustomDialog dialog = null;
    /**
     * The list object handed to the adapter in initView. updateUserListData mostly clears and
     * refills it in place. The select-all handler, onResume and changeAttributeDialog all loop
     * over it as "the rows now shown".
     */
    private List<EaseUserInfo> showContactMemberList = new ArrayList<>();
    /**
     * Every picked account id from both tabs and from child screens. The adapter,
     * ChoosedUsersOrGroupsUtil, the child fragment bundles and getGroupOption all receive this
     * same object. setOkButton derives the button state and counters from its size.
     */
    private ArrayList<String> alreadySelectMemberList = new ArrayList<>();
    /**
     * Display entries for the summary bar. Each contains and remove call builds a fresh
     * ChoosedInfoEntity, so matching depends on how that class defines equality.
     */
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();
    /**
     * Last lists loaded for each tab. The single-pick branch of btn_ok searches them to find the
     * chosen user.
     */
    private List<EaseUserInfo> zuZhiMemberList = new ArrayList<>();
    private List<EaseUserInfo> waiXieMemberList = new ArrayList<>();
    /**
     * Picked ids per tab. They are compared against the shown row count to set the select-all
     * flags, and they tell btn_ok which tab the single pick came from.
     */
    private List<String> zuZhiSelectMemberList = new ArrayList<>();
    private List<String> waiXieSelectMemberList = new ArrayList<>();
    private boolean isCreateZuZhiGroup = true;//是否创建组织群
    /**
     * Null means no owner company is set. clickTipWhenItemChoose then blocks search, structure and
     * range actions, because getGroupOption and the range request dereference this field for
     * organization groups.
     */
    private CompanyUserMessage groupBelongToCorp = null;//组织群所属企业
    /**
     * The owner company is always seeded here with canCancel false. analysisCanAddMemberCorpData
     * and getGroupOption keep that flag so the owner stays fixed in the range.
     */
    private List<AddGroupMembersCorpListResult> groupCanAddCorpSelectedList = new ArrayList<>();//组织群成员范围企业(已选)
    private boolean isShowZuZhiMember = true;//是否显示的组织成员，否则显示外来人员
    private boolean isZuZhiChooseAll = false;//组织成员列表选择是否全选
    private boolean isWaiXieChooseAll = false;//外来人员列表选择是否全选
    /**
     * The first onResume follows initView, which already synced the list. Only later resumes,
     * after a child fragment returns, resync the rows from alreadySelectMemberList.
     */
    private boolean isFirstResume = true;
    //创建完成后是否直接进入会话
    public static String IN_GROUP_CONVERSATION_WHEN_CREATED = "inGroupConversationWhenCreated";
    /**
     * Argument key for the group kind. initView reads it once, and a missing value defaults to
     * true.
     */
    public static String IS_CREATE_ZUZHI_GROUP = "isCreateZuZhiGroup";
    /**
     * Read from the arguments, defaulting to true. When true, creation opens the chat directly.
     * When false, the target goes back to the parent activity as a result.
     */
    private boolean isInGroupConversationWhenCreated;

    /**
     * The header adapters are kept in fields so changeZuZhiWaiXieViewToHeader can remove the
     * headers that do not apply by reference.
     */
    private IndexHeaderFooterAdapter<EaseUserInfo> mMenuCreatorAdapter;//发起人头部
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuChooseAllAdapter;//全选头部
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuZuZhiOrWaiXieDataLimitAdapter;//组织或外联头部
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuStructureAdapter;//组织结构头部
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuGroupAddCorpRangeAdapter;//组织群成员范围头部
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuGroupBelongAdapter;//群归属企业头部
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuAttributeAdapter;//群组属性头部
    /**
     * Created in onClick before createGroup and dismissed in both the success and failure paths.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    /**
     * Flat list of range companies built from the server tree. The range dialog receives it; it is
     * cleared on each successful fetch but kept on a failed one.
     */
    List<AddGroupMembersCorpListResult> addGroupMembersCorpListResultList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is built only once per fragment instance, so a repeat call reuses the
        // existing view and all selection state and does not read the arguments again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_member_to_group, null, false);
            // getArguments() must be non-null here. Both flags default to true when their key is
            // absent.
            isInGroupConversationWhenCreated = getArguments().getBoolean(IN_GROUP_CONVERSATION_WHEN_CREATED, true);
            isCreateZuZhiGroup = getArguments().getBoolean(IS_CREATE_ZUZHI_GROUP, true);
            initView();
        }
        return binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_name:
            case R.id.layout_choose_unit:
                // The summary dialog opens only when something is picked. Its removals come back
                // through removeAccountId.
                if (alreadySelectMemberList.size() > 0) {
                    ChoosedUsersOrGroupsUtil choosedUsersOrGroupsUtil = new ChoosedUsersOrGroupsUtil(alreadySelectMemberList,
                            new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> removeAccountIds) {
                            if (removeAccountIds.size() > 0) {
                                // Each removed id is unselected in the adapter and dropped from
                                // both tab lists. This callback does not edit
                                // alreadySelectMemberList or choosedInfoEntityList; the util
                                // received both lists.
                                for (String accountId : removeAccountIds) {
                                    directoryAdapter.setItemUnChoosed(accountId);
                                    zuZhiSelectMemberList.remove(accountId);
                                    waiXieSelectMemberList.remove(accountId);
                                }
                                setOkButton();
                            }
                        }

                        // Nothing is done with group removals. The group list given to the util is
                        // a new empty list, so it holds no group ids to start with.
                        @Override
                        public void removeGroupId(ArrayList<String> removeGroupIds) {

                        }
                    });
                    choosedUsersOrGroupsUtil.showDialog(getContext());
                }
                break;
            case R.id.layout_btn_back:
                // Back asks for confirmation in a dialog 60dp narrower than the screen. Only the
                // confirm button leaves through onBackPressed.
                dialog = new CustomDialog(getContext());
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                dialog.getWindow().setAttributes(layoutParams);

                dialog.setMessage("确认是否退出此操作？");
                dialog.showTitle(false);
                dialog.addButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.addButton(R.string.que_ding, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
                dialog.show();
                break;
            case R.id.layout_search:
                if (QueckClickUtil.isFastClick()) {
                    break;
                }
                // In an organization group with no owner company, the search screen is refused and
                // a toast explains why.
                String tip = clickTipWhenItemChoose();
                if (tip != null) {
                    ToastUtil.showToast(tip);
                    return;
                }
                CreateGroupSearchContactMemberFragment createGroupSearchContactMemberFragment = new CreateGroupSearchContactMemberFragment();
                Bundle chooseBundle = new Bundle();
                // The search screen gets a group option built now, the shared pick list and the
                // open-chat flag, the same bundle shape the structure screen gets.
                chooseBundle.putSerializable("groupOption", getGroupOption());
                chooseBundle.putStringArrayList("selectMemberList", alreadySelectMemberList);
                chooseBundle.putBoolean(CreateGroupSearchContactMemberFragment.IN_GROUP_CONVERSATION_WHEN_CREATED, isInGroupConversationWhenCreated);
                createGroupSearchContactMemberFragment.setBundle(chooseBundle);
                switchFragment(createGroupSearchContactMemberFragment, true);
                // The entity list is handed over after switchFragment. onResume later resyncs the
                // rows from the shared pick list when this fragment comes back.
                createGroupSearchContactMemberFragment.setChoosedInfoEntityList(choosedInfoEntityList);

                break;
            case R.id.btn_ok:
                // Exactly one pick opens a private chat instead of creating a group. The org tab
                // list is checked first, then the outside tab list. For example, one pick made on
                // the outside tab leaves zuZhiSelectMemberList empty, so the waiXie branch finds
                // the user in waiXieMemberList.
                if (alreadySelectMemberList.size() == 1) {
                    EaseUserInfo singleCreateUser = null;
                    if (zuZhiSelectMemberList.size() > 0) {
                        for (EaseUserInfo info : zuZhiMemberList) {
                            if (zuZhiSelectMemberList.contains(info.getAccountId())) {
                                singleCreateUser = info;
                                break;
                            }
                        }
                    } else if (waiXieSelectMemberList.size() > 0) {
                        for (EaseUserInfo info : waiXieMemberList) {
                            if (waiXieSelectMemberList.contains(info.getAccountId())) {
                                singleCreateUser = info;
                                break;
                            }
                        }
                    }
                    // If the picked id is in neither loaded list, for example when it was picked
                    // on a child screen outside the current range, the click returns with nothing
                    // done.
                    if (singleCreateUser == null) {
                        return;
                    }
                    // The last argument is 0 for users whose isZuZhiUser() is true and 1
                    // otherwise, passed through to startConversation.
                    if (isInGroupConversationWhenCreated) {
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE,
                                singleCreateUser.getAccountId(), singleCreateUser.getFullName(), singleCreateUser.isZuZhiUser() ? 0 : 1);
                        // Result NEW_CHAT carries no data. Result NEW_GROUP below carries the chat
                        // target in the intent, for a caller that opens the chat itself.
                        getParentActivity().setResult(ConstantUtil.NEW_CHAT);
                    } else {
                        // The same extras keys are used by sendMessageToGroup for groups. Here
                        // isGroup is false, and nickname and avatar are added.
                        Intent intent = new Intent();
                        intent.putExtra("targetId", singleCreateUser.getAccountId());
                        intent.putExtra("targetName", singleCreateUser.getFullName());
                        intent.putExtra("lastTwoLaterName", singleCreateUser.getNickName());
                        intent.putExtra("avatar", singleCreateUser.getAvatar());
                        intent.putExtra("isGroup", false);
                        getParentActivity().setResult(ConstantUtil.NEW_GROUP, intent);
                    }
                    getParentActivity().finish();
                } else {
                    // An empty pick list is refused with a toast. setOkButton also keeps the
                    // button unclickable in that state.
                    if (alreadySelectMemberList.size() == 0) {
                        ToastUtil.showToast("请选择群成员");
                        return;
                    }
                    // The button is disabled and a non-cancelable progress dialog is shown before
                    // the request. createGroup's onFail dismisses the dialog and re-enables the
                    // button.
                    binding.btnOk.setClickable(false);
                    progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
                    progressDialog.setMessage("正在创建群…");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    createGroup();
                }
                break;
        }
    }

    private void initView() {
        binding.layoutTitle.tvTitleName.setText(R.string.launch_group);
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.layoutSearch.setOnClickListener(this);
        binding.tvChooseName.setOnClickListener(this);
        binding.layoutChooseUnit.setOnClickListener(this);
        // The adapter gets the same list objects as the fields, so in-place changes to
        // showContactMemberList and alreadySelectMemberList show up without passing them again.
        directoryAdapter = new DirectoryChooseAdapter(getContext(), showContactMemberList, alreadySelectMemberList, false, "CreateGroup");
        binding.indexStickyView.setAdapter(directoryAdapter);
        directoryAdapter.setItemClick(new DirectoryChooseAdapter.ItemClick() {
            @Override
            public void itemClick(EaseUserInfo easeUserInfo) {
                // An organization group always uses the org lists, whatever isShowZuZhiMember
                // holds. The outside lists are used only for the outside tab of an outside-contact
                // group.
                if (isCreateZuZhiGroup || isShowZuZhiMember) {
                    if (easeUserInfo.isSelected()) {
                        if (!zuZhiSelectMemberList.contains(easeUserInfo.getAccountId())) {
                            zuZhiSelectMemberList.add(easeUserInfo.getAccountId());
                        }
                    } else {
                        zuZhiSelectMemberList.remove(easeUserInfo.getAccountId());
                    }
                    // The select-all flag follows whether the tab's pick count equals the shown
                    // row count. With 5 rows shown, picking the fifth makes 5 == 5, so the flag
                    // turns true and only the 全选 row is redrawn.
                    if (zuZhiSelectMemberList.size() == showContactMemberList.size()) {
                        if (!isZuZhiChooseAll) {
                            isZuZhiChooseAll = true;
                            // These are hard-coded adapter positions of the 全选 row: 4 in an
                            // organization group (under 选择群属性, 群归属企业, 群成员范围 and 组织架构),
                            // 3 in an outside-contact group (under 选择群属性, 组织架构 and the
                            // 组织/外联 switch). Reordering headers breaks them.
                            directoryAdapter.notifyItemChanged(isCreateZuZhiGroup ? 4 : 3);
                        }
                    } else {
                        if (isZuZhiChooseAll) {
                            isZuZhiChooseAll = false;
                            directoryAdapter.notifyItemChanged(isCreateZuZhiGroup ? 4 : 3);
                        }
                    }
                } else {
                    // The outside tab exists only in outside-contact groups, so its 全选 row is
                    // always at position 3.
                    if (easeUserInfo.isSelected()) {
                        if (!waiXieSelectMemberList.contains(easeUserInfo.getAccountId())) {
                            waiXieSelectMemberList.add(easeUserInfo.getAccountId());
                        }
                    } else {
                        waiXieSelectMemberList.remove(easeUserInfo.getAccountId());
                    }
                    if (waiXieSelectMemberList.size() == showContactMemberList.size()) {
                        if (!isWaiXieChooseAll) {
                            isWaiXieChooseAll = true;
                            directoryAdapter.notifyItemChanged(3);
                        }
                    } else {
                        if (isWaiXieChooseAll) {
                            isWaiXieChooseAll = false;
                            directoryAdapter.notifyItemChanged(3);
                        }
                    }
                }
                // Summary entries mirror the row's new selected state and are never duplicated.
                ChoosedInfoEntity info = new ChoosedInfoEntity(false, easeUserInfo.getAccountId(), easeUserInfo.getFullName(),
                        easeUserInfo.getNickName(), easeUserInfo.getAvatar());
                if (easeUserInfo.isSelected()) {
                    if (!choosedInfoEntityList.contains(info)) {
                        choosedInfoEntityList.add(info);
                    }
                } else {
                    choosedInfoEntityList.remove(info);
                }
                setOkButton();
            }
        });
        // An organization group starts with the current company as owner, unless the company is
        // missing or getCanJoin() returns 1. In that case the owner stays null and the range
        // starts empty.
        if (isCreateZuZhiGroup) {
            groupBelongToCorp = PrefManager.getCurrentCompany();//默认组织群的所属企业是当前企业
            if (groupBelongToCorp != null && groupBelongToCorp.getCorp() != null && groupBelongToCorp.getCorp().getCanJoin() != 1) {
                AddGroupMembersCorpListResult data = new AddGroupMembersCorpListResult();
                data.setSelected(true);
                data.setCanCancel(false);
                data.setCorpId(groupBelongToCorp.getCorpId());
                data.setCorpName(groupBelongToCorp.getCorp().getName());
                groupCanAddCorpSelectedList.add(data);
            }else {
                groupBelongToCorp = null;
            }
        }
        changeZuZhiWaiXieViewToHeader(true);

        //判断是否需要显示蒙版
        if (isCreateZuZhiGroup && !PrefManager.getCreateGroupMengBanStatus(PrefManager.getUserMessage().getId())) {
            // The guide overlay is shown once per user id. Posting waits for layout, so the first
            // three RecyclerView children exist: the attribute, owner and range headers of an
            // organization group.
            binding.indexStickyView.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<View> headers = new ArrayList<>();
                    headers.add(binding.indexStickyView.getmRecyclerView().getChildAt(0));
                    headers.add(binding.indexStickyView.getmRecyclerView().getChildAt(1));
                    headers.add(binding.indexStickyView.getmRecyclerView().getChildAt(2));
                    GuideCreateGroupViewUtil mGuideCreateGroupViewUtil = new GuideCreateGroupViewUtil();
                    mGuideCreateGroupViewUtil.showCreateGroupGuideView((Activity) getContext(), headers, 0);
                    PrefManager.saveCreateGroupMengBanStatus(PrefManager.getUserMessage().getId());
                }
            });
        }

        // Sets the button, counters and summary text for the empty starting selection.
        setOkButton();
    }

    /**
     * On the first call no headers exist yet, so there is nothing to remove and no change to
     * notify. All headers are added in a fixed order, each above those added before it, then the
     * ones that do not apply are removed. The list so reads 选择群属性, 群归属企业, 群成员范围, 组织架构,
     * the 组织/外联 switch, 全选, then the 发起人员 title and the creator. Organization groups drop the
     * org/outside switch. Outside-contact groups drop the range and owner headers. The hard-coded
     * positions in this class rely on this order.
     */
    private void changeZuZhiWaiXieViewToHeader(boolean isFirstInit) {
        if (!isFirstInit) {
            // Later calls remove every header before adding all of them again, so each header
            // adapter is rebuilt from current state.
            directoryAdapter.removeAllHeader();
        }
        headerGroupCreateView();
        headerChooseAllView();
        headerZuZhiOrWaiXieMemberView();
        headerStructureView();
        headerGroupAddCorpRange();
        headerGroupBelong();
        headerGroupAttribute();
        // An organization group has no org/outside switch. An outside-contact group has no range
        // or owner headers, which shifts 全选 from position 4 to 3.
        if (isCreateZuZhiGroup) {
            directoryAdapter.removeHeader(mMenuZuZhiOrWaiXieDataLimitAdapter);
        } else {
            directoryAdapter.removeHeader(mMenuGroupAddCorpRangeAdapter);
            directoryAdapter.removeHeader(mMenuGroupBelongAdapter);
        }
        if (!isFirstInit) {
            // The first call needs no notify, because the adapter has not been drawn yet.
            directoryAdapter.notifyDataSetChanged();
        }
        // The member list is reloaded after the headers exist, so the position notifies inside it
        // hit the intended header rows.
        updateUserListData();
    }

    /*创建发起以及头像*/
    private void headerGroupCreateView() {
        // The creator comes from DataCenter by the current user id. It is not in
        // alreadySelectMemberList; sendMessageToGroup adds the owner as its own account row.
        List<EaseUserInfo> showCreatorList = new ArrayList<>();
        showCreatorList.add(DataCenter.instance().getUserInfoByAccountId(PrefManager.getUserMessage().getId()));
        mMenuCreatorAdapter = new IndexHeaderFooterAdapter<EaseUserInfo>(null, "发起人员", showCreatorList) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemSelectMemberWithCorpanddepartlinkBinding creatorBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_select_member_with_corpanddepartlink,
                        parent,
                        false);
                return new MemberViewHolder(creatorBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, EaseUserInfo item) {
                MemberViewHolder viewHolder = (MemberViewHolder) holder;
                viewHolder.itemBinding.tvChinaName.setText(item.getFullName());
                // The creator row always draws as selected with an unchoosable radio background.
                // No click handler is set for it.
                viewHolder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);
                viewHolder.itemBinding.layoutItem.setSelected(true);
                getUserAvatar(item.getAccountId(), viewHolder.itemBinding.ivAvatar);
                viewHolder.itemBinding.bottomLine.setVisibility(View.GONE);
                viewHolder.itemBinding.layoutDepart.removeAllViews();
                // In an organization group, the department line is scoped to the range companies
                // and hidden when the range is empty.
                if (isCreateZuZhiGroup) {
                    List<String> companyIds = new ArrayList<>();
                    for (AddGroupMembersCorpListResult result : groupCanAddCorpSelectedList) {
                        companyIds.add(result.getCorpId());
                    }
                    if (companyIds.size() > 0) {
                        viewHolder.itemBinding.layoutDepart.setVisibility(View.VISIBLE);
                        directoryAdapter.judgeDepartViewType(item, viewHolder.itemBinding.layoutDepart, false, 0, companyIds);
                    } else {
                        viewHolder.itemBinding.layoutDepart.setVisibility(View.GONE);
                    }
                } else {
                    // On the org tab of an outside-contact group, the scope is the user's
                    // companies whose getForm() is 0. The line is hidden when there are none.
                    if (isShowZuZhiMember) {
                        List<String> zuZhiCompanyIds = new ArrayList<>();
                        List<CompanyUserMessage> companyUserMessageList = userMessage.getCorpUsers();
                        if (companyUserMessageList != null && companyUserMessageList.size() > 0) {
                            for (CompanyUserMessage companyUserMessage : companyUserMessageList) {
                                if (companyUserMessage.getForm() == 0) {
                                    zuZhiCompanyIds.add(companyUserMessage.getCorpId());
                                }
                            }
                        }
                        if (zuZhiCompanyIds.size() > 0) {
                            viewHolder.itemBinding.layoutDepart.setVisibility(View.VISIBLE);
                            directoryAdapter.judgeDepartViewType(item, viewHolder.itemBinding.layoutDepart, false, 0, zuZhiCompanyIds);
                        } else {
                            viewHolder.itemBinding.layoutDepart.setVisibility(View.GONE);
                        }
                    } else {
                        //外联用户显示部门关联
                        viewHolder.itemBinding.layoutDepart.setVisibility(View.VISIBLE);
                        // Type 1 and a null company list are passed here, unlike the type 0 and
                        // company ids used for org views.
                        directoryAdapter.judgeDepartViewType(item, viewHolder.itemBinding.layoutDepart, false, 1, null);
                    }
                }
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuCreatorAdapter);
    }

    /*全选*/
    private void headerChooseAllView() {
        // The list passed in is the single 全选 entry from initTopMenuDatas(3). It has no index
        // letter and no title.
        mMenuChooseAllAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(
                null, null, initTopMenuDatas(3)) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemChooseAllBinding chooseAllBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_choose_all, parent, false);
                return new ChooseAllViewHolder(chooseAllBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final DirectoryTopEntity item) {
                ChooseAllViewHolder allViewHolder = (ChooseAllViewHolder) holder;
                allViewHolder.itemBinding.layoutTopView.setVisibility(View.GONE);
                // The checkbox shows the flag for the list now visible, using the same tab rule as
                // the item click handler.
                allViewHolder.itemBinding.radioSelect.setChecked(isCreateZuZhiGroup || isShowZuZhiMember ? isZuZhiChooseAll : isWaiXieChooseAll);
                // Clicks on the radio are throttled so only the first click in each 2-second
                // window toggles select-all.
                RxView.clicks(allViewHolder.itemBinding.radioSelect)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                String tip = clickTipWhenItemChoose();
                                if (tip != null) {
                                    ToastUtil.showToast(tip);
                                    return;
                                }
                                // The flag is flipped first, then all shown rows follow its new
                                // value.
                                if (isCreateZuZhiGroup || isShowZuZhiMember) {
                                    isZuZhiChooseAll = !isZuZhiChooseAll;
                                } else {
                                    isWaiXieChooseAll = !isWaiXieChooseAll;
                                }
                                if (isCreateZuZhiGroup || isShowZuZhiMember) {
                                    if (isZuZhiChooseAll) {
                                        // Select-all marks every shown row and adds its id,
                                        // without duplicates, to the tab list, the shared list and
                                        // the summary entries.
                                        for (EaseUserInfo info : showContactMemberList) {
                                            info.setSelected(true);
                                            if (!zuZhiSelectMemberList.contains(info.getAccountId())) {
                                                zuZhiSelectMemberList.add(info.getAccountId());
                                            }
                                            if (!alreadySelectMemberList.contains(info.getAccountId())) {
                                                alreadySelectMemberList.add(info.getAccountId());
                                            }
                                            ChoosedInfoEntity entity = new ChoosedInfoEntity(false, info.getAccountId(), info.getFullName(),
                                                    info.getNickName(), info.getAvatar());
                                            if (!choosedInfoEntityList.contains(entity)) {
                                                choosedInfoEntityList.add(entity);
                                            }
                                        }
                                    } else {
                                        // Clearing empties the whole tab list but removes only the
                                        // shown rows' ids from the shared list. For example, 2
                                        // picks from the outside tab plus 3 shown org rows leave 2
                                        // ids after deselecting all.
                                        zuZhiSelectMemberList.clear();
                                        for (EaseUserInfo info : showContactMemberList) {
                                            info.setSelected(false);
                                            alreadySelectMemberList.remove(info.getAccountId());
                                            ChoosedInfoEntity entity = new ChoosedInfoEntity(false, info.getAccountId(), info.getFullName(),
                                                    info.getNickName(), info.getAvatar());
                                            choosedInfoEntityList.remove(entity);
                                        }
                                    }
                                } else {
                                    if (isWaiXieChooseAll) {
                                        for (EaseUserInfo info : showContactMemberList) {
                                            info.setSelected(true);
                                            if (!waiXieSelectMemberList.contains(info.getAccountId())) {
                                                waiXieSelectMemberList.add(info.getAccountId());
                                            }
                                            if (!alreadySelectMemberList.contains(info.getAccountId())) {
                                                alreadySelectMemberList.add(info.getAccountId());
                                            }
                                            ChoosedInfoEntity entity = new ChoosedInfoEntity(false, info.getAccountId(), info.getFullName(),
                                                    info.getNickName(), info.getAvatar());
                                            if (!choosedInfoEntityList.contains(entity)) {
                                                choosedInfoEntityList.add(entity);
                                            }
                                        }
                                    } else {
                                        waiXieSelectMemberList.clear();
                                        for (EaseUserInfo info : showContactMemberList) {
                                            info.setSelected(false);
                                            alreadySelectMemberList.remove(info.getAccountId());
                                            ChoosedInfoEntity entity = new ChoosedInfoEntity(false, info.getAccountId(), info.getFullName(),
                                                    info.getNickName(), info.getAvatar());
                                            choosedInfoEntityList.remove(entity);
                                        }
                                    }
                                }
                                // A full refresh is used because every member row and the 全选 row
                                // may have changed.
                                directoryAdapter.notifyDataSetChanged();
                                setOkButton();
                            }
                        });
                // The row itself only runs the fast-click check. Toggling is wired to the radio
                // button above.
                allViewHolder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (QueckClickUtil.isFastClick()) {
                            return;
                        }
                    }
                });
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuChooseAllAdapter);
    }

    /*组织成员 or 外来人员*/
    private void headerZuZhiOrWaiXieMemberView() {
        // The org/outside switch is kept only for outside-contact groups. Picks stay in
        // alreadySelectMemberList when the tab changes.
        mMenuZuZhiOrWaiXieDataLimitAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(
                null, null, initTopMenuDatas(2)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemChooseZuzhiOrWaixieBinding chooseZuzhiOrWaixieBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_choose_zuzhi_or_waixie, parent, false);
                ChooseViewHolder chooseViewHolder = new ChooseViewHolder(chooseZuzhiOrWaixieBinding);
                return chooseViewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                final ChooseViewHolder chooseViewHolder = (ChooseViewHolder) holder;
                if (isShowZuZhiMember) {
                    chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnWaiXie.setSelected(false);
                    chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnZuZhi.setSelected(true);
                } else {
                    chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnZuZhi.setSelected(false);
                    chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnWaiXie.setSelected(true);
                }

                chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnZuZhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the tab already shown does nothing. Otherwise the flag flips,
                        // both buttons restyle and the list reloads for the new tab.
                        if (isShowZuZhiMember) {
                            return;
                        }
                        isShowZuZhiMember = true;
                        chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnWaiXie.setSelected(false);
                        chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnZuZhi.setSelected(true);
                        updateUserListData();
                    }
                });
                chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnWaiXie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isShowZuZhiMember) {
                            return;
                        }
                        isShowZuZhiMember = false;
                        chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnZuZhi.setSelected(false);
                        chooseViewHolder.itemChooseZuzhiOrWaixieBinding.btnWaiXie.setSelected(true);
                        updateUserListData();
                    }
                });
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuZuZhiOrWaiXieDataLimitAdapter);
    }

    /*组结构*/
    private void headerStructureView() {
        // The index letter "组" lets the sticky index jump to this row.
        mMenuStructureAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("组", null, initTopMenuDatas(1)) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding menuItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                MenuViewHolder holderItem = new MenuViewHolder(menuItemBinding);
                return holderItem;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                MenuViewHolder itemViewHolder = (MenuViewHolder) holder;
                itemViewHolder.menuItemBinding.bottomSpace.setVisibility(View.VISIBLE);
                itemViewHolder.menuItemBinding.bottomLine.setVisibility(View.GONE);
            }
        };
        // Opens the structure picker with the same bundle and entity list hand-off as the search
        // screen. It is guarded by the fast-click check and the owner check.
        mMenuStructureAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(View view, int position, DirectoryTopEntity item) {
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                String tip = clickTipWhenItemChoose();
                if (tip != null) {
                    ToastUtil.showToast(tip);
                    return;
                }
                CreateGroupStructureChooseFragment chooseFragment = new CreateGroupStructureChooseFragment();
                Bundle chooseBundle = new Bundle();
                chooseBundle.putSerializable("groupOption", getGroupOption());
                chooseBundle.putStringArrayList("selectMemberList", alreadySelectMemberList);
                chooseBundle.putBoolean(CreateGroupStructureChooseFragment.IN_GROUP_CONVERSATION_WHEN_CREATED, isInGroupConversationWhenCreated);
                chooseFragment.setBundle(chooseBundle);
                switchFragment(chooseFragment, true);
                chooseFragment.setChoosedInfoEntityList(choosedInfoEntityList);
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuStructureAdapter);
    }

    /*组织群成员范围*/
    private void headerGroupAddCorpRange() {
        mMenuGroupAddCorpRangeAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(
                "围", null, initTopMenuDatas(6)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemChooseGroupPeopleRangeBinding groupPeopleRangeBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_choose_group_people_range, parent, false);
                return new PeopleRangeViewHolder(groupPeopleRangeBinding);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                final PeopleRangeViewHolder groupPeopleRangeViewHolder = (PeopleRangeViewHolder) holder;
                // The label shows "未设置" in grey for an empty range, the company name for one
                // company, and a count for more. For example, 3 companies give "已选3家".
                if (groupCanAddCorpSelectedList.size() == 0) {
                    groupPeopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setTextColor(getResources().getColor(R.color.color_8F959E));
                    groupPeopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setText("未设置");
                } else if (groupCanAddCorpSelectedList.size() == 1) {
                    groupPeopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setTextColor(getResources().getColor(R.color.color_3E7EFF));
                    groupPeopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setText(groupCanAddCorpSelectedList.get(0).getCorpName());
                } else if (groupCanAddCorpSelectedList.size() > 1) {
                    groupPeopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setTextColor(getResources().getColor(R.color.color_3E7EFF));
                    groupPeopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setText(new StringBuilder().append("已选").append(groupCanAddCorpSelectedList.size()).append("家").toString());
                }

                groupPeopleRangeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The range cannot be edited until an owner company is set, because the
                        // request needs its id.
                        String tip = clickTipWhenItemChoose();
                        if (tip != null) {
                            ToastUtil.showToast(tip);
                            return;
                        }
                        getAddGroupMembersCorpList(groupPeopleRangeViewHolder);
                    }
                });
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuGroupAddCorpRangeAdapter);
    }

    /*群归属企业*/
    private void headerGroupBelong() {
        mMenuGroupBelongAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(
                "企", null, initTopMenuDatas(5)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemChooseGroupEnterpriseBinding groupEnterpriseBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_choose_group_enterprise, parent, false);
                return new EnterpriseViewHolder(groupEnterpriseBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                final EnterpriseViewHolder enterpriseViewHolder = (EnterpriseViewHolder) holder;
                // The owner row shows the company name, or "未设置" in grey when no owner is set.
                if (groupBelongToCorp != null) {
                    enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setText(groupBelongToCorp.getCorp().getName());
                    enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setTextColor(getResources().getColor(R.color.color_3E7EFF));
                } else {
                    enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setText("未设置");
                    enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setTextColor(getResources().getColor(R.color.color_8F959E));
                }
                enterpriseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<CompanyUserMessage> companyUserMessages = userMessage.getCorpUsers();
                        List<CompanyUserMessage> canBelongGroupCompanyList = new ArrayList<>();
                        if (companyUserMessages != null) {
                            for (CompanyUserMessage companyUserMessage : companyUserMessages) {
                                // A company can own the group only if its corp exists,
                                // getCanJoin() is not 1, and the relation type enum is present
                                // with code 0.
                                if (companyUserMessage.getCorp() != null && companyUserMessage.getCorp().getCanJoin()
                                        != 1 && companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums() != null && companyUserMessage.getCorp().
                                        getCorpAndCorpRelTypeEnums().getCode() == 0) {
                                    canBelongGroupCompanyList.add(companyUserMessage);
                                }
                            }
                        }
                        if (canBelongGroupCompanyList.size() == 0) {//没有可以归属的企业
                            return;
                        }
                        ChooseGroupEnterpriseDialog dialog = new ChooseGroupEnterpriseDialog(getContext(), R.style.dialog, canBelongGroupCompanyList);
                        dialog.show();
                        dialog.setOnCenterItemClickListener(new ChooseGroupEnterpriseDialog.OnCenterItemClickListener() {
                            @Override
                            public void onItemClick(CompanyUserMessage corpMessage) {
                                // Reference equality means picking the object that is already the
                                // owner does nothing. An equal but different object still goes
                                // through the switch.
                                if (groupBelongToCorp != null && groupBelongToCorp == corpMessage) {
                                    return;
                                }
                                // With picks present, the switch waits for confirmation, which
                                // clears all picks first. The range is then reset to the new owner
                                // only, the range row at position 2 is redrawn and the list
                                // reloads.
                                if (alreadySelectMemberList.size() > 0) {
                                    changeAttributeDialog("切换所选企业后，已选择的群成员将被移除，确认切换企业吗？", new TipDialogResult() {
                                        @Override
                                        public void result(boolean isCanChange) {
                                            groupCanAddCorpSelectedList.clear();
                                            groupBelongToCorp = corpMessage;
                                            enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setText(groupBelongToCorp.getCorp().getName());
                                            enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setTextColor(getResources().getColor(R.color.color_3E7EFF));
                                            AddGroupMembersCorpListResult data = new AddGroupMembersCorpListResult();
                                            data.setSelected(true);
                                            data.setCanCancel(false);
                                            data.setCorpId(groupBelongToCorp.getCorpId());
                                            data.setCorpName(groupBelongToCorp.getCorp().getName());
                                            groupCanAddCorpSelectedList.add(data);
                                            // This is the hard-coded position of the 群成员范围 row,
                                            // under 选择群属性 and 群归属企业.
                                            directoryAdapter.notifyItemChanged(2);
                                            updateUserListData();
                                        }
                                    });
                                } else {
                                    // With no picks, the same reset runs at once without a dialog.
                                    groupBelongToCorp = corpMessage;
                                    groupCanAddCorpSelectedList.clear();
                                    enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setText(groupBelongToCorp.getCorp().getName());
                                    enterpriseViewHolder.itemChooseGroupEnterpriseBinding.tvBelongCorp.setTextColor(getResources().getColor(R.color.color_3E7EFF));
                                    AddGroupMembersCorpListResult data = new AddGroupMembersCorpListResult();
                                    data.setSelected(true);
                                    data.setCanCancel(false);
                                    data.setCorpId(groupBelongToCorp.getCorpId());
                                    data.setCorpName(groupBelongToCorp.getCorp().getName());
                                    groupCanAddCorpSelectedList.add(data);
                                    directoryAdapter.notifyItemChanged(2);
                                    updateUserListData();
                                }
                            }
                        });
                    }
                });
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuGroupBelongAdapter);
    }

    /*群组属性*/
    private void headerGroupAttribute() {
        mMenuAttributeAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(
                "属", null, initTopMenuDatas(0)) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemAttributeForCreateGroupBinding groupAttributeBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_attribute_for_create_group, parent, false);
                return new AttributeViewHolder(groupAttributeBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                final AttributeViewHolder attributeViewHolder = (AttributeViewHolder) holder;
                // Icon, label and color all follow isCreateZuZhiGroup. The label text set here is
                // what the dialog callbacks compare against.
                attributeViewHolder.itemAttributeBinding.imgLogo.setImageDrawable(isCreateZuZhiGroup ? getResources().getDrawable(R.drawable.create_group_zuzhi_icon)
                        : getResources().getDrawable(R.drawable.create_group_waixie_icon));
                attributeViewHolder.itemAttributeBinding.tvAttibuteChange.setText(isCreateZuZhiGroup ? "组织" : "外联");
                attributeViewHolder.itemAttributeBinding.tvAttibuteChange.setTextColor(getResources().getColor(isCreateZuZhiGroup ? R.color.color_3E7EFF : R.color.color_36D18E));
                attributeViewHolder.itemAttributeBinding.tvChooseAtttibute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreateGroupAttributeDialog dialog = new CreateGroupAttributeDialog(getContext(), isCreateZuZhiGroup, R.style.dialog);
                        dialog.show();
                        dialog.setOnCenterItemClickListener(new CreateGroupAttributeDialog.OnCenterItemClickListener() {
                            @Override
                            public void zuZhi() {
                                // The shown label decides whether the group is already an
                                // organization group, so a repeat choice changes nothing.
                                if (attributeViewHolder.itemAttributeBinding.tvAttibuteChange.getText().equals("组织")) {
                                    return;
                                }
                                if (alreadySelectMemberList.size() > 0) {
                                    changeAttributeDialog("切换群属性后，已选择的群成员将被移除，确认切换群属性吗？", new TipDialogResult() {
                                        @Override
                                        public void result(boolean isCanChange) {
                                            // Switching to an organization group re-seeds the
                                            // owner and range from the current company, as
                                            // initView does, then rebuilds all headers.
                                            isCreateZuZhiGroup = true;
                                            groupCanAddCorpSelectedList.clear();
                                            groupBelongToCorp = PrefManager.getCurrentCompany();
                                            if (groupBelongToCorp != null && groupBelongToCorp.getCorp() != null && groupBelongToCorp.getCorp().getCanJoin() != 1) {
                                                AddGroupMembersCorpListResult data = new AddGroupMembersCorpListResult();
                                                data.setSelected(true);
                                                data.setCanCancel(false);//不可再取消
                                                data.setCorpId(groupBelongToCorp.getCorpId());
                                                data.setCorpName(groupBelongToCorp.getCorp().getName());
                                                groupCanAddCorpSelectedList.add(data);
                                            }else {
                                                groupBelongToCorp = null;
                                            }
                                            changeZuZhiWaiXieViewToHeader(false);
                                            setOkButton();
                                        }
                                    });
                                } else {
                                    isCreateZuZhiGroup = true;
                                    groupCanAddCorpSelectedList.clear();
                                    groupBelongToCorp = PrefManager.getCurrentCompany();
                                    if (groupBelongToCorp != null && groupBelongToCorp.getCorp() != null && groupBelongToCorp.getCorp().getCanJoin() != 1) {
                                        AddGroupMembersCorpListResult data = new AddGroupMembersCorpListResult();
                                        data.setSelected(true);
                                        data.setCanCancel(false);//不可再取消
                                        data.setCorpId(groupBelongToCorp.getCorpId());
                                        data.setCorpName(groupBelongToCorp.getCorp().getName());
                                        groupCanAddCorpSelectedList.add(data);
                                    }else {
                                        groupBelongToCorp = null;
                                    }
                                    changeZuZhiWaiXieViewToHeader(false);
                                    setOkButton();
                                }
                            }

                            @Override
                            public void waiXie() {
                                // The "外联" label means the group already has this kind.
                                if (attributeViewHolder.itemAttributeBinding.tvAttibuteChange.getText().equals("外联")) {
                                    return;
                                }
                                if (alreadySelectMemberList.size() > 0) {
                                    changeAttributeDialog("切换群属性后，已选择的群成员将被移除，确认切换群属性吗？", new TipDialogResult() {
                                        @Override
                                        public void result(boolean isCanChange) {
                                            // Switching to outside contacts drops the owner and
                                            // range, then rebuilds the headers without those rows.
                                            isCreateZuZhiGroup = false;
                                            clearZuZhiParam();
                                            changeZuZhiWaiXieViewToHeader(false);
                                            setOkButton();
                                        }
                                    });
                                } else {
                                    isCreateZuZhiGroup = false;
                                    clearZuZhiParam();
                                    changeZuZhiWaiXieViewToHeader(false);
                                    setOkButton();
                                }
                            }
                        });
                    }
                });
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuAttributeAdapter);
    }

    /**
     * A user missing from DataCenter gets the default worker drawable. Otherwise the sources are
     * tried in order: the cached file, then the avatar URL, then a "zhixin_" key. Each falls back
     * to a generated name image on error.
     */
    private void getUserAvatar(String accountId, ImageView imageView) {
        //加载用户头像
        EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (userInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            // This value is passed unchanged to ImageUtils.createNameImage for every fallback
            // below.
            int index = 12;
            File filePic = new File(Environment.getExternalStorageDirectory() +
                    "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            // The file's Glide signature is the stored avatar update index, so a changed index
            // makes Glide load the file again instead of reusing its cached image.
            if (filePic.exists()) {
                String userAvatarVersion = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext()).load(filePic)
                        .signature(new StringSignature(userAvatarVersion))
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(
                                        accountId, userInfo.getNickName(), index)))
                        .into(imageView);
            } else if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                // When the avatar comes from the URL, TribeAvatarUtil is also given the URL
                // alongside the Glide load.
                Glide.with(App.getContext())
                        .load(userInfo.getAvatar())
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(
                                        accountId, userInfo.getNickName(), index)))
                        .into(imageView);
                TribeAvatarUtil.getInstance().loadUserAvatar(accountId, userInfo.getAvatar());
            } else {
                // Glide is given the plain string "zhixin_" plus the id. If nothing loads from it,
                // the error drawable shows the name image.
                Glide.with(App.getContext())
                        .load("zhixin_" + accountId)
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(
                                        accountId, userInfo.getNickName(), index)))
                        .into(imageView);
            }
        }
    }


    /**
     * Reloads the visible contact list for the current kind, tab and range. It re-marks rows
     * already in alreadySelectMemberList, then redraws the 全选 and creator rows at their
     * layout-specific positions.
     */
    private void updateUserListData() {
        // The adapter is emptied first in every branch, even ones that then load nothing.
        directoryAdapter.removeAll();
        if (isCreateZuZhiGroup) {
            // An organization group with an empty range loads nothing, so the list stays empty
            // after removeAll.
            if (groupCanAddCorpSelectedList.size() > 0) {
                List<String> companyIds = new ArrayList<>();
                for (AddGroupMembersCorpListResult result : groupCanAddCorpSelectedList) {
                    companyIds.add(result.getCorpId());
                }
                zuZhiMemberList = DataCenter.instance().getEaseUserByCorp(0, companyIds, userMessage.getId());
                if (zuZhiMemberList != null && zuZhiMemberList.size() != 0) {
                    // Rows already picked are re-marked and re-added to the tab list. Any unpicked
                    // row clears the select-all flag, but nothing here sets the flag to true.
                    if (alreadySelectMemberList.size() > 0) {
                        for (EaseUserInfo info : zuZhiMemberList) {
                            if (alreadySelectMemberList.contains(info.getAccountId())) {
                                info.setSelected(true);
                                if (!zuZhiSelectMemberList.contains(info.getAccountId())) {
                                    zuZhiSelectMemberList.add(info.getAccountId());
                                }
                            } else {
                                isZuZhiChooseAll = false;
                            }
                        }
                    } else {
                        isZuZhiChooseAll = false;
                    }
                    // Clearing and refilling keeps the same list object the adapter was given.
                    showContactMemberList.clear();
                    showContactMemberList.addAll(zuZhiMemberList);
                } else {
                    isZuZhiChooseAll = false;
                    showContactMemberList = new ArrayList<>();
                }
                List<String> companyIds1 = new ArrayList<>();
                for (AddGroupMembersCorpListResult result : groupCanAddCorpSelectedList) {
                    companyIds1.add(result.getCorpId());
                }
                // The adapter is told to show type 0 rows scoped to the range company ids, rebuilt
                // from the same range list.
                directoryAdapter.setShowUserListType(0, companyIds1);
                directoryAdapter.reset(showContactMemberList);
                // Positions 4 and 5 are 全选 and the creator in the organization layout.
                directoryAdapter.notifyItemChanged(4);
                directoryAdapter.notifyItemChanged(5);
            }
        } else {
            // On the org tab of an outside-contact group, members come from the user's companies
            // whose getForm() is 0. With no company rows at all, nothing is loaded or reset.
            if (isShowZuZhiMember) {
                List<String> currentLoginZuZhiCompanyIds = new ArrayList<>();
                List<CompanyUserMessage> companyUserMessageList = userMessage.getCorpUsers();
                if (companyUserMessageList != null && companyUserMessageList.size() > 0) {
                    for (CompanyUserMessage companyUserMessage : companyUserMessageList) {
                        if (companyUserMessage.getForm() == 0) {
                            currentLoginZuZhiCompanyIds.add(companyUserMessage.getCorpId());
                        }
                    }
                    zuZhiMemberList = DataCenter.instance().getEaseUserByCorp(0, currentLoginZuZhiCompanyIds, userMessage.getId());
                    if (zuZhiMemberList != null && zuZhiMemberList.size() != 0) {
                        if (alreadySelectMemberList.size() > 0) {
                            for (EaseUserInfo info : zuZhiMemberList) {
                                if (alreadySelectMemberList.contains(info.getAccountId())) {
                                    info.setSelected(true);
                                    if (!zuZhiSelectMemberList.contains(info.getAccountId())) {
                                        zuZhiSelectMemberList.add(info.getAccountId());
                                    }
                                } else {
                                    isZuZhiChooseAll = false;
                                }
                            }
                        } else {
                            isZuZhiChooseAll = false;
                        }
                        showContactMemberList.clear();
                        showContactMemberList.addAll(zuZhiMemberList);
                    } else {
                        isZuZhiChooseAll = false;
                        showContactMemberList = new ArrayList<>();
                    }
                    directoryAdapter.setShowUserListType(0, null);
                    directoryAdapter.reset(showContactMemberList);
                    // Positions 3 and 4 are 全选 and the creator in the outside-contact layout.
                    directoryAdapter.notifyItemChanged(3);
                    directoryAdapter.notifyItemChanged(4);
                }
            } else {
                //外联人员列表，类型取决于当前用户是否为内部人员
                waiXieMemberList = DataCenter.instance().getEaseUserByCorp(
                        userMessage.getInsider() == 1 ? 1 : 6,
                        null, userMessage.getId());
                if (waiXieMemberList != null && waiXieMemberList.size() != 0) {
                    if (alreadySelectMemberList.size() > 0) {
                        for (EaseUserInfo info : waiXieMemberList) {
                            if (alreadySelectMemberList.contains(info.getAccountId())) {
                                info.setSelected(true);
                                if (!waiXieSelectMemberList.contains(info.getAccountId())) {
                                    waiXieSelectMemberList.add(info.getAccountId());
                                }
                            } else {
                                isWaiXieChooseAll = false;
                            }
                        }
                    } else {
                        isWaiXieChooseAll = false;
                    }
                    showContactMemberList.clear();
                    showContactMemberList.addAll(waiXieMemberList);
                } else {
                    isWaiXieChooseAll = false;
                    showContactMemberList = new ArrayList<>();
                }
                // The adapter gets the same type value used for the query above, chosen by
                // getInsider() == 1, with no company ids.
                directoryAdapter.setShowUserListType(userMessage.getInsider() == 1 ? 1 : 6, null);
                directoryAdapter.reset(showContactMemberList);
                directoryAdapter.notifyItemChanged(3);
                directoryAdapter.notifyItemChanged(4);
            }
        }
    }

    /**
     * Resets only the organization-group state. The owner and range are cleared, and the kind flag
     * is set false again even though both callers already did so.
     */
    private void clearZuZhiParam() {
        isCreateZuZhiGroup = false;
        groupBelongToCorp = null;
        groupCanAddCorpSelectedList.clear();
    }

    /**
     * Returns a toast message only for an organization group with no owner company. Null means the
     * action may go ahead.
     */
    private String clickTipWhenItemChoose() {
        if (isCreateZuZhiGroup) {
            if (groupBelongToCorp == null) {
                return "请先设置组织群归属企业";
            }
        }
        return null;
    }

    /**
     * Run only by the confirm button of changeAttributeDialog, so the argument passed in is always
     * true.
     */
    private interface TipDialogResult {
        void result(boolean isCanChange);
    }

    /**
     * Confirm-before-reset dialog, 100dp narrower than the screen. Cancel only dismisses and never
     * runs the callback. Confirm clears every pick, unselects the shown rows and redraws, then
     * runs the callback so it starts from an empty selection.
     */
    private void changeAttributeDialog(String notice, final TipDialogResult tipDialogResult) {
        final CustomDialog dialog = new CustomDialog(getContext());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100);
        // The width is applied through onWindowAttributesChanged rather than setAttributes as in
        // the back dialog.
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setTitle("提示",R.color.color_333333,R.dimen.txt_size_16sp,false);
        dialog.setMessage(notice,R.color.color_5D616B,R.dimen.txt_size_14sp);
        dialog.addButton(R.string.cancel,R.color.transparent,R.color.color_5D616B, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.que_ding,R.color.transparent,R.color.color_4498F0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five selection holders are reset together, so the tab lists, shared list and
                // summary entries cannot disagree afterwards.
                isZuZhiChooseAll = false;
                isWaiXieChooseAll = false;
                for (EaseUserInfo info : showContactMemberList) {
                    info.setSelected(false);
                }
                zuZhiSelectMemberList.clear();
                waiXieSelectMemberList.clear();
                alreadySelectMemberList.clear();
                choosedInfoEntityList.clear();
                directoryAdapter.notifyDataSetChanged();
                setOkButton();
                dialog.dismiss();
                if (tipDialogResult != null) {
                    tipDialogResult.result(true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the single-entry list for one header. The type becomes the entity's first value and
     * picks its label. A type outside 0 to 6 returns an empty list.
     */
    private List<DirectoryTopEntity> initTopMenuDatas(int type) {
        List<DirectoryTopEntity> alphas = new ArrayList<>();
        if (type == 0) {
            alphas.add(new DirectoryTopEntity(0, "选择群属性", 0));
        } else if (type == 1) {
            alphas.add(new DirectoryTopEntity(1, getResources().getString(R.string.structure), 0));
        } else if (type == 2) {
            alphas.add(new DirectoryTopEntity(2, "选组织或者外联", 0));
        } else if (type == 3) {
            alphas.add(new DirectoryTopEntity(3, "全选", 0));
        } else if (type == 4) {
            alphas.add(new DirectoryTopEntity(4, "发起人员", 0));
        } else if (type == 5) {
            alphas.add(new DirectoryTopEntity(5, "群归属企业", 0));
        } else if (type == 6) {
            alphas.add(new DirectoryTopEntity(6, "群成员范围", 0));
        }
        return alphas;
    }


    /**
     * Each view holder below only keeps the binding of its header layout, so onBindViewHolder can
     * reach its views after the cast.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemSelectMemberWithCorpanddepartlinkBinding itemBinding;

        private MemberViewHolder(ItemSelectMemberWithCorpanddepartlinkBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    class ChooseAllViewHolder extends RecyclerView.ViewHolder {
        ItemChooseAllBinding itemBinding;

        private ChooseAllViewHolder(ItemChooseAllBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {
        ItemChooseZuzhiOrWaixieBinding itemChooseZuzhiOrWaixieBinding;

        private ChooseViewHolder(ItemChooseZuzhiOrWaixieBinding itemChooseZuzhiOrWaixieBinding) {
            super(itemChooseZuzhiOrWaixieBinding.getRoot());
            this.itemChooseZuzhiOrWaixieBinding = itemChooseZuzhiOrWaixieBinding;
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ItemDirectoryMenuItemBinding menuItemBinding;

        private MenuViewHolder(ItemDirectoryMenuItemBinding menuItemBinding) {
            super(menuItemBinding.getRoot());
            this.menuItemBinding = menuItemBinding;
        }
    }

    class AttributeViewHolder extends RecyclerView.ViewHolder {
        ItemAttributeForCreateGroupBinding itemAttributeBinding;

        private AttributeViewHolder(ItemAttributeForCreateGroupBinding itemAttributeBinding) {
            super(itemAttributeBinding.getRoot());
            this.itemAttributeBinding = itemAttributeBinding;
        }
    }

    class EnterpriseViewHolder extends RecyclerView.ViewHolder {
        ItemChooseGroupEnterpriseBinding itemChooseGroupEnterpriseBinding;

        private EnterpriseViewHolder(ItemChooseGroupEnterpriseBinding itemChooseGroupEnterpriseBinding) {
            super(itemChooseGroupEnterpriseBinding.getRoot());
            this.itemChooseGroupEnterpriseBinding = itemChooseGroupEnterpriseBinding;
        }
    }

    class PeopleRangeViewHolder extends RecyclerView.ViewHolder {
        ItemChooseGroupPeopleRangeBinding itemChooseGroupPeopleRangeBinding;

        private PeopleRangeViewHolder(ItemChooseGroupPeopleRangeBinding itemChooseGroupPeopleRangeBinding) {
            super(itemChooseGroupPeopleRangeBinding.getRoot());
            this.itemChooseGroupPeopleRangeBinding = itemChooseGroupPeopleRangeBinding;
        }
    }

    /**
     * Refreshes everything derived from the pick count: clickability, the arrow, the "创建(N/3000)"
     * text, the "N人" counter, the background and the summary names. For example, 2 picks give
     * "创建(2/3000)" and "2人".
     */
    private void setOkButton() {
        binding.btnOk.setClickable(alreadySelectMemberList.size() != 0);
        binding.imgSanJiao.setVisibility(alreadySelectMemberList.size() > 0 ? View.VISIBLE : View.GONE);
        // The 3000 shown here matches the user limit set in getGroupOption.
        binding.btnOk.setText("创建(" +
                alreadySelectMemberList.size() +
                "/3000)");
        binding.tvChoosedSize.setText(alreadySelectMemberList.size() + "人");
        if (isCreateZuZhiGroup) {
            binding.btnOk.setBackgroundResource(alreadySelectMemberList.size() > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp
                    : R.drawable.shape_solid_9ebeff_radius_4dp);
        } else {
            binding.btnOk.setBackgroundResource(alreadySelectMemberList.size() > 0 ? R.drawable.shape_color_36d18e_radius_4dp
                    : R.drawable.shape_color_50_36d18e_radius_4dp);
        }
        setTvChooseName();
    }

    /**
     * The name summary replaces the capacity hint once anything is picked, joined from
     * choosedInfoEntityList by ChoosedUsersOrGroupsUtil.
     */
    private void setTvChooseName() {
        if (alreadySelectMemberList.size() > 0) {
            binding.tvCanChooseNum.setVisibility(View.GONE);
            binding.tvChooseName.setVisibility(View.VISIBLE);
            String nameStr = ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList);
            binding.tvChooseName.setText(nameStr);
        } else {
            binding.tvCanChooseNum.setVisibility(View.VISIBLE);
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the option and names it, then posts it to the server. On success the returned id and
     * creation time go to sendMessageToGroup. On failure the progress dialog closes and the button
     * becomes clickable again.
     */
    private void createGroup() {
        final RongIMGroupOption option = getGroupOption();
        option.setName(getGroupName());
        RetrofitHandler.getService(GroupManageInterface.class)
                .createChatGroup(option)
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // The server's data field is used as the new group id, and its ctime as
                        // both time values of the local GroupInfo.
                        sendMessageToGroup(result.getData(), option, result.getCtime());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        progressDialog.dismiss();
                        binding.btnOk.setClickable(true);
                    }
                });

    }

    /*群名称：发起人昵称加前两位成员姓名，以顿号分隔*/
    private String getGroupName() {
        String groupName = "" + userMessage.getNickName();
        // Only the first two picks are named, in pick order, and unknown ids are skipped without
        // taking a further id. For example, nickname N with picks A, B, C gives "N、A、B". If B is
        // unknown, it gives "N、A".
        if (alreadySelectMemberList.size() > 2) {
            for (int i = 0; i < 2; i++) {
                EaseUserInfo info = DataCenter.instance().getUserInfoByAccountId(alreadySelectMemberList.get(i));
                if (info != null) {
                    groupName += ("、" + info.getFullName());
                }
            }
        } else {
            for (String id : alreadySelectMemberList) {
                EaseUserInfo info = DataCenter.instance().getUserInfoByAccountId(id);
                if (info != null) {
                    groupName += ("、" + info.getFullName());
                }
            }
        }
        return groupName;
    }


    /**
     * Finishes creation locally. It sends the create tip, saves the member rows and group info
     * through DataCenter, then opens the group chat or returns it as the result, and finishes the
     * activity.
     */
    private void sendMessageToGroup(String groupId, RongIMGroupOption option, long ctime) {
        TipMessageUtils.sendCreateMessage(userMessage, groupId);
        // The creator's own id is removed from the picks, so the member loop below does not add it
        // again; the owner gets its own row after the loop.
        alreadySelectMemberList.remove(userMessage.getId());
        // The member count is the option's members plus one plus its admins. For example, 4
        // members and no admins give 5. The key joins the group id, "and" and the creator id.
        GroupInfo groupInfo = new GroupInfo(null, groupId, option.getName(), option.getCorpId(), option.getCorpName(),
                option.getDeptId(), option.getType(), option.getOnlyOwnerManage(), option.getOnlyOwnerAtAll(), option.getOnlyOwnerUpdate(),
                option.getFreshViewHistory(),option.getUserLimit(), option.getOwner(),
                option.getCreator(), option.getComment(), option.getCreator(), (option.getGroupMembers() == null ? 0 : option.getGroupMembers().size()) + 1 +
                (option.getGroupAdmins() == null ? 0 : option.getGroupAdmins().size()), groupId + "and" + option.getCreator(), false, ctime, ctime);

        // Each remaining pick gets an account row with role value 3 and a key of group id plus
        // account id.
        List<GroupAccount> groupAccounts = new ArrayList<>();
        for (String member : alreadySelectMemberList) {
            groupAccounts.add(new GroupAccount(null, groupId, option.getCorpId(), 3, member, groupId + member,
                    0, 0L));
        }
        // The owner row uses role value 1 and is added after every member row.
        groupAccounts.add(new GroupAccount(null, groupId, option.getCorpId(), 1, option.getOwner(),
                groupId + option.getOwner(), 0, 0L));
        //更新数据库
        DataCenter.instance().saveGroupAccount(groupAccounts, false, groupId);
        // The account rows are saved before the group info.
        DataCenter.instance().saveGroupInfo(groupInfo);
        progressDialog.dismiss();
        // This follows the flag as the single-pick branch does. The group result carries only the
        // id, name and isGroup true.
        if (isInGroupConversationWhenCreated) {
            RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP,
                    groupId, option.getName(), option.getType());
        } else {
            Intent intent = new Intent();
            intent.putExtra("targetId", groupId);
            intent.putExtra("targetName", option.getName());
            intent.putExtra("isGroup", true);
            getParentActivity().setResult(ConstantUtil.NEW_GROUP, intent);
        }
        // This branch finishes getActivity(), while the single-pick branch finishes
        // getParentActivity().
        getActivity().finish();
    }

    /**
     * After a child screen returns, the rows are resynced with the shared pick list those screens
     * may have changed. Each shown row's selected state, its tab-list entry and the tab's
     * select-all flag are derived again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            boolean isCurrentAllMemberSelected = true;
            // Uses the same tab rule as the click handlers: org lists for organization groups and
            // the org tab, outside lists otherwise.
            List<String> tabSelectMemberList = isCreateZuZhiGroup || isShowZuZhiMember ? zuZhiSelectMemberList : waiXieSelectMemberList;
            for (EaseUserInfo info : showContactMemberList) {
                boolean isZuZhiUserShouldSelected = alreadySelectMemberList.contains(info.getAccountId());
                if (!isZuZhiUserShouldSelected) {
                    isCurrentAllMemberSelected = false;
                }
                info.setSelected(isZuZhiUserShouldSelected);
                // Removing before a conditional add keeps each id at most once, and drops ids that
                // the child screen unpicked.
                tabSelectMemberList.remove(info.getAccountId());
                if (isZuZhiUserShouldSelected) {
                    tabSelectMemberList.add(info.getAccountId());
                }
            }
            // The flag is true only when every shown row is picked. With no rows shown, the loop
            // never clears it, so it becomes true.
            if (isCreateZuZhiGroup) {
                isZuZhiChooseAll = isCurrentAllMemberSelected;
            } else if (isShowZuZhiMember) {
                isZuZhiChooseAll = isCurrentAllMemberSelected;
            } else {
                isWaiXieChooseAll = isCurrentAllMemberSelected;
            }
            directoryAdapter.notifyDataSetChanged();
            setOkButton();
        }
    }

    /**
     * Builds the request option from current state. The organization branch needs a non-null owner
     * company; the outside branch takes the current company's id when one exists.
     */
    private RongIMGroupOption getGroupOption() {
        RongIMGroupOption option = new RongIMGroupOption();
        if (isCreateZuZhiGroup) {
            option.setType(0);
            // The search, structure and range paths check clickTipWhenItemChoose before reaching
            // this, because a null owner cannot supply a corp id.
            option.setCorpId(groupBelongToCorp.getCorpId());
            List<ZuZhiGroupCanAddCorpBean> corpIdList = new ArrayList<>();
            for (AddGroupMembersCorpListResult corp : groupCanAddCorpSelectedList) {
                // Each range company carries the user id and a flag of 0 when canCancel is true,
                // or 1 for the fixed owner entry.
                corpIdList.add(new ZuZhiGroupCanAddCorpBean(corp.getCorpId(), corp.getCorpName(), userMessage.getId(), corp.isCanCancel() ? 0 : 1));
            }
            option.setCorpIdList(corpIdList);
        } else {
            // An outside-contact group has no range list, and its corp id is left unset when there
            // is no current company.
            CompanyUserMessage companyMessage = PrefManager.getCurrentCompany();
            if (companyMessage != null) {
                option.setCorpId(companyMessage.getCorpId());
            }
            option.setType(10);
        }
        option.setComment("");
        option.setOwner(userMessage.getId());
        option.setUserLimit(3000);
        option.setGroupMembers(alreadySelectMemberList);
        option.setCreator(userMessage.getId());
        option.setUpdator(userMessage.getId());
        option.setOnlyOwnerManage(0);
        option.setOnlyOwnerAtAll(0);
        option.setOnlyOwnerUpdate(1);
        option.setFreshViewHistory(1);
        return option;
    }

    /**
     * Requests the range companies for the owner company with a progress subscriber. Success with
     * data flattens the tree and hands it to the range dialog setup. Success with empty data does
     * neither. Failure toasts the message and sets up the dialog with the list kept from the last
     * success.
     */
    private void getAddGroupMembersCorpList(final PeopleRangeViewHolder peopleRangeViewHolder) {
        RetrofitHandler.getService(GroupManageInterface.class)
                .getAddGroupMembersCorpList(groupBelongToCorp.getCorpId())
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<AddGroupMembersCorpListResult>>>(getContext()) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<AddGroupMembersCorpListResult>> result) {
                        super.onSuccess(result);
                        addGroupMembersCorpListResultList.clear();
                        // The flat list is cleared before the null check, so an empty reply also
                        // empties it.
                        if (result.getData() != null && result.getData().size() > 0) {
                            analysisCanAddMemberCorpData(result.getData());
                            showAddGroupMemberCorpDialog(peopleRangeViewHolder);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        ToastUtil.showToast(e.getMessage());
                        showAddGroupMemberCorpDialog(peopleRangeViewHolder);
                    }
                });
    }

    /**
     * Flattens the company tree depth-first, each parent before its children, skipping entries
     * already in the flat list. Entries found in the current range are marked selected. For
     * example, owner A with children B and C and range [A, B] gives [A, B, C], with A fixed and B
     * removable.
     */
    private void analysisCanAddMemberCorpData(List<AddGroupMembersCorpListResult> resultList) {
        for (AddGroupMembersCorpListResult result : resultList) {
            if (!addGroupMembersCorpListResultList.contains(result)) {
                if (groupCanAddCorpSelectedList.contains(result)) {
                    result.setSelected(true);
                    // canCancel is false only for the owner company, which keeps the owner in the
                    // range whatever the user unticks.
                    result.setCanCancel(!result.getCorpId().equals(groupBelongToCorp.getCorpId()));
                }
                addGroupMembersCorpListResultList.add(result);
            }
            if (result.getChildren() != null && result.getChildren().size() > 0) {
                analysisCanAddMemberCorpData(result.getChildren());
            }
        }
    }

    /**
     * Builds the range dialog from the flat list, the current range and the owner id, and wires
     * its choice listener.
     */
    private void showAddGroupMemberCorpDialog(final PeopleRangeViewHolder peopleRangeViewHolder) {
        ChooseGroupPeopleRangeDialog dialog = new ChooseGroupPeopleRangeDialog(getContext(), R.style.dialog, addGroupMembersCorpListResultList, groupCanAddCorpSelectedList, groupBelongToCorp.getCorpId());
        dialog.setOnItemClickListener(new ChooseGroupPeopleRangeDialog.OnCompanySelectedListener() {
            @Override
            public void onChoose(final List<AddGroupMembersCorpListResult> selectedDatas, boolean isAddSelected) {
                // If isAddSelected is true and picks exist, the range changes only after the
                // confirm dialog clears the picks, and then the list reloads. Otherwise the new
                // range replaces the old at once and the picks are kept.
                if (alreadySelectMemberList.size() > 0) {
                    if (isAddSelected) {
                        changeAttributeDialog("更改添加群成员范围后，已选择的群成员将被移除，确认更改范围吗？", new TipDialogResult() {
                            @Override
                            public void result(boolean isCanChange) {
                                groupCanAddCorpSelectedList.clear();
                                groupCanAddCorpSelectedList.addAll(selectedDatas);
                                updateUserListData();
                            }
                        });
                    } else {
                        groupCanAddCorpSelectedList.clear();
                        groupCanAddCorpSelectedList.addAll(selectedDatas);
                    }
                } else {
                    groupCanAddCorpSelectedList.clear();
                    groupCanAddCorpSelectedList.addAll(selectedDatas);
                }
                // The label and reload run right away, using the new range in the direct branches
                // and the old one while a confirmation is still pending.
                if (groupCanAddCorpSelectedList.size() == 0) {
                    peopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setTextColor(getResources().getColor(R.color.color_8F959E));
                    peopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setText("未设置");
                } else if (groupCanAddCorpSelectedList.size() == 1) {
                    peopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setTextColor(getResources().getColor(R.color.color_3E7EFF));
                    peopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setText(groupCanAddCorpSelectedList.get(0).getCorpName());
                } else if (groupCanAddCorpSelectedList.size() > 1) {
                    peopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setTextColor(getResources().getColor(R.color.color_3E7EFF));
                    peopleRangeViewHolder.itemChooseGroupPeopleRangeBinding.tvCanAddCorp.setText(new StringBuilder().append("已选").append(groupCanAddCorpSelectedList.size()).append("家").toString());
                }
                updateUserListData();
                dialog.dismiss();
            }
        });
    }
}
