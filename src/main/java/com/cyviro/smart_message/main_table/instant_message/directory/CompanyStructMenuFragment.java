/*
 * Lets a user browse one company's organization tree a department at a time, with a horizontal
 * breadcrumb of the levels visited and a member search. Arguments supply the company and root
 * department; after a short delay getCompanyStructure fetches that department's users and
 * sub-departments and caches them in companyStructureMap, keyed by department id. The department
 * list always shows the cached entry for the last item in titleList. Tapping a department appends
 * it to titleList, and the back button or a crumb tap truncates the list. Search text is matched
 * through DataCenter, and setSearchResultView switches which panels are visible.
 */
package com.cyviro.smart_message.main_table.instant_message.directory;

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
import android.widget.RelativeLayout;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.common.bean.CompanyStructure;
import com.cyviro.smart_message.databinding.FragmentCompanyStructMenuBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureTitleBinding;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.adapter.CompanyStructureAdapter;
import com.cyviro.smart_message.main_table.instant_message.adapter.SearchMemberCurrentCompanyAdapter;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.widget.bean.SideMenuItem;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;

/**
 * 企业架构
 */
public class CompanyStructMenuFragment extends BaseFragment {

    /**
     * Log tag used when a search result is tapped.
     */
    private static final String TAG = CompanyStructMenuFragment.class.getSimpleName();
    /**
     * Stays null until the first initView; it is kept afterwards, which is how initView tells
     * first creation from view recreation.
     */
    private FragmentCompanyStructMenuBinding binding = null;
    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    private EditText query;
    private ImageView clearSearch;
    /**
     * Follows the search box's focus through the focus listener; navigating or opening a member
     * clears it and drops focus.
     */
    private boolean isSearch = false;
    private CompanyStructureAdapter departAdapter = null;
    private SearchMemberCurrentCompanyAdapter searchMembersAdapter = null;
    private TitleContentAdapter titleContentAdapter = null;
    /**
     * Breadcrumb path starting with the company root added in myInitData; the last entry is the
     * department whose children are shown, and TitleContentAdapter holds the same list object.
     */
    private List<CompanyDepartInfo> titleList = new ArrayList<>();
    private String companyName;
    private String companyId;
    private String corpType;
    private String corpAndCorpRelType;
    private String rootDepartId;
    private Map<Long, List<SideMenuItem>> departmentMap = new HashMap<>();
    /**
     * Cache keyed by department id string; each value holds the department's users followed by its
     * sub-departments. A missing key means the department was never loaded successfully.
     */
    private Map<String, List<BaseCompanyChildStruct>> companyStructureMap = new HashMap<>();
    /**
     * Schedules the delayed root load; onDestroyView drops its pending callbacks.
     */
    private Handler mHandler;

    /**
     * Argument keys that myInitData reads; the caller must put all of them into the fragment's
     * arguments.
     */
    public static final String COMPANY_KEY = "company_key";
    public static final String COMPANY_NAME = "company_name";
    public static final String COMPANY_CORP_TYPE = "company_corp_type";
    public static final String CORP_AND_CORP_REL_TYPE = "corp_and_rel_type";
    public static final String COMPANY_ROOT_DEPID = "company_root_depart_id";


