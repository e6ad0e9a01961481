/*
 * Shows a company's news sections as tabs in a ViewPager, with one MyFragment per section holding
 * a paged RecyclerView. initView inflates the layout once, collects the companies allowed to read
 * news and requests the sections with their first pages; pull-to-refresh sends the same request
 * again. The first non-empty response builds the pages through initViewData, and later refreshes
 * go through resetData, which reuses, trims or extends the pages. childView is the same list
 * instance the pager adapter holds, so the adapter's addFragment and removeFragment change it
 * directly. Each page reports its scroll state back to drive the back-to-top button, and it loads
 * further pages by cursor when scrolled to the bottom while a footer is shown.
 */
package com.cyviro.smart_message.more_version.xiehui.open;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.ZiXunFragmentBinding;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsBean;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsBeanWithPage;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsContentInfo;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsUnitAndFirstPageBean;
import com.cyviro.smart_message.more_version.xiehui.open.bean.OpenFooterPagerParentBean;
import com.cyviro.smart_message.server_interface.OpenNewsInterface;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.android_utils.util_common.QueckClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.TextAndPictureUtil;
import util.WindowUtils;

import view.X5WebViewActivity;

/**
 * 资讯界面
 */

public class ZiXunFragment extends BaseFragment {
    /**
     * Created once by the first initView call; later calls return this same binding without
     * rebuilding anything.
     */
    private ZiXunFragmentBinding binding;
    /**
     * Filled only in initView, in the order of getCorpUsers, so index 0 is the fallback company
     * when the current one does not qualify.
     */
    private List<String> canGetNewsCorpId = new ArrayList<>();//可以获取资讯的公司id
    /**
     * Stays null when there is no current company; contains(null) is then false and getNewsUnit
     * falls back to the first qualifying id.
     */
    private String currentCorpId;
    /**
     * Passed as the very list BaseFragmentPagerAdapter keeps, so pages added or removed through
     * the adapter show up here too. Every entry is a MyFragment, which the casts elsewhere rely
     * on.
     */
    private List<Fragment> childView = new ArrayList<>();
    /**
     * Tab titles in the same order as childView; getPageTitle and the tab strip both read this
     * list.
     */
    private List<String> tableName = new ArrayList<>();

    @Override
    protected void initData() {

    }


    /**
     * The null check on binding makes the company scan, the first request and the refresh listener
     * run only once for this fragment instance.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater mInflater, ViewGroup parentLayout) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.zi_xun_fragment, parentLayout, false);

            List<CompanyUserMessage> corpUsers = PrefManager.getUserMessage().getCorpUsers();
            if (corpUsers != null) {
                for (CompanyUserMessage company : corpUsers) {
                    //只有单位才可以拿到资讯信息,并zxModel大于200才能查看新闻资讯
                    if (CorpTypeEnums.DIRECT == company.getCorp().getCorpTypeEnums() && company.getZxCorpModelDTO() != null && company.getZxCorpModelDTO().getZxModel() > 200) {
                        canGetNewsCorpId.add(company.getCorpId());
                    }
                }
            }
            //当前选择公司
            CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
            if (currentCompany != null) {
                currentCorpId = currentCompany.getCorpId();
            }

            // With no qualifying company nothing is requested and the pager stays empty.
            if (canGetNewsCorpId.size() > 0) {

                getNewsUnit(false);
            }

            // Without a qualifying company the spinner is finished at once, since no response
            // would ever stop it.
            binding.refreshParentLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (canGetNewsCorpId.size() > 0) {
                        getNewsUnit(true);
                    } else {
                        binding.refreshParentLayout.finishRefresh();
                    }
                }
            });
        }
        return binding;
    }

    /**
     * Stays null until a non-empty response has built the pages; getNewsUnit uses that to choose
     * between initViewData and resetData.
     */
    private BaseFragmentPagerAdapter adapter;

