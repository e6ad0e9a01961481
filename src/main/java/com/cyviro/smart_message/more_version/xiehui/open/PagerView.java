/*
 * Shows news sections as swipeable tabs inside a host NestedRecyclerView, with one MyFragment per
 * section and each fragment holding a paged news list. The constructor builds one fragment per
 * NewsUnitAndFirstPageBean and packs the section name, update time, id and first page into its
 * arguments. resetData later reconciles the same childView list, which the pager adapter shares:
 * it adds, removes or refreshes fragments and rebinds the tab titles when section names or counts
 * change. Item clicks in any list open X5WebViewActivity through a listener set here. A
 * back-to-top button scrolls the host list and then every child list to position 0, and each child
 * list fetches further pages through OpenNewsInterface when scrolled to its footer.
 */
package com.cyviro.smart_message.more_version.xiehui.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bean.QuickBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsBean;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsBeanWithPage;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsUnitAndFirstPageBean;
import com.cyviro.smart_message.more_version.xiehui.open.bean.OpenFooterPagerParentBean;
import com.cyviro.smart_message.server_interface.OpenNewsInterface;
import com.flyco.tablayout.SlidingTabLayout;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;
import com.zg.android_utils.nested_recyclerView.NestedRecyclerView;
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
 *
 * 资讯主页面的分类列表
 *
 * 每一个子列表页面的填充的是 {@link NewsBean} list，
 *
 * 列表的自定义类型为 MyFragment.PagerChildViewListAdapter
 */

public class PagerView extends FrameLayout {

    /**
     * This is the same list instance the pager adapter keeps as mFragmentList, so
     * adapter.addFragment and removeFragment change it too. It only ever receives MyFragment
     * instances, which the casts below rely on.
     */
    private List<Fragment> childView = new ArrayList<>();
    /**
     * Tab titles by position, kept parallel to childView; resetData compares incoming section
     * names against it to decide whether the tabs must be rebuilt.
     */
    private List<String> tableName = new ArrayList<>();
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Set only through setViewHeight; nothing in this class computes it.
     */
    private int mViewHeight ;

    private BaseFragmentPagerAdapter adapter;

    private Context context;

    /**
     * Back-to-top button. Its visibility follows the host list's onTabMounting callback, and
     * scroll callbacks toggle its horizontal offset between 0 and 56dp.
     */
    private LinearLayout toTopLayout;

    /**
     * Host list whose layout manager must be a GridLayoutManager, because the back-to-top click
     * casts it to one.
     */
    private NestedRecyclerView mNestedRecyclerView;

    /**
     * Builds the tab views and one fragment per entry of initData right away; initData must be
     * non-null, and an empty list gives a pager with no pages.
     */
    public PagerView(Context context, FragmentManager fm, NestedRecyclerView nestedRecyclerView,List<NewsUnitAndFirstPageBean> initData) {
        super(context);
        this.context=context;
        mNestedRecyclerView = nestedRecyclerView;
        init(fm, initData);
    }

