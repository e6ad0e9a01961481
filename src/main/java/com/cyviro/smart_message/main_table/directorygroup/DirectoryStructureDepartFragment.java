/*
 * Shows one company's organisation tree as a drill-down list with a horizontal breadcrumb path,
 * plus a name search over members held in the local DataCenter store. Fragment arguments supply
 * the company and an optional starting department; 300 ms after the view is built, the breadcrumb
 * is seeded and getCompanyStructure fetches that department's users and sub-departments into the
 * shared itemList. Opening a sub-department pushes it onto titleList, and tapping a breadcrumb
 * entry cuts titleList back to that entry; both clear itemList and refetch, and a request sequence
 * number lets only the latest response fill the list. Search input is debounced and filtered by a
 * searchType chosen on the first onResume, and setSearchResultView swaps between the tree and the
 * results. Tapping a person in either list opens ChatUserDetailsFragment with that account id.
 */
package com.cyviro.smart_message.main_table.directorygroup;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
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
import cache.bean.CorpAndCorpRelTypeEnums;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.common.bean.CompanyStructure;
import com.cyviro.smart_message.databinding.FragmentDirectoryStructureDepartBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureTitleBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.GroupMemberStructureAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.MemberSearchResultAdapter;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.widget.CustomDialog;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.StringUtils;

/**
 * 公司架构部门Fragment
 */
