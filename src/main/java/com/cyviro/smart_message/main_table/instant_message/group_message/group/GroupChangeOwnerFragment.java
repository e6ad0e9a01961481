/*
 * Lets the group owner pick a member to take over ownership. Members are loaded from local storage
 * on a worker thread, and then the list adapter and search box are wired on the main thread.
 * Search filters the loaded list by full name. Tapping a member opens a confirmation dialog, and
 * confirming sends the transfer request. On success the stored group and account records are
 * updated and the activity finishes with a result code. groupMemberAdapter is null until loading
 * completes, and the search watcher relies on it, so the watcher is attached only after the
 * adapter exists.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentGroupChangeOwnerBinding;
import com.cyviro.smart_message.databinding.LayoutSearchViewBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter.GroupMemberAdapter;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ConstantUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * @describe：搜群成员
 */

public class GroupChangeOwnerFragment extends BaseFragment {
    /**
     * Argument key for the group id. It is read in initView, so the arguments must be set first.
     */
    public static String GROUP_ID = "group_id";
    private FragmentGroupChangeOwnerBinding binding;
    /**
     * Points at the clear button from setSearchView. textWatcher toggles its visibility.
     */
    private ImageButton clearSearch;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuSearchAdapter;
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    /**
     * Stays null until the background load finishes. textWatcher calls reset on it, so
     * setSearchView attaches the watcher only after the adapter is built.
     */
    private GroupMemberAdapter groupMemberAdapter = null;
    private InputMethodManager inputMethodManager;
    /**
     * The full member list, filled by the loader thread. Search builds new filtered lists and
     * never changes this one, so an empty query can restore it.
     */
    private List<EaseUserInfo> groupMemberList = new ArrayList<>();
    private String groupId;
    /**
     * One shared watcher for the search field. Each change either restores the full list or
     * filters by the trimmed text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String condition = s.toString().trim();
            // For whitespace-only text the trimmed condition is empty, but the clear button still
            // shows so the spaces can be wiped. Example: "  " trims to "", s.length() is 2, so the
            // button is visible and the full list returns.
            if (condition.length() == 0) {
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
                //隐藏没有搜索结果的View
                binding.layoutNoSearchData.setVisibility(View.GONE);
                binding.indexStickyView.setVisibility(View.VISIBLE);
                //恢复完整成员列表
                groupMemberAdapter.reset(groupMemberList);
            } else {
                // Non-empty trimmed text: the button stays visible and the list is filtered by the
                // trimmed value.
                clearSearch.setVisibility(View.VISIBLE);
                searchGroupNumberByCondition(condition);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Built only once. Later calls reuse the binding without reloading members.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_change_owner, container, false);
            groupId = getArguments().getString(GROUP_ID);
            binding.groupTitle.tvTitleName.setText(R.string.group_new_owner);
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            binding.groupTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftKeyboard();
                    onBackPressed();
                }
            });
            // Shown at once and dismissed by the loader on the main thread once members are ready.
            // It is cancelable, so the user can close it earlier.
            progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
            progressDialog.setMessage("正在加载群成员…");
            progressDialog.setCancelable(true);
            progressDialog.show();
            // Touching the list hides the keyboard. Returning false lets the touch still reach the
            // list for scrolling and clicks.
            binding.indexStickyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideSoftKeyboard();
                    return false;
                }
            });
            getGroupMemberInfo();
        }
        return binding;
    }

    private void getGroupMemberInfo() {
        new Thread() {
            @Override
            public void run() {
                List<String> groupMemberAccounts = new ArrayList<>();
                // The database is read off the main thread. Only accounts of type 3 are offered.
                // changeOwner gives the former owner type 3 and the new owner type 1.
                List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
                for (GroupAccount groupAccount : groupAccountList) {
                    if (groupAccount.getAccountType() == 3) {
                        groupMemberAccounts.add(groupAccount.getAccountId());
                    }

                }
                for (String accountId : groupMemberAccounts) {
                    // Each kept account id is resolved to its user info in list order. The list is
                    // filled here on the worker thread and read afterwards on the main thread.
                    groupMemberList.add(DataCenter.instance().getUserInfoByAccountId(accountId));

                }
                // Adapter creation, click handling and search wiring must run on the main thread
                // because they touch views.
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // The adapter starts with the full member list.
                        groupMemberAdapter = new GroupMemberAdapter(groupMemberList);
                        binding.indexStickyView.setAdapter(groupMemberAdapter);
                        groupMemberAdapter.setOnItemClickListener(new OnItemClickListener<EaseUserInfo>() {
                            @Override
                            public void onItemClick(View view, int position, EaseUserInfo easeUserInfo) {
                                // A new confirmation dialog for each tap. Its width is the screen
                                // width minus 60 dp.
                                CustomDialog leaveDialog = new CustomDialog(getContext());
                                android.view.WindowManager.LayoutParams params = leaveDialog.getWindow().getAttributes();
                                params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                                leaveDialog.getWindow().setAttributes(params);
                                leaveDialog.showTitle(false);
                                leaveDialog.setMessage("是否确认将群主转让给“"+easeUserInfo.getFullName()+"”？");
                                leaveDialog.addButton(R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        leaveDialog.dismiss();
                                    }
                                });

                                leaveDialog.addButton(R.string.que_ding, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is passed along so it closes only on success.
                                        // On a failure or a non-success code it stays open.
                                        changeOwner(leaveDialog,easeUserInfo.getAccountId());
                                    }
                                });
                                leaveDialog.show();
                            }
                        });
                        setSearchView();
                    }
                });


            }
        }.start();
    }

    private void changeOwner(final CustomDialog leaveDialog, final String accountId) {
        // Request body: the group id, the current company's corpId and the chosen member's account
        // id as the new owner.
        Map<String,String> map = new HashMap<>();
        map.put("groupId",groupId);
        map.put("corpId",PrefManager.getCurrentCompany().getCorpId());
        map.put("newOwner",accountId);
        RetrofitHandler.getService(GroupManageInterface.class)
                .changeGroupOwner(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(),false){
                    @Override
                    public void onSuccess(JsonObjectResult<String> object) {
                        super.onSuccess(object);
                        // On success the owner is changed in the stored group record, the current
                        // user becomes type 3 and the new owner type 1. This makes the local data
                        // match the transfer before the activity closes with result
                        // GROUP_CHANGE_OWNER.
                        if("M0000".equals(object.getCode())){
                            GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
                            groupInfo.setOwner(accountId);
                            DataCenter.instance().saveGroupInfo(groupInfo);
                            GroupAccount groupAccount = DataCenter.instance().getGroupAccount(groupId, PrefManager.getUserMessage().getId());
                            groupAccount.setAccountType(3);
                            DataCenter.instance().saveGroupAccount(groupAccount);
                            GroupAccount groupAccount1 = DataCenter.instance().getGroupAccount(groupId, accountId);
                            groupAccount1.setAccountType(1);
                            DataCenter.instance().saveGroupAccount(groupAccount1);
                            leaveDialog.dismiss();
                            ToastUtil.showToast("转让群主成功");
                            // The result code tells the calling screen that ownership changed. The
                            // whole host activity then finishes.
                            getParentActivity().setResult(ConstantUtil.GROUP_CHANGE_OWNER);
                            getParentActivity().finish();

                        }else{
                            // A non-success code shows the server's message and leaves the local
                            // records unchanged.
                            ToastUtil.showToast(object.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        // Failures reported through onFail only show a generic toast. The dialog
                        // and local data stay as they were.
                        ToastUtil.showToast("转让群主失败");
                    }
                });
    }

    private void mySearchView() {

        mMenuSearchAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("搜", null, initTopMenuData()){

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                LayoutSearchViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_search_view,
                        parent, false);
                return new SearchViewHolder(binding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity data) {
                final SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
                clearSearch = searchViewHolder.searchViewBinding.searchClear;
                searchViewHolder.searchViewBinding.query.addTextChangedListener(textWatcher);

                clearSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchViewHolder.searchViewBinding.query.getText().clear();
                    }
                });

            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuSearchAdapter);
    }

    /**
     * Wires the search box in this fragment's own layout. It is called from the loader's
     * main-thread step, after groupMemberAdapter exists.
     */
    private void setSearchView(){
        binding.query.addTextChangedListener(textWatcher);
        clearSearch=binding.searchClear;
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.query.getText().clear();
            }
        });
    }

    /**
     * A case-sensitive substring match on full name. Members with a null name are skipped.
     * Example: "Li" matches "Li Lei" but not "li ming".
     */
    private void searchGroupNumberByCondition(String content) {
        List<EaseUserInfo> temList = new ArrayList<>();
        for (EaseUserInfo user:groupMemberList){
            if(user.getFullName()!=null&&user.getFullName().contains(content)){
                temList.add(user);
            }
        }
        // With no matches the list is hidden and a message is shown. The message fills the
        // no_search_data string with the query and passes it through StringUtils.ToSBC.
        if (temList.size() == 0) {
            binding.layoutNoSearchData.setVisibility(View.VISIBLE);
            binding.tvNoSearchDataContent.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), content)));//查询不到数据提示
            binding.indexStickyView.setVisibility(View.GONE);

        } else {
            binding.layoutNoSearchData.setVisibility(View.GONE);
            // The adapter gets the filtered copy, and groupMemberList keeps every member for when
            // the query is cleared.
            groupMemberAdapter.reset(temList);
            binding.indexStickyView.setVisibility(View.VISIBLE);

        }
    }

    private List<DirectoryTopEntity> initTopMenuData() {
        List<DirectoryTopEntity> topList = new ArrayList<>();
        topList.add(new DirectoryTopEntity(0, "搜索", R.drawable.serch_icon));
        return topList;
    }

    protected void hideSoftKeyboard() {//如果输入法未处于隐藏状态且有焦点控件，则隐藏输入法
        if (getActivity().getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null){
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), 2);
            }
        }
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        LayoutSearchViewBinding searchViewBinding;

        private SearchViewHolder(LayoutSearchViewBinding binding) {
            super(binding.getRoot());
            this.searchViewBinding = binding;
        }
    }

}