    //刷新数据
    public void resetData(List<NewsUnitAndFirstPageBean> openRecommendBeans) {
        // A rebuild is flagged when the section count differs or any position's name differs, e.g.
        // old [A, B] against new [A, C] flags at index 1. With the same names in the same order,
        // only the page data is refreshed. A null list throws at size().
        boolean flag = false;
        if (openRecommendBeans.size() != tableName.size()) {
            flag = true;
        } else {
            for (int i = 0; i < openRecommendBeans.size(); i++) {
                if (!openRecommendBeans.get(i).getSectionName().equals(tableName.get(i))) {
                    flag = true;
                }
            }
        }
        if (flag) {
            // From here tableName is refilled from the new list, so it matches it in size and
            // order before the tabs are rebound.
            tableName.clear();
            // Fewer sections than fragments: the first n fragments are reused and the rest are
            // removed, e.g. 5 fragments and 3 sections keep positions 0 to 2 and remove 3 and 4.
            if (openRecommendBeans.size()<childView.size()){
                for (int i =0 ;i<openRecommendBeans.size();i++){
                    tableName.add(openRecommendBeans.get(i).getSectionName());
                    MyFragment fragment = (MyFragment) childView.get(i);
                    // isCreated turns true in onCreate. A created fragment takes the new data
                    // through resetData, which also redraws its list if its view exists.
                    if (fragment.isCreated){
                        fragment.resetData(openRecommendBeans.get(i).getSectionName(),
                                openRecommendBeans.get(i).getUpdateAt(),openRecommendBeans.get(i).getId(),
                                openRecommendBeans.get(i).getMyPageInfo().getList());
                    }else {
                        // onCreate reads these arguments, including TITLE and UPDATE_TIME, when the
                        // fragment is first created.
                        Bundle bundle = new Bundle();
                        bundle.putString(MyFragment.TITLE,openRecommendBeans.get(i).getSectionName());
                        bundle.putLong(MyFragment.UPDATE_TIME,openRecommendBeans.get(i).getUpdateAt());
                        bundle.putString(MyFragment.SECTIONID,openRecommendBeans.get(i).getId());
                        // The cast requires the list returned by getList to be Serializable, such
                        // as an ArrayList.
                        bundle.putSerializable(MyFragment.DATA,(Serializable)openRecommendBeans.get(i).getMyPageInfo().getList());
                        fragment.setArguments(bundle);
                    }
                }
                // 复制一份，removeFragment会修改childView
                List<Fragment> list = new ArrayList<>(childView.subList(openRecommendBeans.size(), childView.size()));
                // Each removal commits a fragment transaction at once and notifies the pager, so
                // pages drop one at a time.
                for (Fragment fragment : list){
                    adapter.removeFragment(fragment);
                }
            }else if (openRecommendBeans.size()>childView.size()){
                for (int i =0 ;i<openRecommendBeans.size();i++){
                    tableName.add(openRecommendBeans.get(i).getSectionName());
                    // addFragment appends to childView itself, so after appending at index i the
                    // size is exactly i + 1 and the next index still falls into the else branch.
                    // For example, 2 fragments and 4 sections append at 2 and then at 3.
                    if (i<childView.size()){
                        MyFragment fragment = (MyFragment) childView.get(i);
                        if (fragment.isCreated){
                            fragment.resetData(openRecommendBeans.get(i).getSectionName(),
                                    openRecommendBeans.get(i).getUpdateAt(),openRecommendBeans.get(i).getId(),
                                    openRecommendBeans.get(i).getMyPageInfo().getList());
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString(MyFragment.TITLE,openRecommendBeans.get(i).getSectionName());
                            bundle.putLong(MyFragment.UPDATE_TIME,openRecommendBeans.get(i).getUpdateAt());
                            bundle.putString(MyFragment.SECTIONID,openRecommendBeans.get(i).getId());
                            bundle.putSerializable(MyFragment.DATA,(Serializable)openRecommendBeans.get(i).getMyPageInfo().getList());
                            fragment.setArguments(bundle);
                        }
                    }else {
                        MyFragment fragment = new MyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(MyFragment.TITLE,openRecommendBeans.get(i).getSectionName());
                        bundle.putLong(MyFragment.UPDATE_TIME,openRecommendBeans.get(i).getUpdateAt());
                        bundle.putString(MyFragment.SECTIONID,openRecommendBeans.get(i).getId());
                        bundle.putSerializable(MyFragment.DATA,(Serializable)openRecommendBeans.get(i).getMyPageInfo().getList());
                        fragment.setArguments(bundle);
                        // Arguments are set before the fragment is added, so the pager creates it
                        // with its data already in place.
                        adapter.addFragment(fragment);
                        fragment.setOnNewsClickListener(new MyFragment.OnNewsClickListener() {
                            @Override
                            public void onNewsClick(String url, String corpId,String sectionId,String newsId) {
                                // Opens the article in X5WebViewActivity at the base url followed
                                // by the news id and the section id, e.g. base a, news 42, section
                                // 7 gives a/42/7; sharing is enabled on the bean.
                                Intent intent=new Intent(getContext(),X5WebViewActivity.class);
                                QuickBean quickBean=new QuickBean(url+"/"+newsId+"/"+sectionId,"",2, false);
                                quickBean.setCanShare(true);
                                intent.putExtra("quickBean",quickBean);
                                PagerView.this.context.startActivity(intent);
                            }

                            @Override
                            public void recyclerViewOnScroll() {
                                // Shifts the back-to-top button 56dp sideways while it is shown,
                                // whenever a child list scrolls.
                                if (toTopLayout.getVisibility() == View.VISIBLE){
                                    toTopLayout.setTranslationX(WindowUtils.dp2px(56));
                                }
                            }
                        });
                    }
                }
            }else {
                // Same count but some name differs: every fragment is kept, and only its data and
                // title change.
                for (int i =0 ;i<openRecommendBeans.size();i++){
                    tableName.add(openRecommendBeans.get(i).getSectionName());
                    MyFragment fragment = (MyFragment) childView.get(i);
                    if (fragment.isCreated){
                        fragment.resetData(openRecommendBeans.get(i).getSectionName(),
                                openRecommendBeans.get(i).getUpdateAt(),openRecommendBeans.get(i).getId(),
                                openRecommendBeans.get(i).getMyPageInfo().getList());
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString(MyFragment.TITLE,openRecommendBeans.get(i).getSectionName());
                        bundle.putLong(MyFragment.UPDATE_TIME,openRecommendBeans.get(i).getUpdateAt());
                        bundle.putString(MyFragment.SECTIONID,openRecommendBeans.get(i).getId());
                        bundle.putSerializable(MyFragment.DATA,(Serializable)openRecommendBeans.get(i).getMyPageInfo().getList());
                        fragment.setArguments(bundle);
                    }
                }
            }
            // Rebinds the tab strip with the new titles once childView and tableName have reached
            // their new size.
            mTabLayout.setViewPager(mViewPager, tableName.toArray(new String[tableName.size()]));
        }else {
            // Names are unchanged, so tableName and childView already hold
            // openRecommendBeans.size() entries and each index here is valid.
            for (int i = 0; i<openRecommendBeans.size(); i++) {
                MyFragment fragment = (MyFragment) childView.get(i);
                if (fragment.isCreated){
                    fragment.resetData(openRecommendBeans.get(i).getSectionName(),
                            openRecommendBeans.get(i).getUpdateAt(),openRecommendBeans.get(i).getId(),
                            openRecommendBeans.get(i).getMyPageInfo().getList());
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString(MyFragment.TITLE,openRecommendBeans.get(i).getSectionName());
                    bundle.putLong(MyFragment.UPDATE_TIME,openRecommendBeans.get(i).getUpdateAt());
                    bundle.putString(MyFragment.SECTIONID,openRecommendBeans.get(i).getId());
                    bundle.putString("refresh","refresh");
                    bundle.putSerializable(MyFragment.DATA,(Serializable)
                            openRecommendBeans.get(i).getMyPageInfo().getList());
                    fragment.setArguments(bundle);
                }
            }
        }
    }

