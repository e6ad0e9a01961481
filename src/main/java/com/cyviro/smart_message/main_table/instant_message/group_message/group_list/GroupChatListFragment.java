/*
 * Shows the user's groups on two swipeable pages, ZuZhiGroupView at index 0 and WaiXieGroupView at
 * index 1, with two tab buttons and one shared search box. When the view is first built, the pages
 * are filled from the local DataCenter cache and split by group type. getGroupList instead fetches
 * one type from the server and fills the matching page. currentIndex is shared by the pager
 * listener, the tab buttons and the create-group button. The fragment registers with EventBus on
 * every initView and unregisters in onDestroyView. Of the event handlers, only the avatar refresh
 * passes work on to the pages.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group_list;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentGroupChatListBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.CreateGroupChooseMemberFragment;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import util.StringUtils;

/**
 * 群聊列表，包括组织群和外协群
 */
public class GroupChatListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * initView builds the layout only while binding is null; later calls return the same binding,
     * so listeners and views are set up once, and only the event registration runs per view.
     */
    private FragmentGroupChatListBinding binding = null;
    /**
     * The order here is the page index: ZuZhi first (0), WaiXie second (1). currentIndex, the tab
     * buttons and IS_CREATE_ZUZHI_GROUP all depend on that order.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * The last list read from the local cache by initMyData, before it is split into the two
     * pages.
     */
    private List<GroupInfo> groupList = new ArrayList<>();
    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    private EditText query;
    private ImageView clearSearch;
    /**
     * Argument key read once in initView. True or absent opens the ZuZhi page; false opens the
     * WaiXie page.
     */
    public static String SHOW_ZUZHI_PAGER = "showZuZhiPager";
    private boolean initShowZuZhiPager = true;
    /**
     * Always 0 or 1. It is written only in onPageSelected, so it follows the pager whether the
     * page changed by swipe or by tab tap.
     */
    private int currentIndex = 0;
    private ZuZhiGroupView zuZhiGroupView;
    private WaiXieGroupView waiXieGroupView;

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater mInflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.fragment_group_chat_list, container, false);

            // Arguments are read only on the first build. A fragment that keeps its binding
            // ignores later changes to them.
            if (getArguments() != null)
                initShowZuZhiPager = getArguments().getBoolean(SHOW_ZUZHI_PAGER, true);

            binding.layoutTitle.tvTitleName.setText(R.string.my_group);
            binding.layoutTitle.imgSubHead.setBackground(getResources().getDrawable(R.drawable.fqql_i));
            binding.layoutTitle.layoutBtnSubHead.setVisibility(View.VISIBLE);
            binding.layoutTitle.layoutBtnSubHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateGroupChooseMemberFragment createGroupFragment = new CreateGroupChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(CreateGroupChooseMemberFragment.IN_GROUP_CONVERSATION_WHEN_CREATED, false);
                    // The kind of group to create follows the visible page: page 0 asks for a
                    // ZuZhi group, page 1 for the other kind.
                    bundle.putBoolean(CreateGroupChooseMemberFragment.IS_CREATE_ZUZHI_GROUP, currentIndex == 0);
                    createGroupFragment.setBundle(bundle);
                    switchFragment(createGroupFragment, true);
                }
            });
            binding.layoutTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            binding.btnZuZhi.setOnClickListener(this);
            // This preset matters when the start page is 0. setCurrentItem(0) on a pager already
            // at 0 fires no onPageSelected, so nothing else would select this button. When the
            // start page is 1, the change does fire onPageSelected, which moves the selection.
            binding.btnZuZhi.setSelected(true);
            binding.btnWaiXie.setOnClickListener(this);

            searchButtonView = binding.layoutSearchView.findViewById(R.id.layout_button);
            searchView = binding.layoutSearchView.findViewById(R.id.layout_search);
            query = binding.layoutSearchView.findViewById(R.id.query);
            clearSearch = binding.layoutSearchView.findViewById(R.id.search_clear);
            // clear search button listener
            clearSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    query.getText().clear();
                }
            });

            // The collapsed search button turns into the text field. It then takes focus first,
            // because showSoftInput is asked for the field that should receive the keys.
            searchButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchButtonView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    query.requestFocus();
                    getParentActivity().getInputMethodManager().showSoftInput(query, 0);
                }
            });

            // Both pages must exist before the text watcher, initMyData and the pager adapter use
            // them below.
            zuZhiGroupView = new ZuZhiGroupView(getContext());
            viewList.add(zuZhiGroupView);
            waiXieGroupView = new WaiXieGroupView(getContext());
            viewList.add(waiXieGroupView);

            // query text watcher
            query.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon uses the untrimmed text but the search uses the trimmed text.
                    // For example, two spaces show the clear icon (length 2) while both pages
                    // search with "".
                    clearSearch.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                    // Every keystroke goes to both pages, so switching tabs shows results already
                    // filtered by the same query.
                    String query = s.toString().trim();
                    zuZhiGroupView.toSearchData(query);
                    waiXieGroupView.toSearchData(query);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The adapter is built from viewList after both pages have been added. Its page count
            // is read from that same list.
            MyPagerAdapter pagerAdapter = new MyPagerAdapter(viewList);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    binding.btnZuZhi.setSelected(currentIndex == 0);
                    binding.btnWaiXie.setSelected(currentIndex == 1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The cache must fill the pages before the start page is chosen, so the first page
            // shown already has data.
            initMyData();
            binding.viewPager.setCurrentItem(Integer.valueOf(initShowZuZhiPager ? 0 : 1));
        }
        // onDestroyView unregisters, so each new view registers again.
        EventBus.getDefault().register(this);

        return binding;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab already selected does nothing. Otherwise the page is switched and
        // onPageSelected updates the state.
        switch (v.getId()) {
            case R.id.btn_zu_zhi:
                if (currentIndex == 0) {
                    return;
                }
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.btn_wai_xie:
                if (currentIndex == 1) {
                    return;
                }
                binding.viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Each page is a View kept in viewList for the fragment's lifetime. The view itself is the
     * page key, so isViewFromObject compares identity, and destroyItem only detaches a view that
     * instantiateItem can add back later.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<View> viewLists;

        private MyPagerAdapter(List<View> lists) {
            this.viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //注意这个啊 添加的是 具体对象
            container.addView(viewLists.get(position));
            //返回的也是具体的对象
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }
    }

    /**
     * Fetches one type of group for the current account in a single request. pageNum 1 with
     * pageSize 10000 asks for everything in one page. The result replaces only the page that
     * matches the type.
     */
    private void getGroupList(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", PrefManager.getUserMessage().getId());
        params.put("pageNum", 1);
        params.put("pageSize", 10000);
        params.put("isDelete", 1);
        params.put("type", type);

        RetrofitHandler.getService(GroupManageInterface.class).getShowGroupList(params)
                .subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GroupListResponse> result) {
                        super.onSuccess(result);
                        List<GroupListResponse.GroupAccountInfoBean> tribeBeans = null;
                        // No data, or data without a result list, leaves both pages unchanged.
                        if (result.getData() != null)
                            tribeBeans = result.getData().getResultList();
                        // A null result leaves both pages as they were; an empty one empties the page.
                        if (tribeBeans != null) {
                            List<GroupInfo> groupInfos = new ArrayList<>();
                            for (int i = 0; i < tribeBeans.size(); i++) {
                                GroupListResponse.GroupAccountInfoBean bean = tribeBeans.get(i);
                                int num = 0;
                                // A non-zero groupNumber from the server is used as is. Otherwise
                                // the count is built from the lists: for example, 2 admins and 5
                                // members give 2 + 1 + 5 = 8, and a missing list counts as 0.
                                if (bean.getGroupNumber() != 0) {
                                    num = bean.getGroupNumber();
                                } else {
                                    num = (bean.getGroupAdmins() == null ? 0 : bean.getGroupAdmins().size()) + 1 + (bean.getGroupMembers() == null ? 0 : bean.getGroupMembers().size());
                                }
                                long createTime = 0;
                                if (!StringUtils.isEmpty(bean.createAt)) {
                                    // The pattern has no zone field, so the zone is set to UTC to
                                    // read the server time as UTC. A string that does not parse
                                    // leaves createTime at 0 and only prints the stack trace.
                                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    sf.setTimeZone(TimeZone.getTimeZone("UTC"));

                                    try {
                                        createTime = sf.parse(bean.createAt).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Each entry carries the current account id, the computed member
                                // count, a value made from the group id and the current account
                                // id, the response's ctime and the parsed creation time.
                                groupInfos.add(new GroupInfo(null, bean.id,
                                        bean.name, bean.corpId, bean.corpName, bean.deptId, bean.type, bean.onlyOwnerManage,
                                        bean.onlyOwnerAtAll, bean.onlyOwnerUpdate, bean.freshViewHistory, bean.userLimit,
                                        bean.owner, bean.creator, bean.comment,
                                        PrefManager.getUserMessage().getId(), num,
                                        bean.id + PrefManager.getUserMessage().getId(), false, result.getCtime().longValue(), createTime));
                            }

                            // Only type 10 fills the WaiXie page. Every other type value,
                            // including those above 10, fills the ZuZhi page.
                            if (type == 10) {
                                waiXieGroupView.setData(groupInfos);
                            } else {
                                zuZhiGroupView.setData(groupInfos);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 获取本地缓存数据
     */
    private void initMyData() {
        // Reads cached groups for the current account. The false argument is passed through to
        // DataCenter unchanged.
        groupList = DataCenter.instance().getGroupList(PrefManager.getUserMessage().getId(), false);
        List<GroupInfo> groupInfos = new ArrayList<>();
        List<GroupInfo> groupInfos1 = new ArrayList<>();
        // A null or empty cache still reaches the setData calls below, with two empty lists, so
        // both pages are cleared.
        if (groupList != null && groupList.size() > 0) {
            for (GroupInfo info : groupList) {
                // Here any type of 10 or more goes to the WaiXie page. For example, a cached group
                // of type 12 lands on WaiXie, and a type of 9 lands on ZuZhi.
                if (info.getGroupType() >=10) {
                    groupInfos1.add(info);
                } else {
                    groupInfos.add(info);
                }
            }
        }
        zuZhiGroupView.setData(groupInfos);
        waiXieGroupView.setData(groupInfos1);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super matches the register done on every initView, so the next view
        // registers exactly once more.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(Event.GroupNew gn) {
        //toupdate 群新加入
    }

    public void onEventMainThread(Event.GroupAdd add) {
        //toupdate 群关系变动
    }

    public void onEventMainThread(Event.GroupQuit quit) {
        //toupdate 群关系变动
    }

    public void onEventMainThread(Event.GroupKicked kicked) {
        //toupdate 群关系变动
    }

    public void onEventMainThread(Event.GroupDismiss dismiss) {
        //toupdate 群关系变动
    }

    /**
     * The same group id goes to both pages, because either page may be showing that group.
     */
    public void onEventMainThread(Event.GroupAvatarRefresh refresh) {
        zuZhiGroupView.updateAvatar(refresh.tribeAvatarBean.getGroupId());
        waiXieGroupView.updateAvatar(refresh.tribeAvatarBean.getGroupId());
    }

    public void onEventMainThread(Event.GroupNameMemberSizeChangeEvent event) {
        //toupdate 群组名称、成员数量改变
    }
}
