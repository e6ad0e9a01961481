/*
 * Lets the user pick people to add to an existing group chat, either by browsing a company
 * directory tree or by searching locally stored users, and then sends the picks to the server.
 * Setup reads the group's current members, earlier picks and allowed companies from the fragment
 * arguments. After a short delay it builds the root list of companies, either from the user's
 * stored corp memberships or from a server call, depending on the group type. Tapping rows drills
 * down through getCompanyStructure, and a breadcrumb strip (titleList shown by
 * TitleContentAdapter) steps back up. Picks live in selectMemberList, with display data in
 * choosedInfoEntityList and per-department tallies in selectDepartmentNum, and each change ends in
 * setOkButton. Confirming runs addMemberIntoGroup, which on success saves records locally and
 * finishes the activity with the added ids.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.add_member;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;
import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.common.bean.CompanyStructure;
import com.cyviro.smart_message.databinding.FragmentAddUserBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureTitleBinding;
import com.cyviro.smart_message.main_table.directorygroup.DirectoryResponse;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.GroupMemberStructureAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.MemberSearchResultAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.CompanyParentTableBean;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.ZuZhiAndWaiXieForGroup;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.DirectoryGroupInterface;
import com.cyviro.smart_message.server_interface.easeui.GroupInterfaceParameters;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.ConstantUtil;
import util.StringUtils;
import util.toast.ToastUtil;

/**
 * 群添加成员
 */