    /**
     * Inflates the tab layout into this view, then creates fragments and titles in the order of
     * initData, so tab i, page i and initData entry i match.
     */
    private void init(FragmentManager fm, List<NewsUnitAndFirstPageBean> initData) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated layout to this FrameLayout, so the returned
        // view is this view and the lookups below search its children.
        View rootView = inflater.inflate(R.layout.xiehui_open_view_tab, this);

        mTabLayout= (SlidingTabLayout) rootView.findViewById(R.id.tab);
        mViewPager = rootView.findViewById(R.id.pager);
        toTopLayout = rootView.findViewById(R.id.layout_to_top);

        for (NewsUnitAndFirstPageBean item:initData){
            tableName.add(item.getSectionName());

            MyFragment fragment = new MyFragment();
            Bundle bundle = new Bundle();
            bundle.putString(MyFragment.TITLE,item.getSectionName());
            bundle.putLong(MyFragment.UPDATE_TIME,item.getUpdateAt());
            bundle.putString(MyFragment.SECTIONID,item.getId());
            bundle.putSerializable(MyFragment.DATA,(Serializable)item.getMyPageInfo().getList());
            fragment.setArguments(bundle);

            // Added to childView before the adapter exists; the adapter is built over this same
            // list afterwards.
            childView.add(fragment);
            fragment.setOnNewsClickListener(new MyFragment.OnNewsClickListener() {
                @Override
                public void onNewsClick(String url, String corpId,String sectionId,String newsId) {
                    Intent intent=new Intent(getContext(),X5WebViewActivity.class);
                    QuickBean quickBean=new QuickBean(url+"/"+newsId+"/"+sectionId,"",2, false);
                    quickBean.setCanShare(true);
                    intent.putExtra("quickBean",quickBean);
                    PagerView.this.context.startActivity(intent);
                }

                @Override
                public void recyclerViewOnScroll() {
                    if (toTopLayout.getVisibility() == View.VISIBLE){
                        toTopLayout.setTranslationX(WindowUtils.dp2px(56));
                    }
                }
            });
        }

        // The adapter gets childView itself, not a copy, so a change made through the adapter and
        // a change made through childView are the same change.
        adapter = new BaseFragmentPagerAdapter(fm, childView);
        mViewPager.setAdapter(adapter);

        // View.post defers this until the view is attached and its queue runs, so the listener
        // registration and the tab binding happen after the constructor returns.
        post(new Runnable() {
            @Override
            public void run() {
                mNestedRecyclerView.addOnActionListener(new NestedRecyclerView.OnActionListener() {

                    @Override
                    public void onTabMounting(boolean show) {
                        // Shows the back-to-top button only while the host list reports the tab as
                        // mounted.
                        toTopLayout.setVisibility(show?View.VISIBLE:View.GONE);
                    }

                    @Override
                    public void onTabViewFirstShow() {

                    }

                    @Override
                    public void onChildRecyclerViewMoving(boolean scrollTop) {
                        if (toTopLayout.getVisibility() != View.VISIBLE){
                            return;
                        }
                        // With scrollTop true, a visible button at offset 0 is moved 56dp out.
                        // With false, a button that is out is brought back to 0. Each change
                        // applies only when the offset differs from its target, e.g. an offset of
                        // 0 stays 0 on a second false.
                        if (scrollTop){
                            if (toTopLayout.getTranslationX() == 0f){
                                toTopLayout.setTranslationX(WindowUtils.dp2px(56));
                            }
                        }else {
                            if (toTopLayout.getTranslationX() > 0f){
                                toTopLayout.setTranslationX(0f);
                            }
                        }
                    }
                });

                // The titles are copied into an array when this runs; resetData binds the tabs
                // again when the sections change.
                mTabLayout.setViewPager(mViewPager, tableName.toArray(new String[tableName.size()]));
            }
        });

