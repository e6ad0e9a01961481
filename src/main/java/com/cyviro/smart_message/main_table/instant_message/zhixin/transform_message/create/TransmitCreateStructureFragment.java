/*
 * Lets the user pick people from an organization tree (companies, then departments, then members)
 * or from a name search. The picks then either go back to the calling activity, become a new group
 * chat, or become the recipients of forwarded content. Arguments seed the selection lists, and a
 * delayed call to requestCompanyMessage loads the companies. Taps on tree rows or breadcrumb
 * entries call getCompanyStructure, which fills itemList for the adapter. Every path shares
 * selectMemberList, selectChinaName, selectDepartmentNum and childrenToParentId. The OK button's
 * action depends on isRadio: mode 0 returns one member or creates a group, and any other value
 * forwards.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.create;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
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
import com.cyviro.smart_message.common.bean.CompanyStructure;
import com.cyviro.smart_message.databinding.FragmentAddUserBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureTitleBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.MessageTransmitStatusListener;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitBaseFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter.TransmitStructureAdapter;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter.TransmitStructureSearchAdapter;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.easeui.RongIMGroupInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.util.ChooseMemberUtils;
import com.cyviro.smart_message.util.GroupUtils;
import com.cyviro.smart_message.util.TipMessageUtils;
import com.cyviro.smart_message.widget.CustomDialog;
import com.cyviro.smart_message.widget.MessageTransmit;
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

import io.rong.imlib.model.Message;

import java.io.Serializable;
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

public class TransmitCreateStructureFragment extends TransmitBaseFragment implements View.OnClickListener {

    /**
     * Bundle keys read in initView. MESSAGE carries the message list to forward. OUTSIDE_RESOURCE
     * is a flag that selects the map under OUTSIDE_RESOURCE_MAP instead. SELECT_TYPE carries the
     * isRadio mode. The keys without final can be reassigned at runtime.
     */
    public static String MESSAGE = "message";
    public final static String SELECT_USER = "selectMemberList";
    public final static String SELECT_GROUP = "selectGroupList";
    public static String SELECT_CHINA_NAME = "select_china_name";
    public final static String GROUP_OPTION = "groupOption";
    public static String SELECT_TYPE = "select_type";
    public static final String OUTSIDE_RESOURCE = "outside_resource";
    public static final String OUTSIDE_RESOURCE_MAP = "outside_resource_map";

    /**
     * Inflated only once, in initView; later initView calls reuse this binding, so selection state
     * survives view recreation.
     */
    private FragmentAddUserBinding binding = null;
    private TransmitStructureAdapter memberAdapter = null;
    private TransmitStructureSearchAdapter searchMembersAdapter = null;
    /**
     * Breadcrumb path, with one entry per level entered. Each entry's id is what
     * TitleContentAdapter reloads when that entry is tapped.
     */
    private List<CompanyDepartInfo> titleList = new ArrayList<>();
    private TitleContentAdapter titleContentAdapter = null;
    private StructureChooseNameAdapter chooseNameAdapter = null;
    /**
     * Ids of departments whose whole-department check is on. getCompanyStructure reads it to
     * restore the checked state when a level is shown again.
     */
    private Set<String> departIds = new HashSet<>();
    private UserMessage userMessage = PrefManager.getUserMessage();

    /**
     * True while the search field has focus. Each click handler that leaves search mode hides the
     * keyboard, clears focus and resets this, because losing focus alone does not reset it.
     */
    private boolean isSearch = false;

    /**
     * Selected account ids in the order they were picked, kept free of duplicates by contains
     * checks before each add. initView replaces this with the list from the arguments.
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();
    private ArrayList<String> selectGroupList = new ArrayList<>();
    /**
     * Account id to display name for each selection. In the outside-resource forward path its size
     * is reported back as transmitNum.
     */
    private Map<String, String> selectChinaName = new HashMap<>();
    /**
     * Also decides what the OK button does and whether the name strip exists; only the value 0
     * takes the multi-select paths.
     */
    private int isRadio = 0;//默认可以多选 值为0  为1代表单选
    private boolean outsideResource;
    private Map<String, Object> outsideResourceMap = new HashMap<>();
    private List<Message> message;
    private Handler mHandler;
    private LinearLayout searchButtonView, searchView;
    private EditText query;
    private ImageView clearSearch;
    private ProgressSubscriber.CustomProgressDialog progressDialog;//创建群组进度框

    /**
     * Department (or company) id mapped to the set of selected account ids under it, including ids
     * counted from nested departments. Using a set means a member reached twice is counted once.
     * Its sizes become the choose numbers shown on department and company rows.
     */
    private Map<String, Set<String>> selectDepartmentNum = new HashMap<>();
    /**
     * Child department id mapped to its parent id, recorded only for levels already loaded. It
     * lets setHigherLevelChooseNumber walk upward, and the walk stops at the first department
     * whose parent is unknown.
     */
    private Map<String, String> childrenToParentId = new HashMap<>();
    /**
     * Type codes of the chosen company, sent with every organization request. They stay empty
     * until a company is chosen or the single company is loaded.
     */
    private String mCorpType = "";
    private String mCorpAndRelType = "";
    /**
     * Companies returned by requestCompanyMessage, null until that response arrives. A size of one
     * means the tree opens directly at that company; more means a company list is shown first.
     */
    private List<CompanyUserMessage> companyList;
    private CustomDialog dialog = null;
    /**
     * Company id sent with every getOrganization request, so department ids are resolved within
     * this company.
     */
    private String chooseCompanyId;
    /**
     * Group template read from the arguments. createGroup fills in its name and members before
     * sending it.
     */
    private RongIMGroupOption groupOption;

    //结构展示的点击监听事件
    private TransmitStructureAdapter.HandleOnclickListener onItemClickListener = new TransmitStructureAdapter.HandleOnclickListener() {
        // Drills into a company or department row. itemList is cleared first because
        // getCompanyStructure appends to it. For a company, the breadcrumb stores the root
        // department id (not the company id), so tapping that entry later reloads the root
        // department. The company's type codes also replace the current ones, while entering a
        // department keeps the codes already set.
        @Override
        public void onNextClick(boolean isCompany, CompanyDepartInfo companyDepartInfo,String rootDepartId,int corpType,int corpAndRelType) {
            itemList.clear();
            if (isCompany) {
                mCorpType = String.valueOf(corpType);
                mCorpAndRelType = String.valueOf(corpAndRelType);
                titleList.add(new CompanyDepartInfo(companyDepartInfo.getName(), rootDepartId));
                chooseCompanyId = companyDepartInfo.getId();
                getCompanyStructure(rootDepartId, false, false, null, mCorpType, mCorpAndRelType);
            } else {
                titleList.add(companyDepartInfo);
                getCompanyStructure(companyDepartInfo.getId(), false, false, null, mCorpType, mCorpAndRelType);
            }
            // The breadcrumb is re-bound and scrolled to its last entry, so the newly entered
            // level stays visible in the horizontal list.
            titleContentAdapter.setData(titleList);
            binding.rcyTitle.scrollToPosition(titleList.size() - 1);
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }

        @Override
        public void onRadioClick(String uid, boolean status, boolean isCompany, String rootDepartId,int corpType,int corpAndRelType) {
            if (isCompany) {
                mCorpType = String.valueOf(corpType);
                mCorpAndRelType = String.valueOf(corpAndRelType);
                chooseCompanyId = uid;
                getCompanyStructure(rootDepartId, true, status, uid, mCorpType, mCorpAndRelType);
            } else {
                if (status) {
                    departIds.add(uid);
                } else {
                    departIds.remove(uid);
                }
                getCompanyStructure(uid, true, status, uid, mCorpType, mCorpAndRelType);
            }
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }

        // Toggles one member from the tree. Adding counts the member under its parent department
        // and every known ancestor through setDepartChooseNumber. Removing calls
        // setDepartmentDeleteNumber, which prunes every department set of ids that are no longer
        // selected. The OK button and the external listener are then refreshed.
        @Override
        public void onViewClick(InterContactMemberMessage userStruct, boolean status) {
            if (status) {
                if (!selectMemberList.contains(userStruct.getAccountId())) {
                    selectMemberList.add(userStruct.getAccountId());
                    selectChinaName.put(userStruct.getAccountId(), userStruct.getName());
                }
                // Runs even when the member was already selected; because the department sets are
                // sets, repeating it changes no count.
                setDepartChooseNumber(userStruct.getParentDepartId(), userStruct.getAccountId());
            } else {
                selectMemberList.remove(userStruct.getAccountId());
                selectChinaName.remove(userStruct.getAccountId());
                setDepartmentDeleteNumber();
            }
            setOkButton();
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
            if (structureMemberListener != null)
                structureMemberListener.selectMember(selectMemberList, selectGroupList,selectChinaName);
        }
    };

    /**
     * Registers the receiver that onViewClick in both the tree and search listeners notify after
     * each member toggle.
     */
    public void setStructureMemberListener(StructureMemberListener structureMemberListener) {
        this.structureMemberListener = structureMemberListener;
    }

    /**
     * Notified with the fragment's own list and map fields, not with new collections built for the
     * call.
     */
    private StructureMemberListener structureMemberListener;//添加成员时，回调选中联系人

    /**
     * Rows for the level currently shown: users first, then departments, in the order
     * getCompanyStructure appends them. Every navigation path clears this before reloading.
     */
    private List<BaseCompanyChildStruct> itemList = new ArrayList<>();

    //参数为选择的成员结果
    public interface StructureMemberListener {
        /**
         * Receives the selected account ids, the selected group ids and the id-to-name map after a
         * member is toggled.
         */
        void selectMember(ArrayList<String> accountIds, ArrayList<String> groupIds, Map<String, String> selectChinaName);
    }

    //初始化view
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_user, container, false);
            mHandler = new Handler();
            selectMemberList = getArguments().getStringArrayList(SELECT_USER);
            selectGroupList = getArguments().getStringArrayList(SELECT_GROUP);
            selectChinaName = (HashMap<String, String>) getArguments().getSerializable(SELECT_CHINA_NAME);
            isRadio = getArguments().getInt(SELECT_TYPE);
            outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE, false);
            // Only one content source is loaded. onClick's forward branch checks the same flag to
            // pick between outsideResourceMap and message.
            if (outsideResource) {
                outsideResourceMap = (Map<String, Object>) getArguments().getSerializable(OUTSIDE_RESOURCE_MAP);
            } else {
                message = (List<Message>) getArguments().getSerializable(MESSAGE);
            }
            // In single-select mode, the count text replaces the name strip and OK is enabled
            // here. The setOkButton path for this mode (setSureView) never changes the enabled
            // state, so the button stays enabled.
            if (isRadio == 1) {
                binding.tvChooseResult.setVisibility(View.VISIBLE);
                binding.rvChooseName.setVisibility(View.GONE);
                binding.btnOk.setEnabled(true);
            }
            groupOption = (RongIMGroupOption) getArguments().getSerializable(GROUP_OPTION);
            binding.btnOk.setRadius(0);
            myInitView();
        }
        return binding;
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires search, the three recycler lists and the click handlers, and then schedules the first
     * data load. The text watcher and focus listener are attached before memberSearch subscribes
     * to the same field.
     */
    private void myInitView() {
        //设置标题
        binding.pageTitle.tvTitleName.setText(R.string.choose_connect);
        searchButtonView = binding.pageSearch.findViewById(R.id.layout_button);
        searchView = binding.pageSearch.findViewById(R.id.layout_search);
        query = binding.pageSearch.findViewById(R.id.query);
        clearSearch = binding.pageSearch.findViewById(R.id.search_clear);
        query.addTextChangedListener(textWatcher);//监听
        setSearchChangeListener();//搜索框监听
        memberSearch();
        //清空搜索
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the text watcher, which hides this icon, and also the
                // debounced search, which ignores empty text.
                query.getText().clear();
            }
        });
        //搜索
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the search button for the input. requestFocus then fires onFocusChange,
                // which switches the page into search mode.
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                //弹出键盘
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });
        // The tree adapter receives the selection name map and the mode, so it can mark rows as
        // checked.
        memberAdapter = new TransmitStructureAdapter(getContext(), selectChinaName, isRadio);       //创建公司，部门，人员适配器
        memberAdapter.setItemClickListener(onItemClickListener);//设置公司，部门，人员适配器监听

        //设置适配器
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcyMemberItem.setLayoutManager(llm);
        binding.rcyMemberItem.setAdapter(memberAdapter);

        //构造头标题适配器
        titleContentAdapter = new TitleContentAdapter();
        LinearLayoutManager lay2 = new LinearLayoutManager(getContext());
        lay2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rcyTitle.setLayoutManager(lay2);
        binding.rcyTitle.setAdapter(titleContentAdapter);

        //设置搜索listView适配器
        searchMembersAdapter = new TransmitStructureSearchAdapter(selectMemberList, selectChinaName, isRadio);
        searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);//设置搜索监听接口
        LinearLayoutManager lay3 = new LinearLayoutManager(getContext());
        lay3.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcSearchList.setLayoutManager(lay3);
        binding.rcSearchList.setAdapter(searchMembersAdapter);

        // On every scroll state change the keyboard is hidden. If the field is empty and still
        // open, the search UI also collapses back to the search button.
        binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {//rcSearchList 搜索数据列表的滚动监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (query.getText().toString().length()==0&&searchView.getVisibility()==View.VISIBLE) {//输入框为空
                    if (searchView!=null){
                        searchView.setVisibility(View.GONE);//搜索框隐藏
                    }
                    if (searchButtonView!=null){
                        searchButtonView.setVisibility(View.VISIBLE);//搜索按钮可见
                    }
                }

                getParentActivity().hideKeyboard();//隐藏软键盘
            }
        });

        // The horizontal name strip exists only in multi-select mode, so chooseNameAdapter stays
        // null in single-select mode.
        if (isRadio == 0) {
            chooseNameAdapter = new StructureChooseNameAdapter();
            LinearLayoutManager lay4 = new LinearLayoutManager(getContext());
            lay4.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvChooseName.setLayoutManager(lay4);
            binding.rvChooseName.setAdapter(chooseNameAdapter);
        }

        //设置点击监听事件
        binding.pageTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutSearchBack.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);

        // The first OK-button refresh and the company load run 200 ms after setup. onDestroyView
        // removes this pending callback if the view is destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOkButton();
                requestCompanyMessage();
            }
        }, 200);
    }

    /**
     * Loads the companies the current user belongs to. With exactly one company, it records that
     * company's id and type codes, starts the breadcrumb at the company name (with its root
     * department id), and loads the root department. With several, it adds a synthetic root
     * breadcrumb entry and lists the companies. With none, it only shows a toast, leaving the tree
     * empty.
     */
    private void requestCompanyMessage() {
        RetrofitHandler.getService(LoginInterface.class).logInAndGetUserMessageOrganization()
                .subscribe(new ProgressSubscriber<JsonObjectResult<UserMessage>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<UserMessage> result) {
                        super.onSuccess(result);
                        UserMessage userMessage = result.getData();
                        if (userMessage != null) {
                            companyList = userMessage.getCorpUsers();
                            if (companyList == null || companyList.size() == 0) {
                                ToastUtil.showToast("获取组织架构信息失败");
                            } else {
                                if (companyList != null && companyList.size() != 0) {
                                    if (companyList.size() == 1) {
                                        CompanyMessage companyInfo = companyList.get(0).getCorp();
                                        chooseCompanyId = companyInfo.getId();
                                        titleList.add(new CompanyDepartInfo(companyInfo.getName(), companyInfo.getRootDeptId()));
                                        if (companyList.get(0) != null && companyList.get(0).getCorp() != null) {
                                            mCorpType = String.valueOf(companyList.get(0).getCorp().getCorpTypeEnums().getCode());
                                            // The relation type enum may be null and then becomes
                                            // an empty string. The corp type enum is dereferenced
                                            // without a check.
                                            mCorpAndRelType = companyList.get(0).getCorp().getCorpAndCorpRelTypeEnums() == null ? "" : String.valueOf(companyList.get(0).getCorp().getCorpAndCorpRelTypeEnums().getCode());
                                        }
                                        getCompanyStructure(companyInfo.getRootDeptId(), false, false, null, mCorpType, mCorpAndRelType);
                                    } else {        //公司列表
                                        // "-1" only marks the synthetic root entry.
                                        // TitleContentAdapter handles position 0 by redisplaying
                                        // companyList instead of requesting this id.
                                        titleList.add(new CompanyDepartInfo("通讯录", "-1"));
                                        memberAdapter.setMemberList(new ArrayList<>(companyList));
                                    }
                                    titleContentAdapter.setData(titleList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Multi-select mode. With exactly one member, the account id and name map go back
                // to the calling activity with result code 114 and no group is created. With more,
                // the button is disabled against repeat taps and a non-cancelable progress dialog
                // is shown while createGroup runs. setOkButton keeps the button disabled when
                // nothing is selected.
                if (isRadio == 0) {
                    if (selectMemberList.size() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("user", selectMemberList.get(0));
                        intent.putExtra("chinaName", (Serializable) selectChinaName);
                        getParentActivity().setResult(114, intent);
                        getParentActivity().finish();
                    } else {
                        binding.btnOk.setEnabled(false);
                        progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
                        progressDialog.setMessage("正在创建新聊天…");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        createGroup();
                    }
                } else {
                    // Forward mode. MessageTransmit sends to the selected members and groups. In
                    // the outside-resource path, when its callback asks for it, the recipient
                    // count (for example 3 when the name map has 3 entries) is returned with
                    // RESULT_OK before finishing. The message path just finishes.
                    if (outsideResource){
                        new MessageTransmit(getContext(), outsideResourceMap, selectMemberList, selectGroupList, selectChinaName, new MessageTransmitStatusListener() {
                            @Override
                            public void success(boolean source, boolean needNumRecall) {
                                if (needNumRecall){
                                    Intent intent = new Intent();
                                    intent.putExtra("transmitNum", selectChinaName.size());
                                    getParentActivity().setResult(Activity.RESULT_OK, intent);
                                }
                                getParentActivity().finish();
                            }
                        });
                    }else {
                        new MessageTransmit(getContext(), message, selectMemberList, selectGroupList, selectChinaName, new MessageTransmitStatusListener() {
                            @Override
                            public void success(boolean source, boolean needNumRecall) {
                                getParentActivity().finish();
                            }
                        });
                    }
                }
                break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            // Leaves search mode and shows the breadcrumb and tree again with the search lists
            // hidden. If several companies exist and the breadcrumb is still at its root, the
            // company rows are unchecked and redisplayed. Otherwise flashStructureView re-marks
            // the current rows, so members picked during search appear checked.
            case R.id.layout_search_back:
                getParentActivity().hideKeyboard();//隐藏键盘
                query.clearFocus();
                isSearch = false;

                query.getText().clear();
                searchButtonView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                setSearchResultView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);

                if (companyList != null && companyList.size() > 1 && titleList.size() == 1) {
                    for (CompanyUserMessage info : companyList) {
                        info.setSelected(false);
                    }
                    memberAdapter.setMemberList(new ArrayList<>(companyList));
                } else
                    flashStructureView();
                break;
        }
    }

    /**
     * Recomputes the checked flags of the current rows without a network call. Department rows are
     * unchecked regardless of departIds. Member rows are checked when they are the current user or
     * are in selectMemberList. Every non-department row is cast to InterContactMemberMessage.
     */
    private void flashStructureView() {
        for (BaseCompanyChildStruct info : itemList) {
            if (info instanceof CompanyDepartMessage)       //部门
                info.setSelected(false);
            else {
                InterContactMemberMessage userStruct = (InterContactMemberMessage) info;
                info.setSelected(userStruct.getAccountId().equals(userMessage.getId()) || selectMemberList.contains(userStruct.getAccountId()));
            }
        }
        memberAdapter.setMemberList(itemList);
    }

    /**
     * Requests page 1, with up to 1000 entries, of one department's users and sub-departments
     * within chooseCompanyId. With isAll=false it is navigation: rows are appended to itemList and
     * shown. With isAll=true it is a bulk check: selections change and the method calls itself
     * once per sub-department. Those requests finish asynchronously, so setOkButton runs once per
     * department that has users, in completion order.
     */
    private void getCompanyStructure(String departId, boolean isAll, boolean isAdd, String radioDepartId, String corpType, String corpAndRelType) {
        RetrofitHandler.getService(CompanyInterface.class)
                .getOrganization(chooseCompanyId, 1, 1000, departId, null,corpType,corpAndRelType)
                .subscribe(new DefaultSubscriber<JsonObjectResult<CompanyStructure>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<CompanyStructure> result) {
                        super.onSuccess(result);
                        CompanyStructure structure = result.getData();
                        if (isAll) {
                            if (structure.getUsers() != null && structure.getUsers().getList().size() > 0) {
                                for (InterContactMemberMessage userStruct : structure.getUsers().getList()) {
                                    // The current user is never added by a bulk check. Each added
                                    // member is counted under radioDepartId, then under the known
                                    // ancestors of the department being walked. Example: checking
                                    // department A, whose loaded child B contains u, adds u to A's
                                    // set directly and again via B's parent (A); the set keeps the
                                    // count at one.
                                    if (isAdd) {
                                        if (!userStruct.getAccountId().equals(userMessage.getId())) {
                                            if (!selectMemberList.contains(userStruct.getAccountId())) {
                                                selectMemberList.add(userStruct.getAccountId());
                                                selectChinaName.put(userStruct.getAccountId(), userStruct.getName());
                                            }
                                            if (selectDepartmentNum.keySet().contains(radioDepartId)) {
                                                selectDepartmentNum.get(radioDepartId).add(userStruct.getAccountId());
                                            } else {
                                                Set<String> set = new HashSet<>();
                                                set.add(userStruct.getAccountId());
                                                selectDepartmentNum.put(radioDepartId, set);
                                            }
                                            setHigherLevelChooseNumber(departId, userStruct.getAccountId());
                                        }
                                    } else {
                                        selectMemberList.remove(userStruct.getAccountId());
                                        selectChinaName.remove(userStruct.getAccountId());
                                        setDepartmentDeleteNumber();
                                    }
                                    // The flags set here go on the response objects only; this
                                    // branch never hands them to the adapter.
                                    if (selectMemberList.contains(userStruct.getAccountId()))
                                        userStruct.setSelected(true);
                                    else userStruct.setSelected(false);
                                }
                                setOkButton();
                            }
                            // Recurses into each sub-department with the same mode and the same
                            // radioDepartId, so nested members are counted under the department or
                            // company that was checked.
                            if (structure.getDepts() != null && structure.getDepts().getList().size() > 0) {
                                for (CompanyDepartMessage info : structure.getDepts().getList()) {
                                    getCompanyStructure(info.getId(), isAll, isAdd, radioDepartId, corpType, corpAndRelType);
                                }
                            }
                        } else {
                            if (structure.getUsers() != null && structure.getUsers().getList().size() > 0) {
                                for (int i = 0; i < structure.getUsers().getList().size(); i++) {
                                    // The current user's row is marked both in the group and
                                    // selected. Other rows are selected only if already picked.
                                    // Each row records departId as its parent, so onViewClick can
                                    // update department counts.
                                    if (structure.getUsers().getList().get(i).getAccountId().equals(userMessage.getId())) {
                                        structure.getUsers().getList().get(i).setInGroup(true);
                                        structure.getUsers().getList().get(i).setSelected(true);
                                    } else
                                        structure.getUsers().getList().get(i).setSelected(selectMemberList.contains(structure.getUsers().getList().get(i).getAccountId()));
                                    structure.getUsers().getList().get(i).setParentDepartId(departId);
                                    // The last user row is flagged only when department rows will
                                    // follow it in the list.
                                    if (i == structure.getUsers().getList().size() - 1 && structure.getDepts() != null && structure.getDepts().getList() != null && structure.getDepts().getList().size() > 0) {
                                        structure.getUsers().getList().get(i).setLastUser(true);
                                    }
                                    itemList.add(structure.getUsers().getList().get(i));
                                }
                            }
                            if (structure.getDepts() != null && structure.getDepts().getList().size() > 0) {
                                for (int i = 0; i < structure.getDepts().getList().size(); i++) {
                                    // Records each child's parent so later counts can climb the
                                    // tree. The checked state comes from departIds, and only the
                                    // first department row gets the first-department flag. The
                                    // choose number is the size of that department's set, or 0
                                    // when it has none.
                                    childrenToParentId.put(structure.getDepts().getList().get(i).getId(), departId);
                                    structure.getDepts().getList().get(i).setSelected(departIds.contains(structure.getDepts().getList().get(i).getId()));
                                    if (i == 0) {
                                        structure.getDepts().getList().get(i).setFirstDepart(true);
                                    }
                                    structure.getDepts().getList().get(i).setChooseNumber(selectDepartmentNum.get(structure.getDepts().getList().get(i).getId()) == null ? 0 : selectDepartmentNum.get(structure.getDepts().getList().get(i).getId()).size());
                                    itemList.add(structure.getDepts().getList().get(i));
                                }
                            }
                            memberAdapter.setMemberList(itemList);
                        }
                    }
                });
    }


    /**
     * Adds the account to the department's set, creating the set on first use, and then repeats
     * for each known ancestor. Example: with C's parent B and B's parent A both recorded, adding u
     * under C puts u into C, B and A. The recursion ends at a department with no recorded parent.
     */
    private void setDepartChooseNumber(String departId, String name) {
        if (selectDepartmentNum.keySet().contains(departId)) {
            selectDepartmentNum.get(departId).add(name);
        } else {
            Set<String> set = new HashSet<>();
            set.add(name);
            selectDepartmentNum.put(departId, set);
        }
        setHigherLevelChooseNumber(departId, name);
    }

    private void setHigherLevelChooseNumber(String thisDepartId, String name) {
        if (childrenToParentId.get(thisDepartId) != null) {
            setDepartChooseNumber(childrenToParentId.get(thisDepartId), name);
        }
    }

    /**
     * Drops, from every department set, any account no longer in selectMemberList. The iterator's
     * remove is used so the set can shrink during the loop. Sets that become empty stay in the
     * map, and their counts read 0.
     */
    private void setDepartmentDeleteNumber() {
        for (String key : selectDepartmentNum.keySet()) {
            if (selectDepartmentNum.get(key).size() == 0)
                continue;
            Iterator<String> it = selectDepartmentNum.get(key).iterator();
            while (it.hasNext()) {
                if (!selectMemberList.contains(it.next())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Only toggles the clear icon's visibility; the search itself is driven by memberSearch.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() > 0) {
                clearSearch.setVisibility(View.VISIBLE);
            } else {
                clearSearch.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };

    /**
     * Gaining focus hides the title bar, shows the search back button and a white background, and
     * sets isSearch. Losing focus restores the default look but leaves isSearch as it is, so each
     * handler that clears focus also resets the flag.
     */
    private void setSearchChangeListener() {//设置搜索框监听 和搜索按钮状态变化监听
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.pageTitle.getRoot().setVisibility(View.GONE);
                    binding.layoutSearchBack.setVisibility(View.VISIBLE);//搜索状态
                    binding.layoutSearch.setBackgroundResource(R.color.white);//浅白色搜索背景

                    isSearch = true;
                } else {
                    //默认状态
                    binding.pageTitle.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutSearchBack.setVisibility(View.GONE);
                    binding.layoutSearch.setBackgroundResource(R.color.common_bg_dark_3);
                }
            }
        });

    }

    /**
     * 搜索公司联系人
     */

    private void memberSearch() {

        // Searches 500 ms after typing pauses, and handles results on the main thread. Trimmed
        // empty text is skipped, so clearing the field leaves the last results in place. Errors
        // and completion are ignored.
        RxTextView.textChangeEvents(query)
                .debounce(500, TimeUnit.MILLISECONDS)//控制时间隔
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
                        String value = query.getText().toString().trim();

                        if (!value.equals("")) {
                            requestAllCompanyMembers(value);
                        }
                    }
                });

    }

    /**
     * Searches the local DataCenter store by name, passing the current user's id. With no hits,
     * the tree is hidden and a no-data message containing the query (converted with ToSBC) is
     * shown. Otherwise the results and current selection fill the search list.
     */
    private void requestAllCompanyMembers(String name) {
        List<EaseUserInfo> allMessageList = DataCenter.instance().getEaseUsersInfoBySearchContent(name, userMessage.getId(), "");

        if (allMessageList == null || allMessageList.size() == 0) {
            setSearchResultView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            binding.tvNoSearchDate.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), name)));
        } else {
            searchMembersAdapter.setMemberList(allMessageList,selectMemberList);
            setSearchResultView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Visibility for, in order: the breadcrumb, the tree list, the search results, the search area
     * container and the no-data view.
     */
    private void setSearchResultView(int huaDong, int jiaGou, int searchData, int search, int noSearchData) {
        binding.rcyTitle.setVisibility(huaDong);
        binding.rcyMemberItem.setVisibility(jiaGou);
        binding.searchDataView.setVisibility(searchData);
        binding.layoutSearchView.setVisibility(search);
        binding.searchNoDataView.setVisibility(noSearchData);
    }

    /**
     * Toggles a member picked from search results, keyed by account id. Unlike the tree listener,
     * it does not update department counts; those are recomputed only when members are next added
     * or removed through the tree.
     */
    private TransmitStructureSearchAdapter.HandleOnclickListener onSearchMemberClickListener = new TransmitStructureSearchAdapter.HandleOnclickListener() {
        @Override
        public void onViewClick(String loginName, String fullName, boolean status) {
            if (status) {
                if (!selectMemberList.contains(loginName)) {
                    selectMemberList.add(loginName);
                    selectChinaName.put(loginName, fullName);
                }
            } else {
                selectMemberList.remove(loginName);
                selectChinaName.remove(loginName);
            }
            setOkButton();
            if (structureMemberListener != null)
                structureMemberListener.selectMember(selectMemberList, selectGroupList,selectChinaName);
        }
    };

    //设置确定按钮的显示
    private void setOkButton() {
        if (isRadio == 0) {
            binding.btnOk.setEnabled(selectMemberList.size() > 0);
            binding.btnOk.setText("确认(" + selectMemberList.size() + ")");
            setTvChooseName();
        } else {
            setSureView();
        }
    }

    //获取姓名
    private void getChinaName() {
        for (String loginName : selectMemberList) {
            selectChinaName.put(loginName, DataCenter.instance().getUserInfoByAccountId(loginName).getFullName());
        }
        chooseNameAdapter.setData(new ArrayList<>(selectChinaName.values()));
        binding.rvChooseName.scrollToPosition(selectChinaName.size() - 1);
    }

    //已选名字Tv的显示
    private void setTvChooseName() {
        for (String loginName : selectMemberList) {
            selectChinaName.put(loginName, DataCenter.instance().getUserInfoByAccountId(loginName).getFullName());
        }
        binding.tvChooseName.setVisibility(View.VISIBLE);
        binding.tvChooseName.setText(new ChooseMemberUtils(selectMemberList, selectGroupList,selectChinaName).getChooseUserStr());
        binding.tvChooseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null) {
                    new ChooseMemberUtils(selectMemberList, selectGroupList,selectChinaName).showDialog(getContext());
                }
            }
        });
    }

    //设置转发确定  提示<> 已选择：6个人，3个群
    private void setSureView() {
        int size = selectMemberList.size() + selectGroupList.size();
        String result = "已选择：";
        if (selectMemberList.size() > 0) {
            if (selectGroupList.size() > 0) {
                result += "<font color='#2c9ae8'>" + selectMemberList.size() + "</font>个人，"
                        + "<font color='#2c9ae8'>" + selectGroupList.size() + "</font>个群";
            } else {
                result += "<font color='#2c9ae8'>" + selectMemberList.size() + "</font>个人";
            }
        } else if (selectGroupList.size() > 0) {
            result += "<font color='#2c9ae8'>" + selectGroupList.size() + "</font>个群";
        }
        binding.tvChooseResult.setText(Html.fromHtml(result));
        binding.tvChooseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null) {
                    new ChooseMemberUtils(selectMemberList, selectGroupList,selectChinaName).showDialog(getContext());
                }
            }
        });
        binding.btnOk.setText("确认" + (size > 0 ? "(" + size + ")" : ""));
    }

    /**
     * 显示头部titleView
     */
    private class TitleContentAdapter extends RecyclerView.Adapter<TitleContentAdapter.ViewHolder> {

        private List<CompanyDepartInfo> list = new ArrayList<>();

        public void setData(List<CompanyDepartInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public TitleContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCompanyStructureTitleBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_structure_title, parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(final TitleContentAdapter.ViewHolder holder, final int position) {
            final CompanyDepartInfo item = list.get(position);
            holder.itemBinding.tvName.setText(item.getName());
            // The last entry is the level being shown, so it is grey, has no arrow and is not
            // clickable.
            if (position == list.size() - 1) {
                holder.itemBinding.imgRight.setVisibility(View.GONE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                holder.itemBinding.getRoot().setClickable(false);
            } else {
                holder.itemBinding.imgRight.setVisibility(View.VISIBLE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.primary));
                // Tapping an earlier entry cuts the path back to that entry, clears the rows and
                // reloads that level. Example: in [root, company, D1, D2], tapping index 1 keeps
                // [root, company] and reloads the company's root department. With a single
                // company, the tapped id is always reloaded, using that company's codes. With
                // several, index 0 redisplays the companies with per-company counts.
                holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                        holder.itemBinding.imgRight.setVisibility(View.GONE);
                        List<CompanyDepartInfo> infos = new ArrayList<>();
                        // The bound position is captured by the listener; notifyDataSetChanged at
                        // the end rebinds so the new last entry loses its click handling.
                        for (int i = 0; i <= position; i++) {
                            infos.add(list.get(i));
                        }
                        list = infos;
                        titleList = infos;
                        itemList.clear();
                        if (companyList.size() == 1) {
                            if (companyList.get(0) != null && companyList.get(0).getCorp() != null) {
                                mCorpType = String.valueOf(companyList.get(0).getCorp().getCorpTypeEnums().getCode());
                                mCorpAndRelType = companyList.get(0).getCorp().getCorpAndCorpRelTypeEnums() == null ? "" : String.valueOf(companyList.get(0).getCorp().getCorpAndCorpRelTypeEnums().getCode());
                            }
                            getCompanyStructure(item.getId(), false, false, null, mCorpType, mCorpAndRelType);
                        } else {
                            if (position == 0) {
                                for (CompanyUserMessage info : companyList) {
                                    info.setSelected(false);
                                    info.setChooseNumber(selectDepartmentNum.get(info.getCorpId()) == null ? 0 : selectDepartmentNum.get(info.getCorpId()).size());
                                }
                                memberAdapter.setMemberList(new ArrayList<>(companyList));
                            }
                            else
                                getCompanyStructure(item.getId(), false, false, null, mCorpType, mCorpAndRelType);
                        }
                        if (isSearch) {
                            getParentActivity().hideKeyboard();//隐藏键盘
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

            public ViewHolder(ItemCompanyStructureTitleBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }

        }
    }

    //创建群聊
    private void createGroup() {
        groupOption.setName(getGroupName());
        groupOption.setGroupMembers(selectMemberList);
        RetrofitHandler.getService(RongIMGroupInterface.class).createChatGroup(groupOption)
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if ("M0000".equals(result.getCode())) {
                            sendMessageToGroup(result.getData());
                        } else {
                            ToastUtil.showToast(result.getMsg());
                            progressDialog.dismiss();
                            binding.btnOk.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        progressDialog.dismiss();
                        binding.btnOk.setEnabled(true);
                    }
                });
    }

    //群聊名字
    private String getGroupName() {
        String groupName = "";
        groupName += userMessage.getNickName();
        if (selectMemberList.size() > 2) {
            for (int i = 0; i < 2; i++) {
                groupName += ("、" + DataCenter.instance().getUserInfoByAccountId(selectMemberList.get(i)).getFullName());
            }
        } else {
            for (String loginName : selectMemberList) {
                groupName += ("、" + DataCenter.instance().getUserInfoByAccountId(loginName).getFullName());
            }
        }
        return groupName;
    }

    /**
     * Sends a creation tip and stores the new group locally. The stored data is a GroupInfo row
     * built from groupOption plus one GroupAccount per member and one for the owner. After the
     * avatar is updated, the progress dialog is closed and the group id and name are returned with
     * result code 108.
     */
    private void sendMessageToGroup(String groupId) {
        //发送群创建成功之后提示
        TipMessageUtils.sendCreateMessage(userMessage, groupId);
        //创建群成功后，对群成员表进行更新，对群信息表的插入更新以及插入自己数据

        selectMemberList.remove(userMessage.getId());
        String name = groupOption.getName();
        String corpId = groupOption.getCorpId();
        String companyName = PrefManager.getCurrentCompany().getName();
        String deptId = groupOption.getDeptId();
        int type = groupOption.getType();
        int onlyOwnerManage = groupOption.getOnlyOwnerManage();
        int onlyOwnerAtAll = groupOption.getOnlyOwnerAtAll();
        int onlyOwnerUpdate = groupOption.getOnlyOwnerUpdate();
        int freshViewHistory = groupOption.getFreshViewHistory();
        int userLimit = groupOption.getUserLimit();
        //创建人
        String owner = groupOption.getOwner();
        String creator = groupOption.getCreator();

        String comment = groupOption.getComment();
        String id = PrefManager.getUserMessage().getId();
        // Member count is the size of groupOption's member list plus one, and the total adds the
        // admin count. Example: 2 members and 1 admin give memberNum 3 and totalNum 4.
        int memberNum = (groupOption.getGroupMembers() == null ? 0 : groupOption.getGroupMembers().size()) + 1;
        int totalNum = (groupOption.getGroupAdmins() == null ? 0 : groupOption.getGroupAdmins().size()) + memberNum;
        String groupKey = groupId + PrefManager.getUserMessage().getId();
        GroupInfo mGroupInfo = new GroupInfo(null, groupId, name, corpId, companyName, deptId, type, onlyOwnerManage,
                onlyOwnerAtAll, onlyOwnerUpdate, freshViewHistory, userLimit, owner, creator, comment,
                id, totalNum, groupKey, false);

        List<GroupAccount> mAccountList = new ArrayList<>();

        // Each selected account gets a row with role value 3, and the owner's row uses 1. Each
        // row's key is the group id followed by the account id.
        for (String str : selectMemberList) {
            String accountCorpId = groupOption.getCorpId();
            String accountKey = groupId + str;
            GroupAccount mGroupAccount = new GroupAccount(null, groupId, accountCorpId, 3, str, accountKey, 0, 0L);
            mAccountList.add(mGroupAccount);
        }
        String accountCorpId = groupOption.getCorpId();
        String ownerAccount = groupOption.getOwner();
        String ownerKey = groupId + groupOption.getOwner();
        GroupAccount mGroupAccount = new GroupAccount(null, groupId, accountCorpId, 1, ownerAccount, ownerKey, 0, 0L);
        mAccountList.add(mGroupAccount);

        //保存群成员列表
        DataCenter.instance().saveGroupAccount(mAccountList,false,groupId);
        //保存群属性
        DataCenter.instance().saveGroupInfo(mGroupInfo);
        //更新头像
        new GroupUtils().upDateGroupAvatar(groupId, mGroupInfo, new GroupUtils.OnUpdateGroupAvatarStateListener() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                //intent equals -->groupId  groupName
                Intent intent = new Intent();
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", groupOption.getName());
                getParentActivity().setResult(108, intent);
                getParentActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog if it is showing and drops the pending delayed load, so neither
        // outlives the view.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
