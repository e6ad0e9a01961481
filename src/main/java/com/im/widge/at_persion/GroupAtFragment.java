/*
 * Shows a sectioned, wrapping grid of group members to pick for an @-mention, with resident
 * entries (at-all, to-do, robots) on top, then "frequently" and "recently" @-ed sections, then
 * letter-range sections. onCreateView builds the views once and starts initData on a worker
 * thread; that thread fills showDataList and choosedList, and the list reaches the adapter only
 * after both the data and the host's entry animation are done (isAnimationFinish must be called by
 * the host). Clicks in the main grid and the search grid all update the shared choosedList and
 * keep duplicate entries and section headers in step. The finish button, or choosing at-all, hands
 * choosedList to RongMentionManager; setParentActivity must be called before any click.
 */
package com.im.widge.at_persion;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.im.base.RongContext;
import com.im.mention.MentionBlock;
import com.im.mention.RongMentionManager;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GetGroupInfoInterface;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.index_sticky_view.entity.IndexStickyEntity;
import com.zg.android_utils.index_sticky_view.helper.ConvertHelper;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * 群成员选择对fragment
 */
public class GroupAtFragment extends DialogFragment {

    /**
     * Adapter of the main grid; after the data is ready it shares the showDataList instance, so
     * edits to that list show up after a notify call.
     */
    private AtPersonAdapter adapter;
    private FlexboxLayoutManager manager;
    private GroupAtPersonActivity parentActivity;
    private View view;

    private RecyclerView mRvList;
    private RelativeLayout layoutContent;
    private TextView stickyTextView;//悬浮头部titleview
    private LinearLayout chooseAllView;
    private ImageView chooseAllType;
    private TextView tv_sure;
    private LinearLayout titleLayout;

    /**
     * Group whose members, robots and mention history are loaded; read from the fragment
     * arguments.
     */
    private String groupId;
    private String corpId;
    /**
     * Current selection, in click order; its size drives the finish-button count. Membership
     * checks use AtPersonDataTypeBean equality, so a member shown in two sections is stored once.
     */
    private List<AtPersonDataTypeBean> choosedList = new ArrayList<>();//已经选择的数据结果
    /**
     * Flat list of headers and items in display order: resident entries first, then each section's
     * header followed by exactly getChildCount() items. The index arithmetic in
     * analysisChooseUnitAllData depends on that layout.
     */
    private ArrayList<AtPersonDataTypeBean> showDataList = new ArrayList<>();//显示的列表的数据
    private String accountId;
    /**
     * Time of the previous title tap, used to detect a double tap within 300 ms.
     */
    private long firstClick = 0;// 第一次点击的时间
    /**
     * Title now in the floating header; null while the header is hidden, which also stops the
     * push-up offset in onScrolled.
     */
    private String stickyIndexValue;// recyclerview滚动时，悬浮头部的title
    /**
     * Set on the main thread by isAnimationFinish(); with analysisDataFinish it forms a handshake
     * so whichever of the two finishes last hands the data to the adapter.
     */
    private boolean isAnimationFinish = false;
    private boolean analysisDataFinish = false;

    /**
     * How many resident entries (at-all, to-do, robots) are in choosedList; subtracted from its
     * size so the choose-all state compares real members only against memberLimit.
     */
    private int headerResidentChooseCount;
    /**
     * Number of group members other than the current user; the select-all icon shows as chosen
     * only when the member selections equal this.
     */
    private int memberLimit;

    //搜索view变量
    private EditText query;
    private ImageView clearSearch;
    private RelativeLayout layoutSearchContent;
    private LinearLayout layoutSearchNoData;
    private RecyclerView searchRecyclerView;
    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    /**
     * Results of the current query; the search adapter is built on this same instance, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<AtPersonDataTypeBean> searchDataList = new ArrayList<>();
    private FlexboxLayoutManager searchManager;
    private AtPersonAdapter searchAdapter;

    /**
     * Tells the at-all network callback whether the list is already shown (insert via the adapter
     * and refresh) or still being built (insert into showDataList only).
     */
    private boolean alreadyShowData = false;//标志数据解析完后界面是否已经显示了数据