    /**
     * Picks the company id, then requests the sections with their first pages. isRefresh decides
     * whether the spinner must be finished and whether existing pages are updated instead of
     * built. For example, with qualifying ids [A, B] and current company C, the request goes out
     * for A.
     */
    private void getNewsUnit(final boolean isRefresh) {//获取新闻栏目和第一页的新闻数据

        String corpIdTemp;
        if (canGetNewsCorpId.contains(currentCorpId)) {
            corpIdTemp = currentCorpId;
        } else {
            corpIdTemp = canGetNewsCorpId.get(0);
        }

        RetrofitHandler.getService(OpenNewsInterface.class).getNewsUnitAndFirstPage(corpIdTemp).subscribe(new DefaultSubscriber<JsonObjectResult<List<NewsUnitAndFirstPageBean>>>() {
            @Override
            public void onSuccess(JsonObjectResult<List<NewsUnitAndFirstPageBean>> listJsonObjectResult) {
                super.onSuccess(listJsonObjectResult);
                // The spinner is finished before the data checks, so it also stops when the
                // response carries no data.
                if (isRefresh) {
                    binding.refreshParentLayout.finishRefresh();

                    if (listJsonObjectResult.getData() == null) {
                        return;
                    }
                    // A null adapter here means the first load was empty or failed, so the pages
                    // are built now if sections came back.
                    if (adapter == null) {
                        if (listJsonObjectResult.getData().size() > 0) {
                            initViewData(listJsonObjectResult.getData());
                        }
                    } else {
                        // Also reached with an empty list, which makes resetData remove every
                        // existing page.
                        resetData(listJsonObjectResult.getData());
                    }
                } else {
                    // On the first load an empty or null result leaves the view blank and adapter
                    // null, so the next refresh builds the pages.
                    if (listJsonObjectResult.getData() != null && listJsonObjectResult.getData().size() > 0) {
                        initViewData(listJsonObjectResult.getData());
                    }
                }

            }

            // A failed first load shows nothing; a failed refresh only stops the spinner.
            @Override
            public void onFail(Throwable e) {
                if (isRefresh) {
                    binding.refreshParentLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Appends one title and one page per section, then creates the pager adapter over childView
     * and wires up the tabs, page selection and the back-to-top button.
     */
    private void initViewData(List<NewsUnitAndFirstPageBean> list) {
        for (NewsUnitAndFirstPageBean unit : list) {
            tableName.add(unit.getSectionName());
            MyFragment fragment = new MyFragment();
            Bundle bundle = new Bundle();
            // MyFragment.onCreate reads these arguments under its own TITLE, UPDATE_TIME,
            // SECTIONID and DATA keys, so the keys written here must hold the same strings.
            bundle.putString(PagerView.MyFragment.TITLE, unit.getSectionName());
            bundle.putLong(PagerView.MyFragment.UPDATE_TIME, unit.getUpdateAt());
            bundle.putString(PagerView.MyFragment.SECTIONID, unit.getId());
            // Bundle needs a Serializable value; if the list returned at runtime is not
            // Serializable, this cast throws ClassCastException.
            bundle.putSerializable(PagerView.MyFragment.DATA, (Serializable) unit.getMyPageInfo().getList());
            fragment.setArguments(bundle);
            childView.add(fragment);

            // Opens the web view with an address built as url/id/sectionId; for example url "u",
            // id "5", section "3" gives "u/5/3". The corpId argument does not enter the address.
            fragment.setOnNewsClickListener(new MyFragment.OnNewsClickListener() {
                @Override
                public void onNewsClick(String url, String corpId, String sectionId, String id) {
                    Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                    QuickBean quickBean = new QuickBean(url + "/" + id + "/" + sectionId, "", 2, false);
                    quickBean.setCanShare(true);
                    intent.putExtra("quickBean", quickBean);
                    startActivity(intent);
                }

                // The states come from the page's onScrollStateChanged: 0 while moving, 1 idle at
                // the top, 2 idle below the top. While moving the button is shown but shifted 56dp
                // sideways, when idle below the top it slides back to 0, and at the top it is
                // hidden.
                @Override
                public void recyclerViewOnScroll(int state) {
                    if (state == 0) {//正在滑动
                        if (binding.layoutToTop.getVisibility() == View.GONE) {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                        }
                        if (binding.layoutToTop.getTranslationX() == 0) {
                            binding.layoutToTop.setTranslationX(WindowUtils.dp2px(56));
                        }
                    } else if (state == 1) {//滑动停止,已在顶部
                        binding.layoutToTop.setVisibility(View.GONE);
                    } else {//滑动停止,未在顶部
                        if (binding.layoutToTop.getVisibility() == View.GONE) {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                        }
                        if (binding.layoutToTop.getTranslationX() > 0) {
                            binding.layoutToTop.setTranslationX(0);
                        }
                    }
                }
            });
        }
        // The adapter is created only after every page is in childView, so its id-to-position maps
        // cover all pages from the start.
        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), childView);
        binding.pager.setAdapter(adapter);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The size check guards against an index that is already gone after pages were
                // removed.
                if (childView.size() > i) {
                    MyFragment fragment = (MyFragment) childView.get(i);
                    if (fragment.isScrollTop()) {
                        binding.layoutToTop.setVisibility(View.GONE);
                    } else {
                        binding.layoutToTop.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The titles are passed as an array copied from tableName, so the tab strip must be given
        // a new array whenever the titles change.
        binding.tab.setViewPager(binding.pager, tableName.toArray(new String[tableName.size()]));

        // Every page's list is scrolled to the top, not only the visible one.
        binding.layoutToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Fragment fragment : childView) {
                    MyFragment fragment1 = (MyFragment) fragment;
                    fragment1.setChildListToTop();
                }
            }
        });

    }


    /**
     * isOK is true when the section set changed, either in count or in the name at any position.
     * For example, old titles [A, B, C] and new [A, B] give a size mismatch, so the shrink branch
     * runs; [A, B] against [B, A] counts as changed because names are compared by position.
     */
    public void resetData(List<NewsUnitAndFirstPageBean> list) {
        boolean isOK = list.size() != tableName.size();//数量相同时,再比较名字是否相同
        if (!isOK) {
            for (int x = 0; x < list.size(); x++) {
                if (!list.get(x).getSectionName().equals(tableName.get(x))) {
                    isOK = true;
                }
            }

        }

        // tableName is rebuilt inside each branch below while the pages are matched by index.
        if (isOK) {
            tableName.clear();
            // Shrink: the first list.size() pages are reused and the rest are removed.
            if (list.size() < childView.size()) {
                for (int x = 0; x < list.size(); x++) {
                    tableName.add(list.get(x).getSectionName());
                    MyFragment fragment = (MyFragment) childView.get(x);
                    // isCreated becomes true in onCreate; before that the page is given new
                    // arguments, which its onCreate will read later.
                    if (fragment.isCreated) {

                        fragment.resetData(list.get(x).getSectionName(), list.get(x).getUpdateAt(), list.get(x).getId(), list.get(x).getMyPageInfo().getList());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(PagerView.MyFragment.TITLE, list.get(x).getSectionName());
                        bundle.putLong(PagerView.MyFragment.UPDATE_TIME, list.get(x).getUpdateAt());
                        bundle.putString(PagerView.MyFragment.SECTIONID, list.get(x).getId());
                        bundle.putSerializable(PagerView.MyFragment.DATA, (Serializable) list.get(x).getMyPageInfo().getList());
                        fragment.setArguments(bundle);
                    }
                }

                // The tail is copied first because removeFragment removes from childView itself,
                // which would invalidate a live subList view while iterating it.
                List<Fragment> isDeleteFragmentList = new ArrayList<>(childView.subList(list.size(), childView.size()));
                for (Fragment fragment : isDeleteFragmentList) {
                    adapter.removeFragment(fragment);
                }

            } else if (list.size() > childView.size()) {
                for (int x = 0; x < list.size(); x++) {
                    tableName.add(list.get(x).getSectionName());
                    if (x >= childView.size()) {//不存在界面
                        MyFragment fragment = new MyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(PagerView.MyFragment.TITLE, list.get(x).getSectionName());
                        bundle.putLong(PagerView.MyFragment.UPDATE_TIME, list.get(x).getUpdateAt());
                        bundle.putString(PagerView.MyFragment.SECTIONID, list.get(x).getId());
                        bundle.putSerializable(PagerView.MyFragment.DATA, (Serializable) list.get(x).getMyPageInfo().getList());
                        fragment.setArguments(bundle);
                        adapter.addFragment(fragment);
                        // The same click and scroll handling as the pages built in initViewData.
                        fragment.setOnNewsClickListener(new MyFragment.OnNewsClickListener() {
                            @Override
                            public void onNewsClick(String url, String corpId, String sectionId, String id) {
                                Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                                QuickBean quickBean = new QuickBean(url + "/" + id + "/" + sectionId, "", 2, false);
                                quickBean.setCanShare(true);
                                intent.putExtra("quickBean", quickBean);
                                startActivity(intent);
                            }

                            @Override
                            public void recyclerViewOnScroll(int state) {
                                if (state == 0) {//正在滑动
                                    if (binding.layoutToTop.getVisibility() == View.GONE) {
                                        binding.layoutToTop.setVisibility(View.VISIBLE);
                                    }
                                    if (binding.layoutToTop.getTranslationX() == 0) {
                                        binding.layoutToTop.setTranslationX(WindowUtils.dp2px(56));
                                    }
                                } else if (state == 1) {//滑动停止,已在顶部
                                    binding.layoutToTop.setVisibility(View.GONE);
                                } else {//滑动停止,未在顶部
                                    if (binding.layoutToTop.getVisibility() == View.GONE) {
                                        binding.layoutToTop.setVisibility(View.VISIBLE);
                                    }
                                    if (binding.layoutToTop.getTranslationX() > 0) {
                                        binding.layoutToTop.setTranslationX(0);
                                    }
                                }
                            }
                        });
                    } else {
                        MyFragment fragment = (MyFragment) childView.get(x);
                        if (fragment.isCreated) {

                            fragment.resetData(list.get(x).getSectionName(), list.get(x).getUpdateAt(), list.get(x).getId(), list.get(x).getMyPageInfo().getList());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(PagerView.MyFragment.TITLE, list.get(x).getSectionName());
                            bundle.putLong(PagerView.MyFragment.UPDATE_TIME, list.get(x).getUpdateAt());
                            bundle.putString(PagerView.MyFragment.SECTIONID, list.get(x).getId());
                            bundle.putSerializable(PagerView.MyFragment.DATA, (Serializable) list.get(x).getMyPageInfo().getList());
                            fragment.setArguments(bundle);
                        }
                    }
                }
            } else {
                for (int x = 0; x < list.size(); x++) {
                    tableName.add(list.get(x).getSectionName());
                    MyFragment fragment = (MyFragment) childView.get(x);
                    if (fragment.isCreated) {

                        fragment.resetData(list.get(x).getSectionName(), list.get(x).getUpdateAt(), list.get(x).getId(), list.get(x).getMyPageInfo().getList());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(PagerView.MyFragment.TITLE, list.get(x).getSectionName());
                        bundle.putLong(PagerView.MyFragment.UPDATE_TIME, list.get(x).getUpdateAt());
                        bundle.putString(PagerView.MyFragment.SECTIONID, list.get(x).getId());
                        bundle.putSerializable(PagerView.MyFragment.DATA, (Serializable) list.get(x).getMyPageInfo().getList());
                        fragment.setArguments(bundle);
                    }
                }
            }
            // With an empty result the tab strip is not reset and keeps its old titles.
            if (tableName.size() > 0) {
                binding.tab.setViewPager(binding.pager, tableName.toArray(new String[tableName.size()]));
            }
        } else {
            for (int x = 0; x < list.size(); x++) {
                MyFragment fragment = (MyFragment) childView.get(x);
                if (fragment.isCreated) {
                    fragment.resetData(list.get(x).getSectionName(), list.get(x).getUpdateAt(), list.get(x).getId(), list.get(x).getMyPageInfo().getList());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(PagerView.MyFragment.TITLE, list.get(x).getSectionName());
                    bundle.putLong(PagerView.MyFragment.UPDATE_TIME, list.get(x).getUpdateAt());
                    bundle.putString(PagerView.MyFragment.SECTIONID, list.get(x).getId());
                    bundle.putSerializable(PagerView.MyFragment.DATA, (Serializable) list.get(x).getMyPageInfo().getList());
                    fragment.setArguments(bundle);
                }
            }
        }

    }

    /**
     * 内容界面
     */
    public static class MyFragment extends Fragment {
        /**
         * Argument keys under which the outer fragment passes a section's title, update time, id
         * and first page.
         */
        public static String TITLE = "title";//顶部类型名
        public static String UPDATE_TIME = "update_time";//更新时间
        public static String SECTIONID = "section_id";//sectionid
        public static String DATA = "news_data";//资讯内容

        /**
         * Sent as the page size of each request. A list with at least this many entries gets a
         * load-more footer, and a page with fewer removes it; for example, 10 entries show the
         * footer and 9 do not.
         */
        private int pageCount = 10;//每一页幾條內容

        private String title;
        private long updateTime;
        private String sectionId;
        private List<NewsBean> newsBeanList;
        /**
         * Set in onCreate; the outer resetData uses it to choose between updating in place and
         * replacing arguments.
         */
        public boolean isCreated;//是否已初始化過

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            title = arguments.getString(TITLE, "");
            updateTime = arguments.getLong(UPDATE_TIME, System.currentTimeMillis());
            sectionId = arguments.getString(SECTIONID);
            newsBeanList = (List<NewsBean>) arguments.getSerializable(DATA);
            isCreated = true;
        }

        private PagerChildViewListAdapter childListAdapter;
        private RecyclerView mRecyclerView;
        private OnNewsClickListener onNewsClickListener;
        /**
         * The list instance given to the adapter. When there are news items, index 0 is a header
         * entry followed by the news; resetData clears and refills it in place so the adapter
         * keeps seeing the same list.
         */
        private List<MultiItemEntity> showData = new ArrayList<>();
        /**
         * Cached so a repeated onCreateView returns the already built list instead of inflating
         * and resetting it again.
         */
        private View view = null;
        /**
         * Starts true, is updated when scrolling stops and by setChildListToTop, and is read by
         * the outer onPageSelected to show or hide the button.
         */
        private boolean isScrollTop = true;//当前是否置顶

        /**
         * Carries both news clicks and scroll states (0, 1, 2) up to the outer fragment.
         */
        public interface OnNewsClickListener {//点击事件
            void onNewsClick(String url, String corpId, String sectionId, String id);

            void recyclerViewOnScroll(int state);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Built only on the first call, from the fields that onCreate or resetData last set.
            if (view == null) {
                view = inflater.inflate(R.layout.xiehui_open_view_tab_child_view, null);
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // The header row is added only with at least one news item, so an empty section
                // shows an empty list.
                if (newsBeanList != null && newsBeanList.size() > 0) {
                    showData.add(new OpenFooterPagerParentBean(title, updateTime));
                    showData.addAll(newsBeanList);
                }

                childListAdapter = new PagerChildViewListAdapter(showData);
                mRecyclerView.setAdapter(childListAdapter);

                if (newsBeanList != null && newsBeanList.size() >= pageCount) {
                    childListAdapter.addFooterView(getLoadMoreFooterView());
                }
            }
            return view;
        }

        /**
         * Stores the new values in any case. If the list has not been built yet, it stops there
         * and onCreateView later builds from these fields.
         */
        public void resetData(String title, long updateTime, String sectionId, List<NewsBean> list) {
            this.title = title;
            this.updateTime = updateTime;
            this.sectionId = sectionId;
            this.newsBeanList = list;
            if (childListAdapter == null) {
                return;
            }
            showData.clear();
            if (newsBeanList != null && newsBeanList.size() > 0) {
                showData.add(new OpenFooterPagerParentBean(title, updateTime));
                showData.addAll(newsBeanList);
            }

            childListAdapter.notifyDataSetChanged();

            // The footer is added or removed to match the new first page, so paging state never
            // carries over from the old data.
            if (newsBeanList != null && newsBeanList.size() >= pageCount) {
                if (childListAdapter.getFooterLayoutCount() == 0) {
                    childListAdapter.addFooterView(getLoadMoreFooterView());
                }
            } else {
                if (childListAdapter.getFooterLayoutCount() > 0) {
                    childListAdapter.removeAllFooterView();
                }
            }
        }

        private View getLoadMoreFooterView() {
            return LayoutInflater.from(getContext()).inflate(R.layout.open_footer_load_more_view, null, false);
        }

        /**
         * 子列表滚动到顶部
         */
        public void setChildListToTop() {
            // Does nothing before the view exists. isScrollTop is set right away, before the
            // smooth scroll has finished.
            if (mRecyclerView != null) {
                RecyclerViewTopSmoothScroller mScroller = new RecyclerViewTopSmoothScroller(getContext());
                mScroller.setTargetPosition(0);
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).startSmoothScroll(mScroller);
                isScrollTop = true;
            }
        }


