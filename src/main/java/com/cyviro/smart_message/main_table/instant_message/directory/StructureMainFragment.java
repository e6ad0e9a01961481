/*
 * Shows the signed-in user's companies as grouped header sections of one list, and runs a
 * debounced member search across them. initView inflates the binding once, wires up the search
 * bar, and calls getMyMessage. getMyMessage fetches the user's corp memberships, sorts each one
 * into normal, higher, lower or other by its relation type, and adds one header adapter per
 * non-empty group to recyclerCompanyList. Tapping a company opens CompanyStructMenuFragment with
 * the corp's fields in a Bundle, while typing waits for one second of quiet before searchMembers
 * posts the cached corp ids with the text. setSearchResultView is the one place that switches
 * between the company list, the result list and the no-data view.
 */
package com.cyviro.smart_message.main_table.instant_message.directory;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpAndCorpRelTypeEnums;
import cache.bean.OrganizationUserMessage;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentStructureMainBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructBinding;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.adapter.SearchMemberInStructureAdapter;
import com.cyviro.smart_message.main_table.instant_message.directory.adapter.DirectoryAdapter;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.toast.ToastUtil;

public class StructureMainFragment extends BaseFragment {
    /**
     * Created once in initView; while it is non-null, later calls to initView(inflater, container)
     * reuse the same views and do not fetch the company list again.
     */
    private FragmentStructureMainBinding binding = null;
    private DirectoryAdapter directoryAdapter = null;
    private SearchMemberInStructureAdapter searchMembersAdapter = null;
    private static final String TAG = StructureMainFragment.class.getSimpleName();
    private EditText query;
    private ImageView clearSearch;
    private LinearLayout searchButtonView, searchView;
    /**
     * One adapter per relation group, each assigned only when getMyMessage finds at least one corp
     * of that kind, so any of them can stay null.
     */
    private IndexHeaderFooterAdapter<CompanyUserMessage> normalCompanyAdapter, higherCompanyAdapter, lowerCompanyAdapter, otherCompanyAdapter;