        // Scrolls the host list to position 0 first, then, on a later pass of its queue, each
        // child list to its own top.
        toTopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回顶部
                RecyclerViewTopSmoothScroller linearSmoothScroller =
                        new RecyclerViewTopSmoothScroller(context);
                linearSmoothScroller.setTargetPosition(0);
                ((GridLayoutManager)mNestedRecyclerView.getLayoutManager())
                        .startSmoothScroll(linearSmoothScroller);
                // Posting lets the host scroll start before the child lists scroll;
                // setChildListToTop does nothing for a fragment whose list view was never built.
                mNestedRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        //子列表
                        for (Fragment fragment:childView){
                            ((MyFragment)fragment).setChildListToTop();
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the height and, only when layout params already exist, writes it into them and
     * reapplies them so a new layout is requested; before the view has params, only mViewHeight
     * changes.
     */
    public void setViewHeight(int height) {
        mViewHeight = height;
        if (getLayoutParams()!=null){
            getLayoutParams().height = height;
            setLayoutParams(getLayoutParams());
        }
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    /**
     * Pager adapter over a mutable fragment list that supports adding and removing pages at run
     * time. Each fragment's hashCode serves as its item id. Two maps from that id to a position
     * string, one for before a change and one for after it, let getItemPosition tell the pager
     * which pages moved or vanished.
     */
    private class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager mFragmentManager;
        private List<Fragment> mFragmentList;
        /**
         * Positions as they were before the current change; during notifyDataSetChanged it still
         * holds the old layout.
         */
        private SparseArray<String> mFragmentPositionMap;
        /**
         * Positions after the current change, rebuilt just before notifyDataSetChanged.
         */
        private SparseArray<String> mFragmentPositionMapAfterUpdate;

        public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.mFragmentManager = fm;
            this.mFragmentList = fragmentList;
            this.mFragmentPositionMap = new SparseArray<>();
            this.mFragmentPositionMapAfterUpdate = new SparseArray<>();

            setFragmentPositionMap();
            setFragmentPositionMapForUpdate();
        }

        /**
         * Keys are the item ids narrowed back to int. This gives the original hashCode, since
         * getItemId only widened an int.
         */
        private void setFragmentPositionMap() {
            this.mFragmentPositionMap.clear();
            for (int i = 0; i < mFragmentList.size(); i++) {
                int key = Long.valueOf(getItemId(i)).intValue();
                String value = String.valueOf(i);
                this.mFragmentPositionMap.put(key, value);
            }
        }

        /**
         * Fills the after-change map with the same loop as setFragmentPositionMap; it must run
         * after the list changes and before notifyDataSetChanged.
         */
        private void setFragmentPositionMapForUpdate() {
            this.mFragmentPositionMapAfterUpdate.clear();
            for (int i = 0; i < mFragmentList.size(); i++) {
                int key = Long.valueOf(getItemId(i)).intValue();
                String value = String.valueOf(i);
                this.mFragmentPositionMapAfterUpdate.put(key, value);
            }
        }

        /**
         * The pager calls this for each live page during notifyDataSetChanged. Example: A, B, C at
         * 0, 1, 2 with B removed gives an after map of A to 0 and C to 1. A keeps 0 and stays
         * UNCHANGED, B has no entry and returns NONE, and C moves from 2 to 1 and returns NONE, so
         * the pager rebuilds its page.
         */
        @Override
        public int getItemPosition(Object object) {
            int position = POSITION_UNCHANGED;

            // object is the fragment the pager got from instantiateItem, so its hashCode matches
            // the key that getItemId produced.
            int key = object.hashCode();

            String positionValue = this.mFragmentPositionMapAfterUpdate.get(key);
            // 如果新的Position为null，说明该fragment已经在notify之前被remove掉了
            if (positionValue == null) {
                return POSITION_NONE;
            }

            int size = mFragmentPositionMap.size();
            for (int i = 0; i < size; i++) {
                int keyTemp = mFragmentPositionMap.keyAt(i);
                // 参数传递进来的fragment的hashCode和mFragmentPositionMap中的key已经存在了
                if (keyTemp == key) {
                    String valueTemp = mFragmentPositionMap.get(keyTemp);
                    // 位置没有变化
                    if (positionValue.equals(valueTemp)) {
                        position = POSITION_UNCHANGED;
                    }
                    // 新的位置和mFragmentPositionMap中的位置不一致，说明数据源中fragmentList改变了
                    else {
                        position = POSITION_NONE;
                    }

                    return position;
                }
            }
            // mFragmentPositionMap中没有，说明之前fragment是新添加的，之前并没有显示过
            return position;
        }

        /**
         * Takes the fragment out of the shared list, removes it from the FragmentManager at once,
         * then refreshes the pager.
         */
        public void removeFragment(Fragment fragment) {
            mFragmentList.remove(fragment);
            removeFragmentInternal(fragment);
            notifyItemChanged();
        }

        /**
         * Appends at the end, so existing pages keep their positions and report UNCHANGED; the new
         * page is created when the pager asks for it.
         */
        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
            notifyItemChanged();
        }