    /**
     * Builds the view only on the first call and returns the cached view after that, so the data
     * load runs once per fragment instance. Requires arguments; a null getArguments() would throw
     * here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_group_at_person, null);

            Bundle bundle = getArguments();
            groupId = bundle.getString(GroupAtPersonActivity.GROUP_ID);
            corpId = bundle.getString(GroupAtPersonActivity.CORP_ID);

            // Current user's id, used to exclude self from the member list and to decide group
            // ownership for at-all.
            accountId = PrefManager.getUserMessage().getId();

            initView();
            initEvent();
            // Database reads run off the main thread; initData posts back to the main thread
            // itself before touching the adapter.
            ThreadUtil.executeChildThread(new Runnable() {
                @Override
                public void run() {
                    initData();

                }
            });
        }
        return view;
    }

    private void initView() {
        chooseAllView = (LinearLayout) view.findViewById(R.id.choose_all);
        chooseAllType = (ImageView) view.findViewById(R.id.img_choose_state);
        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        layoutContent = (RelativeLayout) view.findViewById(R.id.content_view);
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        stickyTextView = (TextView) view.findViewById(R.id.sticky_header_view_index);

        // Flexbox with wrapping puts several items on one row, which is why the scroll handler
        // compares view tops to find the next row.
        manager = new FlexboxLayoutManager(getContext());
        manager.setFlexWrap(FlexWrap.WRAP);
        mRvList.setLayoutManager(manager);
        // No item animator, so the frequent notifyDataSetChanged calls after each toggle redraw
        // without fade animations.
        mRvList.setItemAnimator(null);
        mRvList.addItemDecoration(new ItemDecoration());
        // The adapter starts on an empty list and takes showDataList once it is built; after
        // that, changes to that list appear only after a notify call.
        adapter = new AtPersonAdapter(new ArrayList<AtPersonDataTypeBean>(), false);
        adapter.setHasStableIds(true);
        mRvList.setAdapter(adapter);

        // The search bar widgets are looked up from the root view of the search container.
        View searchView = view.findViewById(R.id.search);
        searchButtonView = (LinearLayout) searchView.getRootView().findViewById(R.id.layout_button);
        this.searchView = (LinearLayout) searchView.getRootView().findViewById(R.id.layout_search);
        query = (EditText) searchView.getRootView().findViewById(R.id.query);
        clearSearch = (ImageView) searchView.getRootView().findViewById(R.id.search_clear);
        layoutSearchContent = (RelativeLayout) view.findViewById(R.id.search_view);
        layoutSearchNoData = (LinearLayout) view.findViewById(R.id.layout_search_no_data);
        searchRecyclerView = (RecyclerView) view.findViewById(R.id.rv_search_list);
        searchManager = new FlexboxLayoutManager(getContext());
        searchManager.setFlexWrap(FlexWrap.WRAP);
        searchRecyclerView.setLayoutManager(searchManager);
        searchRecyclerView.setItemAnimator(null);
        searchRecyclerView.addItemDecoration(new ItemDecoration());
        // Constructed with isSearch true so item clicks go through searchChooseItem and are
        // mirrored into the main list.
        searchAdapter = new AtPersonAdapter(searchDataList, true);
        searchRecyclerView.setAdapter(searchAdapter);
    }

    /**
     * Must be called before the fragment is used: clicks, cancelSearch and the left-group path all
     * call into this activity.
     */
    public void setParentActivity(GroupAtPersonActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    private void initEvent() {
        // throttleFirst keeps only the first click in each 500 ms window, so a fast double tap
        // does not select and then clear everything.
        RxView.clicks(chooseAllView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Toggle rule: if every member is already chosen, clear all, otherwise select all.
                // Example: choosedList has 5 entries, one is at-all (headerResidentChooseCount 1),
                // memberLimit 4; 5 - 1 == 4, so chooseAll(false).
                if ((choosedList.size() - headerResidentChooseCount) == memberLimit) {
                    chooseAll(false);
                } else
                    chooseAll(true);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole selection, resident entries included, then closes the
                // slider.
                RongMentionManager.getInstance().setChoosedList(choosedList);
                parentActivity.hideBottomSlider(true);
            }
        });
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double tap on the title scrolls the main grid to the top. Example: taps at 1000
                // ms and 1250 ms differ by 250 ≤ 300, so it scrolls; the check is skipped while
                // the search results are showing.
                long secondClick = System.currentTimeMillis();
                if (secondClick - firstClick <= 300 && layoutContent.getVisibility() == View.VISIBLE) {
                    manager.scrollToPosition(0);
                }
                firstClick = secondClick;

            }
        });

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, switches to search mode; the text is
                // trimmed only for matching, and a trimmed empty string is contained in every
                // name, so all members match.
                String s1 = s.toString();
                clearSearch.setVisibility(s1.length() > 0 ? View.VISIBLE : View.GONE);
                if (s1.length() > 0) {
                    chooseAllView.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.GONE);
                    layoutSearchContent.setVisibility(View.VISIBLE);
                    // Keeps non-header entries whose isLastOrCommon() is false and whose full name
                    // contains the trimmed query. Example: query " li " matches a full name
                    // containing "li".
                    searchDataList.clear();
                    for (AtPersonDataTypeBean bean : showDataList) {
                        if (!bean.isHeader && !bean.isLastOrCommon() && bean.t.getFullName().contains(s1.trim())) {
                            searchDataList.add(bean);
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                    // On no match the empty-result panel is shown over the cleared grid.
                    if (searchDataList.size() == 0) {
                        searchAdapter.notifyDataSetChanged();
                        layoutSearchNoData.setVisibility(View.VISIBLE);
                    } else {
                        layoutSearchNoData.setVisibility(View.GONE);
                    }

                } else {
                    // Empty text restores the main grid and the select-all control.
                    searchDataList.clear();
                    searchAdapter.notifyDataSetChanged();
                    layoutContent.setVisibility(View.VISIBLE);
                    chooseAllView.setVisibility(View.VISIBLE);
                    layoutSearchContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The key listener consumes nothing; returning false leaves every key to the EditText.
        query.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged with an empty string, which restores
                // the same views.
                query.getText().clear();
                layoutContent.setVisibility(View.VISIBLE);
                chooseAllView.setVisibility(View.VISIBLE);
                layoutSearchContent.setVisibility(View.GONE);

            }
        });
        // Expands the search field from its button form and raises the soft keyboard on it.
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                parentActivity.getInputMethodManager().showSoftInput(query, 0);

            }
        });
        // Scroll listener that collapses an empty search box and drives the floating section
        // title.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change collapses an empty search field and hides the keyboard.
                cancelSearch();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // First visible adapter position; the item there decides which section title
                // floats at the top.
                int pos = manager.findFirstVisibleItemPosition();
                //真实的显示项中第一项的索引
                if (pos >= 0 && pos < adapter.getItemCount()) {
                    AtPersonDataTypeBean item = adapter.getItem(pos);
                    if (item == null) return;
                    //说明是常@的人和最近@人的列表,无需显示悬浮的titleIndex
                    if (StringUtils.isEmpty(item.getStickyIndexName())) {
                        stickyIndexValue = null;
                        stickyTextView.setVisibility(View.INVISIBLE);
                    } else
                        showStickyIndexHeaderView(item.getStickyIndexName());

                    // Items sharing this top are on the same Flexbox row; only the first item on a
                    // later row can be the next section header.
                    int top = manager.findViewByPosition(pos).getTop();
                    // Looks at most five items past the first visible one; if a view in that range
                    // is not laid out yet the scan stops without changing the offset.
                    for (int i = pos + 1; i < pos + 6 && i < adapter.getItemCount(); i++) {
                        View view = manager.findViewByPosition(i);
                        if (view == null)
                            return;
                        //找到与第一个显示条目不在同一行的条目
                        if (view.getTop() != top) {
                            AtPersonDataTypeBean atPersonDataTypeBean = adapter.getItem(i);
                            if (atPersonDataTypeBean != null) {
                                // When the next row is a plain header and the current section is
                                // not a choosable one, the floating title is pushed up as that
                                // header approaches. Example: title height 40, next header top 25,
                                // so translationY becomes 25 - 40 = -15.
                                if (atPersonDataTypeBean.isHeader &&
                                        !item.isCanChooseAll()) {//说明普通indexName成员分组下面的头部分组
                                    if (view.getTop() <= stickyTextView.getHeight() && stickyIndexValue != null) {
                                        stickyTextView.setTranslationY(view.getTop() - stickyTextView.getHeight());
                                    }
                                    return;
                                } else {
                                    // Any other next row means the floating title should sit at
                                    // rest, so a leftover offset is reset.
                                    if (stickyTextView.getTranslationY() != 0) {//说明普通indexName成员分组的头部重新上来了
                                        stickyTextView.setTranslationY(0);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });
        // The search grid only uses scroll state changes, to collapse an empty search box and hide
        // the keyboard.
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                cancelSearch();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Collapses the search field back to its button only when no text is entered; the keyboard is
     * hidden either way.
     */
    public void cancelSearch() {
        if (query.getText().toString().length() == 0) {
            if (searchView != null) {
                searchView.setVisibility(View.GONE);
            }
            if (searchButtonView != null) {
                searchButtonView.setVisibility(View.VISIBLE);
            }
        }
        parentActivity.hideKeyboard();
    }

    /**
     * Shows the floating title and updates its text only when the section name changes, so
     * repeated scroll events do not reset the same text.
     */
    private void showStickyIndexHeaderView(String stickyIndexEntityName) {
        if (stickyTextView.getVisibility() != View.VISIBLE)
            stickyTextView.setVisibility(View.VISIBLE);

        if (stickyIndexEntityName.equals(stickyIndexValue))
            return;

        stickyIndexValue = stickyIndexEntityName;
        stickyTextView.setText(stickyIndexEntityName);
    }

    /**
     * Runs on a worker thread. Builds showDataList in order: resident entries, frequent section,
     * recent section, then letter sections, marking entries already in choosedList as chosen, then
     * posts to the main thread.
     */
    private void initData() {
        // Up to 8 frequently and 8 recently @-ed members of this group, excluding the current
        // user.
        List<GroupAccount> commonGroupAtMemberList = DataCenter.instance().getGroupCommonAtMemberList(groupId, 8, accountId);
        List<GroupAccount> lastGroupAtMemberList = DataCenter.instance().getGroupLastAtMemberList(groupId, 8, accountId);

        //初始化上次选择的内容
        List<MentionBlock> mentionBlocks = RongMentionManager.getInstance().getMentionBlocks();
        // Seeds choosedList with the mentions already in the input; these beans carry only id and
        // name, so matching them to list entries relies on AtPersonDataTypeBean equality rather
        // than on avatar fields.
        if (mentionBlocks != null && mentionBlocks.size() > 0) {
            for (MentionBlock mentionBlock : mentionBlocks) {
                choosedList.add(new AtPersonDataTypeBean(new AtPersonBean(mentionBlock.userId, mentionBlock.name, "", ""), null));
            }
        }
        // An empty or missing member list means the user can no longer use this group: a toast,
        // RESULT_CANCELED and finish, and showDataList is never filled or handed to the adapter.
        List<EaseUserInfo> groupMemberExceptMeList = DataCenter.instance().getGroupMemberExceptMeList(groupId, 0, accountId);
        if (groupMemberExceptMeList == null || groupMemberExceptMeList.size() == 0) {
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("你已不在该群");
                    parentActivity.setResult(Activity.RESULT_CANCELED);
                    parentActivity.finish();
                }
            });
            return;
        }

        // The total that the select-all comparison treats as every member chosen.
        memberLimit = groupMemberExceptMeList.size();
        // Maps keyed by account id give the at-count and last-at time per member while walking the
        // full member list.
        Map<String, GroupAccount> commonGroupAtMemberMap = new HashMap<>();
        Map<String, GroupAccount> lastGroupAtMemberMap = new HashMap<>();
        if (commonGroupAtMemberList != null && commonGroupAtMemberList.size() > 0) {
            for (GroupAccount groupAccount : commonGroupAtMemberList) {
                commonGroupAtMemberMap.put(groupAccount.getAccountId(), groupAccount);
            }
        }
        if (lastGroupAtMemberList != null && lastGroupAtMemberList.size() > 0) {
            for (GroupAccount groupAccount : lastGroupAtMemberList) {
                lastGroupAtMemberMap.put(groupAccount.getAccountId(), groupAccount);
            }
        }

        // One bucket per letter range; each becomes a header plus its members, and empty buckets
        // produce no header.
        List<AtPersonDataTypeBean> abcdList, efghList, ijklList, mnopList, qrstList, uvwxList, yzList, hashList;
        ArrayList<AtPersonDataTypeBean> commonUseAtPersonList = null;
        ArrayList<AtPersonDataTypeBean> lastUseAtPersonList = null;

        // Start true and drop to false at the first unchosen member, so a section header starts
        // with the choose-all state its members have.
        boolean commonAllChoosedFlag = true, lastAllChoosedFlag = true;

        // The converter supplies each member with an index name; the switch below files the member
        // by that name.
        List<IndexStickyEntity> indexStickyEntities = ConvertHelper.transfer(groupMemberExceptMeList).getIndexStickyEntities();
        abcdList = new ArrayList<>();//存放ABCD头部IndexName以及对应的成员的列表
        efghList = new ArrayList<>();
        ijklList = new ArrayList<>();
        mnopList = new ArrayList<>();
        qrstList = new ArrayList<>();
        uvwxList = new ArrayList<>();
        yzList = new ArrayList<>();
        hashList = new ArrayList<>();
        for (IndexStickyEntity indexStickyEntity : indexStickyEntities) {
            // Entries without an underlying member are skipped.
            if (indexStickyEntity.getOriginalData() == null)
                continue;
            // A member in the frequent map gets an extra entry for the frequent section, carrying
            // its at-count and last-at time for sorting; the same member is still filed into a
            // letter bucket below.
            if(commonGroupAtMemberMap.size() > 0&&commonGroupAtMemberMap.keySet().contains(((EaseUserInfo)indexStickyEntity.getOriginalData()).getAccountId())){
                if(commonUseAtPersonList==null)
                    commonUseAtPersonList=new ArrayList<>();

                AtPersonDataTypeBean atPersonDataTypeBean = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                        ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),
                        commonGroupAtMemberMap.get(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId()).getAtTimes(),
                        commonGroupAtMemberMap.get(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId()).getLastAtTime(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), null, true);
                if (choosedList.contains(atPersonDataTypeBean))
                    atPersonDataTypeBean.setChildDataChoosed(true);
                else
                    commonAllChoosedFlag = false;
                commonUseAtPersonList.add(atPersonDataTypeBean);
            }
            // Same as above for the recent section; a member can be in frequent, recent and a
            // letter section at once.
            if(lastGroupAtMemberMap.size() > 0&&lastGroupAtMemberMap.keySet().contains(((EaseUserInfo)indexStickyEntity.getOriginalData()).getAccountId())){
                if(lastUseAtPersonList==null)
                    lastUseAtPersonList=new ArrayList<>();

                AtPersonDataTypeBean atPersonDataTypeBean = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                        ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),
                        lastGroupAtMemberMap.get(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId()).getAtTimes(),
                        lastGroupAtMemberMap.get(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId()).getLastAtTime(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), null, true);
                if (choosedList.contains(atPersonDataTypeBean))
                    atPersonDataTypeBean.setChildDataChoosed(true);
                else
                    lastAllChoosedFlag = false;
                lastUseAtPersonList.add(atPersonDataTypeBean);
            }
            // Index names outside A–Z and "#" match no case, so such a member appears in no letter
            // section.
            switch (indexStickyEntity.getIndexName()) {
                case "A":
                case "B":
                case "C":
                case "D":
                    AtPersonDataTypeBean atPersonDataTypeBean = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "ABCD");
                    // Letter-section entries are only marked chosen; unlike the frequent and
                    // recent sections they do not feed a header choose-all flag, since their
                    // headers are built with choose-all disabled.
                    if (choosedList.contains(atPersonDataTypeBean))
                        atPersonDataTypeBean.setChildDataChoosed(true);
                    abcdList.add(atPersonDataTypeBean);
                    break;
                case "E":
                case "F":
                case "G":
                case "H":
                    AtPersonDataTypeBean atPersonDataTypeBean1 = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "EFGH");
                    if (choosedList.contains(atPersonDataTypeBean1))
                        atPersonDataTypeBean1.setChildDataChoosed(true);
                    efghList.add(atPersonDataTypeBean1);
                    break;
                case "I":
                case "J":
                case "K":
                case "L":
                    AtPersonDataTypeBean atPersonDataTypeBean2 = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "IJKL");
                    if (choosedList.contains(atPersonDataTypeBean2))
                        atPersonDataTypeBean2.setChildDataChoosed(true);
                    ijklList.add(atPersonDataTypeBean2);
                    break;
                case "M":
                case "N":
                case "O":
                case "P":
                    AtPersonDataTypeBean atPersonDataTypeBean3 = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "MNOP");
                    if (choosedList.contains(atPersonDataTypeBean3))
                        atPersonDataTypeBean3.setChildDataChoosed(true);
                    mnopList.add(atPersonDataTypeBean3);
                    break;
                case "Q":
                case "R":
                case "S":
                case "T":
                    AtPersonDataTypeBean atPersonDataTypeBean4 = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "QRST");
                    if (choosedList.contains(atPersonDataTypeBean4))
                        atPersonDataTypeBean4.setChildDataChoosed(true);
                    qrstList.add(atPersonDataTypeBean4);
                    break;
                case "U":
                case "V":
                case "W":
                case "X":
                    AtPersonDataTypeBean atPersonDataTypeBean5 = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "UVWX");
                    if (choosedList.contains(atPersonDataTypeBean5))
                        atPersonDataTypeBean5.setChildDataChoosed(true);
                    uvwxList.add(atPersonDataTypeBean5);
                    break;
                case "Y":
                case "Z":
                    AtPersonDataTypeBean atPersonDataTypeBean6 = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "YZ");
                    if (choosedList.contains(atPersonDataTypeBean6))
                        atPersonDataTypeBean6.setChildDataChoosed(true);
                    yzList.add(atPersonDataTypeBean6);
                    break;
                case "#":
                    AtPersonDataTypeBean atPersonDataTypeBean7 = new AtPersonDataTypeBean(new AtPersonBean(((EaseUserInfo) indexStickyEntity.getOriginalData()).getAccountId(),
                            ((EaseUserInfo) indexStickyEntity.getOriginalData()).getFullName(), ((EaseUserInfo) indexStickyEntity.getOriginalData()).getAvatar(),((EaseUserInfo) indexStickyEntity.getOriginalData()).getNickName()), "#");
                    if (choosedList.contains(atPersonDataTypeBean7))
                        atPersonDataTypeBean7.setChildDataChoosed(true);
                    hashList.add(atPersonDataTypeBean7);
                    break;
            }
        }

        // Both calls run before any section is added: at-all is inserted at index 0 and to-do and
        // robots are appended, so resident entries lead the list.
        getAtAllAuthority();
        addToDoAndRobotData();

        // The frequent header is created with choose-all enabled, its initial flag and a child
        // count equal to the section size, then the sorted members follow directly.
        if (commonUseAtPersonList != null && commonUseAtPersonList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "常@的人", true, commonAllChoosedFlag, commonUseAtPersonList.size(), null));
            // Sorts by at-count, highest first. Example: counts 3, 7, 5 become 7, 5, 3; equal
            // counts keep their relative order since the sort is stable.
            Collections.sort(commonUseAtPersonList, new Comparator<AtPersonDataTypeBean>() {
                @Override
                public int compare(AtPersonDataTypeBean lhs, AtPersonDataTypeBean rhs) {
                    if (rhs.t.getAtTimes() > lhs.t.getAtTimes())
                        return 1;
                    else if (rhs.t.getAtTimes() < lhs.t.getAtTimes())
                        return -1;
                    return 0;
                }
            });
            showDataList.addAll(commonUseAtPersonList);
        }

        // Recent section: header with choose-all enabled, then members ordered by last-at time,
        // newest first.
        if (lastUseAtPersonList != null && lastUseAtPersonList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "最近@的人", true, lastAllChoosedFlag, lastUseAtPersonList.size(), null));
            Collections.sort(lastUseAtPersonList, new Comparator<AtPersonDataTypeBean>() {
                @Override
                public int compare(AtPersonDataTypeBean lhs, AtPersonDataTypeBean rhs) {
                    if (rhs.t.getLastAtTime() > lhs.t.getLastAtTime())
                        return 1;
                    else if (rhs.t.getLastAtTime() < lhs.t.getLastAtTime())
                        return -1;
                    return 0;
                }
            });
            showDataList.addAll(lastUseAtPersonList);
        }

        // Letter headers carry their range as both title and floating index name, which onScrolled
        // shows as the sticky title.
        if (abcdList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "ABCD", false, false, abcdList.size(), "ABCD"));
            showDataList.addAll(abcdList);
        }
        if (efghList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "EFGH", false, false, efghList.size(), "EFGH"));
            showDataList.addAll(efghList);
        }
        if (ijklList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "IJKL", false, false, ijklList.size(), "IJKL"));
            showDataList.addAll(ijklList);
        }
        if (mnopList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "MNOP", false, false, mnopList.size(), "MNOP"));
            showDataList.addAll(mnopList);
        }
        if (qrstList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "QRST", false, false, qrstList.size(), "QRST"));
            showDataList.addAll(qrstList);
        }
        if (uvwxList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "UVWX", false, false, uvwxList.size(), "UVWX"));
            showDataList.addAll(uvwxList);
        }
        if (yzList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "YZ", false, false, yzList.size(), "YZ"));
            showDataList.addAll(yzList);
        }
        if (hashList.size() > 0) {
            showDataList.add(new AtPersonDataTypeBean(true, "#", false, false, hashList.size(), "#"));
            showDataList.addAll(hashList);
        }
        // The adapter is touched only on the main thread, where both handshake flags are also read
        // and written.
        ThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                // Whichever of animation end and data ready comes second sets the data, so the
                // list is never bound while the entry animation runs.
                if (isAnimationFinish) {//情况一：animation动画已经播放完成，数据刚算好
                    alreadyShowData = true;
                    adapter.setNewData(showDataList);
                    setChooseResultView();
                } else {//情况二：数据已经算好，但animation动画还没播放完成
                    analysisDataFinish = true;
                }
            }
        });
    }

    /**
     * Called by the host when the entry animation ends; shows the data now if initData already
     * finished, otherwise only records the finish for initData's main-thread step.
     */
    public void isAnimationFinish() {
        if (analysisDataFinish) {//情况二：数据已经算好，但animation动画还没播放完成
            alreadyShowData = true;
            adapter.setNewData(showDataList);
            setChooseResultView();
        }
        // Set after the check so a data result posted later sees the animation as finished and
        // shows the list itself.
        isAnimationFinish = true;
    }

    /**
     * 获取@所有人权限
     */
    private void getAtAllAuthority() {
        // Decides whether the at-all entry is offered: owners and groups without a corp id get it
        // at once; otherwise a server call decides.
        GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(accountId, groupId);
        //群主就不需要回调接口了
        if (groupInfo != null && accountId.equals(groupInfo.getOwner())) {
            // At-all is a resident entry of type 1 with the reserved id atAllAccountId; if it was
            // already chosen it counts toward headerResidentChooseCount.
            AtPersonDataTypeBean atPersonDataTypeBean = new AtPersonDataTypeBean(new AtPersonBean(atAllAccountId, "所有人", "", ""), 1);
            if (choosedList.contains(atPersonDataTypeBean)) {
                atPersonDataTypeBean.setChildDataChoosed(true);
                headerResidentChooseCount++;
            }
            showDataList.add(0, atPersonDataTypeBean);
            return;
        }

        // Groups without a corp id give at-all to everyone, the same way as the owner case.
        if (StringUtils.isEmpty(corpId)) {//无组织的群，直接默认有权限
            AtPersonDataTypeBean atPersonDataTypeBean = new AtPersonDataTypeBean(new AtPersonBean(atAllAccountId, "所有人", "", ""), 1);
            if (choosedList.contains(atPersonDataTypeBean)) {
                atPersonDataTypeBean.setChildDataChoosed(true);
                headerResidentChooseCount++;
            }
            showDataList.add(0, atPersonDataTypeBean);
            return;
        }

        //根据是否@所有人权限限制来显示数据
        Map<String, String> map = new HashMap<>();
        // Request parameters: group id, corp id and the fixed version tag "v2".
        map.put("id", groupId);
        map.put("corpId", corpId);
        map.put("version", "v2");
        // The answer comes back asynchronously and may arrive before or after the list is shown,
        // which alreadyShowData tells apart.
        RetrofitHandler.getService(GetGroupInfoInterface.class).getGroupManageMessage(map).onBackpressureBuffer().subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse.GroupAccountInfoBean>>() {
            @Override
            public void onSuccess(JsonObjectResult<GroupListResponse.GroupAccountInfoBean> result) {
                super.onSuccess(result);
                // An onlyOwnerAtAll value of 0 means members besides the owner may @ everyone; any
                // other value, missing data or a failure adds nothing.
                if (result.getData() != null && result.getData().getOnlyOwnerAtAll() == 0) {//能够@所有人
                    AtPersonDataTypeBean atPersonDataTypeBean = new AtPersonDataTypeBean(new AtPersonBean(atAllAccountId, "所有人", "", ""), 1);
                    if (choosedList.contains(atPersonDataTypeBean)) {
                        atPersonDataTypeBean.setChildDataChoosed(true);
                        headerResidentChooseCount++;
                    }
                    if (alreadyShowData) {
                        // After setNewData the adapter's list is showDataList, so addData puts
                        // at-all at the front of both, then the grid jumps to the top so the new
                        // entry is seen.
                        adapter.addData(0, atPersonDataTypeBean);
                        mRvList.scrollToPosition(0);
                        adapter.notifyDataSetChanged();
                        setChooseResultView();
                    } else
                        showDataList.add(0, atPersonDataTypeBean);
                }
            }

            // On failure at-all is simply not offered.
            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Appends the to-do entry, when its micro-app is installed for the corp, and one entry per
     * group robot, all as resident entries.
     */
    private void addToDoAndRobotData() {
        boolean isInstallToDo = false;
        // Any exception during the lookup leaves to-do hidden instead of failing the load.
        try {
            if (!StringUtils.isEmpty(corpId)) {
                if (DataCenter.instance().getMicroAppByName(corpId, accountId, RongContext.getInstance().getString(R.string.to_do_mirco_app_name)) != null) {//如果安装了待办插件，才显示待办
                    isInstallToDo = true;
                }
            }
        } catch (Exception e) {
        }
        // To-do is resident type 2 with the reserved id atToDoAccountId.
        if (isInstallToDo) {
            AtPersonDataTypeBean atPersonDataTypeBeanToDo = new AtPersonDataTypeBean(new AtPersonBean(atToDoAccountId, "待办", "", ""), 2);
            if (choosedList.contains(atPersonDataTypeBeanToDo)) {
                atPersonDataTypeBeanToDo.setChildDataChoosed(true);
                headerResidentChooseCount++;
            }
            showDataList.add(atPersonDataTypeBeanToDo);
        }

        //添加群内的机器人成员
        List<GroupRobot> groupRobotList = DataCenter.instance().getGroupRobotList(groupId);
        // Robots are resident type 3, keyed by their chat account id and shown by their robot
        // name.
        if (groupRobotList != null) {
            for (GroupRobot groupRobot : groupRobotList) {
                AtPersonDataTypeBean atPersonDataTypeBeanRobot = new AtPersonDataTypeBean(new AtPersonBean(groupRobot.getChatAccountId(), groupRobot.getChatRobotName(), "", ""), 3);
                if (this.choosedList.contains(atPersonDataTypeBeanRobot)) {
                    atPersonDataTypeBeanRobot.setChildDataChoosed(true);
                    headerResidentChooseCount++;
                }
                showDataList.add(atPersonDataTypeBeanRobot);
            }
        }
    }

    /**
     * Select-all or clear-all over real members (child type 0) and choosable headers; resident
     * entries keep their state, which is why their count is kept apart.
     */
    private void chooseAll(boolean b) {
        if (b) {
            for (AtPersonDataTypeBean atPersonDataTypeBean : showDataList) {
                if (atPersonDataTypeBean.isHeader) {
                    if (atPersonDataTypeBean.isCanChooseAll())
                        atPersonDataTypeBean.setChooseAll(true);
                } else if (atPersonDataTypeBean.getChildDataType() == 0) {
                    // A member shown in several sections is visited once per entry; the contains
                    // check keeps choosedList free of duplicates.
                    atPersonDataTypeBean.setChildDataChoosed(true);
                    if (!choosedList.contains(atPersonDataTypeBean))
                        choosedList.add(atPersonDataTypeBean);
                }

            }
        } else {
            for (AtPersonDataTypeBean atPersonDataTypeBean : showDataList) {
                if (atPersonDataTypeBean.isHeader) {
                    if (atPersonDataTypeBean.isCanChooseAll())
                        atPersonDataTypeBean.setChooseAll(false);
                } else if (atPersonDataTypeBean.getChildDataType() == 0) {
                    atPersonDataTypeBean.setChildDataChoosed(false);
                    // Removing an absent entry is a no-op, so duplicates in showDataList are
                    // harmless here.
                    choosedList.remove(atPersonDataTypeBean);
                }
            }
        }
        // One full refresh covers every changed row and header, then the count and select-all icon
        // are redrawn.
        adapter.notifyDataSetChanged();
        setChooseResultView();
    }


    //点击可全选的分组头部，选择或取消该分组内的全部成员
    private void analysisChooseUnitAllData(AtPersonDataTypeBean unitBean, int position) {
        // Flips the header's state and applies it to every child in the section, then syncs the
        // same members elsewhere in the list.
        boolean tempIsChooseAllFlag = !unitBean.isChooseAll();
        unitBean.setChooseAll(tempIsChooseAllFlag);
        List<String> accountIds = new ArrayList<>();//放置当前section范围内包含所有需要筛选出来的孩子id
        // Children are the getChildCount() entries after the header. Example: header at 10 with 3
        // children covers 11, 12 and 13.
        for (int i = position + 1; i <= unitBean.getChildCount() + position; i++) {
            if (tempIsChooseAllFlag) {
                showDataList.get(i).setChildDataChoosed(true);
                if (!choosedList.contains(showDataList.get(i)))
                    choosedList.add(showDataList.get(i));
                accountIds.add(showDataList.get(i).t.getAccountId());
            } else {
                showDataList.get(i).setChildDataChoosed(false);
                choosedList.remove(showDataList.get(i));
                accountIds.add(showDataList.get(i).t.getAccountId());
            }
        }

        //向上遍历，同步相同成员的选择状态并更新分组全选状态，遇到顶部常驻成员时结束
        boolean isChoosedAll = true;
        // Walks upward from just above the header; items come before their header in this walk, so
        // each header gets the AND of the members below it, reset after each header; the walk
        // stops at the first resident entry.
        for (int i = position - 1; i >= 0; i--) {
            if (showDataList.get(i).isHeader) {
                if (showDataList.get(i).isCanChooseAll())
                    showDataList.get(i).setChooseAll(isChoosedAll);
                isChoosedAll = true;
            } else if (showDataList.get(i).getChildDataType() == 0) {
                if (accountIds.contains(showDataList.get(i).t.getAccountId()))
                    showDataList.get(i).setChildDataChoosed(tempIsChooseAllFlag);
                // Once one unchosen member is seen, isChoosedAll stays false until the next header
                // resets it.
                if (isChoosedAll)
                    isChoosedAll = showDataList.get(i).isChildDataChoosed();
            } else
                break;
        }
        //从末尾向前遍历到当前分组之后，同步相同成员的选择状态并更新分组全选状态
        isChoosedAll = true;
        // Same sync from the list end down to just past this section. Example: header at 10 with 3
        // children, list size 30: indices 29 to 14.
        for (int i = showDataList.size() - 1; i > unitBean.getChildCount() + position; i--) {
            if (showDataList.get(i).isHeader) {
                if (showDataList.get(i).isCanChooseAll())
                    showDataList.get(i).setChooseAll(isChoosedAll);
                isChoosedAll = true;
            } else if (showDataList.get(i).getChildDataType() == 0) {
                if (accountIds.contains(showDataList.get(i).t.getAccountId()))
                    showDataList.get(i).setChildDataChoosed(tempIsChooseAllFlag);
                if (isChoosedAll)
                    isChoosedAll = showDataList.get(i).isChildDataChoosed();
            } else
                break;
        }

        adapter.notifyDataSetChanged();
        setChooseResultView();
    }

    //在搜索列表中选择成员，并同步到原列表
    private void searchChooseItem(AtPersonDataTypeBean unitBean, int position) {
        // The click already flipped the bean; this only records it and redraws the search row.
        if (unitBean.isChildDataChoosed()) {
            if (!choosedList.contains(unitBean))
                choosedList.add(unitBean);
        } else
            choosedList.remove(unitBean);
        searchAdapter.notifyItemChanged(position);
        // The same bean instance sits in showDataList, so its index locates the main-list row for
        // the shared sync.
        int rawIndex = showDataList.indexOf(unitBean);
        analysisChooseSignalData(unitBean, rawIndex);
    }

    /**
     * Records a single toggle, then either handles a resident entry or syncs every copy of the
     * member and recomputes the choosable headers.
     */
    private void analysisChooseSignalData(AtPersonDataTypeBean changeBean, int position) {
        if (changeBean.isChildDataChoosed()) {
            if (!choosedList.contains(changeBean))
                choosedList.add(changeBean);
        } else
            choosedList.remove(changeBean);

        //选择了一个顶部常驻的成员
        if (changeBean.getChildDataType() != 0) {
            // Resident entries appear once, so one row refresh is enough and only the resident
            // counter changes.
            adapter.notifyItemChanged(position);
            if (changeBean.isChildDataChoosed())
                headerResidentChooseCount++;
            else
                headerResidentChooseCount--;

            setChooseResultView();

            // Choosing at-all commits the selection at once and closes the slider without waiting
            // for the finish button.
            if (changeBean.isChildDataChoosed() && changeBean.t.getAccountId().equals(atAllAccountId)) {
                RongMentionManager.getInstance().setChoosedList(choosedList);
                parentActivity.hideBottomSlider(true);
            }

            return;
        }

        //从末尾向前遍历，同步相同成员的选择状态并更新分组全选状态，遇到顶部常驻成员时结束
        boolean isChoosedAll = true;
        // Walks from the end toward the top; items come before their header in this order, so each
        // choosable header gets the AND of the members after it. Example: frequent header, a, b,
        // ABCD header: after the letter rows the walk meets b and a, then sets frequent to a && b.
        for (int i = showDataList.size() - 1; i >= 0; i--) {
            if (showDataList.get(i).isHeader) {
                if (showDataList.get(i).isCanChooseAll())
                    showDataList.get(i).setChooseAll(isChoosedAll);
                isChoosedAll = true;
            } else if (showDataList.get(i).getChildDataType() == 0) {
                // Entries equal to changeBean take its state, which keeps a member's frequent,
                // recent and letter entries in step.
                if (showDataList.get(i).equals(changeBean))
                    showDataList.get(i).setChildDataChoosed(changeBean.isChildDataChoosed());
                if (isChoosedAll)
                    isChoosedAll = showDataList.get(i).isChildDataChoosed();
            } else
                break;
        }

        adapter.notifyDataSetChanged();
        setChooseResultView();
    }

    /**
     * Redraws the finish button with the total selection count and the select-all icon.
     */
    private void setChooseResultView() {
        tv_sure.setText("完成(" + choosedList.size() + ")");

        // Resident choices are left out. Example: 6 chosen, 2 resident, memberLimit 4: 6 - 2 == 4,
        // so the chosen icon shows.
        int chooseCount = choosedList.size() - headerResidentChooseCount;
        if (chooseCount == memberLimit)
            chooseAllType.setImageResource(R.drawable.circle_btn_choose_72dp);
        else
            chooseAllType.setImageResource(R.drawable.circle_btn_unchoose_72dp);
    }

    /**
     * Adds 15 dp below every item so wrapped rows are spaced apart.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = WindowUtils.dp2px(15);
        }
    }

    /**
     * Reserved account ids for the resident at-all and to-do entries, compared against item ids
     * when deciding what was chosen.
     */
    public static String atAllAccountId = "-1";
    public static String atToDoAccountId = "-2";

    /**
     * Section adapter used for both grids: headers bind through convertHead and items through
     * convert; isSearch sends item clicks to the search or main path.
     */
    private class AtPersonAdapter extends BaseSectionQuickAdapter<AtPersonDataTypeBean, BaseViewHolder> {

        private boolean isSearch;

        /**
         * 同时初始化数据
         *
         * @param data
         */
        public AtPersonAdapter(List data, boolean isSearch) {
            // First layout is for items, second for section headers.
            super(R.layout.item_more_contacts, R.layout.dialog_at_persion_parent_item, data);
            this.isSearch = isSearch;
        }

        @Override
        protected void convertHead(final BaseViewHolder helper, final AtPersonDataTypeBean item) {
            if (item.isCanChooseAll()) {
                item.setChooseAll(item.isChooseAll());
            }

            // Choosable headers show a choose-state icon on a white background; other headers hide
            // the icon and use the grey background.
            if (item.isCanChooseAll()) {
                helper.setGone(R.id.img_choose_state, true).setImageResource(R.id.img_choose_state, item.isChooseAll() ? R.drawable.circle_btn_choose_72dp : R.drawable.circle_btn_unchoose_72dp)
                        .setText(R.id.tv_title, item.header).setBackgroundColor(R.id.layout_item, ContextCompat.getColor(mContext, R.color.base_color_ffffff));
            } else
                helper.setGone(R.id.img_choose_state, false).setText(R.id.tv_title, item.header).setBackgroundColor(R.id.layout_item, ContextCompat.getColor(mContext, R.color.color_F6F6F6));

            // Only choosable headers react; the adapter position is the header's index in
            // showDataList, which analysisChooseUnitAllData relies on.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isCanChooseAll()) {
                        return;
                    }
                    analysisChooseUnitAllData(item, helper.getAdapterPosition());
                }
            });
            // Returning true consumes long presses so they do nothing.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
            super.onBindViewHolder(holder, positions, payloads);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AtPersonDataTypeBean item) {
            helper.setText(R.id.tv_name, item.t.getFullName());
            // The selected state of the row view drives the chosen look.
            helper.itemView.setSelected(item.isChildDataChoosed());
            // Resident rows clear the tag, so if the view is reused for a member the avatar check
            // below loads that member's avatar.
            if (item.getChildDataType() != 0)
                helper.itemView.setTag(null);
            if (item.getChildDataType() == 1) {
                Glide.with(mContext).load(R.drawable.at_circle_white_blue).asBitmap().into((ImageView) helper.getView(R.id.iv_avatar));
            } else if (item.getChildDataType() == 2) {
                Glide.with(mContext).load(R.drawable.icon_at_todo_bg).asBitmap().into((ImageView) helper.getView(R.id.iv_avatar));
            } else if (item.getChildDataType() == 3) {
                Glide.with(mContext).load(R.drawable.icon_jiqiren).asBitmap().into((ImageView) helper.getView(R.id.iv_avatar));
            } else if (helper.itemView.getTag() == null) {
                // The tag holds the account id whose avatar the view shows; the avatar is loaded
                // only when the view is new or now shows a different account, avoiding reloads on
                // every refresh.
                setUserAvatar(item.t, (ImageView) helper.getView(R.id.iv_avatar));
                helper.itemView.setTag(item.t.getAccountId());
            } else if (!helper.itemView.getTag().equals(item.t.getAccountId())) {
                setUserAvatar(item.t, (ImageView) helper.getView(R.id.iv_avatar));
                helper.itemView.setTag(item.t.getAccountId());
            }

            // Toggles first, then the handler reads the new state; the view holder's current
            // adapter position locates the row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChildDataChoosed(!item.isChildDataChoosed());
                    if (isSearch) {
                        searchChooseItem(item, helper.getAdapterPosition());
                    } else {
                        analysisChooseSignalData(item, helper.getAdapterPosition());
                    }

                }
            });
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        /**
         * Chooses an avatar source: local avatar file first, then the avatar URL, else the
         * generated name image shown by the error drawable.
         */
        private void setUserAvatar(AtPersonBean bean, ImageView imageView) {
            // A missing bean falls back to the default worker image.
            if (bean == null) {
                Glide.with(mContext).load(R.drawable.worker_img).asBitmap().into(imageView);
                return;
            } else {
                String accountId = bean.getAccountId();
                // Per-account avatar file under external storage.
                File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
                if (file.exists()) {
                    // The local file skips the disk cache, and its cache signature is the
                    // account's avatar update index from DataCenter, so a changed index reloads
                    // the file; on error a name image built from the last two characters of the
                    // name is shown.
                    Glide.with(mContext).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(bean.getAccountId()))).dontAnimate().error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, bean.getLastTwoLaterName(), 12))).into(imageView);
                } else if (!StringUtils.isEmpty(bean.getAvatar())) {
                    // Remote avatar with the same name-image fallback on error.
                    Glide.with(mContext).load(bean.getAvatar()).error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, bean.getLastTwoLaterName(), 12))).into(imageView);
                } else {
                    // The model string is not an image address, so the error drawable with the
                    // generated name image is what appears.
                    Glide.with(mContext).load("zhixin").error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, bean.getLastTwoLaterName(), 12))).into(imageView);
                }
            }
        }
    }
}