public class DirectoryStructureDepartFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle argument keys; initView reads each of them once, when the binding is first created.
     */
    public static String CORP_NAME = "corpName";
    public static String CORP_ID = "corpId";
    public static String CORP_ROOT_ID = "corpRootId";
    public static String CURRENT_DEPART_ID = "currentDepartId";
    public static String CURRENT_DEPART_NAME = "currentDepartName";
    public static String UserBelongCorpType = "corpType";
    public static String CorpAndRelType = "corpAndRelType";
    public static String LabelType = "labelType";
    private final String TAG = DirectoryStructureDepartFragment.class.getSimpleName();
    private FragmentDirectoryStructureDepartBinding binding = null;
    private GroupMemberStructureAdapter memberAdapter = null;
    private Handler mHandler;
    private String corpName;
    private String corpId;
    private String corpRootId;
    private String currentDepartId;
    private String currentDepartName;
    private MemberSearchResultAdapter searchMembersAdapter;
    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    private EditText query;
    private ImageView clearSearch;
    /**
     * Breadcrumb path from the company root down to the department being shown; the last entry is
     * the current level.
     */
    private List<CompanyDepartInfo> titleList = new ArrayList<>();
    private TitleContentAdapter titleContentAdapter = null;
    /**
     * True while the search box has had focus; navigation and search-back handlers reset it after
     * hiding the keyboard.
     */
    private boolean isSearch = false;
    /**
     * Guards the searchType calculation in onResume so it runs only on the first resume of this
     * instance.
     */
    private boolean isFirstResume = false;
    private String corpType = null;
    private String corpAndRelType = null;
    private CustomDialog dialog = null;
    private String labelType;

    /**
     * Member-search filter passed to DataCenter; set in onResume and left at its default of 0 when
     * no membership matches corpId.
     */
    private int searchType;

    public DirectoryStructureDepartFragment() {
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept across view recreation, so arguments are read and listeners wired
        // only the first time; getArguments() must be non-null then.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_directory_structure_depart, container, false);

            corpId = getArguments().getString(CORP_ID);
            corpName = getArguments().getString(CORP_NAME);
            corpRootId = getArguments().getString(CORP_ROOT_ID);
            currentDepartId = getArguments().getString(CURRENT_DEPART_ID);
            currentDepartName = getArguments().getString(CURRENT_DEPART_NAME);
            corpType = getArguments().getString(UserBelongCorpType);
            corpAndRelType = getArguments().getString(CorpAndRelType);
            labelType = getArguments().getString(LabelType);
            myInitView();
        }
        return binding;
    }

    private void myInitView() {
        binding.pageTitle.tvTitleName.setText(R.string.structure);
        searchButtonView = binding.pageSearch.findViewById(R.id.layout_button);
        searchView = binding.pageSearch.findViewById(R.id.layout_search);
        query = binding.pageSearch.findViewById(R.id.query);
        clearSearch = binding.pageSearch.findViewById(R.id.search_clear);
        // The plain TextWatcher only toggles the clear icon, while memberSearch attaches a
        // separate debounced stream that runs the search.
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
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);

            }
        });
        // Adapter for the current department's users and sub-departments; its click callbacks
        // drive navigation and opening user details.
        memberAdapter = new GroupMemberStructureAdapter(getContext(), true, false);
        memberAdapter.setItemClickListener(onItemClickListener);
        LinearLayoutManager memberLayoutManger = new LinearLayoutManager(getContext());
        memberLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcyMemberItem.setLayoutManager(memberLayoutManger);
        binding.rcyMemberItem.setAdapter(memberAdapter);

        // Horizontal breadcrumb list fed from titleList.
        titleContentAdapter = new TitleContentAdapter();
        LinearLayoutManager structureLayoutManger = new LinearLayoutManager(getContext());
        structureLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rcyTitle.setLayoutManager(structureLayoutManger);
        binding.rcyTitle.setAdapter(titleContentAdapter);

        searchMembersAdapter = new MemberSearchResultAdapter(getContext(), true, true);
        searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);
        LinearLayoutManager searchResultLayoutManger = new LinearLayoutManager(getContext());
        searchResultLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcSearchList.setLayoutManager(searchResultLayoutManger);
        binding.rcSearchList.setAdapter(searchMembersAdapter);
        binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolling the results with an empty query collapses the search bar back to its
                // button; the keyboard is hidden on every scroll-state change.
                if (query.getText().toString().length() == 0 && searchView.getVisibility() == View.VISIBLE) {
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
        mHandler = new Handler();
        // The first load is posted 300 ms later; onDestroyView removes this callback if the view
        // is torn down before it runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestCompanyMessage();
                // labelType is null on the first load; only onNextClick passes a non-null value.
                getCompanyStructure(currentDepartId, corpType, corpAndRelType, null);
            }
        }, 300);
    }

    private void requestCompanyMessage() {
        // The root entry pairs the company name with corpRootId, so tapping it reloads from the
        // company root.
        titleList.add(new CompanyDepartInfo(corpName, corpRootId));
        // The starting department is added only when both its id and name are non-empty; otherwise
        // the breadcrumb holds just the company.
        if (!StringUtils.isEmpty(currentDepartId) && !StringUtils.isEmpty(currentDepartName)) {
            titleList.add(new CompanyDepartInfo(currentDepartName, currentDepartId));
        }
        titleContentAdapter.setData(titleList);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_search_back:
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
                query.getText().clear();
                searchButtonView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                // Restores the breadcrumb and member list and hides the search results, the search
                // layout and the no-data view.
                setSearchResultView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
        }
    }

    private void getCompanyStructure(String departId, String type, String corpAndRelType, String labelType) {
        CompanyInterface service = RetrofitHandler.getService(CompanyInterface.class);
        // Each call bumps the shared counter and captures its own number, so a response arriving
        // after a newer navigation is discarded.
        final int requestSeq = ++structureRequestSeq;
        // Asks for page 1 with a page size of 1000; no further pages are requested.
        service.getOrganization(corpId, 1, 1000, departId, type, corpAndRelType, labelType)
                .subscribe(new ProgressSubscriber<JsonObjectResult<CompanyStructure>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<CompanyStructure> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        // Only the latest request may fill itemList; older responses are dropped.
                        if (requestSeq != structureRequestSeq) {
                            return;
                        }
                        CompanyStructure companyStructure = jsonObjectResult.getData();
                        // Users are appended before departments, so the list shows people first,
                        // then sub-departments.
                        if (companyStructure.getUsers() != null && companyStructure.getUsers().getList().size() > 0) {
                            // Each user is tagged with the department id it was loaded under.
                            for (int i = 0; i < companyStructure.getUsers().getList().size(); i++) {
                                ((InterContactMemberMessage) companyStructure.getUsers().getList().get(i)).setParentDepartId(departId);
                                // The last user is flagged only when departments follow; e.g. 3
                                // users and 2 departments give u0, u1, u2 (last user), d0 (first
                                // depart), d1, while 3 users and no departments flag nothing.
                                if (i == companyStructure.getUsers().getList().size() - 1) {
                                    if (companyStructure.getDepts() != null && companyStructure.getDepts().getList() != null && companyStructure.getDepts().getList().size() > 0) {
                                        ((InterContactMemberMessage) companyStructure.getUsers().getList().get(i)).setLastUser(true);
                                    }
                                }
                                // Entries are appended, not replaced, so callers must clear
                                // itemList before requesting a new level or the lists would pile
                                // up.
                                itemList.add(companyStructure.getUsers().getList().get(i));
                            }
                        }
                        if (companyStructure.getDepts() != null && companyStructure.getDepts().getList().size() > 0) {
                            for (int i = 0; i < companyStructure.getDepts().getList().size(); i++) {
                                // Only the first department gets the first-depart flag.
                                if (i == 0) {
                                    ((CompanyDepartMessage) companyStructure.getDepts().getList().get(i)).setFirstDepart(true);
                                }
                                itemList.add(companyStructure.getDepts().getList().get(i));
                            }
                        }
                        // The adapter receives the same itemList instance that later navigation
                        // clears and refills.
                        memberAdapter.setMemberList(itemList);
                    }
                });
    }

    /**
     * Shared between getCompanyStructure, which appends to it, and the navigation handlers, which
     * clear it before each new request.
     */
    private List<BaseCompanyChildStruct> itemList = new ArrayList<>();
    /**
     * Incremented per structure request; only the response whose captured number still equals it
     * is applied.
     */
    private int structureRequestSeq = 0;

    /**
     * Renders titleList as a tappable breadcrumb and handles jumping back up the path.
     */
    private class TitleContentAdapter extends RecyclerView.Adapter<TitleContentAdapter.ViewHolder> {
        private List<CompanyDepartInfo> list = new ArrayList<>();

        /**
         * Keeps the caller's list reference, so while titleList is that list, additions to
         * titleList appear here after notifyDataSetChanged.
         */
        public void setData(List<CompanyDepartInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCompanyStructureTitleBinding itemBinding
                    = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_company_structure_title, parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final CompanyDepartInfo item = list.get(position);
            holder.itemBinding.tvName.setText(item.getName());
            // The last entry is the current level: no arrow, hint colour and not clickable, while
            // earlier entries are primary-coloured with an arrow.
            if (position == list.size() - 1) {
                holder.itemBinding.imgRight.setVisibility(View.GONE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                holder.itemBinding.getRoot().setClickable(false);
            } else {
                holder.itemBinding.imgRight.setVisibility(View.VISIBLE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.primary));
                holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restyles the tapped entry immediately as the new current level before
                        // notifyDataSetChanged rebinds the rows.
                        holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                        holder.itemBinding.imgRight.setVisibility(View.GONE);
                        List<CompanyDepartInfo> lastTitleItems = new ArrayList<>();
                        // Keeps entries 0..position; e.g. from [Company, A, B], tapping A
                        // (position 1) leaves [Company, A] and reloads A.
                        for (int i = 0; i <= position; i++) {
                            lastTitleItems.add(list.get(i));
                        }
                        // Both the adapter's list and titleList are pointed at the new copy so
                        // later onNextClick additions reach the breadcrumb.
                        list = lastTitleItems;
                        titleList = lastTitleItems;
                        itemList.clear();
                        // Uses the stored corpType and passes a null labelType, whatever type and
                        // label the level was first opened with.
                        getCompanyStructure(item.getId(), corpType, corpAndRelType, null);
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

            public ViewHolder(ItemCompanyStructureTitleBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }

    /**
     * Handles taps in the department list: a person opens their details and a sub-department
     * drills one level down.
     */
    private GroupMemberStructureAdapter.HandleOnclickListener onItemClickListener = new GroupMemberStructureAdapter.HandleOnclickListener() {
        @Override
        public void onViewClick(InterContactMemberMessage message, boolean isLastUser) {
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
            Bundle bundle = new Bundle();
            ChatUserDetailsFragment fragment = new ChatUserDetailsFragment();
            // The details screen takes the member's account id under the "dialogueId" key.
            bundle.putString("dialogueId", message.getAccountId());
            fragment.setBundle(bundle);
            switchFragment(fragment, true, true);
        }

        @Override
        public void onRadioClick(String chooseName, boolean chooseFlag, boolean isSetRadio, String accountId, String corpId, String type, String accountType) {

        }

        @Override
        public void onNextClick(boolean chooseFlag, CompanyDepartInfo companyDepart, String corpId, String type, String accountId, String accountType) {
            // Clears the current level before the request so the response fills an empty list.
            itemList.clear();
            titleList.add(companyDepart);
            // Uses the type reported for the tapped department instead of corpType, and sends
            // accountType as the label-type argument.
            getCompanyStructure(companyDepart.getId(), type, corpAndRelType, accountType);
            titleContentAdapter.setData(titleList);
            // Scrolls the breadcrumb so the newly added level is visible.
            binding.rcyTitle.scrollToPosition(titleList.size() - 1);
            if (isSearch) {
                getParentActivity().hideKeyboard();
                query.clearFocus();
                isSearch = false;
            }
        }
    };

    private void setSearchChangeListener() {
        // Focus switches the header into search mode: the title bar is hidden, the back button
        // shown and the background set to white; losing focus reverses the view changes.
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {//搜索框动画
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.pageTitle.getRoot().setVisibility(View.GONE);
                    binding.layoutSearchBack.setVisibility(View.VISIBLE);
                    binding.layoutSearch.setBackgroundResource(R.color.white);
                    // isSearch is set only on gaining focus; losing focus leaves it unchanged.
                    isSearch = true;
                } else {
                    binding.pageTitle.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutSearchBack.setVisibility(View.GONE);
                    binding.layoutSearch.setBackgroundResource(R.color.common_bg_dark_3);
                }
            }

        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // The clear icon is shown only while the box holds text.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                clearSearch.setVisibility(View.VISIBLE);
            } else {
                clearSearch.setVisibility(View.GONE);
            }
        }

        public void afterTextChanged(Editable editable) {
        }

    };

    private void memberSearch() {
        // Text changes are debounced by 500 ms, so only a pause in typing triggers a search.
        Observable<TextViewTextChangeEvent> debounceObservable = RxTextView.textChangeEvents(query).debounce(500, TimeUnit.MILLISECONDS);
        debounceObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent t) {
                        // Reads the box's current text, trimmed, rather than the event's snapshot.
                        String searchMessage = query.getText().toString().trim();
                        // Blank input is ignored, so clearing the box leaves the previous results
                        // on screen.
                        if (!searchMessage.equals("")) {
                            requestAllCompanyMembers(searchMessage);
                        }
                    }
                });
    }

    /**
     * Searches members held locally through DataCenter instead of calling the server, limited to
     * this company and filtered by searchType.
     */
    private void requestAllCompanyMembers(String keyword) {
        List<String> nameLike = new ArrayList<>();
        nameLike.add(keyword);
        List<String> corpId = new ArrayList<>();
        corpId.add(this.corpId);
        // searchType comes from onResume; the keyword and company id are each wrapped in a
        // one-element list.
        List<EaseUserInfo> members = DataCenter.instance().getEaseUsersInfoBySearchFullName(nameLike, searchType, corpId, "", false);
        // A null or empty result shows the no-data view with a message built from the keyword.
        if (members == null || members.size() == 0) {
            setSearchResultView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            binding.tvNoSearchDate.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), keyword)));
        } else {
            // Search results are passed as members with two empty lists for the remaining
            // arguments.
            searchMembersAdapter.setMemberList(members, new ArrayList<>(), new ArrayList<>());
            setSearchResultView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Arguments map in order to the breadcrumb, member list, search results, search layout and
     * no-data view.
     */
    private void setSearchResultView(int singleView, int teamView, int searchDataView, int searchView, int searchNoDataView) {
        binding.rcyTitle.setVisibility(singleView);
        binding.rcyMemberItem.setVisibility(teamView);
        binding.searchDataView.setVisibility(searchDataView);
        binding.layoutSearchView.setVisibility(searchView);
        binding.searchNoDataView.setVisibility(searchNoDataView);
    }

    private MemberSearchResultAdapter.HandleOnclickListener onSearchMemberClickListener = new MemberSearchResultAdapter.HandleOnclickListener() {
        @Override
        public void onViewClick(EaseUserInfo ease, boolean isLastUser) {
            Bundle bundle = new Bundle();
            ChatUserDetailsFragment fragment = new ChatUserDetailsFragment();
            bundle.putString("dialogueId", ease.getAccountId());
            fragment.setBundle(bundle);
            switchFragment(fragment, true, true);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume) {
            // Picks a searchType from the user's memberships whose corpId matches this company;
            // the checks run in priority order and each continue skips the later ones.
            List<CompanyUserMessage> corpUsers = PrefManager.getUserMessage().getCorpUsers();
            for (CompanyUserMessage bean : corpUsers) {
                if (bean.getCorpId().equals(corpId)) {
                    // Example: a matching entry with form 1 and canJoin 1 gives 4, and one with
                    // form 0 gives 0 whatever its other fields are.
                    if (bean.getForm() == 0) {
                        searchType = 0;
                        continue;
                    }
                    if (bean.getCorp().getCanJoin() == 1) {
                        searchType = 4;
                        continue;
                    }
                    if (bean.getCorp().getCorpAndCorpRelTypeEnums() == CorpAndCorpRelTypeEnums.OTHER) {
                        searchType = 9;
                        continue;
                    }
                    if (bean.getServiceType() == 0) {
                        searchType = 2;
                        continue;
                    }
                    // Reached only when none of the checks above matched; if several entries match
                    // corpId, the last one decides.
                    searchType = 3;
                }
            }
            isFirstResume = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog if it is still showing when the view goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mHandler != null) {
            // Removes the pending delayed first load so it cannot run against a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