        /**
         * Order matters: the after map must reflect the new list before the pager queries
         * getItemPosition, and the old map is overwritten only afterwards so the comparison sees
         * both layouts.
         */
        private void notifyItemChanged() {
            // 刷新FragmentList内所有items的位置信息
            setFragmentPositionMapForUpdate();

            // 通知ViewPager刷新
            notifyDataSetChanged();
            // 恢复position对应关系
            setFragmentPositionMap();
        }

        /**
         * Runs before notifyItemChanged, so by the time the pager re-queries its pages the
         * fragment no longer belongs to the FragmentManager.
         */
        private void removeFragmentInternal(Fragment fragment) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);

            // 选择commitNow，立即移除fragment和fragment的View
            ft.commitNow();
        }

        /**
         * FragmentPagerAdapter names each page's fragment by this id. Because the id follows the
         * fragment rather than the position, a page rebuilt at a new position finds its existing
         * fragment again.
         */
        @Override
        public long getItemId(int position) {
            // 获取Fragment对象的唯一标识hashCode作为唯一ID
            return mFragmentList.get(position).hashCode();
        }

        /**
         * Returns the stored instance rather than creating one, so the fragment keeps its
         * arguments and listener.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Records the page the pager currently shows; the cast relies on every page being a
         * MyFragment.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurFragment = (MyFragment) object;
        }

        /**
         * Returns the live list, which is the same list as childView.
         */
        public List<Fragment> getFragments() {
            return mFragmentList;
        }

        /**
         * Titles come from tableName by position; a position with no title gives null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (tableName.size() <= position) {
                return null;
            }
            return tableName.get(position);
        }

    }


    /**
     * Null until the pager first calls setPrimaryItem; getCurRecyclerView exposes its list.
     */
    public MyFragment mCurFragment;

    /**
     * Gives null when no page is current, and also when the current page has not built its view
     * yet, since mRecyclerView is then null.
     */
    public RecyclerView getCurRecyclerView() {
        return mCurFragment == null ? null : mCurFragment.mRecyclerView;
    }

    public SlidingTabLayout getTabLayout() {
        return mTabLayout;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * One section page. onCreate reads its arguments, onCreateView builds a list of a header row
     * plus the first page of news, and scrolling to the footer loads further pages by cursor.
     * PagerView pushes new data into a created fragment through resetData and hears about clicks
     * and scrolls through OnNewsClickListener.
     */
    public static class MyFragment extends Fragment {
        /**
         * Argument keys shared with PagerView, which writes these same keys into the bundle before
         * the fragment is created.
         */
        public static String DATA = "news_data";
        /**
         * 分类标题
         */
        public static String TITLE = "title";
        public static String UPDATE_TIME = "update_time";

        public static String SECTIONID ="section_id";

        private String title;

        private String sectionId;

        private long updateTime;

        private RecyclerView mRecyclerView;

        /**
         * Page size for requests and threshold for the load-more footer: a page of at least 10
         * items shows the footer, and a shorter one does not.
         */
        private int pageCount=10;

        /**
         * Set in onCreate; PagerView checks it to decide between calling resetData and replacing
         * the arguments.
         */
        public boolean isCreated;

        /**
         * Backing list of the adapter: the header entry followed by the news items, or empty when
         * there is no news.
         */
        private List<MultiItemEntity> showData=new ArrayList<>();

        private List<NewsBean>              newsBeanList;
        private PagerChildViewListAdapter childListAdapter;

        /**
         * Cached root view, so a later onCreateView returns the same list and adapter instead of
         * building them again.
         */
        private View view=null;
        /**
         * getArguments must be non-null here; PagerView sets arguments before adding every
         * fragment. A missing title becomes empty, and a missing update time becomes the current
         * time.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            this.title = bundle.getString(TITLE, "");
            this.updateTime = bundle.getLong(UPDATE_TIME, System.currentTimeMillis());
            this.sectionId=bundle.getString(SECTIONID);
            newsBeanList=(List<NewsBean>) bundle.getSerializable(DATA);
            isCreated=true;
        }

        /**
         * Builds the list only on the first call. With news present the header row goes first,
         * e.g. 10 items give 11 rows plus the footer. With no news the list stays empty and no
         * header is shown.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (view==null){
                view = inflater.inflate(R.layout.xiehui_open_view_tab_child_view, null);
                mRecyclerView = view.findViewById(R.id.recyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                if (newsBeanList!=null&&newsBeanList.size()>0){
                    OpenFooterPagerParentBean openFooterPagerParentBean=new
                            OpenFooterPagerParentBean(title,updateTime);
                    showData.add(openFooterPagerParentBean);
                    showData.addAll(newsBeanList);
                }
                childListAdapter = new PagerChildViewListAdapter(showData);
                mRecyclerView.setAdapter(childListAdapter);
                if (newsBeanList!=null&&newsBeanList.size()>=pageCount){
                    childListAdapter.addFooterView(getLoadMoreFooterView());
                }
            }
            return view;
        }

        /**
         * Fields are updated first even without an adapter, so a fragment whose view has not been
         * built shows the new data when onCreateView runs. With an adapter, the rows are rebuilt
         * in place and the footer is toggled, e.g. 12 items add the footer if it is missing and 3
         * items remove it.
         */
        public void resetData(String title,long updateTime,String sectionId,List<NewsBean> newsBeanList){
            this.title=title;
            this.updateTime=updateTime;
            this.sectionId=sectionId;
            this.newsBeanList=newsBeanList;
            if (childListAdapter==null){
                return;
            }
            showData.clear();
            if (newsBeanList!=null&&newsBeanList.size()>0){
                OpenFooterPagerParentBean openFooterPagerParentBean=new
                        OpenFooterPagerParentBean(title,updateTime);
                showData.add(openFooterPagerParentBean);
                showData.addAll(newsBeanList);
            }
            childListAdapter.notifyDataSetChanged();
            if (newsBeanList!=null&&newsBeanList.size()>=pageCount){
                if (childListAdapter.getFooterLayoutCount() == 0){
                    childListAdapter.addFooterView(getLoadMoreFooterView());
                }
            }else {
                if (childListAdapter.getFooterLayoutCount() > 0){
                    childListAdapter.removeAllFooterView();
                }
            }
        }

        /**
         * Inflates a new footer view on each call; callers add it only on the first build or when
         * no footer is present.
         */
        private View getLoadMoreFooterView(){
            return LayoutInflater.from(getContext()).inflate(R.layout.open_footer_load_more_view, null,false);
        }

        /**
         * Does nothing before the list exists; the cast requires the LinearLayoutManager set in
         * onCreateView.
         */
        public void setChildListToTop(){
            if (mRecyclerView != null){
                RecyclerViewTopSmoothScroller linearSmoothScroller =
                        new RecyclerViewTopSmoothScroller(getContext());
                linearSmoothScroller.setTargetPosition(0);
                ((LinearLayoutManager)mRecyclerView.getLayoutManager())
                        .startSmoothScroll(linearSmoothScroller);
            }
        }

        /**
         * Maps each item to one of four row layouts by item type and triggers paging from its
         * scroll listener.
         */
        private class PagerChildViewListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,
                BaseViewHolder> {

            /**
             * True from the moment a page request starts until addPageData runs, so repeated
             * scroll events at the bottom send only one request.
             */
            private boolean mIsLoadMore;

            /**
             * type0为分类标题和更新时间
             * type1为不加载图片的
             * type2为展示一张图片的
             * type3为展示三张图片的
             * */
            public static final int TYPE_LEVEL_0 = 0;
            public static final int TYPE_LEVEL_1 = 1;
            public static final int TYPE_LEVEL_2 = 2;
            public static final int TYPE_LEVEL_3 = 3;

            /**
             * Rows are matched to these layouts by the value each item reports from getItemType.
             */
            public PagerChildViewListAdapter(List<MultiItemEntity> data) {
                super(data);
                addItemType(TYPE_LEVEL_0, R.layout.open_xiehui_footer_pager_item_type0);
                addItemType(TYPE_LEVEL_1, R.layout.open_xiehui_footer_pager_item_type1);
                addItemType(TYPE_LEVEL_2, R.layout.open_xiehui_footer_pager_item_type2);
                addItemType(TYPE_LEVEL_3, R.layout.open_xiehui_footer_pager_item_type3);
            }

            @Override
            protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
                // The view type equals the item's type, so each case casts the item to the bean
                // that uses that type: type 0 to the header bean and the rest to NewsBean.
                switch (helper.getItemViewType()) {
                    // The header bean was built from the fragment's title and updateTime, so this
                    // row shows the section's own update time.
                    case TYPE_LEVEL_0:
                        OpenFooterPagerParentBean openFooterPagerParentBean=(OpenFooterPagerParentBean)item;
                        if (openFooterPagerParentBean!=null){
                            helper.setText(R.id.tv_type_name,openFooterPagerParentBean.getName())
                                    .setText(R.id.tv_type_time,"更新于"+DateFormatUtil.getTimeByStringTimeOrTodayOrYear(openFooterPagerParentBean.getTime()));
                        }
                        break;
                    // Text-only row: empty date when none is given, the view count with the 浏览
                    // suffix, and the title combined with the mark_zui_xin drawable when isNewType
                    // is true.
                    case TYPE_LEVEL_1:
                        final NewsBean newsBean = (NewsBean) item;
                        if (newsBean != null) {
                            helper.setText(R.id.tv_time, StringUtils.isEmpty(newsBean.getSubmDate())?"":newsBean.getSubmDate())
                                    .setText(R.id.tv_skim_count,newsBean.getDetailViews()+"浏览");
                            if (newsBean.isNewType()){
                                helper.setText(R.id.tv_title,TextAndPictureUtil
                                        .getText(mContext,newsBean.getTitle(),R.drawable.mark_zui_xin));
                            }else {
                                helper.setText(R.id.tv_title,newsBean.getTitle());
                            }
                            // The listener is replaced on each bind, so a recycled row reports the
                            // news it now shows; fast repeat taps are dropped before the callback.
                            helper.itemView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //防止快速点击
                                    if(QueckClickUtil.isFastClick()){
                                        return;
                                    }

                                    if (onNewsClickListener!=null){
                                        onNewsClickListener.onNewsClick(newsBean.getUrl(),newsBean.getCorpId(),
                                                newsBean.getSectionId(),newsBean.getId());
                                    }
                                }
                            });
                        }
                        break;
                    // Same text and click handling as type 1, plus one image from the first
                    // content entry, so contentList must hold at least one entry.
                    case TYPE_LEVEL_2:
                        final NewsBean newsBean3 = (NewsBean) item;
                        if (newsBean3 != null) {
                            helper.setText(R.id.tv_time, StringUtils.isEmpty(newsBean3.getSubmDate())?"":newsBean3.getSubmDate())
                                    .setText(R.id.tv_skim_count,newsBean3.getDetailViews()+"浏览");
                            if (newsBean3.isNewType()){
                                helper.setText(R.id.tv_title,TextAndPictureUtil
                                        .getText(mContext,newsBean3.getTitle(),R.drawable.mark_zui_xin));
                            }else {
                                helper.setText(R.id.tv_title,newsBean3.getTitle());
                            }
                            helper.itemView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //防止快速点击
                                    if(QueckClickUtil.isFastClick()){
                                        return;
                                    }
                                    if (onNewsClickListener!=null){
                                        onNewsClickListener.onNewsClick(newsBean3.getUrl(),newsBean3.getCorpId(),
                                                newsBean3.getSectionId(),newsBean3.getId());
                                    }
                                }
                            });
                            // Placeholder and error images are the same default, so both a pending
                            // load and a failed one show default_image.
                            Glide.with(MyFragment.this.getContext()).load(newsBean3.getContentList().get(0).getContent())
                                    .placeholder(R.drawable.default_image).error(R.drawable.default_image).
                                    into((ImageView) helper.getView(R.id.img_picture));

                        }
                        break;
                    // Same as type 1, plus three images from the first three content entries,
                    // which therefore must exist.
                    case TYPE_LEVEL_3:
                        final NewsBean newsBean2 = (NewsBean) item;
                        if (newsBean2 != null) {
                            helper.setText(R.id.tv_time, StringUtils.isEmpty(newsBean2.getSubmDate())?"":newsBean2.getSubmDate())
                                    .setText(R.id.tv_skim_count,newsBean2.getDetailViews()+"浏览");
                            if (newsBean2.isNewType()){
                                helper.setText(R.id.tv_title,TextAndPictureUtil
                                        .getText(mContext,newsBean2.getTitle(),R.drawable.mark_zui_xin));
                            }else {
                                helper.setText(R.id.tv_title,newsBean2.getTitle());
                            }

                            helper.itemView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //防止快速点击
                                    if(QueckClickUtil.isFastClick()){
                                        return;
                                    }

                                    if (onNewsClickListener!=null){
                                        onNewsClickListener.onNewsClick(newsBean2.getUrl(),newsBean2.getCorpId(),
                                                newsBean2.getSectionId(),newsBean2.getId());
                                    }

                                }
                            });
                            Glide.with(MyFragment.this.getContext()).load(newsBean2.getContentList().get(0).getContent())
                                    .placeholder(R.drawable.default_image).error(R.drawable.default_image).
                                    into((ImageView) helper.getView(R.id.img_picture1));
                            Glide.with(MyFragment.this.getContext()).load(newsBean2.getContentList().get(1).getContent())
                                    .placeholder(R.drawable.default_image).error(R.drawable.default_image).
                                    into((ImageView) helper.getView(R.id.img_picture2));
                            Glide.with(MyFragment.this.getContext()).load(newsBean2.getContentList().get(2).getContent())
                                    .placeholder(R.drawable.default_image).error(R.drawable.default_image).
                                    into((ImageView) helper.getView(R.id.img_picture3));
                        }
                        break;
                }
            }
            /**
             * The scroll listener is added each time the adapter is attached to a list, and it
             * captures the layout manager present at that moment.
             */
            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                final LinearLayoutManager finalLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (finalLinearLayoutManager == null) return;
                        // 当前屏幕可见的最后一个item的index
                        int lastVisibleItemPosition = finalLinearLayoutManager.findLastVisibleItemPosition();
                        int itemCount = finalLinearLayoutManager.getItemCount();
                        // isRefreshing is true when the list cannot scroll further down, and
                        // canPullUp is true when it can scroll up, meaning the content is taller
                        // than the view.
                        boolean isRefreshing = !recyclerView.canScrollVertically(1);
                        boolean canPullUp = recyclerView.canScrollVertically(-1);
                        // itemCount from the layout manager includes the footer row, so this holds
                        // when the footer is the last visible row.
                        boolean isScrollFullItem = lastVisibleItemPosition == itemCount - 1;
                        // Loads the next page only at the very bottom of a scrollable list that
                        // shows the footer and has no request in flight.
                        if (isRefreshing
                                && canPullUp
                                && isScrollFullItem
                                && getFooterLayoutCount() > 0
                                && !mIsLoadMore) {
                            mIsLoadMore = true;
                            // The cursor comes from the last data item; if that item is the
                            // header, no request is sent.
                            MultiItemEntity multiItemEntity=childListAdapter.getData()
                                    .get(childListAdapter.getData().size()-1);
                            if (multiItemEntity instanceof NewsBean){
                                NewsBean newsBean=(NewsBean)multiItemEntity;
                                getNewsByPage(newsBean.getCursorIndex());
                            }
                        }

                        // Reported on every scroll event, whether or not a page load started.
                        if (onNewsClickListener != null){
                            onNewsClickListener.recyclerViewOnScroll();
                        }
                    }
                });
            }

            /**
             * Called from addPageData when a request ends, whether it succeeded or failed.
             */
            public void stopLoadMore(){
                mIsLoadMore = false;
            }
        }

        /**
         * Requests pageCount items after the given cursor for this section; the result goes to
         * addPageData, with false on failure.
         */
        private void getNewsByPage(String cursorIndex){
            RetrofitHandler.getService(OpenNewsInterface.class).getNewsByPage(cursorIndex,pageCount,sectionId)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<NewsBeanWithPage>>(){
                        @Override
                        public void onSuccess(JsonObjectResult<NewsBeanWithPage> data) {
                            super.onSuccess(data);
                            addPageData(true,data.getData());
                        }

                        @Override
                        public void onFail(Throwable fail) {
                            addPageData(false,null);
                        }
                    });
        }

        /**
         * Clears the loading flag first. A full page is appended and keeps the footer; a short
         * page, e.g. 4 of 10, is appended and removes it; an empty or null page removes the
         * footer. A failure leaves the footer in place, so a later scroll to the bottom retries.
         */
        public void addPageData(boolean success,NewsBeanWithPage newsPage){
            childListAdapter.stopLoadMore();
            if (success){
                if (newsPage!=null&&newsPage.getList()!=null&&
                        newsPage.getList().size()!=0){
                    childListAdapter.addData(newsPage.getList());
                    if (newsPage.getList().size()<pageCount){
                        childListAdapter.removeAllFooterView();
                    }
                } else {
                    if (childListAdapter.getFooterLayoutCount() > 0){
                        //没有了
                        childListAdapter.removeAllFooterView();
                    }
                }
            }
        }

        /**
         * Implemented in PagerView: onNewsClick opens an article, and recyclerViewOnScroll moves
         * the back-to-top button.
         */
        public interface OnNewsClickListener{
            void onNewsClick(String url,String corpId,String sectionId,String newsId);

            void recyclerViewOnScroll();
        }

        /**
         * Null until PagerView sets it; each use checks for null first.
         */
        private OnNewsClickListener onNewsClickListener;

        public void setOnNewsClickListener(OnNewsClickListener listener){
            onNewsClickListener=listener;
        }
    }
}