    /**
     * Opens the user details screen for the tapped search result; when an avatar changes there,
     * only that row of the search list is re-bound.
     */
    private SearchMemberCurrentCompanyAdapter.HandleOnclickListener onSearchMemberClickListener = new SearchMemberCurrentCompanyAdapter.HandleOnclickListener() {
        @Override
        public void onViewClick(String loginName, int position, boolean status) {
            LogUtil.e(TAG, "点击进入详情");
            Bundle bundle = new Bundle();
            ChatUserDetailsFragment fragment = new ChatUserDetailsFragment();
            bundle.putString("dialogueId", loginName);
            bundle.putInt("to_user_detail", ConstantUtil.MING_LU);
            fragment.setBundle(bundle);
            fragment.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
                @Override
                public void refreshAvatar() {
                    if (searchMembersAdapter != null) {
                        searchMembersAdapter.notifyItemChanged(position);
                    }
                }
            });
            switchFragment(fragment, true, true);
        }
    };

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept across view recreation. Listeners, adapters and the first load are
        // set up only once; the root load is issued again if its result is not cached yet.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_company_struct_menu, container, false);
            // The search button and the search box come from included layouts; the code keeps
            // exactly one of them visible at a time.
            searchButtonView = binding.pageSearch.findViewById(R.id.layout_button);
            searchView = binding.pageSearch.findViewById(R.id.layout_search);
            query = binding.layoutSearch.findViewById(R.id.query);
            clearSearch = binding.layoutSearch.findViewById(R.id.search_clear);
            binding.layoutTitle.tvTitleName.setText(R.string.structure);

            departAdapter = new CompanyStructureAdapter(getContext());
            departAdapter.setItemClickListener(onItemClickListener);
            LinearLayoutManager departLayoutManager = new LinearLayoutManager(getContext());
            departLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvDepartItem.setLayoutManager(departLayoutManager);
            binding.rvDepartItem.setAdapter(departAdapter);
            // collapse the empty search box and hide the keyboard while scrolling
            binding.rvDepartItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (query.getText().toString().length() == 0 && searchView.getVisibility() == View.VISIBLE) {
                        if (searchView != null) {
                            searchView.setVisibility(View.GONE);
                        }
                        if (searchButtonView != null) {
                            searchButtonView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The keyboard is hidden on every scroll state change, even when the search
                    // box stays open because it has text.
                    getParentActivity().hideKeyboard();
                }
            });

            titleContentAdapter = new TitleContentAdapter();
            LinearLayoutManager titleLayoutManager = new LinearLayoutManager(getContext());
            titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvTitleList.setLayoutManager(titleLayoutManager);
            binding.rvTitleList.setAdapter(titleContentAdapter);

            searchMembersAdapter = new SearchMemberCurrentCompanyAdapter();
            searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);
            LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getContext());
            searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rcSearchList.setLayoutManager(searchLayoutManager);
            binding.rcSearchList.setAdapter(searchMembersAdapter);
            // The search result list collapses an empty search box the same way the department
            // list does.
            binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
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
            // Runs only on first creation, so arguments are read and listeners attached once.
            myInitData();
        } else if (companyStructureMap.get(rootDepartId) == null) {
            getCompanyStructure(rootDepartId, corpType, corpAndCorpRelType);
        }
        return binding;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Cancels the pending 200 ms root load so it cannot run against a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Reads the arguments, seeds the breadcrumb with the company root, wires the search and
     * navigation controls, and schedules the root fetch. getArguments() must be non-null here, or
     * this throws.
     */
    private void myInitData() {
        companyName = getArguments().getString(COMPANY_NAME);
        companyId = getArguments().getString(COMPANY_KEY);
        corpType = getArguments().getString(COMPANY_CORP_TYPE);
        corpAndCorpRelType = getArguments().getString(CORP_AND_CORP_REL_TYPE);
        rootDepartId = getArguments().getString(COMPANY_ROOT_DEPID);
        CompanyDepartInfo rootStruct = new CompanyDepartInfo(companyName, rootDepartId);
        titleList.add(rootStruct);
        titleContentAdapter.setData(titleList);
        departmentMap.clear();

        query.addTextChangedListener(textWatcher);
        setSearchChangeListener();

        // Clearing the text fires the text watcher with empty text, which only hides this button;
        // the result panels keep their current visibility.
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });

        // Swaps the button for the search box and focuses the query field, which fires the focus
        // listener (isSearch on, title bar hidden) before the keyboard opens.
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });

        // Goes up one level, or leaves the fragment when already at the root. Example: the path
        // [Company, Sales, East] becomes [Company, Sales], and the Sales list is read from the
        // cache without a new request.
        binding.layoutTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleList.size() <= 1) {
                    onBackPressed();
                } else {
                    titleList.remove(titleList.size() - 1);
                    titleContentAdapter.setData(titleList);
                    // The key is built with String.valueOf, the same way getCompanyStructure
                    // stores it, so the lookup matches.
                    departAdapter.setMemberList(companyStructureMap.get(String.valueOf(titleList.get(titleList.size() - 1).getId())));
                    // Back to the root level, where the back button exits, so the separate close
                    // button is no longer needed.
                    if (titleList.size() == 1) {
                        binding.layoutTitle.layoutBtnClose.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Leaves search mode: it clears the text and focus, restores the search button, shows the
        // breadcrumb and department list, and hides the result list, search panel and no-data
        // message.
        binding.layoutSearchBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearch = false;
                getParentActivity().hideKeyboard();
                query.clearFocus();
                query.getText().clear();
                searchButtonView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                setSearchResultView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
            }
        });
        // Exits the fragment directly from any depth.
        binding.layoutTitle.layoutBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().hideKeyboard();
                onBackPressed();
            }
        });
        // The handler is created on the thread running myInitData and runs the root fetch there
        // 200 ms later.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCompanyStructure(rootDepartId, corpType, corpAndCorpRelType);
            }
        }, 200);
    }

    /**
     * Fetches the children of departId for companyId. On success it builds the list with users
     * first and departments after, caches it, and shows it only if departId is still the last
     * breadcrumb entry. On failure nothing is cached, so visiting that department again repeats
     * the request.
     */
    private void getCompanyStructure(String departId, String corpType, String corpAndRelType) {
        RetrofitHandler.getService(CompanyInterface.class)
                .getOrganization(companyId, 1, 1000, departId, null, corpType, corpAndRelType)
                .subscribe(new ProgressSubscriber<JsonObjectResult<CompanyStructure>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<CompanyStructure> result) {
                        super.onSuccess(result);
                        CompanyStructure structure = result.getData();

                        List<BaseCompanyChildStruct> list = new ArrayList<>();

                        // Only the first response for a department is kept; a later response for a
                        // cached id is ignored.
                        if (companyStructureMap.get(departId) == null) {
                            companyStructureMap.put(departId, list);

                            // Sets a flag on the last user and the first department, the two items
                            // where the users block and the departments block meet.
                            if (structure.getUsers() != null && structure.getUsers().getList().size() > 0) {
                                structure.getUsers().getList().get(structure.getUsers().getList().size() - 1).setLastUser(true);
                                list.addAll(structure.getUsers().getList());
                            }
                            if (structure.getDepts() != null && structure.getDepts().getList().size() > 0) {
                                structure.getDepts().getList().get(0).setFirstDepart(true);
                                list.addAll(structure.getDepts().getList());
                            }

                            // Stops a late response from replacing the visible list. Example: the
                            // user taps Sales, then goes back to the root before the reply
                            // arrives; Sales is cached but the root list stays on screen.
                            if (String.valueOf(departId).equals(String.valueOf(titleList.get(titleList.size() - 1).getId()))) {
                                departAdapter.setMemberList(list);
                            }
                        }

                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Breadcrumb row. Every crumb except the last is tappable and jumps back to that level; the
     * last crumb is grey, has no arrow and is not clickable.
     */
    private class TitleContentAdapter extends RecyclerView.Adapter<TitleContentAdapter.ViewHolder> {

        private List<CompanyDepartInfo> list = new ArrayList<>();

        /**
         * Keeps the passed list itself rather than a copy, so the adapter and the fragment share
         * titleList until a crumb tap swaps both for a new list.
         */
        public void setData(List<CompanyDepartInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCompanyStructureTitleBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                    , R.layout.item_company_structure_title, parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CompanyDepartInfo item = list.get(position);
            holder.itemBinding.tvName.setText(item.getName());
            if (position == (list.size() - 1)) {
                holder.itemBinding.imgRight.setVisibility(View.GONE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                holder.itemBinding.getRoot().setClickable(false);
            } else {
                holder.itemBinding.imgRight.setVisibility(View.VISIBLE);
                holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.primary));
                // Truncates the path to the tapped crumb. Example: tapping Sales (position 1) in
                // [Company, Sales, East, Team A] leaves [Company, Sales] and shows the cached
                // Sales list.
                holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restyles the tapped crumb as current right away, before
                        // notifyDataSetChanged re-binds the row.
                        holder.itemBinding.tvName.setTextColor(getResources().getColor(R.color.hint_text_color));
                        holder.itemBinding.imgRight.setVisibility(View.GONE);
                        List<CompanyDepartInfo> infos = new ArrayList<>();
                        for (int i = 0; i <= position; i++) {
                            infos.add(list.get(i));
                        }
                        // Both references must point to the new list; otherwise later back or next
                        // clicks would edit a list the adapter no longer shows.
                        list = infos;
                        titleList = infos;
                        if (isSearch) {
                            isSearch = false;
                            getParentActivity().hideKeyboard();
                            // Dropping focus fires the focus listener, which shows the title bar
                            // again and hides the search back button.
                            query.clearFocus();
                        }
                        notifyDataSetChanged();
                        departAdapter.setMemberList(companyStructureMap.get(String.valueOf(item.getId())));
                        if (titleList.size() == 1) {
                            binding.layoutTitle.layoutBtnClose.setVisibility(View.GONE);
                        }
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
     * Handles taps in the department list: onNextClick goes one level deeper, and onViewClick
     * opens a member's details.
     */
    private CompanyStructureAdapter.HandleOnclickListener onItemClickListener = new CompanyStructureAdapter.HandleOnclickListener() {
        @Override
        public void onNextClick(CompanyDepartInfo companyDepartInfo) {
            // If the current last crumb was never loaded (its fetch failed or has not returned),
            // the new department replaces it instead of being stacked on it. Example: the root
            // list is shown, Sales failed to load, and tapping East gives [Company, East] rather
            // than [Company, Sales, East]. The root entry is never removed.
            if (titleList.size() > 1 && companyStructureMap.get(String.valueOf(titleList.get(titleList.size() - 1).getId())) == null) {
                titleList.remove(titleList.size() - 1);
            }
            titleList.add(companyDepartInfo);
            titleContentAdapter.setData(titleList);
            // Keeps the newest crumb in view as the breadcrumb grows.
            binding.rvTitleList.scrollToPosition(titleList.size() - 1);
            // A cached department is shown at once; otherwise the fetch shows it when it arrives,
            // provided it is still the last crumb.
            if (companyStructureMap.get(String.valueOf(companyDepartInfo.getId())) == null) {
                getCompanyStructure(companyDepartInfo.getId(), corpType, corpAndCorpRelType);
            } else {
                departAdapter.setMemberList(companyStructureMap.get(String.valueOf(companyDepartInfo.getId())));
            }

            if (CompanyStructMenuFragment.this.isSearch) {
                CompanyStructMenuFragment.this.isSearch = false;
                CompanyStructMenuFragment.this.getParentActivity().hideKeyboard();
                CompanyStructMenuFragment.this.query.clearFocus();
            }

            // The close button appears below the root so the user can exit without stepping back
            // through every level.
            if (titleList.size() > 1) {
                binding.layoutTitle.layoutBtnClose.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onViewClick(String loginName, int position) {
            Bundle bundle = new Bundle();
            ChatUserDetailsFragment fragment = new ChatUserDetailsFragment();
            bundle.putString("dialogueId", loginName);
            bundle.putInt("to_user_detail", ConstantUtil.MING_LU);
            fragment.setBundle(bundle);
            fragment.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
                @Override
                public void refreshAvatar() {
                    if (departAdapter != null) {
                        departAdapter.notifyItemChanged(position);
                    }
                }
            });
            switchFragment(fragment, true, true);
            // Search mode is reset after the details fragment is switched in, so focus and
            // keyboard state do not carry over when returning.
            if (CompanyStructMenuFragment.this.isSearch) {
                CompanyStructMenuFragment.this.isSearch = false;
                CompanyStructMenuFragment.this.getParentActivity().hideKeyboard();
                CompanyStructMenuFragment.this.query.clearFocus();
            }
        }
    };

    /**
     * Gaining focus hides the title bar, shows the search back button and sets a white background;
     * losing focus reverts all three. isSearch mirrors the focus state.
     */
    private void setSearchChangeListener() {
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayout layout = CompanyStructMenuFragment.this.binding.layoutSearch;
                RelativeLayout searchBackBtn = CompanyStructMenuFragment.this.binding.layoutSearchBtnBack;
                CompanyStructMenuFragment.this.isSearch = hasFocus;
                if (hasFocus) {
                    CompanyStructMenuFragment.this.binding.layoutTitle.getRoot().setVisibility(View.GONE);
                    layout.setBackground(getResources().getDrawable(R.color.white));
                    searchBackBtn.setVisibility(View.VISIBLE);
                } else {
                    CompanyStructMenuFragment.this.binding.layoutTitle.getRoot().setVisibility(View.VISIBLE);
                    searchBackBtn.setVisibility(View.GONE);
                    layout.setBackground(getResources().getDrawable(R.color.common_bg_dark_3));
                }
            }
        });
    }

    /**
     * Matches the given text against users of companyId through DataCenter. A null or empty result
     * shows the no-data view with the text formatted into its message; otherwise the search result
     * list is filled and shown.
     */
    private void requestAllCompanyMembers(final String searchData) {
        List<EaseUserInfo> list = DataCenter.instance().getEaseUsersInfoBySearchContent(searchData, "", companyId);
        if (null == list || list.size() == 0) {
            setSearchResultView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchData)));
        } else {
            searchMembersAdapter.setMemberList(list);
            setSearchResultView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Searches on every change that leaves text in the box. Typing "li" searches "l", then "li".
     * Whitespace-only text is trimmed and searched as an empty string.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                clearSearch.setVisibility(View.VISIBLE);
                requestAllCompanyMembers(s.toString().trim());
            } else {
                clearSearch.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Sets five visibilities, in order: the breadcrumb, the department list, the search result
     * list, the search panel and the no-data message.
     */
    private void setSearchResultView(int huaDong, int jiaGou, int searchData, int search, int noSearchData) {
        binding.rvTitleList.setVisibility(huaDong);
        binding.rvDepartItem.setVisibility(jiaGou);
        binding.searchDataView.setVisibility(searchData);
        binding.layoutSearchView.setVisibility(search);
        binding.searchNoDataView.setVisibility(noSearchData);
    }
}
