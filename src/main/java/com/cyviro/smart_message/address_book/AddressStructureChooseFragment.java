/*
 * Lets the user pick contacts from a company's organization tree and returns them to the hosting
 * activity as a list of AddressBean. After a 200 ms delay, the logged-in user's corps are filtered
 * against the corp ids passed in. One remaining corp opens at its root department; several are
 * listed under a top-level breadcrumb. Tapping a row descends one level through
 * getCompanyStructure, while a radio on a department or corp walks its whole subtree to add or
 * remove members. selectMemberList, choosedInfoEntityList and selectDepartmentNum carry the shared
 * selection state. A debounced search box queries local user data, and the OK button turns the
 * chosen account ids into AddressBeans.
 */
package com.cyviro.smart_message.address_book;

import android.app.Activity;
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
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.common.bean.CompanyStructure;
import com.cyviro.smart_message.databinding.FragmentAddUserBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureTitleBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.GroupMemberStructureAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.MemberSearchResultAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.bean.AddressBean;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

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

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * Handles the back, search-back, chosen-names and OK buttons in one onClick, which dispatches on
 * the view id.
 */
public class AddressStructureChooseFragment extends BaseFragment implements View.OnClickListener {
    private FragmentAddUserBinding binding = null;
    private GroupMemberStructureAdapter memberAdapter = null;
    private MemberSearchResultAdapter searchMembersAdapter = null;
    /**
     * Holds the user's corps that pass the relation-type filter and appear in toChooseCorpIds. Its
     * size picks single-corp mode (size 1) or the multi-corp list mode.
     */
    private List<CompanyUserMessage> companyList = new ArrayList<>();
    /**
     * Breadcrumb path of the current browsing level. Index 0 is either the single corp's root
     * department or the placeholder "通讯录" with id "-1", which is never requested from the server.
     */
    private List<CompanyDepartInfo> titleList = new ArrayList<>();
    private TitleContentAdapter titleContentAdapter = null;
    private StructureChooseNameAdapter chooseNameAdapter = null;
    /**
     * Ids of departments whose radio is checked, used to restore the checked state when a
     * department list is loaded again.
     */
    private Set<String> departIds = new HashSet<>();
    /**
     * Read once when the fragment object is created, not on each view creation.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    /**
     * Corp id sent with every organization request; it changes when the user enters or
     * radio-checks a corp.
     */
    private String chooseCompanyId;

    /**
     * Keys for the arguments bundle. CHOOSE_TYPE_SINGLE is read as a boolean that defaults to
     * false.
     */
    public static String CORP_ID = "CORP_ID";
    public static String SELECTED_ID_LIST = "SELECTED_ID_LIST";
    public static String CAN_NOT_EDIT_ID_LIST = "CAN_NOT_EDIT_ID_LIST";
    public static String CHOOSE_TYPE_MODULE = "CHOOSE_TYPE_MODULE";
    public static String CHOOSE_TYPE_SINGLE = "CHOOSE_TYPE_SINGLE";

    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    private EditText query;
    private ImageView clearSearch;
    /**
     * Set to true when the search field gains focus. It is reset to false by search-back and by
     * any structure click, breadcrumb click or member click.
     */
    private boolean isSearch = false;
    public static final String SELECT_MEMBER_LIST = "selectMemberList";
    /**
     * Chosen account ids in the order they were picked. The listeners check contains before
     * adding, so ids stay unique, and the size drives the OK button.
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();

    /**
     * Maps a department or corp id to the set of chosen member ids below it, including
     * sub-departments, because additions are propagated upward. The set sizes become the counts
     * shown on department and corp rows.
     */
    private Map<String, Set<String>> selectDepartmentNum = new HashMap<>();
    /**
     * Filled as department lists load: child department id to the id it was loaded under. Upward
     * count propagation therefore reaches only ancestors that have already been browsed.
     */
    private Map<String, String> childrenToParentId = new HashMap<>();

    //已选联系人和群组的详细信息
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();

    /**
     * Corp ids the user may choose from; initView replaces null with an empty list.
     */
    private List<String> toChooseCorpIds;
    /**
     * Members shown as checked but locked: they are marked in-group, forced selected and skipped
     * by the bulk walk.
     */
    private List<String> canNotChooseMemberIds;
    private List<String> selectedBooks;
    private boolean singleChoose;