public class GroupAddMemberStructureFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 能够添加成员的企业id集合
     */
    public static String CAN_ADD_MEMBER_CORPS = "canAddCorpIds";


    /**
     * 已经选择过的成员列表
     */
    public static final String SELECT_MEMBER_LIST = "selectMemberList";
    /**
     * 群聊成员ID列表
     */
    public static final String GROUP_MEMBER_LIST = "groupMemberList";

    /**
     * Argument key for the group id; initView stores the value in groupId, and myInitView uses it
     * to load the group record from DataCenter.
     */
    public static final String GROUP_ID = "groupID";

    /**
     * Non-null after the first initView; later calls return this same binding, so arguments are
     * read and views wired only once.
     */
    private FragmentAddUserBinding binding = null;
    /**
     * 成员信息集合adapter
     */
    private GroupMemberStructureAdapter memberAdapter = null;
    /**
     * 搜索用成员集合adapter
     */
    private MemberSearchResultAdapter searchMembersAdapter = null;
    /**
     * 选择内容标题
     */
    private List<CompanyDepartInfo> titleList = new ArrayList<>();
    /**
     * Drives the horizontal breadcrumb strip; after setData it holds the same list object as
     * titleList, so both refer to one crumb stack.
     */
    private TitleContentAdapter titleContentAdapter = null;
    /**
     * 选择名称Adapter
     */
    private StructureChooseNameAdapter chooseNameAdapter = null;
    /**
     * 选择部门id集合
     */
    private Set<String> departIds = new HashSet<>();

    /**
     * Set when the search box gains focus; cleared by the search back button and by any pick or
     * navigation made while searching, which also hide the keyboard.
     */
    private boolean isSearch = false;

    /**
     * 已经选择的成员accountIds
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();

    /**
     * 选择的成员信息list
     */
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();
    /**
     * 选择部门人员数
     */
    private Map<String, Set<String>> selectDepartmentNum = new HashMap<>();
    /**
     * 子部门id对应部门父id
     */
    private Map<String, String> childrenToParentId = new HashMap<>();

    /**
     * 新加入成员accountId列表
     */
    private List<String> newJoinMember = new ArrayList<>();

    /**
     * Ids of people already in the group, taken from the arguments. The directory paths mark them
     * checked and skip them instead of picking them, and their count is subtracted from the group
     * limit to get how many can still be chosen.
     */
    private List<String> groupMemberIds = new ArrayList<>();

    /**
     * Read once when the fragment object is constructed, so it reflects the user logged in at that
     * moment.
     */
    private String myAccountId = PrefManager.getUserMessage().getId();

    /**
     * 可以添加成员的企业集合
     */
    private ArrayList<String> canAddCorpIds = null;

    /**
     * 组织企业list
     */
    private List<BaseCompanyChildStruct> showCompanyListForZuZhi = new ArrayList<>();

    /**
     * 政务类企业（自身为政务类企业，或者加入了组织类企业），“组织”“外协”数据
     */
    private List<BaseCompanyChildStruct> showCompanyListForWaiXieZuZhi = new ArrayList<>();
    /**
     * 政务类企业（自身为政务类企业，或者加入了组织类企业），“外协”数据
     */
    private List<BaseCompanyChildStruct> showCompanyListForWaiXie = new ArrayList<>();

    /**
     * 查看企业或部门时，当前企业扩展字段（政务类扩展字段）
     */
    private String userBelongCorpType = null;
    /**
     * 查看企业或部门时，当前企业地区等级（加入企业地区等级，组织企业地区等级）
     */
    private String corpAndRelType = null;

    /**
     * 是否属于政务类企业（自身为政务类企业，或者加入了组织类企业）结构
     */
    private boolean isInWaiXieZhuZhiType;
    /**
     * 选择公司Id
     */
    private String chooseCompanyId;
    /**
     * 群对象
     */
    private GroupInfo group;

    /**
     * 群生成id
     */
    private String groupId;

    /**
     * Dismissed in onDestroy if it is showing.
     */
    private CustomDialog dialog = null;
    //搜索界面
    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    private EditText query;
    private ImageView clearSearch;
    /**
     * Posts the delayed first load in myInitView; onDestroy clears everything queued on it.
     */
    private Handler mHandler;

    /**
     * Created and shown by the confirm button, then dismissed in both the success and the failure
     * callback of addMemberIntoGroup.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // When initView is called again, the existing binding is returned unchanged, which keeps
        // the current picks and lists instead of reloading them from the arguments.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_user, container, false);

            //初始化数据
            selectMemberList = getArguments().getStringArrayList(SELECT_MEMBER_LIST);
            groupMemberIds = getArguments().getStringArrayList(GROUP_MEMBER_LIST);
            groupId = getArguments().getString(GROUP_ID);
            canAddCorpIds = getArguments().getStringArrayList(CAN_ADD_MEMBER_CORPS);

            //页面view
            myInitView();
            // The check prevents a second registration; onDestroy unregisters behind the same
            // check.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            return binding;
        } else {
            return binding;
        }
    }

    /**
     * Replaces the entity list wholesale. The name line and the chosen-people dialog read names
     * from this list while counts come from selectMemberList, so every pick handler updates both
     * together.
     */
    public void setChoosedInfoEntityList(ArrayList<ChoosedInfoEntity> choosedInfoEntityList) {
        this.choosedInfoEntityList = choosedInfoEntityList;
    }

    private void myInitView() {
        // Loaded from local storage before anything else; the delayed runnable, setOkButton,
        // search and confirm all read fields of group, so the group must already be stored
        // locally.
        group = DataCenter.instance().getGroupInfo(myAccountId, groupId);
        binding.pageTitle.tvTitleName.setText(R.string.group_add_member);
        searchButtonView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_button);
        searchView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_search);
        query = (EditText) binding.pageSearch.findViewById(R.id.query);
        clearSearch = (ImageView) binding.pageSearch.findViewById(R.id.search_clear);
        // Only toggles the clear icon; the search itself runs from the debounced stream set up in
        // memberSearch.
        query.addTextChangedListener(textWatcher);
        //设置搜索控件点击焦点变化监听
        setSearchChangeListener();
        //搜索监听
        memberSearch();
        // Clearing the text also fires the debounced stream, but memberSearch ignores an empty
        // key, so the last results stay in place until search mode is closed.
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.getText().clear();
            }
        });
        // Swaps the search button for the input box and opens the keyboard; focusing the box
        // triggers the focus listener, which enters search mode.
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });
        memberAdapter = new GroupMemberStructureAdapter(getContext(), false, false);
        memberAdapter.setItemClickListener(onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcyMemberItem.setLayoutManager(layoutManager);
        // Directory rows (section headers, companies, users, departments) all go through this one
        // adapter, and their taps reach onItemClickListener.
        binding.rcyMemberItem.setAdapter(memberAdapter);
        titleContentAdapter = new TitleContentAdapter();
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(getContext());
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rcyTitle.setLayoutManager(titleLayoutManager);
        binding.rcyTitle.setAdapter(titleContentAdapter);

        //搜索用内容显示
        searchMembersAdapter = new MemberSearchResultAdapter(getContext(), false, false);
        searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);
        LinearLayoutManager searchListLayoutManger = new LinearLayoutManager(getContext());
        searchListLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcSearchList.setLayoutManager(searchListLayoutManger);
        binding.rcSearchList.setAdapter(searchMembersAdapter);
        // On any scroll state change of the results list the keyboard is hidden, and if the box is
        // empty while still visible it folds back into the search button.
        binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (query.getText().toString().length() == 0) {
                    if (searchView.getVisibility() == View.VISIBLE) {
                        if (searchView != null)
                            searchView.setVisibility(View.GONE);
                        if (searchButtonView != null)
                            searchButtonView.setVisibility(View.VISIBLE);
                    }
                }
                getParentActivity().hideKeyboard();
            }
        });

        binding.pageTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutSearchBack.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.tvChooseName.setOnClickListener(this);
        binding.layoutChooseUnit.setOnClickListener(this);
        binding.layoutZuZhiWaiXie.btnZuZhi.setOnClickListener(this);
        binding.layoutZuZhiWaiXie.btnWaiXie.setOnClickListener(this);
        mHandler = new Handler();
        // Runs 300 ms later on the main thread; onDestroy removes it if the fragment is destroyed
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: a limit of 200 with 150 ids in groupMemberIds shows "最多选择50人".
                int canInviteNumber = group.getUserLimit() - groupMemberIds.size();
                binding.tvCanChooseNum.setText("最多选择" + canInviteNumber + "人");
                setOkButton();
                //获取企业组织及外协企业数据
                requestCompanyMessage();
            }
        }, 300);
    }

    /**
     * 获取企业组织及外协企业数据
     */
    private void requestCompanyMessage() {
        // Group types below 10 build the root from the user's own corp memberships filtered by
        // canAddCorpIds; every other type fetches the root lists from the server and shows the
        // two-tab switch.
        if (group.getGroupType() < 10) {
            titleList.add(new CompanyDepartInfo("通讯录", "-1"));
            showCompanyListForZuZhi = new ArrayList<>();
            List<CompanyUserMessage> entperiseList = new ArrayList<>();
            List<CompanyUserMessage> organization = new ArrayList<>();
            // The outer loop follows canAddCorpIds order, and a membership is added once for each
            // matching id, so a repeated id in canAddCorpIds adds that corp twice.
            for (String item : canAddCorpIds) {
                for (CompanyUserMessage user : PrefManager.getUserMessage().getCorpUsers())
                    if (item.equals(user.getCorpId())) {
                        // A corp with type code 0 goes to the first section; only otherwise is its
                        // relation code checked, where 1 or 2 puts it in the second section and
                        // any other code drops it.
                        if (user.getCorp().getCorpTypeEnums().getCode() == 0) { //入职企业
                            entperiseList.add(user);
                        } else if (user.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 1 || user.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 2) { //组织企业
                            organization.add(user);
                        }
                    }
            }

            // Each non-empty section is a header bean followed by its corps. Example: two joined
            // corps and one organization corp give a header "（2家）", two rows, a header "（1家）" and
            // one row; an empty section gets no header.
            if (entperiseList.size() > 0) {
                CompanyParentTableBean title = new CompanyParentTableBean();
                title.setCorpBelongParent("入职企业");
                title.setChildScale("（" + entperiseList.size() + "家）");
                showCompanyListForZuZhi.add(title);
                showCompanyListForZuZhi.addAll(entperiseList);
            }
            if (organization.size() > 0) {
                CompanyParentTableBean title = new CompanyParentTableBean();
                title.setCorpBelongParent("组织企业");
                title.setChildScale("（" + organization.size() + "家）");
                showCompanyListForZuZhi.add(title);
                showCompanyListForZuZhi.addAll(organization);
            }
            // The root crumb "通讯录" with id "-1" was pushed first, so titleList.size() == 1 later
            // means the root view is showing.
            memberAdapter.setMemberList(showCompanyListForZuZhi);
            titleContentAdapter.setData(titleList);
        } else {
            // Opens on the first tab, but its list fills only when the request below succeeds.
            binding.layoutZuZhiWaiXie.getRoot().setVisibility(View.VISIBLE);
            isInWaiXieZhuZhiType = true;
            binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(true);
            //外协企业
            RetrofitHandler.getService(DirectoryGroupInterface.class).getContractWhenCreateGroup(1)
                    .subscribe(new ProgressSubscriber<JsonObjectResult<ZuZhiAndWaiXieForGroup>>(getContext(), false) {
                        @Override
                        public void onSuccess(JsonObjectResult<ZuZhiAndWaiXieForGroup> obj) {
                            super.onSuccess(obj);
                            ZuZhiAndWaiXieForGroup data = obj.getData();
                            if (data != null) {
                                // The first-tab list gets joined corps, then up and down corps
                                // under one shared header; the second-tab list gets four more
                                // groups, and each group's rows are given their own
                                // setCorpBelongType value before being added.
                                if (data.getMyJoinCorp() != null && data.getMyJoinCorp().size() > 0) {
                                    CompanyParentTableBean title = new CompanyParentTableBean();
                                    title.setCorpBelongParent("入职企业");
                                    title.setChildScale("（" + data.getMyJoinCorp().size() + "家）");
                                    showCompanyListForWaiXieZuZhi.add(title);
                                    showCompanyListForWaiXieZuZhi.addAll(data.getMyJoinCorp());
                                }
                                if ((data.getMyUpCorp() != null && data.getMyUpCorp().size() > 0) || (data.getMyDownCorp() != null && data.getMyDownCorp().size() > 0)) {
                                    CompanyParentTableBean title = new CompanyParentTableBean();
                                    title.setCorpBelongParent("组织企业");
                                    // A null list counts as zero; for example, three up corps and
                                    // no down list give "（3家）".
                                    title.setChildScale("（" + ((data.getMyUpCorp() == null ? 0 : data.getMyUpCorp().size()) + (data.getMyDownCorp() == null ? 0 : data.getMyDownCorp().size())) + "家）");
                                    showCompanyListForWaiXieZuZhi.add(title);
                                    if (data.getMyUpCorp() != null && data.getMyUpCorp().size() > 0)
                                        showCompanyListForWaiXieZuZhi.addAll(data.getMyUpCorp());
                                    if (data.getMyDownCorp() != null && data.getMyDownCorp().size() > 0)
                                        showCompanyListForWaiXieZuZhi.addAll(data.getMyDownCorp());
                                }
                                if (data.getMyOtherCorp() != null && data.getMyOtherCorp().size() > 0) { //我加入的-互联企业
                                    CompanyParentTableBean title = new CompanyParentTableBean();
                                    title.setCorpBelongParent("我加入的-互联企业");
                                    title.setChildScale("（" + data.getMyOtherCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(title);
                                    for (DirectoryResponse item : data.getMyOtherCorp()) {
                                        item.setCorpBelongType(1);
                                        showCompanyListForWaiXie.add(item);
                                    }
                                }
                                if (data.getMyOutsorceCorp() != null && data.getMyOutsorceCorp().size() > 0) { //我加入的-服务企业
                                    CompanyParentTableBean title = new CompanyParentTableBean();
                                    title.setCorpBelongParent("我加入的-服务企业");
                                    title.setChildScale("（" + data.getMyOutsorceCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(title);
                                    for (DirectoryResponse item : data.getMyOutsorceCorp()) {
                                        item.setCorpBelongType(4);
                                        showCompanyListForWaiXie.add(item);
                                    }
                                }

                                if (data.getPlatformCorp() != null && data.getPlatformCorp().size() > 0) { //平台
                                    CompanyParentTableBean title = new CompanyParentTableBean();
                                    title.setCorpBelongParent("平台");
                                    title.setChildScale("（" + data.getPlatformCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(title);
                                    for (DirectoryResponse item : data.getPlatformCorp()) {
                                        item.setCorpBelongType(2);
                                        showCompanyListForWaiXie.add(item);
                                    }
                                }

                                if (data.getOtherOutsorceCorp() != null && data.getOtherOutsorceCorp().size() > 0) { //公司服务人员
                                    CompanyParentTableBean title = new CompanyParentTableBean();
                                    title.setCorpBelongParent("公司服务人员");
                                    title.setChildScale("（" + data.getOtherOutsorceCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(title);
                                    for (DirectoryResponse item : data.getOtherOutsorceCorp()) {
                                        item.setCorpBelongType(3);
                                        showCompanyListForWaiXie.add(item);
                                    }
                                }
                            }
                            // The crumb is pushed and the first-tab list shown even when data is
                            // null, in which case that list is empty.
                            titleList.add(new CompanyDepartInfo("通讯录", "-1"));
                            memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                            titleContentAdapter.setData(titleList);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // Failure only runs the superclass handler; no list or crumb is set.
                            super.onFail(e);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // A toast guard before the limit check; setOkButton also makes the button
                // unclickable while nothing is picked.
                if (selectMemberList.size() == 0) {
                    ToastUtil.showToast("请选择添加成员");
                    return;
                }
                int groupLimit = group.getUserLimit();    //群成员上限
                int groupUser = group.getGroupMemberCount(); //群现有人数
                // Uses the group's stored member count, not groupMemberIds. Example: limit 200,
                // 198 members and 3 picks give 201 > 200, so a toast is shown and no request is
                // sent.
                if (groupUser + selectMemberList.size() > groupLimit) {
                    ToastUtil.showToast("添加失败，群上限为" + groupLimit + "人,现有群成员" + groupUser + "人");
                } else {
                    progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
                    progressDialog.setMessage("正在添加群成员…");
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    addMemberIntoGroup();
                }
                break;
            case R.id.layout_search_back: //搜索页面返回
                // Leaves search mode. Clearing the query feeds an empty key that the debounced
                // stream ignores, and the breadcrumb and directory views are restored while the
                // results are hidden.
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
                query.getText().clear();
                searchButtonView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                // Argument order is title strip, member list, results list, search layout, no-data
                // view.
                setSearchResultView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                if (group.getGroupType() < 10) {
                    // At the root crumb the cached root list is shown again with all check marks
                    // cleared; deeper in the tree flashStructureView re-marks the current itemList
                    // from selectMemberList. The same rule applies per tab for the other group
                    // types.
                    if (showCompanyListForZuZhi.size() > 0 && titleList.size() == 1) {
                        for (BaseCompanyChildStruct item : showCompanyListForZuZhi) {
                            item.setSelected(false);
                        }
                        memberAdapter.setMemberList(showCompanyListForZuZhi);
                    } else {
                        flashStructureView();
                    }
                } else {
                    if (isInWaiXieZhuZhiType) {
                        if (showCompanyListForWaiXieZuZhi.size() > 0 && titleList.size() == 1) {
                            for (BaseCompanyChildStruct item : showCompanyListForWaiXieZuZhi) {
                                item.setSelected(false);
                            }
                            memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                        } else {
                            flashStructureView();
                        }
                    } else {
                        if (showCompanyListForWaiXie.size() > 0 && titleList.size() == 1) {
                            for (BaseCompanyChildStruct item : showCompanyListForWaiXie) {
                                item.setSelected(false);
                            }
                            memberAdapter.setMemberList(showCompanyListForWaiXie);
                        } else {
                            flashStructureView();
                        }
                    }
                }
                break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_choose_unit:
            case R.id.tv_choose_name:
                // Opens the chosen-people dialog only when something is picked. Its removal
                // callback unchecks each removed id in the tree adapter, and in the results
                // adapter while in search mode, then prunes department tallies and refreshes the
                // button.
                if (selectMemberList.size() > 0) {
                    ChoosedUsersOrGroupsUtil choosedUsersOrGroupsUtil = new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> list) {
                            if (list.size() > 0) {
                                for (String item : list) {
                                    memberAdapter.setItemUnChoosed(item);
                                    if (isSearch)
                                        searchMembersAdapter.setItemUnChoosed(item);
                                }
                                setDepartmentDeleteNumber();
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
            case R.id.btn_zu_zhi:
                // Tapping the tab that is already active does nothing. Switching resets the crumbs
                // to the root and shows that tab's cached list, and isInWaiXieZhuZhiType records
                // the active tab for back navigation and crumb taps.
                if (binding.layoutZuZhiWaiXie.btnZuZhi.isSelected()) {
                    return;
                }
                isInWaiXieZhuZhiType = true;
                binding.layoutZuZhiWaiXie.btnWaiXie.setSelected(false);
                binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(true);
                titleList.clear();
                titleList.add(new CompanyDepartInfo("通讯录", "-1"));
                memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                titleContentAdapter.setData(titleList);
                break;
            case R.id.btn_wai_xie:
                if (binding.layoutZuZhiWaiXie.btnWaiXie.isSelected()) {
                    return;
                }
                // Mirror of the first tab: the crumbs reset to the root and the second-tab list
                // from the server call is shown.
                titleList.clear();
                isInWaiXieZhuZhiType = false;
                binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(false);
                binding.layoutZuZhiWaiXie.btnWaiXie.setSelected(true);
                titleList.add(new CompanyDepartInfo("通讯录", "-1"));
                memberAdapter.setMemberList(showCompanyListForWaiXie);
                titleContentAdapter.setData(titleList);
                break;
        }
    }

    /**
     * 刷新组织界面
     */
    private void flashStructureView() {
        // Department rows are always unchecked here rather than restored from departIds. Every
        // other row is cast to InterContactMemberMessage, which matches what the browse path puts
        // in itemList: users and CompanyDepartMessage rows.
        for (BaseCompanyChildStruct item : itemList) {
            if (item instanceof CompanyDepartMessage) {
                item.setSelected(false);
                continue;
            }
            InterContactMemberMessage member = (InterContactMemberMessage) item;
            item.setSelected(selectMemberList.contains(member.getAccountId()));
        }
        memberAdapter.setMemberList(itemList);
    }

    /**
     * 获取部门成员
     *
     * @param departId                      公司或部门id
     * @param isClickAllBtn                 是否点击“全选”
     * @param isChooseAll                   点击“全选”后具体操作  true为选择全部； false为取消选择全部
     * @param radioChooseOrNoChooseDepartId 如果点击“全选”按钮或“全不选”按钮所在部门id
     * @param companyBelongType             查看企业或部门时，当前企业扩展字段（政务类扩展字段）
     * @param corpAndCorpRelType            查看企业或部门时，当前企业地区等级（加入企业地区等级，组织企业地区等级）
     * @param isWaiXieType                  是否为政务类企业（自身为政务类企业，或者加入了组织类企业）
     */
    private void getCompanyStructure(String departId, final boolean isClickAllBtn, final boolean isChooseAll,
                                     final String radioChooseOrNoChooseDepartId, String companyBelongType, String corpAndCorpRelType, String isWaiXieType) {
        // Requests page 1 with a page size of 1000. chooseCompanyId is read when the call is
        // built, so onNextClick or onRadioClick set it before calling.
        RetrofitHandler.getService(CompanyInterface.class).getOrganization(chooseCompanyId, 1, 1000, departId, companyBelongType, corpAndCorpRelType, isWaiXieType).subscribe(new DefaultSubscriber<JsonObjectResult<CompanyStructure>>() {
            @Override
            public void onSuccess(JsonObjectResult<CompanyStructure> json) {
                super.onSuccess(json);
                CompanyStructure companyMessage = json.getData();
                // Select-all path: picks or unpicks every user returned, then calls itself for
                // each sub-department with the same radio id and a null isWaiXieType, giving one
                // request per department at every depth.
                if (isClickAllBtn) {    //点击全选、全不选按钮
                    if (companyMessage.getUsers() != null && companyMessage.getUsers().getList().size() > 0) {
                        for (InterContactMemberMessage item : companyMessage.getUsers().getList()) {
                            // Existing members are marked and checked but skipped, so select-all
                            // neither adds nor removes them.
                            item.setInGroup(groupMemberIds.contains(item.getAccountId()));
                            if (item.isInGroup()) {
                                item.setSelected(true);
                                continue;
                            }
                            if (isChooseAll) { //点击了"全选"按钮
                                if (!selectMemberList.contains(item.getAccountId())) {
                                    selectMemberList.add(item.getAccountId());
                                }
                                ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false, item.getAccountId(), item.getName(), item.getNickName(), item.getAvatar());
                                if (!choosedInfoEntityList.contains(choosedInfoEntity)) {
                                    choosedInfoEntityList.add(choosedInfoEntity);
                                }
                                // Each account is tallied under the tapped row's id, and
                                // setHigherLevelChooseNumber then climbs from the fetched
                                // department through childrenToParentId, which holds only
                                // departments already listed by the browse path.
                                if (selectDepartmentNum.keySet().contains(radioChooseOrNoChooseDepartId)) {
                                    selectDepartmentNum.get(radioChooseOrNoChooseDepartId).add(item.getAccountId());
                                } else {
                                    Set<String> set = new HashSet<>();
                                    set.add(item.getAccountId());
                                    selectDepartmentNum.put(radioChooseOrNoChooseDepartId, set);
                                }
                                setHigherLevelChooseNumber(departId, item.getAccountId());
                            } else {
                                // Deselecting removes the user and prunes every tally set. The
                                // sets are filtered rather than counted down, so an account drops
                                // out of all departments at once.
                                selectMemberList.remove(item.getAccountId());
                                ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false, item.getAccountId(), item.getName(), item.getNickName(), item.getAvatar());
                                choosedInfoEntityList.remove(choosedInfoEntity);
                                setDepartmentDeleteNumber();
                            }
                            item.setSelected(selectMemberList.contains(item.getAccountId()));
                        }
                        // The button refreshes once per response that had users, and each
                        // sub-department response refreshes it again as it arrives.
                        setOkButton();
                    }
                    if (companyMessage.getDepts() != null && companyMessage.getDepts().getList().size() > 0) {
                        for (CompanyDepartMessage department : companyMessage.getDepts().getList()) {
                            getCompanyStructure(department.getId(), true, isChooseAll, radioChooseOrNoChooseDepartId, companyBelongType, corpAndCorpRelType, null);
                        }
                    }
                } else {
                    // Browse path: only the response for the current crumb is used, itemList is
                    // cleared, users are appended first, then departments, and the full list is
                    // shown again.
                    if (titleList.isEmpty()) {
                        return;
                    }
                    // The last crumb is the level being shown. Example: with crumbs [通讯录, A, B], a
                    // late reply for A is dropped because B is the current crumb.
                    String shownId = titleList.get(titleList.size() - 1).getId();
                    if (shownId == null ? departId != null : !shownId.equals(departId)) {
                        return;
                    }
                    itemList.clear();
                    if (companyMessage.getUsers() != null && companyMessage.getUsers().getList().size() > 0) {
                        for (int i = 0; i < companyMessage.getUsers().getList().size(); i++) {
                            // Users are checked if they are already in the group or already
                            // picked, and they are stamped with departId so onViewClick can tally
                            // them under this department.
                            companyMessage.getUsers().getList().get(i).setInGroup(groupMemberIds.contains(companyMessage.getUsers().getList().get(i).getAccountId()));
                            if (companyMessage.getUsers().getList().get(i).isInGroup())
                                companyMessage.getUsers().getList().get(i).setSelected(true);
                            else
                                companyMessage.getUsers().getList().get(i).setSelected(selectMemberList.contains(companyMessage.getUsers().getList().get(i).getAccountId()));
                            companyMessage.getUsers().getList().get(i).setParentDepartId(departId);
                            // The last user gets the flag only when department rows follow it.
                            if (i == companyMessage.getUsers().getList().size() - 1) { //最后一个成员
                                if (companyMessage.getDepts() != null && companyMessage.getDepts().getList() != null && companyMessage.getDepts().getList().size() > 0)
                                    companyMessage.getUsers().getList().get(i).setLastUser(true);
                            }
                            itemList.add(companyMessage.getUsers().getList().get(i));
                        }
                    }
                    if (companyMessage.getDepts() != null && companyMessage.getDepts().getList().size() > 0) {
                        for (int i = 0; i < companyMessage.getDepts().getList().size(); i++) {
                            // Records each sub-department's parent so that later tallies can climb
                            // from it to this department.
                            childrenToParentId.put(companyMessage.getDepts().getList().get(i).getId(), departId);
                            companyMessage.getDepts().getList().get(i).setSelected(departIds.contains(companyMessage.getDepts().getList().get(i).getId()));
                            if (i == 0) {
                                companyMessage.getDepts().getList().get(i).setFirstDepart(true);
                            }
                            int choosedNumber;
                            // The badge is the size of the department's account set. Example: a
                            // set {a1, a2} shows 2, and a department with no entry shows 0.
                            if (selectDepartmentNum.get(companyMessage.getDepts().getList().get(i).getId()) == null) {
                                choosedNumber = 0;      //选中人数为0
                            } else {
                                choosedNumber = selectDepartmentNum.get(companyMessage.getDepts().getList().get(i).getId()).size();
                            }
                            companyMessage.getDepts().getList().get(i).setChooseNumber(choosedNumber);
                            itemList.add(companyMessage.getDepts().getList().get(i));
                        }
                    }
                    memberAdapter.setMemberList(itemList);
                }
            }
        });
    }

    /**
     * Rows of the department being browsed. Each drill-down or crumb tap clears it before its
     * request is sent, and each accepted browse reply rebuilds it.
     */
    private List<BaseCompanyChildStruct> itemList = new ArrayList<>();

    private GroupMemberStructureAdapter.HandleOnclickListener onItemClickListener = new GroupMemberStructureAdapter.HandleOnclickListener() {
        @Override
        public void onNextClick(boolean isParentDepart, CompanyDepartInfo departInfo, String companyId, String companyBelongType, String corpAndCorpRelType, String isWaiXieType) {
            itemList.clear();
            if (isParentDepart) {
                // For a company row the crumb gets companyId while chooseCompanyId gets the row's
                // own id. The corp type and rel type are kept so that crumb taps can refetch with
                // them.
                userBelongCorpType = companyBelongType;
                GroupAddMemberStructureFragment.this.corpAndRelType = corpAndCorpRelType;
                titleList.add(new CompanyDepartInfo(departInfo.getName(), companyId));
                chooseCompanyId = departInfo.getId();
                getCompanyStructure(companyId, false, false, null, companyBelongType, corpAndRelType, isWaiXieType);
            } else {
                titleList.add(departInfo);
                getCompanyStructure(departInfo.getId(), false, false, null, companyBelongType, corpAndRelType, isWaiXieType);
            }
            titleContentAdapter.setData(titleList);
            binding.rcyTitle.scrollToPosition(titleList.size() - 1);
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }

        @Override
        public void onRadioClick(String id, boolean isChoosed, boolean isParentDepart, String companyId, String companyBelongType, String corpAndCorpRelType, String isWaiXieType) {
            if (isParentDepart) {
                userBelongCorpType = companyBelongType;
                GroupAddMemberStructureFragment.this.corpAndRelType = corpAndCorpRelType;
                chooseCompanyId = id;
                getCompanyStructure(companyId, true, isChoosed, id, companyBelongType, corpAndRelType, isWaiXieType);
            } else {
                if (isChoosed) {
                    departIds.add(id);
                } else {
                    departIds.remove(id);
                }
                getCompanyStructure(id, true, isChoosed, id, companyBelongType, corpAndRelType, isWaiXieType);
            }
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }

        @Override
        public void onViewClick(InterContactMemberMessage extra, boolean isChoosed) {
            // Single-user pick or unpick. A pick is tallied under the user's parent department and
            // its known ancestors; an unpick prunes all tallies.
            ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false, extra.getAccountId(), extra.getName(), extra.getNickName(), extra.getAvatar());
            if (isChoosed) {
                if (!selectMemberList.contains(extra.getAccountId())) {
                    selectMemberList.add(extra.getAccountId());
                }
                if (!choosedInfoEntityList.contains(choosedInfoEntity)) {
                    choosedInfoEntityList.add(choosedInfoEntity);
                }
                setDepartChooseNumber(extra.getParentDepartId(), extra.getAccountId());
            } else {
                selectMemberList.remove(extra.getAccountId());
                choosedInfoEntityList.remove(choosedInfoEntity);
                setDepartmentDeleteNumber();
            }
            setOkButton();
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }
    };

    /**
     * 设置部门人员数（此部门最底层人员选择后）
     */
    private void setDepartChooseNumber(String departId, String accountId) {
        // Example: with childrenToParentId holding D2→D1 and D1→C, picking a1 in D2 adds a1 to the
        // sets of D2, D1 and C. Sets ignore duplicates, so picking the same person twice counts
        // once.
        if (selectDepartmentNum.keySet().contains(departId)) {
            selectDepartmentNum.get(departId).add(accountId);
        } else {
            Set<String> set = new HashSet<>();
            set.add(accountId);
            selectDepartmentNum.put(departId, set);
        }
        setHigherLevelChooseNumber(departId, accountId);
    }

    /**
     * 设置父部门人员数（此部门最底层人员选择后）
     *
     * @param departId 此部门id
     */
    private void setHigherLevelChooseNumber(String departId, String accountId) {
        // The climb stops at an id with no recorded parent, such as a company opened from the root
        // list.
        String parentDepartId = childrenToParentId.get(departId);
        if (parentDepartId != null) {
            setDepartChooseNumber(parentDepartId, accountId);
        }
    }

    /**
     * 部门人员删除成功后调用
     */
    private void setDepartmentDeleteNumber() {
        // Removes from each set every account no longer in selectMemberList. Empty sets are
        // skipped but keep their keys. Example: D1 {a1, a2} becomes {a2} after a1 is unpicked.
        for (String deleteDepart : selectDepartmentNum.keySet()) {
            if (selectDepartmentNum.get(deleteDepart).size() == 0)
                continue;
            Iterator<String> iterator = selectDepartmentNum.get(deleteDepart).iterator();
            while (iterator.hasNext()) {
                if (!selectMemberList.contains(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 顶部层级标题Adapter
     */
    private class TitleContentAdapter extends RecyclerView.Adapter<TitleContentAdapter.ViewHolder> {
        /**
         * Crumb stack; setData keeps the caller's list itself, so this is the same object as
         * titleList.
         */
        private List<CompanyDepartInfo> list = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemCompanyStructureTitleBinding itemBinding;

            public ViewHolder(ItemCompanyStructureTitleBinding binding) {
                super(binding.getRoot());
                this.itemBinding = binding;
            }
        }

        public void setData(List<CompanyDepartInfo> data) {
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ItemCompanyStructureTitleBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.item_company_structure_title, viewGroup, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            final CompanyDepartInfo departInfo = list.get(i);
            viewHolder.itemBinding.tvName.setText(departInfo.getName());
            // The last crumb is the current level: grey, no arrow and not clickable. Earlier
            // crumbs get an arrow and a tap handler for going back.
            if (i == list.size() - 1) {
                viewHolder.itemBinding.imgRight.setVisibility(View.GONE);
                viewHolder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                viewHolder.itemBinding.getRoot().setClickable(false);
            } else {
                viewHolder.itemBinding.imgRight.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.primary));
                viewHolder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                        viewHolder.itemBinding.imgRight.setVisibility(View.GONE);
                        // Keeps crumbs 0 through the tapped index and makes that list the shared
                        // one. Example: tapping A in [通讯录, A, B, C] leaves [通讯录, A] and refetches
                        // A. The loop's i is local, so after the loop i is again the tapped
                        // position.
                        int index = i;
                        List<CompanyDepartInfo> list = new ArrayList<>();
                        for (int i = 0; i <= index; i++)
                            list.add(TitleContentAdapter.this.list.get(i));
                        TitleContentAdapter.this.list = list;
                        titleList = list;
                        itemList.clear();
                        if (group.getGroupType() < 10) {
                            // Position 0 is the root: the cached list is shown with check marks
                            // cleared, and each corp row takes its tally from selectDepartmentNum
                            // under its corpId.
                            if (i == 0) {
                                for (BaseCompanyChildStruct item : showCompanyListForZuZhi) {
                                    item.setSelected(false);
                                    if (item instanceof CompanyUserMessage) {
                                        CompanyUserMessage zuzhi = (CompanyUserMessage) item;
                                        item.setChooseNumber(selectDepartmentNum.get(zuzhi.getCorpId()) == null ? 0 : selectDepartmentNum.get(zuzhi.getCorpId()).size());
                                    }
                                }
                                memberAdapter.setMemberList(showCompanyListForZuZhi);
                            } else {
                                // Deeper crumbs refetch with the stored corp and rel types; the
                                // crumb id is the departId requested, so the reply passes the
                                // stale check.
                                getCompanyStructure(departInfo.getId(), false, false, null, userBelongCorpType, corpAndRelType, null);
                            }
                        } else {
                            if (i == 0) {
                                // For other group types the cached list of the active tab is used,
                                // with the same clearing and tally rules.
                                if (isInWaiXieZhuZhiType) {
                                    for (BaseCompanyChildStruct item : showCompanyListForWaiXieZuZhi) {
                                        item.setSelected(false);
                                        if (item instanceof CompanyUserMessage) {
                                            CompanyUserMessage zuzhi = (CompanyUserMessage) item;
                                            item.setChooseNumber(selectDepartmentNum.get(zuzhi.getCorpId()) == null ? 0 : selectDepartmentNum.get(zuzhi.getCorpId()).size());
                                        }
                                    }
                                    memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                                } else {
                                    for (BaseCompanyChildStruct item : showCompanyListForWaiXie) {
                                        item.setSelected(false);
                                        if (item instanceof CompanyUserMessage) {
                                            CompanyUserMessage zuzhi = (CompanyUserMessage) item;
                                            item.setChooseNumber(selectDepartmentNum.get(zuzhi.getCorpId()) == null ? 0 : selectDepartmentNum.get(zuzhi.getCorpId()).size());
                                        }
                                    }
                                    memberAdapter.setMemberList(showCompanyListForWaiXie);
                                }
                            } else {
                                getCompanyStructure(departInfo.getId(), false, false, null, userBelongCorpType, corpAndRelType, null);
                            }
                        }
                        if (isSearch) {
                            getParentActivity().hideKeyboard();
                            query.clearFocus();
                            isSearch = false;
                        }
                        // Redraws the strip so the new last crumb loses its arrow and its click
                        // handler.
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear icon is visible only while the box holds text.
            clearSearch.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Picks from search results. Any typed text is cleared first. A pick updates only the two
     * selection lists, with no department tally, while an unpick prunes tallies as elsewhere.
     */
    private MemberSearchResultAdapter.HandleOnclickListener onSearchMemberClickListener = new MemberSearchResultAdapter.HandleOnclickListener() {
        @Override
        public void onViewClick(EaseUserInfo userInfo, boolean isChoosed) {
            if (query.getText().toString().length() > 0) {
                query.getText().clear();
            }
            ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false, userInfo.getAccountId(), userInfo.getFullName(), userInfo.getNickName(), userInfo.getAvatar());
            if (isChoosed) {
                if (!selectMemberList.contains(userInfo.getAccountId())) {
                    selectMemberList.add(userInfo.getAccountId());
                }
                if (!choosedInfoEntityList.contains(choosedInfoEntity)) {
                    choosedInfoEntityList.add(choosedInfoEntity);
                }
            } else {
                selectMemberList.remove(userInfo.getAccountId());
                choosedInfoEntityList.remove(choosedInfoEntity);
                setDepartmentDeleteNumber();
            }
            setOkButton();
        }
    };

    /**
     * 设置搜索框焦点变化监听
     */
    private void setSearchChangeListener() {
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus swaps the title bar for the search back button and sets isSearch;
                // losing focus restores the bar but leaves isSearch unchanged.
                if (hasFocus) {
                    binding.pageTitle.getRoot().setVisibility(View.GONE);
                    binding.layoutSearchBack.setVisibility(View.VISIBLE);
                    binding.layoutSearch.setBackgroundResource(R.color.white);
                    isSearch = true;
                } else {
                    binding.pageTitle.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutSearchBack.setVisibility(View.GONE);
                    binding.layoutSearch.setBackgroundResource(R.color.common_bg_dark_3);
                }
            }
        });
    }

    /**
     * 搜索
     */
    private void memberSearch() {
        // Text changes are debounced by 500 ms and handled on the main thread. A key that is blank
        // after trimming is ignored, so clearing the box does not reset the results.
        RxTextView.textChangeEvents(query).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TextViewTextChangeEvent textChangeEvents) {
                String key = query.getText().toString().trim();
                if (!key.equals("")) {
                    requestAllCompanyMembers(key);
                }
            }
        });
    }

    private void requestAllCompanyMembers(String key) {
        List<String> searchList = new ArrayList<>();
        searchList.add(key);
        List<EaseUserInfo> easeUserInfos;
        // Searches locally stored users by full name. Groups below type 10 restrict the search to
        // canAddCorpIds; other types pass no corp list and pick the scope argument from the user's
        // insider flag.
        if (group.getGroupType() < 10) {
            easeUserInfos = DataCenter.instance().getEaseUsersInfoBySearchFullName(searchList, 0, canAddCorpIds, myAccountId, false);
        } else {
            easeUserInfos = DataCenter.instance().getEaseUsersInfoBySearchFullName(searchList, PrefManager.getUserMessage().getInsider() == 1 ? 5 : 7, null, myAccountId, false);
        }

        // No match shows the no-data view with the key inserted; the second setText, which runs
        // the text through ToSBC, is the one left on screen.
        if (easeUserInfos == null || easeUserInfos.size() == 0) {
            binding.tvNoSearchDate.setText(String.format(getResources().getString(R.string.no_search_data), key));
            setSearchResultView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            binding.tvNoSearchDate.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), key)));
        } else {
            // The adapter gets the current picks and the group's member ids so it can mark its
            // rows.
            searchMembersAdapter.setMemberList(easeUserInfos, selectMemberList, groupMemberIds);
            setSearchResultView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * 设置标题、成员列表及搜索结果相关视图的可见性
     */
    private void setSearchResultView(int titleS, int memberS, int searchResultS, int searchLayoutS, int noDataS) {
        binding.rcyTitle.setVisibility(titleS);
        binding.rcyMemberItem.setVisibility(memberS);
        binding.searchDataView.setVisibility(searchResultS);
        binding.layoutSearchView.setVisibility(searchLayoutS);
        binding.searchNoDataView.setVisibility(noDataS);
    }

    /**
     * 设置底部按钮状态
     */
    private void setOkButton() {
        // Example: 3 picks, a limit of 200 and 150 ids in groupMemberIds give "确认(3/50)" and "3人".
        // With no picks the button is unclickable and uses the lighter background for its group
        // type.
        binding.imgSanJiao.setVisibility(selectMemberList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("确认(" + selectMemberList.size() + "/" + (group.getUserLimit() - groupMemberIds.size()) + ")");
        binding.btnOk.setClickable(selectMemberList.size() > 0);
        binding.tvChoosedSize.setText(selectMemberList.size() + "人");
        if (group.getGroupType() < 10) {
            binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        } else {
            binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_color_36d18e_radius_4dp : R.drawable.shape_color_50_36d18e_radius_4dp);
        }
        setTvChooseName();
    }


    /**
     * 拼接选择名称
     */
    private void setTvChooseName() {
        // With picks, the hint showing how many can be chosen is replaced by the names joined from
        // choosedInfoEntityList.
        if (selectMemberList.size() > 0) {
            binding.tvCanChooseNum.setVisibility(View.GONE);
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList));
        } else {
            binding.tvCanChooseNum.setVisibility(View.VISIBLE);
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }

    /**
     * 添加群聊成员
     */
    private void addMemberIntoGroup() {
        GroupInterfaceParameters.AddUserInfo addUserInfo = new GroupInterfaceParameters.AddUserInfo();
        // Ids in newJoinMember are removed from the picks first; if none remain, a toast is shown
        // and no request is sent.
        List<String> list = newJoinMember;
        for (String item : list) {
            selectMemberList.remove(item);
        }
        if (selectMemberList.size() == 0) {
            ToastUtil.showToast("您选择的成员已经加入了该群");
            return;
        }
        // The request carries selectMemberList itself, and sendMessageToGroup and the result
        // intent read the same list after success.
        addUserInfo.setAccountIds(selectMemberList);
        addUserInfo.setGroupId(groupId);
        addUserInfo.setName(group.getGroupName());
        addUserInfo.setCorpId(group.getCorpId());
        addUserInfo.setOperationId(myAccountId);
        RetrofitHandler.getService(GroupManageInterface.class).addMembersToGroup(addUserInfo).subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
            @Override
            public void onSuccess(JsonObjectResult<String> s) {
                super.onSuccess(s);
                progressDialog.dismiss();
                ToastUtil.showToast("添加群成员成功");
                // The local group records are saved before the activity finishes, and the added
                // ids go back under "addMembers" with result code GROUP_ADD_MEMBER.
                sendMessageToGroup();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("addMembers", selectMemberList);
                getParentActivity().setResult(ConstantUtil.GROUP_ADD_MEMBER, intent);
                getParentActivity().finish();
            }

            @Override
            protected void onFail(Throwable e) {
                super.onFail(e);
                progressDialog.dismiss();
                // Connection and timeout failures show no toast here; any other failure asks the
                // user to retry. The picks stay, so the button can be pressed again.
                if (!(e instanceof ConnectException) && !(e instanceof SocketTimeoutException)) {
                    ToastUtil.showToast("添加群成员失败，请重试");
                }
            }
        });
    }

    /**
     * 本地保存新加入的群成员，并更新群成员数
     */
    private void sendMessageToGroup() {
        List<GroupAccount> accountIdList = new ArrayList<>();
        // One record per added id, keyed by group id plus account id; for example, group "g1" and
        // account "a9" give the key "g1a9".
        for (String accountId : selectMemberList) {
            accountIdList.add(new GroupAccount(null, groupId, group.getCorpId(), 3, accountId, groupId + accountId, 0, 0L));
        }
        DataCenter.instance().saveGroupAccount(accountIdList, false, groupId);
        // The group record is reloaded and its member count raised by the number added; if no
        // record is found, the count is left alone.
        GroupInfo info = DataCenter.instance().getGroupInfo(myAccountId, groupId);
        if (info != null) {
            info.setGroupMemberCount(info.getGroupMemberCount() + selectMemberList.size());
            DataCenter.instance().saveGroupInfo(info);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog, drops the pending delayed load and unregisters from the EventBus,
        // all before the superclass call.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 群解散监听
     *
     * @param groupDismiss
     */
    public void onEventMainThread(Event.GroupDismiss groupDismiss) {
        // Finishes the host activity when the dismissed group is the one being edited; events for
        // other groups are ignored.
        if (groupId.equals(groupDismiss.groupId)) {
            getActivity().finish();
        }
    }

}
