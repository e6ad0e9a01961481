/*
 * Lets the user pick contacts from the address book, optionally limited to the company IDs passed
 * in, and hands them back to the host activity as a list of AddressBean under the extra
 * "ADDRESS_BOOK". The first view creation reads the arguments and loads the contacts from
 * DataCenter. It then flags preselected and locked entries and builds a sticky index list with a
 * select-all header (multi-choice only) and a structure-menu header. Two lists hold the selection:
 * selectMemberList keeps account IDs and choosedInfoEntityList keeps display entries. Both are
 * handed to the search and structure fragments, and onResume rebuilds the row flags from
 * selectMemberList when this fragment shows again.
 */
package com.cyviro.smart_message.address_book;

import android.app.Activity;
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
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentChooseMemberToGroupBinding;
import com.cyviro.smart_message.databinding.ItemChooseAllBinding;
import com.cyviro.smart_message.databinding.ItemDirectoryMenuItemBinding;
import com.cyviro.smart_message.databinding.ItemSelectMemberBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.DirectoryChooseAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.zg.android_utils.bean.AddressBean;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.toast.ToastUtil;

public class ChooseAddressMemberFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays null until the first initView call; after that the same binding is returned, so
     * arguments are read and contacts loaded only once.
     */
    private FragmentChooseMemberToGroupBinding binding = null;
    /**
     * Contacts shown in the index list; their selected and inGroup flags are changed in place here
     * and read by the adapter.
     */
    private List<EaseUserInfo> allContactList;
    private DirectoryChooseAdapter directoryAdapter = null;
    private StructureChooseNameAdapter chooseNameAdapter = null;
    private UserMessage userMessage = PrefManager.getUserMessage();
    /**
     * Current state of the select-all checkbox, toggled on each accepted tap and used when the
     * header row is bound.
     */
    private boolean isChooseAll = false;//全选组成员
    /**
     * Lets onResume skip its first call, because initView has just set every flag.
     */
    private boolean isFirstResume = true;
    private Handler mHandler;
    /**
     * Company filter: empty means all companies. It also decides which company IDs are written
     * into each result.
     */
    private List<String> toChooseCorpIds;//只选择这些单位的联系人
    /**
     * Account IDs currently chosen. Its size drives the OK button and it is the only source used
     * to build results.
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();//已选择的成员
    /**
     * Account IDs shown as selected but marked inGroup, so select-all and deselect-all leave them
     * alone.
     */
    private List<String> canNotEditBooks;//不能编辑的成员
    /**
     * When true, the bottom bar and select-all header are hidden and a row tap returns the result
     * at once.
     */
    private boolean singleChoose; //是否是专门单选
    private String module;

    /**
     * Argument keys read in initView. The same meanings are passed on to the search and structure
     * fragments under their own keys.
     */
    public static String CORP_ID = "CORP_ID";
    public static String SELECTED_ID_LIST = "SELECTED_ID_LIST";
    public static String CAN_NOT_EDIT_ID_LIST = "CAN_NOT_EDIT_ID_LIST";
    public static String CHOOSE_TYPE_SINGLE = "CHOOSE_TYPE_SINGLE";
    public static String CHOOSE_TYPE_MODULE = "CHOOSE_TYPE_MODULE";

    /*******************筛选***************************/
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuChooseAllAdapter;//全选
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuStructureAdapter;//组织架构

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_member_to_group, null, false);
            // Null list arguments are replaced by empty lists, so later contains and size calls
            // need no null checks.
            if (getArguments() != null) {
                toChooseCorpIds = getArguments().getStringArrayList(CORP_ID);
                canNotEditBooks = getArguments().getStringArrayList(CAN_NOT_EDIT_ID_LIST);
                ArrayList<String> selectList = getArguments().getStringArrayList(SELECTED_ID_LIST);
                if (selectList != null) {
                    // The caller's list is copied into the existing field rather than replacing
                    // it, so the adapter and fragments all get this one list instance.
                    selectMemberList.addAll(selectList);
                }
                if (canNotEditBooks == null) {
                    canNotEditBooks = new ArrayList<>();
                }
                if (toChooseCorpIds == null) {
                    toChooseCorpIds = new ArrayList<>();
                }
                singleChoose = getArguments().getBoolean(CHOOSE_TYPE_SINGLE, false);
                module = getArguments().getString(CHOOSE_TYPE_MODULE, "");
            }
            initView();
        }
        return binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_choose_unit:
            case R.id.tv_choose_name: {//查看已选人
                if (selectMemberList.size() > 0) {
                    // The dialog is given no group IDs, so removeGroupId has nothing to undo.
                    // Removed accounts are unchecked in the adapter one by one and the bottom bar
                    // is then refreshed.
                    ChoosedUsersOrGroupsUtil choosedUsersOrGroupsUtil = new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> removeAccountIdList) {
                            if (removeAccountIdList.size() > 0) {
                                for (String accountId : removeAccountIdList) {
                                    directoryAdapter.setItemUnChoosed(accountId);
                                }
                                setOkButton();
                            }
                        }

                        @Override
                        public void removeGroupId(ArrayList<String> removeUnitIdList) {

                        }
                    });
                    choosedUsersOrGroupsUtil.showDialog(getContext());
                }
            }
            break;
            case R.id.layout_search: {
                // Repeated taps are ignored.
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                SearchAddressBookMemberFragment searchMemberFragment = new SearchAddressBookMemberFragment();
                Bundle selectBundle = new Bundle();
                selectBundle.putStringArrayList("selectMemberList", selectMemberList);
                // The filter lists are passed on as Serializable so the search screen applies the
                // same company filter and locked IDs.
                selectBundle.putSerializable(SearchAddressBookMemberFragment.CORP_ID, (Serializable) toChooseCorpIds);
                selectBundle.putSerializable(SearchAddressBookMemberFragment.CAN_NOT_EDIT_ID_LIST, (Serializable) canNotEditBooks);
                selectBundle.putBoolean(SearchAddressBookMemberFragment.CHOOSE_TYPE_SINGLE, singleChoose);
                selectBundle.putString(SearchAddressBookMemberFragment.CHOOSE_TYPE_MODULE, module);
                searchMemberFragment.setBundle(selectBundle);
                switchFragment(searchMemberFragment, true);
                // The choice-entry list is attached after the switch, so the search fragment gets
                // the same list this fragment edits.
                searchMemberFragment.setChoosedInfoEntityList(choosedInfoEntityList);
            }
            break;
            case R.id.btn_ok: {
                // The button is also made unclickable at zero by setOkButton; this toast covers
                // any tap that still gets through.
                if (selectMemberList.size() == 0) {
                    ToastUtil.showToast("请选择联系人");
                    return;
                }
                ArrayList<AddressBean> resultAddressBeanList = new ArrayList<>();
                String fullName = "";//姓名
                String avatar = "";//头像
                String phone = "";//手机号
                // Builds one AddressBean per chosen account ID, in selection order, from the user
                // record held in DataCenter.
                for (String selectMember : selectMemberList) {
                    EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(selectMember);
                    String companyUserId = "";//AccountId在单位ID(COMPANY_USER_ID)
                    String companyId = "";//单位ID
                    fullName = userInfo.getFullName();
                    phone = userInfo.getTelephone();
                    avatar = userInfo.getAvatar();
                    List<UserInCompanyInfo> userInCompanyList = new ArrayList<>();
                    // Company memberships and the extra corp list are merged into one list, so a
                    // match can come from either.
                    if (userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                        userInCompanyList.addAll(userInfo.getCompanyUsers());
                    }
                    if (userInfo.getMyPinTaiCorpList() != null && userInfo.getMyPinTaiCorpList().size() > 0) {
                        userInCompanyList.addAll(userInfo.getMyPinTaiCorpList());
                    }
                    // Takes the first membership whose company is in the filter. For example, with
                    // filter ["c1"] and memberships c2 then c1, c2 is skipped and c1's company
                    // user ID is used. With an empty filter, both IDs stay "".
                    for (UserInCompanyInfo userInCompanyInfo : userInCompanyList) {
                        if (toChooseCorpIds != null && toChooseCorpIds.size() > 0 && toChooseCorpIds.contains(userInCompanyInfo.getCompanyId())) {
                            companyUserId = userInCompanyInfo.getCompanyUserId();
                            companyId = userInCompanyInfo.getCompanyId();
                            break;
                        }
                    }
                    AddressBean addressBean = new AddressBean(userInfo.getAccountId(), companyUserId, fullName, companyId, phone, avatar);
                    resultAddressBeanList.add(addressBean);
                }
                Intent intent = new Intent();
                intent.putExtra("ADDRESS_BOOK", resultAddressBeanList);
                // Returns the result to the activity that started this screen and closes it.
                getParentActivity().setResult(Activity.RESULT_OK, intent);
                getParentActivity().finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        binding.layoutTitle.tvTitleName.setText(R.string.select_contacts);
        // With no company filter, a null list is passed instead of an empty one. With a filter,
        // only those companies are loaded.
        if (toChooseCorpIds == null || toChooseCorpIds.size() == 0) {
            List<String> toGetList = null;
            allContactList = DataCenter.instance().getEaseUserByCorp(8, toGetList, "");
        } else {
            allContactList = DataCenter.instance().getEaseUserByCorp(8, toChooseCorpIds, "");
        }
        if (allContactList == null) {
            allContactList = new ArrayList<>();
        }
        // Hiding the bottom bar removes the OK button and the chosen-names strip, which single
        // choice does not use.
        if (singleChoose) {//专门单选
            binding.layoutBottom.setVisibility(View.GONE);
        }
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutChooseUnit.setOnClickListener(this);
        binding.tvChooseName.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.layoutSearch.setOnClickListener(this);
        // Can run before the adapter exists because it reads only the binding and the two
        // selection lists.
        setOkButton();
        // Must run before the adapter is created so the first bind already shows preselected and
        // locked rows as checked.
        addCanNotChooseMemberToContact();
        //通讯录
        directoryAdapter = new DirectoryChooseAdapter(getContext(), allContactList, selectMemberList, singleChoose, module);
        binding.indexStickyView.setAdapter(directoryAdapter);
        directoryAdapter.setItemClick(new DirectoryChooseAdapter.ItemClick() {
            @Override
            public void itemClick(EaseUserInfo userInfo) {
                // The result is built from selectMemberList, not from the tapped userInfo, and
                // nothing happens while that list is empty. Unlike the OK button, only
                // getCompanyUsers is searched for a matching company here.
                if (singleChoose) {//单选
                    if (selectMemberList.size() == 0) {
                        return;
                    } else {
                        ArrayList<AddressBean> resultAddressBeanList = new ArrayList<>();
                        String fullName = "";//姓名
                        String avatar = "";//头像
                        String phone = "";//手机号
                        for (String selectMember : selectMemberList) {
                            EaseUserInfo userInfo1 = DataCenter.instance().getUserInfoByAccountId(selectMember);
                            String companyUserId = "";//AccountId在单位ID(COMPANY_USER_ID)
                            String companyId = "";//单位ID
                            fullName = userInfo1.getFullName();
                            phone = userInfo1.getTelephone();
                            avatar = userInfo1.getAvatar();
                            List<UserInCompanyInfo> userInCompanyList = userInfo1.getCompanyUsers() != null ? userInfo1.getCompanyUsers() : new ArrayList<UserInCompanyInfo>();
                            for (UserInCompanyInfo userInCompanyInfo : userInCompanyList) {
                                if (toChooseCorpIds != null && toChooseCorpIds.size() > 0 && toChooseCorpIds.contains(userInCompanyInfo.getCompanyId())) {
                                    companyUserId = userInCompanyInfo.getCompanyUserId();
                                    companyId = userInCompanyInfo.getCompanyId();
                                    break;
                                }
                            }
                            AddressBean addressBean = new AddressBean(userInfo1.getAccountId(), companyUserId, fullName, companyId, phone, avatar);
                            resultAddressBeanList.add(addressBean);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("ADDRESS_BOOK", resultAddressBeanList);
                        getParentActivity().setResult(Activity.RESULT_OK, intent);
                        getParentActivity().finish();
                    }
                } else {
                    // The row's selected flag has already been flipped when this runs. A matching
                    // display entry is added or removed to track it. contains and remove depend on
                    // how ChoosedInfoEntity compares a newly built entry with the stored one.
                    ChoosedInfoEntity choosedToDeleteInfoEntity = new ChoosedInfoEntity(false, userInfo.getAccountId(), userInfo.getFullName(), userInfo.getNickName(), userInfo.getAvatar());
                    if (userInfo.isSelected()) {
                        if (!choosedInfoEntityList.contains(choosedToDeleteInfoEntity)) {
                            choosedInfoEntityList.add(choosedToDeleteInfoEntity);
                        }
                    } else {
                        choosedInfoEntityList.remove(choosedToDeleteInfoEntity);
                    }
                    setOkButton();
                }
            }
        });
        // The select-all header is added only in multi-choice mode, ahead of the structure header.
        if (!singleChoose) {//多选
            chooseAllView();
        }
        myStructureView();
    }

    /**
     * Syncs contact flags with the two ID lists. Preselected IDs get selected with inGroup false,
     * and locked IDs get selected with inGroup true. The locked check runs second, so an ID in
     * both lists ends up locked.
     */
    private void addCanNotChooseMemberToContact() {
        for (EaseUserInfo easeUserInfo : allContactList) {
            if (selectMemberList.contains(easeUserInfo.getAccountId())) {
                easeUserInfo.setInGroup(false);
                easeUserInfo.setSelected(true);
            }
            if (canNotEditBooks.contains(easeUserInfo.getAccountId())) {
                easeUserInfo.setInGroup(true);
                easeUserInfo.setSelected(true);
            }
        }
    }

    /**
     * 全选
     */
    private void chooseAllView() {
        // Built with a null title and a one-entry menu list, so the header shows a single row.
        // That row ignores its item and only binds isChooseAll.
        mMenuChooseAllAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(null, null, initTopMenuDatas(1)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemChooseAllBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_choose_all, parent, false);
                return new ChooseAllViewHolder(binding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                ChooseAllViewHolder allViewHolder = (ChooseAllViewHolder) holder;
                allViewHolder.itemBinding.radioSelect.setChecked(isChooseAll);
                allViewHolder.itemBinding.radioSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (QueckClickUtil.isFastClick()) {
                            return;
                        }
                        // Select-all marks every contact selected but adds only IDs that are not
                        // locked and not already chosen. Deselect-all clears every unlocked
                        // contact and empties selectMemberList. For example, with A preselected, B
                        // locked and C free, select-all adds only C. Deselect-all then leaves only
                        // B checked and the list empty.
                        isChooseAll = !isChooseAll;
                        ChoosedInfoEntity choosedInfoEntity;
                        if (isChooseAll) {//全选
                            for (EaseUserInfo info : allContactList) {
                                info.setSelected(true);
                                if (!selectMemberList.contains(info.getAccountId()) && !info.isInGroup()) {
                                    selectMemberList.add(info.getAccountId());
                                    choosedInfoEntity = new ChoosedInfoEntity(false, info.getAccountId(), info.getFullName(), info.getNickName(), info.getAvatar());
                                    if (!choosedInfoEntityList.contains(choosedInfoEntity)) {
                                        choosedInfoEntityList.add(choosedInfoEntity);
                                    }
                                }
                            }
                        } else {
                            for (EaseUserInfo info : allContactList) {
                                if (!info.isInGroup()) {
                                    info.setSelected(false);
                                }
                                choosedInfoEntity = new ChoosedInfoEntity(false, info.getAccountId(), info.getFullName(), info.getNickName(), info.getAvatar());
                                choosedInfoEntityList.remove(choosedInfoEntity);
                            }
                            selectMemberList.clear();
                        }
                        // Rows read the flags changed above, so the whole list is redrawn.
                        directoryAdapter.notifyDataSetChanged();
                        setOkButton();
                    }
                });
            }

        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuChooseAllAdapter);
    }

    /**
     * 我的组织架构
     */
    private void myStructureView() {
        // Titled "组" in the index, with one menu entry from initTopMenuDatas(1). Tapping it opens
        // the structure chooser.
        mMenuStructureAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("组", null, initTopMenuDatas(1)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding itemDirectoryMenuItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                return new MenuViewHolder(itemDirectoryMenuItemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
                menuViewHolder.menuItemBinding.tvTitle.setText(item.getMenuTitle());
                menuViewHolder.menuItemBinding.bottomLine.setVisibility(View.VISIBLE);

            }
        };
        mMenuStructureAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(View itemView, int position, DirectoryTopEntity item) {
                // The fast-click guard keeps a double tap from pushing two structure fragments.
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                AddressStructureChooseFragment structureChooseFragment = new AddressStructureChooseFragment();
                Bundle bundle = new Bundle();
                // Passes the same selection, filter, locked IDs and mode, so choices made in the
                // structure screen follow the same rules.
                bundle.putStringArrayList("selectMemberList", selectMemberList);
                bundle.putSerializable(AddressStructureChooseFragment.CORP_ID, (Serializable) toChooseCorpIds);
                bundle.putSerializable(AddressStructureChooseFragment.CAN_NOT_EDIT_ID_LIST, (Serializable) canNotEditBooks);
                bundle.putBoolean(AddressStructureChooseFragment.CHOOSE_TYPE_SINGLE, singleChoose);
                bundle.putString(AddressStructureChooseFragment.CHOOSE_TYPE_MODULE, module);
                structureChooseFragment.setBundle(bundle);
                switchFragment(structureChooseFragment, true);
                // As with search, the display-entry list is attached after the fragment switch.
                structureChooseFragment.setChoosedInfoEntityList(choosedInfoEntityList);
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuStructureAdapter);
    }

    /**
     * 初始化顶部菜单数据
     */
    private List<DirectoryTopEntity> initTopMenuDatas(int type) {
        List<DirectoryTopEntity> menuList = new ArrayList<>();
        if (type == 1) {
            DirectoryTopEntity recentlyContact = new DirectoryTopEntity(1, getResources().getString(R.string.structure), 0);
            menuList.add(recentlyContact);
        } else {
            DirectoryTopEntity stranger = new DirectoryTopEntity(0, "搜索", 0);
            menuList.add(stranger);
        }
        return menuList;
    }

    /**
     * 全选头部
     */
    class ChooseAllViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for the select-all row, used in onBindViewHolder to reach the checkbox.
         */
        ItemChooseAllBinding itemBinding;

        private ChooseAllViewHolder(ItemChooseAllBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }
    }

    /**
     * 成员
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {

        ItemSelectMemberBinding itemBinding;

        private MemberViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }


    /**
     * 我的组织架构
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for the structure menu row, used to set its title and show its bottom divider.
         */
        ItemDirectoryMenuItemBinding menuItemBinding;

        private MenuViewHolder(ItemDirectoryMenuItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.menuItemBinding = itemBinding;
        }
    }

    /**
     * Refreshes the bottom bar from selectMemberList. The button is clickable and shows the darker
     * background only when at least one ID is chosen, and its label shows the count, such as
     * "确认（3）". The names strip is built from choosedInfoEntityList, so it shows names only for
     * entries that list holds.
     */
    private void setOkButton() {
        binding.btnOk.setClickable(selectMemberList.size() == 0 ? false : true);
        binding.imgSanJiao.setVisibility(selectMemberList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("确认（" + selectMemberList.size() + "）");
        binding.tvChoosedSize.setText(selectMemberList.size() + "人");
        binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        if (selectMemberList.size() > 0) {
            binding.tvChooseName.setVisibility(View.VISIBLE);
            String chooseName = ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList);
            binding.tvChooseName.setText(chooseName);
        } else {
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            for (EaseUserInfo easeUserInfo : allContactList) {
                // A contact counts as selected if its ID is in selectMemberList or it is locked,
                // so changes made to that list elsewhere show up here.
                easeUserInfo.setSelected(selectMemberList.contains(easeUserInfo.getAccountId()) || easeUserInfo.isInGroup());
            }
            directoryAdapter.notifyDataSetChanged();
            setOkButton();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending callbacks before the view is torn down, so none run against a
        // destroyed view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
