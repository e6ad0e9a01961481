/*
 * Shows the members of one group in a RecyclerView, with the group owner in a header row above
 * them and a search box that filters members by full name. initView builds the view once, wires
 * the search and back controls, reads the group id from the "dialogueId" argument and schedules
 * getGroupMemberInfo 250 ms later. That method fills allMemberList from DataCenter, creates the
 * adapter and the owner header, and only then attaches the text watcher, which needs
 * groupMemberAdapter to exist. Search rebuilds showMemberList, the list the adapter displays, from
 * allMemberList. EventBus events close the screen when the group is dismissed and update member
 * names in place.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentGroupMemberListBinding;
import com.cyviro.smart_message.databinding.ItemGroupMemberBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter.GroupMemberAdapter;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.cyviro.smart_message.util.GroupOrUserInfoGetManage;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.ConstantUtil;
import util.StringUtils;

/**
 * Hosts the member list; it handles its own back button click through View.OnClickListener.
 */
public class GroupMemberListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays null until the first initView; after that it is reused, so a recreated view keeps its
     * list and the members are not loaded again.
     */
    private FragmentGroupMemberListBinding binding = null;
    private List<EaseUserInfo> allMemberList = new ArrayList<>();  //原群成员信息
    /**
     * This same list object is passed to GroupMemberAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<EaseUserInfo> showMemberList = new ArrayList<>();  //展示群成员信息
    private LinearLayout searchButtonView, searchView;
    private EditText query;
    private ImageView clearSearch;
    private GroupMemberAdapter groupMemberAdapter;
    /**
     * Read from the "dialogueId" argument; it keys the DataCenter lookups and is matched against
     * GroupDismiss events.
     */
    private String groupId;
    /**
     * Replaced by a new instance on every groupOwnerView call, each time the owner header is added
     * again.
     */
    private IndexHeaderFooterAdapter<DirectoryTopEntity> groupOwnerAdapter;
    /**
     * Posts the delayed member load; onDestroy clears any callback still pending.
     */
    private Handler mHanlder;
    /**
     * Set in getGroupMemberInfo; stays null when there is no group record or the owner lookup
     * returns null, and the header row then shows the default avatar.
     */
    private  EaseUserInfo owner;  //群主信息


    @Override
    protected void initData() {
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Only the first call builds the view and schedules the load; later calls skip to the
        // EventBus registration and return the same binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_member_list, container, false);
            binding.groupTitle.tvTitleName.setText(R.string.group_members);
            binding.groupTitle.layoutBtnBack.setOnClickListener(this);
            searchButtonView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_button);
            searchView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_search);
            query = (EditText) binding.pageSearch.findViewById(R.id.query);
            clearSearch = (ImageView) binding.pageSearch.findViewById(R.id.search_clear);
            clearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the text fires textWatcher with an empty string, which restores the
                    // full list and the owner header.
                    query.getText().clear();
                }
            });

            searchButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the collapsed search button for the input field and opens the soft
                    // keyboard on it.
                    searchButtonView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    query.requestFocus();
                    getParentActivity().getInputMethodManager().showSoftInput(query, 0);

                }
            });
            // Assumes the arguments Bundle was set, because getString is called on it directly.
            groupId = getArguments().getString("dialogueId");

            binding.rcyGroupMember.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch on the list folds the search field back into its button only when
                    // the query is empty, so an active filter stays visible; returning false lets
                    // the RecyclerView still scroll and take clicks.
                    if (query.getText().toString().length() == 0 && searchView.getVisibility() == View.VISIBLE) {
                        if (searchView != null)
                            searchView.setVisibility(View.GONE);
                        if (searchButtonView != null)
                            searchButtonView.setVisibility(View.VISIBLE);
                    }
                    getParentActivity().hideKeyboard();
                    return false;
                }
            });
            //获取群成员信息
            mHanlder = new Handler();
            // The load runs 250 ms after the view is first built, on the Handler's looper;
            // onDestroy removes it if it has not run yet.
            mHanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGroupMemberInfo();
                }
            }, 250);
        }

        // Runs on every initView and pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        return binding;
    }

    /**
     * 头像选择展示
     *
     * @param user 群成员信息
     */
    private void getUserAvatar(EaseUserInfo user, ImageView memberIcon) {
        // A null user, such as a missing owner, gets the default worker image.
        if (user == null) {
            memberIcon.setImageDrawable(getResources().getDrawable(R.drawable.worker_img));
        } else {
            String accountId = user.getAccountId();
            //用户头像
            File userIcon = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            if (userIcon.exists()) {  //本地存在头像文件
                // The update index serves as the Glide signature, so a changed index makes Glide
                // load the file again instead of reusing the cached image.
                String userAvatarUpDataIndex =  DataCenter.instance().getUserAvatarUpDataIndex( accountId);
                // All three branches fall back to an image made by ImageUtils.createNameImage from
                // the account id and nickname when loading fails.
                Glide.with(App.getContext())
                        .load(userIcon)
                        .signature(new StringSignature(userAvatarUpDataIndex))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, user.getNickName(), 12))) // 加载失败的图片
                        .into(memberIcon);
            } else {
                // With no local file but a stored avatar URL, the URL is shown now and
                // TribeAvatarUtil is asked to fetch the avatar for this account.
                if (!StringUtils.isEmpty(user.getAvatar())) {
                    Glide.with(App.getContext())
                            .load(user.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, user.getNickName(), 12))) // 加载失败的图片
                            .into(memberIcon);
                    //下载服务端头像
                    TribeAvatarUtil.getInstance().loadUserAvatar(accountId, user.getAvatar());
                } else {
                    // With neither a file nor a URL, this generated string is handed to Glide, and
                    // the name image from error() is shown if it cannot be loaded.
                    String userImIcon = "zhixin_" + accountId;
                    Glide.with(App.getContext())
                            .load(userImIcon)
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, user.getNickName(), 12))) // 加载失败的图片
                            .into(memberIcon);
                }
            }
        }
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Trimming makes whitespace-only input act as empty: for "  ", cs is empty but
            // s.length() is 2, so the full list returns while the clear button stays visible.
            String cs = s.toString().trim();
            if (cs.length() == 0) {
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
                showMemberList.clear();
                showMemberList.addAll(allMemberList);
                // A search whose text did not match the owner removes the header; hasHeader guards
                // against adding a second header here.
                if (!groupMemberAdapter.hasHeader()) groupOwnerView();  //群主信息填充

                // reset hands the refilled list to the adapter to redraw.
                groupMemberAdapter.reset(showMemberList);
                binding.layoutNoSearchData.setVisibility(View.GONE);
                binding.rcyGroupMember.setVisibility(View.VISIBLE);
            } else {
                clearSearch.setVisibility(View.VISIBLE);
                searchGroupNumberByCondition(cs);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * 通过条件查询群成员列表
     *
     * @param condition 查询字符
     */
    private void searchGroupNumberByCondition(String condition) {

        // Matching is a case-sensitive substring test on full name; a member whose full name is
        // null never matches.
        showMemberList.clear();
        for (EaseUserInfo ug : allMemberList) {
            if (ug.getFullName() != null && ug.getFullName().contains(condition))
                showMemberList.add(ug);
        }

        // When no member matches, the owner can still match, and the list then stays visible
        // showing only the header row.
        if (showMemberList.size() == 0) {
            //群主昵称中是否包含查询字符
            if (owner != null && owner.getFullName() != null && owner.getFullName().contains(condition)) {
                if (!groupMemberAdapter.hasHeader()) groupOwnerView();  //群主信息填充
                binding.layoutNoSearchData.setVisibility(View.GONE);
                binding.rcyGroupMember.setVisibility(View.VISIBLE);
            } else {
                // Nothing matched, so the empty-result layout is shown with the query placed into
                // the no_search_data text.
                binding.layoutNoSearchData.setVisibility(View.VISIBLE);
                binding.tvNoSearchContent.setText(String.format(getResources().getString(R.string.no_search_data), condition));
                binding.rcyGroupMember.setVisibility(View.GONE);
            }

        } else {
            if(owner != null && owner.getFullName() != null && owner.getFullName().contains(condition)){
                if (!groupMemberAdapter.hasHeader()) groupOwnerView();  //群主信息填充
            }else{
                // The owner does not match, so the header is dropped while the matching members
                // stay.
                groupMemberAdapter.removeAllHeader();
            }
            binding.layoutNoSearchData.setVisibility(View.GONE);
            binding.rcyGroupMember.setVisibility(View.VISIBLE);
        }
        // Runs in every branch, so the adapter always receives the filtered list, even when it is
        // empty.
        groupMemberAdapter.reset(showMemberList);
    }

    /**
     * 获取群员信息
     */
    private void getGroupMemberInfo() {
        List<String> members = new ArrayList<>();  //群成员帐号列表

        // The group record is looked up by the logged-in user's id together with groupId.
        GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
        if (groupInfo != null) {
            owner = DataCenter.instance().getUserInfoByAccountId(groupInfo.getOwner());
            //群相关帐号
            List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
            //类型为3的帐号加入到群成员列表
            for (int i = 0; i < groupAccountList.size(); i++) {
                // Only accounts of type 3 become list rows; the owner is shown separately in the
                // header.
                if (groupAccountList.get(i).getAccountType() == 3)
                    members.add(groupAccountList.get(i).getAccountId());
            }
        } else {
            // With no group record, the host activity finishes with result GROUP_DESTROY, and
            // members stays empty.
            if (getParentActivity() != null) {
                getParentActivity().setResult(ConstantUtil.GROUP_DESTROY);
                getParentActivity().finish();
            }
        }

        // A member with an empty stored full name triggers a request to the server for its
        // details; the row is added at once with whatever DataCenter holds now.
        for (String string : members) {
            if (StringUtils.isEmpty(DataCenter.instance().getUserInfoByAccountId(string).getFullName())) {
                GroupOrUserInfoGetManage.getInstance().getTheUserDetailInfoFromServer(string, null);
            }
            allMemberList.add(DataCenter.instance().getUserInfoByAccountId(string));
        }

        // The adapter is built even when members is empty, for example after the group record was
        // missing.
        showMemberList.addAll(allMemberList);
        groupMemberAdapter = new GroupMemberAdapter(showMemberList);
        binding.rcyGroupMember.setAdapter(groupMemberAdapter);

        groupMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position, Object item) {
                // The member adapter passes the EaseUserInfo of the clicked row as item.
                EaseUserInfo userInfo = (EaseUserInfo) item;
                //跳转用户详情页
                Bundle bundle = new Bundle();
                ChatUserDetailsFragment userDetailsFragment = new ChatUserDetailsFragment();
                bundle.putString("dialogueId", userInfo.getAccountId());
                userDetailsFragment.setBundle(bundle);
                // When the details page reports an avatar change, the clicked row's avatar view
                // (R.id.avatar) is reloaded, and only if the local avatar file exists.
                userDetailsFragment.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
                    @Override
                    public void refreshAvatar() {
                        EaseImageView avatarView = (EaseImageView) childView.findViewById(R.id.avatar);
                        if (avatarView != null) {
                            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userInfo.getAccountId() + "/user_" + userInfo.getAccountId());
                            if (file.exists()) {  //本地存在头像文件
                                String userAvatarUpDataIndex =  DataCenter.instance().getUserAvatarUpDataIndex(userInfo.getAccountId());
                                Glide.with(App.getContext())
                                        .load(file)
                                        .asBitmap()
                                        .signature(new StringSignature(userAvatarUpDataIndex))
                                        .into(avatarView);
                            }
                        }
                    }
                });
                switchFragment(userDetailsFragment, true, true);
            }
        });
        //填充群主信息
        groupOwnerView();

        //监听搜索框变化
        query.addTextChangedListener(textWatcher);
    }

    /**
     * 群主信息
     */
    private void groupOwnerView() {

        // The header adapter holds the single entry from initTopMenuDatas; its bind ignores that
        // entry and draws the row from owner.
        groupOwnerAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("", null, initTopMenuDatas()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemGroupMemberBinding headBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_group_member, parent, false);
                return new HeadViewHolder(headBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity item) {
                HeadViewHolder tempHolder = (HeadViewHolder) holder;

                //设置群主信息
                getUserAvatar(owner, tempHolder.headBinding.avatar.ivAvatar);
                // With a null owner the name text keeps its layout default; otherwise an empty
                // full name falls back to the account id.
                if (owner != null)
                    tempHolder.headBinding.tvUserName.setText(StringUtils.isEmpty(owner.getFullName()) ? owner.getAccountId() : owner.getFullName());
                // Shows the owner label, which sets this row apart from ordinary member rows.
                tempHolder.headBinding.tvOwnerName.setVisibility(View.VISIBLE);
            }
        };
        //群主信息点击事件
        groupOwnerAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(final View childView, int position, DirectoryTopEntity item) {

                // Clicking the header does nothing when the owner is unknown.
                if(owner !=null){
                    //跳转用户详情页
                    Bundle bundle = new Bundle();
                    ChatUserDetailsFragment userDetailsFragment = new ChatUserDetailsFragment();
                    bundle.putString("dialogueId", owner.getAccountId());
                    userDetailsFragment.setBundle(bundle);
                    userDetailsFragment.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
                        @Override
                        public void refreshAvatar() {
                            if (childView != null) {
                                // Header rows find the avatar by R.id.iv_avatar, while member rows
                                // use R.id.avatar.
                                EaseImageView avatarView = (EaseImageView) childView.findViewById(R.id.iv_avatar);
                                File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + owner.getAccountId() + "/user_" + owner.getAccountId());
                                if (file.exists()) {  //本地存在头像文件
                                    String userAvatarUpDataIndex =  DataCenter.instance().getUserAvatarUpDataIndex(owner.getAccountId());
                                    Glide.with(App.getContext())
                                            .load(file)
                                            .asBitmap()
                                            .signature(new StringSignature(userAvatarUpDataIndex))
                                            .into(avatarView);
                                }
                            }
                        }
                    });
                    switchFragment(userDetailsFragment, true, true);
                }
            }
        });
        // Each call adds a new header adapter, so callers check hasHeader first; the first call
        // from getGroupMemberInfo adds it unconditionally.
        binding.rcyGroupMember.addIndexHeaderAdapter(groupOwnerAdapter);
    }

    private List<DirectoryTopEntity> initTopMenuDatas() {
        List<DirectoryTopEntity> topMenus = new ArrayList<>();
        // A one-element list, so the header has exactly one row.
        topMenus.add(new DirectoryTopEntity(0, "群主", R.drawable.at_member));
        return topMenus;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before leaving, because the search field may still hold focus.
        if (v.getId() == R.id.layout_btn_back) {
            getParentActivity().hideKeyboard();
            onBackPressed();
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach the owner row's views.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        ItemGroupMemberBinding headBinding;

        private HeadViewHolder(ItemGroupMemberBinding headBinding) {
            super(headBinding.getRoot());
            this.headBinding = headBinding;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the pending member load so it does not run after the fragment is destroyed.
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Balances the registration made in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Closes the host activity only when the dismissed group is the one shown here.
     */
    public void onEventMainThread(Event.GroupDismiss groupDismiss) {
        if (groupId.equals(groupDismiss.groupId))
            getActivity().finish();
    }

    public void onEventMainThread(final Event.UserDetailInfoRefresh userDetailInfoRefresh) {
        //成员列表尚未加载时不处理
        if (groupMemberAdapter == null || groupMemberAdapter.getItemCount() == 0) return;
        // addAll copies references, so showMemberList holds the same objects as allMemberList, and
        // the new name shows both in the current list and after the search is cleared.
        for (EaseUserInfo easeUserInfo : allMemberList) {
            // Updates every entry with a matching account id; the filter is not run again, so a
            // renamed member stays in the current results until the query changes.
            if (userDetailInfoRefresh.accountId.equals(easeUserInfo.getAccountId())) {
                easeUserInfo.setFullName(userDetailInfoRefresh.fullName);
            }
        }
        // Redraws all rows so the new names appear without resetting the adapter's list.
        groupMemberAdapter.notifyDataSetChanged();
    }
}
