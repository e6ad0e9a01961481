/*
 * Lets the user pick up to nine recipients, either from a company directory tree or from a local
 * name search, then hands the picks to MessageTransmit to forward either messages or an outside
 * resource. initView reads the arguments once and builds the views; after a 300 ms delay the
 * top-level company lists are fetched and split into two lists, switched by the ZuZhi and WaiXie
 * buttons. Entering a company or department calls getCompanyStructure, which refills itemList and
 * adds a crumb to titleList; tapping an earlier crumb trims titleList and reloads that level.
 * Every click handler shares selectMemberList, chinaName and selectDepartmentNum, and calls
 * setOkButton after a change to redraw the bottom bar.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message;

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
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.common.bean.CompanyStructure;
import com.cyviro.smart_message.databinding.FragmentAddUserBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureTitleBinding;
import com.cyviro.smart_message.main_table.directorygroup.DirectoryResponse;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.GroupMemberStructureAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.MemberSearchResultAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.CompanyParentTableBean;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.ZuZhiAndWaiXieForGroup;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.DirectoryGroupInterface;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.cyviro.smart_message.widget.MessageTransmit;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import util.StringUtils;

public class TransmitStructureChooseMemberFragment extends TransmitBaseFragment implements View.OnClickListener {
    /**
     * Stays null until the first initView; the null check there makes arguments get read and views
     * get wired only once, even if initView runs again on the same instance.
     */
    private FragmentAddUserBinding binding = null;
    private GroupMemberStructureAdapter memberAdapter = null;
    private LinearLayout searchButtonView,searchView;
    private EditText query;
    private ImageView clearSearch;
    private MemberSearchResultAdapter searchMembersAdapter = null;
    /**
     * Breadcrumb trail for the tree. After loading or switching tabs it holds only the root crumb
     * with id "-1", so a size of 1 means the top-level company list is showing; search-back relies
     * on that test.
     */
    private List<CompanyDepartInfo> titleList = new ArrayList<>();
    private TitleContentAdapter titleContentAdapter = null;
    /**
     * Ids ticked through onRadioClick when its isDepart argument is false. getCompanyStructure
     * reads it to restore the tick on department rows when a level is listed again.
     */
    private Set<String> departIds = new HashSet<>();
    /**
     * Read once when the fragment is built. Its id marks the current user, whose row is forced
     * selected and who is skipped when a whole department is ticked.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    private boolean isSearch = false;
    /**
     * Maps a department or company id to the set of picked account ids anywhere beneath it; the
     * set size is the count shown on that row. Because the values are sets, the same account
     * reached twice through nested departments counts once.
     */
    private Map<String, Set<String>> selectDepartmentNum = new HashMap<>();
    /**
     * Child department id to the id of the level it was listed under. It is filled only when
     * departments are displayed, and setHigherLevelChooseNumber walks it upward to credit every
     * ancestor.
     */
    private Map<String, String> childrenToParentId = new HashMap<>();
    /**
     * The empty default is replaced by the caller's list in initView, so ids picked before this
     * screen opened start out selected.
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();
    private ArrayList<String> selectGroupList = new ArrayList<>();
    /**
     * Display entities for the picks, kept alongside selectMemberList. Its size, not the id lists,
     * sets how many more the adapters allow (9 minus its size).
     */
    private ArrayList<ChoosedInfoEntity> chinaName = new ArrayList<>();
    /**
     * 0 means single pick: a tapped member is sent at once and the bottom bar is hidden. Any other
     * value allows several picks.
     */
    private int isRadio = 0;
    public static String SELECT_TYPE = "select_type";
    public static String SELECT_CHINA_NAME = "select_china_name";
    //是否是外部消息
    private boolean outsideResource ;
    /**
     * Filled instead of the message list when outsideResource is true; toShowMessageTransmitDialog
     * passes exactly one of the two to MessageTransmit.
     */
    private Map<String, Object> outsideResourceMap = new HashMap<>();
    public static final String OUTSIDE_RESOURCE = "outside_resource";
    public static final String OUTSIDE_RESOURCE_MAP = "outside_resource_map";
    private String transmitMessageFromTargetId ;
    private String transmitMessageFromTargetName ;
    private String transmitMessageFromConversationType ;
    private boolean isHeBingSendType;
    public static final String FROM_TARGET_ID = "transmitMessageFromTargetId";
    public static final String FROM_TARGET_NAME = "transmitMessageFromTargetName";
    public static final String FROM_CONVERSATION_TYPE = "transmitMessageFromConversationType";
    public static final String IS_HE_BING_SEND_TYPE = "isHeBingSendType";

    public static String MESSAGE = "message";
    public static final String SELECT_USER = "selectMemberList";
    public static final String SELECT_GROUP = "selectGroupList";



    //转发做特殊处理
    private List<Message> message;
    //保存当前点击的组织架构公司id
    private String mCurrentClickCompanyId;
    //是否在组织或者外协层级中
    private boolean isInWaiXieZhuZhiType;
    //组织企业
    private List<BaseCompanyChildStruct> showCompanyListForWaiXieZuZhi = new ArrayList<>();
    //外协企业
    private List<BaseCompanyChildStruct> showCompanyListForWaiXie = new ArrayList<>();
    //用于请求下一层次数据
    private String userBelongCorpType = null;
    /**
     * Together with userBelongCorpType, keeps the values of the company last entered or ticked.
     * Crumb taps reuse them because a crumb stores only a name and an id.
     */
    private String corpAndRelType = null;
    private CustomDialog dialog = null;
    /**
     * Created in myInitView for the delayed first load; onDestroyView clears its queue.
     */
    private Handler mHandler;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // All argument reads sit inside this check, so they happen only on the first inflate.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_user, container, false);

            // A null argument would leave this list null, and later size and contains calls assume
            // a list, so callers pass these lists.
            selectMemberList = getArguments().getStringArrayList(SELECT_USER);
            selectGroupList = getArguments().getStringArrayList(SELECT_GROUP);
            isRadio = getArguments().getInt(SELECT_TYPE);
            outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE,false);
            // The flag read here chooses the payload: when true only the outside map is read,
            // otherwise only the serialized message list, so one of outsideResourceMap and message
            // stays at its default.
            if (outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE,false))
                outsideResourceMap = (HashMap) getArguments().getSerializable(OUTSIDE_RESOURCE_MAP);
            else message = (ArrayList) getArguments().getSerializable(MESSAGE);

            // The source conversation fields default to null and are passed through unchanged to
            // MessageTransmit.
            transmitMessageFromTargetId = getArguments().getString(FROM_TARGET_ID,null);
            transmitMessageFromTargetName = getArguments().getString(FROM_TARGET_NAME,null);
            transmitMessageFromConversationType = getArguments().getString(FROM_CONVERSATION_TYPE,null);

            isHeBingSendType = getArguments().getBoolean(IS_HE_BING_SEND_TYPE,false);
            // Runs after the arguments are read because it checks isRadio to configure adapters
            // and the bottom bar.
            myInitView();
        }
        return binding;
    }

    /**
     * Replaces the display list as a whole. The click handlers then add to and remove from this
     * same list, and setOkButton uses its size for the remaining-pick count.
     */
    public void setChinaName(ArrayList<ChoosedInfoEntity> chinaName) {
        this.chinaName = chinaName;
    }

    /**
     * Nothing to load here; setup happens in initView and the delayed call in myInitView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Wires the search box, the three lists, the click handlers and the tab buttons, then
     * schedules the first load. The binding must already be inflated.
     */
    private void myInitView() {
        binding.pageTitle.tvTitleName.setText(R.string.select_contacts);
        //搜索框
        searchButtonView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_button);
        searchView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_search);
        query = (EditText) binding.pageSearch.findViewById(R.id.query);
        clearSearch = (ImageView) binding.pageSearch.findViewById(R.id.search_clear);
        // Three separate listeners on one field: the watcher toggles the clear icon, the focus
        // listener swaps the header and sets isSearch, and the Rx stream runs the debounced
        // search.
        query.addTextChangedListener(textWatcher);
        setSearchChangeListener();
        memberSearch();
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        // Tapping the collapsed search bar shows the input and focuses it; the focus change then
        // enters search mode through setSearchChangeListener.
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });
        // 初始成员列表
        memberAdapter = new GroupMemberStructureAdapter(getContext(), isRadio == 0, true);
        // The tree and search adapters get the same isRadio == 0 flag so both lists agree on
        // single or multiple picking.
        memberAdapter.setItemClickListener(onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcyMemberItem.setLayoutManager(layoutManager);
        binding.rcyMemberItem.setAdapter(memberAdapter);
        // 初始化副标题
        titleContentAdapter = new TitleContentAdapter();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rcyTitle.setLayoutManager(layoutManager1);
        binding.rcyTitle.setAdapter(titleContentAdapter);
        //搜索到的数据列表
        searchMembersAdapter = new MemberSearchResultAdapter(getContext(), isRadio == 0, true);
        // Clicks in the search results go to onSearchMemberClickListener, which updates the same
        // shared pick lists as the tree.
        searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcSearchList.setLayoutManager(layoutManager2);
        binding.rcSearchList.setAdapter(searchMembersAdapter);
        //滚动时收起键盘
        binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // On any scroll-state change of the search results the keyboard is hidden, and an open
            // but empty search box collapses back to its button.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both conditions are needed: the box collapses only when nothing is typed and it
                // is currently open, so typed text and its results are kept.
                if (TransmitStructureChooseMemberFragment.this.query.getText().toString().length() == 0 && TransmitStructureChooseMemberFragment.this.searchView.getVisibility() == View.VISIBLE) {
                    if (TransmitStructureChooseMemberFragment.this.searchView != null) {
                        TransmitStructureChooseMemberFragment.this.searchView.setVisibility(View.GONE);
                    }
                    if (TransmitStructureChooseMemberFragment.this.searchButtonView != null) {
                        TransmitStructureChooseMemberFragment.this.searchButtonView.setVisibility(View.VISIBLE);
                    }
                }
                // Runs on every scroll state, whether or not the box collapsed.
                getParentActivity().hideKeyboard();
            }
        });
        binding.pageTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutSearchBack.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.tvChooseName.setOnClickListener(this);
        binding.layoutChooseUnit.setOnClickListener(this);
        //外协组织事件
        binding.layoutZuZhiWaiXie.btnZuZhi.setOnClickListener(this);
        binding.layoutZuZhiWaiXie.btnWaiXie.setOnClickListener(this);

        // 单选时隐藏底部栏
        if (isRadio == 0) {
            // In single mode a tap sends at once, so the count and OK button are not shown.
            binding.layoutBottom.setVisibility(View.GONE);
        }
        mHandler = new Handler();
        // The first load and button refresh wait 300 ms; onDestroyView removes this runnable if
        // the view goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOkButton();
                requestCompanyMessage();
            }
        },300);

    }

    /**
     * Fetches the user's related companies once and builds the two top-level lists. Each non-empty
     * group becomes a CompanyParentTableBean header carrying a count, followed by its entries.
     * Entries are appended to the two lists without clearing them first.
     */
    private void requestCompanyMessage() {
        // The tab bar is shown and ZuZhi is preselected before the reply arrives, so the ZuZhi
        // list is the one displayed on success.
        binding.layoutZuZhiWaiXie.getRoot().setVisibility(View.VISIBLE);
        isInWaiXieZhuZhiType = true;
        binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(true);
        RetrofitHandler.getService(DirectoryGroupInterface.class).getContractWhenCreateGroup(1)
                .subscribe(new ProgressSubscriber<JsonObjectResult<ZuZhiAndWaiXieForGroup>>(getContext(),false) {
                    @Override
                    public void onSuccess(JsonObjectResult<ZuZhiAndWaiXieForGroup> zuZhiAndWaiXieForGroupJsonObjectResult) {
                        // data may be null; the root crumb and list refresh below still run,
                        // leaving both lists empty.
                        super.onSuccess(zuZhiAndWaiXieForGroupJsonObjectResult);
                        final ZuZhiAndWaiXieForGroup data = zuZhiAndWaiXieForGroupJsonObjectResult.getData();
                        if (data!=null){
                            //入职企业
                            if (data.getMyJoinCorp()!=null && data.getMyJoinCorp().size()>0){
                                // Header count equals the group size; for example three joined
                                // companies give a header showing 3 followed by those three
                                // entries.
                                CompanyParentTableBean parent = new CompanyParentTableBean();
                                parent.setCorpBelongParent("入职企业");
                                parent.setChildScale("（" + data.getMyJoinCorp().size() + "家）");
                                showCompanyListForWaiXieZuZhi.add(parent);
                                showCompanyListForWaiXieZuZhi.addAll(data.getMyJoinCorp());
                            }
                            //组织企业item编辑
                            if ((data.getMyUpCorp()!=null && data.getMyUpCorp().size() > 0) || (data.getMyDownCorp()!=null && data.getMyDownCorp().size() > 0)){
                                // This header counts up and down companies together: 2 up and 3
                                // down give a count of 5, then the 2 up entries and then the 3
                                // down entries.
                                CompanyParentTableBean parent2 = new CompanyParentTableBean();
                                parent2.setCorpBelongParent("组织企业");
                                parent2.setChildScale("（" + ((data.getMyUpCorp() == null ? 0 : data.getMyUpCorp().size())+(data.getMyDownCorp()==null?0:data.getMyDownCorp().size())) + "家）");
                                showCompanyListForWaiXieZuZhi.add(parent2);
                                if (data.getMyUpCorp()!=null && data.getMyUpCorp().size()>0)
                                    showCompanyListForWaiXieZuZhi.addAll(data.getMyUpCorp());
                                if (data.getMyDownCorp()!=null && data.getMyDownCorp().size()>0)
                                    showCompanyListForWaiXieZuZhi.addAll(data.getMyDownCorp());
                            }
                            //我加入的-互联企业
                            if (data.getMyOtherCorp()!=null && data.getMyOtherCorp().size()>0){
                                // Each WaiXie group stamps its entries with its own corp belong
                                // type before adding them: 1 here, then 4, 2 and 3 for the next
                                // three groups. That value is what onNextClick and onRadioClick
                                // later receive and send back in getCompanyStructure.
                                CompanyParentTableBean parent1 = new CompanyParentTableBean();
                                parent1.setCorpBelongParent("我加入的-互联企业");
                                parent1.setChildScale("（" + data.getMyOtherCorp().size() + "家）");
                                showCompanyListForWaiXie.add(parent1);
                                // setCorpBelongType changes the response objects themselves, so
                                // the stamped value travels with the entry into the list.
                                for (DirectoryResponse response : data.getMyOtherCorp()) {
                                    //控件企业对象类型为互联企业
                                    response.setCorpBelongType(1);
                                    showCompanyListForWaiXie.add(response);
                                }
                            }

                            //服务企业数据
                            if (data.getMyOutsorceCorp()!=null && data.getMyOutsorceCorp().size()>0){
                                CompanyParentTableBean parent1 = new CompanyParentTableBean();
                                parent1.setCorpBelongParent("我加入的-服务企业");
                                parent1.setChildScale("（" + data.getMyOutsorceCorp().size() + "家）");
                                showCompanyListForWaiXie.add(parent1);
                                for (DirectoryResponse response : data.getMyOutsorceCorp()) {
                                    response.setCorpBelongType(4);
                                    showCompanyListForWaiXie.add(response);
                                }
                            }

                            //平台
                            if (data.getPlatformCorp()!=null && data.getPlatformCorp().size()>0){
                                CompanyParentTableBean parent2 = new CompanyParentTableBean();
                                parent2.setCorpBelongParent("平台");
                                parent2.setChildScale("（" + data.getPlatformCorp().size() + "家）");
                                showCompanyListForWaiXie.add(parent2);
                                for (DirectoryResponse response : data.getPlatformCorp()) {
                                    response.setCorpBelongType(2);
                                    showCompanyListForWaiXie.add(response);
                                }
                            }
                            //公司服务人员
                            if (data.getOtherOutsorceCorp()!=null && data.getOtherOutsorceCorp().size()>0){
                                CompanyParentTableBean parent3 = new CompanyParentTableBean();
                                parent3.setCorpBelongParent("公司服务人员");
                                parent3.setChildScale("（" + data.getOtherOutsorceCorp().size() + "家）");
                                showCompanyListForWaiXie.add(parent3);
                                for (DirectoryResponse response : data.getOtherOutsorceCorp()) {
                                    response.setCorpBelongType(3);
                                    showCompanyListForWaiXie.add(response);
                                }
                            }
                        }
                        // Starting at the root crumb, the ZuZhi list is shown because the ZuZhi
                        // button was just selected; the WaiXie list waits for its tab.
                        titleList.add(new CompanyDepartInfo("通讯录","-1"));
                        memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                        titleContentAdapter.setData(titleList);
                    }

                    // On failure nothing else happens: no root crumb is added and both lists stay
                    // empty.
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Dispatches the OK button, the two tabs, back, the picked-names bar and search-back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                  // isSingleSend false means a conversation removed inside the dialog unticks its
                  // row and refreshes the bar instead of clearing all picks.
                  toShowMessageTransmitDialog(false);
                break;
            case R.id.btn_wai_xie:
                // Clicking the tab that is already selected does nothing.
                if (binding.layoutZuZhiWaiXie.btnWaiXie.isSelected()) {
                    return;
                }
                // Switching tabs resets the crumbs to the root and shows the cached list of that
                // tab; picks and counts are kept.
                titleList.clear();
                isInWaiXieZhuZhiType = false;
                binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(false);
                binding.layoutZuZhiWaiXie.btnWaiXie.setSelected(true);
                titleList.add(new CompanyDepartInfo("通讯录","-1"));
                memberAdapter.setMemberList(showCompanyListForWaiXie);
                titleContentAdapter.setData(titleList);
                break;
            case R.id.btn_zu_zhi:
                if (binding.layoutZuZhiWaiXie.btnZuZhi.isSelected()) {
                    return;
                }
                isInWaiXieZhuZhiType = true;
                binding.layoutZuZhiWaiXie.btnWaiXie.setSelected(false);
                binding.layoutZuZhiWaiXie.btnZuZhi.setSelected(true);
                titleList.clear();
                titleList.add(new CompanyDepartInfo("通讯录","-1"));
                memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                titleContentAdapter.setData(titleList);
                break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_choose_unit:
            case R.id.tv_choose_name:
                // The picked-list dialog opens only when at least one member or group is picked.
                if ((selectMemberList.size() + selectGroupList.size()) > 0) {
                    ChoosedUsersOrGroupsUtil helper = new ChoosedUsersOrGroupsUtil(selectMemberList, selectGroupList,chinaName, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> accountId) {
                            // Each removed account is unticked in the tree and, when search is
                            // active, in the results; the per-department counts are then pruned
                            // once for the whole batch.
                            if (accountId.size() > 0) {
                                for (String removeId : accountId) {
                                    memberAdapter.setItemUnChoosed(removeId);
                                    if (isSearch) {
                                        searchMembersAdapter.setItemUnChoosed(removeId);
                                    }
                                }
                                setDepartmentDeleteNumber();
                                setOkButton();
                            }
                        }

                        @Override
                        public void removeGroupId(ArrayList<String> groupId) {
                            if (groupId.size() > 0) {
                                setOkButton();
                            }
                        }
                    },true);
                    helper.showDialog(getContext());
                }
                break;
            // Leaves search mode and restores the tree view. At the root the cached tab list is
            // shown again with row highlights reset; deeper in, flashStructureView redraws the
            // last loaded level without a new request.
            case R.id.layout_search_back://搜索页面点击后退
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
                query.getText().clear();
                searchButtonView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                setSearchResultView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                // titleList.size()==1 tells the root from a deeper level, since every drill-down
                // adds one crumb.
                if (isInWaiXieZhuZhiType){
                    if (showCompanyListForWaiXieZuZhi.size()>0 && titleList.size()==1){
                        for (BaseCompanyChildStruct data : showCompanyListForWaiXieZuZhi) {
                            data.setSelected(false);
                        }
                        memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                    }else flashStructureView();
                }else {
                    if (showCompanyListForWaiXie.size()>0 && titleList.size()==1){
                        for (BaseCompanyChildStruct data : showCompanyListForWaiXie) {
                            data.setSelected(false);
                        }
                        memberAdapter.setMemberList(showCompanyListForWaiXie);
                    }else flashStructureView();
                }
                break;
        }
    }

    /**
     * Recomputes row ticks on the level already in itemList: departments are unticked, and a
     * member is ticked when it is the current user or is in selectMemberList. itemList only ever
     * receives CompanyDepartMessage and InterContactMemberMessage rows, which makes the cast in
     * the else branch hold.
     */
    private void flashStructureView() {
        // Works on the objects already held in itemList, so the same instances are passed back to
        // the adapter.
        for (BaseCompanyChildStruct data : itemList) {
            if (data instanceof CompanyDepartMessage) data.setSelected(false);
            else {
                InterContactMemberMessage message = (InterContactMemberMessage) data;
                // The current user's row stays ticked even if the id is absent from
                // selectMemberList.
                data.setSelected(message.getAccountId().equals(userMessage.getId()) ? true : selectMemberList.contains(message.getAccountId()));
            }
        }
        memberAdapter.setMemberList(itemList);
    }


    /**
     * 选人的回调
     */
    private GroupMemberStructureAdapter.HandleOnclickListener onItemClickListener = new GroupMemberStructureAdapter.HandleOnclickListener() {
        // Opens the next level of the tree, adds its crumb and leaves search mode if it was on.
        @Override
        public void onNextClick(boolean isInCompany, CompanyDepartInfo info, String parentDepartId, String corpBelongType, String corpAndRelType,String corpWorkType) {
            // Cleared at once; the getCompanyStructure reply refills it, so the list stays empty
            // until the response arrives.
            itemList.clear();
            // Entering a company stores its type values and id; every later getOrganization call
            // uses that company id until another company is entered or ticked. Entering a
            // department keeps the current company id and requests by the department's own id.
            if (isInCompany) {
                //用于请求下一层次数据
                userBelongCorpType = corpBelongType;
                TransmitStructureChooseMemberFragment.this.corpAndRelType = corpAndRelType;

                // The company crumb stores parentDepartId as its id, so tapping it later reloads
                // from that department id.
                titleList.add(new CompanyDepartInfo(info.getName(), parentDepartId));
                //保存当前要获取的企业id
                mCurrentClickCompanyId = info.getId();
                getCompanyStructure(parentDepartId, false, false, null,corpBelongType,TransmitStructureChooseMemberFragment.this.corpAndRelType,corpWorkType);
            } else {
                titleList.add(info);
                //组织架构层级下，其他层级请求
                getCompanyStructure(info.getId(), false, false, null,corpBelongType,TransmitStructureChooseMemberFragment.this.corpAndRelType,corpWorkType);
            }
            titleContentAdapter.setData(titleList);
            // Scrolls the horizontal crumb bar so the newest crumb is visible.
            binding.rcyTitle.scrollToPosition(titleList.size() - 1);
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }

        // Ticking a company or department selects or unselects every member beneath it through the
        // recursive bulk mode of getCompanyStructure (isRegress true).
        @Override
        public void onRadioClick(String id, boolean isSelect, boolean isDepart, String departId, String corpBelongType, String corpAndRelType,String corpWorkType) {
            // For a company the returned departId starts the walk and id becomes both the counting
            // key and the current company; for a department its own id is used for both the walk
            // and the key.
            if (isDepart) {
                userBelongCorpType = corpBelongType;
                TransmitStructureChooseMemberFragment.this.corpAndRelType = corpAndRelType;
                mCurrentClickCompanyId = id;
                getCompanyStructure(departId, true, isSelect, id,corpBelongType,TransmitStructureChooseMemberFragment.this.corpAndRelType,corpWorkType);
            } else {
                // Records the department tick so the row is shown ticked when its level is listed
                // again.
                if (isSelect) departIds.add(id);
                else departIds.remove(id);
                getCompanyStructure(id, true, isSelect, id,corpBelongType,TransmitStructureChooseMemberFragment.this.corpAndRelType,corpWorkType);
            }
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }

        // Handles a tap on one member row. Single mode replaces all picks with this member and
        // opens the send dialog at once; multi mode adds or removes the member and updates counts
        // and the bar.
        @Override
        public void onViewClick(InterContactMemberMessage data, boolean isSelect) {
            ChoosedInfoEntity entity;
            // Single mode clears chinaName too, so the dialog sees exactly one recipient.
            if (isRadio == 0) {
                selectMemberList.clear();
                selectMemberList.add(data.getAccountId());
                chinaName.clear();
                entity = new ChoosedInfoEntity(false, data.getAccountId(),data.getName(),data.getNickName(),data.getAvatar());
                chinaName.add(entity);
                toShowMessageTransmitDialog(true);
            } else {
                entity = new ChoosedInfoEntity(false, data.getAccountId(),data.getName(),data.getNickName(),data.getAvatar());
                if (isSelect) {
                    if (!selectMemberList.contains(data.getAccountId())) selectMemberList.add(data.getAccountId());
                    // contains and remove go through ChoosedInfoEntity.equals, because a new
                    // entity is built on every tap.
                    if (!chinaName.contains(entity)) chinaName.add(entity);
                    // Credits the member's parent department and, through childrenToParentId, each
                    // ancestor above it.
                    setDepartChooseNumber(data.getParentDepartId(), data.getAccountId());
                }else {
                    selectMemberList.remove(data.getAccountId());
                    chinaName.remove(entity);
                    // Instead of removing from one department, every count set is pruned against
                    // selectMemberList.
                    setDepartmentDeleteNumber();
                }
                setOkButton();
                if (isSearch) {
                    getParentActivity().hideKeyboard();
                    query.clearFocus();
                    isSearch = false;
                }
            }
        }
    };

    /**
     * Rows of the level currently shown: members first, then departments. getCompanyStructure
     * fills it, and flashStructureView and the crumb adapter reuse or clear the same list object.
     */
    private List<BaseCompanyChildStruct> itemList = new ArrayList<>();

    /**
     * Loads one level of mCurrentClickCompanyId's tree. With isRegress false it builds display
     * rows in itemList. With isRegress true it picks or unpicks every member of the level and
     * calls itself for each sub-department with the same departIdRegress, so all nested members
     * count under the ticked node. Each call is asynchronous, so sibling replies arrive in any
     * order.
     */
    private void getCompanyStructure(String departId, boolean isRegress, boolean isSelect, String departIdRegress,String corpBelongType,String corpAndRelType,String corpWorkType) {
        // The company id comes from the field rather than a parameter, so departId must belong to
        // the company last entered or ticked.
        RetrofitHandler.getService(CompanyInterface.class).getOrganization(mCurrentClickCompanyId,1,1000,departId,corpBelongType,corpAndRelType,corpWorkType)
                .subscribe(new ProgressSubscriber<JsonObjectResult<CompanyStructure>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<CompanyStructure> result) {
                        super.onSuccess(result);
                        CompanyStructure data = result.getData();
                        // Bulk mode builds no rows and does not touch itemList.
                        if (isRegress) {
                            if (data.getUsers() != null && data.getUsers().getList().size() > 0) {
                                for (InterContactMemberMessage iterator : data.getUsers().getList()) {
                                    if (isSelect) {
                                        // The current user is never added by a bulk tick, and is
                                        // not counted either.
                                        if (!iterator.getAccountId().equals(userMessage.getId())) {
                                            if (!selectMemberList.contains(iterator.getAccountId())) selectMemberList.add(iterator.getAccountId());
                                            // Example: ticking D with members a, b and
                                            // sub-department E holding c ends with D's set {a, b,
                                            // c} once every reply is in, since E's reply still
                                            // uses D as departIdRegress.
                                            if (selectDepartmentNum.keySet().contains(departIdRegress)) selectDepartmentNum.get(departIdRegress).add(iterator.getAccountId());//部门人数
                                            else {
                                                Set<String> userId = new HashSet<>();
                                                userId.add(iterator.getAccountId());
                                                selectDepartmentNum.put(departIdRegress, userId);
                                            }
                                            // Walks up from the listed level: if departId was
                                            // listed under parent P, then P and P's ancestors get
                                            // this account too.
                                            setHigherLevelChooseNumber(departId, iterator.getAccountId());
                                        }
                                    }else {
                                        // Unticking removes each member, then prunes all sets; the
                                        // prune runs once per member in this reply.
                                        selectMemberList.remove(iterator.getAccountId());
                                        setDepartmentDeleteNumber();
                                    }
                                    iterator.setSelected(selectMemberList.contains(iterator.getAccountId()));
                                }
                                // Runs once per reply that has members, so the bar updates as each
                                // sub-department reply arrives.
                                setOkButton();
                            }
                            if (data.getDepts() != null && data.getDepts().getList().size() > 0) {
                                for (CompanyDepartMessage depart : data.getDepts().getList()) {
                                    getCompanyStructure(depart.getId(), isRegress, isSelect, departIdRegress,corpBelongType,corpAndRelType,null);
                                }
                            }
                        } else {
                            // Display mode: ticks rows from the current picks and adds them to
                            // itemList, members before departments.
                            if (data.getUsers() != null && data.getUsers().getList().size() > 0) {
                                for (int index = 0; index < data.getUsers().getList().size(); index++) {
                                    // The current user's row is flagged as in the group and ticked
                                    // whatever the picks are.
                                    if (data.getUsers().getList().get(index).getAccountId().equals(userMessage.getId())) {
                                        data.getUsers().getList().get(index).setInGroup(true);
                                        data.getUsers().getList().get(index).setSelected(true);
                                    }else data.getUsers().getList().get(index).setSelected(selectMemberList.contains(data.getUsers().getList().get(index).getAccountId()));
                                    data.getUsers().getList().get(index).setParentDepartId(departId);
                                    // Only the final member row is flagged, and only when
                                    // department rows follow it in the same reply.
                                    if (index == data.getUsers().getList().size() - 1 && (data.getDepts() != null && data.getDepts().getList() != null && data.getDepts().getList().size() > 0))
                                        data.getUsers().getList().get(index).setLastUser(true);
                                    itemList.add(data.getUsers().getList().get(index));
                                }
                            }
                            if (data.getDepts() != null && data.getDepts().getList().size() > 0) {
                                for (int index = 0; index < data.getDepts().getList().size(); index++) {
                                    // Records each listed department under the level it was loaded
                                    // from; setHigherLevelChooseNumber walks this map upward.
                                    childrenToParentId.put(data.getDepts().getList().get(index).getId(), departId);
                                    // Restores ticks recorded in departIds, so a department ticked
                                    // earlier stays ticked on return.
                                    data.getDepts().getList().get(index).setSelected(departIds.contains(data.getDepts().getList().get(index).getId()));
                                    if (index == 0) data.getDepts().getList().get(index).setFirstDepart(true);
                                    //设置部门选人数量
                                    data.getDepts().getList().get(index).setChooseNumber(selectDepartmentNum.get(data.getDepts().getList().get(index).getId()) == null ? 0 : selectDepartmentNum.get(data.getDepts().getList().get(index).getId()).size());
                                    itemList.add(data.getDepts().getList().get(index));
                                }
                            }
                            // Passes the same itemList instance every time; onNextClick and crumb
                            // taps clear it before the next load.
                            memberAdapter.setMemberList(itemList);
                        }
                    }
                });
    }

    /**
     * Adds the account to this department's set, creating the set if needed, then climbs to the
     * parent. Example: with E under D under P, a call for E adds the account to E, D and P; the
     * climb stops at an id with no entry in childrenToParentId.
     */
    private void setDepartChooseNumber(String parentDepartId, String accountId) {
        if (selectDepartmentNum.keySet().contains(parentDepartId)) selectDepartmentNum.get(parentDepartId).add(accountId);
        else {
            Set<String> userIds = new HashSet<>();
            userIds.add(accountId);
            selectDepartmentNum.put(parentDepartId, userIds);
        }
        setHigherLevelChooseNumber(parentDepartId, accountId);
    }

    /**
     * Moves one level up when the parent is known; together with setDepartChooseNumber it forms
     * the upward recursion.
     */
    private void setHigherLevelChooseNumber(String departId, String accountId) {
        //递归循环遍历，获取第一级部门
        if (childrenToParentId.get(departId) != null) setDepartChooseNumber(childrenToParentId.get(departId), accountId);
    }

    /**
     * Drops from every set the ids no longer in selectMemberList, so each count reflects only
     * current picks. Sets that become empty stay in the map and report 0.
     */
    private void setDepartmentDeleteNumber() {
        for (String interator : selectDepartmentNum.keySet()) {
            // Empty sets are skipped since there is nothing to remove.
            if (selectDepartmentNum.get(interator).size() == 0) continue;
            Iterator<String> iterator = selectDepartmentNum.get(interator).iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if (!selectMemberList.contains(id)) iterator.remove();
            }
        }
    }

    //监听搜索输入框输入文字的监听
    private TextWatcher textWatcher = new TextWatcher() {
        // Only toggles the clear icon; the search itself runs from the Rx stream in memberSearch.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon shows whenever any text, including spaces, is present.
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

    //搜索页面点击事件的监听
    private MemberSearchResultAdapter.HandleOnclickListener onSearchMemberClickListener = new MemberSearchResultAdapter.HandleOnclickListener() {
        // Handles a tap in the search results. Single mode picks this person and opens the send
        // dialog; multi mode clears the query, then adds or removes the person.
        @Override
        public void onViewClick(EaseUserInfo data, boolean isChecked) {
            ChoosedInfoEntity entity;
            if (isRadio == 0) {
                selectMemberList.clear();
                selectMemberList.add(data.getAccountId());
                chinaName.clear();
                entity = new ChoosedInfoEntity(false, data.getAccountId(),data.getFullName(),data.getNickName(),data.getAvatar());
                chinaName.add(entity);
                toShowMessageTransmitDialog(true);
            }else {
                // Clearing the text makes the next debounced event empty, which memberSearch
                // ignores, so the current results stay on screen.
                if (query.getText().toString().length()>0){
                    query.getText().clear();
                }
                // When the result is the current user, a fixed label replaces the full name in the
                // display entity.
                entity = new ChoosedInfoEntity(false, data.getAccountId(),userMessage.getId().equals(data.getAccountId())?"个人文件管理":data.getFullName(),data.getNickName(),data.getAvatar());
                //非单选，允许多选人
                if (isChecked) {
                    if (!selectMemberList.contains(data.getAccountId())) selectMemberList.add(data.getAccountId());
                    if (!chinaName.contains(entity))chinaName.add(entity);
                } else {
                    // Search picks are not credited to any department when added; removal still
                    // prunes the department counts.
                    selectMemberList.remove(data.getAccountId());
                    chinaName.remove(entity);
                    setDepartmentDeleteNumber();
                }
                setOkButton();
            }
        }
    };

    /**
     * Swaps the header for the search-back bar on focus and restores it on blur. isSearch is set
     * true on focus, but is reset only by the click handlers and search-back, not by losing focus.
     */
    private void setSearchChangeListener() {
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.pageTitle.getRoot().setVisibility(View.GONE);
                    binding.layoutSearchBack.setVisibility(View.VISIBLE);
                    binding.layoutSearch.setBackgroundResource(R.color.white);
                    // The tab bar is hidden while searching and shown again on blur.
                    isSearch = true;
                    //搜索时隐藏组织/外协切换栏
                    binding.layoutZuZhiWaiXie.getRoot().setVisibility(View.GONE);
                } else {
                    // Blur restores the header; the result lists keep their state until
                    // search-back runs.
                    binding.pageTitle.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutSearchBack.setVisibility(View.GONE);
                    binding.layoutSearch.setBackgroundResource(R.color.common_bg_dark_3);
                    binding.layoutZuZhiWaiXie.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Searches 500 ms after typing stops, then delivers on the main thread. Blank or
     * whitespace-only text is ignored, so emptying the box keeps the previous results.
     */
    private void memberSearch() {
        //从EditText控件中得到被观察者
        RxTextView.textChangeEvents(query)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<TextViewTextChangeEvent>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                               }

                               @Override
                               public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                                   // trim() makes input of only spaces count as empty.
                                   String msgCode = query.getText().toString().trim();
                                   if (!msgCode.equals("")) {
                                       requestAllCompanyMembers(msgCode);
                                   }
                                }
                           }
                );
    }

    /**
     * Looks up contacts by full name in the local DataCenter store; no server call is made. An
     * empty result shows the no-data view with the query placed into the message, otherwise the
     * results are shown with current picks passed in for ticking.
     */
    private void requestAllCompanyMembers(String searchString) {
        List<String> selectNameString = new ArrayList<>();
        selectNameString.add(searchString);
        // The search text is wrapped in a one-item list because the lookup takes a list of names.
        List<EaseUserInfo> messages = DataCenter.instance().getEaseUsersInfoBySearchFullName(selectNameString,5,null,"",false);
        // A null result and an empty list are both treated as no match.
        if (messages == null || messages.size() == 0) {
            setSearchResultView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            binding.tvNoSearchDate.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchString)));
        }else {
            // selectMemberList is passed so rows of people already picked appear ticked.
            searchMembersAdapter.setMemberList(messages, selectMemberList, null);
            setSearchResultView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Sets five views by position: crumbs, tree, results, search area, no-data. Callers must pass
     * them in this order.
     */
    private void setSearchResultView(int strLevel, int itemMemberView, int searchDataView, int searchDataNoView, int searchNoDataView) {
        binding.rcyTitle.setVisibility(strLevel);
        binding.rcyMemberItem.setVisibility(itemMemberView);
        binding.searchDataView.setVisibility(searchDataView);
        binding.layoutSearchView.setVisibility(searchDataNoView);
        binding.searchNoDataView.setVisibility(searchNoDataView);
    }

    /**
     * Redraws the bottom bar and enforces the limit of nine. Both adapters receive 9 and the
     * remaining room, 9 minus chinaName's size; the button and summary count selectMemberList plus
     * selectGroupList.
     */
    private void setOkButton() {
        // Example: 3 entries in chinaName leave room for 6 more in both lists.
        memberAdapter.setMaxChanChooseNum(9, 9-chinaName.size());
        searchMembersAdapter.setMaxChanChooseNum(9, 9-chinaName.size());
        // With 2 members and 1 group, size is 3: the button reads 3 of 9 and the summary shows
        // both a person count and a group count, joined by a comma.
        int size = selectGroupList.size() + selectMemberList.size();
        binding.btnOk.setClickable(size != 0);
        binding.imgSanJiao.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("发送("+size+"/9)");
        if (size > 0) {
            binding.tvCanChooseNum.setVisibility(View.GONE);
            binding.tvChoosedSize.setVisibility(View.VISIBLE);
            // The comma appears only when both parts are present; with groups only, just the group
            // count is shown.
            binding.tvChoosedSize.setText((selectMemberList.size() > 0 ? selectMemberList.size() + "人" : "") + (selectGroupList.size() > 0 ? (selectMemberList.size() > 0 ? "，" : "") + selectGroupList.size() + "个群" : ""));
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(chinaName));
        } else {
            binding.tvCanChooseNum.setVisibility(View.VISIBLE);
            binding.tvCanChooseNum.setText("最多选择9个会话");
            binding.tvChoosedSize.setVisibility(View.GONE);
            binding.tvChooseName.setVisibility(View.GONE);
        }
        binding.btnOk.setBackgroundResource(size > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
    }

    /**
     * Opens MessageTransmit with the current picks and whichever payload was read in initView.
     * isSingleSend picks how a conversation removed in the dialog is handled: single send clears
     * that kind of pick and all names, multi send unticks the member row and refreshes the bar.
     */
    private void toShowMessageTransmitDialog(boolean isSingleSend) {
        // Outside mode reports RESULT_OK to the parent activity before finishing; message mode
        // only finishes.
        if (outsideResource) {
            MessageTransmit messageTransmit = new MessageTransmit(TransmitStructureChooseMemberFragment.this, transmitMessageFromTargetId,transmitMessageFromTargetName, transmitMessageFromConversationType, outsideResourceMap, selectMemberList, selectGroupList, chinaName,
                    isHeBingSendType, new MessageTransmitStatusListener() {
                @Override
                public void success(boolean isSendGroup, boolean isHebingSend) {
                    // In merged sending the result carries transmitNum, the number of entries in
                    // chinaName.
                    if (isHebingSend){
                        Intent intent = new Intent();
                        intent.putExtra("transmitNum", chinaName.size());
                        getParentActivity().setResult(Activity.RESULT_OK, intent);
                    }else getParentActivity().setResult(Activity.RESULT_OK);
                    getParentActivity().finish();
                }

                @Override
                public void deleteConversation(boolean isGroup, String accountId) {
                    // Clears only the list of the removed kind (groups or members), but always
                    // clears all display names.
                    if (isSingleSend){
                        if (isGroup) selectGroupList.clear();
                        else selectMemberList.clear();
                        chinaName.clear();
                    }else {
                        // Only member removals untick a row, since groups have no row in these
                        // lists.
                        if (!isGroup) {
                            memberAdapter.setItemUnChoosed(accountId);
                            if (isSearch) searchMembersAdapter.setItemUnChoosed(accountId);
                        }
                        setOkButton();
                    }

                }
            });
        }else {
            // Same flow as the outside branch, but with the message list as payload and no
            // activity result.
            MessageTransmit messageTransmit = new MessageTransmit(TransmitStructureChooseMemberFragment.this, transmitMessageFromTargetId,transmitMessageFromTargetName, transmitMessageFromConversationType, message, selectMemberList, selectGroupList, chinaName,
                    isHeBingSendType,new MessageTransmitStatusListener() {
                @Override
                public void success(boolean isSendGroup, boolean isHebingSend) {
                    // Finishes without setting a result, unlike the outside branch.
                    getParentActivity().finish();
                }
                @Override
                public void deleteConversation(boolean isGroup, String accountId) {
                    if (isSingleSend){
                        if (isGroup) selectGroupList.clear();
                        else selectMemberList.clear();
                        chinaName.clear();
                    }else {
                        if (!isGroup) {
                            memberAdapter.setItemUnChoosed(accountId);
                            if (isSearch) searchMembersAdapter.setItemUnChoosed(accountId);
                        }
                        setOkButton();
                    }
                }
            });
        }
    }

    /**
     * Draws the crumb bar. The last crumb is grey and inert; each earlier crumb, when tapped,
     * trims the trail to itself and shows that level again.
     */
    private class TitleContentAdapter extends RecyclerView.Adapter<TitleContentAdapter.ViewHolder> {
        private List<CompanyDepartInfo> list = new ArrayList<>();

        /**
         * Holds the caller's list itself, so titleList.add elsewhere shows up on the next notify.
         */
        public void setData(List<CompanyDepartInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCompanyStructureTitleBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_structure_title, parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CompanyDepartInfo data = list.get(position);
            holder.itemBinding.tvName.setText(data.getName());
            // Only the final crumb is disabled, so the current level cannot be reloaded by tapping
            // it.
            if (position == list.size() - 1) {
                holder.itemBinding.imgRight.setVisibility(View.GONE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                holder.itemBinding.getRoot().setClickable(false);
            } else {
                holder.itemBinding.imgRight.setVisibility(View.VISIBLE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.primary));
                // position is captured when bound; notifyDataSetChanged after each trim rebinds
                // and refreshes it.
                holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                        holder.itemBinding.imgRight.setVisibility(View.GONE);

                        // Keeps crumbs 0 through position. Example: tapping position 1 of four
                        // crumbs leaves two.
                        List<CompanyDepartInfo> temp = new ArrayList<>();
                        for (int index = 0; index <= position; index++) temp.add(list.get(index));
                        // Both fields are pointed at the new list so titleList and this adapter
                        // keep sharing one list.
                        list = temp;
                        titleList = temp;

                        itemList.clear();
                        // The root crumb shows the cached list of the current tab, with highlights
                        // cleared and each company's count read from selectDepartmentNum by its
                        // corp id.
                        if (position == 0) {//点击层级的回退只能直接回退
                            if (isInWaiXieZhuZhiType){
                                for (BaseCompanyChildStruct data: showCompanyListForWaiXieZuZhi) {
                                    data.setSelected(false);
                                    if (data instanceof CompanyUserMessage){
                                        // Companies with no picks recorded show 0.
                                        data.setChooseNumber(selectDepartmentNum.get(((CompanyUserMessage)data).getCorpId()) == null ? 0 : selectDepartmentNum.get(((CompanyUserMessage)data).getCorpId()).size());
                                    }
                                }
                                memberAdapter.setMemberList(showCompanyListForWaiXieZuZhi);
                            }else {
                                for (BaseCompanyChildStruct data: showCompanyListForWaiXie) {
                                    data.setSelected(false);
                                    if (data instanceof CompanyUserMessage){
                                        data.setChooseNumber(selectDepartmentNum.get(((CompanyUserMessage)data).getCorpId()) == null ? 0 : selectDepartmentNum.get(((CompanyUserMessage)data).getCorpId()).size());
                                    }
                                }
                                memberAdapter.setMemberList(showCompanyListForWaiXie);
                            }

                        } else {
                            // Reloads the kept crumb's level with the stored type values and no
                            // work type; unlike onNextClick no crumb is added, since the trimmed
                            // trail already ends here.
                            getCompanyStructure(data.getId(), false, false, null,userBelongCorpType,corpAndRelType,null);
                        }
                        // Leaving search mode here matches the other tree navigation handlers.
                        if (isSearch) {
                            getParentActivity().hideKeyboard();
                            query.clearFocus();
                            isSearch = false;
                        }
                        // Redraws the bar with the trimmed list so the tapped crumb becomes the
                        // last, inert one.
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

    /**
     * Closes a showing dialog and drops queued handler work before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }

        // Removes the 300 ms first-load runnable if it has not run yet, so it never touches a
        // destroyed binding.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
