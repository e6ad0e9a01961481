/*
 * Shows a contact directory from which the user picks people to add to an existing group chat,
 * then sends the picks to the server. initView inflates the layout once, reads the group id and
 * the allowed corp ids from the arguments, and builds the directory and its two header rows. The
 * first onResume, after a 300 ms delay, loads the group record, its member ids and the contacts
 * from DataCenter, then marks existing members. Two lists track the choice: selectMemberList holds
 * account ids and choosedInfoEntityList holds display entries. Item clicks, the choose-all row and
 * the chosen-names dialog edit them, and both are passed to the search and structure fragments.
 * Confirm checks the group limit, posts the ids, saves the new members locally and finishes the
 * activity with result GROUP_ADD_MEMBER.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.add_member;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentChooseMemberToGroupBinding;
import com.cyviro.smart_message.databinding.ItemChooseAllBinding;
import com.cyviro.smart_message.databinding.ItemDirectoryMenuItemBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.DirectoryChooseAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.cyviro.smart_message.server_interface.easeui.GroupInterfaceParameters;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import util.ConstantUtil;
import util.toast.ToastUtil;

public class GroupAddMemberMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays null until the first initView call, so the null check there runs inflation, argument
     * reading and EventBus registration only once per fragment instance.
     */
    private FragmentChooseMemberToGroupBinding binding=null;
    private String groupId;
    /**
     * Member count and capacity from the local group record; both stay 0 until the delayed load in
     * onResume. Remaining room is groupLimit - groupMember.
     */
    private int groupMember;
    private int groupLimit;
    /**
     * Account ids of people already in the group, filled from local GroupAccount rows; choose-all
     * skips these ids and addGroupMemberToContact marks them in-group.
     */
    private ArrayList<String> groupMemberIds=new ArrayList<>();
    private GroupInfo groupInfo;
    /**
     * Argument key for the list of corp ids whose users may be added; the search fragment receives
     * the same list under the literal key "canAddCorpIds".
     */
    public static String CAN_ADD_MEMBER_CORPS="canAddCorpIds";
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding==null){
            binding=DataBindingUtil.inflate(inflater, R.layout.fragment_choose_member_to_group,null,false);
            groupId=getArguments().getString("dialogueId");
            // Stays null when the caller sets no such argument; the list is passed on unchanged to
            // the adapter, the data query and the sub-fragments.
            canAddCorpIds = getArguments().getStringArrayList(CAN_ADD_MEMBER_CORPS);
            initView();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return  binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // Example: limit 200, 195 members and 6 picks gives 201 > 200, so only the toast
                // shows; with 5 picks the request is sent.
                if (selectMemberList.size() == 0) {
                    ToastUtil.showToast("请选择添加成员");
                    break;
                }
                if (selectMemberList.size() + groupMember > groupLimit) {
                    ToastUtil.showToast("添加失败，群上限为"+groupLimit+"人"+",现有群成员"+groupMember+"人");
                    break;
                }
                addMemberIntoGroup();
                break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_search:
                // A fast repeat click goes no further.
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                // The search fragment gets the group id, the current picks, the member ids and the
                // allowed corp ids; its display-entry list is set after the switch.
                GroupAddMemberSearchContactFragment groupAddMemberSearchContactFragment=new GroupAddMemberSearchContactFragment();
                Bundle bundle=new Bundle();
                bundle.putString("groupID",groupId);
                bundle.putStringArrayList("selectMemberList",selectMemberList);
                bundle.putStringArrayList("groupMemberList",groupMemberIds);
                bundle.putStringArrayList("canAddCorpIds",canAddCorpIds);
                groupAddMemberSearchContactFragment.setBundle(bundle);
                switchFragment(groupAddMemberSearchContactFragment,true);
                groupAddMemberSearchContactFragment.setChoosedInfoEntityList(choosedInfoEntityList);
                break;
            case R.id.tv_choose_name:
            case R.id.layout_choose_unit:
                // The dialog opens only when something is picked. It works on users alone, so it
                // gets an empty group-id list and removeGroupId does nothing.
                if (selectMemberList.size()>0){
                    ChoosedUsersOrGroupsUtil choosedUsersOrGroupsUtil=new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> list) {
                            // Each id removed in the dialog is unmarked in the directory before
                            // the button and names are redrawn.
                            if (list.size()>0){
                                for (String accountId : list) {
                                    directoryAdapter.setItemUnChoosed(accountId);
                                }
                                setOkButton();
                            }
                        }
                        @Override
                        public void removeGroupId(ArrayList<String> list) {
                        }
                    });
                    choosedUsersOrGroupsUtil.showDialog(getContext());
                }
                break;
        }
    }

    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuChooseAllAdapter;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuStructureAdapter;
    private DirectoryChooseAdapter directoryAdapter=null;
    private StructureChooseNameAdapter chooseNameAdapter=null;
    /**
     * Wires the title, search, confirm and chosen-name clicks, then builds the directory adapter
     * over contactList and selectMemberList. Both lists are still empty here; onResume fills
     * contactList and tells the adapter to reset.
     */
    private void initView() {
        binding.layoutTitle.tvTitleName.setText(R.string.group_add_member);
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutSearch.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.tvChooseName.setOnClickListener(this);
        binding.layoutChooseUnit.setOnClickListener(this);
        directoryAdapter =new DirectoryChooseAdapter(getContext(), contactList, selectMemberList,false,"GroupAddMember");
        binding.indexStickyView.setAdapter(directoryAdapter);
        directoryAdapter.setItemClick(new DirectoryChooseAdapter.ItemClick() {
            @Override
            public void itemClick(EaseUserInfo easeUserInfo) {
                // A fresh entry is built on every click, so contains and remove depend on
                // ChoosedInfoEntity's equals to match an earlier entry for the same user.
                ChoosedInfoEntity choosedInfoEntity=new ChoosedInfoEntity(false,easeUserInfo.getAccountId(),easeUserInfo.getFullName(),easeUserInfo.getNickName(),easeUserInfo.getAvatar());
                // Reads the selected flag after the adapter has toggled it: a selected user is
                // added once, and an unselected one is removed.
                if (easeUserInfo.isSelected()){
                    if (!choosedInfoEntityList.contains(choosedInfoEntity)){
                        choosedInfoEntityList.add(choosedInfoEntity);
                    }
                }else {
                    choosedInfoEntityList.remove(choosedInfoEntity);
                }
                setOkButton();
            }
        });
        // The choose-all row is added as a header before the structure row.
        chooseAllView();
        myStructureView();
    }

    /**
     * Marks each contact already in the group as both in-group and selected, so it shows checked
     * but can be told apart from new picks. It reads groupInfo, so it has to run after the delayed
     * load.
     */
    private void addGroupMemberToContact() {
        for (EaseUserInfo easeUser : contactList) {
            easeUser.setInGroup(groupMemberIds.contains(easeUser.getAccountId()));
            easeUser.setSelected(groupMemberIds.contains(easeUser.getAccountId()));
        }
        // Show type: group type below 10 gives 0 with the allowed corp ids; otherwise 5 when the
        // user's insider flag is 1, else 7. For example, type 12 with insider 1 gives 5.
        directoryAdapter.setShowUserListType(groupInfo.getGroupType()<10?0:PrefManager.getUserMessage().getInsider()==1?5:7,canAddCorpIds);
        directoryAdapter.reset(contactList);
    }
    //全部选择
    private void chooseAllView() {
        // A header adapter with one row from initTopMenuDatas(1); it draws a radio and a label
        // that toggle the same isChooseAll flag.
        mMenuChooseAllAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(null, null, initTopMenuDatas(1)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemChooseAllBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_choose_all, parent, false);
                return new ChooseAllViewHolder(mBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                ChooseAllViewHolder chooseAllViewHolder = (ChooseAllViewHolder) holder;
                // On each rebind the radio is set from isChooseAll, so a redraw keeps the current
                // state.
                chooseAllViewHolder.itemBinding.radioSelect.setChecked(isChooseAll);
                chooseAllViewHolder.itemBinding.radioSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (QueckClickUtil.isFastClick()) {
                            return;
                        }
                        isChooseAll=!isChooseAll;
                        // Selecting all skips current members. Ids and entries are added only if
                        // absent, so toggling repeatedly adds no duplicates.
                        if (isChooseAll){
                            for (EaseUserInfo easeUser : contactList) {
                                if (!groupMemberIds.contains(easeUser.getAccountId())){
                                    easeUser.setSelected(true);
                                    if (!selectMemberList.contains(easeUser.getAccountId())){
                                        selectMemberList.add(easeUser.getAccountId());
                                    }
                                    ChoosedInfoEntity choosedInfoEntity=new ChoosedInfoEntity(false,easeUser.getAccountId(),easeUser.getFullName(),easeUser.getNickName(),easeUser.getAvatar());
                                    if (!choosedInfoEntityList.contains(choosedInfoEntity)){
                                        choosedInfoEntityList.add(choosedInfoEntity);
                                    }
                                }
                            }
                        }else {
                            // Deselecting clears the flag only on contacts not in the group, so
                            // members stay checked. The id list is then emptied whole.
                            for (EaseUserInfo easeUser : contactList) {
                                if (!easeUser.isInGroup()){
                                    easeUser.setSelected(false);
                                    ChoosedInfoEntity choosedInfoEntity=new ChoosedInfoEntity(false,easeUser.getAccountId(),easeUser.getFullName(),easeUser.getNickName(),easeUser.getAvatar());
                                    choosedInfoEntityList.remove(choosedInfoEntity);
                                }
                            }
                            selectMemberList.clear();
                        }
                        // The flags were changed on the entities directly, so the whole directory
                        // is redrawn before the button updates.
                        directoryAdapter.notifyDataSetChanged();
                        setOkButton();
                    }
                });
                chooseAllViewHolder.itemBinding.tvChooseAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (QueckClickUtil.isFastClick()) {
                            return;
                        }
                        isChooseAll=!isChooseAll;
                        // The label is not the radio, so its check mark is set here by hand;
                        // otherwise it matches the radio's handler step for step.
                        chooseAllViewHolder.itemBinding.radioSelect.setChecked(isChooseAll);
                        if (isChooseAll){
                            for (EaseUserInfo easeUser : contactList) {
                                if (!groupMemberIds.contains(easeUser.getAccountId())){
                                    easeUser.setSelected(true);
                                    if (!selectMemberList.contains(easeUser.getAccountId())){
                                        selectMemberList.add(easeUser.getAccountId());
                                    }
                                    ChoosedInfoEntity choosedInfoEntity=new ChoosedInfoEntity(false,easeUser.getAccountId(),easeUser.getFullName(),easeUser.getNickName(),easeUser.getAvatar());
                                    if (!choosedInfoEntityList.contains(choosedInfoEntity)){
                                        choosedInfoEntityList.add(choosedInfoEntity);
                                    }
                                }
                            }
                        }else {
                            for (EaseUserInfo easeUser : contactList) {
                                if (!easeUser.isInGroup()){
                                    easeUser.setSelected(false);
                                    ChoosedInfoEntity choosedInfoEntity=new ChoosedInfoEntity(false,easeUser.getAccountId(),easeUser.getFullName(),easeUser.getNickName(),easeUser.getAvatar());
                                    choosedInfoEntityList.remove(choosedInfoEntity);
                                }
                            }
                            selectMemberList.clear();
                        }
                        directoryAdapter.notifyDataSetChanged();
                        setOkButton();
                    }
                });
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuChooseAllAdapter);
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the radio and the label.
     */
    class ChooseAllViewHolder extends RecyclerView.ViewHolder {
        ItemChooseAllBinding itemBinding;

        private ChooseAllViewHolder(ItemChooseAllBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }
    }
    //自己的组织架
    private void myStructureView() {
        (mMenuStructureAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("组", null, initTopMenuDatas(1)) {
            // The structure header row is titled "组" and shows one row, the structure entry, with
            // its bottom line visible.
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                return new MenuViewHolder(mBinding);
            }
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                MenuViewHolder viewHolder = (MenuViewHolder) holder;
                viewHolder.menuItemBinding.tvTitle.setText(item.getMenuTitle());
                viewHolder.menuItemBinding.bottomLine.setVisibility(View.VISIBLE);
            }
        }).setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(View view, int position, DirectoryTopEntity item) {
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                // Opens the organisation-structure picker with the group id, the current picks and
                // the member ids, then hands it the display-entry list.
                GroupAddMemberStructureFragment groupAddMemberStructureFragment=new GroupAddMemberStructureFragment();
                Bundle bundle=new Bundle();
                bundle.putString("groupID",groupId);
                // The corp-id limit is passed only for groups of type below 10; for other types
                // the key is left out.
                if (groupInfo.getGroupType()<10){
                    bundle.putStringArrayList(GroupAddMemberStructureFragment.CAN_ADD_MEMBER_CORPS, canAddCorpIds);
                }
                bundle.putStringArrayList("selectMemberList",selectMemberList);
                bundle.putStringArrayList("groupMemberList",groupMemberIds);
                groupAddMemberStructureFragment.setBundle(bundle);
                switchFragment(groupAddMemberStructureFragment,true);
                groupAddMemberStructureFragment.setChoosedInfoEntityList(choosedInfoEntityList);
            }
        });

        binding.indexStickyView.addIndexHeaderAdapter(mMenuStructureAdapter);
    }

    /**
     * Keeps the menu row binding so the title and bottom line can be set on bind.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        ItemDirectoryMenuItemBinding menuItemBinding;

        private MenuViewHolder(ItemDirectoryMenuItemBinding binding) {
            super(binding.getRoot());
            menuItemBinding = binding;
        }
    }

    /**
     * Type 1 yields a single structure entry and any other type a single "搜索" entry; both callers
     * pass 1.
     */
    private List<DirectoryTopEntity> initTopMenuDatas(int type) {
        List<DirectoryTopEntity> menuData = new ArrayList<>();
        if (type == 1) {
            menuData.add(new DirectoryTopEntity(1, getResources().getString(R.string.structure), 0));
        } else {
            menuData.add(new DirectoryTopEntity(0, "搜索", 0));
        }
        return menuData;
    }

    /**
     * Redraws the confirm state from selectMemberList. Example: limit 200, 195 members and 3 picks
     * gives "确认(3/5)" and "3人".
     */
    private void setOkButton() {
        binding.imgSanJiao.setVisibility(selectMemberList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("确认(" + selectMemberList.size() + "/" + (groupLimit - groupMember) + ")");
        // With no picks the button is not clickable; onClick still checks for zero.
        binding.btnOk.setClickable(selectMemberList.size() > 0);
        binding.tvChoosedSize.setText( selectMemberList.size()+"人");
        // The button colours depend on the group type: below 10 uses the blue shapes, otherwise
        // the green ones, each lighter when nothing is picked.
        if (groupInfo.getGroupType()<10){
            binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        }else {
            binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_color_36d18e_radius_4dp : R.drawable.shape_color_50_36d18e_radius_4dp);
        }
        setTvChooseName();
    }

    private void setTvChooseName() {
        // With picks, the "can choose" hint gives way to the chosen names joined from the display
        // entries; with none, the hint comes back.
        if (selectMemberList.size()>0){
            binding.tvCanChooseNum.setVisibility(View.GONE);
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList));
        }else {
            binding.tvCanChooseNum.setVisibility(View.VISIBLE);
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds the request from the picked ids, the group id, the name and corp from groupInfo, and
     * the current user's id. ProgressSubscriber shows the progress text while it runs.
     */
    private void addMemberIntoGroup() {
        GroupInterfaceParameters.AddUserInfo addUserInfo = new GroupInterfaceParameters.AddUserInfo();
        if (selectMemberList.size() == 0) {
            ToastUtil.showToast("您选择的成员已经加入了该群");
            return;
        }
        addUserInfo.setAccountIds(selectMemberList);
        addUserInfo.setGroupId(groupId);
        addUserInfo.setName(groupInfo.getGroupName());
        addUserInfo.setCorpId(groupInfo.getCorpId());
        addUserInfo.setOperationId(PrefManager.getUserMessage().getId());
        RetrofitHandler.getService(GroupManageInterface.class)
                .addMembersToGroup(addUserInfo)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false, "正在添加群成员…", true) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> response) {
                        super.onSuccess(response);
                        ToastUtil.showToast("添加群成员成功");
                        // The local save runs before finish and reads selectMemberList, which is
                        // also sent back in the result intent.
                        sendMessageToGroup();
                        Intent it = new Intent();
                        it.putStringArrayListExtra("addMembers", selectMemberList);
                        // Result code GROUP_ADD_MEMBER with the "addMembers" extra hands the added
                        // ids back to the calling activity.
                        getParentActivity().setResult(ConstantUtil.GROUP_ADD_MEMBER, it);
                        getParentActivity().finish();
                    }
                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        // Connection and timeout failures get no toast from this method; other
                        // failures ask the user to retry.
                        if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                        } else {
                            ToastUtil.showToast("添加群成员失败，请重试");
                        }
                    }
                });
    }

    private List<EaseUserInfo> contactList = new ArrayList<>();
    private ArrayList<String> selectMemberList = new ArrayList<>();

    /**
     * Writes the new members to the local store: one GroupAccount per picked id, keyed by group id
     * plus account id ("g1" and "a7" give "g1a7"). It then adds the count to the stored member
     * total.
     */
    private void sendMessageToGroup() {
        //本地保存新加入的群成员
        List<GroupAccount> groupAccounts = new ArrayList<>();
        for (String accountId : selectMemberList) {
            GroupAccount groupAccount = new GroupAccount(null,
                    groupId,
                    groupInfo.getCorpId(),
                    3,
                    accountId,
                    groupId + accountId,
                    0,
                    0L);
            groupAccounts.add(groupAccount);
        }
        DataCenter.instance().saveGroupAccount(groupAccounts,false, groupId);
        GroupInfo update =DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(),groupId);
        if (update!= null) {
            // Example: a stored count of 10 with 3 picks becomes 13. If no local record is found,
            // the count is left alone.
            update.setGroupMemberCount(update.getGroupMemberCount()+selectMemberList.size());
            DataCenter.instance().saveGroupInfo(update);
        }
    }
    /**
     * Separates the first resume, which loads all the data, from later ones, which only re-sync
     * flags after a sub-fragment returns.
     */
    private boolean isFirstResume=true;
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume){
            isFirstResume=false;
            // Loading waits 300 ms after the first resume. Until then groupInfo is null and both
            // the limit and member count are 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupInfo=DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(),groupId);
                    groupMember =groupInfo.getGroupMemberCount();
                    groupLimit =groupInfo.getUserLimit();
                    List<GroupAccount> groupAccountList=DataCenter.instance().getGroupAccountList(groupId);
                    // Member ids come from the local GroupAccount rows of this group, not from the
                    // server.
                    for (GroupAccount groupAccount : groupAccountList) {
                        groupMemberIds.add(groupAccount.getAccountId());
                    }
                    //更新列表
                    binding.tvCanChooseNum.setText("最多选择"+(groupLimit -groupMember)+"人");
                    // setOkButton at the end of this block replaces this label with the
                    // remaining-capacity form.
                    binding.btnOk.setText("确认(" + selectMemberList.size() + "/" + groupLimit + ")");
                    // Groups of type 10 and up list users by the insider flag (5 or 7); lower
                    // types list users limited to the allowed corp ids.
                    if (groupInfo.getGroupType()>=10){
                        contactList.addAll(DataCenter.instance().getEaseUserByCorp(PrefManager.getUserMessage().getInsider()==1?5:7,null,""));
                    }else {
                        contactList.addAll(DataCenter.instance().getEaseUserByCorp(0,canAddCorpIds, ""));
                    }
                    if (contactList==null){
                        contactList = new ArrayList<>();
                    }
                    addGroupMemberToContact();
                    setOkButton();
                }
            },300L);
        }else {
            // On later resumes only non-members are re-synced from selectMemberList, which may
            // have been changed in a sub-fragment; members stay checked.
            for (EaseUserInfo easeUserInfo:contactList){
                if (!easeUserInfo.isInGroup()){
                    easeUserInfo.setSelected(selectMemberList.contains(easeUserInfo.getAccountId()));
                }
            }
            directoryAdapter.notifyDataSetChanged();
            setOkButton();
        }
    }
    @Override
    public void onDestroy() {
        // Matches the registration made in initView, so the bus drops its reference when the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    //跳出群聊解散之后
    public void onEventMainThread(Event.GroupDismiss event) {
        // A dismiss event for any other group is ignored; for this group the activity closes.
        if (groupId.equals(event.groupId)) {
            getActivity().finish();
        }
    }
    /**
     * Display entries for the chosen users, kept in step with selectMemberList and shown as names
     * and in the removal dialog.
     */
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();
    /**
     * Shared by both choose-all controls; each click flips it.
     */
    private boolean isChooseAll=false;
    private ArrayList<String> canAddCorpIds=null;
}
