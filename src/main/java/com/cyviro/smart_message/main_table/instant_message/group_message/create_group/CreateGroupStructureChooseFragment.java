/*
 * Lets the user pick members for a new chat group, either by browsing company and department
 * structures or by searching names locally, and then either opens a private chat or creates the
 * group on the server. After the view is inflated, a delayed task builds the root company list:
 * type 0 builds it locally from the group option's corp list, and other types fetch two tab lists
 * from the server. Opening a company or department fetches its page and appends a breadcrumb to
 * titleList; tapping an earlier breadcrumb truncates the path and reloads that level. Selections
 * live in selectMemberList and choosedInfoEntityList, while selectDepartmentNum and
 * childrenToParentId carry per-department selected counts up the browsed tree. The confirm button
 * reads selectMemberList to choose between a private chat and createGroup, whose success path
 * saves the group to DataCenter and finishes the activity.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group;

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
import cache.bean.UserMessage;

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
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.ZuZhiAndWaiXieForGroup;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.DirectoryGroupInterface;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.TipMessageUtils;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.im.base.RongIM;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean.ZuZhiGroupCanAddCorpBean;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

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
import util.LogUtil;
import util.StringUtils;
import util.toast.ToastUtil;

/**
 * Hosted by an activity reached through getParentActivity(); all selection state lives in fields,
 * so it survives while the fragment instance and its binding do.
 */
public class CreateGroupStructureChooseFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CreateGroupStructureChooseFragment";

    /**
     * Argument key for the RongIMGroupOption that supplies the group type, the allowed corp list
     * and the fields posted when the group is created.
     */
    public static final String GROUP_OPTION = "groupOption";
    /**
     * Argument key for the account ids that start out selected; the list read from it becomes
     * selectMemberList.
     */
    public static final String SELECT_MEMBER_LIST = "selectMemberList";

    /**
     * Argument key read with a default of true, so a caller that omits it gets the
     * enter-conversation behaviour.
     */
    public static String IN_GROUP_CONVERSATION_WHEN_CREATED ="inGroupConversationWhenCreated";
    //true:创建群成功后，进入该群；false：创建后不进入群聊天界面

    private FragmentAddUserBinding binding = null;
    /**
     * Shows company headers, companies, departments and members, and reports every tap through
     * onItemClickListener.
     */
    private GroupMemberStructureAdapter memberAdapter = null;//未过滤
    /**
     * Lists DataCenter matches for the search text; its row taps go to
     * onSearchMemberClickListener.
     */
    private MemberSearchResultAdapter searchMembersAdapter=null;//搜索结果
    /**
     * Breadcrumb path shown in rcyTitle. Index 0 is the root entry with id -1 and each drill-down
     * appends one entry, so a size of 1 means the root company list is showing, which the
     * search-back handler tests.
     */
    private List<CompanyDepartInfo> titleList = new ArrayList<>();
    private TitleContentAdapter titleContentAdapter= null;
    private StructureChooseNameAdapter chooseNameAdapter=null;
    /**
     * Ids of departments whose select-all radio is ticked; a rebuilt department page reads it to
     * restore each sub-department's checked state.
     */
    private Set<String> departIds = new HashSet<>();
    /**
     * Current user's profile, read once when the fragment is constructed; its id is skipped by
     * select-all and shown pre-selected on department pages.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    /**
     * True from the moment the search box gains focus; click handlers reset it after hiding the
     * keyboard, and the summary dialog's remove callback uses it to also untick search rows.
     */
    private boolean isSearch = false;
    /**
     * Selected account ids, kept free of duplicates by contains checks before each add; it drives
     * the button count, the private-chat versus group choice and the member list sent to the
     * server.
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();
    /**
     * Display records for the selection, kept in step with selectMemberList; every add or remove
     * builds a fresh ChoosedInfoEntity, so matching depends on that class's equality.
     */
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();

    /**
     * Maps a department or company id to the set of selected account ids beneath it, counted at
     * every known ancestor level; a set counts one account once however often it is added.
     * Example: selecting account A in department D whose recorded parent is P stores A under D and
     * under P, so both show 1.
     */
    private Map<String, Set<String>> selectDepartmentNum= new HashMap<>();
    /**
     * Child department id to the id its parent page was fetched with; filled only when a
     * department page is displayed, so counts propagate only as far up as the user has browsed.
     */
    private Map<String, String> childrenToParentId = new HashMap<>();

    /**
     * Read from the arguments; type 0 takes the local single-list path, any other type takes the
     * server-fetched two-tab path.
     */
    private RongIMGroupOption groupOption = null;
    /**
     * Dismissed in onDestroyView when it is showing.
     */
    private CustomDialog dialog = null;
    /**
     * Shown while the group is being created; dismissed on failure or after the group has been
     * saved locally.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog = null;
    /**
     * Posts the delayed first load; onDestroyView removes its callbacks so the load does not run
     * after the view is gone.
     */
    private Handler mHandler = null;
    /**
     * Company id sent with every structure request; set when a company row is opened or ticked and
     * kept while drilling into that company's departments.
     */
    private String chooseCompanyId;
    /**
     * Built only for type 0: each non-empty group is a CompanyParentTableBean header followed by
     * its companies.
     */
    private List<BaseCompanyChildStruct> showCompanyListForZuZhi = new ArrayList<>();//组织架构中展现的企业list（入职
    // 企业+组织企业）
    private List<BaseCompanyChildStruct> showCompanyListForWaiXieZuZhi = new ArrayList<>();//外协组织架构中展现的企业
    // list（入职企业+组织企业）
    private List<BaseCompanyChildStruct> showCompanyListForWaiXie = new ArrayList<>();// 外协（联系人）中展现的企业list

    /**
     * Captured when a company is opened or ticked, and reused when a breadcrumb jumps back to a
     * department level of that company.
     */
    private String userBelongCorpType = null; //标识 显示出来的 公司 的 corpType
    private String corpAndRelType = null;  //标识 显示出来的 公司 的 corpAndRelType

    /**
     * Chooses between starting a conversation and returning the target through an activity result,
     * both for a single pick and for a new group.
     */
    private boolean isInGroupConversationWhenCreated;
    /**
     * True shows showCompanyListForWaiXieZuZhi at the root and false shows
     * showCompanyListForWaiXie; only consulted when the group type is not 0.
     */
    private boolean isInWaiXieZhuZhiType;//用来判断当前为 组织还是外协

    /**
     * Inflates and wires the view only on the first call; later calls return the cached binding
     * without re-reading arguments, so an earlier selection is not reset.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding =  DataBindingUtil.inflate(inflater,R.layout.fragment_add_user,container,false);
            // Arguments must be set before the view is created; all three values are read here
            // once.
            selectMemberList=getArguments().getStringArrayList(SELECT_MEMBER_LIST);
            groupOption=(RongIMGroupOption)getArguments().getSerializable(GROUP_OPTION);

            isInGroupConversationWhenCreated = getArguments().getBoolean(IN_GROUP_CONVERSATION_WHEN_CREATED,true);
            myInitView();
        }
        return binding;
    }

    /**
     * Replaces the selection's display list; it should match the ids passed under
     * SELECT_MEMBER_LIST so the summary text and the count agree.
     */
    public void setChoosedInfoEntityList(ArrayList<ChoosedInfoEntity> choosedInfoEntityList) {
        this.choosedInfoEntityList = choosedInfoEntityList;
    }

    /**
     * Binds the search widgets, the three recycler views and the click listeners, then defers the
     * button refresh and the first data load by 300 ms through mHandler.
     */
    private  void myInitView(){
        binding.pageTitle.tvTitleName.setText(getResources().getString(R.string.launch_group));
        searchButtonView= (LinearLayout) binding.pageSearch.findViewById(R.id.layout_button);
        searchView= (LinearLayout) binding.pageSearch.findViewById(R.id.layout_search);
        query = (EditText) binding.pageSearch.findViewById(R.id.query);
        clearSearch = (ImageView) binding.pageSearch.findViewById(R.id.search_clear);
        // textWatcher only toggles the clear icon; memberSearch attaches a separate debounced
        // stream that runs the search.
        query.addTextChangedListener(textWatcher);
        setSearchChangeListener();
        memberSearch();
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the search button for the edit box and opens the keyboard; requesting
                // focus also fires the focus listener, which hides the title bar and sets
                // isSearch.
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });

        // Structure list is vertical and its taps go to onItemClickListener, which fetches pages
        // and updates the selection.
        memberAdapter = new GroupMemberStructureAdapter(getContext(), false, false);
        memberAdapter.setItemClickListener(onItemClickListener);
        LinearLayoutManager structureLayoutManager = new LinearLayoutManager(getContext());
        structureLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcyMemberItem.setLayoutManager(structureLayoutManager);
        binding.rcyMemberItem.setAdapter(memberAdapter);
        // Breadcrumb row uses a horizontal layout so a deep path scrolls sideways.
        titleContentAdapter=new TitleContentAdapter();
        LinearLayoutManager titleContentAdapterLinearLayoutManager = new LinearLayoutManager(getContext());
        titleContentAdapterLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rcyTitle.setLayoutManager(titleContentAdapterLinearLayoutManager);
        binding.rcyTitle.setAdapter(titleContentAdapter);

        searchMembersAdapter = new MemberSearchResultAdapter(getContext(), false, false);
        searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);
        LinearLayoutManager searchMembersLayoutManager = new LinearLayoutManager(getContext());
        searchMembersLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcSearchList.setLayoutManager(searchMembersLayoutManager);
        binding.rcSearchList.setAdapter(searchMembersAdapter);
        // Any scroll state change over the results hides the keyboard and, when the box is empty
        // and open, collapses it back to the search button.
        binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an empty, expanded box collapses, so typed text stays visible while
                // scrolling results.
                if (query.getText().toString().length() == 0
                        && searchView.getVisibility() == View.VISIBLE) {
                    if (searchView != null) {
                        searchView.setVisibility(View.GONE);
                    }
                    if (searchButtonView != null) {
                        searchButtonView.setVisibility(View.VISIBLE);
                    }
                }
                getParentActivity().hideKeyboard();
            }
        });
        binding.pageTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutSearchBack.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.layoutZuZhiWaiXie.btnZuZhi.setOnClickListener(this);
        binding.layoutZuZhiWaiXie.btnWaiXie.setOnClickListener(this);
        binding.tvChooseName.setOnClickListener(this);
        binding.layoutChooseUnit.setOnClickListener(this);

        // setOkButton and the first load run 300 ms after setup on the handler's thread;
        // onDestroyView removes this callback if the view is destroyed first.
        mHandler=new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOkButton();
                requestCompanyMessage();
            }
        }, 300);
    }

    /**
     * Builds the root company list. Type 0 matches groupOption's corp list against the user's own
     * memberships with no network call; other types show the tab pair and fetch both tab lists
     * from the server. Each non-empty group is a header bean with a count followed by its
     * companies, e.g. two matching joined companies give a header reading (2家) and then both
     * companies.
     */
    private void requestCompanyMessage() {
        if (groupOption.getType()==0){
            // 组织内部群的组织架构的显示逻辑 1.入职企业 2.组织企业
            List<ZuZhiGroupCanAddCorpBean> entrustCorp = groupOption.getCorpIdList();
            // Root breadcrumb with id -1, added before the list so the path holds exactly one
            // entry at the root.
            titleList.add(new CompanyDepartInfo("通讯录", "-1"));
            showCompanyListForZuZhi=new ArrayList<>();
            List<CompanyUserMessage> entryCorp = new ArrayList<>();
            List<CompanyUserMessage> zhiZhuCorp = new ArrayList<>();
            // Nested scan matches each allowed corp id against every membership of the user. A
            // membership whose relation code is 0 goes to the first group, otherwise one whose
            // form is 0 goes to the second, and any other is dropped; a corp id listed twice in
            // the option is added twice.
            for (ZuZhiGroupCanAddCorpBean zuZhiGroupCorpBean: entrustCorp){
                for (CompanyUserMessage companyUserMessage : userMessage.getCorpUsers()) {
                    if (zuZhiGroupCorpBean.getCorpId().equals(companyUserMessage.getCorpId())){
                        if (companyUserMessage.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 0){ // 入职
                            entryCorp.add(companyUserMessage);
                        }else if (companyUserMessage.getForm()==0){//组织
                            zhiZhuCorp.add(companyUserMessage);
                        }
                    }
                }
            }
            // Headers are added only for non-empty groups, so an empty corp list leaves a root
            // with no rows and only the breadcrumb.
            if (entryCorp.size()>0){
                CompanyParentTableBean bean = new CompanyParentTableBean();
                bean.setCorpBelongParent("入职企业");
                bean.setChildScale("（" + entryCorp.size() + "家）");
                showCompanyListForZuZhi.add(bean);
                showCompanyListForZuZhi.addAll(entryCorp);
            }
            if (zhiZhuCorp.size()>0){
                CompanyParentTableBean bean = new CompanyParentTableBean();
                bean.setCorpBelongParent("组织企业");
                bean.setChildScale("（"+zhiZhuCorp.size()+"家）");
                showCompanyListForZuZhi.add(bean);
                showCompanyListForZuZhi.addAll(zhiZhuCorp);
            }
            memberAdapter.setMemberList(showCompanyListForZuZhi);
            titleContentAdapter.setData(titleList);
        }else {
            // 组织和外协都显示
            binding.layoutZuZhiWaiXie.getRoot().setVisibility(View.VISIBLE);
            isInWaiXieZhuZhiType = true;
            binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(true);
            // Both tab lists stay empty until this request succeeds; the root breadcrumb is added
            // only in onSuccess.
            RetrofitHandler.getService(DirectoryGroupInterface.class).getContractWhenCreateGroup(1)
                    .subscribe(new ProgressSubscriber<JsonObjectResult<ZuZhiAndWaiXieForGroup>>(getContext(), false) {
                        @Override
                        public void onSuccess(JsonObjectResult<ZuZhiAndWaiXieForGroup> result) {
                            super.onSuccess(result);
                            ZuZhiAndWaiXieForGroup zuZhiAndWaiXieForGroup = result.getData();

                            // A null payload skips all grouping but still reaches the end of
                            // onSuccess, so the breadcrumb is added and the first tab shows an
                            // empty list.
                            if (zuZhiAndWaiXieForGroup != null) {
                                if (zuZhiAndWaiXieForGroup.getMyJoinCorp() != null && zuZhiAndWaiXieForGroup.getMyJoinCorp().size() > 0) {
                                    CompanyParentTableBean bean = new CompanyParentTableBean();
                                    bean.setCorpBelongParent("入职企业");
                                    bean.setChildScale("（" + zuZhiAndWaiXieForGroup.getMyJoinCorp().size() + "家）");
                                    showCompanyListForWaiXieZuZhi.add(bean);
                                    showCompanyListForWaiXieZuZhi.addAll(zuZhiAndWaiXieForGroup.getMyJoinCorp());
                                }
                                // Upper and lower related corps share one header whose count is
                                // their sum, with missing lists counted as 0. Example: 2 upper and
                                // 1 lower give (3家), followed by the 2 upper and then the 1 lower.
                                if ((zuZhiAndWaiXieForGroup.getMyUpCorp() != null && zuZhiAndWaiXieForGroup.getMyUpCorp().size() > 0)
                                        || (zuZhiAndWaiXieForGroup.getMyDownCorp() != null && zuZhiAndWaiXieForGroup.getMyDownCorp().size() > 0)) {
                                    CompanyParentTableBean bean = new CompanyParentTableBean();
                                    bean.setCorpBelongParent("组织企业");
                                    int upCount = zuZhiAndWaiXieForGroup.getMyUpCorp() == null ? 0 : zuZhiAndWaiXieForGroup.getMyUpCorp().size();
                                    int downCount = zuZhiAndWaiXieForGroup.getMyDownCorp() == null ? 0 : zuZhiAndWaiXieForGroup.getMyDownCorp().size();
                                    bean.setChildScale("（" + (upCount + downCount) + "家）");
                                    showCompanyListForWaiXieZuZhi.add(bean);
                                    if (zuZhiAndWaiXieForGroup.getMyUpCorp() != null && zuZhiAndWaiXieForGroup.getMyUpCorp().size() > 0) {
                                        showCompanyListForWaiXieZuZhi.addAll(zuZhiAndWaiXieForGroup.getMyUpCorp());
                                    }
                                    if (zuZhiAndWaiXieForGroup.getMyDownCorp() != null && zuZhiAndWaiXieForGroup.getMyDownCorp().size() > 0) {
                                        showCompanyListForWaiXieZuZhi.addAll(zuZhiAndWaiXieForGroup.getMyDownCorp());
                                    }
                                }


                                // From here each group goes to the second tab's list, and every
                                // company in a group is tagged with that group's corp belong type
                                // number before being added.
                                if (zuZhiAndWaiXieForGroup.getMyOtherCorp() != null && zuZhiAndWaiXieForGroup.getMyOtherCorp().size() > 0) {
                                    CompanyParentTableBean bean = new CompanyParentTableBean();
                                    bean.setCorpBelongParent("我加入的-互联企业");
                                    bean.setChildScale("（" + zuZhiAndWaiXieForGroup.getMyOtherCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(bean);
                                    for (DirectoryResponse directoryResponse : zuZhiAndWaiXieForGroup.getMyOtherCorp()) {
                                        directoryResponse.setCorpBelongType(1);
                                        showCompanyListForWaiXie.add(directoryResponse);
                                    }

                                }
                                if (zuZhiAndWaiXieForGroup.getMyOutsorceCorp() != null && zuZhiAndWaiXieForGroup.getMyOutsorceCorp().size() > 0) {
                                    CompanyParentTableBean bean = new CompanyParentTableBean();
                                    bean.setCorpBelongParent("我加入的-服务企业");
                                    bean.setChildScale("（" + zuZhiAndWaiXieForGroup.getMyOutsorceCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(bean);
                                    for (DirectoryResponse directoryResponse : zuZhiAndWaiXieForGroup.getMyOutsorceCorp()) {
                                        directoryResponse.setCorpBelongType(4);
                                        showCompanyListForWaiXie.add(directoryResponse);
                                    }

                                }
                                if (zuZhiAndWaiXieForGroup.getPlatformCorp() != null && zuZhiAndWaiXieForGroup.getPlatformCorp().size() > 0) {
                                    CompanyParentTableBean bean = new CompanyParentTableBean();
                                    bean.setCorpBelongParent("平台");
                                    bean.setChildScale("（" + zuZhiAndWaiXieForGroup.getPlatformCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(bean);
                                    for (DirectoryResponse directoryResponse : zuZhiAndWaiXieForGroup.getPlatformCorp()) {
                                        directoryResponse.setCorpBelongType(2);
                                        showCompanyListForWaiXie.add(directoryResponse);
                                    }

                                }
                                if (zuZhiAndWaiXieForGroup.getOtherOutsorceCorp() != null && zuZhiAndWaiXieForGroup.getOtherOutsorceCorp().size() > 0) {
                                    CompanyParentTableBean bean = new CompanyParentTableBean();
                                    bean.setCorpBelongParent("公司服务人员");
                                    bean.setChildScale("（" + zuZhiAndWaiXieForGroup.getOtherOutsorceCorp().size() + "家）");
                                    showCompanyListForWaiXie.add(bean);
                                    for (DirectoryResponse directoryResponse : zuZhiAndWaiXieForGroup.getOtherOutsorceCorp()) {
                                        directoryResponse.setCorpBelongType(3);
                                        showCompanyListForWaiXie.add(directoryResponse);
                                    }
                                }
                            }
                            // Root breadcrumb is added after both lists are built, and the first
                            // tab's list is shown because isInWaiXieZhuZhiType was set true above.
                            titleList.add(new CompanyDepartInfo("通讯录", "-1"));
                            memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                            titleContentAdapter.setData(titleList);

                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                        }
                    });



        }
    }


    /**
     * Only shows or hides the clear icon by text length; searching itself happens in the debounced
     * stream from memberSearch.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length()>0){
                clearSearch.setVisibility(View.VISIBLE);
            }else {
                clearSearch.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Dispatches confirm, back, search-back, tab and selection-summary clicks by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Choosing exactly one other person opens a private chat instead of creating a
                // group. If that person is not in DataCenter, nothing happens. Result NEW_CHAT is
                // set when the chat opens; NEW_GROUP carries the target's extras when the caller
                // asked not to enter it.
                if (selectMemberList.size()==1){
                    // Exactly one selected id means a two-person chat rather than a group.
                    LogUtil.e(TAG,"建群时2个人直接进入聊天");
                    EaseUserInfo userInfoByAccountId = DataCenter.instance().getUserInfoByAccountId(selectMemberList.get(0));
                    if (userInfoByAccountId == null) {
                        return;
                    }
                    if (isInGroupConversationWhenCreated){
                        // Last argument is 0 for organization users and 1 otherwise.
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE,
                                userInfoByAccountId.getAccountId(), userInfoByAccountId.getFullName(),
                                userInfoByAccountId.isZuZhiUser() ? 0 : 1);
                        getParentActivity().setResult(ConstantUtil.NEW_CHAT);

                    }else {
                        //不进入聊天界面
                        Intent intent = new Intent();
                        intent.putExtra("targetId",userInfoByAccountId.getAccountId());
                        intent.putExtra("targetName",userInfoByAccountId.getFullName());
                        intent.putExtra("lastTwoLaterName",userInfoByAccountId.getNickName());
                        intent.putExtra("avatar",userInfoByAccountId.getAvatar());
                        intent.putExtra("isGroup",false);
                        getParentActivity().setResult(ConstantUtil.NEW_GROUP,intent);
                    }

                    // Both single-pick branches finish the activity after setting their result.
                    getParentActivity().finish();
                }else if (selectMemberList.size()==0){
                    ToastUtil.showToast("请选择群成员");
                    return;
                }else {
                    // Two or more selected: blocks repeat taps and shows a non-cancelable progress
                    // dialog; createGroup's failure callback dismisses it and makes the button
                    // clickable again.
                    binding.btnOk.setClickable(false);
                    progressDialog= new ProgressSubscriber.CustomProgressDialog(getContext());
                    progressDialog.setMessage("正在创建群…");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    createGroup();
                }
                break;
            case R.id.layout_btn_back://普通标题栏返回
                onBackPressed();
                break;
            case R.id.layout_search_back://添加顶部搜索框返回
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
                query.getText().clear();
                searchButtonView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                // Arguments apply by position: shows the breadcrumb row and structure list, hides
                // the results, the search header area and the no-data view.
                setSearchResultView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                //退出搜索时需要进行返回上一级结构，或者是列表原样
                if (groupOption.getType()==0){
                    // At the root (one breadcrumb entry) the cached list for the current mode is
                    // redisplayed with every row unselected; deeper down, flashStructureView
                    // re-marks the loaded department page from selectMemberList.
                    if (showCompanyListForZuZhi.size()>0&&titleList.size()==1){
                        for (BaseCompanyChildStruct baseCompanyChildStruct:showCompanyListForZuZhi){
                            baseCompanyChildStruct.setSelected(false);
                        }
                        memberAdapter.setMemberList(showCompanyListForZuZhi);
                    }else {
                        flashStructureView();
                    }
                }else {
                    if (isInWaiXieZhuZhiType){
                        if (showCompanyListForWaiXieZuZhi.size()>0&&titleList.size()==1){
                            for (BaseCompanyChildStruct baseCompanyChildStruct:showCompanyListForWaiXieZuZhi){
                                baseCompanyChildStruct.setSelected(false);
                            }
                            memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                        }else {
                            flashStructureView();
                        }
                    }else {
                        if (showCompanyListForWaiXie.size()>0&&titleList.size()==1){
                            for (BaseCompanyChildStruct baseCompanyChildStruct:showCompanyListForWaiXie){
                                baseCompanyChildStruct.setSelected(false);
                            }
                            memberAdapter.setMemberList(showCompanyListForWaiXie);
                        }else {
                            flashStructureView();
                        }
                    }
                }

                break;

            // Ignored when the tab is already selected; otherwise resets the path to the root and
            // shows the first list, dropping any drill-down made under the other tab.
            case R.id.btn_zu_zhi:
                if (binding.layoutZuZhiWaiXie.btnZuZhi.isSelected()){
                    return;
                }else {
                    isInWaiXieZhuZhiType = true;
                    binding.layoutZuZhiWaiXie.btnWaiXie.setSelected(false);
                    binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(true);
                    titleList.clear();
                    titleList.add(new CompanyDepartInfo("通讯录", "-1"));
                    memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                    titleContentAdapter.setData(titleList);
                }
                break;
            case R.id.btn_wai_xie:
                if (binding.layoutZuZhiWaiXie.btnWaiXie.isSelected()){
                    return;
                }else {
                    // Same reset as the first tab, but shows showCompanyListForWaiXie and sets
                    // isInWaiXieZhuZhiType false.
                    titleList.clear();
                    isInWaiXieZhuZhiType = false;
                    binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(false);
                    binding.layoutZuZhiWaiXie.btnWaiXie.setSelected(true);
                    titleList.add(new CompanyDepartInfo("通讯录", "-1"));
                    memberAdapter.setMemberList(showCompanyListForWaiXie);
                    titleContentAdapter.setData(titleList);
                }
                break;
            case R.id.tv_choose_name:
            case R.id.layout_choose_unit:
                // Opens the selection summary dialog only when something is chosen; removals made
                // there untick rows in the structure list, and in the search list while searching,
                // then refresh the button.
                if (selectMemberList.size()>0){
                    ChoosedUsersOrGroupsUtil choosedUsersOrGroupsUtil = new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> accountidList) {
                            if (accountidList.size() > 0) {
                                for (String id : accountidList) {
                                    memberAdapter.setItemUnChoosed(id);
                                    if (isSearch) {
                                        searchMembersAdapter.setItemUnChoosed(id);
                                    }
                                }
                                setOkButton();
                            }
                        }

                        @Override
                        public void removeGroupId(ArrayList<String> groupIdList) {
                        }
                    });
                    choosedUsersOrGroupsUtil.showDialog(getContext());
                }
                break;
        }
    }

    /**
     * Re-marks the loaded department page: department rows are unchecked, member rows are checked
     * when they are the current user or in selectMemberList. Every row that is not a
     * CompanyDepartMessage is cast to InterContactMemberMessage, so itemList must hold only those
     * two kinds, which is how getCompanyStructure fills it.
     */
    private void flashStructureView() {
        for (BaseCompanyChildStruct baseCompanyChildStruct:itemList){
            if (baseCompanyChildStruct instanceof CompanyDepartMessage){
                baseCompanyChildStruct.setSelected(false);
                continue;
            }
            InterContactMemberMessage companyUserMessage = (InterContactMemberMessage) baseCompanyChildStruct;
            companyUserMessage.setSelected(companyUserMessage.getAccountId().equals(userMessage.getId())||selectMemberList.contains(companyUserMessage.getAccountId()));
        }
        memberAdapter.setMemberList(itemList);
    }


    /**
     * Rows of the department page shown last: members first, then sub-departments. Cleared on each
     * drill-down and breadcrumb jump, and refilled when the structure response arrives.
     */
    private List<BaseCompanyChildStruct> itemList = new ArrayList<>();

    /**
     * Receives taps from memberAdapter: opening a company or department, ticking its select-all
     * radio, or ticking a single member.
     */
    private GroupMemberStructureAdapter.HandleOnclickListener onItemClickListener  = new GroupMemberStructureAdapter.HandleOnclickListener() {
        @Override
        public  void onNextClick(boolean isParent,CompanyDepartInfo departMessage, String parentId
                ,String currentCompanyCorpType,String currentCompanyCorpAndRelType,String companyCorpId) {
            // Cleared before the request so the response appends to an empty list.
            itemList.clear();
            if (isParent){
                userBelongCorpType  = currentCompanyCorpType;
                corpAndRelType = currentCompanyCorpAndRelType;

                titleList.add(new CompanyDepartInfo(departMessage.getName(), parentId));
                chooseCompanyId = departMessage.getId();
                getCompanyStructure(parentId, false, false, null,currentCompanyCorpType,corpAndRelType,companyCorpId);
            }else {
                titleList.add(departMessage);
                getCompanyStructure(departMessage.getId(), false, false, null,currentCompanyCorpType,corpAndRelType,companyCorpId);
            }

            titleContentAdapter.setData(titleList);
            binding.rcyTitle.scrollToPosition(titleList.size()-1);
            // clearFocus fires the focus listener, which restores the title bar; isSearch is reset
            // here directly because the listener does not reset it.
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }

        @Override
        public void onRadioClick(String id, boolean isCheck, boolean isParent, String parentId,String currentCompanyCorpType,
                                 String currentCompanyCorpAndRelType,String companyCorpId){
            if (isParent) {
                userBelongCorpType  = currentCompanyCorpType;
                corpAndRelType = currentCompanyCorpAndRelType;
                chooseCompanyId = id;
                getCompanyStructure(parentId, true, isCheck,id,currentCompanyCorpType, corpAndRelType,companyCorpId);
            }else {
                // departIds keeps the department's tick so its row stays checked when the parent
                // page is rebuilt.
                if (isCheck){
                    departIds.add(id);
                }else {
                    departIds.remove(id);
                }
                getCompanyStructure(id, true, isCheck,id,currentCompanyCorpType, corpAndRelType, companyCorpId);
            }
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }

        }

        @Override
        public void onViewClick(InterContactMemberMessage itemData, boolean isCheck) {
            // A fresh entity is built for both paths, so contains and remove rely on
            // ChoosedInfoEntity's equals.
            ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false,itemData.getAccountId(),itemData.getName(),itemData.getNickName(),itemData.getAvatar());
            if (isCheck) {
                if (!selectMemberList.contains(itemData.getAccountId())) {
                    selectMemberList.add(itemData.getAccountId());
                }
                if (!choosedInfoEntityList.contains(choosedInfoEntity)){
                    choosedInfoEntityList.add(choosedInfoEntity);
                }
                setDepartChooseNumber(itemData.getParentDepartId(),itemData.getAccountId());
            } else {
                selectMemberList.remove(itemData.getAccountId());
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
     * Fetches a department's members and sub-departments for chooseCompanyId. With isNameStatus
     * true it ticks or unticks every member except the current user and then requests each
     * sub-department with the same flags, counting members under isAllChange; otherwise it appends
     * members then sub-departments to itemList and shows them. Each response arrives on its own,
     * so nested requests finish in no fixed order.
     */
    private void getCompanyStructure(String departId, final boolean isNameStatus,final boolean isCheckAllMember, final String isAllChange,String currentCompanyCorpType,
                                     String currentCompanyCorpAndRelType,String companyCorpId) {
        RetrofitHandler.getService(CompanyInterface.class)
                .getOrganization(chooseCompanyId, 1, 1000, departId,currentCompanyCorpType,currentCompanyCorpAndRelType ,companyCorpId)
                .subscribe(new ProgressSubscriber<JsonObjectResult<CompanyStructure>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<CompanyStructure> result) {
                        super.onSuccess(result);
                        // isNameStatus 为 true 时递归选中或取消部门下的全部成员，否则展示该部门的成员和子部门
                        CompanyStructure data = result.getData();
                        if (isNameStatus){
                            // A department with no users skips the member step and the button
                            // refresh, but its sub-departments are still visited below.
                            if (data.getUsers() != null && data.getUsers().getList().size() > 0) {
                                for (InterContactMemberMessage member : data.getUsers().getList() ) {
                                    if (isCheckAllMember) {
                                        // The current user is skipped by select-all.
                                        if (!member.getAccountId().equals(userMessage.getId())){
                                            if (!selectMemberList.contains(member.getAccountId())) {
                                                selectMemberList.add(member.getAccountId());
                                            }
                                            ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false,member.getAccountId(),member.getName(),member.getNickName(),member.getAvatar());
                                            if (!choosedInfoEntityList.contains(choosedInfoEntity)){
                                                choosedInfoEntityList.add(choosedInfoEntity);
                                            }
                                            // Members are counted under isAllChange, the id whose
                                            // radio was ticked, and under the fetched department's
                                            // recorded ancestors. Example: ticking D whose child C
                                            // has a recorded parent D adds C's members to D's set
                                            // directly and again through C's link to D and upward;
                                            // the set absorbs the repeat.
                                            if (selectDepartmentNum.keySet().contains(isAllChange)){
                                                selectDepartmentNum.get(isAllChange).add(member.getAccountId());
                                            }else {
                                                Set<String> idList = new HashSet<>();
                                                idList.add(member.getAccountId());
                                                selectDepartmentNum.put(isAllChange,idList);
                                            }
                                            setHigherLevelChooseNumber(departId,member.getAccountId());
                                        }
                                    } else {
                                        // Untick removes the member from both selection lists and
                                        // prunes every department's count set.
                                        selectMemberList.remove(member.getAccountId());
                                        ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false,member.getAccountId(),member.getName(),member.getNickName(),member.getAvatar());
                                        choosedInfoEntityList.remove(choosedInfoEntity);
                                        setDepartmentDeleteNumber();
                                    }
                                    member.setSelected(selectMemberList.contains(member.getAccountId()));
                                }
                                setOkButton();
                            }
                            // Sub-departments are requested with a null company corp id.
                            if (data.getDepts() != null && data.getDepts().getList().size() > 0) {
                                for (CompanyDepartMessage companyDepartInfo:data.getDepts().getList()) {
                                    getCompanyStructure(companyDepartInfo.getId(),true,isCheckAllMember,isAllChange,
                                            currentCompanyCorpType,currentCompanyCorpAndRelType,null);
                                }
                            }
                        }else {
                            if (data.getUsers() != null && data.getUsers().getList().size() > 0) {
                                for (int i = 0; i < data.getUsers().getList().size(); i++) {
                                    // The current user's row is marked in-group and selected
                                    // whatever selectMemberList holds.
                                    if (data.getUsers().getList().get(i).getAccountId().equals(userMessage.getId())){
                                        data.getUsers().getList().get(i).setInGroup(true);
                                        data.getUsers().getList().get(i).setSelected(true);
                                    }else {
                                        data.getUsers().getList().get(i).setSelected(selectMemberList.contains(data.getUsers().getList().get(i).getAccountId()));
                                    }

                                    // parentDepartId lets onViewClick count a ticked member under
                                    // this department.
                                    data.getUsers().getList().get(i).setParentDepartId(departId);
                                    // The last member is flagged only when sub-departments follow
                                    // it.
                                    if (i == data.getUsers().getList().size() - 1 && data.getDepts() != null
                                            && data.getDepts().getList() != null && data.getDepts().getList().size() > 0) {
                                        data.getUsers().getList().get(i).setLastUser(true);
                                    }
                                    itemList.add(data.getUsers().getList().get(i));
                                }
                            }
                            if (data.getDepts() != null && data.getDepts().getList().size() > 0) {
                                for (int i = 0; i < data.getDepts().getList().size(); i++) {
                                    // Records each sub-department's parent so later counts can
                                    // propagate upward from it.
                                    childrenToParentId.put(data.getDepts().getList().
                                            get(i).getId(),departId);
                                    data.getDepts().getList().get(i).setSelected(departIds.contains(
                                            data.getDepts().getList().get(i).getId()));
                                    // Only the first sub-department is flagged as first.
                                    if (i == 0) {
                                        data.getDepts().getList().get(i).setFirstDepart(true);
                                    }
                                    // Choose number is the size of that department's selected set,
                                    // or 0 when none is recorded. Example: two selected members
                                    // counted under sub-department S show 2.
                                    data.getDepts().getList().get(i).setChooseNumber(selectDepartmentNum.get(
                                            data.getDepts().getList().get(i).getId())==null?0:selectDepartmentNum.get(
                                            data.getDepts().getList().get(i).getId()).
                                            size());
                                    itemList.add(data.getDepts().getList().get(i));
                                }
                            }
                            memberAdapter.setMemberList(itemList);
                        }
                    }
                });
    }


    /**
     * Adds accountId to depId's set, creating the set on first use, then repeats for the recorded
     * parent. Example: with C→D and D→P recorded, selecting in C adds the id to C, D and P.
     */
    private void setDepartChooseNumber(String depId,String accountId) {
        if (selectDepartmentNum.keySet().contains(depId)){
            selectDepartmentNum.get(depId).add(accountId);
        }else {
            Set<String> idList = new HashSet<>();
            idList.add(accountId);
            selectDepartmentNum.put(depId,idList);
        }
        setHigherLevelChooseNumber(depId,accountId);

    }

    /**
     * Walks one level up; the chain ends at an id that was never recorded as a child, such as a
     * page fetched from the root.
     */
    private void setHigherLevelChooseNumber(String departId, String accountId) {
        if (childrenToParentId.get(departId)!=null){
            setDepartChooseNumber(childrenToParentId.get(departId),accountId);
        }
    }

    //删除的时候，从各部门记录的已选成员中移除不再被选中的成员
    private void setDepartmentDeleteNumber() {
        // Deletion goes through the set's iterator, the allowed way to remove during iteration;
        // empty sets are skipped and stay in the map, so their count shows 0.
        for (String key:selectDepartmentNum.keySet()){
            if (selectDepartmentNum.get(key).size()==0){
                continue;
            }
            Iterator<String> accountIds = selectDepartmentNum.get(key).iterator();
            while (accountIds.hasNext()){
                if (!selectMemberList.contains(accountIds.next())) {
                    accountIds.remove();
                }
            }
        }
    }


    /**
     * Renders the breadcrumb; the last entry is the current level, drawn in hint_text_color with
     * no arrow and not clickable, while earlier entries use primary with an arrow and jump back
     * when tapped.
     */
    private class TitleContentAdapter extends RecyclerView.Adapter<TitleContentAdapter.ViewHolder>{

        List<CompanyDepartInfo> list = new ArrayList<>();
        /**
         * Keeps the passed list by reference; the fragment passes titleList, so its later adds
         * show up after the next notify.
         */
        public void setData(List<CompanyDepartInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public TitleContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCompanyStructureTitleBinding itemBinding =  DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_structure_title, parent,
                            false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(final TitleContentAdapter.ViewHolder holder, final int position) {
            final CompanyDepartInfo item = list.get(position);
            holder.itemBinding.tvName.setText(item.getName());
            // Only the last entry lacks a click listener; the root at position 0 is clickable once
            // deeper levels exist.
            if (position == list.size()-1){
                holder.itemBinding.imgRight.setVisibility(View.GONE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                holder.itemBinding.getRoot().setClickable(false);
            }else {
                holder.itemBinding.imgRight.setVisibility(View.VISIBLE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.primary));
                holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                        holder.itemBinding.imgRight.setVisibility(View.GONE);
                        List<CompanyDepartInfo> pList = new ArrayList<>();
                        // position was captured at bind time; notifyDataSetChanged at the end
                        // rebinds the shortened list so listeners get current positions.
                        for (int i = 0; i <= position; i++) {
                            pList.add(list.get(i));
                        }
                        list = pList;
                        titleList = list;
                        itemList.clear();
                        if (groupOption.getType()==0){
                            if (position==0){
                                for (BaseCompanyChildStruct baseCompanyChildStruct:showCompanyListForZuZhi){
                                    baseCompanyChildStruct.setSelected(false);
                                    if (baseCompanyChildStruct instanceof CompanyUserMessage){
                                        // Root company rows take their counts from
                                        // selectDepartmentNum keyed by corp id, 0 when absent.
                                        baseCompanyChildStruct.setChooseNumber(selectDepartmentNum.get(((CompanyUserMessage) baseCompanyChildStruct).getCorpId())==null?0:selectDepartmentNum.get(((CompanyUserMessage) baseCompanyChildStruct).getCorpId()).
                                                size());
                                    }
                                }
                                memberAdapter.setMemberList(showCompanyListForZuZhi);
                            }else {
                                // Reuses the corp types saved when the company was opened and
                                // passes a null company corp id.
                                getCompanyStructure(item.getId(), false, false, null,userBelongCorpType,corpAndRelType,null);
                            }
                        }else {
                            if (position==0){
                                if (isInWaiXieZhuZhiType){
                                    for (BaseCompanyChildStruct baseCompanyChildStruct:showCompanyListForWaiXieZuZhi){
                                        baseCompanyChildStruct.setSelected(false);
                                        if (baseCompanyChildStruct instanceof CompanyUserMessage){
                                            baseCompanyChildStruct.setChooseNumber(selectDepartmentNum.get(((CompanyUserMessage) baseCompanyChildStruct).getCorpId())==null?0:selectDepartmentNum.get(((CompanyUserMessage) baseCompanyChildStruct).getCorpId()).
                                                    size());
                                        }
                                    }
                                    memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                                }else {
                                    for (BaseCompanyChildStruct baseCompanyChildStruct:showCompanyListForWaiXie){
                                        baseCompanyChildStruct.setSelected(false);
                                        if (baseCompanyChildStruct instanceof CompanyUserMessage){
                                            baseCompanyChildStruct.setChooseNumber(selectDepartmentNum.get(((CompanyUserMessage) baseCompanyChildStruct).getCorpId())==null?0:selectDepartmentNum.get(((CompanyUserMessage) baseCompanyChildStruct).getCorpId()).
                                                    size());
                                        }
                                    }
                                    memberAdapter.setMemberList(showCompanyListForWaiXie);
                                }
                            }else {
                                getCompanyStructure(item.getId(), false, false, null,userBelongCorpType,corpAndRelType,null);
                            }
                        }
                        if (isSearch) {
                            getParentActivity().hideKeyboard();
                            query.clearFocus();
                            isSearch = false;
                        }
                        notifyDataSetChanged();

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            ItemCompanyStructureTitleBinding itemBinding;

            public ViewHolder(ItemCompanyStructureTitleBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding=itemBinding;
            }
        }
    }

    /**
     * Puts the generated name and the selected ids on groupOption and posts it. Success hands the
     * returned group id and server time to sendMessageToGroup; failure hides the progress dialog
     * and makes the confirm button clickable again.
     */
    private void createGroup() {
        groupOption.setName(getGroupName());
        groupOption.setGroupMembers(selectMemberList);
        RetrofitHandler.getService(GroupManageInterface.class).createChatGroup(groupOption)
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>(){
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // Server time from the result becomes both timestamps on the local group
                        // record.
                        long time = result.getCtime();
                        sendMessageToGroup(result.getData(),time);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        progressDialog.dismiss();
                        binding.btnOk.setClickable(true);
                    }
                });
    }

    /**
     * Builds the name from the current user's nickname and up to two selected names, joined by 、.
     * For example, selection [a, b, c] gives "Me、A、B", and [a] gives "Me、A". Selected ids that
     * do not resolve in DataCenter are left out of the name.
     */
    private String getGroupName() {
        String name = "" + userMessage.getNickName();
        // Only the first two ids in selection order are tried; if either is not found the name has
        // fewer parts instead of using a third.
        if (selectMemberList.size() > 2){
            for (int i = 0; i <2;i++){
                EaseUserInfo info = DataCenter.instance().getUserInfoByAccountId(selectMemberList.get(i));
                if (info != null) {
                    name = name+"、"+ info.getFullName();
                }
            }
        }else {
            for (String accountId:selectMemberList){
                EaseUserInfo info = DataCenter.instance().getUserInfoByAccountId(accountId);
                if (info != null) {
                    name = name + "、"+info.getFullName();
                }
            }
        }
        return name;
    }
    
    /**
     * Sends the creation tip, removes the current user from selectMemberList, saves a GroupInfo
     * and one GroupAccount per member plus the owner to DataCenter, then opens the group or
     * returns it as a result and finishes the activity.
     */
    private void sendMessageToGroup(String imGroupId,long createTime) {
        TipMessageUtils.sendCreateMessage(userMessage, imGroupId);
        // The creator's id is removed so it is not saved among the role-3 members; the owner is
        // added separately below with role value 1.
        selectMemberList.remove(userMessage.getId());
        List<GroupAccount> groupAccountList = new ArrayList<>();
        // Member count is group members plus one plus admins, with a missing list counted as 0.
        // Example: 4 members and no admins give 5.
        GroupInfo groupInfo = new GroupInfo(null, imGroupId, groupOption.getName(), groupOption.getCorpId(),
                groupOption.getCorpName(), groupOption.getDeptId(), groupOption.getType(),
                groupOption.getOnlyOwnerManage(),
                groupOption.getOnlyOwnerAtAll(), groupOption.getOnlyOwnerUpdate(), groupOption.getFreshViewHistory(),
                groupOption.getUserLimit(), groupOption.getOwner(), groupOption.getCreator(), groupOption.getComment(),
                groupOption.getCreator(), (groupOption.getGroupMembers() == null ? 0 : groupOption.getGroupMembers().size()) + 1 + (groupOption.getGroupAdmins() == null ? 0 : groupOption.getGroupAdmins().size()),
                imGroupId + "and" + groupOption.getCreator(), false, createTime, createTime);

        // Each member gets role value 3 and a key made of the group id followed by the account id.
        for (String accountId : selectMemberList) {
            groupAccountList.add(new GroupAccount(null, imGroupId, groupOption.getCorpId(), 3,
                    accountId, imGroupId + accountId, 0, 0l));
        }
        groupAccountList.add(
                new GroupAccount(null, imGroupId, groupOption.getCorpId(), 1, groupOption
                        .getOwner(), imGroupId + groupOption.getOwner(), 0, 0l));
        // Saved before the conversation starts or the result is set, so the group is in DataCenter
        // when the caller resumes.
        DataCenter.instance().saveGroupAccount(groupAccountList, false, imGroupId);
        DataCenter.instance().saveGroupInfo(groupInfo);
        progressDialog.dismiss();
        if (isInGroupConversationWhenCreated){
            RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, imGroupId,
                    groupOption.getName(), groupOption.getType());
        }else {
            //不进入聊天界面
            Intent intent = new Intent();
            intent.putExtra("targetId",imGroupId);
            intent.putExtra("targetName",groupOption.getName());
            intent.putExtra("isGroup",true);
            getParentActivity().setResult(ConstantUtil.NEW_GROUP,intent);
        }

        getActivity().finish();
    }



    /**
     * Arguments apply by position to: breadcrumb row, structure list, search results, search
     * header area and no-data view.
     */
    private void setSearchResultView(int memberResultList, int structureTitle, int searchResultList, int showSearchCount,
                                     int structureMemberList) {
        binding.rcyTitle.setVisibility(memberResultList);
        binding.rcyMemberItem.setVisibility(structureTitle);
        binding.searchDataView.setVisibility(searchResultList);
        binding.layoutSearchView.setVisibility(showSearchCount);
        binding.searchNoDataView.setVisibility(structureMemberList);
    }


    /**
     * Gaining focus enters search mode: hides the title bar, shows the search back button, sets a
     * white background and sets isSearch; type 1 also hides the tabs. Losing focus reverses the
     * chrome but leaves isSearch for the click handlers to reset.
     */
    private void setSearchChangeListener() {
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.pageTitle.getRoot().setVisibility(View.GONE);
                    binding.layoutSearchBack.setVisibility(View.VISIBLE);
                    binding.layoutSearch.setBackgroundResource(R.color.white);
                    isSearch = true;
                    if (groupOption.getType()==1){
                        binding.layoutZuZhiWaiXie.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    binding.pageTitle.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutSearchBack.setVisibility(View.GONE);
                    binding.layoutSearch.setBackgroundResource(R.color.common_bg_dark_3);
                    if (groupOption.getType()==1){
                        binding.layoutZuZhiWaiXie.getRoot().setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    private LinearLayout searchButtonView;// 搜索 布局
    private LinearLayout searchView;// editText 布局
    private ImageView clearSearch; // 编辑textView 后 显示的删除键
    private EditText query;  //输入搜索的人编辑窗口

    /**
     * Listens to text changes on query and runs a search on the trimmed text after 500 ms without
     * further typing; empty text runs no search, so clearing the box leaves the earlier results in
     * place until search mode is exited.
     */
    private void memberSearch(){
        // debounce emits off the main thread, so observeOn brings events back to the main thread
        // before any view is touched.
        RxTextView.textChangeEvents(query).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        //do nothing
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextchangeEvent) {
                        String name = query.getText().toString().trim();
                        if (!name.equals("")) {
                             requestAllCompanyMembers(name);
                        }
                    }
                });
    }

    /**
     * Searches DataCenter locally by full name. Type 0 limits matches to the corp ids in
     * groupOption with scope 0; other types pass no corp list and scope 5 or 7 depending on
     * whether the user's insider flag is 1. The results adapter gets selectMemberList to mark rows
     * already chosen.
     */
    private void requestAllCompanyMembers(String nameStr) {
        List<String> nameList = new ArrayList<>();
        nameList.add(nameStr);
        List<EaseUserInfo> emploees;
        if (groupOption.getType()==0){
            List<String> entrustCorp = new ArrayList<>();
            for (ZuZhiGroupCanAddCorpBean zuZhiGroupCorpBean: groupOption.getCorpIdList()){
                entrustCorp.add(zuZhiGroupCorpBean.getCorpId());
            }
            emploees = DataCenter.instance().getEaseUsersInfoBySearchFullName(nameList,
                    0,entrustCorp,userMessage.getId(),false);
        }else {
            emploees = DataCenter.instance().getEaseUsersInfoBySearchFullName(nameList,
                    userMessage.getInsider() == 1?5:7,null ,userMessage.getId(),false);
        }
        // No matches shows the header area and the no-data view, with the query inserted into the
        // message and passed through StringUtils.ToSBC.
        if (emploees == null || emploees.size() == 0) {
            setSearchResultView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            binding.tvNoSearchDate.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), nameStr)));
        } else {
            searchMembersAdapter.setMemberList(emploees, selectMemberList, null);
            setSearchResultView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Search row taps clear the query and add or remove the account in both selection lists;
     * unlike onViewClick, this path leaves selectDepartmentNum unchanged.
     */
    private MemberSearchResultAdapter.HandleOnclickListener onSearchMemberClickListener = new MemberSearchResultAdapter.HandleOnclickListener() {

        @Override
        public void onViewClick(EaseUserInfo userInfo, boolean isCheck) {
            // Clearing the text fires the debounced stream, whose empty-text check skips a new
            // search.
            if (query.getText().toString().length() > 0) {
                query.getText().clear();
            }
            ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false, userInfo.getAccountId(),userInfo.getFullName(),userInfo.getNickName(),userInfo.getAvatar());
            if (isCheck) {
                if (!selectMemberList.contains(userInfo.getAccountId())) {
                    selectMemberList.add(userInfo.getAccountId());
                }
                if (!choosedInfoEntityList.contains(choosedInfoEntity)){
                    choosedInfoEntityList.add(choosedInfoEntity);
                }
            } else {
                selectMemberList.remove(userInfo.getAccountId());
                choosedInfoEntityList.remove(choosedInfoEntity);
            }

            setOkButton();
        }
    };



    /**
     * Refreshes the confirm area from selectMemberList: clickable only when non-empty, and the
     * label shows the count over 3000, e.g. 5 selected reads 创建(5/3000). Types below 10 use one
     * drawable pair and other types another, each with a drawable for a non-empty and for an empty
     * selection.
     */
    private void setOkButton() {

        binding.btnOk.setClickable(selectMemberList.size()==0?false:true);
        binding.imgSanJiao.setVisibility(selectMemberList.size()>0?View.VISIBLE:View.GONE);
        binding.btnOk.setText("创建(" + selectMemberList.size() + "/3000)");
        binding.tvChoosedSize.setText(selectMemberList.size()+"人");
        if (groupOption.getType()< 10) {
            binding.btnOk.setBackgroundResource(selectMemberList.size()>0?R.drawable.shape_solid_3e7eff_radius_4dp:R.drawable.
                    shape_solid_9ebeff_radius_4dp);
        } else {
            binding.btnOk.setBackgroundResource(selectMemberList.size()>0?R.drawable.shape_color_36d18e_radius_4dp:R.drawable.shape_color_50_36d18e_radius_4dp);
        }
        // The summary text comes from choosedInfoEntityList while its visibility depends on
        // selectMemberList, so the two lists must change together.
        setTvChooseName();
    }

    private void setTvChooseName() {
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
     * Dismisses the dialog if it is showing and drops the pending first-load callback before the
     * view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Left empty; loading starts from the delayed task posted in myInitView.
     */
    @Override
    protected void initData() {
    }
}