    //请求组织架构时需同时传corpType和corpAndRelType
    private String mCorpType = "", mCorpAndRelType = "";

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is built only on the first call, so a re-created view reuses the earlier
        // layout and selection state.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_user, container, false);
            if (getArguments() != null) {
                toChooseCorpIds = getArguments().getStringArrayList(CORP_ID);
                canNotChooseMemberIds = getArguments().getStringArrayList(CAN_NOT_EDIT_ID_LIST);
                if (canNotChooseMemberIds == null)
                    canNotChooseMemberIds = new ArrayList<>();

                selectedBooks = getArguments().getStringArrayList(SELECTED_ID_LIST);
                if (selectedBooks != null)
                    selectMemberList.addAll(selectedBooks);
                // Replacing null with an empty list means the later contains checks never throw;
                // an empty list simply matches no corp.
                if (toChooseCorpIds == null) toChooseCorpIds = new ArrayList<>();
                singleChoose = getArguments().getBoolean(CHOOSE_TYPE_SINGLE, false);
            }
            selectMemberList = getArguments().getStringArrayList(SELECT_MEMBER_LIST);
            myInitView();
        }
        return binding;
    }

    /**
     * The fragment adds to and removes from the passed list itself, so the caller sees the same
     * entries the fragment uses for names and the removal dialog.
     */
    public void setChoosedInfoEntityList(ArrayList<ChoosedInfoEntity> choosedInfoEntityList) {
        this.choosedInfoEntityList = choosedInfoEntityList;
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires the search bar, the three RecyclerViews and the click listeners. The first company
     * load is posted 200 ms later on mHandler, which onDestroyView clears so the load cannot run
     * after the view is gone.
     */
    private void myInitView() {
        binding.pageTitle.tvTitleName.setText(R.string.select_contacts);
        if (singleChoose) {
            binding.layoutBottom.setVisibility(View.GONE);
        }
        searchButtonView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_button);
        searchView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_search);
        query = (EditText) binding.pageSearch.findViewById(R.id.query);
        clearSearch = (ImageView) binding.pageSearch.findViewById(R.id.search_clear);
        query.addTextChangedListener(textWatcher);
        setSearchChangeListener();
        memberSearch();

        // Tapping the collapsed search button swaps in the input field, focuses it and opens the
        // keyboard. The focus listener then switches the page into search mode.
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        // Browsing list for corps, departments and members; its clicks go to onItemClickListener.
        memberAdapter = new GroupMemberStructureAdapter(getContext(), singleChoose, false);
        memberAdapter.setItemClickListener(onItemClickListener);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcyMemberItem.setLayoutManager(llm);
        binding.rcyMemberItem.setAdapter(memberAdapter);

        // Horizontal breadcrumb row built from titleList.
        titleContentAdapter = new TitleContentAdapter();
        LinearLayoutManager tllm = new LinearLayoutManager(getContext());
        tllm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rcyTitle.setLayoutManager(tllm);
        binding.rcyTitle.setAdapter(titleContentAdapter);


        // Search result list; its clicks go to onSearchMemberClickListener.
        searchMembersAdapter = new MemberSearchResultAdapter(getContext(), singleChoose, true);
        searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);
        LinearLayoutManager sllm = new LinearLayoutManager(getContext());
        sllm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcSearchList.setLayoutManager(sllm);
        binding.rcSearchList.setAdapter(searchMembersAdapter);
        // Any scroll-state change hides the keyboard. If the query is empty, the search bar also
        // collapses back to its button.
        binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (query.getText().toString().length() == 0 && searchView.getVisibility() == View.VISIBLE) {
                    if (searchView != null)
                        searchView.setVisibility(View.GONE);
                    if (searchButtonView != null)
                        searchButtonView.setVisibility(View.VISIBLE);
                }
                getParentActivity().hideKeyboard();
            }
        });

        binding.pageTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutSearchBack.setOnClickListener(this);
        binding.layoutChooseUnit.setOnClickListener(this);
        binding.tvChooseName.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);

        // The same Handler is used for the delayed start and is cleaned up in onDestroyView.
        mHandler = new Handler();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOkButton();
                requestCompanyMessage();
            }
        }, 200);
    }

    /**
     * Keeps only corps whose relation code is 0, 1 or 2 and whose id is in toChooseCorpIds.
     * Example: corp A (code 0, allowed), B (code 3) and C (code 1, not allowed) leave companyList
     * = [A], so A's root department is requested at once with A's name as the only breadcrumb.
     */
    private void requestCompanyMessage() {

        // Without any corp membership there is nothing to browse, so the page shows a toast and
        // closes.
        if (userMessage.getCorpUsers() == null) {
            ToastUtil.showToast("您暂无组织信息，无法根据组织架构选择人员");
            onBackPressed();
            return;
        }
        for (CompanyUserMessage obj : userMessage.getCorpUsers()) {
            if (obj.getCorp() == null) {
                continue;
            }
            if (obj.getCorp().getCorpAndCorpRelTypeEnums().getCode() != 0
                    && obj.getCorp().getCorpAndCorpRelTypeEnums().getCode() != 1
                    && obj.getCorp().getCorpAndCorpRelTypeEnums().getCode() != 2) {
                continue;
            }
            if (toChooseCorpIds != null && toChooseCorpIds.contains(obj.getCorpId())) {
                companyList.add(obj);
            }
        }
        // The same toast and exit apply when memberships exist but none pass the filters.
        if (companyList == null || companyList.size() == 0) {
            ToastUtil.showToast("您暂无组织信息，无法根据组织架构选择人员");
            onBackPressed();
            return;
        }
        if (companyList.size() == 1) {
            CompanyMessage company = companyList.get(0).getCorp();
            chooseCompanyId = company.getId();
            titleList.add(new CompanyDepartInfo(company.getName(), company.getRootDeptId()));

            // The corp type codes are stored because later breadcrumb and department requests
            // reuse them.
            mCorpType = String.valueOf(company.getCorpTypeEnums().getCode());

            mCorpAndRelType = company.getCorpAndCorpRelTypeEnums() == null ? "" : String.valueOf(company.getCorpAndCorpRelTypeEnums().getCode());
            getCompanyStructure(company.getRootDeptId(), false, false, null, mCorpType, mCorpAndRelType);
        } else {
            // In multi-corp mode the corp rows themselves are the first level; the breadcrumb's id
            // "-1" is only a marker, and returning to position 0 redisplays companyList.
            titleList.add(new CompanyDepartInfo("通讯录", "-1"));
            memberAdapter.setMemberList(new ArrayList<BaseCompanyChildStruct>(companyList));
        }
        titleContentAdapter.setData(titleList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each selected account id is resolved through DataCenter into an AddressBean. The
            // bean's company user id and corp come from the first membership whose company is in
            // toChooseCorpIds; if none matches, both stay empty strings.
            case R.id.btn_ok:
                if (selectMemberList.size() == 0) {
                    ToastUtil.showToast("请选择联系人");
                    break;
                }
                ArrayList<AddressBean> addressBeans = new ArrayList<>();
                for (String accountId : selectMemberList) {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
                    // Local list, separate from the field of the same name, that merges the user's
                    // company memberships and platform corps before the search for an allowed
                    // corp.
                    List<UserInCompanyInfo> companyList = new ArrayList<>();
                    if (easeUserInfo.getCompanyUsers() != null && easeUserInfo.getCompanyUsers().size() > 0) {
                        companyList.addAll(easeUserInfo.getCompanyUsers());
                    }
                    if (easeUserInfo.getMyPinTaiCorpList() != null && easeUserInfo.getMyPinTaiCorpList().size() > 0) {
                        companyList.addAll(easeUserInfo.getMyPinTaiCorpList());
                    }
                    String companyUserId = "";
                    String corpId = "";
                    for (UserInCompanyInfo companyInfo : companyList) {
                        if (toChooseCorpIds != null && toChooseCorpIds.size() > 0 && toChooseCorpIds.contains(companyInfo.getCompanyId())) {
                            companyUserId = companyInfo.getCompanyUserId();
                            corpId = companyInfo.getCompanyId();
                            break;
                        }
                    }
                    AddressBean addressBean = new AddressBean(easeUserInfo.getAccountId(), companyUserId,
                            easeUserInfo.getFullName(), corpId, easeUserInfo.getTelephone(), easeUserInfo.getAvatar());
                    addressBeans.add(addressBean);
                }
                // The beans go back under the extra "ADDRESS_BOOK" with RESULT_OK, and the hosting
                // activity is finished.
                Intent intent = new Intent();
                intent.putExtra("ADDRESS_BOOK", addressBeans);
                getParentActivity().setResult(Activity.RESULT_OK, intent);
                getParentActivity().finish();
                break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_choose_unit:
            case R.id.tv_choose_name:
                // The dialog opens only when something is selected. An empty list is passed for
                // groups, so only account removals matter here.
                if (selectMemberList.size() > 0)
                    new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(),
                            choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> removeList) {
                            // Removed ids are unchecked in the browsing list, and also in the
                            // search list if search mode is on. The button text and names are then
                            // refreshed.
                            if (removeList.size() > 0) {
                                for (String id : removeList) {
                                    memberAdapter.setItemUnChoosed(id);
                                    if (isSearch) {
                                        searchMembersAdapter.setItemUnChoosed(id);
                                    }
                                }
                                setOkButton();
                            }
                        }

                        @Override
                        public void removeGroupId(ArrayList<String> removeList) {
                        }
                    }).showDialog(getContext());
                break;
            // Leaves search mode: the field is cleared, the keyboard hidden and the breadcrumb and
            // member list shown again.
            case R.id.layout_search_back:
                query.clearFocus();
                getParentActivity().hideKeyboard();
                isSearch = false;
                query.getText().clear();
                searchButtonView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                setSearchResultView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                // In multi-corp mode at the top level (breadcrumb length 1), the corp list is
                // shown again with row selection cleared. Otherwise the loaded level is re-synced
                // with the current selection.
                if (companyList.size() > 1 && titleList.size() == 1) {
                    for (CompanyUserMessage obj : companyList) {
                        obj.setSelected(false);
                    }
                    memberAdapter.setMemberList(new ArrayList<BaseCompanyChildStruct>(companyList));
                    break;
                }
                flashStructureView();

                break;
        }
    }

    /**
     * Re-marks the rows already in itemList without a server call. Departments are unchecked, and
     * members are checked when they are the current user or in selectMemberList. Every
     * non-department row is cast to a member.
     */
    private void flashStructureView() {
        for (BaseCompanyChildStruct baseCompanyChildStruct : itemList) {
            if (baseCompanyChildStruct instanceof CompanyDepartMessage) {
                baseCompanyChildStruct.setSelected(false);
            } else {
                InterContactMemberMessage member = (InterContactMemberMessage) baseCompanyChildStruct;
                baseCompanyChildStruct.setSelected(member.getAccountId().equals(userMessage.getId()) ||
                        selectMemberList.contains(member.getAccountId()));
            }
        }
        memberAdapter.setMemberList(itemList);
    }

    /**
     * Requests the first page, up to 1000 entries, of node id in chooseCompanyId. The isSearch
     * parameter here is the bulk-walk flag, not the field of the same name. When it is true, every
     * member under the node is added or removed, and each sub-department is requested recursively.
     * When it is false, the node's users and departments are appended to itemList and shown.
     */
    private void getCompanyStructure(String id, boolean isSearch, boolean isChoose, String departId,
                                     String corpType, String corpAndRelType) {
        RetrofitHandler.getService(CompanyInterface.class).getOrganization(chooseCompanyId, 1, 1000,
                id, corpType, corpAndRelType, null)
                .subscribe(new ProgressSubscriber<JsonObjectResult<CompanyStructure>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<CompanyStructure> o) {
                        super.onSuccess(o);
                        CompanyStructure structure = o.getData();
                        if (isSearch) {
                            if (structure.getUsers() != null && structure.getUsers().getList().size() > 0) {
                                for (InterContactMemberMessage m : structure.getUsers().getList()) {
                                    // Locked members are forced checked and skipped, so a bulk
                                    // uncheck never removes them.
                                    m.setInGroup(canNotChooseMemberIds.contains(m.getAccountId()));
                                    if (m.isInGroup()) {
                                        m.setSelected(true);
                                        continue;
                                    }
                                    if (isChoose) {
                                        // The current user is never added by a bulk check.
                                        if (!m.getAccountId().equals(userMessage.getId())) {
                                            if (!selectMemberList.contains(m.getAccountId()))
                                                selectMemberList.add(m.getAccountId());
                                            ChoosedInfoEntity infoEntity = new ChoosedInfoEntity(false, m.getAccountId(), m.getName(), m.getNickName(), m.getAvatar());
                                            if (!choosedInfoEntityList.contains(infoEntity))
                                                choosedInfoEntityList.add(infoEntity);
                                            // The member is counted under departId, the row the
                                            // user clicked, which is passed unchanged down the
                                            // recursion. Counting then continues from the parent
                                            // of node id upward through childrenToParentId.
                                            if (selectDepartmentNum.keySet().contains(departId)) {
                                                selectDepartmentNum.get(departId).add(m.getAccountId());
                                            } else {
                                                Set<String> userIds = new HashSet<>();
                                                userIds.add(m.getAccountId());
                                                selectDepartmentNum.put(departId, userIds);
                                            }
                                            setHigherLevelChooseNumber(id, m.getAccountId());
                                        }
                                    } else {
                                        // On uncheck, all count sets are pruned against the
                                        // updated selectMemberList instead of walking the tree.
                                        selectMemberList.remove(m.getAccountId());
                                        ChoosedInfoEntity infoEntity = new ChoosedInfoEntity(false, m.getAccountId(), m.getName(), m.getNickName(), m.getAvatar());
                                        choosedInfoEntityList.remove(infoEntity);
                                        setDepartmentDeleteNumber();
                                    }
                                    m.setSelected(selectMemberList.contains(m.getAccountId()));
                                }
                                // The button is refreshed once per response that contained users,
                                // so a deep walk updates it several times.
                                setOkButton();
                            }
                            if (structure.getDepts() != null && structure.getDepts().getList().size() > 0) {
                                for (CompanyDepartMessage d : structure.getDepts().getList()) {
                                    // Each sub-department issues its own request with null type
                                    // parameters, and responses are handled independently as they
                                    // arrive.
                                    getCompanyStructure(d.getId(), isSearch, isChoose, departId, null,
                                            null);
                                }
                            }
                        } else {
                            // Display mode adds users before departments. Example: 3 users and 2
                            // departments give itemList u0, u1, u2, d0, d1, with u2 flagged as the
                            // last user and d0 as the first department.
                            if (structure.getUsers() != null && structure.getUsers().getList().size() > 0) {
                                for (int i = 0; i < structure.getUsers().getList().size(); i++) {
                                    structure.getUsers().getList().get(i)
                                            .setInGroup(canNotChooseMemberIds.contains(structure.getUsers().getList().get(i).getAccountId()));
                                    if (structure.getUsers().getList().get(i).isInGroup()) {
                                        structure.getUsers().getList().get(i).setSelected(true);
                                    } else
                                        structure.getUsers().getList().get(i).setSelected(selectMemberList.contains(structure.getUsers().getList().get(i).getAccountId()));
                                    // Storing the node id on each member lets a later single check
                                    // count that member under this department.
                                    structure.getUsers().getList().get(i).setParentDepartId(id);
                                    if (i == structure.getUsers().getList().size() - 1 && structure.getDepts() != null &&
                                            structure.getDepts().getList() != null && structure.getDepts().getList().size() > 0) {
                                        structure.getUsers().getList().get(i).setLastUser(true);
                                    }
                                    itemList.add(structure.getUsers().getList().get(i));
                                }
                            }
                            if (structure.getDepts() != null && structure.getDepts().getList().size() > 0) {
                                for (int j = 0; j < structure.getDepts().getList().size(); j++) {
                                    // Records the child-to-parent link that
                                    // setHigherLevelChooseNumber follows upward.
                                    childrenToParentId.put(structure.getDepts().getList().get(j).getId(), id);
                                    structure.getDepts().getList().get(j).setSelected(departIds.contains(structure.getDepts().getList().get(j).getId()));
                                    if (j == 0) {
                                        structure.getDepts().getList().get(j).setFirstDepart(true);
                                    }
                                    // Shows the number of chosen members below each department, or
                                    // 0 if none was ever counted.
                                    structure.getDepts().getList().get(j).setChooseNumber(selectDepartmentNum.get(structure.getDepts().getList().get(j).getId()) == null ? 0 :
                                            selectDepartmentNum.get(structure.getDepts().getList().get(j).getId()).size());
                                    itemList.add(structure.getDepts().getList().get(j));
                                }
                            }
                            // itemList is only appended to here, so callers clear it before
                            // loading a new level; the breadcrumb click and onNextClick both do.
                            memberAdapter.setMemberList(itemList);
                        }
                    }
                });
    }

    private Handler mHandler;
    /**
     * Rows of the level currently shown in the browsing list.
     */
    private List<BaseCompanyChildStruct> itemList = new ArrayList<>();
    /**
     * Only toggles the clear icon; the search itself is driven by memberSearch.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                clearSearch.setVisibility(View.VISIBLE);
            } else {
                clearSearch.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 设置该场景下的单项选择事件监听
     */
    private GroupMemberStructureAdapter.HandleOnclickListener onItemClickListener = new GroupMemberStructureAdapter.HandleOnclickListener() {
        // Opens one level deeper. For a corp it stores the corp's type codes and id and pushes a
        // breadcrumb under the given id; for a department it pushes parentInfo and requests its id
        // with the current type codes.
        @Override
        public void onNextClick(boolean isCompany, CompanyDepartInfo parentInfo, String id,
                                String corpType, String corpAndRelType, String term) {
            itemList.clear();
            if (isCompany) {
                mCorpType = corpType;
                mCorpAndRelType = corpAndRelType;
                titleList.add(new CompanyDepartInfo(parentInfo.getName(), id));
                chooseCompanyId = parentInfo.getId();
                getCompanyStructure(id, false, false, null, mCorpType, mCorpAndRelType);
            } else {
                titleList.add(parentInfo);
                getCompanyStructure(parentInfo.getId(), false, false, null, mCorpType, mCorpAndRelType);
            }
            titleContentAdapter.setData(titleList);
            // Keeps the newest breadcrumb in view when the path becomes wider than the screen.
            binding.rcyTitle.scrollToPosition(titleList.size() - 1);
            if (isSearch) {
                query.clearFocus();
                getParentActivity().hideKeyboard();
                isSearch = false;
            }
        }

        // Bulk check or uncheck. For a corp, id is the corp id and term is the node requested, so
        // its counts are keyed by corp id, which is what the top-level corp list reads back. For a
        // department, its id is both the node and the count key.
        @Override
        public void onRadioClick(String id, boolean isChecked, boolean isCompany, String term,
                                 String corpType, String corpAndRelType, String corpUserId) {
            if (isCompany) {
                chooseCompanyId = id;
                mCorpType = corpType;
                mCorpAndRelType = corpAndRelType;
                getCompanyStructure(term, true, isChecked, id, mCorpType, mCorpAndRelType);
            } else {
                // Remembering the department lets its checked state survive a reload of its parent
                // level.
                if (isChecked) {
                    departIds.add(id);
                } else {
                    departIds.remove(id);
                }
                getCompanyStructure(id, true, isChecked, id, mCorpType, mCorpAndRelType);
            }
            if (isSearch) {
                query.clearFocus();
                getParentActivity().hideKeyboard();
                isSearch = false;
            }
        }

        // Toggles one member. A check adds the id and counts it from its parent department upward;
        // an uncheck removes it and prunes all count sets. Removing from choosedInfoEntityList
        // relies on ChoosedInfoEntity equality with the freshly built entity.
        @Override
        public void onViewClick(InterContactMemberMessage interMessage, boolean isChecked) {
            ChoosedInfoEntity infoEntity = new ChoosedInfoEntity(false, interMessage.getAccountId(), interMessage.getName(), interMessage.getNickName(), interMessage.getAvatar());
            if (isChecked) {
                if (!selectMemberList.contains(interMessage.getAccountId()))
                    selectMemberList.add(interMessage.getAccountId());
                if (!choosedInfoEntityList.contains(infoEntity))
                    choosedInfoEntityList.add(infoEntity);
                setDepartChooseNumber(interMessage.getParentDepartId(), interMessage.getAccountId());
            } else {
                selectMemberList.remove(interMessage.getAccountId());
                choosedInfoEntityList.remove(infoEntity);
                setDepartmentDeleteNumber();
            }
            setOkButton();
            if (isSearch) {
                query.clearFocus();
                getParentActivity().hideKeyboard();
                isSearch = false;
            }
        }
    };

    /**
     * 搜索结果中的选择事件监听
     */
    private MemberSearchResultAdapter.HandleOnclickListener onSearchMemberClickListener = new MemberSearchResultAdapter.HandleOnclickListener() {
        // Clearing the query here produces an empty key, which the debounced search ignores. Only
        // the two selection lists and the button are updated.
        @Override
        public void onViewClick(EaseUserInfo userInfo, boolean isChecked) {
            if (query.getText().toString().length() > 0) {
                query.getText().clear();
            }
            ChoosedInfoEntity infoEntity = new ChoosedInfoEntity(false, userInfo.getAccountId(), userInfo.getFullName(), userInfo.getNickName(), userInfo.getAvatar());
            if (isChecked) {
                if (!selectMemberList.contains(userInfo.getAccountId()))
                    selectMemberList.add(userInfo.getAccountId());
                if (!choosedInfoEntityList.contains(infoEntity))
                    choosedInfoEntityList.add(infoEntity);
            } else {
                selectMemberList.remove(userInfo.getAccountId());
                choosedInfoEntityList.remove(infoEntity);
            }
            setOkButton();
        }
    };

    //当更改选中状态的时候，要设置选中的人数显示情况
    private void setDepartChooseNumber(String parentId, String memberId) {
        if (selectDepartmentNum.keySet().contains(parentId)) {
            selectDepartmentNum.get(parentId).add(memberId);
        } else {
            Set<String> userIds = new HashSet<>();
            userIds.add(memberId);
            selectDepartmentNum.put(parentId, userIds);
        }

        setHigherLevelChooseNumber(parentId, memberId);
    }

    //设置上一级的人数情况
    private void setHigherLevelChooseNumber(String parentId, String memberId) {
        //取直属上级的情况，直属上级和其上级都要增加该id
        if (childrenToParentId.get(parentId) != null)
            setDepartChooseNumber(childrenToParentId.get(parentId), memberId);
    }

    //在删除的时候，要遍历所有的选中内容数据，将没有被选择的userId删除，经过删除，会把以解选的Id在选中列表中删除
    private void setDepartmentDeleteNumber() {
        for (String departId : selectDepartmentNum.keySet()) {
            if (selectDepartmentNum.get(departId).size() == 0)
                continue;
            Iterator iterator = selectDepartmentNum.get(departId).iterator();
            while (iterator.hasNext()) {
                String memberId = (String) iterator.next();
                if (!selectMemberList.contains(memberId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Breadcrumb adapter. setData keeps the passed reference, so after setData(titleList), adding
     * to titleList also changes this list until the next setData.
     */
    private class TitleContentAdapter extends RecyclerView.Adapter<TitleContentAdapter.ViewHolder> {
        private List<CompanyDepartInfo> list = new ArrayList<>();

        public void setData(List<CompanyDepartInfo> data) {
            this.list = data;
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCompanyStructureTitleBinding itemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                            , R.layout.item_company_structure_title, parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder,
                                     final int position) {
            final CompanyDepartInfo companyDepart = list.get(position);
            holder.itemBinding.tvName.setText(companyDepart.getName());
            // The last entry is the current level and is drawn grey without an arrow.
            if (position == list.size() - 1) {
                holder.itemBinding.imgRight.setVisibility(View.GONE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                holder.itemBinding.getRoot().setClickable(false);
            } else {
                holder.itemBinding.imgRight.setVisibility(View.VISIBLE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.primary));
                // Tapping an earlier entry cuts the path to that entry and reloads that level.
                // Example: [通讯录, CorpA, Sales, East] with Sales tapped (position 2) becomes [通讯录,
                // CorpA, Sales], and Sales is requested again.
                holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                        holder.itemBinding.imgRight.setVisibility(View.GONE);
                        List<CompanyDepartInfo> newList = new ArrayList<>();
                        for (int i = 0; i <= position; i++) {
                            newList.add(list.get(i));
                        }
                        list = newList;
                        // titleList must point to the cut list too, because later navigation adds
                        // to titleList and passes it back to setData.
                        titleList = newList;
                        itemList.clear();
                        // In single-corp mode the type codes are recomputed from the only corp
                        // before the request.
                        if (companyList.size() == 1) {
                            if (companyList.get(0) != null && companyList.get(0).getCorp() != null) {
                                mCorpType = String.valueOf(companyList.get(0).getCorp().getCorpTypeEnums().getCode());
                                mCorpAndRelType = companyList.get(0).getCorp().getCorpAndCorpRelTypeEnums() == null ? "" : String.valueOf(companyList.get(0).getCorp().getCorpAndCorpRelTypeEnums().getCode());
                            }
                            getCompanyStructure(companyDepart.getId(), false, false, null, mCorpType, mCorpAndRelType);

                        } else if (position == 0) {
                            // In multi-corp mode, position 0 shows the corp rows again, each with
                            // its count read from selectDepartmentNum under the corp id.
                            for (CompanyUserMessage obj : companyList) {
                                obj.setSelected(false);
                                obj.setChooseNumber(selectDepartmentNum.get(obj.getCorpId()) == null ? 0 :
                                        selectDepartmentNum.get(obj.getCorpId()).size());
                            }
                            memberAdapter.setMemberList(new ArrayList<BaseCompanyChildStruct>(companyList));
                        } else {
                            getCompanyStructure(companyDepart.getId(), false, false, null, mCorpType, mCorpAndRelType);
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

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemCompanyStructureTitleBinding itemBinding;

            public ViewHolder(ItemCompanyStructureTitleBinding binding) {
                super(binding.getRoot());
                this.itemBinding = binding;
            }
        }
    }

    /**
     * Focus switches the page header: gaining focus hides the title, shows search-back and sets
     * isSearch. Losing focus restores the header but leaves isSearch for the other handlers to
     * reset.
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
                } else {
                    binding.pageTitle.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutSearchBack.setVisibility(View.GONE);
                    binding.layoutSearch.setBackgroundResource(R.color.common_bg_dark_3);
                }
            }
        });
    }

    /**
     * Runs a search 500 ms after typing stops, on the main thread. A blank or whitespace-only key
     * is ignored, so clearing the field leaves the last results as they were.
     */
    private void memberSearch() {
        RxTextView.textChangeEvents(query)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        String key = query.getText().toString().trim();
                        if (key.equals("")) {
                            return;
                        }
                        //搜索成员
                        requestAllCompanyMembers(key);
                    }
                });
    }

    /**
     * 选人的搜索功能，在可选的企事业单位里进行搜索，没有部门
     */
    private void requestAllCompanyMembers(String key) {
        List<String> searchKey = new ArrayList<>();
        searchKey.add(key);

        List<EaseUserInfo> mSearchList = DataCenter.instance().getEaseUsersInfoBySearchFullName(searchKey, 8, toChooseCorpIds, "", false);
        if (mSearchList == null || mSearchList.size() == 0) {
            setSearchResultView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            binding.tvNoSearchDate.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), key)));
            return;
        }
        searchMembersAdapter.setMemberList(mSearchList, selectMemberList, canNotChooseMemberIds);
        setSearchResultView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
    }


    /**
     * Drops the pending delayed load before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Sets, in order, the visibility of the breadcrumb, the member list, the search result list,
     * the search layout and the no-data view.
     */
    private void setSearchResultView(int structureRcyState, int memberRcyState,
                                     int searchDataLayout, int searchLayout, int searchNoData) {
        binding.rcyTitle.setVisibility(structureRcyState);
        binding.rcyMemberItem.setVisibility(memberRcyState);
        binding.searchDataView.setVisibility(searchDataLayout);
        binding.layoutSearchView.setVisibility(searchLayout);
        binding.searchNoDataView.setVisibility(searchNoData);
    }

    /**
     * 切换选择人、组和通讯录数量
     */
    private void setOkButton() {
        binding.btnOk.setClickable(selectMemberList.size() != 0);
        binding.imgSanJiao.setVisibility(selectMemberList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("确认（" + selectMemberList.size() + "）");
        binding.tvChoosedSize.setText(selectMemberList.size() + "人");
        binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ?
                R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        if (selectMemberList.size() > 0) {
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList));
        } else {
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }
}
