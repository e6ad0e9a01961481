/*
 * Lets the user pick ordinary members of a group and remove them from it. initData wires the
 * search bar and buttons, and after a 250 ms delay getGroupMembers loads the members with account
 * type 3 from DataCenter into the adapter. The adapter's selection callback keeps chooseList, the
 * confirm button and the count text in step. Typing filters the loaded members by full name.
 * Confirming sends the selected account ids to the server; on success the cached group info and
 * member rows are updated, the LoginNameInterface listener receives the removed ids, and the
 * screen goes back.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentCreateGroupRemoveMemberBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter.GroupMemberDeleteAdapter;
import com.cyviro.smart_message.server_interface.easeui.GroupInterfaceParameters;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;

public class RemoveGroupMemberFragment extends BaseFragment implements View.OnClickListener {

    private FragmentCreateGroupRemoveMemberBinding binding = null;
    private List<EaseUserInfo> allMemberList = new ArrayList<>();//全部可删除的群成员数据
    private List<EaseUserInfo> showMemberList = new ArrayList<>();//前端显示的群成员数据
    /**
     * Keyed by account id and replaced by the map the adapter passes on every selection change;
     * its keys are the ids sent for removal.
     */
    private ArrayMap<String, EaseUserInfo> chooseList = new ArrayMap<>();
    private String groupId;

    /**
     * Must be set through setLoginNameInterface before a removal succeeds, since the success
     * callback calls it directly.
     */
    private LoginNameInterface loginNameInterface;

    private EditText query;
    private ImageView clearSearch;
    private LinearLayout searchButtonView;//搜索按钮界面
    private LinearLayout searchView;//搜索框界面
    private GroupMemberDeleteAdapter deleteAdapter;
    private Handler mHandler;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_group_remove_member, container, false);
        return binding;
    }

    @Override
    protected void initData() {
        searchButtonView = binding.pageSearch.findViewById(R.id.layout_button);
        searchView = binding.pageSearch.findViewById(R.id.layout_search);
        query = binding.pageSearch.findViewById(R.id.query);
        clearSearch = binding.pageSearch.findViewById(R.id.search_clear);
        query.addTextChangedListener(textWatcher);
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });
        // The group id comes from the "dialogueId" argument, so getArguments must be non-null.
        groupId = getArguments().getString("dialogueId");
        binding.title.tvTitleName.setText("群组删除人");
        binding.rvMember.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list folds an empty, visible search field back into its button and
                // then hides the keyboard; returning false lets the list still scroll and take
                // clicks.
                if (query.getText().toString().length() == 0) {
                    if (searchView.getVisibility() == View.VISIBLE) {
                        if (searchView != null) {
                            searchView.setVisibility(View.GONE);
                        }
                        if (searchButtonView != null) {
                            searchButtonView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                getParentActivity().hideKeyboard();
                return false;
            }
        });
        // Stays disabled until the adapter reports at least one selected member.
        binding.btnSure.setEnabled(false);
        binding.title.layoutBtnBack.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        mHandler = new Handler();
        // Member loading runs 250 ms after setup; onDestroyView removes this runnable so it cannot
        // run against a destroyed view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getGroupMembers();
            }
        }, 250);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace is trimmed before matching: input of only spaces, e.g. "  ", gives an
            // empty condition but a non-zero raw length, so the clear button stays visible while
            // the full member list is shown.
            String condition = s.toString().trim();
            if (condition.length() == 0) {
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
                deleteAdapter.reset(allMemberList);
                binding.layoutNoSearchData.setVisibility(View.GONE);
                binding.rvMember.setVisibility(View.VISIBLE);
            } else {
                clearSearch.setVisibility(View.VISIBLE);
                searchGroupNumberByCondition(condition);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void searchGroupNumberByCondition(String condition) {
        // showMemberList is cleared and refilled on every change; matching is a case-sensitive
        // substring test on the full name, so "an" matches "Dan" but not "DAN", and members
        // without a full name never match.
        showMemberList.clear();
        for (EaseUserInfo info : allMemberList) {
            if (info.getFullName() != null && info.getFullName().contains(condition)) {
                showMemberList.add(info);
            }
        }
        // With no match the adapter keeps its previous rows, but the list is hidden behind the
        // no-data text.
        if (showMemberList.size() == 0) {
            binding.tvNoSearchData.setText(String.format(getResources().getString(R.string.no_search_data), condition));
            binding.layoutNoSearchData.setVisibility(View.VISIBLE);
            binding.rvMember.setVisibility(View.GONE);
        } else {
            deleteAdapter.reset(showMemberList);
            binding.layoutNoSearchData.setVisibility(View.GONE);
            binding.rvMember.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                getParentActivity().hideKeyboard();
                onBackPressed();
                break;
            case R.id.btn_sure://确定
                getParentActivity().hideKeyboard();
                removeMembers();
                break;
        }
    }

    private void removeMembers() {
        // The selected keys are copied into a new list, which is both sent to the server and later
        // handed to loginNameDelete.
        List<String> loginName = new ArrayList<>(chooseList.keySet());
        GroupInterfaceParameters.AddUserInfo addUserInfo = new GroupInterfaceParameters.AddUserInfo();
        addUserInfo.setAccountIds(loginName);
        addUserInfo.setGroupId(groupId);
        addUserInfo.setCorpId(PrefManager.getCurrentCompany().getCorpId());
        addUserInfo.setType(2);

        // On success the local cache is updated first, then the listener learns which ids were
        // removed, and then the screen goes back; a failure only goes through ProgressSubscriber's
        // own onFail handling.
        RetrofitHandler.getService(GroupManageInterface.class).delMembersInGroup(addUserInfo).onBackpressureBuffer().subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext()) {
            @Override
            public void onSuccess(JsonObjectResult<String> objectResult) {
                super.onSuccess(objectResult);
                sendMessageToGroup();
                loginNameInterface.loginNameDelete(loginName);
                onBackPressed();
            }

            @Override
            protected void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    private void sendMessageToGroup() {
        // Mirrors the removal in local storage: the cached member count drops by the number
        // selected, e.g. 10 members with 3 chosen are saved as 7, and stored GroupAccount rows for
        // the chosen ids are deleted, skipping ids with no stored row.
        GroupInfo info = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
        info.setGroupMemberCount(info.getGroupMemberCount() - chooseList.size());
        DataCenter.instance().saveGroupInfo(info);
        List<GroupAccount> groupAccounts = new ArrayList<>();
        for (String accountId : chooseList.keySet()) {
            GroupAccount groupAccount1 = DataCenter.instance().getGroupAccount(groupId, accountId);
            if (groupAccount1 != null) {
                groupAccounts.add(groupAccount1);
            }
        }
        DataCenter.instance().removeGroupAccount(groupAccounts);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void getGroupMembers() {
        // Appends to allMemberList; it is called from the delayed post in initData.
        List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
        for (GroupAccount member : groupAccountList) {//先拿到群成员角色类型为普通成员的账号
            if (member.getAccountType() == 3) {
                allMemberList.add(DataCenter.instance().getUserInfoByAccountId(member.getAccountId()));
            }
        }
        // The adapter and its selection callback exist only once this has run.
        deleteAdapter = new GroupMemberDeleteAdapter(allMemberList);
        binding.rvMember.setAdapter(deleteAdapter);
        deleteAdapter.setChooseListListener(new GroupMemberDeleteAdapter.ChooseListListener() {
            @Override
            public void chooseList(ArrayMap<String, EaseUserInfo> chooseMembers) {
                // Each selection change takes the adapter's map, enables confirm for one or more
                // selections and shows the count followed by 人, e.g. "3人".
                chooseList = chooseMembers;
                binding.btnSure.setEnabled(chooseList.size() != 0);
                binding.tvMemberCount.setText(chooseList.size() + "人");
            }
        });
    }

    /**
     * Set this before the user can confirm, as the success path of removeMembers notifies this
     * listener.
     */
    public void setLoginNameInterface(LoginNameInterface loginNameInterface) {
        this.loginNameInterface = loginNameInterface;
    }

}