        /**
         * Requests the next pageCount items of this section after the given cursor.
         */
        private void getNewsByPage(String cursorIndex) {//获取当前模块的新闻
            RetrofitHandler.getService(OpenNewsInterface.class).getNewsByPage(cursorIndex, pageCount, sectionId)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<NewsBeanWithPage>>() {

                        @Override
                        public void onSuccess(JsonObjectResult<NewsBeanWithPage> newsBeanWithPageJsonObjectResult) {
                            super.onSuccess(newsBeanWithPageJsonObjectResult);
                            addPageData(true, newsBeanWithPageJsonObjectResult.getData());
                        }

                        @Override
                        public void onFail(Throwable e) {

                            // On failure only the loading flag is cleared; the footer stays, so
                            // scrolling to the bottom again retries.
                            addPageData(false, null);

                        }
                    });
        }

        /**
         * 为当前列表添加分页数据
         *
         * @param isSuccess 当前的请求是否成功
         * @param data      请求成功返回的数据
         */
        public void addPageData(boolean isSuccess, NewsBeanWithPage data) {

            // Cleared first so that any outcome allows the next load.
            childListAdapter.stopLoadMore();

            if (isSuccess) {
                if (data != null && data.getList() != null && data.getList().size() != 0) {

                    // addData appends after the existing items; the footer stays below them.
                    childListAdapter.addData(data.getList());

                    // A short page, for example 7 items when pageCount is 10, means nothing is
                    // left, so the footer is removed and paging ends.
                    if (data.getList().size() < pageCount) {
                        childListAdapter.removeAllFooterView();
                    }

                } else {
                    // An empty page also ends paging by removing the footer.
                    if (childListAdapter.getFooterLayoutCount() > 0) {
                        childListAdapter.removeAllFooterView();
                    }
                }
            }
        }


        /**
         * Maps each item type to a layout: type 0 is the section header, 1 is a text-only article,
         * 2 has one picture and 3 has three. Items come from showData and later pages.
         */
        private class PagerChildViewListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

            public static final int TYPE_LEVEL_0 = 0;//显示模块信息
            public static final int TYPE_LEVEL_1 = 1;//显示文字文章
            public static final int TYPE_LEVEL_2 = 2;//显示带图文章
            public static final int TYPE_LEVEL_3 = 3;//显示三张张图文章
            /**
             * Set when a next-page request starts and cleared by stopLoadMore, so only one request
             * runs at a time.
             */
            private boolean mIsLoadMore;//是否是加载更多

            public PagerChildViewListAdapter(List<MultiItemEntity> data) {
                super(data);
                addItemType(TYPE_LEVEL_0, R.layout.open_xiehui_footer_pager_item_type0);
                addItemType(TYPE_LEVEL_1, R.layout.open_xiehui_footer_pager_item_type1);
                addItemType(TYPE_LEVEL_2, R.layout.open_xiehui_footer_pager_item_type2);
                addItemType(TYPE_LEVEL_3, R.layout.open_xiehui_footer_pager_item_type3);
            }

            @Override
            protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                switch (helper.getItemViewType()) {
                    case TYPE_LEVEL_0:
                        OpenFooterPagerParentBean bean = (OpenFooterPagerParentBean) item;
                        if (bean != null) {
                            helper.setText(R.id.tv_type_name, bean.getName());
                            // The header shows the section name and "更新于" followed by the
                            // formatted update time.
                            helper.setText(R.id.tv_type_time, "更新于" + DateFormatUtil.getTimeByStringTimeOrTodayOrYear(bean.getTime()));
                        }
                        break;
                    case TYPE_LEVEL_1:
                        NewsBean newsBean1 = (NewsBean) item;
                        if (newsBean1 != null) {
                            helper.setText(R.id.tv_time, StringUtils.isEmpty(newsBean1.getSubmDate()) ? "" : newsBean1.getSubmDate());
                            helper.setText(R.id.tv_skim_count, newsBean1.getDetailViews() + "浏览");
                            if (newsBean1.isNewType()) {
                                // Items of the new type get the mark drawable beside the title.
                                helper.setText(R.id.tv_title, TextAndPictureUtil.getText(mContext, newsBean1.getTitle(), R.drawable.mark_zui_xin));
                            } else {
                                helper.setText(R.id.tv_title, newsBean1.getTitle());
                            }

                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A fast repeat click opens nothing.
                                    if (QueckClickUtil.isFastClick()) {
                                        return;
                                    }

                                    if (onNewsClickListener != null) {
                                        onNewsClickListener.onNewsClick(newsBean1.getUrl(), newsBean1.getCorpId(), newsBean1.getSectionId(), newsBean1.getId());
                                    }
                                }
                            });
                        }
                        break;
                    case TYPE_LEVEL_2:
                        NewsBean newsBean2 = (NewsBean) item;
                        if (newsBean2 != null) {
                            helper.setText(R.id.tv_time, StringUtils.isEmpty(newsBean2.getSubmDate()) ? "" : newsBean2.getSubmDate());
                            helper.setText(R.id.tv_skim_count, newsBean2.getDetailViews() + "浏览");
                            if (newsBean2.isNewType()) {
                                helper.setText(R.id.tv_title, TextAndPictureUtil.getText(mContext, newsBean2.getTitle(), R.drawable.mark_zui_xin));
                            } else {
                                helper.setText(R.id.tv_title, newsBean2.getTitle());
                            }
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (QueckClickUtil.isFastClick()) {
                                        return;
                                    }

                                    if (onNewsClickListener != null) {
                                        onNewsClickListener.onNewsClick(newsBean2.getUrl(), newsBean2.getCorpId(), newsBean2.getSectionId(), newsBean2.getId());
                                    }
                                }
                            });
                            // The first content entry's content is loaded as the picture, and the
                            // cast expects NewsContentInfo entries; a type 2 item therefore needs
                            // at least one entry.
                            Glide.with(MyFragment.this.getContext()).load(((NewsContentInfo) newsBean2.getContentList().get(0)).getContent()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into((ImageView) helper.getView(R.id.img_picture));
                        }
                        break;
                    case TYPE_LEVEL_3:
                        NewsBean newsBean3 = (NewsBean) item;
                        if (newsBean3 != null) {
                            helper.setText(R.id.tv_time, StringUtils.isEmpty(newsBean3.getSubmDate()) ? "" : newsBean3.getSubmDate());

                            helper.setText(R.id.tv_skim_count, newsBean3.getDetailViews() + "浏览");
                            if (newsBean3.isNewType()) {
                                helper.setText(R.id.tv_title, TextAndPictureUtil.getText(mContext, newsBean3.getTitle(), R.drawable.mark_zui_xin));
                            } else {
                                helper.setText(R.id.tv_title, newsBean3.getTitle());
                            }
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (QueckClickUtil.isFastClick()) {
                                        return;
                                    }

                                    if (onNewsClickListener != null) {
                                        onNewsClickListener.onNewsClick(newsBean3.getUrl(), newsBean3.getCorpId(), newsBean3.getSectionId(), newsBean3.getId());
                                    }
                                }
                            });
                            // A type 3 item needs at least three content entries, loaded in order
                            // into the three pictures.
                            Glide.with(MyFragment.this.getContext()).load(((NewsContentInfo) newsBean3.getContentList().get(0)).getContent()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into((ImageView) helper.getView(R.id.img_picture1));
                            Glide.with(MyFragment.this.getContext()).load(((NewsContentInfo) newsBean3.getContentList().get(1)).getContent()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into((ImageView) helper.getView(R.id.img_picture2));
                            Glide.with(MyFragment.this.getContext()).load(((NewsContentInfo) newsBean3.getContentList().get(2)).getContent()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into((ImageView) helper.getView(R.id.img_picture3));
                        }
                        break;
                }
            }

            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                // The layout manager is set in onCreateView before setAdapter, so it is present
                // when this runs.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();


                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (layoutManager == null) {
                            return;
                        }

                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int totalItemCount = layoutManager.getItemCount();

                        //已到底部 && 不在顶部 && 最后一条可见 && 还有更多 && 不是正在加载  ->> 才去加载下一页数据
                        if (!recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1) && lastVisibleItem == totalItemCount - 1 &&
                                getFooterLayoutCount() > 0 && !mIsLoadMore) {
                            mIsLoadMore = true;

                            // getData excludes the footer, so this is the last loaded item; only a
                            // NewsBean supplies the cursor for the next page.
                            MultiItemEntity multiItemEntity = childListAdapter.getData().get(childListAdapter.getData().size() - 1);
                            if (multiItemEntity instanceof NewsBean) {
                                getNewsByPage(((NewsBean) multiItemEntity).getCursorIndex());
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // Idle reports 1 or 2 depending on whether the list can still scroll up;
                        // any other state reports 0.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (onNewsClickListener != null) {
                                if (recyclerView.canScrollVertically(-1)) {//滑动停止,未在顶部
                                    isScrollTop = false;
                                    onNewsClickListener.recyclerViewOnScroll(2);
                                } else {//滑动停止,已在顶部
                                    isScrollTop = true;
                                    onNewsClickListener.recyclerViewOnScroll(1);
                                }
                            }
                        } else {
                            if (onNewsClickListener != null) {
                                onNewsClickListener.recyclerViewOnScroll(0);//正在滑动
                            }
                        }
                    }
                });
            }

            /**
             * 加载更多请求响应结束
             */
            public void stopLoadMore() {
                // Called by addPageData at the start of every response, success or failure.
                mIsLoadMore = false;
            }
        }

        /**
         * Read by the outer fragment when a page is selected.
         */
        public boolean isScrollTop() {
            return isScrollTop;
        }

        /**
         * Set by the outer fragment right after creating the page; every call site checks it for
         * null.
         */
        public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
            this.onNewsClickListener = onNewsClickListener;
        }

    }

    /**
     * Uses each fragment's hashCode as its item id, so pages are tagged by identity instead of
     * position. Two maps from id to position, one from before a change and one after it, let
     * getItemPosition tell the ViewPager which pages were removed or moved.
     */
    private class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        /**
         * The outer fragment's childView list itself; changes here change that list.
         */
        private List<Fragment> mFragmentList;
        private SparseArray<String> mFragmentPositionMap;
        private SparseArray<String> mFragmentPositionMapAfterUpdate;

        /**
         * Both maps start out identical, so until the first change every page is reported
         * unchanged.
         */
        public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentManager = fm;
            mFragmentList = fragmentList;
            mFragmentPositionMap = new SparseArray<>();
            mFragmentPositionMapAfterUpdate = new SparseArray<>();
            setFragmentPositionMap();
            setFragmentPositionMapForUpdate();
        }

        private void setFragmentPositionMap() {
            mFragmentPositionMap.clear();
            for (int i = 0; i < mFragmentList.size(); i++) {
                // The id is an int hashCode widened to long, so narrowing back gives the same int
                // key.
                mFragmentPositionMap.put(Long.valueOf(this.getItemId(i)).intValue(), String.valueOf(i));
            }
        }

        private void setFragmentPositionMapForUpdate() {
            mFragmentPositionMapAfterUpdate.clear();
            for (int i = 0; i < mFragmentList.size(); i++) {
                mFragmentPositionMapAfterUpdate.put(Long.valueOf(this.getItemId(i)).intValue(), String.valueOf(i));
            }
        }

        @Override
        public int getItemPosition(Object object) {
            int hashcode = object.hashCode();
            String position = mFragmentPositionMapAfterUpdate.get(hashcode);

            if (position == null) {
                return POSITION_NONE;
            }

            String originPos;
            int count = mFragmentPositionMap.size();
            for (int i = 0; i < count; i++) {
                int key = mFragmentPositionMap.keyAt(i);
                if (key == hashcode) {
                    originPos = mFragmentPositionMap.get(key);
                    return position.equals(originPos) ? POSITION_UNCHANGED : POSITION_NONE;
                }
            }
            return POSITION_UNCHANGED;
        }


        /**
         * The fragment is removed from the list and committed out of the fragment manager at once
         * with commitNow, before the pager is notified.
         */
        public void removeFragment(Fragment fragment) {
            mFragmentList.remove(fragment);
            removeFragmentInternal(fragment);
            notifyItemChanged();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
            notifyItemChanged();
        }

        /**
         * The after-change map must be rebuilt before notifyDataSetChanged, when getItemPosition
         * compares it with the old one; the old map is synced only afterwards.
         */
        private void notifyItemChanged() {
            setFragmentPositionMapForUpdate();
            this.notifyDataSetChanged();
            setFragmentPositionMap();
        }

        private void removeFragmentInternal(Fragment fragment) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitNow();
        }

        /**
         * FragmentPagerAdapter builds each fragment's tag from this id, so a hash-based id lets a
         * page keep its tag when its index changes.
         */
        @Override
        public long getItemId(int position) {
            return mFragmentList.get(position).hashCode();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null when tableName has no title at that index.
            if(tableName.size()<=position){
                return null;
            }
            return tableName.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<Fragment> getFragments() {
            return mFragmentList;
        }
    }
}