    /**
     * Left empty; all loading starts from initView once the binding exists.
     */
    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // This null guard means inflation, listener wiring and the network fetch happen once per
        // fragment instance, even if the view is requested again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_structure_main, container, false);
            binding.layoutAboutTile.tvTitleName.setText("组织架构");
            binding.layoutAboutTile.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // These views belong to the included search layout, so they are looked up by id rather
            // than through generated binding fields.
            searchButtonView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_button);
            searchView = (LinearLayout) binding.pageSearch.findViewById(R.id.layout_search);
            query = (EditText) binding.pageSearch.findViewById(R.id.query);
            clearSearch = (ImageView) binding.pageSearch.findViewById(R.id.search_clear);
            // Must come after the lookups above, because initView() dereferences query,
            // clearSearch and searchButtonView straight away.
            initView();
            // Started after the adapters exist, so the success callback can add its headers to
            // recyclerCompanyList.
            getMyMessage();
        }
        return binding;
    }

    private void initView() {
        // Starts with an empty list; the company groups are layered on top of it later as index
        // header adapters.
        directoryAdapter = new DirectoryAdapter(new ArrayList<>());
        binding.recyclerCompanyList.setAdapter(directoryAdapter);
        searchMembersAdapter = new SearchMemberInStructureAdapter();
        // onSearchMemberClickListener is a field initializer, so it is already set when this runs
        // during view creation.
        searchMembersAdapter.setItemClickListener(onSearchMemberClickListener);
        LinearLayoutManager laySearch = new LinearLayoutManager(getContext());
        laySearch.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcSearchList.setLayoutManager(laySearch);
        binding.rcSearchList.setAdapter(searchMembersAdapter);
        // Any scroll state change on the results hides the keyboard. If the query is empty and the
        // search bar is open, the bar also collapses back to the search button.
        binding.rcSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
            }
        });
        // Debounce waits until 1000 ms pass with no new text event and then emits only the last
        // one, so typing "abc" quickly sends a single search for "abc". Debounce delivers on a
        // background scheduler, which is why observeOn moves to the main thread before any view is
        // touched.
        RxTextView.textChangeEvents(query)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error ends the subscription with nothing shown, and after that, text
                    // changes no longer trigger searches.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent item) {

                        // Reads the live field rather than the event, and trims it, so a query
                        // made only of spaces counts as empty.
                        String searchContent = query.getText().toString().trim();
                        if (searchContent.length() > 0) {
                            clearSearch.setVisibility(View.VISIBLE);
                            searchMembers(searchContent);
                        } else {
                            clearSearch.setVisibility(View.GONE);
                            // Clearing the text returns to the company list and hides both search
                            // views.
                            setSearchResultView(View.VISIBLE, View.GONE, View.GONE);
                        }
                    }
                });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing produces a text change, which after the debounce takes the empty branch
                // in onNext.
                query.getText().clear();
            }
        });
        // The collapsed button is swapped for the search bar, the field gets focus, and the input
        // method is asked to show the keyboard for it.
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getMyMessage() {
        // Fetches the signed-in user's data. A result is split into the sections below; a failure
        // only reaches the base ProgressSubscriber handling.
        RetrofitHandler
                .getService(LoginInterface.class)
                .logInAndGetUserMessageOrganization()
                .subscribe(new ProgressSubscriber<JsonObjectResult<UserMessage>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<UserMessage> userMessageJsonObjectResult) {
                        super.onSuccess(userMessageJsonObjectResult);
                        List<CompanyUserMessage> normalCompany = new ArrayList<>();
                        List<CompanyUserMessage> higherCompany = new ArrayList<>();
                        List<CompanyUserMessage> lowerCompany = new ArrayList<>();
                        List<CompanyUserMessage> otherCompany = new ArrayList<>();
                        // Each corp goes to exactly one group by its relation type: null or any
                        // unlisted value goes to normal, UP_CORP to higher, DWON_CORP to lower and
                        // OTHER to other. For three corps typed null, UP_CORP and OTHER, the
                        // normal, higher and other groups get one each and lower stays empty.
                        for (CompanyUserMessage companyList : userMessageJsonObjectResult.getData().getCorpUsers()) {
                            if (companyList.getCorp().getCorpAndCorpRelTypeEnums() == null) {
                                normalCompany.add(companyList);
                            } else if (companyList.getCorp().getCorpAndCorpRelTypeEnums() == CorpAndCorpRelTypeEnums.UP_CORP) {
                                higherCompany.add(companyList);
                            } else if (companyList.getCorp().getCorpAndCorpRelTypeEnums() == CorpAndCorpRelTypeEnums.DWON_CORP) {
                                lowerCompany.add(companyList);
                            } else if (companyList.getCorp().getCorpAndCorpRelTypeEnums() == CorpAndCorpRelTypeEnums.OTHER) {
                                otherCompany.add(companyList);
                            } else {
                                normalCompany.add(companyList);
                            }

                        }
                        // Only non-empty groups get a section, and sections are added in the order
                        // other, lower, higher, normal.
                        if (otherCompany.size() > 0) {
                            otherCompanyView(otherCompany);
                        }
                        if (lowerCompany.size() > 0) {
                            lowerCompanyView(lowerCompany);
                        }
                        if (higherCompany.size() > 0) {
                            higherCompanyView(higherCompany);
                        }
                        if (normalCompany.size() > 0) {
                            normalCompanyView(normalCompany);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Builds the section for corps with no special relation, using "★" as its index mark. Its rows
     * show the corp name and user count, and a tap opens the corp detail. The other three section
     * builders differ only in their title and the field they assign.
     */
    private void normalCompanyView(List<CompanyUserMessage> comList) {
        normalCompanyAdapter = new IndexHeaderFooterAdapter<CompanyUserMessage>("★", "联系人", comList) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemCompanyStructBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_struct, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CompanyUserMessage info) {
                // Rows read everything from the nested corp; the count is turned into a string so
                // it is shown as text.
                CompanyMessage company = info.getCorp();
                MenuViewHolder memberViewHolder = (MenuViewHolder) holder;
                memberViewHolder.menuItemBinding.tvCompanyName.setText(company.getName());
                memberViewHolder.menuItemBinding.tvNumber.setText(String.valueOf(company.getUserCnt()));
            }
        };
        // The listener hands back the bound item as Object, and intentCompanyDetail casts it back
        // to CompanyUserMessage.
        normalCompanyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position, Object item) {
                intentCompanyDetail(item);
            }
        });
        binding.recyclerCompanyList.addIndexHeaderAdapter(normalCompanyAdapter);
    }

    /**
     * Same layout and row binding as the normal section, titled for UP_CORP corps.
     */
    private void higherCompanyView(List<CompanyUserMessage> comList) {
        higherCompanyAdapter = new IndexHeaderFooterAdapter<CompanyUserMessage>("★", "我的上级企业", comList) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemCompanyStructBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_struct, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CompanyUserMessage info) {
                CompanyMessage company = info.getCorp();
                MenuViewHolder memberViewHolder = (MenuViewHolder) holder;
                memberViewHolder.menuItemBinding.tvCompanyName.setText(company.getName());
                memberViewHolder.menuItemBinding.tvNumber.setText(String.valueOf(company.getUserCnt()));
            }
        };
        higherCompanyAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View childView, int position, Object item) {
                intentCompanyDetail(item);
            }
        });
        binding.recyclerCompanyList.addIndexHeaderAdapter(higherCompanyAdapter);
    }

    /**
     * Same layout and row binding as the normal section, for DWON_CORP corps.
     */
    private void lowerCompanyView(List<CompanyUserMessage> comList) {
        lowerCompanyAdapter = new IndexHeaderFooterAdapter<CompanyUserMessage>("★", "我的下级企业", comList) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemCompanyStructBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_struct, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CompanyUserMessage info) {
                CompanyMessage company = info.getCorp();
                MenuViewHolder memberViewHolder = (MenuViewHolder) holder;
                memberViewHolder.menuItemBinding.tvCompanyName.setText(company.getName());
                memberViewHolder.menuItemBinding.tvNumber.setText(String.valueOf(company.getUserCnt()));
            }
        };
        lowerCompanyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position, Object item) {
                intentCompanyDetail(item);
            }
        });
        binding.recyclerCompanyList.addIndexHeaderAdapter(lowerCompanyAdapter);
    }

    /**
     * Opens the corp detail fragment, passing the id, name and root department id as Bundle
     * strings; a null item or a missing corp shows a toast instead.
     */
    private void intentCompanyDetail(Object item) {
        CompanyUserMessage company = (CompanyUserMessage) item;
        if (company != null && company.getCorp() != null) {
            Bundle bundle = new Bundle();
            CompanyStructMenuFragment fragment = new CompanyStructMenuFragment();
            bundle.putString("company_key", company.getCorp().getId());
            bundle.putString("company_name", company.getCorp().getName());
            bundle.putString("company_root_depart_id", company.getCorp().getRootDeptId());
            // Optional fields are put only when their enum is set, so the receiver finds the key
            // absent rather than a "null" string; a code of 2 is stored as "2".
            if (company.getCorp().getCorpTypeEnums() != null) {
                String corp_type = String.valueOf(company.getCorp().getCorpTypeEnums().getCode());
                bundle.putString("company_corp_type", corp_type);
            }
            CorpAndCorpRelTypeEnums corpAndCorpRelTypeEnums = company.getCorp().getCorpAndCorpRelTypeEnums();
            if (corpAndCorpRelTypeEnums != null) {
                String corp_and_rel_type = String.valueOf(corpAndCorpRelTypeEnums.getCode());
                bundle.putString("corp_and_rel_type", corp_and_rel_type);
            }
            fragment.setBundle(bundle);
            switchFragment(fragment, true);
        } else {
            ToastUtil.showToast("数据异常");
        }
    }

    /**
     * Section for corps whose relation type is OTHER, built the same way as the other three.
     */
    private void otherCompanyView(List<CompanyUserMessage> comList) {
        otherCompanyAdapter = new IndexHeaderFooterAdapter<CompanyUserMessage>("★", "其他企业", comList) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemCompanyStructBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_struct, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CompanyUserMessage info) {
                CompanyMessage company = info.getCorp();
                MenuViewHolder memberViewHolder = (MenuViewHolder) holder;
                memberViewHolder.menuItemBinding.tvCompanyName.setText(company.getName());
                memberViewHolder.menuItemBinding.tvNumber.setText(String.valueOf(company.getUserCnt()));
            }
        };
        otherCompanyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position, Object item) {
                intentCompanyDetail(item);
            }
        });
        binding.recyclerCompanyList.addIndexHeaderAdapter(otherCompanyAdapter);
    }

    /**
     * Searches members across every corp cached in PrefManager, not the list fetched by
     * getMyMessage. With no cached corps, it shows the no-data message at once without sending a
     * request.
     */
    private void searchMembers(String searchContent) {
        List<CompanyUserMessage> corpList = PrefManager.getUserMessage().getCorpUsers();
        if (corpList == null || corpList.size() == 0) {
            setSearchResultView(View.GONE, View.GONE, View.VISIBLE);
            // The no-data text puts the search text into the no_search_data format string and
            // passes the result through StringUtils.ToSBC.
            binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchContent)));
        } else {
            // The request body carries "corpIds", the id of every cached corp in list order, and
            // "search", the trimmed text; LinkedHashMap keeps that insertion order.
            Map<String, Object> params = new LinkedHashMap<>();
            List<String> corpIds = new ArrayList<>();
            for (CompanyUserMessage companyUserMessage : corpList) {
                corpIds.add(companyUserMessage.getCorpId());
            }
            params.put("corpIds", corpIds);
            params.put("search", searchContent);
            RetrofitHandler
                    .getService(CompanyInterface.class)
                    .getAccountBySearchOrganization(params)
                    .subscribe(
                            new DefaultSubscriber<JsonObjectResult<List<OrganizationUserMessage>>>() {
                                @Override
                                public void onSuccess(JsonObjectResult<List<OrganizationUserMessage>> listJsonObjectResult) {
                                    super.onSuccess(listJsonObjectResult);
                                    List<OrganizationUserMessage> organizationMemberList = listJsonObjectResult.getData();
                                    // A null or empty list shows the no-data view. Otherwise the
                                    // adapter receives the new list and only the results are
                                    // shown.
                                    if(organizationMemberList == null || organizationMemberList.size() == 0) {
                                        setSearchResultView(View.GONE, View.GONE, View.VISIBLE);
                                        // Resources come from the view here because this callback
                                        // arrives later, and Fragment.getResources would throw if
                                        // the fragment had been detached by then.
                                        binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(binding.tvNoSearchData.getResources().getString(R.string.no_search_data), searchContent)));
                                    } else {
                                        searchMembersAdapter.setMemberList(organizationMemberList);
                                        setSearchResultView(View.GONE, View.VISIBLE, View.GONE);
                                    }
                                }

                                // A failed request shows the same no-data message as an empty
                                // result.
                                @Override
                                public void onFail(Throwable e) {
                                    super.onFail(e);
                                    setSearchResultView(View.GONE, View.GONE, View.VISIBLE);
                                    binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(binding.tvNoSearchData.getResources().getString(R.string.no_search_data), searchContent)));
                                }
                            }
                    );
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can set the name and count fields directly; each
     * section adapter creates these holders and casts back to them.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        ItemCompanyStructBinding menuItemBinding;

        private MenuViewHolder(ItemCompanyStructBinding memberBinding) {
            super(memberBinding.getRoot());
            this.menuItemBinding = memberBinding;
        }
    }

    /**
     * Hides the keyboard and opens the chat user details for the tapped member's login name,
     * passed as "dialogueId" with ConstantUtil.MING_LU under "to_user_detail".
     */
    private SearchMemberInStructureAdapter.HandleOnclickListener onSearchMemberClickListener = new SearchMemberInStructureAdapter.HandleOnclickListener() {
        @Override
        public void onViewClick(String loginName, int position, boolean isGroupHeader) {
            getParentActivity().hideKeyboard();
            LogUtil.e(TAG, "点击进入详情");
            Bundle bundle = new Bundle();
            ChatUserDetailsFragment fragment = new ChatUserDetailsFragment();
            bundle.putString("dialogueId", loginName);
            bundle.putInt("to_user_detail", ConstantUtil.MING_LU);
            fragment.setBundle(bundle);
            // The avatar callback captures the tapped position and rebinds only that row of the
            // results when the detail fragment reports a change.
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

    /**
     * Sets the visibility of the company list, result list and no-data view together. The calls in
     * this class use three combinations: company list only, results only, or no-data only.
     */
    private void setSearchResultView(int companyRecyclerViewVisible, int searchRecyclerViewVisible, int searchNoDataVisible) {
        binding.recyclerCompanyList.setVisibility(companyRecyclerViewVisible);
        binding.rcSearchList.setVisibility(searchRecyclerViewVisible);
        binding.searchNoDataView.setVisibility(searchNoDataVisible);
    }
}
